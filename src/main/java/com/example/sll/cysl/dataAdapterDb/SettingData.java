/*
 * Reads and writes integer settings in the setword table of setting.db, which holds several rows
 * chosen by line. The read takes a raw cursor column index, while the write takes a 1-based code
 * that is mapped to a column name. Each call opens the database and closes it again.
 */
package com.example.sll.cysl.dataAdapterDb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SettingData {

    // 设置数据库读取操作
    public static int SetwordRead(int column,int line){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/setting.db",null);
        Cursor cursor = db.query("setword", null,null,null, null,null,null);
        // line is a query-order position here, but the update uses it as an id. The read and the
        // write reach the same row only while the row at position n has id n, for example position
        // 2 and id 2.
        cursor.moveToPosition(line);
        int value = cursor.getInt(column);
        cursor.close();
        db.close();
        return value;
    }
    //    设置数据库写入操作
    public static void SetwordUpData(int column,int value,int line){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/setting.db",null);
        Cursor cursor = db.query("setword", null,null,null, null,null,null);
        String columnname = null;
        // Codes 1 to 15 map to column names, and both 14 and 15 map to moshi. Any other code
        // leaves the column name null.
        if(column == 1){
            columnname = "textsize";
        }else if(column == 2){
            columnname = "textcolor";
        }else if(column ==3){
            columnname = "parapos";
        }else if(column == 4){
            columnname = "paraspac";
        }else if(column == 5){
            columnname = "layoutup";
        }else if(column == 6){
            columnname = "layoutdown";
        }else if(column == 7){
            columnname = "layoutleft";
        }else if(column == 8){
            columnname = "layoutright";
        }else if(column == 9){
            columnname = "layoutstep";
        }else if(column == 10){
            columnname = "beijingsrc";
        }else if(column == 11){
            columnname = "contentpeople";
        }else if(column == 12){
            columnname = "contenttime";
        }else if(column == 13){
            columnname = "contentyun";
        }else if(column == 14) {
            columnname = "moshi";
        }else if(column == 15){
            columnname = "moshi";
        }
        ContentValues values = new ContentValues();
        String whereClause = "id=?";
        values.put(columnname, value);
        db.update("setword",values, whereClause, new String[]{String.valueOf(line)});
        cursor.close();
        db.close();
    }


}
