/*
 * Drives a RecyclerView that shows an app page as a vertical list of mixed section rows held as
 * SectionData. For each row, getItemViewType turns the wrapped data object into a SectionViewType
 * ordinal, and onCreateViewHolder builds the matching cell for that ordinal. onBindViewHolder then
 * wires the cell's taps through configureCell before letting the cell draw the row. Every tap is
 * forwarded to an AppPageSectionAdapterDelegate that is held only weakly, so user actions reach
 * the owning screen without the adapter keeping that screen alive. The row list is replaced
 * wholesale by reload or patched one row at a time by updateDataAndGetIndex.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltara.dwell.R
import com.peltara.dwell.data.contentfull.models.PromoBanner
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.ItemDailyBinding
import com.peltara.dwell.databinding.ItemDailyListenBinding
import com.peltara.dwell.databinding.ItemHeroLayoutBinding
import com.peltara.dwell.databinding.ItemHorizontalTilesLayoutBinding
import com.peltara.dwell.databinding.ItemLargeCardLayoutBinding
import com.peltara.dwell.databinding.ItemListeningTimeBannerBinding
import com.peltara.dwell.databinding.ItemMiniPillLayoutBinding
import com.peltara.dwell.databinding.ItemNavigationActionBinding
import com.peltara.dwell.databinding.ItemSectionSeparatorLayoutBinding
import com.peltara.dwell.databinding.ItemSectionSpacerLayoutBinding
import com.peltara.dwell.databinding.ItemSmallCardLayoutBinding
import com.peltara.dwell.databinding.ItemSmallCircleLayoutBinding
import com.peltara.dwell.databinding.ItemTableStyleSingleItemLayoutBinding
import com.peltara.dwell.databinding.ItemUnlockAllBannerLayoutBinding
import com.peltara.dwell.databinding.ItemVerticalStackLayoutBinding
import com.peltara.dwell.databinding.ItemWelcomeToDwellBannerLayoutBinding
import com.peltara.dwell.databinding.ItemZeroSpacerLayoutBinding
import com.peltara.dwell.databinding.LayoutPromoBannerBinding
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.BaseAppPageSectionLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.active_listening_plan_layout.ActiveListeningPlanLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.daily.DailyCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.daily_listen_cell.DailyListenCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.double_sliding_tiles.SquareDoubleSlideTilesLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.featured_tiles.HorizontalFeaturedTilesLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.hero_layout.HeroTilesLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.large_card_layout.LargeCardLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.link_list_layout.LinkListLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.listening_time_header.ListeningTimeBannerCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.mini_pill.MiniPillLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.navigation_cell.NavigationCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.promo_banner.PromoBannerCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.recent_listens.RecentsListensLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.section_separator_layout.SectionSeparatorLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.section_spacer.SectionSpacerLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.section_spacer.ZeroSpacerLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.short_wide_pill_layout.ShortWidePillLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.small_card_layout.SmallCardLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.small_circle_layout.SmallCircleLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.HorizontalSquareTilesLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.table_cell_style.TableCellStyleSingleItemLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout.UnlockBannerData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout.UnlockBannerLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.welcome_to_dwell_banner_layout.WelcomeToDwellBannerLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanSectionDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.ListeningTimeDataModel
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The delegate defaults to null; in that case every tap handler still runs but forwards nowhere.
 */
