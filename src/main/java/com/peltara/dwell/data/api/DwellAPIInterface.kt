/*
 * Declares the server's endpoints as Retrofit methods; Retrofit builds the implementation from the
 * annotations. Each method returns a DwellCall of the parsed body, or of a raw ResponseBody where
 * the caller reads the bytes itself. Path placeholders are filled, URL-encoded, from the @Path
 * arguments. Nullable @Query arguments are left out of the URL when null, and list queries whose
 * names end in [] repeat once per element. Paged lists take a limit with after and before cursors.
 */
package com.peltara.dwell.data.api

import com.peltara.dwell.data.api.utils.DwellCall
import com.peltara.dwell.data.models.remote.content_subscription.ContentSubscriptionRemote
import com.peltara.dwell.data.models.remote.user_playlist.bodies.UpdateUserNameBody
import com.peltara.dwell.data.databases.models.v3.AppPageEntity
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.models.remote.DevotionEntriesResponse
import com.peltara.dwell.data.models.remote.DevotionEntryRemote
import com.peltara.dwell.data.models.remote.DevotionPlanRemote
import com.peltara.dwell.data.models.remote.DevotionPlansResponse
import com.peltara.dwell.data.models.remote.OnboardingTrialsResponse
import com.peltara.dwell.data.models.remote.alexa.AlexaAccountLinkRequest
import com.peltara.dwell.data.models.remote.alexa.AlexaAccountLinkingUrlsResponse
import com.peltara.dwell.data.models.remote.alexa.AlexaAuthRequest
import com.peltara.dwell.data.models.remote.alexa.AlexaAuthorizeResponse
import com.peltara.dwell.data.models.remote.announcement.AnnouncementCategoryRemote
import com.peltara.dwell.data.models.remote.announcement.AnnouncementRemote
import com.peltara.dwell.data.models.remote.announcement.AnnouncmentsListResponse
import com.peltara.dwell.data.models.remote.announcement.ReleaseAnnouncementRemote
import com.peltara.dwell.data.models.remote.announcement.bodies.ShowUnreadAnnouncmentBadgeBody
import com.peltara.dwell.data.models.remote.audiobooks.AudioBook
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSectionsResponse
import com.peltara.dwell.data.models.remote.biblical_figure.BiblicalFigureRemote
import com.peltara.dwell.data.models.remote.content_subscription.ContentSubscriptionsResponse
import com.peltara.dwell.data.models.remote.listening_plan.ListeningPlanDayRemote
import com.peltara.dwell.data.models.remote.listening_plan.ListeningPlanDaysResponse
import com.peltara.dwell.data.models.remote.listening_plan.ListeningPlanRemote
import com.peltara.dwell.data.models.remote.listening_plan.ListeningPlanSubscriptionRemote
import com.peltara.dwell.data.models.remote.listening_plan.ListeningPlanSubscriptionsResponse
import com.peltara.dwell.data.models.remote.offerings.OfferingRemote
import com.peltara.dwell.data.models.remote.popup.PopupMessageRemote
import com.peltara.dwell.data.models.remote.reminders.ReminderRemote
import com.peltara.dwell.data.models.remote.reminders.RemindersPaginatedResponse
import com.peltara.dwell.data.models.remote.scripture_books.ScriptureBookChaptersResponse
import com.peltara.dwell.data.models.remote.scripture_books.ScriptureBooksResponse
import com.peltara.dwell.data.models.remote.series.ExperienceRemote
import com.peltara.dwell.data.models.remote.series.ExperiencesResponse
import com.peltara.dwell.data.models.remote.series.SeriesRemote
import com.peltara.dwell.data.models.remote.user.DwellUserRemote
import com.peltara.dwell.data.models.remote.user.OAuthSessionResponse
import com.peltara.dwell.data.models.remote.user.WebCheckoutResponse
import com.peltara.dwell.data.models.remote.user.bodies.OAuthSessionRequest
import com.peltara.dwell.data.models.remote.user.bodies.WebCheckoutRequestBody
import com.peltara.dwell.data.models.remote.user_playlist.UserPlaylistItemRemote
import com.peltara.dwell.data.models.remote.user_playlist.UserPlaylistItemsResponse
import com.peltara.dwell.data.models.remote.user_playlist.UserPlaylistRemote
import com.peltara.dwell.data.models.remote.user_playlist.UserPlaylistsResponse
import com.peltara.dwell.data.models.remote.user_playlist.bodies.CreatePlaylistWithTitle
import com.peltara.dwell.data.models.remote.user_playlist.bodies.UpdateUserPlaylistItemsOrderBody
import com.peltara.dwell.data.models.remote.user_playlist.bodies.UserPlaylistItemBody
import com.peltara.dwell.managers.voice_artists_listening_time.models.ListeningTimeSummary
import com.peltara.dwell.models.FeatureFlags
import com.peltara.dwell.models.MusicAlbum
import com.peltara.dwell.models.PurchaseVerificationResponse
import com.peltara.dwell.models.SharedItem
import com.peltara.dwell.models.User
import com.peltara.dwell.models.hls.ChapterData
import com.peltara.dwell.models.v3.MigrationResponse
import com.peltara.dwell.models.v3.ReadAlongResponse
import com.peltara.dwell.models.v3.SyncReponse
import com.peltara.dwell.models.v4.DwellTranslationResponse
import com.peltara.dwell.models.v4.OnBoardingPlansResponse
import com.peltara.dwell.models.v4.VoiceoverArtistInfoResponse
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchCategory
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchOpenableItemDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SuggestionsResponse
import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastSubscriptionResponse
import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastsResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The app's REST API (Retrofit). Paths are relative to the base URL of DwellApiClient; resources
 * live under api/v1/ in plural nouns, actions on one resource as sub-resources. Methods taking a
 * full URL (@Url) keep the URL their caller built.
 */
