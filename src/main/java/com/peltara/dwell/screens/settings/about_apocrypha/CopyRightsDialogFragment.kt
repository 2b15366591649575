package com.peltara.dwell.screens.settings.about_apocrypha

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.dialogs.ExtendedBottomSheetDialogFragment

/**
 * Builds no state of its own beyond what the base fragment holds; everything shown comes from the
 * companion list, so reopening the dialog always shows the same content.
 */
class CopyRightsDialogFragment : ExtendedBottomSheetDialogFragment() {
    /**
     * The companion object is initialised once, on first access to the class, and is not tied to
     * any fragment instance or configuration change.
     */
    companion object {
        val items: List<TranslationCopyright> = listOf(
            TranslationCopyright(
                "English Standard Version (ESV)", listOf(
                    CopyrightText(
                        body = "This publication contains the ESV® Bible (The Holy Bible, English Standard Version®),  copyright © 2001 by Crossway Bibles, a publishing ministry of Good News Publishers.  ESV Text Edition: 2016.   The ESV® text has been reproduced in cooperation with and by permission of Good News Publishers.  Unauthorized reproduction of this publication is prohibited.",
                    ), CopyrightText(
                        body = "The ESV® Bible (The Holy Bible, English Standard Version®) (ESV) is adapted from the Revised Standard Version of the Bible, copyright Division of Christian Education of the National Council of the Churches of Christ in the U.S.A. All rights reserved.",
                    ), CopyrightText(
                        body = "The Holy Bible, English Standard Version ©2001 Crossway Bibles, a publishing ministry of Good News Publishers.  All rights reserved.",
                    ), CopyrightText(
                        body = "English Standard Version, ESV, and the ESV logo are registered trademarks of Good News Publishers.  Used by permission.",
                    )
                )
            ),
            TranslationCopyright(
                "New International Version (NIV)", listOf(
                    CopyrightText(
                        body = "Holy Bible, New International Version TM, Audio Edition",
                    ), CopyrightText(
                        body = "Audio Copyright ℗ 2020 by Biblica, Inc.",
                    ), CopyrightText(
                        body = "Used with permission. All rights reserved worldwide.",
                    ), CopyrightText(
                        body = "Recorded and produced by Dwell App.",
                    ), CopyrightText(
                        body = "Holy Bible, New International Version TM, NIV TM",
                    ), CopyrightText(
                        body = "Copyright © 1973, 1978, 1984, 2011 by Biblica, Inc.",
                    ), CopyrightText(
                        body = "Used with permission. All rights reserved worldwide.",
                    ), CopyrightText(
                        body = "The “New International Version” is a trademark registered in the European Union Intellectual Property Office (EUIPO) and United States Patent and Trademark Office by Biblica, Inc. The “NIV”, “Biblica”, “International Bible Society” and the Biblica Logo are trademarks registered in the United States Patent and Trademark Office by Biblica, Inc. Used with permission.",
                    )
                )
            ),
            TranslationCopyright(
                "New International Version (NIVUK)", listOf(
                    CopyrightText(
                        body = "Holy Bible, New International Version TM (Anglicised), Audio Edition (Narrated by David Suchet)",
                    ), CopyrightText(
                        body = "Audio Copyright ℗ 2013 by Biblica, Inc.",
                    ), CopyrightText(
                        body = "Used with permission. All rights reserved worldwide.",
                    ), CopyrightText(
                        body = "Holy Bible, New International Version TM (Anglicised), NIV TM Copyright © 1979, 1984, 2011 by Biblica, Inc.",
                    ), CopyrightText(
                        body = "Used with permission. All rights reserved worldwide.",
                    ), CopyrightText(
                        body = "The \"New International Version\" is a trademark registered in the European Union Intellectual Property Office (EUIPO) and United States Patent and Trademark Office by Biblica, Inc. The \"NIV\", \"Biblica\", \"International Bible Society\" and the Biblica Logo are trademarks registered in the United States Patent and Trademark Office by Biblica, Inc. Used with permission.",
                    ), CopyrightText(
                        body = "Biblica, the International Bible Society, provides God's Word to people through Bible translation & Bible publishing, and Bible engagement in Africa, Asia Pacific, Europe, Latin America, Middle East, North America, and South Asia. Through its worldwide reach, Biblica engages people with God's Word so that their lives are transformed through a relationship with Jesus Christ.",
                    )
                )
            ),
            TranslationCopyright(
                "Nueva Versión Internacional (NVI)", listOf(
                    CopyrightText(
                        body = "Nueva Versión Internacional TM, Audio Edition",
                    ), CopyrightText(
                        body = "Copyright ℗ 2017 by Biblica, Inc.",
                    ), CopyrightText(
                        body = "Used with permission. All rights reserved worldwide.",
                    ), CopyrightText(
                        body = "La Santa Biblia, Nueva Versión Internacional TM, NVI TM",
                    ), CopyrightText(
                        body = "Copyright © 1999, 2005, 2017 by Biblica, Inc.",
                    ), CopyrightText(
                        body = "Used with permission. All rights reserved worldwide.",
                    ), CopyrightText(
                        body = "\"Nueva Versión Internacional\" is a trademark registered in the United States Patent and Trademark Office and in the Instituto Mexicano de la Propiedad Industrial (IMPI) by Biblica, Inc. The \"NVI\", \"Biblica\", \"International Bible Society\" and the Biblica Logo are trademarks registered in the United States Patent and Trademark Office by Biblica, Inc. Used with permission.",
                    )
                )
            ),
            TranslationCopyright(
                "King James Version (KJV)", listOf(
                    CopyrightText(
                        body = "This publication contains the KJV (The Holy Bible, King James Version), copyright © 2001 by Christopher Carruthers. Unauthorized reproduction of this publication is prohibited.",
                    )
                )
            ),
            TranslationCopyright(
                "The Message (MSG)", listOf(
                    CopyrightText(
                        body = "This publication contains The Message Audio Bible, copyright ©2003 Eugene Peterson (P)2003 Oasis Audio LLC, Under Arrangement With NavPress, Publisher Of The Original Book Version. Unauthorized reproduction of this publication is prohibited.",
                    )
                )
            ),
            TranslationCopyright(
                "New Revised Standard Version (NRSV)", listOf(
                    CopyrightText(
                        body = "Scripture quotations are from the New Revised Standard Version Bible, copyright © 1989 National Council of the Churches of Christ in the United States of America. Used by permission. All rights reserved worldwide."
                    ), CopyrightText(
                        body = "NRSV Audio Recording by John Banks and Ladbroke Audio, copyright© 2017 SPCK. Used by permission. All rights reserved worldwide."
                    )
                )
            ),
            TranslationCopyright(
                "New King James Version (NKJV)", listOf(
                    CopyrightText(
                        body = "This publication contains the New King James Version®, Copyright© 1982, Thomas Nelson. All rights reserved."
                    )
                )
            ),
            TranslationCopyright(
                "Christian Standard Bible (CSB)", listOf(
                    CopyrightText(
                        body = "This publication contains the Christian Standard Bible, Copyright© 2017 by Holman Bible Publishers. All rights reserved."
                    )
                )
            ),
        )
    }

