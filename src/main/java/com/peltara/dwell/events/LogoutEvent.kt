/*
 * Logout event whose userInitiated flag defaults to false when omitted.
 */
package com.peltara.dwell.events

class LogoutEvent(val userInitiated: Boolean = false)