interface DwellAPIInterface {

    // Auth & account
    @FormUrlEncoded
    @POST("api/v1/sessions")
    fun signIn(@Field("email") email: String, @Field("password") password: String): DwellCall<User>

    /**
     * Takes the same two form fields as signIn and parses its answer into the same User type.
     */
    @FormUrlEncoded
    @POST("api/v1/users")
    fun signUp(@Field("email") email: String, @Field("password") password: String): DwellCall<User>

    /**
     * The provider string is URL-encoded into the path; the request object is serialized as the
     * body by the converter Retrofit was built with.
     */
    @POST("api/v1/oauth/{provider}/sessions")
    fun oauthSignIn(@Path("provider") provider: String, @Body body: OAuthSessionRequest): DwellCall<OAuthSessionResponse>

    /**
     * Same endpoint as fetchCurrentUser, but the body is left unparsed for a caller that reads it
     * itself.
     */
    @GET("api/v1/me")
    fun authMe(): DwellCall<ResponseBody>

    /**
     * Parses the same response as authMe into a User.
     */
    @GET("api/v1/me")
    fun fetchCurrentUser(): DwellCall<User>

    /**
     * Takes a prebuilt RequestBody, so the caller picks its content type and encoding; the reply
     * is left raw.
     */
    @PATCH("api/v1/users/{id}")
    fun updateCurrentUser(@Path("id") userId: String, @Body body: RequestBody): DwellCall<ResponseBody>

    /**
     * Reads the profile under me, while updateCurrentUser addresses the user by id.
     */
    @GET("api/v1/me/profile")
    fun getUser(): DwellCall<DwellUserRemote>

    /**
     * Shares its path with setShowUnreadAnnouncementsBadge; the body object decides which fields
     * are sent.
     */
    @PATCH("api/v1/me/profile")
    fun updateUserName(@Body body: UpdateUserNameBody): DwellCall<DwellUserRemote>

    /**
     * All three values go as form fields in the PATCH body; the answer parses as a User.
     */
    @FormUrlEncoded
    @PATCH("api/v1/me/password")
    fun updatePassword(
        @Field("email") email: String,
        @Field("current_password") currentPassword: String,
        @Field("new_password") newPassword: String
    ): DwellCall<User>

    /**
     * The current password travels with the new address as form fields; the answer parses as a
     * User.
     */
    @FormUrlEncoded
    @PATCH("api/v1/me/email")
    fun updateEmail(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("new_email") newEmail: String
    ): DwellCall<User>

    /**
     * Only the email is sent; the reply body stays raw.
     */
    @FormUrlEncoded
    @POST("api/v1/password_resets")
    fun resetPassword(@Field("email") email: String): DwellCall<ResponseBody>

