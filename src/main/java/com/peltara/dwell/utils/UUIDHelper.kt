/*
 * Supplies two identifiers, each computed once per process and cached in a field guarded by
 * @Synchronized accessors. The analytics ID is a random UUID that is written to a file in the
 * app's files directory the first time it is needed and read back afterwards, so it persists
 * across launches. The device ID prefers the system ANDROID_ID and falls back to a similar
 * file-backed UUID under a separate file name. Read or write failures are rethrown as
 * RuntimeException.
 */
package com.peltara.dwell.utils

import android.content.Context
import android.provider.Settings
import com.peltara.dwell.DwellApplication
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.UUID

object UUIDHelper {

    private const val DEVICE_UUID = "DEVICE_UUID"
    private const val ANALITIC_UUID = "ANALITIC_UUID"

    @Throws(java.io.IOException::class)
    private fun readInstallationFile(installation: File): String {
        // Reads the whole file and decodes it with the platform default charset, matching the
        // toByteArray call used when writing.
        val f = RandomAccessFile(installation, "r")
        val bytes = ByteArray(f.length().toInt())
        f.readFully(bytes)
        f.close()
        return String(bytes)
    }

    @Throws(java.io.IOException::class)
    private fun writeInstallationFile(installation: File) {
        val out = FileOutputStream(installation)
        val id = UUID.randomUUID().toString()
        out.write(id.toByteArray())
        out.close()
    }

    // region analitic

    private var analiticUUID: String? = null

    fun analiticUUID(): String? = analiticUUID(DwellApplication.appContext)

    @Synchronized fun analiticUUID(context: Context): String? {
        if (analiticUUID == null) {
            val installation = File(context.filesDir, ANALITIC_UUID)
            try {
                // The file is created only if it is absent, so an existing ID is never replaced.
                if (!installation.exists()) writeInstallationFile(installation)
                analiticUUID = readInstallationFile(installation)
            } catch (e: Exception) {
                e.message
                throw RuntimeException(e)
            }
        }

        return analiticUUID
    }

    // endregion

    // region device id

    private var deviceUUID: String? = null

    fun deviceUUID(): String? {
        return deviceUUID(DwellApplication.appContext)
    }

    @Synchronized
    fun deviceUUID(context: Context): String? {
        if (deviceUUID == null) {
            // This is checked before the file fallback, so a usable Android ID wins and no
            // DEVICE_UUID file is created.
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (androidId != "") {
                deviceUUID = androidId
                return androidId
            }

            val installation = File(context.filesDir, DEVICE_UUID)
            try {
                if (!installation.exists()) writeInstallationFile(installation)
                deviceUUID = readInstallationFile(installation)
            } catch (e: Exception) {
                e.message
                throw RuntimeException(e)
            }
        }

        return deviceUUID
    }

    // endregion

    // Fixed device id for the test environment
    fun testDeviceUUID(): String {
        return "android_test_environment_device_uuid"
    }
}
