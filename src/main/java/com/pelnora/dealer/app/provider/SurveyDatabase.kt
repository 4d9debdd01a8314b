/*
 * Holds one Room database with the question and option tables and hands out its DAO.
 */
package com.pelnora.dealer.app.provider

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Question::class, Option::class], version = 1)
abstract class SurveyDatabase : RoomDatabase() {

    abstract val surveyDao: SurveyDao

    companion object {
        private var INSTANCE: SurveyDatabase? = null

        /**
         * Builds on first call from the application context, so no caller's Activity is retained;
         * later calls return the stored instance.
         */
        fun getInstance(context: Context): SurveyDatabase {
            if (INSTANCE == null) {
                synchronized(SurveyDatabase::class.java) {
                    INSTANCE = Room.databaseBuilder(context.applicationContext,
                        SurveyDatabase::class.java, "isimpel_survey").build()

                }
            }

            return INSTANCE!!
        }
    }

}