    /**
     * A DELETE with no body whose answer parses as the profile type.
     */
    @DELETE("api/v1/me/family_plan")
    fun leaveFamilyPlan(): DwellCall<DwellUserRemote>

    /**
     * Same shape as leaveFamilyPlan, on the group sub-resource.
     */
    @DELETE("api/v1/me/group")
    fun leaveGroup(): DwellCall<DwellUserRemote>

    /**
     * DELETE on the me path itself; the reply stays raw.
     */
    @DELETE("api/v1/me")
    fun deleteAccount(): DwellCall<ResponseBody>

    /**
     * A POST with no body; the answer parses as OnboardingTrialsResponse.
     */
    @POST("api/v1/me/no_card_trial")
    fun getNoCardTrial(): DwellCall<OnboardingTrialsResponse>

    /**
     * The caller builds the token payload as a RequestBody.
     */
    @POST("api/v1/me/push_tokens")
    fun updateFCMToken(@Body body: RequestBody): DwellCall<ResponseBody>

    // User-data sync, pages, flags, analytics
    @GET("api/v1/sync")
    fun fetchAllData(
        @Query("app_data_since") appDataSince: Long,
        @Query("user_data_since") userDataSince: Long,
        @Query("excluded_keys[]") excludedKeys: List<String>
    ): DwellCall<SyncReponse>

    /**
     * Same path as the sync GET, as a POST of the caller's payload; the reply stays raw.
     */
    @POST("api/v1/sync")
    fun syncUp(@Body body: RequestBody): DwellCall<ResponseBody>

    /**
     * The page name is URL-encoded into the path, and show_private is always sent as true or
     * false.
     */
    @GET("api/v1/app_pages/{name}")
    fun fetchAppPage(@Path("name") name: String, @Query("show_private") showPrivate: Boolean): DwellCall<AppPageEntity>

    /**
     * The caller's string is the whole URL, resolved against the base URL when relative; each map
     * entry is appended as a query parameter.
     */
    @GET
    fun dataAtPath(@Url path: String, @QueryMap params: HashMap<String, String>): DwellCall<ResponseBody>

    @GET("api/v1/feature_flags")
    fun getFeatureFlags(): DwellCall<FeatureFlags>

    /**
     * The caller builds the events body; the reply stays raw.
     */
    @POST("api/v1/analytics_events")
    fun sendAnalyticsEvents(@Body body: RequestBody): DwellCall<ResponseBody>

    // Purchases
    @POST("api/v1/purchases/verifications")
    fun verifyPurchase(@Body body: RequestBody): DwellCall<PurchaseVerificationResponse>

    /**
     * Like verifyPurchase, takes a prebuilt body and parses a PurchaseVerificationResponse, but
     * posts to the restorations collection.
     */
    @POST("api/v1/purchases/restorations")
    fun restorePurchase(@Body body: RequestBody): DwellCall<PurchaseVerificationResponse>

    /**
     * The offering id is a String placed in the path.
     */
    @GET("api/v1/offerings/{id}")
    fun getPaywallOffering(@Path("id") offeringId: String): DwellCall<OfferingRemote>

    /**
     * The request object is serialized as the body; the answer parses as WebCheckoutResponse.
     */
    @POST("api/v1/web_checkout_sessions")
    fun createWebCheckoutSession(@Body body: WebCheckoutRequestBody): DwellCall<WebCheckoutResponse>

    // Series and experiences
    @GET("api/v1/series/slug/{slug}")
    fun seriesWithSlug(@Path("slug") slug: String): DwellCall<SeriesRemote>

    /**
     * Reads the same SeriesRemote type by numeric id rather than by slug.
     */
    @GET("api/v1/series/{id}")
    fun seriesWithId(@Path("id") id: Long): DwellCall<SeriesRemote>

    /**
     * Null after or before cursors are left out, and forward is sent as true unless the caller
     * passes false.
     */
    @GET("api/v1/series/{id}/experiences")
    fun fetchExperiencesWithSeriesId(
        @Path("id") seriesId: String,
        @Query("limit") limit: Int,
        @Query("after") pageCursor: String?,
        @Query("before") prevPageCursor: String?,
        @Query("forward") forwardPagination: Boolean = true
    ): DwellCall<ExperiencesResponse>

