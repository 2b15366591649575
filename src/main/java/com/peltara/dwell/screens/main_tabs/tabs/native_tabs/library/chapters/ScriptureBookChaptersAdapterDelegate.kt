/*
 * Listener type for the chapter list, binding chapter cells to their chapter data models.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters

import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate

interface ScriptureBookChaptersAdapterDelegate: PlainTableDelegate<ScriptureBookChapterCell, ChapterDataModel>
