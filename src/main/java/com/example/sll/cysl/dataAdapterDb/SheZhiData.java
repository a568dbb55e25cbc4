/*
 * Reads and writes integer settings kept in the single row of the setting table in setting.db.
 * Each call opens the database by path and closes it again.
 */
package com.example.sll.cysl.dataAdapterDb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SheZhiData {

    // 设置数据库读取操作
    public static int SheZhiRead(int column){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/setting.db",null);
        Cursor cursor = db.query("setting", null,null,null, null,null,null);
        // Always reads the first row in query order, with column as a raw cursor index.
        cursor.moveToPosition(0);
        int value = cursor.getInt(column);
        cursor.close();
        db.close();
        return value;

    }
    //    设置数据库写入操作
    public static void SheZhiUpData(int column,int value){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/setting.db",null);
        Cursor cursor = db.query("setting", null,null,null, null,null,null);
        String columnname = null;
        // Codes 1 to 5 map to theme, typeface, yun, pingze and rhyme. Any other code leaves the
        // column name null.
        if(column == 1){
            columnname = "theme";
        }else if(column == 2){
            columnname = "typeface";
        }else if(column ==3){
            columnname = "yun";
        }else if(column == 4){
            columnname = "pingze";
        }else if(column == 5){
            columnname = "rhyme";
        }
        ContentValues values = new ContentValues();
        String whereClause = "id=?";
        values.put(columnname, value);
        // This always writes the row whose id is 0, which should be the row SheZhiRead reads
        // first.
        db.update("setting",values, whereClause, new String[]{String.valueOf(0)});
        cursor.close();
        db.close();
    }


}
