/*
 * Reads every row of the break_records table from the local SQLite file app_database.db. It
 * returns the rows to JavaScript as an array of maps with camelCase keys. The database is opened
 * read-only and closed in finally, so the file itself is not written. A missing file resolves to
 * an empty array instead of rejecting. Any failure while opening or querying rejects the promise
 * with E_DB_ERROR.
 */
package com.braberia.Shure

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RecordMigrationModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "RecordMigrationModule"
    }

    @ReactMethod
    fun extractOldRecords(promise: Promise) {
        val dbName = "app_database.db"
        // getDatabasePath only builds the path inside the app's databases directory, so the file's
        // existence is checked separately.
        val dbFile = reactApplicationContext.getDatabasePath(dbName)
        
        if (!dbFile.exists()) {
            promise.resolve(Arguments.createArray())
            return
        }

        var db: SQLiteDatabase? = null
        try {
            db = SQLiteDatabase.openDatabase(dbFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
            // The query names all eleven columns. If the table lacks any of them, SQLite raises an
            // error while preparing the query, and the promise is rejected.
            val cursor: Cursor = db.rawQuery("SELECT id, level, date, mode, time, second, error_clicks, avg_correct_speed, grade, fastest_click_time, slowest_click_time FROM break_records", null)
            
            val array = Arguments.createArray()
            // moveToFirst returns false on an empty table, so an empty array is resolved.
            if (cursor.moveToFirst()) {
                do {
                    val map = Arguments.createMap()
                    // getColumnIndex returns -1 for a column that is not in the result. The
                    // matching put below is then skipped, and that key is absent from the row's
                    // map.
                    val idIdx = cursor.getColumnIndex("id")
                    val levelIdx = cursor.getColumnIndex("level")
                    val dateIdx = cursor.getColumnIndex("date")
                    val modeIdx = cursor.getColumnIndex("mode")
                    val timeIdx = cursor.getColumnIndex("time")
                    val secondIdx = cursor.getColumnIndex("second")
                    val errorClicksIdx = cursor.getColumnIndex("error_clicks")
                    val avgCorrectSpeedIdx = cursor.getColumnIndex("avg_correct_speed")
                    val gradeIdx = cursor.getColumnIndex("grade")
                    val fastestIdx = cursor.getColumnIndex("fastest_click_time")
                    val slowestIdx = cursor.getColumnIndex("slowest_click_time")

                    // Snake-case columns become camelCase keys, for example error_clicks becomes
                    // errorClicks. id, second and errorClicks are read as ints, avgCorrectSpeed
                    // and the two click times as doubles, and the rest as strings.
                    if (idIdx != -1) map.putInt("id", cursor.getInt(idIdx))
                    if (levelIdx != -1) map.putString("level", cursor.getString(levelIdx))
                    if (dateIdx != -1) map.putString("date", cursor.getString(dateIdx))
                    if (modeIdx != -1) map.putString("mode", cursor.getString(modeIdx))
                    if (timeIdx != -1) map.putString("time", cursor.getString(timeIdx))
                    if (secondIdx != -1) map.putInt("second", cursor.getInt(secondIdx))
                    if (errorClicksIdx != -1) map.putInt("errorClicks", cursor.getInt(errorClicksIdx))
                    if (avgCorrectSpeedIdx != -1) map.putDouble("avgCorrectSpeed", cursor.getDouble(avgCorrectSpeedIdx))
                    if (gradeIdx != -1) map.putString("grade", cursor.getString(gradeIdx))
                    if (fastestIdx != -1) map.putDouble("fastestClickTime", cursor.getDouble(fastestIdx))
                    if (slowestIdx != -1) map.putDouble("slowestClickTime", cursor.getDouble(slowestIdx))
                    array.pushMap(map)
                } while (cursor.moveToNext())
            }
            cursor.close()
            promise.resolve(array)
        } catch (e: Exception) {
            promise.reject("E_DB_ERROR", e.message)
        } finally {
            // This runs on success and on failure, so the read-only handle is closed even when the
            // query throws.
            db?.close()
        }
    }
}
