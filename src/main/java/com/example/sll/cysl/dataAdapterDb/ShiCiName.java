/*
 * Returns a single cell from the cipai or gelv table in shici.db. Here only 1 selects cipai, while
 * ShiCiData treats every non-zero value as cipai, so the two agree only for 0 and 1.
 */
package com.example.sll.cysl.dataAdapterDb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ShiCiName {
    public static String shiciName(int column,int row,int shici){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/shici.db",null);
        String cipaigelv;
        if(shici==1){
            cipaigelv="cipai";
        }else{
            cipaigelv = "gelv";
        }
        Cursor cursor = db.query(cipaigelv, null,null,null, null,null,null);
        // row is a query-order position. An out-of-range row makes getString throw.
        cursor.moveToPosition(row);
        String name = cursor.getString(column);
        cursor.close();
        db.close();
        return name;
    }
}
