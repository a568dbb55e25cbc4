/*
 * Builds a menu screen of five tappable rows, where four open other activities and one opens the
 * editor with a randomly picked pattern number. onActivityCreated runs initData, initView and
 * initTypeface in that order. initData sets the shared WirelessApp flag to 1 and copies the
 * typeface and theme indexes. initView uses the theme index to set the selected state of the rows
 * and two other views. initTypeface uses the typeface index to convert the row labels to
 * simplified or traditional script, and onClick routes each row's click by its view id.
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
import com.example.sll.cysl.activity.ActivityItemCang;
import com.example.sll.cysl.activity.ActivityItemCi;
import com.example.sll.cysl.activity.ActivityShangXi;
import com.example.sll.cysl.activity.ActivityView;
import com.example.sll.cysl.dataAdapter.WirelessApp;

import java.io.IOException;
import java.util.Random;

import taobe.tec.jcc.JChineseConvertor;

/**
 * The fragment itself is the click listener for all five rows, so one onClick must tell them apart
 * by view id.
 */
public class FragmentCi extends Fragment implements View.OnClickListener {
    private View view;
    /**
     * Copied from WirelessApp in initData; 0 makes initType convert to simplified, 1 to
     * traditional, and any other value leaves text unchanged.
     */
    private int typefaceindex;
    private View view01,view02;
    private LinearLayout linearLayoutA,linearLayoutC,linearLayoutE,linearLayoutG,linearLayoutH;
    /**
     * Copied from WirelessApp in initData and read only by initView to decide the selected state
     * of the rows.
     */
    private int themeindex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in a field because initView and initTypeface later look up
        // their child views through it.
        view = inflater.inflate(R.layout.fragment_ci,
                container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before initView and initTypeface, since they read themeindex and
        // typefaceindex, which stay 0 until initData copies them.
        initData();
        initView();
        initTypeface();
    }

    private void initData() {
        Context context = getActivity().getApplication();
        WirelessApp app = (WirelessApp) context.getApplicationContext();
        // The shared flag is set to 1 every time this screen's activity is created.
        app.setshiciflg(1);
        typefaceindex=app.gettypefaceindex();
        themeindex=app.getthemeindex();
    }

    private void initView() {
        view01=view.findViewById(R.id.ciview01);
        view02=view.findViewById(R.id.ciview02);
        linearLayoutA=(LinearLayout)view.findViewById(R.id.fragment_cilla);
        linearLayoutA.setOnClickListener(this);
        linearLayoutC=(LinearLayout)view.findViewById(R.id.fragment_cillc);
        linearLayoutC.setOnClickListener(this);
        linearLayoutE=(LinearLayout)view.findViewById(R.id.fragment_cille);
        linearLayoutE.setOnClickListener(this);
        linearLayoutG=(LinearLayout)view.findViewById(R.id.fragment_cillg);
        linearLayoutG.setOnClickListener(this);
        linearLayoutH=(LinearLayout)view.findViewById(R.id.fragment_cillh);
        linearLayoutH.setOnClickListener(this);
        // A theme index of 0 selects all seven views; any other value, for example 1, clears the
        // selection on all of them.
        if (themeindex==0){
            linearLayoutA.setSelected(true);
            linearLayoutC.setSelected(true);
            linearLayoutE.setSelected(true);
            linearLayoutG.setSelected(true);
            linearLayoutH.setSelected(true);
            view01.setSelected(true);
            view02.setSelected(true);
        }else {
            linearLayoutA.setSelected(false);
            linearLayoutC.setSelected(false);
            linearLayoutE.setSelected(false);
            linearLayoutG.setSelected(false);
            linearLayoutH.setSelected(false);
            view01.setSelected(false);
            view02.setSelected(false);
        }

    }

    // Converts text to simplified (0) or traditional (1) Chinese according to the typeface setting
    private String initType(String str) {
        // The converter instance is requested on every call; a typefaceindex other than 0 or 1
        // returns str exactly as passed in.
        JChineseConvertor jChineseConvertor = null;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String mstr=str;
        if (typefaceindex ==0 ){
            mstr=jChineseConvertor.t2s(str);
        }else if (typefaceindex ==1){
            mstr=jChineseConvertor.s2t(str);
        }
        return mstr;
    }

    /**
     * Each label is read from string resources and passed through initType, so the visible script
     * follows the typeface setting.
     */
    private void initTypeface(){
        ((TextView) view.findViewById(R.id.fragment_citvcpll)).setText(initType(getString(R.string.CPLL)));
        ((TextView) view.findViewById(R.id.fragment_citvsjtc)).setText(initType(getString(R.string.SJTC)));
        ((TextView) view.findViewById(R.id.fragment_citvscsx)).setText(initType(getString(R.string.SCSX)));
        ((TextView) view.findViewById(R.id.fragment_citvsczs)).setText(initType(getString(R.string.SCZS)));
        ((TextView) view.findViewById(R.id.fragment_citvscsc)).setText(initType(getString(R.string.CPSC)));
    }

    @Override
    public void onClick(View v) {
        // Row A opens ActivityItemCi, C picks a random pattern, E opens ActivityShangXi, G opens
        // ActivityView and H opens ActivityItemCang.
        switch (v.getId()){
            case R.id.fragment_cilla:
                Intent entiven=new Intent();
                entiven.setClass(getActivity(), ActivityItemCi.class);
                startActivity(entiven);
                break;
            case R.id.fragment_cillc:
                randomTianCi();
                break;
            case R.id.fragment_cille:
                Intent enten=new Intent();
                enten.setClass(getActivity(), ActivityShangXi.class);
                // ActivityShangXi is always started with "shuji" set to 0 from this screen.
                int shuji=0;
                Bundle bundlesx=new Bundle();
                bundlesx.putInt("shuji",shuji);
                enten.putExtras(bundlesx);
                startActivity(enten);
                break;
            case R.id.fragment_cillg:
                Intent intentsv=new Intent();
                intentsv.setClass(getActivity(), ActivityView.class);
                // ActivityView is always started with "button" set to 1 from this screen.
                int buttomsv=1;
                Bundle bundlesv=new Bundle();
                bundlesv.putInt("button",buttomsv);
                intentsv.putExtras(bundlesv);
                startActivity(intentsv);
                break;
            case R.id.fragment_cillh:
                Intent entend=new Intent();
                entend.setClass(getActivity(), ActivityItemCang.class);
                startActivity(entend);
                break;
            default:
                break;
        }
    }

    // Opens the editor with a randomly chosen ci pattern
    private void randomTianCi() {
        Context context = getActivity().getApplication();
        ((WirelessApp) context.getApplicationContext()).setshiciflg(1);
        Random rd = new Random();
        // nextInt(343) yields a value from 0 to 342 inclusive, never 343, which the editor
        // receives under the key "nid".
        int nid = rd.nextInt(343);
        Intent intentrd=new Intent();
        intentrd.setClass(getActivity(),ActivityEdit.class);
        Bundle bundlerd=new Bundle();
        bundlerd.putInt("nid",nid);
        intentrd.putExtras(bundlerd);
        startActivity(intentrd);
    }
}
