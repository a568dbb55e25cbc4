/*
 * Reads and writes the people table in userdata.db, using only one row of it. Each call opens the
 * database by path and closes it before returning.
 */
package com.example.sll.cysl.dataAdapterDb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PeopleData {
    // 人的数据库读取操作
    public static String PeopeleRead(int column){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/userdata.db",null);
        Cursor cursor = db.query("people", null,null,null, null,null,null);
        // Always reads the first row in query order; column is a raw cursor column index.
        cursor.moveToPosition(0);
        String name = cursor.getString(column);
        cursor.close();
        db.close();
        return name;
    }
    //    人的数据库写入操作
    public static void PeopleZhiUpData(int column,String value){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/userdata.db",null);
        Cursor cursor = db.query("people", null,null,null, null,null,null);
        String columnname = null;
        // 1 maps to name and 2 maps to geyan. Any other value leaves the column name null.
        if(column == 1){
            columnname = "name";
        }else if(column == 2){
            columnname = "geyan";
        }
        ContentValues values = new ContentValues();
        String whereClause = "id=?";
        values.put(columnname, value);
        // This writes the row whose id is 0, while the read uses the first cursor row. The two
        // touch the same row only while that first row has id 0.
        db.update("people",values, whereClause, new String[]{String.valueOf(0)});
        cursor.close();
        db.close();
    }
}
