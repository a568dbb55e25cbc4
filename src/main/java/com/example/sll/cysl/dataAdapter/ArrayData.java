/*
 * Returns the three rhyme-book names, ordered as DataSearch's indices 0, 1, 2.
 */
package com.example.sll.cysl.dataAdapter;

//导入一些简单的字符串数组
public class ArrayData {

    public static String[] YunName(){
        return new String[] {
                "中华新韵","平水韵","词林正韵"};
    }

}
