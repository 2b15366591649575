/*
 * Carries one flow result: a status plus optional error and success texts, both empty by default.
 */
package com.peltara.dwell.screens.settings.account.edit_user_info

class UpdatePasswordViewState(
    var status: Status = Status.NONE,
    val errorMsg: String = "",
    val successMsg: String = ""
)
