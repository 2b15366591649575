/*
 * Modal container rooted at DefaultVoiceFragment. It keeps the default skipCollapsed of false, so
 * no DialogModifier is attached and the sheet opens in its normal state.
 */
package com.peltara.dwell.screens.base.common

import com.peltara.dwell.screens.settings.voice_music_settings.DefaultVoiceFragment

class ModallDefaultVoiceSettings : ModalDialogContainer() {
    override fun rootFragment(): ObservableFragment {
        return DefaultVoiceFragment()
    }

    override fun rootFragmentTag(): String {
        return DefaultVoiceFragment::class.java.name + "1"
    }

    override fun navigationTag(): String {
        return "advanced_voice_settings"
    }
}
