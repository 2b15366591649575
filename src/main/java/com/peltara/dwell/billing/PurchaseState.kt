package com.peltara.dwell.billing

import com.android.billingclient.api.Purchase
import com.peltara.dwell.models.PurchaseVerificationResponse

/**
 * The state of the current purchase, shared with the listeners. Setting an error state marks the
 * purchase as FAILED, so a listener reading only the status sees the failure.
 */
class PurchaseState {
    var status: Status = Status.IN_PROCCESS
    /**
     * Setting null leaves the status as it is, so clearing the error does not undo FAILED.
     */
    var errorState: String? = null
        set(value) {
            field = value
            if (value != null) status = Status.FAILED
        }
    var errorMessage: String? = null
    var response: PurchaseVerificationResponse? = null
    var purchases: List<Purchase>? = null
}
