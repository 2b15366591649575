/*
 * Provides a labeled slider whose discrete positions come from a data source supplied by the
 * subclass, with a horizontal row of labels under the seek bar, one per position. The init block
 * runs in a fixed order: it finds the views, lets initDataSource prepare the subclass's source,
 * sizes and wires the seek bar, and builds the label adapter from configurator(). Each progress
 * change writes the position to the data source, refreshes the configurator's active label,
 * rebinds every label and then calls updateCallback.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

abstract class PositionedSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val seekBar: SeekBar
    private val positionLabels: RecyclerView

    internal var adapter: PositionsAdapter? = null
    val titleLabel: TextView

    internal abstract fun contentDescription(): String
    internal abstract fun dataSource(): PositionedSeekBarDataSource<*>
    internal abstract fun initDataSource()
    internal abstract fun configurator(): LabelConfigurator

    var updateCallback: (() -> Unit)? = null

    init {
        inflate(context, R.layout.partial_positioned_seekbar, this)
        seekBar = findViewById(R.id.seek_bar)
        positionLabels = findViewById(R.id.labels)
        titleLabel = findViewById(R.id.title)

        // Must come before the slider and adapter setup, which both read dataSource(); titleLabel
        // is already found, so subclasses may use it here.
        initDataSource()

        setupSliderListener()
        configureAdapter(context)

        themeDidChanged()
    }

    private fun configureAdapter(context: Context) {
        // The label count is taken once here; later reloadData calls rebind the labels but do not
        // change how many there are.
        adapter = PositionsAdapter(dataSource().positionsCount(), configurator(), context)
        val layoutManager = SpanningLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        positionLabels.layoutManager = layoutManager
        positionLabels.adapter = adapter
    }

    private fun setupSliderListener() {
        // Positions are indexes, so 5 positions give max 4 and progress runs from 0 to 4.
        seekBar.max = dataSource().positionsCount() - 1
        // Set before the listener is attached, so the initial progress neither calls
        // progressChanged nor writes back to the data source.
        seekBar.progress = dataSource().currentPosition()
        seekBar.contentDescription = contentDescription()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so progress changed in code, as in reloadData, also stores
                // the position and fires the callback.
                progressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    open fun progressChanged(progress: Int) {
        dataSource().setPosition(progress)

        // The state is updated before notifyDataSetChanged so that rebound labels see the new
        // active position.
        configurator().updateState()
        adapter?.notifyDataSetChanged()

        updateCallback?.invoke()
    }

    fun reloadData() {
        seekBar.max = dataSource().positionsCount() - 1

        adapter?.notifyDataSetChanged()
        seekBar.progress = dataSource().currentPosition()
    }

    private fun themeDidChanged() {
        DwellColor.apply {
            titleLabel.setTextColor(label.value)

            ColorStateList.valueOf(sliderMinTint.value).let {
                seekBar.progressTintList = it
            }
            ColorStateList.valueOf(sliderMaxTint.value).let {
                seekBar.progressBackgroundTintList = it
            }
            ColorStateList.valueOf(sliderThumb.value).let {
                seekBar.thumbTintList = it
            }
        }
    }

    fun toggleState(enabled: Boolean) {
        seekBar.isClickable = enabled
        alpha = if (enabled) 1.0F else 0.5F
        // Returning true consumes every touch while disabled, so the bar cannot be dragged; each
        // call replaces the previous touch listener.
        seekBar.setOnTouchListener { _, _ -> !enabled }
    }

    internal inner class PositionsAdapter(
        private var itemsCount: Int, private var configurator: LabelConfigurator,
        internal var context: Context
    ) : RecyclerView.Adapter<PositionsAdapter.ViewHolder>() {

        internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The layout from viewResource must contain a TextView with this id, or creating the
             * holder throws.
             */
            internal var txtview: TextView = itemView.findViewById(R.id.play_back_item_title)
        }

        override fun getItemCount(): Int {
            return itemsCount
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            configurator.configureLabel(viewHolder.txtview, position)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val view: View = LayoutInflater.from(viewGroup.context)
                .inflate(configurator.viewResource(), viewGroup, false)
            return ViewHolder(view)
        }
    }

    interface LabelConfigurator {
        @LayoutRes
        fun viewResource(): Int
        fun configureLabel(view: TextView, position: Int)
        fun updateState()
    }
}
