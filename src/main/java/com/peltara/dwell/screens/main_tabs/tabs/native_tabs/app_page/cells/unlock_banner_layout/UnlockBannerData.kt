/*
 * Holds the three strings an unlock banner shows and builds the two preset banners, one for the
 * Bible page and one for the Explore page, each reading its text from string resources.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout

import com.peltara.dwell.R
import com.peltara.dwell.utils.ResourceUtils

class UnlockBannerData(val msg: String, val subtitle: String, val actionTitle: String) {
    companion object{


        /**
         * Each call builds a new instance, so the text follows the resources in effect when it
         * runs.
         */
        fun biblePageBanner(): UnlockBannerData {
          return  UnlockBannerData(ResourceUtils.string(R.string.msg_bible_unlock_banner), ResourceUtils.string(R.string.subtitle_bible_unlock_banner), ResourceUtils.string(R.string.action_unlock_all_now))
        }

        fun explorePageBanner(): UnlockBannerData {
            return  UnlockBannerData(ResourceUtils.string(R.string.msg_explore_unlock_banner), ResourceUtils.string(R.string.subtitle_explore_unlock_banner), ResourceUtils.string(R.string.action_unlock_everything_now))
        }
    }
}
