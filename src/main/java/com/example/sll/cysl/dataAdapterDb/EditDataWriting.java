/*
 * Inserts, rewrites and deletes drafts in the writing table of userdata.db. Insert and update both
 * join the line array into one newline-separated text in the same way, and JingRead.JingTextRow
 * splits that text back into lines. Update and delete take a cursor position, read the id from
 * column 0 of that row, and then act on that id.
 */
package com.example.sll.cysl.dataAdapterDb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class EditDataWriting {

// 写诗数据库插入操作
      public static void DataInsert(int CiPaiLineNum,int nid,String[] Str,int shiciflg,String time,int yunbuindex) {
          SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/userdata.db",null);
          Cursor cursor = db.query("writing",null,null,null, null,null,null);
          String WritingStr = "";
          // Str must hold at least CiPaiLineNum entries, and Str[CiPaiLineNum] is never read.
          // Example with CiPaiLineNum 3 and Str {"a", null, "c"}: i=0 gives "a", i=1 gives "a\n",
          // i=2 gives "a\n\nc", and i=3 gives "a\n\nc\n". The text always holds CiPaiLineNum
          // newlines, and a null line becomes an empty line.
          for(int i=0;i<CiPaiLineNum+1;i++){
              if(i==0){
                  if(Str[i]!=null) {
                      WritingStr = Str[i];
                  }
              }else{
                  if(i==CiPaiLineNum){
                      WritingStr = WritingStr+"\n";
                  }else{
                      if(Str[i]!=null) {
                          WritingStr = WritingStr+"\n"+ Str[i];
                      }else{
                          WritingStr = WritingStr+"\n";
                      }
                  }
              }
          }
          ContentValues values = new ContentValues();
          // id is written as SQL NULL, not as a number chosen here.
          values.put("id", (byte[])null);
          values.put("shiciid",nid);
          values.put("shicitext",WritingStr);
          values.put("shiciflg",shiciflg);
          // A new draft starts with the same time for its update and create stamps.
          values.put("update_dt",time);
          values.put("create_dt",time);
          values.put("yunbu",yunbuindex);
          db.insert("writing",null,values);
          cursor.close();
          db.close();
      }

//    写诗的updata函数
    public static void DataUpData(int CiPaiLineNum,int WritingId,String[] Str,String time)
    {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/userdata.db",null);
        Cursor cursor = db.query("writing",null,null,null, null,null,null);
        // WritingId is a position in query order, not the stored id. An out-of-range position
        // makes getInt throw.
        cursor.moveToPosition(WritingId);
        int idnum = cursor.getInt(0);
        String WritingStr="";
        // This must match the joining in DataInsert, so that the newline positions JingTextRow
        // expects stay the same.
        for(int i=0;i<CiPaiLineNum+1;i++){
            if(i==0) {
                if(Str[i]!=null) {
                    WritingStr = Str[i];
                }
            }else{
                if(i==CiPaiLineNum){
                    WritingStr = WritingStr+"\n";
                }else{
                    if(Str[i]!=null) {
                        WritingStr = WritingStr+"\n"+ Str[i];
                    }else {
                        WritingStr = WritingStr + "\n";
                    }
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put("shicitext",WritingStr);
        values.put("update_dt",time);
        db.update("writing",values,"id=?",new String[]{String.valueOf(idnum)});
        cursor.close();
        db.close();
    }
//写诗的delete函数
    public static void DataDelete(int WritingId)
    {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/userdata.db",null);
        Cursor cursor = db.query("writing",null,null,null, null,null,null);
        int num = cursor.getCount();
        // On an empty table nothing is deleted. A non-empty table with an out-of-range WritingId
        // throws at getInt.
        if(num>0) {
            cursor.moveToPosition(WritingId);
            int idnum = cursor.getInt(0);
            db.delete("writing", "id=?", new String[]{String.valueOf(idnum)});
        }
        cursor.close();
        db.close();
    }

}
