package com.peltara.dwell.billing

/**
 * Steps and outcomes of a purchase or restore, as reported to a [PurchaseUpdateListener].
 */
enum class Status {
    /**
     * A new PurchaseState starts with IN_PROCCESS.
     */
    IN_PROCCESS,
    CANCELED,
    FAILED,
    VERIFICATION_IN_PROCCESS,
    VERIFICATION_COMPLETE,
    VERIFICATION_FAILED,
    CANT_CONNECT_TO_GOOGLE_SERVICE,
    ALREADY_OWNED,
    NO_ITEMS_TO_RESTORE
}
