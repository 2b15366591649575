/*
 * Turns URL strings into in-app navigation, playback, purchase, checkout, Alexa and Yoto actions,
 * which it posts on the default EventBus. handleUrl is the entry point: canOpenUrl screens the
 * string, then the lowercased scheme picks a branch. Custom peltara links go to
 * handlePeltaRaScheme, and https links go to handleDwellDeepLink. Each handler returns whether the
 * URL counts as handled, and shoudBeHandledByWebview uses that path to keep supported links out of
 * a webview. The only shared state is the supported-scheme list. Network lookups run inside
 * runAsync, and the helper posts their results as events instead of returning them.
 */
package com.peltara.dwell.screens.main_tabs.helpers

import android.content.Intent
import android.net.Uri

import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.data.api.utils.RequestBodyHelper
import com.peltara.dwell.data.databases.models.v3.asAudioTracksContainer
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.events.ActionEvent
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.events.ShowAndPlayEvent
import com.peltara.dwell.managers.feature_flags.FeatureFlagsManager
import com.peltara.dwell.models.domain.PopUpMessageAction
import com.peltara.dwell.models.v3.LegacyMinimalContainer
import com.peltara.dwell.models.v3.MigrationResponse
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.NativeContentAction
import com.peltara.dwell.screens.onboarding.paywall.model.ShowPurchaseAction
import com.peltara.dwell.screens.onboarding.paywall.model.WebCheckoutAction
import com.peltara.dwell.screens.settings.compose.alexa.AlexaAuthorizeAction
import com.peltara.dwell.screens.settings.compose.alexa.AlexaCallbackAction
import com.peltara.dwell.screens.settings.compose.alexa.AlexaSettingsAction
import com.peltara.dwell.screens.settings.compose.yoto.domain.model.OpenYotoAction
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.lowerCase
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.ext.UriUtils

import org.greenrobot.eventbus.EventBus
import org.koin.core.component.get

