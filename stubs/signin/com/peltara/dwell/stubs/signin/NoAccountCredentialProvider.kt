// Stand-in for the Google sign-in credential provider (Play services' one can't be had here): own
// code written from the app's calls. The app's manifest registers it as Play services registers
// theirs: a service entry (NoAccountCredentialProviderHolder) whose meta-data
// androidx.credentials.CREDENTIAL_PROVIDER_KEY names this class. androidx.credentials' CredentialManager
// turns to it only when the system has no credential service (android.credentials.CredentialManager,
// since Android 14); Robolectric's one never answers, so the tests' host takes it away
// (src/test/.../DeviceWithoutCredentialService). It answers as a device with no Google account: there
// is no credential to get and none can be saved.
package com.peltara.dwell.stubs.signin

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.os.IBinder
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import java.util.concurrent.Executor

class NoAccountCredentialProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    /**
     * Always true in this stub, unlike the Play services provider, which reports whether Play
     * services are usable on the device.
     */
    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        executor.execute { callback.onError(NoCredentialException("No Google account on this device")) }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        executor.execute { callback.onError(CreateCredentialNoCreateOptionException("No Google account on this device")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }
}

/** The manifest's service entry that carries the provider's name; nothing starts or binds it. */
class NoAccountCredentialProviderHolder : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
