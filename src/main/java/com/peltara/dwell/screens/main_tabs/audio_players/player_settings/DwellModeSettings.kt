package com.peltara.dwell.screens.main_tabs.audio_players.player_settings

/** The Dwell-mode card: ModalCardFragment already carries its title, icon and fragment_dwell_mode layout. */
class DwellModeSettings : ModalCardFragment()