    /**
     * Same path with a date added; it has no before cursor and no forward flag.
     */
    @GET("api/v1/series/{id}/experiences")
    fun fetchExperiencesWithSeriesIdForDate(
        @Path("id") seriesId: String,
        @Query("date") date: String,
        @Query("limit") limit: Int,
        @Query("after") pageCursor: String?
    ): DwellCall<ExperiencesResponse>

    /**
     * Reads one experience by its numeric id.
     */
    @GET("api/v1/experiences/{id}")
    fun fetchExperiencesById(@Path("id") id: Long): DwellCall<ExperienceRemote>

    /**
     * POST creates the completion, DELETE below removes it; both parse as
     * ContentSubscriptionRemote.
     */
    @POST("api/v1/experiences/{id}/completion")
    fun completeExperience(@Path("id") id: Long): DwellCall<ContentSubscriptionRemote>

    /**
     * Undoes completeExperience on the same completion path.
     */
    @DELETE("api/v1/experiences/{id}/completion")
    fun unCompleteExperience(@Path("id") id: Long): DwellCall<ContentSubscriptionRemote>

    // Content subscriptions
    @GET("api/v1/content_subscriptions/{type}/{id}")
    fun getSubscription(@Path("type") type: String, @Path("id") id: Long): DwellCall<ContentSubscriptionRemote>

    /**
     * A null cursor sends no after parameter.
     */
    @GET("api/v1/content_subscriptions")
    fun getAllSubscriptions(@Query("after") cursor: String?): DwellCall<ContentSubscriptionsResponse>

    /**
     * POST and DELETE on this type and id path, and POST on its restart sub-path, all parse as
     * ContentSubscriptionRemote.
     */
    @POST("api/v1/content_subscriptions/{type}/{id}")
    fun createSubscription(@Path("type") type: String, @Path("id") id: Long): DwellCall<ContentSubscriptionRemote>

    /**
     * Same path as createSubscription, with DELETE.
     */
    @DELETE("api/v1/content_subscriptions/{type}/{id}")
    fun deleteSubscription(@Path("type") type: String, @Path("id") id: Long): DwellCall<ContentSubscriptionRemote>

    /**
     * The restart is a sub-path of the same subscription.
     */
    @POST("api/v1/content_subscriptions/{type}/{id}/restart")
    fun restartSubscription(@Path("type") type: String, @Path("id") id: Long): DwellCall<ContentSubscriptionRemote>

    // Listening plans
    @GET("api/v1/listening_plans/{id}")
    fun getListeningPlan(@Path("id") planId: Long): DwellCall<ListeningPlanRemote>

    /**
     * Reads one plan day by the day's own id.
     */
    @GET("api/v1/listening_plan_days/{id}")
    fun getListeningPlanDay(@Path("id") dayId: Long): DwellCall<ListeningPlanDayRemote>

    /**
     * Finds a plan day through the audio track's id instead of the day's.
     */
    @GET("api/v1/audio_tracks/{id}/listening_plan_day")
    fun getListeningPlanDayForTrack(@Path("id") trackId: Long): DwellCall<ListeningPlanDayRemote>

    /**
     * Days of one plan, paged by limit with optional after and before cursors.
     */
    @GET("api/v1/listening_plans/{id}/days")
    fun getListeningPlanDaysPaginated(
        @Path("id") plan: Long,
        @Query("limit") limit: Int,
        @Query("after") after: String?,
        @Query("before") before: String?
    ): DwellCall<ListeningPlanDaysResponse>

    /**
     * The user's plan subscriptions across all plans, paged the same way.
     */
    @GET("api/v1/listening_plan_subscriptions")
    fun getAllListeningPlanSubscriptions(
        @Query("limit") limit: Int,
        @Query("after") after: String?,
        @Query("before") before: String?
    ): DwellCall<ListeningPlanSubscriptionsResponse>

    /**
     * GET, POST and DELETE on this path read, create and remove the user's subscription to the
     * plan.
     */
    @GET("api/v1/listening_plans/{id}/subscription")
    fun getListeningPlanSubscription(@Path("id") planId: Long): DwellCall<ListeningPlanSubscriptionRemote>

    @POST("api/v1/listening_plans/{id}/subscription")
    fun subscribeToListeningPlan(@Path("id") planId: Long): DwellCall<ListeningPlanSubscriptionRemote>

