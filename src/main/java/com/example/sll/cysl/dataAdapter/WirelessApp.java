/*
 * Holds app-wide settings and flags in the Application object as plain fields behind getter and
 * setter pairs, so every screen that reaches this Application shares the same values. Nothing here
 * is saved to storage, so all values return to their defaults when the process restarts.
 */
package com.example.sll.cysl.dataAdapter;

import android.app.Application;

//全局变量
public class WirelessApp extends Application {

    /**
     * A boxed Boolean that stays null until setapkflgindexindex is called; unboxing the getter's
     * result before then throws NullPointerException.
     */
    private Boolean apkflgindex;   //程序更新状态

    private String apkversion;   //版本更新
    //主题设置index
    private int themeindex;

    //韵脚index
    private int yunindex;
    //校验模块--修改和检查
    private int checkindex;
    //模块判断
    private int shiciflg;
    //主RadioGroup
    private int mainfragmentindex;
    //韵律词图片
    private int rhymeindex;
    //设置字体选择
    private int setwordindex;
    //保存字体设置为宋、楷
    private int typefaceindex;

    /**
     * Like bimingindex and apkversion, this is null until its setter runs, while the int fields
     * start at 0.
     */
    private String xinqing;

    private String bimingindex;

    /**
     * The setters store whatever they are given without checks, so null or any int is accepted.
     */
    public String getbimingindex() {
        return bimingindex;
    }
    public void setbimingindex(String s) {
        this.bimingindex = s;
    }
    public String getxinqing() {
        return xinqing;
    }
    //赋值
    public void setxinqing(String s) {
        this.xinqing = s;
    }

    //保存字体设置为宋、楷
    public int gettypefaceindex() {
        return typefaceindex;
    }
    //赋值
    public void settypefaceindex(int fontindex) {
        this.typefaceindex = fontindex;
    }

    //主题设置index
    public int getthemeindex() {
        return themeindex;
    }
    //赋值
    public void setthemeindex(int p) {
        this.themeindex= p;
    }

    //韵脚index
    public int getyunindex() {
        return yunindex;
    }
    //赋值
    public void setyunindex(int p) {
        this.yunindex= p;
    }

    public int getcheckindex() {
        return checkindex;
    }

    public void setcheckindex(int c) {
        this.checkindex = c;
    }

    public int getshiciflg() {
        return shiciflg;
    }

    public void setshiciflg(int c) {
        this.shiciflg = c;
    }

    public int getmainfragmentindex() {
        return mainfragmentindex;
    }

    public void setmainfragmentindex(int c) {
        this.mainfragmentindex = c;
    }

    public int getrhymeindex() {
        return rhymeindex;
    }

    public void setrhymeindex(int c) {
        this.rhymeindex= c;
    }

    public int getsetwordindex() {
        return setwordindex;
    }

    public void setsetwordindex(int index) {
        this.setwordindex= index;
    }
    //程序更新状态
    public Boolean getapkflgindexindex() {
        return apkflgindex;
    }
    //程序更新状态
    public void setapkflgindexindex(Boolean index) {
        this.apkflgindex= index;
    }
    //版本更新
    public String getapkversionindex() {
        return apkversion;
    }
    //版本更新
    public void setapkversionindex(String index) {
        this.apkversion= index;
    }


}
