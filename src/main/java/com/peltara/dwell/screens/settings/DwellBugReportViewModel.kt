/*
 * Builds a prefilled bug-report email for the settings screen and passes it to the UI as an event.
 * generateReportBugIntent runs inside runAsync. It fills an IntentModel with a body template that
 * carries the current user's id, the recipient from reportBugEmail, a mailto URL and a log
 * attachment, then posts it to sendEmailIntent. The log builder and audioSettings are not created
 * until the first report asks for the attachment.
 */
package com.peltara.dwell.screens.settings

import android.net.Uri
import android.text.Html
import androidx.lifecycle.ViewModel

import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepo
import com.peltara.dwell.managers.media_player.providers.DwellAudioSettings
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.user_data_sync_manager.KeyedValuesRepo
import com.peltara.dwell.managers.user_data_sync_manager.KeyedValuesRepoImpl
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.data_formatters.DwellDataFormater

class DwellBugReportViewModel(
    private var userLocalRepo: UserLocalRepo,
    private var preferedVoiceRepo: PreferedVoiceRepo,
    private var preferedMusicRepo: PreferedMusicRepo,
    private val listeningTimeRepo: ListeningTimeRepo,
    private val formatter: DwellDataFormater
) : ViewModel() {

    /**
     * This is filled with postValue from inside the runAsync block, not from the caller's thread.
     */
    val sendEmailIntent = SingleLiveEvent<IntentModel>()
    val keyedValuesRepo: KeyedValuesRepo = KeyedValuesRepoImpl()
    val audioSettings: DwellAudioSettings by lazy { DwellAudioSettings() }
    /**
     * This is lazy, so the builder and the audioSettings it reads are only constructed when
     * buildLogAttachmentUri is first needed.
     */
    private val bugReportLogBuilder: BugReportLogBuilder by lazy {
        BugReportLogBuilder(
            userLocalRepo,
            preferedVoiceRepo,
            preferedMusicRepo,
            audioSettings
        )
    }

    private fun currentUser() = userLocalRepo.getUser()

    /**
     * The keyed value "bug_report_email" wins when it is non-null, with every double quote
     * stripped, so a stored "\"x\"" becomes x. A null value falls back to the built-in address.
     */
    private fun reportBugEmail(): String {
        keyedValuesRepo.getValueFor("bug_report_email")?.let {
            return it.replace("\"", "")
        }

        return "bugs@example-app.example"
    }

    private fun totalTime() = listeningTimeRepo.totalListeningTime().let {
        formatter.humamReadableTimeHHMM(it.toLong())
    }

    fun generateReportBugIntent() {
        runAsync {
            val model = IntentModel()

            // The blank lines leave room for the user to answer each question. Everything below
            // the dashed divider identifies the build and the current user's id.
            val feedback = "What Happened?" +
                    "\n\n\n\n" +
                    "What Should Have Happened?" +

                    "\n\n\n\n\n\n" +
                    "--------------------" +
                    "\nVersion name: 2026.8.2" +
                    "\nVersion code: 272" +
                    "\nUser ID: ${currentUser().id}"

            model.subject = "Bug Report"
            model.body = feedback
            model.isReportedBug = true
            model.email = reportBugEmail()

            val emailAddr = reportBugEmail()
            val subject = model.subject
            val body = Html.fromHtml(model.body)
            // The recipient, subject and body go into a single mailto URI as query parameters.
            // viewUrl separately points to the help page.
            model.sendUrl = "mailto:$emailAddr?subject=$subject&body=$body"
            model.viewUrl = "https://example-app.example/help"

            model.chooserTitle = "Send Bug Report to ${reportBugEmail()}"
            // Building the log attachment happens in the same background block. The field is
            // nullable, so the UI must handle a missing attachment.
            model.attachmentUri = bugReportLogBuilder.buildLogAttachmentUri()

            sendEmailIntent.postValue(model)
        }
    }

    /**
     * A mutable carrier for the UI. It starts with empty strings, false and a null attachment
     * until generateReportBugIntent sets each field.
     */
    class IntentModel {
        var isReportedBug: Boolean = false
        var body: String = ""
        var subject: String = ""
        var sendUrl: String = ""
        var viewUrl: String = ""
        var chooserTitle: String = ""
        var email: String = ""
        var attachmentUri: Uri? = null
    }
}
