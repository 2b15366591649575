/*
 * Billing error type; its constructor's message argument is not kept as a property.
 */
package com.peltara.dwell.billing.interfaces

class AppBillingError(msg: String) {
}
