/*
 * Deletes a PNG under /sdcard/CiXinShiJing named by the name without spaces followed by the time
 * without dashes, spaces or colons; "x y" and "1-2 3:4" give xy1234.png. Exceptions are only
 * logged.
 */
package com.example.sll.cysl.dataAdapter;

import android.util.Log;

import java.io.File;

public class PictureData {

    /** 删除按名称和创建时间保存的图片文件*/
    public static void pictureDelete(String name, String creattime) {
        try {
            String strname = name.replaceAll(" ", "");
            String timec = creattime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
            File file = new File("/sdcard/CiXinShiJing/" + strname + timec + ".png");
            file.delete();
        } catch (Exception e) {
            Log.e("s", "file write error");
        }
    }

}
