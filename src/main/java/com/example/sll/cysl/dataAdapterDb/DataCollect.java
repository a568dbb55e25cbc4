/*
 * Reads and updates integer columns of any named table in collect.db. Each call opens the database
 * by path and closes it before returning, so no connection is kept between calls.
 */
package com.example.sll.cysl.dataAdapterDb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataCollect {

    //    收藏数据库读取列表
    public static int[] CollectReadList(String name,int list){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/collect.db", null);
        Cursor cursor = db.query(name, null, null, null, null, null, null);
        int num = cursor.getCount();
        // Holds one value per row, in the order the query returns them; an empty table gives an
        // empty array. list is a cursor column index.
        int[] coect = new int[num];
        if (cursor.moveToFirst()) {
            for (int i = 0; i < num; i++) {
                cursor.moveToPosition(i);
                coect[i] = cursor.getInt(list);
            }
        }
        cursor.close();
        db.close();
        return coect;
    }


//    收藏数据库修改
    public static void CollectUpData(String name,String column,int value ,int hang) {
    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/collect.db", null);
    Cursor cursor = db.query(name, null, null, null, null, null, null);
    ContentValues values = new ContentValues();
    String whereClause = "id=?";
    values.put(column, value);
    // hang is a 0-based row number and is turned into a 1-based id, so hang 0 updates the row
    // whose id is 1. Rows are expected to have ids 1, 2, 3 and so on, in order.
    db.update(name, values, whereClause, new String[]{String.valueOf(hang+1)});
    cursor.close();
    db.close();
    }

}
