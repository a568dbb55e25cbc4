/*
 * Grades each character of a written line against a tone pattern. The pattern digits come from
 * EditDataPingZe.pingzeDig, and membership in the level or oblique character sets comes from
 * DataSearch. The returned codes, 2 correct, 1 wrong tone and 3 right tone but wrong rhyme, feed
 * EditDataColor.colorWriting.
 */
package com.example.sll.cysl.dataAdapter;

public class EditDataCheck {

    /**
     * 根据平仄标记、平仄正误、韵标识平声、仄声、中韵,检验平仄/韵对错
     * int rhymeindex 为0时同时检验押韵
     */
    public static int[] checkPingZe(String pingzeDig,String writing, int yunindex,int yunjiaocheck,int length,int rhymeindex) {
        // Only writing.length() positions are checked, so pingzeDig must be at least that long and
        // length no smaller; slots past the writing keep 0.
        int lengthwriting = writing.length();
        int[] checkresult = new int[length + 1];
        // The extra last slot ends up holding the rhyme row of the last rhyming position checked,
        // or -1 if none was.
        checkresult[length]=-1;//韵的判断标志
        // Fixed for the whole call: every rhyming character is compared with the value passed in,
        // not with earlier ones, and -1 accepts any rhyme.
        int yunjiaoflg = yunjiaocheck;
        for (int i = 0; i < lengthwriting; i++) {
            if (pingzeDig.charAt(i) == '0' || pingzeDig.charAt(i) == '5') {
                //是中韵或标点
                checkresult[i]=2;//认为正确，2
            } else if (pingzeDig.charAt(i) == '1') {//平声
                // The full character set is fetched from the database again for each such
                // position.
                String mstr = DataSearch.searchPingZe(yunindex, 0);//搜索这个韵的平仄字序列
                if (mstr.indexOf(writing.charAt(i), 0) >= 0) {//如果存在
                    checkresult[i]=2;//认为正确
                } else checkresult[i]=1;
            } else if (pingzeDig.charAt(i) == '2') {//平声押韵
                String mstr = DataSearch.searchPingZe(yunindex, 0);//搜索这个韵的平仄字序列
                if (mstr.indexOf(writing.charAt(i), 0) >= 0) {//如果平仄正确
                    checkresult[i]=2;//认为正确
                    if(rhymeindex==0){
                        //如果选了严格平声押韵
                        int yunjiaoid = DataSearch.searchRhyme(yunindex, 0, writing.charAt(i));
                        // Example: with yunjiaocheck 5, a level rhyme character found in row 5
                        // keeps code 2, one found in row 7 gets 3.
                        if (yunjiaoid == yunjiaoflg || yunjiaoflg == -1) {//如果是韵脚字或无韵脚字
                        } else {
                            checkresult[i]=3;//但认为押韵不对
                        }
                        checkresult[length]=yunjiaoid;//索引链接单纯是为了省事了
                    }
                } else checkresult[i]=1;
            } else if (pingzeDig.charAt(i) == '3') {//仄声
                String mstr = DataSearch.searchPingZe(yunindex, 1);//搜索这个韵的平仄字序列
                if (mstr.indexOf(writing.charAt(i), 0) >= 0) {//如果存在
                    checkresult[i]=2;//认为正确
                } else checkresult[i]=1;
            } else if (pingzeDig.charAt(i) == '4') {//仄声押韵
                String mstr = DataSearch.searchPingZe(yunindex, 1);//搜索这个韵的平仄字序列
                if (mstr.indexOf(writing.charAt(i), 0) >= 0) {//如果平仄正确
                    checkresult[i]=2;//认为正确
                    if(rhymeindex==0){
                        int yunjiaoid = DataSearch.searchRhyme(yunindex, 1, writing.charAt(i));
                        if (yunjiaoid == yunjiaoflg || yunjiaoflg == -1) {//如果是韵脚字或无韵脚字
                        } else {
                            checkresult[i]=3;
                        }
                        checkresult[length]=yunjiaoid;
                    }

                } else checkresult[i]=1;
            }

        }
        return checkresult;
    }
}
