/*
 * Looks up rhyme data in the SQLite file shici.db. Each rhyme book is a table (zhongyun, pingyun
 * or ciyun for index 0, 1, 2), and rows are addressed by position rather than by key. searchPingZe
 * joins column 2 of every level-tone or oblique-tone row into one string. searchRhyme finds which
 * such row contains a given character, and yunStrArray returns one chosen column of every row.
 * Each call opens the database file anew and closes it with the cursor after reading a non-empty
 * table; EditDataCheck calls the first two for each character it checks.
 */
package com.example.sll.cysl.dataAdapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataSearch {

    /**
     * 搜索韵的平仄
     * 根据韵的索引和平仄的索引,返回平仄字符的列表
     * yunindex:int 0中华新韵,1平水韵,2词林正韵
     * pingze:int  0平,1仄
     * return String 平仄字符序列
     */
    public static String searchPingZe(int yunindex, int pingze) {
        // pingid lists the table rows holding level-tone characters and zeid the oblique ones. The
        // chosen list's rows are read in order and their column 2 strings concatenated, giving one
        // character set that callers test with indexOf.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/shici.db", null);//创建数据库
        String yun = null;
        int[] pingid = {};
        int[] zeid = {};
        int pingnum = 0;
        int zenum = 0;
        String pingzestr = null;
        // Index 0 alternates: even rows 0 to 26 are level and odd rows 1 to 27 oblique, 14 of
        // each.
        if (yunindex == 0) {
            yun ="zhongyun";
            pingnum = 14;
            zenum = 14;
            pingid = new int[]{0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26};
            zeid = new int[pingnum];
            zeid[0] = 1;
            zeid[1] = 3;
            zeid[2] = 5;
            zeid[3] = 7;
            zeid[4] = 9;
            zeid[5] = 11;
            zeid[6] = 13;
            zeid[7] = 15;
            zeid[8] = 17;
            zeid[9] = 19;
            zeid[10] = 21;
            zeid[11] = 23;
            zeid[12] = 25;
            zeid[13] = 27;
        }else if(yunindex==1){
            // Index 1 is two blocks: rows 0 to 32 are level and rows 33 to 109 oblique; the second
            // loop adds pingnum so the oblique block starts right after the level one.
            yun ="pingyun";
            pingnum = 33;
            zenum = 77;
            pingid =new int[pingnum];
            zeid=new int[zenum];
            for (int i=0;i<pingnum;i++){
                pingid[i]=i;
            }
            for (int i=0;i<zenum;i++){
                zeid[i]=i+pingnum;
            }
        }else if(yunindex==2){
            // Index 2 interleaves irregularly; the 33 level rows and 82 oblique rows listed here
            // together cover each row from 0 to 114 exactly once.
            yun ="ciyun";
            pingnum = 33;
            zenum = 82;
            pingid = new int[]{0, 1, 6, 7, 12, 13, 14, 15, 25, 26, 31, 32, 38, 39,40, 47, 48, 49, 50,59, 60, 61, 68, 71, 72, 76, 77, 78, 83, 86, 89, 90, 91};
            zeid=new int[zenum];
            zeid[0]=2;
            zeid[1]=3;
            zeid[2]=4;
            zeid[3]=5;
            zeid[4]=8;
            zeid[5]=9;
            zeid[6]=10;
            zeid[7]=11;
            zeid[8]=16;
            zeid[9]=17;
            zeid[10]=18;
            zeid[11]=19;
            zeid[12]=20;
            zeid[13]=21;
            zeid[14]=22;
            zeid[15]=23;
            zeid[16]=24;
            zeid[17]=27;
            zeid[18]=28;
            zeid[19]=29;
            zeid[20]=30;
            zeid[21]=33;
            zeid[22]=34;
            zeid[23]=35;
            zeid[24]=36;
            zeid[25]=37;
            zeid[26]=41;
            zeid[27]=42;
            zeid[28]=43;
            zeid[29]=44;
            zeid[30]=45;
            zeid[31]=46;
            zeid[32]=51;
            zeid[33]=52;
            zeid[34]=53;
            zeid[35]=54;
            zeid[36]=55;
            zeid[37]=56;
            zeid[38]=57;
            zeid[39]=58;
            zeid[40]=62;
            zeid[41]=63;
            zeid[42]=64;
            zeid[43]=65;
            zeid[44]=66;
            zeid[45]=67;
            zeid[46]=69;
            zeid[47]=70;
            zeid[48]=73;
            zeid[49]=74;
            zeid[50]=75;
            zeid[51]=79;
            zeid[52]=80;
            zeid[53]=81;
            zeid[54]=82;
            zeid[55]=84;
            zeid[56]=85;
            zeid[57]=87;
            zeid[58]=88;
            zeid[59]=92;
            zeid[60]=93;
            zeid[61]=94;
            zeid[62]=95;
            zeid[63]=96;
            zeid[64]=97;
            zeid[65]=98;
            zeid[66]=99;
            zeid[67]=100;
            zeid[68]=101;
            zeid[69]=102;
            zeid[70]=103;
            zeid[71]=104;
            zeid[72]=105;
            zeid[73]=106;
            zeid[74]=107;
            zeid[75]=108;
            zeid[76]=109;
            zeid[77]=110;
            zeid[78]=111;
            zeid[79]=112;
            zeid[80]=113;
            zeid[81]=114;
        }
        int[] id ;
        int cycnum;
        // Copies the chosen list into id so the read loop need not know which tone was asked for;
        // any pingze other than 0 selects the oblique list.
        if (pingze==0) {
            id=new int[pingnum];
            for (int i=0;i< pingnum;i++){
                id[i]=pingid[i];
            }
            cycnum=pingnum;
        }else {
            id=new int[zenum];
            for (int i=0;i<zenum;i++){
                id[i]=zeid[i];
            }
            cycnum=zenum;
        }

        // Rows come back in natural table order, which is what gives the hard-coded positions
        // their meaning; inserting or reordering table rows would shift every lookup.
        Cursor cursor = db.query(yun, null, null, null, null, null, null);
        if (cursor.moveToFirst()){
            for(int i=0; i<cycnum; i++){
                cursor.moveToPosition(id[i]);
                String string = cursor.getString(2);//这个是平仄
                // The first string seeds the result so nothing is prefixed to it; for index 0 with
                // pingze 0 the result is column 2 of rows 0, 2, 4 … 26 joined in that order. With
                // an empty table the method returns null.
                if (i==0) {
                    pingzestr=string;
                }else {
                    pingzestr=pingzestr+string;
                }
            }
            cursor.close();
            db.close();
        }
        return pingzestr;
    }


    /**
     * 搜索韵的索引
     * yunindex:int 0中华新韵,1平水韵,2词林正韵
     * pingze:int  0平,1仄
     * return int
     */
    static int searchRhyme(int yunindex, int pingze, char zi) {

        // 0 is also what comes back when no row in the chosen list contains zi, so a match in row
        // 0 and no match give the same result.
        int rhymeid=0;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/shici.db", null);//创建数据库
        String yun = null;
        int[] pingid = {};
        int[] zeid = {};
        int pingnum = 0;
        int zenum = 0;
        // Same row tables as in searchPingZe; the two copies have to stay identical, or a
        // character accepted there may map to a different rhyme row here.
        if (yunindex==0) {
            yun ="zhongyun";
            pingnum = 14;
            zenum = 14;
            pingid = new int[]{0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26};
            zeid = new int[pingnum];
            zeid[0] = 1;
            zeid[1] = 3;
            zeid[2] = 5;
            zeid[3] = 7;
            zeid[4] = 9;
            zeid[5] = 11;
            zeid[6] = 13;
            zeid[7] = 15;
            zeid[8] = 17;
            zeid[9] = 19;
            zeid[10] = 21;
            zeid[11] = 23;
            zeid[12] = 25;
            zeid[13] = 27;
        }else if(yunindex==1){
            yun ="pingyun";
            pingnum = 33;
            zenum = 77;
            pingid =new int[pingnum];
            zeid=new int[zenum];
            for (int i=0;i<pingnum;i++){
                pingid[i]=i;
            }
            for (int i=0;i<zenum;i++){
                zeid[i]=i+pingnum;
            }
        }else if(yunindex==2){
            yun ="ciyun";
            pingnum = 33;
            zenum = 82;
            pingid= new int[]{0, 1, 6, 7, 12, 13, 14, 15, 25, 26, 31, 32, 38, 39,40, 47, 48, 49, 50,59, 60, 61, 68, 71, 72, 76, 77, 78, 83, 86, 89, 90, 91};
            zeid=new int[zenum];
            zeid[0]=2;
            zeid[1]=3;
            zeid[2]=4;
            zeid[3]=5;
            zeid[4]=8;
            zeid[5]=9;
            zeid[6]=10;
            zeid[7]=11;
            zeid[8]=16;
            zeid[9]=17;
            zeid[10]=18;
            zeid[11]=19;
            zeid[12]=20;
            zeid[13]=21;
            zeid[14]=22;
            zeid[15]=23;
            zeid[16]=24;
            zeid[17]=27;
            zeid[18]=28;
            zeid[19]=29;
            zeid[20]=30;
            zeid[21]=33;
            zeid[22]=34;
            zeid[23]=35;
            zeid[24]=36;
            zeid[25]=37;
            zeid[26]=41;
            zeid[27]=42;
            zeid[28]=43;
            zeid[29]=44;
            zeid[30]=45;
            zeid[31]=46;
            zeid[32]=51;
            zeid[33]=52;
            zeid[34]=53;
            zeid[35]=54;
            zeid[36]=55;
            zeid[37]=56;
            zeid[38]=57;
            zeid[39]=58;
            zeid[40]=62;
            zeid[41]=63;
            zeid[42]=64;
            zeid[43]=65;
            zeid[44]=66;
            zeid[45]=67;
            zeid[46]=69;
            zeid[47]=70;
            zeid[48]=73;
            zeid[49]=74;
            zeid[50]=75;
            zeid[51]=79;
            zeid[52]=80;
            zeid[53]=81;
            zeid[54]=82;
            zeid[55]=84;
            zeid[56]=85;
            zeid[57]=87;
            zeid[58]=88;
            zeid[59]=92;
            zeid[60]=93;
            zeid[61]=94;
            zeid[62]=95;
            zeid[63]=96;
            zeid[64]=97;
            zeid[65]=98;
            zeid[66]=99;
            zeid[67]=100;
            zeid[68]=101;
            zeid[69]=102;
            zeid[70]=103;
            zeid[71]=104;
            zeid[72]=105;
            zeid[73]=106;
            zeid[74]=107;
            zeid[75]=108;
            zeid[76]=109;
            zeid[77]=110;
            zeid[78]=111;
            zeid[79]=112;
            zeid[80]=113;
            zeid[81]=114;
        }
        int[] id ;
        int cycnum;
        if (pingze==0) {
            id=new int[pingnum];
            for (int i=0;i< pingnum;i++){
                id[i]=pingid[i];
            }
            cycnum=pingnum;
        }else {
            id=new int[zenum];
            for (int i=0;i<zenum;i++){
                id[i]=zeid[i];
            }
            cycnum=zenum;
        }

        Cursor cursor = db.query(yun, null, null, null, null, null, null);
        if (cursor.moveToFirst()){
            // Rows are tried in list order and the first containing zi wins; setting i to cycnum
            // ends the loop, so a character present in two rows maps to the earlier one.
            for(int i=0; i<cycnum; i++){
                cursor.moveToPosition(id[i]);
                String string = cursor.getString(2);//这个是平仄
                if (string.indexOf(zi, 0)>=0){//如果存在
                    // The value kept is the table row position, not the index within the list; for
                    // index 1 oblique results therefore start at 33.
                    rhymeid=id[i];
                    i=cycnum;
                }
            }
            cursor.close();
            db.close();
        }
        return rhymeid;
    }


    /**
     * 搜索韵简称/字数/各字音韵代号的对应式.
     * cloum: int.0韵部简称;1韵部数;2.韵部字+意义;3.韵部字
     * yunid: int.零,中华新韵;一,平水韵;二,词林正韵.
     *
     */
    public static String[] yunStrArray(int column ,int yunid) {

        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.example.sll.cysl/shici.db", null);//创建数据库
        String yun =null ;
        if (yunid==0){
            yun ="zhongyun";
        }else if(yunid==1){
            yun ="pingyun";
        }else if(yunid==2){
            yun ="ciyun";
        }

        Cursor cursor = db.query(yun, null, null, null, null, null, null);

        // One entry per row in table order, so entry k matches the row positions searchRhyme
        // returns; an empty table gives an empty array.
        int num = cursor.getCount();//所有韵字音韵代号个数
        String[] yunshr= new String[num];
        if (cursor.moveToFirst()) {
            for (int i=0;i<num;i++){
                cursor.moveToPosition(i);
                // column goes straight to getString, so it must be a column the table has; the doc
                // above lists 0 to 3.
                yunshr[i]=cursor.getString(column);//这个column是音韵列次数，从左向右0~3.
            }
            cursor.close();
            db.close();
        }

        return yunshr;
    }


}