class AppPageSectionAdapter(
    list: List<SectionData>,
    delegate: AppPageSectionAdapterDelegate? = null,
) :
    RecyclerView.Adapter<AppPageSectionCell>() {

    /**
     * Starts empty only until init replaces it. Being copy-on-write, each set in
     * updateDataAndGetIndex copies the backing array, while readers such as getItemCount and
     * getItem see a consistent snapshot.
     */
    private var items = CopyOnWriteArrayList<SectionData>()
    /**
     * Weak, so the adapter does not keep its delegate alive; once the delegate is collected, the
     * delegate getter returns null and every forwarded call silently does nothing.
     */
    private val _delegate: WeakReference<AppPageSectionAdapterDelegate?>

    init {
        // Copies the elements, so later edits to the caller's list do not show up here until
        // reload is called.
        items = CopyOnWriteArrayList(list)
        _delegate = WeakReference(delegate)
    }

    /**
     * Resolved on every use rather than cached, so each listener reaches whatever the weak
     * reference holds at tap time, not at bind time.
     */
    private val delegate: AppPageSectionAdapterDelegate?
        get() = _delegate.get()

    /**
     * Installs a PageSectionDelegate on a generic section layout. The anonymous object only relays
     * item selection, long press and the section's extra action to the adapter's current delegate,
     * and a new relay is created on each bind.
     */
    private fun configureAppPageSectionLayout(cell: BaseAppPageSectionLayout) {
        cell.setDelegate(object : PageSectionDelegate {
            override fun didSelect(itemEntity: AppPageSectionItemEntity, sectionEntity: AppPageSectionEntity) {
                delegate?.didSelect(itemEntity, sectionEntity)
            }

            override fun longPressSelect(itemEntity: AppPageSectionItemEntity, sectionEntity: AppPageSectionEntity) {
                delegate?.longPressSelect(itemEntity, sectionEntity)
            }

            override fun sectionAdditionalActionTapped(sectionEntity: AppPageSectionEntity) {
                delegate?.sectionAdditionalActionTapped(sectionEntity)
            }
        })
    }

    /**
     * Overload for the active listening plan row, chosen by the smart-cast type in configureCell.
     * It relays plan playback, the options sheet, the unlock dialog and plan display, and passes
     * the play flag of showListeningPlan through unchanged.
     */
    private fun configureAppPageSectionLayout(cell: ActiveListeningPlanLayout) {
        cell.setDelegate(object : ActivePlanSectionDelegate {
            override fun sectionAdditionalActionTapped(sectionEntity: AppPageSectionEntity) {
                delegate?.sectionAdditionalActionTapped(sectionEntity)
            }

            override fun showAdditionalOptions(model: UpNextDataModel) {
                delegate?.showAdditionalOptions(model)
            }

            override fun playListeningPlan(model: UpNextDataModel) {
                delegate?.playListeningPlan(model)
            }

            override fun showUnlockDialog() {
                delegate?.showUnlockDialog()
            }


            override fun showListeningPlan(model: UpNextDataModel, play: Boolean) {
                delegate?.showListeningPlan(model, play)
            }
        })
    }

    /**
     * Attaches listeners according to the cell's concrete class, checking classes from top to
     * bottom so that the first matching branch wins. Most branches first convert the row with an
     * as* accessor of SectionData and wire the cell only when that returns non-null, so a row
     * whose payload does not fit its cell gets no listeners here. Drawing the content is left to
     * holder.configure, which onBindViewHolder calls after this method.
     */
    private fun configureCell(cell: AppPageSectionCell, data: SectionData) {
        // The see-more link needs the converted ListeningTimeDataModel, because its URL comes from
        // that model.
        if (cell is ListeningTimeBannerCell) {
            val data = data?.asListeningTimeDataModel()
            if (data != null) {
                configureListeningTimeBannerCell(cell, data)
                return
            }
        } else if (cell is DailyListenCell) {
            val data = data?.asDailyListenDataModel()
            if (data != null) {
                configureDailyListenCell(cell, data)
                return
            }
        } else if (cell is DailyCell) {
            val data = data?.asDailyDataModel()
            if (data != null) {
                configureDailyCell(cell, data)
                return
            }
        } else if (cell is NavigationCell) {
            // Example: in a chain of three navigation rows, the first two have lastItemInChain
            // false and show their separator, while the third hides it, so no divider follows the
            // last row.
            val acton = data.asNavigationActon()
            if (acton != null) {
                if (data.lastItemInChain) {
                    cell.separator.hide()
                } else {
                    cell.separator.show()
                }
                configureNavigationCellCell(cell, acton)
                return
            }
        } else if (cell is BaseAppPageSectionLayout) {
            // Covers every cell class derived from BaseAppPageSectionLayout that was not caught
            // above. The converted section is not read; its presence alone decides whether the
            // relay is installed.
            val data = data?.asAppPageSection()
            if (data != null) {
                configureAppPageSectionLayout(cell)
                return
            }
        } else if (cell is ActiveListeningPlanLayout) {
            // Unlike the other section layouts, this branch wires the cell without converting the
            // row first.
            configureAppPageSectionLayout(cell)
            return
        } else if (cell is UnlockBannerLayout) {
            // The unlock banner is configured with the converted data. Its button, like the
            // welcome banner's, calls unlockAllContentAction with no arguments.
            val data = data?.asUnlockBannerData()
            if (data != null) {
                cell.configure(data)
                cell.actionBtn.setOnClickListener {
                    delegate?.unlockAllContentAction()
                }
                return
            }
        } else if (cell is PromoBannerCell) {
            // The whole row is passed in here, and the button handler below reads the PromoBanner
            // payload from the same row at tap time.
            cell.configure(data)
            cell.mbContinue.setOnClickListener {
                val promoBannerData = data.data as? PromoBanner
                promoBannerData?.placement
                // When the payload is not a PromoBanner or has a null placement, the literal
                // placement sample_plan_banner is sent. This is the only unlock call that passes
                // explicit arguments; the other banners rely on the delegate's defaults.
                delegate?.unlockAllContentAction(true, promoBannerData?.placement ?: "sample_plan_banner")
            }
        } else if (cell is WelcomeToDwellBannerLayout) {
            cell.actionBtn.setOnClickListener {
                delegate?.unlockAllContentAction()
            }
        } else if (cell is SectionSpacerLayout) {
            cell.configure()
        } else if (cell is SectionSeparatorLayout) {
            cell.configure()
        }
    }

    /**
     * Tapping the card passes true, while a long press or the action button passes false. The
     * second argument therefore tells a plain card tap apart from the other two gestures.
     */
    private fun configureDailyCell(cell: DailyCell, model: DailyDataModel) {
        cell.dailyDevotionCard.setOnClickListener {
            delegate?.playDailyItem(model, true)
        }
        cell.dailyDevotionCard.setOnLongClickListener {
            delegate?.playDailyItem(model, false)
            // Returning true marks the long press as consumed, so Android does not also deliver a
            // click for the same gesture.
            return@setOnLongClickListener true
        }
        cell.mbDailyDevotionAction.setOnClickListener {
            delegate?.playDailyItem(model, false)
        }
    }

    /**
     * Two cards share one model. The listen card and the devotion card each send true on a tap and
     * false on a long press or from their own action button. The details button and the details
     * header both open the same devotional details, and the reminder button opens reminder
     * settings for this model.
     */
    private fun configureDailyListenCell(cell: DailyListenCell, model: DailyListenDataModel) {
        cell.dailyListenCard.setOnClickListener {
            delegate?.playDailyListen(model, true)
        }
        cell.dailyListenCard.setOnLongClickListener {
            delegate?.playDailyListen(model, false)
            return@setOnLongClickListener true
        }
        cell.dailyDevotionCard.setOnClickListener {
            delegate?.playDailyDevotion(model, true)
        }
        cell.dailyDevotionCard.setOnLongClickListener {
            delegate?.playDailyDevotion(model, false)
            return@setOnLongClickListener true
        }
        cell.reminderBtn.setOnClickListener {
            delegate?.showDailyReminderSettings(model)
        }
        cell.devotionalDetailsButton.setOnClickListener {
            delegate?.showDailyDevotionalDetails(model)
        }
        cell.devotionalDetailsHeader.setOnClickListener {
            delegate?.showDailyDevotionalDetails(model)
        }
        cell.mbDailyListenAction.setOnClickListener {
            delegate?.playDailyListen(model, false)
        }
        cell.mbDailyDevotionAction.setOnClickListener {
            delegate?.playDailyDevotion(model, false)
        }
    }


    /**
     * Only the see-more button is wired; it hands the model's seeMoreActionUrl to the generic
     * additional-action callback.
     */
    private fun configureListeningTimeBannerCell(cell: ListeningTimeBannerCell, model: ListeningTimeDataModel) {
        cell.mbSeeMore.setOnClickListener {
            delegate?.additionalActionTapped(model.seeMoreActionUrl)
        }
    }

    /**
     * The whole row and its action button report the same NavigationActon, so a tap anywhere on
     * the row behaves like a tap on the button.
     */
    private fun configureNavigationCellCell(cell: NavigationCell, acton: NavigationActon) {
        cell.itemView.setOnClickListener {
            delegate?.didSelectNavigationActions(acton)
        }
        cell.actionBtn.setOnClickListener {
            delegate?.didSelectNavigationActions(acton)
        }
    }

    /**
     * Maps a view type ordinal to a layout resource id, and many types share one layout. For
     * example, all nine horizontal tiles types map to item_horizontal_tiles_layout, and LINK_LIST
     * shares item_vertical_stack_layout with SHORT_WIDE_PILLS. Any value not listed, as well as
     * DEFAULT, ends at item_zero_spacer_layout.
     */
    private fun resourceId(layout: Int): Int {
        if (layout == SectionViewType.SLIDING_TILES.ordinal) {
            return R.layout.item_horizontal_tiles_layout
        } else if (layout == SectionViewType.DOUBLE_SLIDING_TILES.ordinal) {
            return R.layout.item_horizontal_tiles_layout
        } else if (layout == SectionViewType.DOUBLE_SLIDING_TILES_LIGHT.ordinal) {
            return R.layout.item_horizontal_tiles_layout
        } else if (layout == SectionViewType.SLIDING_TILES_LIGHT.ordinal) {
            return R.layout.item_horizontal_tiles_layout
        } else if (layout == SectionViewType.ACTIVE_LISTENING_PLAN.ordinal) {
            return R.layout.item_horizontal_tiles_layout
        } else if (layout == SectionViewType.FEATURED_PANELS.ordinal) {
            return R.layout.item_horizontal_tiles_layout
        } else if (layout == SectionViewType.RECENT_LISTENS.ordinal) {
            return R.layout.item_horizontal_tiles_layout
        } else if (layout == SectionViewType.LISTEN_AGAIN.ordinal) {
            return R.layout.item_horizontal_tiles_layout
        } else if (layout == SectionViewType.FEATURED_PANELS_LIGHT.ordinal) {
            return R.layout.item_horizontal_tiles_layout
        } else if (layout == SectionViewType.SHORT_WIDE_PILLS.ordinal) {
            return R.layout.item_vertical_stack_layout
        } else if (layout == SectionViewType.LINK_LIST.ordinal) {
            return R.layout.item_vertical_stack_layout
        } else if (layout == SectionViewType.TABLE_CELL_STYLE.ordinal) {
            return R.layout.item_table_style_single_item_layout
        } else if (layout == SectionViewType.SMALL_CIRCLE.ordinal) {
            return R.layout.item_small_circle_layout
        } else if (layout == SectionViewType.SMALL_CIRCLE_LIGHT.ordinal) {
            return R.layout.item_small_circle_layout
        } else if (layout == SectionViewType.SMALL_CARD.ordinal) {
            return R.layout.item_small_card_layout
        } else if (layout == SectionViewType.SMALL_CARD_LIGHT.ordinal) {
            return R.layout.item_small_card_layout
        } else if (layout == SectionViewType.LARGE_CARD.ordinal) {
            return R.layout.item_large_card_layout
        } else if (layout == SectionViewType.LARGE_CARD_LIGHT.ordinal) {
            return R.layout.item_large_card_layout
        } else if (layout == SectionViewType.SECTION_SEPARATOR.ordinal) {
            return R.layout.item_section_separator_layout
        } else if (layout == SectionViewType.NAVIGATION_BUTTONS.ordinal) {
            return R.layout.item_navigation_action
        } else if (layout == SectionViewType.DAILY_LISTEN.ordinal) {
            return R.layout.item_daily_listen
        } else if (layout == SectionViewType.DAILY.ordinal) {
            return R.layout.item_daily
        } else if (layout == SectionViewType.WELCOME_TO_DWELL_BANNER.ordinal) {
            return R.layout.item_welcome_to_dwell_banner_layout
        } else if (layout == SectionViewType.UNLOCK_NOW_BANNER.ordinal) {
            return R.layout.item_unlock_all_banner_layout
        } else if (layout == SectionViewType.SECTION_SPACER.ordinal) {
            return R.layout.item_section_spacer_layout
        } else if (layout == SectionViewType.LISNENING_TIME_BANNER.ordinal) {
            return R.layout.item_listening_time_banner
        } else if (layout == SectionViewType.PROMO_BANNER.ordinal) {
            return R.layout.layout_promo_banner
        } else if (layout == SectionViewType.HERO_LAYOUT.ordinal) {
            return R.layout.item_hero_layout
        } else if (layout == SectionViewType.MINI_PILL.ordinal) {
            return R.layout.item_mini_pill_cell
        } else if (layout == SectionViewType.DEFAULT.ordinal) {
            return R.layout.item_zero_spacer_layout
        }
        return R.layout.item_zero_spacer_layout
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * The result is always a SectionViewType ordinal and must agree with the branches in
     * onCreateViewHolder; since both sides read ordinal at runtime, reordering the enum keeps them
     * in step. A section entity supplies its own type through
     * SectionViewType.ordinal(data.layout), while other payloads are matched by class with the
     * first match winning. Anything else, or a position outside the list, yields DEFAULT and is
     * built as an empty zero spacer. Example: a row wrapping a PromoBanner returns
     * PROMO_BANNER.ordinal and is later built as a PromoBannerCell.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let {
            val data = it.data
            if (data is AppPageSectionEntity) {
                return SectionViewType.ordinal(data.layout)
            } else if (data is NavigationActon) {
                return SectionViewType.NAVIGATION_BUTTONS.ordinal
            } else if (data is DailyListenDataModel) {
                return SectionViewType.DAILY_LISTEN.ordinal
            } else if (data is DailyDataModel) {
                return SectionViewType.DAILY.ordinal
            } else if (data is ListeningTimeDataModel) {
                return SectionViewType.LISNENING_TIME_BANNER.ordinal
            } else if (data is UnlockBannerData) {
                return SectionViewType.UNLOCK_NOW_BANNER.ordinal
            } else if (data is PromoBanner) {
                return SectionViewType.PROMO_BANNER.ordinal
            } else if (data is ActivePlanSectionDataModel) {
                return SectionViewType.ACTIVE_LISTENING_PLAN.ordinal
            }
            return SectionViewType.DEFAULT.ordinal
        } ?: return SectionViewType.DEFAULT.ordinal
    }

    /**
     * getOrNull returns null for an out-of-range position instead of throwing. Callers treat that
     * null as a default row or skip the binding.
     */
    fun getItem(position: Int): SectionData? {
        return items.getOrNull(position)
    }

    /**
     * Listeners are attached before holder.configure draws the row. A null item, which only comes
     * from a position past the end, binds nothing.
     */
    override fun onBindViewHolder(holder: AppPageSectionCell, position: Int) {
        val item = getItem(position)
        if (item != null) {
            configureCell(holder, item)
            holder.configure(item)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reload(list: List<SectionData>) {
        // Swaps in a copy of the new list and redraws every row, since no diff is computed; Lint's
        // notifyDataSetChanged warning is suppressed on this method.
        items = CopyOnWriteArrayList(list)
        notifyDataSetChanged()
    }

    // Replaces the item with the same identifier; returns its index or -1 if none matches.
    fun updateDataAndGetIndex(data: SectionData): Int {
        // If identifiers repeat, only the first match is replaced. Example: with rows A, B, C and
        // incoming data whose identifier is B, the result is index 1 and position 1 now holds the
        // new data. An identifier D gives -1 and leaves the list unchanged. No RecyclerView
        // notification is sent here, so the screen shows the change only after the caller notifies
        // with the returned index.
        val sectionIndex = items.indexOfFirst { it.identifier == data.identifier }
        if (sectionIndex >= 0) {
            items.set(sectionIndex, data)
        }
        return sectionIndex
    }

    /**
     * Only MiniPillLayout needs cleanup here. Disposing its ComposeView's composition when the
     * holder is recycled releases the Compose content it hosted.
     */
    override fun onViewRecycled(holder: AppPageSectionCell) {
        if (holder is MiniPillLayout) {
            holder.composeView.disposeComposition()
        }
    }

    /**
     * Builds the cell for a view type produced by getItemViewType, inflating each binding with
     * attachToRoot false as RecyclerView requires. Several cells take a trailing true argument
     * only for the matching *_LIGHT type, while SectionSpacerLayout gets that flag explicitly in
     * both cases. LISTEN_AGAIN and RECENT_LISTENS share RecentsListensLayout, and ZeroSpacerLayout
     * takes the bare root view rather than the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppPageSectionCell {
        val view = LayoutInflater.from(parent.context)
        if (viewType == SectionViewType.UNLOCK_NOW_BANNER.ordinal) {
            return UnlockBannerLayout(ItemUnlockAllBannerLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.NAVIGATION_BUTTONS.ordinal) {
            return NavigationCell(ItemNavigationActionBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.PROMO_BANNER.ordinal) {
            return PromoBannerCell(LayoutPromoBannerBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.SECTION_SPACER.ordinal) {
            return SectionSpacerLayout(ItemSectionSpacerLayoutBinding.inflate(view, parent, false), false)
        } else if (viewType == SectionViewType.SECTION_SPACER_LIGHT.ordinal) {
            return SectionSpacerLayout(ItemSectionSpacerLayoutBinding.inflate(view, parent, false),true)
        } else if (viewType == SectionViewType.WELCOME_TO_DWELL_BANNER.ordinal) {
            return WelcomeToDwellBannerLayout(ItemWelcomeToDwellBannerLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.LISNENING_TIME_BANNER.ordinal) {
            return ListeningTimeBannerCell(ItemListeningTimeBannerBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.DAILY_LISTEN.ordinal) {
            return DailyListenCell(ItemDailyListenBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.DAILY.ordinal) {
            return DailyCell(ItemDailyBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.LINK_LIST.ordinal) {
            return LinkListLayout(ItemVerticalStackLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.DEFAULT.ordinal) {
            return ZeroSpacerLayout(ItemZeroSpacerLayoutBinding.inflate(view, parent, false).root)
        } else if (viewType == SectionViewType.ACTIVE_LISTENING_PLAN.ordinal) {
            return ActiveListeningPlanLayout(ItemHorizontalTilesLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.SECTION_SEPARATOR.ordinal) {
            return SectionSeparatorLayout(ItemSectionSeparatorLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.SHORT_WIDE_PILLS.ordinal) {
            return ShortWidePillLayout(ItemVerticalStackLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.HERO_LAYOUT.ordinal) {
            return HeroTilesLayout(ItemHeroLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.FEATURED_PANELS_LIGHT.ordinal) {
            return HorizontalFeaturedTilesLayout(ItemHorizontalTilesLayoutBinding.inflate(view, parent, false), true)
        } else if (viewType == SectionViewType.FEATURED_PANELS.ordinal) {
            return HorizontalFeaturedTilesLayout(ItemHorizontalTilesLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.LISTEN_AGAIN.ordinal) {
            return RecentsListensLayout(ItemHorizontalTilesLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.RECENT_LISTENS.ordinal) {
            return RecentsListensLayout(ItemHorizontalTilesLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.SLIDING_TILES_LIGHT.ordinal) {
            return HorizontalSquareTilesLayout(ItemHorizontalTilesLayoutBinding.inflate(view, parent, false), true)
        } else if (viewType == SectionViewType.SLIDING_TILES.ordinal) {
            return HorizontalSquareTilesLayout(ItemHorizontalTilesLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.DOUBLE_SLIDING_TILES_LIGHT.ordinal) {
            return SquareDoubleSlideTilesLayout(ItemHorizontalTilesLayoutBinding.inflate(view, parent, false), true)
        } else if (viewType == SectionViewType.DOUBLE_SLIDING_TILES.ordinal) {
            return SquareDoubleSlideTilesLayout(ItemHorizontalTilesLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.TABLE_CELL_STYLE.ordinal) {
            return TableCellStyleSingleItemLayout(ItemTableStyleSingleItemLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.MINI_PILL.ordinal) {
            return MiniPillLayout(ItemMiniPillLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.SMALL_CIRCLE.ordinal) {
            return SmallCircleLayout(ItemSmallCircleLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.SMALL_CIRCLE_LIGHT.ordinal) {
            return SmallCircleLayout(ItemSmallCircleLayoutBinding.inflate(view, parent, false), true)
        } else if (viewType == SectionViewType.SMALL_CARD.ordinal) {
            return SmallCardLayout(ItemSmallCardLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.SMALL_CARD_LIGHT.ordinal) {
            return SmallCardLayout(ItemSmallCardLayoutBinding.inflate(view, parent, false), true)
        } else if (viewType == SectionViewType.LARGE_CARD.ordinal) {
            return LargeCardLayout(ItemLargeCardLayoutBinding.inflate(view, parent, false))
        } else if (viewType == SectionViewType.LARGE_CARD_LIGHT.ordinal) {
            return LargeCardLayout(ItemLargeCardLayoutBinding.inflate(view, parent, false), true)
        }
        // Any ordinal without a branch above falls back to an empty zero spacer, so an unmatched
        // view type is drawn as an empty row.
        return ZeroSpacerLayout(ItemZeroSpacerLayoutBinding.inflate(view, parent, false).root)
    }
}
