/*
 * Supplies the option tables for a text-style screen: font sizes, font colors, alignment, spacing
 * multipliers, two step scales and background images or colors. Each table comes as a value array
 * or list plus a parallel list of display labels, so the label at index i names the value at index
 * i in its partner table. The static ...Num methods fix most of the table lengths. Every getter
 * builds a new array or list on each call and stores it in one of the instance fields before
 * returning it, so a table a caller keeps is not touched by later calls.
 */
package com.example.sll.cysl.dataAdapter;

import android.view.Gravity;

import com.example.sll.cysl.R;

import java.util.ArrayList;

//字体设置：大小、颜色、段落、版式、背景
//背景 图片/透明
public class SetWordData {
    /**
     * Reused as scratch by SetWordTextSize, SetWordDuanLuo, SetWordJianJu and both step tables; it
     * ends up holding whichever table was built last.
     */
    private int[] textsize;
    private int[] textcolor;
    /**
     * Scratch list shared by every label method; each call replaces it with a fresh list.
     */
    private ArrayList<String> Textname;
    /**
     * Shared by both background methods, which each replace it with a new list.
     */
    private ArrayList<Integer> beijing;
    /**
     * These counts size the arrays below, so each count must match its table: a count lowered
     * below the fixed indexes throws ArrayIndexOutOfBoundsException, and a count raised leaves
     * trailing zeros in an int table.
     */
    public static int SetWordTextSizeNum(){return 13;}  //大小编号个数
    public static int SetWordTextColorNum(){return 16;}  //颜色个数
    public static int SetWordDuanLuoNameNum(){return  6;}   //段落对齐方式
    public static int SetWordDuanLuoJianjuNum(){return  6;}   //段落间距的方式

    public static int SetWordLayoutSetpNum(){return  4;}   //段落行距的方式

    /**
     * Both background lists hold 25 drawables first and then 16 color resources, 41 entries in
     * all. Index 0–24 is an image and 25–40 is a plain color, and index 25 + c is the same color
     * id as SetWordTextColor()[c].
     */
    public static int SetWordBeijingImageNum(){return  25;} //背景方式
    public static int SetWordBeijingColorNum(){return  16;} //背景方式

    /**
     * Thumbnail version of SetWordBeijingSrc, built in the same order so that an index chosen
     * among the thumbnails picks the full-size image at that index.
     */
    public ArrayList<Integer> SetWordBeijingSrcSmall(){
        beijing = new ArrayList<>();
        beijing.add(R.drawable.picture00_small);
        beijing.add(R.drawable.picture01_small);
        beijing.add(R.drawable.picture02_small);
        beijing.add(R.drawable.picture03_small);
        beijing.add(R.drawable.picture04_small);
        beijing.add(R.drawable.picture05_small);
        beijing.add(R.drawable.picture06_small);
        beijing.add(R.drawable.picture07_small);
        beijing.add(R.drawable.picture08_small);
        beijing.add(R.drawable.picture09_small);
        beijing.add(R.drawable.picture10_small);
        beijing.add(R.drawable.picture11_small);
        beijing.add(R.drawable.picture12_small);
        beijing.add(R.drawable.picture13_small);
        beijing.add(R.drawable.picture14_small);
        beijing.add(R.drawable.picture15_small);
        beijing.add(R.drawable.picture16_small);
        beijing.add(R.drawable.picture17_small);
        beijing.add(R.drawable.picture18_small);
        beijing.add(R.drawable.picture19_small);
        beijing.add(R.drawable.picture20_small);
        beijing.add(R.drawable.picture21_small);
        beijing.add(R.drawable.picture22_small);
        beijing.add(R.drawable.picture23_small);
        beijing.add(R.drawable.picture24_small);
        // From here on the entries are color resource ids, not drawables, so a caller must compare
        // the index with SetWordBeijingImageNum to know which kind it holds.
        beijing.add(R.color.setowrda);
        beijing.add(R.color.setowrdb);
        beijing.add(R.color.setowrdc);
        beijing.add(R.color.setowrdd);
        beijing.add(R.color.setowrde);
        beijing.add(R.color.setowrdf);
        beijing.add(R.color.setowrdg);
        beijing.add(R.color.setowrdh);
        beijing.add(R.color.setowrdi);
        beijing.add(R.color.setowrdj);
        beijing.add(R.color.setowrdk);
        beijing.add(R.color.setowrdl);
        beijing.add(R.color.setowrdm);
        beijing.add(R.color.setowrdn);
        beijing.add(R.color.setowrdo);
        beijing.add(R.color.setowrdp);
        return beijing;
    }


