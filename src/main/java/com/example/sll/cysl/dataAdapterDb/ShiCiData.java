/*
 * Returns one column for every row of either the gelv table or the cipai table in shici.db, in
 * query order.
 */
package com.example.sll.cysl.dataAdapterDb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ShiCiData {

    public static String[] shiciStrArray(int column,int shici){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/shici.db",null);
        String cipaigelv;
        int num;
        // Only 0 selects gelv; any other value, such as 2, selects cipai. An empty table gives an
        // empty array.
        if(shici==0){
            cipaigelv="gelv";
        }else{
            cipaigelv="cipai";
        }
        Cursor cursor = db.query(cipaigelv, null,null,null, null,null,null);
        num = cursor.getCount();
        String[] cipainame = new String[num];
        if (cursor.moveToFirst()) {
            for (int i = 0; i < num; i++) {
                cursor.moveToPosition(i);
                cipainame[i]=cursor.getString(column);
            }
        }
        cursor.close();
        db.close();
        return cipainame;
    }
}