    /**
     * Unlike the GET and POST on this path, the reply stays raw.
     */
    @DELETE("api/v1/listening_plans/{id}/subscription")
    fun unSubscribeFromListeningPlan(@Path("id") planId: Long): DwellCall<ResponseBody>

    /**
     * Parses as ListeningPlanSubscriptionRemote, like subscribeToListeningPlan.
     */
    @POST("api/v1/listening_plans/{id}/subscription/restart")
    fun restartListeningPlanSubscription(@Path("id") planId: Long): DwellCall<ListeningPlanSubscriptionRemote>

    /**
     * Completion is addressed by day id but answers with the plan subscription.
     */
    @POST("api/v1/listening_plan_days/{id}/completion")
    fun completedListeningPlanDay(@Path("id") dayId: Long): DwellCall<ListeningPlanSubscriptionRemote>

    /**
     * DELETE on the same completion path; it parses as the same subscription type.
     */
    @DELETE("api/v1/listening_plan_days/{id}/completion")
    fun unCompletedListeningPlanDay(@Path("id") dayId: Long): DwellCall<ListeningPlanSubscriptionRemote>

    /**
     * Each hashtag becomes its own hashtags[] parameter; an empty list sends none.
     */
    @GET("api/v1/onboarding_plans")
    fun fetchOnboardingPlans(@Query("hashtags[]") hashtags: List<String>): DwellCall<OnBoardingPlansResponse>

    // Audiobooks
    @GET("api/v1/audiobooks/{id}")
    fun getAudioBook(@Path("id") bookId: Long): DwellCall<AudioBook>

    /**
     * Reads one section by its own id, not through its book.
     */
    @GET("api/v1/audiobook_sections/{id}")
    fun getAudioBookSection(@Path("id") sectionId: Long): DwellCall<AudioBookSection>

    /**
     * Same path as getAudioBookSectionsPaginated, without sort_by.
     */
    @GET("api/v1/audiobooks/{id}/sections")
    fun getAllAudioBookSections(
        @Path("id") bookId: Long,
        @Query("limit") limit: Int,
        @Query("after") cursor: String?
    ): DwellCall<AudioBookSectionsResponse>

    /**
     * A null sortBy sends no sort_by parameter, the same request as getAllAudioBookSections.
     */
    @GET("api/v1/audiobooks/{id}/sections")
    fun getAudioBookSectionsPaginated(
        @Path("id") bookId: Long,
        @Query("limit") limit: Int,
        @Query("after") cursor: String?,
        @Query("sort_by") sortBy: String?
    ): DwellCall<AudioBookSectionsResponse>

    /**
     * The section text comes back unparsed.
     */
    @GET("api/v1/audiobook_sections/{id}/text")
    fun getAllAudioBookSectionText(@Path("id") audioBookSectionId: Long): DwellCall<ResponseBody>

    // Scripture and tracks
    @GET("api/v1/scripture_books")
    fun getScriptureBooks(@Query("limit") perPage: Int, @Query("after") pageCursor: String?): DwellCall<ScriptureBooksResponse>

    /**
     * The book id here is an Int, while the other id paths take a Long or a String.
     */
    @GET("api/v1/scripture_books/{id}/chapters")
    fun getScriptureBookChapters(
        @Path("id") bookId: Int,
        @Query("limit") perPage: Int,
        @Query("after") cursor: String?
    ): DwellCall<ScriptureBookChaptersResponse>

    /**
     * Parses into the same AudioTrackEntity type the local database uses.
     */
    @GET("api/v1/audio_tracks/{id}")
    fun getAudioTrack(@Path("id") id: Long): DwellCall<AudioTrackEntity>

    /**
     * The reference string is URL-encoded as a query value.
     */
    @GET("api/v1/audio_tracks/scripture")
    fun fetchScripture(@Query("reference") scripture: String): DwellCall<AudioTrackEntity>

    /**
     * The caller builds the body; the answer parses as a list of MigrationResponse.
     */
    @POST("api/v1/legacy_container_migrations")
    fun migrateLegacyContainers(@Body body: RequestBody): DwellCall<List<MigrationResponse>>

    /**
     * Takes a full URL from the caller and parses the answer as a JSON list.
     */
    @GET
    fun fetchHlsChapters(@Url url: String): DwellCall<List<ChapterData>>

