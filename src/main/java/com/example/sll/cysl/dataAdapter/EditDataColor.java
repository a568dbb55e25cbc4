/*
 * Turns tone patterns and check results into styled text. colorStave strips the parentheses and 韵
 * markers from each pattern line and emphasises the character each marker followed, using
 * positions from the two private helpers. colorWriting colours each written character by the codes
 * from EditDataCheck.checkPingZe.
 */
package com.example.sll.cysl.dataAdapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

public class EditDataColor {
    /**
     * 去除括号和“韵”字后，把各行的韵位标为粗斜体加下划线
     */
    public static SpannableString[] colorStave(String[] str, int linenum) {
        //先去除括号和韵字
        SpannableString[] pingzeSpannable;
        pingzeSpannable = new SpannableString[linenum];
        for (int i = 0; i < linenum; i++) {
            // The stripped text has the same length as the digit string pingzeDig makes from the
            // line, so positions here line up with the check codes.
            String nstr = str[i].replaceAll("[()（）]", "").replace("韵", "");
            pingzeSpannable[i] = new SpannableString(nstr);
        }
        //逐行进行处理
        for (int i = 0; i < linenum; i++) {
            // n must come from the same raw line so the position array is sized to hold every
            // marker.
            int n = colorStaveYunNum(str[i]);
            int[] m = colorStaveYunArray(str[i], n);//韵的位置
            if (n == 1) {
                //这一行只有一个韵
                pingzeSpannable[i].setSpan(new StyleSpan(Typeface.BOLD_ITALIC), m[0] - 2, m[0] - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pingzeSpannable[i].setSpan(new UnderlineSpan(), m[0] - 2, m[0] - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (n>1){
                for (int j = 0; j < n; j++) {

                    // Each earlier "(韵)" group removes three characters, hence the j*3 shift, and
                    // m[j]-2 is the character before the opening parenthesis. Example: raw
                    // "平平(韵)仄仄(韵)" has 韵 at 3 and 8, giving spans 1–2 and 3–4 in "平平仄仄". This
                    // holds only when every 韵 sits in such a group.
                    pingzeSpannable[i].setSpan(new StyleSpan(Typeface.BOLD_ITALIC), m[j] - 2-j*3, m[j] - 1-j*3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pingzeSpannable[i].setSpan(new UnderlineSpan(), m[j] - 2-j*3, m[j] - 1-j*3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return pingzeSpannable;
    }

    private static int colorStaveYunNum(String string) {
        int strnumend, i, j;
        strnumend = string.lastIndexOf("韵");
        i = 0;
        j = 0;
        if (strnumend > 0) {
            // The search starts after index 0 and steps from 韵 to 韵 until the last one; a 韵 at
            // index 0 is neither counted nor stored.
            while (i < strnumend) {
                i = string.indexOf("韵", i + 1);
                j = j + 1;
            }
        }
        return j;
    }

    private static int[] colorStaveYunArray(String string, int yunnum) {
        int strnumend, i, j;
        strnumend = string.lastIndexOf("韵");
        i = 0;
        j = 0;
        int[] s = new int[yunnum];
        if (strnumend > 0) {
            while (i < strnumend) {
                i = string.indexOf("韵", i + 1);
                s[j]=i;
                j = j + 1;
            }
        }
        return s;
    }

    /**
     * 按检验结果着色<br/>
     * 1-->  红色（平仄错误）<br/>
     * 3-->  蓝色（押韵错误）<br/>
     * 其他-->  黑色<br/>
     */
    public static SpannableString colorWriting(SpannableString pingze,int[] checkresult){
        int length=pingze.length();
        SpannableString str=pingze;
        // checkresult needs at least as many entries as the text has characters; codes 0 and 2
        // both give black. Spans go onto the passed object itself, which is also the one returned.
        for (int i=0;i< length;i++){
            if(checkresult[i]==1){
                str.setSpan(new ForegroundColorSpan(Color.RED), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (checkresult[i]==3){
                str.setSpan(new ForegroundColorSpan(Color.BLUE), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                str.setSpan(new ForegroundColorSpan(Color.BLACK), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return str;
    }

}
