/*
 * Wraps an action string in an ActionEvent and posts it to the default EventBus; the pause and
 * resume helpers send fixed ActionEventType values.
 */
package com.peltara.dwell.events

import org.greenrobot.eventbus.EventBus

class ActionEvent(var actionType: String? = "") {
    companion object {
        fun pauseDownloads() {
            sendEvent(ActionEventType.PAUSE_DOWNLOADS.value)
        }

        fun resumeDownloads() {
            sendEvent(ActionEventType.RESUME_DOWNLOADS.value)
        }

        /**
         * Posts the given string unchecked, so null or arbitrary actions reach subscribers as-is.
         */
        fun sendEvent(action: String?) {
            EventBus.getDefault().post(ActionEvent(action))
        }
    }
}
