/*
 * Opens the app's Room database once per process. On first use, the database file is seeded from a
 * preloaded raw resource, and Room then applies the migrations from Migrations.allMigrations().
 * shared() creates the single provider under a lock. The constructor builds the database
 * immediately, so the file copy and the Room builder run on whichever thread calls first.
 */
package com.peltara.dwell.data.databases

import android.content.Context
import androidx.room.Room
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.app_database_migrations.Migrations
import java.io.FileOutputStream
import java.io.IOException

class DwellDataBaseProvider(context: Context) {

    val dwellDataBase: DwellDataBase = getDatabase(context)

    // Copies the preloaded database from raw resources if no database file exists yet.
    private fun copyDatabase(context: Context, databaseName: String) {
        val dbFile = context.getDatabasePath(databaseName)
        // An existing file is never overwritten, so the copy happens only when no database file is
        // present yet.
        if (dbFile.exists()) {
            return
        }
        // The databases directory may not exist yet, and FileOutputStream needs it before it can
        // create the file.
        dbFile.parentFile.mkdirs()
        try {
            val inputStream = context.resources.openRawResource(R.raw.dwell_database_preloaded)
            val outputStream = FileOutputStream(dbFile)

            var length: Int
            val buffer = ByteArray(8192)
            // read returns -1 at end of stream, so the loop stops once no bytes are returned.
            while (inputStream.read(buffer, 0, buffer.size).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }

            outputStream.flush()
            outputStream.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            // Removing the partial file keeps a truncated copy from being opened, and Room then
            // creates the database itself.
            dbFile.delete()
        }
    }

    private fun getDatabase(context: Context): DwellDataBase {
        // The copy must happen before the build, under the same name "dwell_database", so Room
        // opens the seeded file.
        copyDatabase(context, "dwell_database")
        return Room.databaseBuilder(
            context, DwellDataBase::class.java, "dwell_database"
        )
            .addMigrations(*Migrations.allMigrations().toTypedArray())
            .fallbackToDestructiveMigration()
            .build()
    }

    companion object {
        @Volatile
        private var INSTANCE: DwellDataBaseProvider? = null

        fun shared(context: Context): DwellDataBaseProvider {
            // The volatile read is the fast path. The second check inside synchronized stops two
            // racing threads from both constructing a provider. Later calls ignore the context
            // they pass in.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DwellDataBaseProvider(context).also { INSTANCE = it }
            }
        }
    }

}
