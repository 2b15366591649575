/*
 * Common RecyclerView view holder base; each subclass binds one LTData item to its views through
 * configure.
 */
package com.peltara.dwell.screens.settings.listening_time.monthly.cells

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.screens.settings.listening_time.monthly.LTData

abstract class LTBaseCell(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun configure(data: LTData)
}
