/*
 * Spells a number 0 to 999 digit by digit rather than positionally: 105 becomes 一零五 and 42 becomes
 * 四二. The digits and the result live in shared static fields that each call overwrites.
 */
package com.example.sll.cysl.dataAdapter;

/**
 * 返回从0~999的汉字
 * 可用范围是三个字以内的汉字字符串
 */
public class HanNum {

    static String[] string={"零","一","二","三","四","五","六","七","八","九","十"};
    static String string1,string2,string3,string4,string5;
    static int num1,num2,num3;

    public static String hannum(int num){
        // Integer division already truncates, so floor leaves the value unchanged.
        num1= (int)Math.floor(num/100);
        if (num1 != 0){//999
            num2=(int) Math.floor((num-num1*100)/10);
            num3=num-num1*100-num2*10;
            string5=num(num1)+num(num2)+num(num3);

        }else {
            num2=(int) Math.floor(num/10);
            if (num2 != 0){//99
                num3=num-num2*10;
                string5=num(num2)+num(num3);
            }else {//9
                num3=num;
                string5=num(num3);
            }
        }
        return string5;
    }

   static private String num(int num1) {
        for (int k=0;k<=11;k++){
            if (num1 == k ){
                string1=string[k];
            }
        }
        return string1;
    }
}
