package com.peltara.dwell.screens.base.common.dialogs

/**
 * Bottom sheet of the purchase screens, with the status and navigation bars of the app's colour
 * theme (see [ExtendedBottomSheetDialogFragment]); subclasses pick the sheet style in getTheme.
 */
open class ThemableBottomSheetDialogFragment : ExtendedBottomSheetDialogFragment()
