/*
 * Sends Play purchase tokens to the server through DwellApiClient, either to restore a set of
 * purchases or to verify one, and reports back through CallBack. Restore builds a JSON body of
 * product id and token pairs and makes a single enqueued call. Verify builds a parameter body and
 * runs up to three attempts, with doubling delays, on an IO scope. It then calls back on the main
 * dispatcher.
 */
package com.peltara.dwell.billing

import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.api.utils.awaitForResponse
import com.peltara.dwell.data.api.utils.RequestBodyHelper
import com.peltara.dwell.models.PurchaseVerificationResponse

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PurchaseSyncRepo {

    /**
     * For verify, result is true exactly when response is non-null. For restore, result is true
     * whenever the HTTP call succeeds, and the body is passed on as received.
     */
    interface CallBack {
        fun result(
            result: Boolean,
            response: PurchaseVerificationResponse?
        )
    }

    fun restorePurchases(
        purchases: List<PurchaseItem>,
        purchasesHistory: List<PurchaseItem>,
        callBack: CallBack
    ) {
        val body = restoreBody(purchases, purchasesHistory)
        // If the body could not be built, the restore reports false at once and sends no request.
        if (body == null) {
            callBack.result(false, null)
            return
        }
        DwellApiClient.dwellAPI().restorePurchase(body).enqueueCall { response ->
            if (response.isSuccessful) {
                callBack.result(true, response.body)
            } else {
                callBack.result(false, null)
            }
        }
    }

    fun verifyPurchasedItem(
        purchase: PurchaseItem,
        callBack: CallBack
    ) {
        val body = purchaseBody(purchase)
        scope.launch {
            val response = verifyWithRetry(body)
            withContext(Dispatchers.Main) {
                callBack.result(response != null, response)
            }
        }
    }

    /**
     * SupervisorJob keeps one failed verification from cancelling the others launched on this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private suspend fun verifyWithRetry(requestBody: RequestBody): PurchaseVerificationResponse? {
        var delayMs = BASE_DELAY_MS
        var attempt = 1

        while (attempt <= MAX_ATTEMPTS) {
            try {
                val response = DwellApiClient.dwellAPI()
                    .verifyPurchase(requestBody)
                    .awaitForResponse()

                val code = response.code()
                val body = response.body()

                if (response.isSuccessful && body != null) {
                    return body
                }

                // Only 408, 429 and 5xx responses are retried. Any other code returns null at
                // once, including a success whose body is null.
                val retriable = code in listOf(408, 429) || code in 500..599
                if (!retriable) return null

            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: IOException) {
                // Other I/O errors go on to the next attempt, but a call that was canceled is not
                // retried.
                if (ex.message == "Canceled") return null
            } catch (_: Exception) {
                return null
            }

            // There is no wait after the last attempt. If all three attempts fail, the code waits
            // 500 ms, then 1000 ms, and returns null after about 1.5 s of delay.
            if (attempt < MAX_ATTEMPTS) {
                delay(delayMs)
                delayMs *= 2
            }

            attempt++
        }
        return null
    }

    private fun getPurchaseReceipt(purchase: PurchaseItem) : JSONObject {
        val receipt = JSONObject()
        try {
            // With no skus this value is null. The org.json put then removes the key, so the
            // receipt carries only the token.
            receipt.put("product_id", purchase.skus.firstOrNull())
            receipt.put("purchase_token", purchase.token)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        return receipt
    }

    private fun restoreBody(
        purchases: List<PurchaseItem>,
        purchasesHistory: List<PurchaseItem>
    ): RequestBody? {
        val receiptArray = JSONArray()
        // Current purchases go first, then history. Entries are not deduplicated, so a token found
        // in both lists is sent twice.
        purchases.forEach { purchase -> receiptArray.put(getPurchaseReceipt(purchase)) }
        purchasesHistory.forEach { purchase -> receiptArray.put(getPurchaseReceipt(purchase)) }

        val receipt = JSONObject()
        return try {
            receipt.put("tokens", receiptArray)
            RequestBodyHelper.jsonBody(receipt.toString())
        } catch (ex: JSONException) {
            ex.printStackTrace()
            ex.message
            null
        }
    }

    private fun purchaseBody(purchase: PurchaseItem) : RequestBody {
        return RequestBodyHelper.paramsBody(
            HashMap<String, String>().also {
                // If the purchase has no sku, the map ends up holding only purchase_token.
                purchase.skus.firstOrNull()?.let { productId ->
                    it["product_id"] = productId
                }
                it["purchase_token"] = purchase.token
            }
        )
    }

    private companion object {
        const val BASE_DELAY_MS = 500L
        const val MAX_ATTEMPTS = 3
    }

}
