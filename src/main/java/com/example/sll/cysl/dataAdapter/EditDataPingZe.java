/*
 * Splits a tone-pattern text into lines ending with 。 and converts each line to digits.
 * pingzeRowNum counts the lines, pingzeRowStr cuts them using that count, and pingzeDig maps each
 * mark to one digit for EditDataCheck.
 */
package com.example.sll.cysl.dataAdapter;

public class EditDataPingZe {

    /**
     * 计算行数
     */
    public static int pingzeRowNum(String str){
        int strnumend, i, j;
        strnumend = str.lastIndexOf("。");
        i = 0;
        j = 0;
        // Example "甲。乙。": j becomes 1, then 2 and 3 as the loop finds 。 at 1 and 3, and the final
        // decrement yields 2; with no 。 the result is 0.
        if (strnumend != 0) {
            j = j + 1;
            while (i < strnumend) {
                i = str.indexOf("。", i + 1);
                j = j + 1;
            }
        }
        j=j-1;
        return j;
    }
    
    /**
     * 拆分平仄析+韵律<br/>
     * String平仄分析<br/> 
     * mstr行+句韵对应<br/> 
     * int行数<br/> 
     * return各行平仄析
     */
    public static String[]pingzeRowStr(String str,int h){
        int  stringstart, strnumend, i, j;
        strnumend = str.lastIndexOf("。");
        stringstart = 0;
        j = 0;
        String[] mstr = new String[h];
        if (h != 0) {
            i = 0;
            // h must equal pingzeRowNum of the same text; text after the last 。 is dropped.
            while (i < strnumend) {
                i = str.indexOf("。", i + 1);
                mstr[j] = str.substring(stringstart, i + 1);
                stringstart = i + 1;
                j = j + 1;
            }
        }
        return mstr;
    }

    /**
     * String 源行/String类型数组 平仄分类 int 行数 return 对应平仄数字
     */
    public static String[] pingzeDig(String[] str, int num) {
        String[] pingzedig = new String[num];
        for (int i = 0; i < num; i++) {
            pingzedig[i] = str[i];
            pingzedig[i] = pingzedig[i].replaceAll("[()（）]", "");
            pingzedig[i] = pingzedig[i].replaceAll("[，。！？]", "0");
            // Order matters: parentheses go first so "(平韵)" becomes "平韵", and both rhyme forms are
            // replaced before plain 平 and 仄, which would otherwise leave "1韵" and "3韵".
            pingzedig[i] = pingzedig[i].replace("平韵", "2");
            pingzedig[i] = pingzedig[i].replace("仄韵", "4");
            pingzedig[i] = pingzedig[i].replace("平", "1");
            pingzedig[i] = pingzedig[i].replace("仄", "3");
            pingzedig[i] = pingzedig[i].replace("中", "5");
        }
        return pingzedig;
    }
}
