package com.peltara.dwell

import android.content.Context
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowServiceManager

/**
 * The host's device has no system credential service (android.credentials.CredentialManager), as devices before
 * Android 14 have none: Robolectric's takes androidx.credentials' requests and never answers. So androidx.credentials
 * turns to the provider that the manifest registers, the Google sign-in stand-in of stubs/signin. Robolectric runs
 * this before each test (found through META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin).
 */
class DeviceWithoutCredentialService : TestEnvironmentLifecyclePlugin {
    /**
     * The plugin is global, so every test in the run sees no system credential service, not just
     * the sign-in tests.
     */
    override fun onSetupApplicationState() = ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
}