class DwellUrlHelper {
    /**
     * Every member sits in the companion object, so callers use it as a stateless utility, for
     * example DwellUrlHelper.handleUrl(url).
     */
    companion object {

        /**
         * handlePeltaRaScheme compares these constants with the raw URL text before the first "?",
         * so they must match the scheme and host exactly, case included.
         */
        const val OPEN_RECENTS = "peltara://openrecentlistens"
        const val OPEN_LISTEN_AGAIN = "peltara://openlistenagain"
        const val OPEN_LISTENING_TIME = "peltara://open_listening_time"
        const val OPEN_DOWNLOADS = "peltara://opendownloads"
        const val OPEN_MY_PLANS = "peltara://openmyplans"
        const val OPEN_FAVORITES = "peltara://openfavorites"
        const val OPEN_VOICE_AND_VERSIONS = "peltara://openvoicesettings"
        const val OPEN_POPUP_MESSAGE = "peltara://popupmessage"

        /**
         * checkIfSupported matches entries exactly against the lowercased scheme, so each entry
         * has to stay lowercase to ever match.
         */
        private var supportedURLSchemes = arrayOf(
                "dwellappplayaudio",
                "dwellappcloseonboarding",
                "dwellappcloseinterstitial",
                "peltara",
                "https"
        )

        fun handleUrl(urlString: String): Boolean {
            if (canOpenUrl(urlString)) {
                val uri = Uri.parse(urlString)
                // This when has no else, so a scheme that passes canOpenUrl but has no branch here
                // falls through to return false.
                when (uri.scheme?.lowerCase()) {
                    "peltara" -> return handlePeltaRaScheme(uri)
                    "dwellappcloseonboarding" -> {
                        sendActionEvent(
                                if (uri.host?.lowerCase() == "thenshowpurchase") {
                                    "closeOnBoardingWithPurchaseEvent"
                                } else "closeOnBoarding"
                        )
                        return true
                    }
                    "dwellappplayaudio" -> return false
                    "https" -> return handleDwellDeepLink(uri)
                }
            }
            return false
        }

        fun openExploreTab(path: String) {
            EventBus.getDefault().post(
                    NativeContentAction(path,"explore")
            )
        }

        /**
         * Works in two stages: first an exact match on the URL before the query against the OPEN_*
         * constants, and then a case-insensitive match on the host alone.
         */
        private fun handlePeltaRaScheme(uri: Uri): Boolean {
            when (uri.toString().split("?").firstOrNull()) {
                OPEN_RECENTS -> {
                    // Each OPEN_* branch works the same way: the tab query parameter defaults to
                    // "home", and the full URL, query included, is passed on as the content URL.
                    val tabId = uri.getQueryParameter("tab") ?: "home"
                    return navAction(
                            uri.toString(),
                            tabId
                    )
                }
                OPEN_LISTEN_AGAIN -> {
                    val tabId = uri.getQueryParameter("tab") ?: "home"
                    return navAction(
                            uri.toString(),
                            tabId
                    )
                }
                OPEN_LISTENING_TIME -> {
                    val tabId = uri.getQueryParameter("tab") ?: "home"
                    return navAction(
                            uri.toString(),
                            tabId
                    )
                }
                OPEN_DOWNLOADS -> {
                    val tabId = uri.getQueryParameter("tab") ?: "home"
                    return navAction(
                            uri.toString(),
                            tabId
                    )
                }
                OPEN_VOICE_AND_VERSIONS -> {
                    val tabId = uri.getQueryParameter("tab") ?: "home"
                    return navAction(
                            uri.toString(),
                            tabId
                    )
                }
                OPEN_MY_PLANS -> {
                    val tabId = uri.getQueryParameter("tab") ?: "home"
                    return navAction(
                            uri.toString(),
                            tabId
                    )
                }
                OPEN_FAVORITES -> {
                    val tabId = uri.getQueryParameter("tab") ?: "home"
                    return navAction(
                            uri.toString(),
                            tabId
                    )
                }
            }
            // The host is lowercased before matching, so "PLAY" and "play" start playback alike.
            // "play" and "playintroduction" autoplay, while "addtoqueue" reaches the same
            // playAction with autoplay off.
            return when (uri.host?.lowerCase()) {
                "play","playintroduction", "playIntroduction" -> playAction(uri, true)
                "show" -> showAction(uri, false)
                "addtoqueue" -> playAction(uri, false)
                "showandplay" -> showAction(uri, true)
                "restorepurchases" -> {
                    sendActionEvent("restorepurchases")
                    true
                }
                "popupmessage" -> {
                    sendPopUpEvent(uri.getQueryParameter("id"))
                    true
                }
                "showpurchase" -> {
                    // A missing or empty placement sends the generic "showpurchase" action. Any
                    // other value is posted as a ShowPurchaseAction carrying that placement.
                    val placement = uri.getQueryParameter("placement") ?: ""
                    if (placement.isEmpty()) {
                        sendActionEvent("showpurchase")
                    } else {
                        showPurchaseEvent(placement)
                    }
                    true
                }
                "showtrial" -> {
                    sendActionEvent("showtrial")
                    true
                }
                "yoto" -> {
                    sendYotoEvent()
                    true
                }
                "webcheckoutsuccess" -> {
                    // If a query lookup throws, the stack trace is printed and the parameter
                    // becomes null, so the checkout event is still posted.
                    val lineItems = try { uri.getQueryParameter("line_items") }
                        catch (e: Exception) { e.printStackTrace(); null }
                    val source = try { uri.getQueryParameter("source") }
                        catch (e: Exception) { e.printStackTrace(); null }
                    sendWebCheckoutCompletedEvent(lineItems, source)
                    true
                }
                "webcheckoutcancel" -> {
                    sendWebCheckoutCancelledEvent()
                    true
                }
                "open", "opentable" -> openPathAction(uri)
                "x-callback-url" -> uri.toString().replace("x-callback-url/", "").let { if (it == uri.toString()) false else handleUrl(it) }

                else -> false
            }
        }

        /**
         * Accepts http or https in any letter case; any other scheme, or none, gives false.
         */
        private fun isValidHttpUrl(urlString: String): Boolean {
            val uri = Uri.parse(urlString)
            return uri != null && uri.scheme != null && (uri.scheme?.lowerCase() == "https" || uri.scheme?.lowerCase() == "http")
        }

        /**
         * A URL that canOpenUrl accepts is dispatched natively, and this returns false whatever
         * handleUrl reports. Because https is a supported scheme, an https URL with a host always
         * takes that branch, so isValidHttpUrl decides only for URLs that canOpenUrl rejects.
         */
        fun shoudBeHandledByWebview(urlString: String): Boolean {
            if (canOpenUrl(urlString)) {
                handleUrl(urlString)
                return false
            }
            return isValidHttpUrl(urlString)
        }

        /**
         * Only the host "peltara.io" is handled, compared exactly. The path "/alexa/authorize"
         * splits to ["", "alexa", "authorize"], so index 1 holds the first real segment.
         */
        private fun handleDwellDeepLink(uri: Uri): Boolean {
            if (uri.host != "peltara.io") return false
            val pathSegments = uri.path?.split("/") ?: return false
            when (pathSegments.getOrNull(1)) {
                "alexa" -> return when (pathSegments.getOrNull(2)) {
                    "authorize" -> {
                        // When the alexa flag is on, the in-app authorize flow receives the URL.
                        // When it is off, the URL goes to an external ACTION_VIEW handler, and
                        // NEW_TASK is needed because it starts from the application context. A
                        // launch failure is swallowed, and the link still counts as handled.
                        val isEnabled = DependencyProvider.get<FeatureFlagsManager>().current.alexa
                        if (isEnabled) {
                            EventBus.getDefault().post(AlexaAuthorizeAction(uri))
                        } else {
                            try {
                                DependencyProvider.appContext()
                                    .startActivity(
                                        Intent(Intent.ACTION_VIEW, uri)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                            } catch (e: Exception) {
                                e.message
                            }
                        }
                        true
                    }
                    "account_link" -> {
                        sendAlexaCallbackEvent(uri)
                        true
                    }
                    else -> false
                }
                "settings" -> if (pathSegments.getOrNull(2) == "alexa") {
                    if (DependencyProvider.get<FeatureFlagsManager>().current.alexa) {
                        EventBus.getDefault().post(AlexaSettingsAction(!DwellUserRepo.shared().hasActiveSubscription()))
                    }
                    return true
                }
                "user_playlists" -> {
                    // "/user_playlists/abc" posts a ContainerAction with the id kept as the string
                    // "abc". A missing id segment returns false.
                    val id = pathSegments.getOrNull(2) ?: return false
                    EventBus.getDefault().post(ContainerAction(SourceType.UserPlaylist.value, id))
                    return true
                }
            }
            return false
        }

        /**
         * Each of the four query values may be null, for example code and state on success, or
         * error and error_description on failure. They are passed on as they are.
         */
        private fun sendAlexaCallbackEvent(uri: Uri) {
            EventBus.getDefault().post(
                AlexaCallbackAction(
                    code = uri.getQueryParameter("code"),
                    state = uri.getQueryParameter("state"),
                    error = uri.getQueryParameter("error"),
                    errorDescription = uri.getQueryParameter("error_description")
                )
            )
        }

        /**
         * Requires both a scheme and a host, so a URL without a host, such as "peltara:foo", is
         * rejected before the scheme list is checked.
         */
        private fun canOpenUrl(urlString: String?): Boolean {
            if (urlString != null) {
                val uri = Uri.parse(urlString)
                if (uri.scheme != null && uri.host != null) {
                    val scheme = uri.scheme?.lowerCase()
                    if (scheme == "dwellappplayaudio") {
                        if (uri.host?.lowerCase() == "audiotrack" || uri.host?.lowerCase() == "playplantrack") return true
                    }
                    return checkIfSupported(scheme)
                }
            }
            return false
        }

        private fun checkIfSupported(scheme: String?): Boolean {
            return supportedURLSchemes.any { it == scheme }
        }

        private fun sendActionEvent(action: String) {
            ActionEvent.sendEvent(action)
        }

        private fun playAction(uri: Uri, isAutoPlay: Boolean): Boolean {
            val scripture = uri.getQueryParameter("scripture")
            val item_type = uri.getQueryParameter("item_type")
            val item_id = uri.getQueryParameter("item_id")?.let { NumberUtils.safeLong(it, 0L) } ?: 0L
            //play the item directly, otherwise fetch the scripture's tracks
            if (item_type != null && item_id > 0) {
                EventBus.getDefault().post(
                    PlayableItem(
                        item_type,
                        item_id,
                        playImediatly = isAutoPlay
                    )
                )
            }else if (scripture != null) {
                // Runs off the caller's thread. On a successful fetch, the tracks are stored
                // through validateAndInsert before the container is posted for playback. A failed
                // call or null data posts nothing.
                runAsync {
                    val apiResponse = DwellApiClient.dwellAPI().fetchScripture(scripture)
                            .executeCall()
                    if (apiResponse is ApiSuccesResponse) {
                        apiResponse.data?.let {
                            DependencyProvider.dwellDataBase().audioTracksDao()
                                .validateAndInsert(it)
                            val container = it.asAudioTracksContainer()
                            EventBus.getDefault().post(
                                PlayableEvent(container)
                            )
                        }
                    }
                }
            }
            return true
        }

        fun sendPopUpEvent(action: String?) {
            // A popupmessage link without an id posts nothing, yet handlePeltaRaScheme still
            // reports it handled.
            if (action == null) return
            EventBus.getDefault().post(
                    PopUpMessageAction(action)
            )
        }

        fun sendYotoEvent() {
            EventBus.getDefault().post(OpenYotoAction())
        }

        /**
         * The line_items text is decoded into the event payload by UriUtils, and the source is
         * forwarded as given.
         */
        fun sendWebCheckoutCompletedEvent(lineItems: String?, source: String?) {
            EventBus.getDefault().post(
                    WebCheckoutAction(
                            completed = true,
                            payload = UriUtils.INSTANCE.decodeWebCheckoutPayload(lineItems),
                            source = source,
                    )
            )
        }

        /**
         * A cancellation carries no payload or source, and only completed = false tells it apart
         * from a success.
         */
        fun sendWebCheckoutCancelledEvent() {
            EventBus.getDefault().post(
                    WebCheckoutAction(
                            completed = false,
                            payload = null,
                            source = null,
                    )
            )
        }

        fun showPurchaseEvent(placement: String) {
            EventBus.getDefault().post(
                    ShowPurchaseAction(
                            placement
                    )
            )
        }

        /**
         * Needs item_type and a positive item_id, and posts one ShowAndPlayEvent that wraps a
         * PlayableItem with the same type and id. isAutoPlay is true for "showandplay" and false
         * for "show". Returns true even when the check fails and nothing is posted.
         */
        private fun showAction(uri: Uri, isAutoPlay: Boolean): Boolean {
            val containerType = uri.getQueryParameter("item_type")
            val containerId = uri.getQueryParameter("container_id")?.let { NumberUtils.safeLong(it, 0L) } ?: 0L
            val item_id = uri.getQueryParameter("item_id")?.let { NumberUtils.safeLong(it, 0L) } ?: 0L
            if (containerType != null && item_id > 0) {
                EventBus.getDefault().post(
                    ShowAndPlayEvent(
                        containerType, item_id, PlayableItem(
                            containerType,
                            item_id,
                            playImediatly = isAutoPlay
                        )
                    )

                )
            }
            return true
        }


        //single call to fetch full container
        fun playContainer(containerId: Long) {
            // fetchContainerById itself posts a PlayableItem for the first migrated container once
            // the API call succeeds.
            fetchContainerById(containerId) { response ->
                response?.let {
                    EventBus.getDefault().post(PlayableItem(response))
                }
            }
        }

        /**
         * Wraps the single id in a one-element LegacyMinimalContainer list and sends it as a
         * URL-encoded body to migrateLegacyContainers. Only the first entry of a successful
         * response is used, and an empty list or a failed call posts nothing.
         */
        private fun fetchContainerById(id: Long, onContainer: (container: MigrationResponse?) -> Unit) {
            runAsync({
                val items = listOf(LegacyMinimalContainer(id = id))
                val apiResponse = DwellApiClient.dwellAPI().migrateLegacyContainers(
                        RequestBodyHelper.dataUrlEncodedBody(items)
                ).executeCall()
                if (apiResponse is ApiSuccesResponse) {
                    apiResponse.data?.firstOrNull()?.let {
                        EventBus.getDefault().post(PlayableItem(it))
                    }
                }
            })
        }

        fun openPathAction(uri: Uri): Boolean {
            var action = NativeContentAction(contentUrl = "", tab = "explore")

            uri.getQueryParameter("tab")?.also {
                action = action.copy(tab = it)
            }
            uri.getQueryParameter("path")?.also {
                action = action.copy(contentUrl = it)
            }

            EventBus.getDefault().post(action)
            return true
        }

        fun navAction(urlString: String, tabId: String = "home"): Boolean {
            // EventBus.post returns nothing, so .let { true } makes navAction report every
            // navigation as handled.
            return EventBus.getDefault().post(
                    NativeContentAction(contentUrl = urlString, tab = tabId)
            ).let { true }
        }
    }
}