    /**
     * Like fetchHlsChapters, the URL comes whole from the caller.
     */
    @GET
    fun fetchScriptureVerses(@Url url: String): DwellCall<List<ReadAlongResponse>>

    @Streaming
    @GET
    fun downloadUsx(@Url url: String): DwellCall<ResponseBody>

    /**
     * The answer is a bare list, with no paging wrapper.
     */
    @GET("api/v1/music_albums")
    fun fetchMusicAlbums(): DwellCall<List<MusicAlbum>>

    /**
     * Reads one figure by its numeric id.
     */
    @GET("api/v1/biblical_figures/{id}")
    fun getBiblicalGigure(@Path("id") figureId: Long): DwellCall<BiblicalFigureRemote>

    // Translations and voices
    @GET("api/v1/translations")
    fun fetchNewTranslations(): DwellCall<DwellTranslationResponse>

    /**
     * Parses as VoiceoverArtistInfoResponse.
     */
    @GET("api/v1/voiceover_artists")
    fun fetchAvailableVAInfo(): DwellCall<VoiceoverArtistInfoResponse>

    /**
     * POST and DELETE on the enablement sub-path turn an artist on and off; both replies stay raw.
     */
    @POST("api/v1/voiceover_artists/{id}/enablement")
    fun enableVA(@Path("id") vaId: Long): DwellCall<ResponseBody>

    /**
     * Same path as enableVA, with DELETE.
     */
    @DELETE("api/v1/voiceover_artists/{id}/enablement")
    fun disableVA(@Path("id") vaId: Long): DwellCall<ResponseBody>

    // Devotionals
    @GET("api/v1/devotional_plans")
    fun fetchDevotionalPlans(@Query("after") pagingCursor: String?, @Query("since") since: Long): DwellCall<DevotionPlansResponse>

    /**
     * since is always sent as a number, while a null cursor is left out.
     */
    @GET("api/v1/devotional_entries")
    fun fetchDevotionalEntries(@Query("after") pagingCursor: String?, @Query("since") since: Long): DwellCall<DevotionEntriesResponse>

    /**
     * Reads one plan by id, outside the paged list.
     */
    @GET("api/v1/devotional_plans/{id}")
    fun fetchDevotionalPlan(@Path("id") itemId: Long): DwellCall<DevotionPlanRemote>

    /**
     * Reads one entry by id, outside the paged list.
     */
    @GET("api/v1/devotional_entries/{id}")
    fun fetchDevotionalEntry(@Path("id") itemId: Long): DwellCall<DevotionEntryRemote>

    // User playlists
    @GET("api/v1/user_playlists")
    fun getUserPlaylists(
        @Query("limit") limit: Int,
        @Query("after") after: String?,
        @Query("before") before: String?
    ): DwellCall<UserPlaylistsResponse>

    /**
     * The playlist id is a String here and in getUserPlaylistItems, while the write calls take a
     * Long.
     */
    @GET("api/v1/user_playlists/{id}")
    fun getUserPlaylist(@Path("id") playlistId: String): DwellCall<UserPlaylistRemote>

    /**
     * Items of one playlist, paged by limit and optional cursors.
     */
    @GET("api/v1/user_playlists/{id}/items")
    fun getUserPlaylistItems(
        @Path("id") playlistId: String,
        @Query("limit") limit: Int,
        @Query("after") after: String?,
        @Query("before") before: String?
    ): DwellCall<UserPlaylistItemsResponse>

    /**
     * The title body is serialized as JSON; the answer parses as the new playlist.
     */
    @POST("api/v1/user_playlists")
    fun createPlaylist(@Body body: CreatePlaylistWithTitle): DwellCall<UserPlaylistRemote>

    /**
     * Reuses the create body type to send the new title.
     */
    @PATCH("api/v1/user_playlists/{id}")
    fun renamePlaylist(@Path("id") playlistId: Long, @Body body: CreatePlaylistWithTitle): DwellCall<UserPlaylistRemote>

    /**
     * The reply stays raw.
     */
    @DELETE("api/v1/user_playlists/{id}")
    fun deletePlaylist(@Path("id") playlistId: Long): DwellCall<ResponseBody>

    /**
     * Adds an item under the playlist; the answer parses as the created item.
     */
    @POST("api/v1/user_playlists/{id}/items")
    fun addUserPlaylistItem(@Path("id") playlistId: Long, @Body body: UserPlaylistItemBody): DwellCall<UserPlaylistItemRemote>