    /**
     * Full-size backgrounds, parallel entry for entry to SetWordBeijingSrcSmall.
     */
    public ArrayList<Integer> SetWordBeijingSrc(){
        beijing = new ArrayList<>();
        beijing.add(R.drawable.picture00);
        beijing.add(R.drawable.picture01);
        beijing.add(R.drawable.picture02);
        beijing.add(R.drawable.picture03);
        beijing.add(R.drawable.picture04);
        beijing.add(R.drawable.picture05);
        beijing.add(R.drawable.picture06);
        beijing.add(R.drawable.picture07);
        beijing.add(R.drawable.picture08);
        beijing.add(R.drawable.picture09);
        beijing.add(R.drawable.picture10);
        beijing.add(R.drawable.picture11);
        beijing.add(R.drawable.picture12);
        beijing.add(R.drawable.picture13);
        beijing.add(R.drawable.picture14);
        beijing.add(R.drawable.picture15);
        beijing.add(R.drawable.picture16);
        beijing.add(R.drawable.picture17);
        beijing.add(R.drawable.picture18);
        beijing.add(R.drawable.picture19);
        beijing.add(R.drawable.picture20);
        beijing.add(R.drawable.picture21);
        beijing.add(R.drawable.picture22);
        beijing.add(R.drawable.picture23);
        beijing.add(R.drawable.picture24);
        beijing.add(R.color.setowrda);
        beijing.add(R.color.setowrdb);
        beijing.add(R.color.setowrdc);
        beijing.add(R.color.setowrdd);
        beijing.add(R.color.setowrde);
        beijing.add(R.color.setowrdf);
        beijing.add(R.color.setowrdg);
        beijing.add(R.color.setowrdh);
        beijing.add(R.color.setowrdi);
        beijing.add(R.color.setowrdj);
        beijing.add(R.color.setowrdk);
        beijing.add(R.color.setowrdl);
        beijing.add(R.color.setowrdm);
        beijing.add(R.color.setowrdn);
        beijing.add(R.color.setowrdo);
        beijing.add(R.color.setowrdp);
        return beijing;
    }


    /**
     * Sizes pair with SetWordTextSizeName by index and fall by 2 from 36 at index 1 to 14 at index
     * 12; for example index 5 gives 28. Index 0, the default entry, is 20, the same value as index
     * 9.
     */
    public int[] SetWordTextSize() {
        textsize = new int[SetWordTextSizeNum()];
        textsize[0] = 20;
        textsize[1] = 36;
        textsize[2] = 34;
        textsize[3] = 32;
        textsize[4] = 30;
        textsize[5] = 28;
        textsize[6] = 26;
        textsize[7] = 24;
        textsize[8] = 22;
        textsize[9] = 20;
        textsize[10] = 18;
        textsize[11] = 16;
        textsize[12] = 14;
        return textsize;
    }

    /**
     * Holds color resource ids, not color values, so a caller must resolve them through the app
     * resources before use. The order matches SetWordTextColorName and the color tail of the
     * background lists.
     */
    public int[] SetWordTextColor() {
        textcolor =new int[SetWordTextColorNum()];
        textcolor[0]=R.color.setowrda;
        textcolor[1]=R.color.setowrdb;
        textcolor[2]=R.color.setowrdc;
        textcolor[3]=R.color.setowrdd;
        textcolor[4]=R.color.setowrde;
        textcolor[5]=R.color.setowrdf;
        textcolor[6]=R.color.setowrdg;
        textcolor[7]=R.color.setowrdh;
        textcolor[8]=R.color.setowrdi;
        textcolor[9]=R.color.setowrdj;
        textcolor[10]=R.color.setowrdk;
        textcolor[11]=R.color.setowrdl;
        textcolor[12]=R.color.setowrdm;
        textcolor[13]=R.color.setowrdn;
        textcolor[14]=R.color.setowrdo;
        textcolor[15]=R.color.setowrdp;
        return textcolor;
    }

