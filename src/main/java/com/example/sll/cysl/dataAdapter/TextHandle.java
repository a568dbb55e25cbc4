package com.example.sll.cysl.dataAdapter;

import android.util.Log;

//文本处理，按句号自动换行
public class TextHandle {
    static int j;
    static int strnumend;
    /**
     * Splits str after each 。 into lines ending in \n. For example, "a。b。c" gives "a。\nb。\n". Text
     * after the last 。 is dropped, and a string with no 。 returns null.
     */
    public static String handleRow(String str){
        String mstr=null;
        //词牌脚本
        int mnum = rowNum(str);
        if (mnum!=0) {
            int i = 0;     //句号计数
            int k = 0;
            int n = 0;
            while (n < strnumend) {
                n = str.indexOf("。", n + 1);
                //当前位置，第i个"。"
                if (k != 0) {
                    mstr = mstr + str.substring(k, n + 1) + "\n";
                } else {
                    mstr = str.substring(k, n + 1) + "\n";
                }
                k = n + 1;
                i++;
            }
            Log.v("1" + mstr, "2" + mstr);
        }
        return mstr;
    }
//   按句号统计行数
    public static int rowNum(String str){
//        获取最后一个句号的位置
        strnumend = str.lastIndexOf("。");
        // Counts one more than the 。 found after index 0. For example, "a。b。" gives 3. With no 。,
        // strnumend is -1 and the result is 1, as it is with a single 。 at index 0.
        j=1;
        if (strnumend!=0){
            int i = 0;     //初始的位置
            int n = 0;
            while (i < strnumend) {
                n = str.indexOf("。", i + 1);//从指定的索引位置后开始搜索Str中出现的位置
                i = n;
                j++;
            }
        }
        return j;
    }
}
