/*
 * Models the screen as exactly one of three states at a time: loading, a list of podcasts, or an
 * error message.
 */
package com.peltara.dwell.screens.settings.compose.yoto.presentation.model

import com.peltara.dwell.screens.settings.compose.yoto.domain.model.PodcastRecord

sealed class YotoScreenState {
    object Loading : YotoScreenState()

    class Success(val podcasts: List<PodcastRecord>) : YotoScreenState()
    class Error(val message: String) : YotoScreenState()

}
