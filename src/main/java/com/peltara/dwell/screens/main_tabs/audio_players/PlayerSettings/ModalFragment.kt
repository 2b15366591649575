/*
 * Base fragment for sheet content that carries a click listener, which the hosting sheet fills in
 * so the content can close it.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import android.view.View
import androidx.fragment.app.Fragment

open class ModalFragment : Fragment() {
    var cancelListener: View.OnClickListener? = null
}
