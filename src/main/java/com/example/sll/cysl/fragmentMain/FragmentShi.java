/*
 * Builds the poem-writing menu screen: four rows that each open another activity when tapped, one
 * of them an edit page with a randomly chosen id. onCreateView only inflates the layout;
 * onActivityCreated then sets the poem/ci flag on the shared app object, applies the theme by
 * toggling selected state, and sets four labels converted to simplified or traditional script.
 * Those labels are looked up through the activity, so they must already be in its hierarchy when
 * onActivityCreated runs.
 */
package com.example.sll.cysl.fragmentMain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.activity.ActivityEdit;
import com.example.sll.cysl.activity.ActivityItemShi;
import com.example.sll.cysl.activity.ActivityShangXi;
import com.example.sll.cysl.activity.ActivityView;
import com.example.sll.cysl.dataAdapter.WirelessApp;

import java.io.IOException;
import java.util.Random;

import taobe.tec.jcc.JChineseConvertor;

/**
 * 写诗界面
 */
public class FragmentShi extends Fragment implements View.OnClickListener {
    /**
     * view01 and view02 are the two decorative bars whose selected state follows the theme
     * together with the four rows.
     */
    private View view, view01, view02;
    private LinearLayout linearLayoutB, linearLayoutD, linearLayoutF, linearLayoutH;

    private int typefaceindex, themeindex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shi, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run first because it reads typefaceindex, which initType uses when setting
        // the labels.
        initView();
        initTypeface();

    }

    //初始化项，点击监听
    private void initView() {
        Context context = getActivity().getApplication();
        WirelessApp app = (WirelessApp) context.getApplicationContext();
        // Flag 0 is stored on the application object, so activities started from here can tell
        // poem writing from ci writing; the value stays set after this screen is left.
        app.setshiciflg(0);//便于区分诗/词书写
        themeindex = app.getthemeindex();
        typefaceindex = app.gettypefaceindex();

        view01 = view.findViewById(R.id.shiview01);//选线上部首长条
        view02 = view.findViewById(R.id.shiview02);//选线下部首长条

        linearLayoutB = (LinearLayout) view.findViewById(R.id.fragment_cillb);
        linearLayoutB.setOnClickListener(this);
        linearLayoutD = (LinearLayout) view.findViewById(R.id.fragment_cilld);
        linearLayoutD.setOnClickListener(this);
        linearLayoutF = (LinearLayout) view.findViewById(R.id.fragment_cillf);
        linearLayoutF.setOnClickListener(this);
        linearLayoutH = (LinearLayout) view.findViewById(R.id.fragment_cillh);
        linearLayoutH.setOnClickListener(this);

        // Theme 0 selects all four rows and both bars and any other theme clears them, letting the
        // layout's state-dependent drawables switch appearance.
        if(themeindex==0){
            linearLayoutB.setSelected(true);
            linearLayoutD.setSelected(true);
            linearLayoutF.setSelected(true);
            linearLayoutH.setSelected(true);

            view01.setSelected(true);
            view02.setSelected(true);

        }else{
            linearLayoutB.setSelected(false);
            linearLayoutD.setSelected(false);
            linearLayoutF.setSelected(false);
            linearLayoutH.setSelected(false);

            view01.setSelected(false);
            view02.setSelected(false);
        }
    }

    //初始化项，字库转换
    private void initTypeface() {
        // Each label is replaced by its string resource converted through initType, so it follows
        // the chosen script.
        TextView textb=(TextView)getActivity().findViewById(R.id.fragment_shitvslll);
        textb.setText(initType(getString(R.string.SLLL)));
        TextView textjzs=(TextView)getActivity().findViewById(R.id.fragment_shitvsjzs);
        textjzs.setText(initType( getString(R.string.SJZS)));
        TextView textd=(TextView)getActivity().findViewById(R.id.fragment_shitvtssx);
        textd.setText(initType( getString(R.string.TSSX)));
        TextView textj=(TextView)getActivity().findViewById(R.id.fragment_shitvtszs);
        textj.setText(initType( getString(R.string.TSZS)));

    }

    //String字库转换
    private String initType(String str){

        JChineseConvertor jChineseConvertor=null;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String mstr=str;
        if(typefaceindex==0){

            mstr=jChineseConvertor.t2s(str);
        }
        else if (typefaceindex==1){
            mstr=jChineseConvertor.s2t(str);
        }
        return mstr;
    }

    //点击监听
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle;
        // Dispatches on the clicked row's id; the extras "shuji" = 1 and "button" = 0 go to the
        // started activities along with the intent.
        switch (view.getId()) {
            case R.id.fragment_cillb://图书
                intent.setClass(getActivity(), ActivityItemShi.class);
                startActivity(intent);
                break;
            case R.id.fragment_cilld://随机坐诗
                randomZuoShi();
                break;
            case R.id.fragment_cillf://书典
                intent.setClass(getActivity(), ActivityShangXi.class);
                bundle=new Bundle();
                bundle.putInt("shuji",1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.fragment_cillh://浏览
                intent.setClass(getActivity(), ActivityView.class);
                bundle=new Bundle();
                bundle.putInt("button",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }


    }
    //随机打开一本写诗界面
    private void randomZuoShi(){
        // nextInt(16) yields an id from 0 to 15 inclusive, passed to the edit activity under the
        // key "nid".
        int nid = new Random().nextInt(16);
        Intent intent=new Intent();
        Bundle bundle;
        intent.setClass(getActivity(), ActivityEdit.class);
        bundle=new Bundle();
        bundle.putInt("nid",nid);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
