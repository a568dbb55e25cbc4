/*
 * Lists the user's saved works read through JingRead and lets each be shared as a picture or as
 * text, reopened in the editor or deleted. iniView runs from both onActivityCreated and onStart.
 * It reads the count and, when works exist, loads per-position arrays with initData, builds the
 * three display lists with initDataa and creates a fresh adapter in fRecyclerView. Tapping a row
 * calls dialogJing, which caches that row's name, time, text, flag and creation time in fields.
 * The dialog's buttons then call sharetext, sharepicture, FJToEDIntent or deleteData, which all
 * read those cached values.
 */
package com.example.sll.cysl.fragmentMain;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.activity.ActivityEdit;
import com.example.sll.cysl.activity.ActivitySharePicture;
import com.example.sll.cysl.activity.ActivityShareText;
import com.example.sll.cysl.dataAdapter.PictureData;
import com.example.sll.cysl.dataAdapter.TextData;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.EditDataWriting;
import com.example.sll.cysl.dataAdapterDb.JingRead;
import com.example.sll.cysl.dataAdapterDb.ShiCiName;
import com.example.sll.cysl.recyclerAdapter.RecyclerItemJing;

import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

public class FragmentJing extends Fragment {
    private RecyclerView mRecyclerView;
    private RecyclerItemJing myAdapter;
    /**
     * Count of saved works from JingRead; initname, inituptime and initimage each loop exactly
     * this many times.
     */
    private int numpian;
    /**
     * shiciflg, shiciid and shiciyun are parallel arrays indexed by list position, refreshed by
     * initData.
     */
    private int[] shiciflg;
    private ArrayList<String> shiciname;
    private ArrayList<String> updatatime;
    private ArrayList<Integer> shiciimage;
    private LinearLayout jingno;
    private View view;
    private int typefaceindex;
    private int[] shiciid;
    /**
     * Creation times indexed by list position; dialogJing copies one entry into
     * writingcreatetimeid.
     */
    private String[] writingcreatetime;
    private String writingcreatetimeid;
    private int[] shiciyun;
    /**
     * shiciflgs, shicitext, shicinames and shicitime are set only in dialogJing and read by the
     * share methods, so they always describe the last tapped row.
     */
    private int shiciflgs;
    private String shicitext;
    private String shicinames;
    private String shicitime;
    private int themeindex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Typeface and theme indexes are read once here and kept for the life of this view; they
        // are passed to every adapter built in fRecyclerView.
        view = inflater.inflate(R.layout.fragment_jing,
                container, false);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.jinglistview);
        jingno=(LinearLayout)view.findViewById(R.id.lljingno);
        Context context = getActivity().getApplication();
        WirelessApp app = (WirelessApp) context.getApplicationContext();
        typefaceindex=app.gettypefaceindex();
        themeindex=app.getthemeindex();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        iniView();
        // iniView runs again on every start, so the list is reread after returning from another
        // screen; myAdapter exists only when works were found, hence the numpian guard before
        // updateAdapter.
        if (numpian>0){
            myAdapter.updateAdapter(shiciname, updatatime,shiciimage);
        }
    }

    // Shows the "no works" hint when nothing is saved, otherwise the list of saved works
    private void iniView() {
        numpian= JingRead.readnumpina();
        // With zero works, the hint layout replaces the list and no data arrays or adapter are
        // built.
        if (numpian == 0) {
            jingno.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            iniTypefaceNo();
        } else {

            // initData must come before initDataa because initimage and initname read shiciflg and
            // shiciid by position.
            initData();
            initDataa();
            jingno.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fRecyclerView();
        }
    }

    // Converts text to simplified (0) or traditional (1) Chinese according to the typeface setting
    private String initType(String str) {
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iniView();
    }

    private void fRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // A new adapter is created on each iniView call that finds works, and row taps are routed
        // to dialogJing with the tapped position.
        myAdapter =new RecyclerItemJing(shiciname,updatatime,shiciimage,typefaceindex,themeindex);

        mRecyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new RecyclerItemJing.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                dialogJing(position);
            }
        });
    }

    private ArrayList<String> initname(){
        // Each position's name comes from ShiCiName with selector 3 and that position's id and
        // flag.
        ArrayList<String> stringArrayList=new ArrayList<>(numpian);
        for (int i=0;i<numpian;i++){
            stringArrayList.add(ShiCiName.shiciName(3,shiciid[i],shiciflg[i]));
        }
        return stringArrayList;
    }

    private ArrayList<String> inituptime(){
        // Only the first numpian entries of JingDataString(5) are copied into the list.
        String[] shiciup=JingRead.JingDataString(5);
        ArrayList<String> stringArrayList=new ArrayList<>(numpian);
        for (int i=0;i<numpian;i++){
            stringArrayList.add(shiciup[i]);
        }
        return stringArrayList;
    }

    private ArrayList<Integer> initimage(){
        ArrayList<Integer> integerArrayList=new ArrayList<>(numpian);
        for(int i=0;i<numpian;i++){
            // A flag of 0 picks icon_jingshi and any other value picks icon_jingci; for flags {0,
            // 1, 2} the icons are jingshi, jingci, jingci.
            if(shiciflg[i] == 0) {
                integerArrayList.add(R.drawable.icon_jingshi);
            } else {
                integerArrayList.add(R.drawable.icon_jingci);
            }
        }
        return integerArrayList;
    }

    private void initData() {
        writingcreatetime= JingRead.JingDataString(4);
        shiciflg=JingRead.JingDataInt(1);
        shiciid=JingRead.JingDataInt(3);
        shiciyun=JingRead.JingDataInt(6);
    }

    private void initDataa() {
        shiciimage=initimage();
        shiciname=initname();
        updatatime=inituptime();
    }

    private void iniTypefaceNo() {
        ((TextView) view.findViewById(R.id.fragment_jingnotv)).setText(initType(getString(R.string.jing_no)));
    }

    /**
     * Removes the work at postion using writingcreatetimeid, which dialogJing set for this same
     * row, so dialogJing must run first. For example, with three works, deleting position 1 drops
     * index 1 from the three lists. It then rereads the arrays, rebinds rows from index 1 on so
     * they get their new positions, and recounts the works.
     */
    private void deleteData(final int postion) {
        myAdapter.notifyItemRemoved(postion);
        TextData.textSaveDelete(shiciname.get(postion),writingcreatetimeid);
        PictureData.pictureDelete(shiciname.get(postion),writingcreatetimeid);
        shiciname.remove(postion);
        updatatime.remove(postion);
        shiciimage.remove(postion);
        // The stored work is removed by list position, and the per-work arrays are read again so
        // they shift with the lists.
        EditDataWriting.DataDelete(postion);
        initData();
        myAdapter.notifyItemRangeChanged(postion, myAdapter.getItemCount());
        // The count is reread from storage after deletion; when it reaches 0, the list is hidden
        // and the hint is shown with converted text.
        numpian= JingRead.readnumpina();
        if (numpian == 0) {
            jingno.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            iniTypefaceNo();
        }

    }

    /**
     * The cached fields from dialogJing are passed together with the id and yun index looked up by
     * postion, and the position itself goes under "writingid".
     */
    private void sharepicture(int postion) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivitySharePicture.class);
        Bundle bundle = new Bundle();
        bundle.putString("shicitext", shicitext);
        bundle.putString("name", shicinames);
        bundle.putString("time", shicitime);
        bundle.putInt("writingid", postion);
        bundle.putInt("nid", shiciid[postion]);
        bundle.putInt("shiciflgs", shiciflgs);
        bundle.putInt("yunindex", shiciyun[postion]);
        bundle.putString("writingcreatetimeid", writingcreatetimeid);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * The same data as sharepicture goes to ActivityShareText, but the name is stored under the
     * key "shicinames" instead of "name".
     */
    private void sharetext(int postion) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivityShareText.class);
        Bundle bundle = new Bundle();
        bundle.putString("shicitext", shicitext);
        bundle.putString("shicinames", shicinames);
        bundle.putString("time", shicitime);
        bundle.putInt("writingid", postion);
        bundle.putInt("nid", shiciid[postion]);
        bundle.putInt("shiciflgs", shiciflgs);
        bundle.putInt("yunindex", shiciyun[postion]);
        bundle.putString("writingcreatetimeid", writingcreatetimeid);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The shared flag is set to this work's own flag before the editor starts; FragmentCi sets it
     * to 1 instead.
     */
    private void FJToEDIntent(int postion) {
        Context context = getActivity().getApplication();
        WirelessApp app = (WirelessApp) context.getApplicationContext();
        app.setshiciflg(shiciflg[postion]);
        Intent entener = new Intent();
        entener.setClass(getActivity(), ActivityEdit.class);
        Bundle bundleration = new Bundle();
        bundleration.putInt("writingid", postion);
        bundleration.putInt("nid", shiciid[postion]);
        bundleration.putString("writingcreatetimeid", writingcreatetimeid);
        bundleration.putInt("yunindex", shiciyun[postion]);
        entener.putExtras(bundleration);
        startActivity(entener);
    }

    // Shows the share / edit / delete dialog for the selected work
    private void dialogJing(final int postion){
        // All spaces are stripped from the name, e.g. "a b c" becomes "abc", before the name is
        // used by the share screens.
        shicinames = shiciname.get(postion).replaceAll(" ", "");
        shicitime = updatatime.get(postion);
        shicitext= JingRead.JingText(postion);
        shiciflgs=shiciflg[postion];
        writingcreatetimeid=writingcreatetime[postion];
        final Dialog disjing = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.dialog_jingmore, null);
        // The inflated layout is set as the window content and then shown; the button texts are
        // converted by typeface afterwards.
        disjing.getWindow().setContentView(layout);
        disjing.show();
        disjing.setCanceledOnTouchOutside(true);
        Button jingmora=(Button) layout.findViewById(R.id.jingmoretu);
        Button jingmorb=(Button) layout.findViewById(R.id.jingmroetxt);
        Button jingmorc=(Button)layout.findViewById(R.id.jingmorejia);
        Button jingmord=(Button)layout.findViewById(R.id.jingmoredelt);
        jingmora.setText(initType(getString(R.string.jing_tushare)));
        jingmorb.setText(initType(getString(R.string.jing_txtshare)));
        jingmorc.setText(initType(getString(R.string.jing_edit)));
        jingmord.setText(initType(getString(R.string.jing_delete)));
        // The edit and delete buttons dismiss the dialog after acting, while the two share buttons
        // leave it open.
        jingmorc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FJToEDIntent(postion);
                disjing.dismiss();
            }
        });
        jingmord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData(postion);
                disjing.dismiss();
            }
        });
        jingmorb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharetext(postion);
            }
        });
        jingmora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharepicture(postion);

            }
        });
    }

}