    /**
     * Items are deleted by their own id under user_playlist_items, not under the playlist.
     */
    @DELETE("api/v1/user_playlist_items/{id}")
    fun deleteUserPlaylistItem(@Path("id") itemId: Long): DwellCall<ResponseBody>

    /**
     * PATCH on the items collection with an order body; the reply stays raw.
     */
    @PATCH("api/v1/user_playlists/{id}/items")
    fun updateUserPlaylistItems(@Path("id") playlistId: Long, @Body body: UpdateUserPlaylistItemsOrderBody): DwellCall<ResponseBody>

    /**
     * POST and DELETE on the library sub-path; both replies stay raw.
     */
    @POST("api/v1/user_playlists/{id}/library")
    fun addToLibrary(@Path("id") playlistId: Long): DwellCall<ResponseBody>

    /**
     * Same path as addToLibrary, with DELETE.
     */
    @DELETE("api/v1/user_playlists/{id}/library")
    fun removeFromToLibrary(@Path("id") playlistId: Long): DwellCall<ResponseBody>

    /**
     * POST and DELETE on share_link both parse as the playlist.
     */
    @POST("api/v1/user_playlists/{id}/share_link")
    fun createPlaylistShareLink(@Path("id") playlistId: Long): DwellCall<UserPlaylistRemote>

    /**
     * Same path as createPlaylistShareLink, with DELETE.
     */
    @DELETE("api/v1/user_playlists/{id}/share_link")
    fun deletePlaylistShareLink(@Path("id") playlistId: Long): DwellCall<UserPlaylistRemote>

    /**
     * The caller builds the body; the answer parses as SharedItem.
     */
    @POST("api/v1/shared_items")
    fun share(@Body body: RequestBody): DwellCall<SharedItem>

    // Reminders
    /** Its callers pass the page size, the next-page cursor and the previous-page cursor under these names. */
    @GET("api/v1/reminders")
    fun getRemindersPaginatedList(
        @Query("limit") page: Int?,
        @Query("after") includes: String?,
        @Query("before") categoryPrimaryKeys: String?
    ): DwellCall<RemindersPaginatedResponse>

    /** As getRemindersPaginatedList, for one content item: its callers pass the content id and type first. */
    @GET("api/v1/reminders")
    fun getRemindersPaginatedListFor(
        @Query("content_id") userId: Long,
        @Query("content_type") accessToken: String?,
        @Query("limit") page: Int?,
        @Query("after") includes: String?,
        @Query("before") categoryPrimaryKeys: String?
    ): DwellCall<RemindersPaginatedResponse>

    /**
     * The caller builds the body; the answer parses as the created reminder.
     */
    @POST("api/v1/reminders")
    fun createReminder(@Body body: RequestBody): DwellCall<ReminderRemote>

    /**
     * PATCH addressed by reminder id, with a caller-built body.
     */
    @PATCH("api/v1/reminders/{id}")
    fun updateReminder(@Path("id") reminderId: Long, @Body body: RequestBody): DwellCall<ReminderRemote>

    /**
     * The reply stays raw.
     */
    @DELETE("api/v1/reminders/{id}")
    fun deleteReminder(@Path("id") id: Long): DwellCall<ResponseBody>

    // Announcements, popups, what's new
    @GET("api/v1/announcements")
    fun getAnnouncements(
        @Query("limit") pageSize: Int,
        @Query("after") after: String?,
        @Query("before") before: String?
    ): DwellCall<AnnouncmentsListResponse>

    /**
     * The announcement id is a String, unlike the Long ids elsewhere.
     */
    @GET("api/v1/announcements/{id}")
    fun getAnnouncement(@Path("id") id: String): DwellCall<AnnouncementRemote>

    /**
     * A bare list, with no paging.
     */
    @GET("api/v1/announcement_categories")
    fun getAnnouncementsCategories(): DwellCall<List<AnnouncementCategoryRemote>>

    /**
     * POST and DELETE on the category's enablement path; both replies stay raw.
     */
    @POST("api/v1/announcement_categories/{id}/enablement")
    fun enableAnnouncementCategory(@Path("id") categoryId: Long): DwellCall<ResponseBody>

