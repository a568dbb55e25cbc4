/*
 * Reads the writing table of userdata.db: the row count, one column for every row, or the text of
 * a single row. It also splits a stored text back into lines. JingTextRowNumX finds the newline
 * positions, and JingTextRow cuts the text between them. This reverses the newline joining done by
 * EditDataWriting.
 */
package com.example.sll.cysl.dataAdapterDb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class JingRead {

    public static int readnumpina() {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/userdata.db", null);
        Cursor cursor = db.query("writing", null, null, null, null, null, null);
        // Returns the number of rows in the writing table.
        int numpian = cursor.getCount();
        cursor.close();
        db.close();
        return numpian;
}

  //  数据来自这个函数
    public static int[] JingDataInt (int column) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/userdata.db",null );
        Cursor cursor = db.query("writing",null,null,null, null,null,null);
        int num = cursor.getCount();
        // Holds one value per row in query order, taken from cursor column index column; an empty
        // table gives an empty array.
        int[] jingdata = new int[num];
        if (cursor.moveToFirst()) {
            for (int i = 0; i < num; i++) {
                cursor.moveToPosition(i);
                jingdata[i] = cursor.getInt(column);
            }
        }
        cursor.close();
        db.close();
        return jingdata;
    }

    public static String[] JingDataString(int column) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/userdata.db",null);
        Cursor cursor = db.query("writing", null, null, null, null, null, null);
        int num = cursor.getCount();
        String[] jingdata = new String[num];
        if (cursor.moveToFirst()) {
            for (int i = 0; i < num; i++) {
                cursor.moveToPosition(i);
                jingdata[i] = cursor.getString(column);
            }
        }
        cursor.close();
        db.close();
        return jingdata;
    }

    public static String JingText(int row) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/userdata.db", null);
        Cursor cursor = db.query("writing", null, null, null, null, null, null);
        // row is a query-order position, and the text comes from column index 2. An out-of-range
        // row throws at getString.
        cursor.moveToPosition(row);
        String Text = cursor.getString(2);
        cursor.close();
        db.close();
        return Text;
    }

    /**
     * Line n is the text between newline n-1 and newline n. It is empty when the two are adjacent,
     * or when the text starts with a newline. Trace "ab\n\ncd\n" with mnum 3: the newline indices
     * are {2,3,6}, so n=0 gives "ab", n=1 gives "" because 3-2 is 1, and n=2 gives substring(4,6)
     * = "cd". Slots past the last newline are still 0, so their difference is not above 1 and
     * those lines come out empty.
     */
    public static String[] JingTextRow(int mnum,String str){

        int[] nnum = JingTextRowNumX(mnum,str);   //返回“\n”的索引号
        String[] mstr=new String[mnum];
        for (int n=0;n<mnum;n++){
            if (n==0&&nnum[n]==0){
                mstr[n]="";
            }else if(n>0&&(nnum[n]-nnum[n-1])<=1) {
                mstr[n]="";
            }else if(n==0){
                mstr[n]=str.substring(0,nnum[n]);
            }else{
                mstr[n]=str.substring(nnum[n-1]+1,nnum[n]);
            }
        }
        return mstr;
    }
    /**
     * Returns the indices of the first mnum newlines, and slots with no newline stay 0. For
     * "ab\n\ncd\n" this is {2, 3, 6}. Nothing is recorded when the last newline is at index 0, and
     * newlines past the first mnum are not read.
     */
    public static int[] JingTextRowNumX(int mnum,String str){

        int i=0;
        int j=0;
        int k=0;
        // When the text has no newline, this is -1, so the loop never runs and all slots stay 0.
        int strnumend = str.lastIndexOf("\n");
        int[] m=new int[mnum];
        if(strnumend!=0){

            // k is the index where the next newline would sit if it came right after the previous
            // one. Because i never passes strnumend here, indexOf always finds a newline and never
            // returns -1.
            while(i<=strnumend&&j<mnum){
                i = str.indexOf("\n",i);
                // This handles an adjacent newline that is not the last one. It records the
                // newline, then moves i and k to the next newline, so the next pass finds i equal
                // to k.
                if(i==k&&i<strnumend&&j<mnum){
                    m[j] = i;
                    i = str.indexOf("\n",(i+1));
                    k = i;
                    j++;
                }else if(i==k&&i==strnumend&&j<mnum){
                    m[j] = i;
                    i++;
                }else if(j<mnum){
                    m[j] = i;
                    k=i+1;
                    i++;
                    j++;
                }
            }
        }
        return m;
    }
}
