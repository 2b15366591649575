package com.peltara.dwell.screens.audiobook

import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection

internal class PlaySectionAction(
    private val viewModel: AudioBookDetailsViewModel,
    private val sections: List<AudioBookSection>,
    private val section: AudioBookSection,
) : () -> Unit {
    /**
     * indexOf returns -1 when section is not in sections, and that value is passed unchanged as
     * index.
     */
    override fun invoke() {
        viewModel.playSection(index = sections.indexOf(section))
    }
}
