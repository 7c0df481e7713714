/*
 * Stores calculations in a table named history inside history.db, through one helper instance
 * built on the application context. addHistory writes a model's type, expression and result.
 * getHistory reads them all back as new HistoryModel objects in id order, which is insertion order
 * because id is AUTOINCREMENT.
 */
package com.renralin.appsol.voicecalculator.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The history table, one row per saved calculation, oldest first.
 */
public class SQLiteManager extends SQLiteOpenHelper {
    private static SQLiteManager instance;

    private SQLiteManager(Context context) {
        super(context, "history.db", null, 1);
    }

    public static synchronized SQLiteManager getInstance(Context context) {
        if (instance == null) {
            instance = new SQLiteManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. The id column is never read back and
        // serves only for ordering.
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, expression TEXT, result TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The result is stored with a leading "=", which the calculators remove when they reopen it.
     */
    public void addHistory(HistoryModel model) {
        ContentValues values = new ContentValues();
        values.put("type", model.get_type());
        values.put("expression", model.get_expression());
        // A result of "5" is therefore saved, and later read back by getHistory, as "=5".
        values.put("result", "=" + model.get_result());
        getWritableDatabase().insert("history", null, values);
    }

    public List<HistoryModel> getHistory() {
        List<HistoryModel> history = new ArrayList<>();
        // try-with-resources closes the cursor even if building a model throws.
        try (Cursor cursor = getReadableDatabase().query("history", new String[]{"type", "expression", "result"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection above: 0 is type, 1 is expression and 2 is
                // result.
                history.add(new HistoryModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return history;
    }
}
