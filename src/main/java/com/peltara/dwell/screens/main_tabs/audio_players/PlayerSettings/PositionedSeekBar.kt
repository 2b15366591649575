/*
 * A labelled SeekBar with a row of per-position labels beneath it. Subclasses provide the data
 * source, the accessibility text and a LabelConfigurator that formats each label. Moving the thumb
 * writes the position to the data source, refreshes the configurator's state and rebinds every
 * label. All abstract members are called from this class's init, before subclass fields are
 * initialised.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Subclasses must not rely on their own property initializers inside the abstract members, because
 * those members run during this constructor.
 */
abstract class PositionedSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    //region Variables
    private val seekBar : SeekBar
    private val positionLabels : RecyclerView
    /**
     * Built in configureAdapter; its item count is fixed at that moment.
     */
    internal var adapter: PositionsAdapter? = null
    val titleLabel : TextView
    //endregion

    //region Inherited methods
    internal abstract fun initDataSource ()
    internal abstract fun dataSource (): PositionedSeekBarDataSource<*>
    internal abstract fun contentDescription (): String
    internal abstract fun configurator (): LabelConfigurator
    //endregion

    //region Lifecycle
    init {
        // Inflates the layout with this view as its parent, so the lookups below find the child
        // views.
        View.inflate(context, R.layout.partial_positioned_seekbar, this)
        
        seekBar = findViewById(R.id.seek_bar)
        positionLabels = findViewById(R.id.labels)
        titleLabel = findViewById(R.id.title)
        
        // The data source must be ready before the slider reads its count, and the configurator
        // must exist before the adapter captures it.
        initDataSource()
        setupSliderListener()
        configureAdapter(context)
        themeDidChanged()
    }
    
    private fun themeDidChanged() {
        titleLabel.setTextColor(DwellColor.label.value)
        seekBar.progressTintList = ColorStateList.valueOf(DwellColor.sliderMinTint.value)
        seekBar.progressBackgroundTintList = ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
        seekBar.thumbTintList = ColorStateList.valueOf(DwellColor.sliderThumb.value)
    }
    //endregion

    //region Listeners
    
    private fun setupSliderListener () {
        // For N positions the slider runs from 0 to N-1, e.g. 5 positions give max = 4.
        seekBar.max = dataSource().positionsCount() - 1
        // Set before the listener is attached, so this initial value does not call
        // progressChanged.
        seekBar.progress = dataSource().currentPosition()
        seekBar.contentDescription = contentDescription()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so progress set in code, as in reloadData, also writes back
                // to the data source.
                progressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { /* Unused */ }
            override fun onStopTrackingTouch(seekBar: SeekBar) { /* Unused */ }
        })
    }

    open fun progressChanged(value: Int) {
        dataSource().setPosition(value)
        // The configurator's state is refreshed before the adapter rebinds, so the labels read the
        // new active position.
        configurator().updateState()

        // Every label is rebound, because both the old and the new active label change colour.
        adapter?.notifyDataSetChanged()
    }
    //endregion

    //region Methods
    private fun configureAdapter (context: Context) {
        // The adapter keeps this count; reloadData changes the slider's max but not this count.
        adapter = PositionsAdapter(dataSource().positionsCount(), configurator(), context)
        positionLabels.layoutManager = SpanningLinearLayoutManager(context, HORIZONTAL, false)
        positionLabels.adapter = adapter
    }

    fun reloadData () {
        seekBar.max = dataSource().positionsCount() - 1
        adapter?.notifyDataSetChanged()
        // The adapter is notified before the progress is set; if the progress changes,
        // progressChanged runs again.
        seekBar.progress = dataSource().currentPosition()
    }
    //endregion

    //region Nested Types
    inner class PositionsAdapter(
        private var itemsCount: Int,
        private var configurator: LabelConfigurator,
        internal var context: Context
    ) : RecyclerView.Adapter<PositionsAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(configurator.viewResource(), parent, false)

            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The configurator decides each label's text, colour and size from its position.
            configurator.configureLabel(holder.txtview, position)
        }

        override fun getItemCount(): Int {
            return itemsCount
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Any layout returned by viewResource must contain a TextView with this id.
             */
            internal var txtview: TextView = itemView.findViewById(R.id.play_back_item_title)
        }
    }

    /**
     * updateState is called before the labels are rebound, so configureLabel can compare each
     * position with the cached active one.
     */
    interface LabelConfigurator {
        fun updateState()
        fun viewResource(): Int
        fun configureLabel(textView: TextView, position: Int)
    }
    //endregion
}
