/*
 * Carries one update status with optional error and success texts that override the default
 * messages.
 */
package com.peltara.dwell.screens.settings.account.model

class UpdateUserInfoViewState(
    var changeUserInfoStatus: ChangeUserInfoStatus = ChangeUserInfoStatus.NONE,
    val errorMsg: String = "",
    val successMsg: String = ""
)