    /**
     * Same path as enableAnnouncementCategory, with DELETE.
     */
    @DELETE("api/v1/announcement_categories/{id}/enablement")
    fun disableAnnouncementCategory(@Path("id") categoryId: Long): DwellCall<ResponseBody>

    /**
     * A POST with no body; the answer parses as the profile type.
     */
    @POST("api/v1/announcements/viewed")
    fun markAnnouncementsAsViewed(): DwellCall<DwellUserRemote>

    /**
     * Same PATCH path as updateUserName, with a different body type.
     */
    @PATCH("api/v1/me/profile")
    fun setShowUnreadAnnouncementsBadge(@Body body: ShowUnreadAnnouncmentBadgeBody): DwellCall<DwellUserRemote>

    /**
     * Platform and version are each URL-encoded into their own path segment.
     */
    @GET("api/v1/release_announcements/{platform}/{version}")
    fun getAppReleaseAnnouncements(@Path("platform") platform: String, @Path("version") version: String): DwellCall<ReleaseAnnouncementRemote>

    /**
     * Looks a popup up by placement under its own sub-path; getPopUpMessageBySlug looks one up by
     * slug.
     */
    @GET("api/v1/popup_messages/placement/{placement}")
    fun getPopUpMessageByPlacement(@Path("placement") placement: String): DwellCall<PopupMessageRemote>

    /**
     * The slug is URL-encoded into the path.
     */
    @GET("api/v1/popup_messages/{slug}")
    fun getPopUpMessageBySlug(@Path("slug") slug: String): DwellCall<PopupMessageRemote>

    // Search
    @GET("api/v1/search/suggestions")
    fun getSearchAutocompleteResults(
        @Query("query") query: String,
        @Query("include_track_category") includeTrackCategory: Boolean
    ): DwellCall<SuggestionsResponse>

    /**
     * Overloads the suggestions method by parameter list but calls the results path and parses a
     * list; a null types list sends no types[] parameter.
     */
    @GET("api/v1/search/results")
    fun getSearchAutocompleteResults(
        @Query("query") query: String,
        @Query("types[]") types: List<String>?,
        @Query("category") category: String,
        @Query("include_track_category") includeTrackCategory: Boolean
    ): DwellCall<List<SearchOpenableItemDataModel>>

    /**
     * Takes no input and parses the same SuggestionsResponse type as the typed query.
     */
    @GET("api/v1/search/predefined_suggestions")
    fun getPredefinedSuggestions(): DwellCall<SuggestionsResponse>

    /**
     * A null types list sends no types[] parameter.
     */
    @GET("api/v1/search/categories")
    fun getSearchCategories(@Query("types[]") types: List<String>?): DwellCall<List<SearchCategory>>

    // Listening time
    @GET("api/v1/listening_times/summary")
    fun getLoggedListeningTimeSummary(): DwellCall<ListeningTimeSummary>

    /**
     * The caller builds the listening-time body; the reply stays raw.
     */
    @POST("api/v1/listening_times")
    fun logListeningTime(@Body body: RequestBody): DwellCall<ResponseBody>

    // Integrations
    @POST("api/v1/alexa/authorizations")
    fun authorizeAlexa(@Body body: AlexaAuthRequest): DwellCall<AlexaAuthorizeResponse>

    /**
     * The state string is sent as a query value.
     */
    @GET("api/v1/alexa/account_linking_urls")
    fun getAccountLinkingUrls(@Query("state") state: String): DwellCall<AlexaAccountLinkingUrlsResponse>

    /**
     * Parses to Unit, so nothing of the answer body is kept.
     */
    @POST("api/v1/alexa/account_link")
    fun createAccountLink(@Body body: AlexaAccountLinkRequest): DwellCall<Unit>

    /**
     * DELETE on the same account_link path; the reply stays raw.
     */
    @DELETE("api/v1/alexa/account_link")
    fun deleteAccountLink(): DwellCall<ResponseBody>

    /**
     * Takes no parameters; the answer parses as PodcastsResponse.
     */
    @GET("api/v1/podcasts")
    fun getPodcasts(): DwellCall<PodcastsResponse>

    /**
     * A POST to the podcast's subscription sub-path; the answer parses as
     * PodcastSubscriptionResponse.
     */
    @POST("api/v1/podcasts/{id}/subscription")
    fun getPodcastSubscription(@Path("id") podcastId: Long): DwellCall<PodcastSubscriptionResponse>
}
