/*
 * Reads strings from tables in yuedu.db, either a whole column or a single cell. Each call opens
 * the database by path and closes it again before returning.
 */
package com.example.sll.cysl.dataAdapterDb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataYueDu {

    //    阅读数据库读取列表
    public static String[] YueDuReadList(String name,int list){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/yuedu.db", null);
        Cursor cursor = db.query(name, null, null, null, null, null, null);
        int num = cursor.getCount();
        // Holds one entry per row, in query order; list is the column index, and an empty table
        // gives an empty array.
        String[] cipainame = new String[num];
        if (cursor.moveToFirst()) {
            for (int i = 0; i < num; i++) {
                cursor.moveToPosition(i);
                cipainame[i] = cursor.getString(list);
            }
        }
        cursor.close();
        db.close();
        return cipainame;
    }

    //    阅读数据库读取单元格
    public static String YueDuCell(String biao,int column,int row){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/yuedu.db", null);
        Cursor cursor = db.query(biao, null, null, null, null, null, null);
        // row is a cursor position, not an id. When it is out of range, moveToPosition returns
        // false and the getString call after it throws.
        cursor.moveToPosition(row);
        String name = cursor.getString(column);
        cursor.close();
        db.close();
        return name;
    }

}