    /**
     * Answers the base sheet's draggable hook with a constant true, so this value does not depend
     * on the list contents or fragment state.
     */
    override fun isDraggable(): Boolean = true

    /**
     * Returns true for the base class's custom background hook; the Compose content below is drawn
     * on whatever background the base class applies for this flag.
     */
    override fun hasCustomBg(): Boolean = true

    /**
     * Returns true for the base class's skip-collapsed hook; like the other two flags it is fixed
     * rather than computed.
     */
    override fun skipCollapsedState(): Boolean = true

    /**
     * Creates the fragment's root view in code instead of inflating a layout, so the inflater is
     * not needed to build the result.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // requireContext() throws IllegalStateException if the fragment is not attached, which
        // cannot happen during onCreateView in the normal fragment lifecycle.
        val cv = ComposeView(requireContext())

        // setContent only records the composable; composition runs once the ComposeView is
        // attached to a window, after this method has returned it.
        cv.setContent {
            DwellComposeTheme {
                // Passes the plain Modifier companion, meaning no extra size or padding from here,
                // the shared companion list, and a lambda that calls dismiss() on this fragment,
                // so the close control inside the screen ends the dialog through the normal
                // fragment path.
                CopyRightsScreenView(Modifier, items = items, closeListener = { dismiss() })
            }
        }

        // The returned ComposeView becomes the fragment's view; the base bottom sheet class places
        // it inside the sheet container.
        return cv
    }
}