    /**
     * Android Gravity flags paired with SetWordDuanLuoName. Entries 0 and 1 are both LEFT, so the
     * default choice and the left choice give the same alignment.
     */
    public int[] SetWordDuanLuo() {
        textsize = new int[SetWordDuanLuoNameNum()];
        textsize[0] = Gravity.LEFT;
        textsize[1] = Gravity.LEFT;
        textsize[2] = Gravity.RIGHT;
        textsize[3] = Gravity.CENTER;
        textsize[4] = Gravity.TOP;
        textsize[5] = Gravity.BOTTOM;
        return textsize;
    }

    /**
     * Spacing multipliers paired with the SetWordDuanLuoJianju labels; the default entry is 1,
     * equal to entry 1.
     */
    public int[] SetWordJianJu() {
        textsize = new int[SetWordDuanLuoJianjuNum()];
        textsize[0] = 1;
        textsize[1] = 1;
        textsize[2] = 2;
        textsize[3] = 3;
        textsize[4] = 4;
        textsize[5] = 5;
        return textsize;
    }

    /**
     * Step values paired with SetWordLayoutSetpaName: entry 0, the default, is 5, and the rest run
     * 1, 2, 3.
     */
    public int[] SetWordLayoutStepa() {
        textsize = new int[SetWordLayoutSetpNum()];
        textsize[0] = 5;
        textsize[1] = 1;
        textsize[2] = 2;
        textsize[3] = 3;
        return textsize;
    }

    /**
     * Step values paired with SetWordLayoutSetpbName, 5 to 20 in steps of 5.
     */
    public int[] SetWordLayoutStepb() {
        textsize = new int[SetWordLayoutSetpNum()];
        textsize[0] = 5;
        textsize[1] = 10;
        textsize[2] = 15;
        textsize[3] = 20;
        return textsize;
    }

    public ArrayList<String> SetWordLayoutSetpaName() {
        Textname = new ArrayList<String>(SetWordTextSizeNum());
        Textname.add("默认");
        Textname.add("1Step");
        Textname.add("2Step");
        Textname.add("3Step");
        return Textname;
    }

    public ArrayList<String> SetWordLayoutSetpbName() {
        Textname = new ArrayList<String>(SetWordTextSizeNum());
        Textname.add("5Step");
        Textname.add("10Step");
        Textname.add("15Step");
        Textname.add("20Step");
        return Textname;
    }

    /**
     * Thirteen labels, in the order of the values in SetWordTextSize.
     */
    public ArrayList<String> SetWordTextSizeName() {
        Textname = new ArrayList<String>(SetWordTextSizeNum());
        Textname.add("默认");
        Textname.add("一号");
        Textname.add("小一");
        Textname.add("二号");
        Textname.add("小二");
        Textname.add("三号");
        Textname.add("小三");
        Textname.add("四号");
        Textname.add("小四");
        Textname.add("五号");
        Textname.add("小五");
        Textname.add("六号");
        Textname.add("小六");
        return Textname;
    }

    /**
     * Sixteen labels in the order of SetWordTextColor; entry 0 is the default label for the first
     * color id.
     */
    public ArrayList<String> SetWordTextColorName() {
        Textname = new ArrayList<String>(SetWordTextColorNum());
        Textname.add("默认");
        Textname.add("柠檬绸");
        Textname.add("金");
        Textname.add("橙");
        Textname.add("热粉红");
        Textname.add("紫红");
        Textname.add("红");
        Textname.add("沙褐");
        Textname.add("亮珊瑚");
        Textname.add("苍麒麟");
        Textname.add("紫罗兰蓝");
        Textname.add("军兰");
        Textname.add("绿");
        Textname.add("暗瓦灰");
        Textname.add("浅绿");
        Textname.add("黄");
        return Textname;
    }

    /**
     * Six labels for the flags of SetWordDuanLuo, in the same order.
     */
    public ArrayList<String> SetWordDuanLuoName() {
        Textname = new ArrayList<String>(SetWordDuanLuoNameNum());
        Textname.add("默认");
        Textname.add("靠左");
        Textname.add("靠右");
        Textname.add("居中");
        Textname.add("靠上");
        Textname.add("靠下");
        return Textname;
    }

    /**
     * Six labels for the multipliers of SetWordJianJu, in the same order.
     */
    public ArrayList<String> SetWordDuanLuoJianju() {
        Textname = new ArrayList<String>(SetWordDuanLuoJianjuNum());
        Textname.add("默认");
        Textname.add("1倍");
        Textname.add("2倍");
        Textname.add("3倍");
        Textname.add("4倍");
        Textname.add("5倍");
        return Textname;
    }

}
