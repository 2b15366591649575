/*
 * Singleton that holds the user's subscription and sample-content state and decides whether a
 * piece of content is unlocked. Each isUnLocked overload wraps its input in a BaseSource and falls
 * through to the DwellSource version. That version checks the repository subscription first, then
 * the item's own sample flag, then the sample id list for its source type. subscriptionState is
 * written by UserSubscriptionListener, and the voice-artist fields are filled only when
 * loadVoicePrefsFromDb is called.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs

import androidx.compose.runtime.mutableStateOf

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

import java.util.concurrent.CopyOnWriteArrayList

import org.koin.core.component.KoinComponent

object UserState: KoinComponent {
/**
 * Resolved on first use, so the repository is not touched until a check needs it.
 */
val userRepo by lazy { DwellUserRepo.shared() }
    val subscriptionState = mutableStateOf(false)
    /**
     * Copy-on-write lists allow contains checks to run while other threads write to them.
     */
    var samplePlaylistIds = CopyOnWriteArrayList<Long>()
    var sampleLPIds = CopyOnWriteArrayList<Long>()
    var sampleAudioTracksIds = CopyOnWriteArrayList<Long>()
    var enabledVAs: List<Long> = listOf()
    var showApocrypha = false
    var availableVAs: List<Long> = listOf()

    fun hasSubscription(): Boolean {
        return userRepo.hasActiveSubscription()
    }
    fun isOnTrial(): Boolean {

        return userRepo.hasActiveSubscription()
    }
    fun isLifeTime(): Boolean {

        return userRepo.isLifeTime()
    }
    fun isPaidUser(): Boolean {

        return userRepo.isPaidUser()
    }
    fun isLoggedIn(): Boolean {

        return userRepo.isUserLoggedIn()
    }

    fun isUnLocked(playableEntity: PlayableItemInfoEntity): Boolean {
        return isUnLocked(BaseSource(playableEntity))
    }
    fun isUnLocked(sectionItem: AppPageSectionItemEntity): Boolean {
        return isUnLocked(BaseSource(sectionItem))
    }
    fun isUnLocked(playableItem: PlayableItem): Boolean {
        return isUnLocked(BaseSource(playableItem))
    }
    fun isUnLocked(model: ActivePlanDataModel): Boolean {
        // The plan id is tagged as ListeningPlan, so it is looked up in sampleLPIds.
        return isUnLocked(BaseSource(model.planId, SourceType.ListeningPlan.value, model.availableForSamplePlanUsers))
    }
    fun isUnLocked(pmodel: AudioTracksContainer?): Boolean {
        // A null container goes to isUnLocked(false), so it counts as unlocked only with a
        // subscription.
        return pmodel?.let {
            isUnLocked(BaseSource(pmodel))
        } ?: isUnLocked(unlocked = false)
    }

    fun isUnLocked(model: UpNextDataModel): Boolean {
        return isUnLocked(BaseSource(model.contentIdentifier().id, model.contentIdentifier().type.value, model.availableForSamplePlanUsers()))
    }
    /**
     * A true input returns at once, and a false one defers to the subscription check.
     */
    fun isUnLocked(unlocked:Boolean):Boolean{
        if(unlocked){
            return unlocked
        }
        return (hasSubscription())
    }
    fun isUnLocked(source: DwellSource): Boolean {
        if(hasSubscription() || source.availableForSamplePlanUsers){
        return true
    }
        // Example: for a Playlist with id 42 and no subscription, the result is true only if
        // samplePlaylistIds contains 42. ScriptureBook and other types reuse
        // availableForSamplePlanUsers, which is always false at this point because a true flag
        // already returned above.
        val isOnSample = if(source.sourceObjectType ==SourceType.Playlist.value)
        samplePlaylistIds.contains(source.sourceObjectId)
    else
        if(source.sourceObjectType ==SourceType.ListeningPlan.value)
            sampleLPIds.contains(source.sourceObjectId)

            else{
                if(source.sourceObjectType ==SourceType.ScriptureBook.value){
                    source.availableForSamplePlanUsers
                }else{
                    if(source.sourceObjectType == SourceType.AudioTrack.value){
                        sampleAudioTracksIds.contains(source.sourceObjectId)
                    }else{
                        source.availableForSamplePlanUsers
                    }
                }
            }

    return isOnSample }
    fun loadVoicePrefsFromDb(){
        val db = DependencyProvider.dwellDataBase()
        // With no current user row, all three voice fields keep their previous values.
        db.dwellUsersDao().currentUser()?.let {
            enabledVAs = it.enabledVoiceoverArtistIds
            showApocrypha = it.showApocrypha
            availableVAs = db.voiceArtistsInfoDao().findAll().map {
                it.id
            }
        }
    }
}
