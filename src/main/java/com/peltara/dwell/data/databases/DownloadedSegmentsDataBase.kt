/*
 * Declares the Room database and its factory; Room's builder instantiates
 * DownloadedSegmentsDataBase_Impl, and callers reach the table through downloadSegmentsDao.
 */
package com.peltara.dwell.data.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.peltara.dwell.data.databases.daos.DownloadSegmentsDao
import com.peltara.dwell.data.databases.models.v3.DownloadedSegment

/**
 * Reference counts of the HLS segments shared by offline downloads, kept apart from the app
 * database.
 */
@Database(entities = [DownloadedSegment::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class DownloadedSegmentsDataBase : RoomDatabase() {
    abstract fun downloadSegmentsDao(): DownloadSegmentsDao

    companion object {
        /**
         * Each call builds a new instance on the same file; a version change without a Migration
         * drops and recreates the table, losing stored counts, instead of failing.
         */
        fun build(context: Context): DownloadedSegmentsDataBase =
            Room.databaseBuilder(context, DownloadedSegmentsDataBase::class.java, "downloaded_segments_database")
                .fallbackToDestructiveMigration()
                .build()
    }
}
