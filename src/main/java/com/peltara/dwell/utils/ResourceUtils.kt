/*
 * Resource lookups for code that has no Context. Every call goes through
 * DwellApplication.appContext, which is read on each call, and the object also implements
 * IResourceProvider's string and plural lookups.
 */
package com.peltara.dwell.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.peltara.dwell.DwellApplication

/**
 * Works through the application context, so no Activity is needed, but the app-wide configuration
 * applies.
 */
object ResourceUtils : IResourceProvider {

    fun bitmap(res: Int): Bitmap = BitmapFactory.decodeResource(resources, res)

    /**
     * A null theme means theme attributes inside the drawable are not resolved.
     */
    fun drawable(res: Int): Drawable = resources.getDrawable(res, null)

    // Buckets 3 and above count as not small. Every smaller value returns true.
    fun isSmallScreen(): Boolean = screenSize() < 3

    /**
     * Read through appContext each time instead of being cached.
     */
    val resources: Resources
        get() = appContext.resources

    private val appContext: Context
        get() = DwellApplication.appContext

    /**
     * Throws Resources.NotFoundException for an unknown id.
     */
    override fun string(resourceId: Int): String = resources.getString(resourceId)

    // The format arguments are passed to getString as they are.
    fun string(id: Int, vararg args: Any): String = resources.getString(id, *args)

    override fun string(key: String): String {
        // getIdentifier returns 0 when no string has this name, and getString(0) then throws
        // Resources.NotFoundException.
        val identifier = resources.getIdentifier(key, "string", appContext.packageName)
        return resources.getString(identifier)
    }

    /**
     * Resolved without a theme, as with drawable above.
     */
    fun color(res: Int): Int = resources.getColor(res)

    fun integer(res: Int): Int = resources.getInteger(res)

    /**
     * Converted to whole pixels; a non-zero dimension never rounds down to 0.
     */
    fun dimen(res: Int): Int = resources.getDimensionPixelSize(res)

    // Screen size bucket from the configuration's screen layout
    private fun screenSize(): Int = resources.configuration.screenLayout and 0xf

    /**
     * Only PLURAL values produce text; any other argument gives an empty string.
     */
    override fun plural(count: Int, textThatExpectsPlural: Any): String {
        if (textThatExpectsPlural is PLURAL) {
            // count > 1 selects the plural, so 0 and 1 both use the singular. count is also passed
            // as the format argument.
            return string(ResourceUtilsKt.stringResource(textThatExpectsPlural, count > 1), count)
        }
        return ""
    }
}
