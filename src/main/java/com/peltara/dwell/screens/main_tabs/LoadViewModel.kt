/*
 * Starts loading the app's components as soon as the view model is created and signals through a
 * single live event when they are ready. The provider hands over the database, and then a second
 * async block loads voice preferences and copies backup scripture data. It then asks the provider
 * for the audio queue manager, whose callback posts true. Screens either observe componentsStatus
 * or poll isReady.
 */
package com.peltara.dwell.screens.main_tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.di.IComponentProvider
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.runAsyncVS

class LoadViewModel(private val provider: IComponentProvider) : ViewModel() {

    private val componentsLiveData: SingleLiveEvent<Boolean?> = SingleLiveEvent<Boolean?>()

    init {
        loadData()
    }

    fun loadData() {
        runAsyncVS {
            provider.provideDwellDataBase {
                runAsyncVS {
                    loadUserSettings()
                    loadBackupData()
                    provider.provideAudioQueueManager {
                        componentsLiveData.postValue(true)
                    }
                }
            }
        }
    }

    fun componentsStatus(): LiveData<Boolean?> {
        return componentsLiveData
    }

    fun isReady(): Boolean {
        // The event holds null until the chain posts true, so this reads false before loading
        // ends.
        return componentsLiveData.value ?: false
    }

    suspend fun loadUserSettings() {
        UserState.loadVoicePrefsFromDb()
    }


    suspend fun loadBackupData() {
        // get all chapter books from publicDb and insert them into local DwellDataBase


        try {
            // Check how many ScriptureBooks we have in Dwell DataBase
            val localRoom = DependencyProvider.dwellDataBase()
            val scriptureBooksCount = localRoom.scriptureBooksDao().count()
            // Copies only when the local book table is short. A count of 0 or 83 triggers a full
            // copy of every backup chapter and book, while 84 or more skips it.
            if (scriptureBooksCount < 84) {
                val publicBooks = DependencyProvider.scriptureBooksDatabase()
                val backupBooks = publicBooks.scriptureBooksDao().findAll()
                val backupBooksCount = backupBooks.size

                val backUpChapters = publicBooks.scriptureChaptersDao().findAll()

                val backUpChaptersCount = backUpChapters.size
                localRoom.scriptureChaptersDao().insert(backUpChapters)
                // Books go in only after their chapters, so a failed chapter copy leaves the count
                // below 84 and the next start copies both again.
                localRoom.scriptureBooksDao().insert(backupBooks)
            }
        } catch (exception: Exception) {
            // Failures are printed and swallowed, so loadData still goes on to the audio queue
            // step and posts true.
            exception.message
            val error = RuntimeException("ScriptureChapterBookBackup")
            exception.printStackTrace()
        }
    }


    /*
    * Public
    */

    fun loadPlayerComponent(completion: () -> Unit) {
        provider.provideAudioQueueManager {
            completion()
        }
    }
}
