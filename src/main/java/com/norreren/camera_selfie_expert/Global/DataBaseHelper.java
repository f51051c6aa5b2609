/*
 * Stores pairs of image name and path in one SQLite table, created on first open and rebuilt when
 * the schema version passed to the constructor rises. Callers add, list, update and delete rows by
 * image name. getData hands back an open Cursor, while addData closes the database after its
 * insert.
 */
package com.norreren.camera_selfie_expert.Global;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static String DB_NAME = "CameraSelfieExpert";
    private static String TABLE_NAME = "SavedImage";
    private static String imageName = "imageName";
    private static String imagePath = "imagePath";

    public DataBaseHelper(Context context) {
        // Schema version 1; raising it makes onUpgrade run, which discards every saved row.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ( " + imageName + " TEXT, " + imagePath + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table, so all saved rows are lost on a version change, then rebuilds the empty
        // schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void addData(String imageName, String imagePath){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DataBaseHelper.imageName, imageName);
        cv.put(DataBaseHelper.imagePath, imagePath);

        db.insert(TABLE_NAME, null, cv);
        db.close();
    }

    public Cursor getData(){
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "SELECT * FROM " + TABLE_NAME;
        // The cursor is returned open; the caller owns it and must close it.
        Cursor cursor = db.rawQuery(sql, null);
        Log.d("getDataLog", sql);

        return cursor;
    }

    public void updateData(String imageName, String imagePath){
        SQLiteDatabase db = this.getWritableDatabase();

        // The name is both set and matched, so only the path really changes; no column is unique,
        // so every row sharing that name is updated.
        String sql = "UPDATE " + TABLE_NAME + " SET " +
                DataBaseHelper.imageName + " = ?" +
                ", " + DataBaseHelper.imagePath + " = ?" +
                " WHERE " + DataBaseHelper.imageName + " = ?";
        db.execSQL(sql, new Object[]{imageName, imagePath, imageName});
        Log.d("updateDataLog", sql);
    }

    public void deleteData(String imageName){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with this name, duplicates included; an unknown name leaves the table
        // unchanged.
        db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE " + DataBaseHelper.imageName + " = ?", new Object[]{imageName});
    }

    public boolean isDataBaseCreated(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        // moveToFirst is false on an empty table, so this reports whether any row exists, not
        // whether the table was created.
        boolean hasRows = c.moveToFirst();
        c.close();
        return hasRows;
    }
}
