/*
 * Inflates a layout of five setting labels into this LinearLayout and shows each label in the
 * script picked by the typeface index stored on the application object. The constructor reads that
 * index first, then fills the labels, passing each through initType.
 */
package com.example.sll.cysl.layoutCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.WirelessApp;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class SetWordAdapter extends LinearLayout {
    private View view;
    /**
     * These are the label texts in the order of the five TextViews: index 0 goes to tvsetwordziti
     * and index 4 goes to tvsetwordneirong.
     */
    private String[] setname={"字体","段落","布局","背景","内容",};
    private TextView tvsetwordziti,tvsetwordduanluo,tvsetwordbuju,tvsetwordbeijing,tvsetwordneirong;
    private int typefaceindex;

    public SetWordAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        view= LayoutInflater.from(context).inflate(R.layout.relativelayout_setword,null);
        // initData must run before initView. initView converts every label through initType, which
        // reads typefaceindex, so swapping the two calls would always convert with the default
        // value 0.
        initData(context);
        initView();
        addView(view);
    }

    private void initView() {
        tvsetwordziti=(TextView)view.findViewById(R.id.tvsetword_ziti);
        tvsetwordduanluo=(TextView)view.findViewById(R.id.tvsetword_duanluo);
        tvsetwordbuju=(TextView)view.findViewById(R.id.tvsetword_buju);
        tvsetwordbeijing=(TextView)view.findViewById(R.id.tvsetword_beijing);
        tvsetwordneirong=(TextView)view.findViewById(R.id.tvsetword_neirong);

        tvsetwordziti.setText(initType(setname[0]));
        tvsetwordduanluo.setText(initType(setname[1]));
        tvsetwordbuju.setText(initType(setname[2]));
        tvsetwordbeijing.setText(initType(setname[3]));
        tvsetwordneirong.setText(initType(setname[4]));
    }
    //获取数据
    private void initData(Context context){
        // The application context must be a WirelessApp, or this cast throws ClassCastException.
        WirelessApp wirelessApp=(WirelessApp)context.getApplicationContext();
        typefaceindex=wirelessApp.gettypefaceindex();
    }
    //字体类型转化
    private String initType(String str){
        JChineseConvertor jChineseConvertor=null;
        String mstr = "";
        try {

            jChineseConvertor = JChineseConvertor.getInstance();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Index 0 passes str through t2s, 1 passes it through s2t, and any other value returns it
        // unchanged. The convertor instance is requested again on every call.
        if(typefaceindex==0)
            mstr= jChineseConvertor.t2s(str);
        else if(typefaceindex==1)
            mstr=jChineseConvertor.s2t(str);
        else
            mstr=str;
        return mstr;
    }
}
