/*
 * Lists the stages and outcomes that a ChangeUserInfoViewModel flow can report to the screen.
 */
package com.peltara.dwell.screens.settings.account.edit_user_info

enum class Status {
    NONE,
    IN_PROCESS,
    INCORRECT_PASSWORDS_ERROR,
    INCORRECT_EMAIL_ERROR,
    OFFLINE_ERROR,
    SERVER_ERROR,
    SUCCESS
}
