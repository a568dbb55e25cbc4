/*
 * An Android screen for writing verse row by row against a tone pattern, with an optional per-row
 * check and a floating rhyme lookup. onCreate reads settings from the application object and the
 * launching intent, then loads a title and pattern through ShiCiName and splits the pattern into
 * rows. A RecyclerView shows each row as a pattern label above an input field. Each edit is stored
 * in WritingStr and, when checkindex is 0, is run through EditDataCheck and the label is
 * recolored. Typing exactly one character in the search field opens a window-manager overlay
 * listing the rhyme groups whose character list contains it. The back key either closes that
 * overlay, finishes, or asks whether to save or discard through EditDataWriting and TextData.
 */
package com.example.sll.cysl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.DataSearch;
import com.example.sll.cysl.dataAdapter.EditDataCheck;
import com.example.sll.cysl.dataAdapter.EditDataColor;
import com.example.sll.cysl.dataAdapter.EditDataPingZe;
import com.example.sll.cysl.dataAdapter.PictureData;
import com.example.sll.cysl.dataAdapter.TextData;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.EditDataWriting;
import com.example.sll.cysl.dataAdapterDb.JingRead;
import com.example.sll.cysl.dataAdapterDb.ShiCiName;
import com.example.sll.cysl.layoutCustom.SearchAdapter;
import com.example.sll.cysl.otherAdapter.HomeListener;
import com.example.sll.cysl.recyclerAdapter.RecyclerItemYun;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taobe.tec.jcc.JChineseConvertor;

public class ActivityEdit extends Activity{
    private TextView editname,edityun;
    private SearchAdapter msearch;
    private WindowManager mWindowManager;
    /**
     * Kept as a field so the overlay's drag listener can change y and pass the same object back to
     * updateViewLayout.
     */
    private WindowManager.LayoutParams param = null;
    private RecyclerView mRecyclerView,yunRecyclerView;
    private RecyclerView.Adapter myAdapter;
    private RelativeLayout actvyeditmain;
    private RecyclerItemYun yunAdapter;
    /**
     * The floating search overlay; it is non-null exactly while it is attached to mWindowManager,
     * since every removal also sets it back to null.
     */
    private View layout = null;
    private HomeListener mHomeWatcher = null;

    /**
     * yunindex picks the rhyme system: 0, 1 and 2 select the three tables used by EaToSeIntent and
     * the three labels in iniView, so it must stay in that range.
     */
    private int shiciflg,yunindex=0;
    private int checkindex;
    private int rhymeindex;
    /**
     * -1 means no rhyme has been fixed yet; otherwise it holds the value a checked row reported,
     * and it is passed to every later check.
     */
    private int yunjiaoindex=-1;
    private int themeindex,typefaceindex;
    private int nid,mainfragmentindex;
    private long exitTime=0;
    /**
     * One rhyme value per row, taken from the check result; it starts at 0, so a row never checked
     * does not count as -1 in checkRhyme.
     */
    private int[] rhaymflg;
    /**
     * Text of each row in the order of the pattern rows; null or empty marks a row as not written.
     */
    private String[]   WritingStr;
    private String   mpingze,mname;
    private SpannableString[] mpingzeSpannable,
                              mpingzecolorSpannable;
    private String[]   mpingzeRowStr,mpingzeDig;
    private int    mpingzeRowNum;
    /**
     * saveflg true means there are no unsaved edits; jingflgfirst stays true until the first edit;
     * saverflgfirst becomes true once a new writing has been inserted by this screen; delewriting
     * marks that the discard button has been used.
     */
    private boolean   keyflg,saveflg=true,saverflgfirst=false,
                      delewriting=false,jingflgfirst=true;
    private TextView mTVname;
    private String creattime;
    private int writingid,dbwritingnum,jingyunindex;
    private String writingcreatetimeid;

    private ArrayList<String> zhongyunname,
            pingyunname,ciyunname,
            zhongyunnameout,
            pingyunnameout,ciyunnameout,
            zhongyunyunbu,
            pingyunyunbu,ciyunyunbu,
            zhongyunyunbuout,
            pingyunyunbuout,ciyunyunbuout;
    /**
     * Loop bounds for the three tables; each DataSearch array read in the search methods needs at
     * least this many entries.
     */
    private int zhongyunnum=28,ciyunnum=115,pingyunnum=110;
    /**
     * Prefixes put in front of each search result line to show which rhyme system it belongs to.
     */
    private String zhong="中华新韵",ping="平水韵",ci="词林正韵";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvy_edit);
        // iniData has to come first because iniView reads yunindex and typefaceindex, and
        // setPingze must run before setWriting and EdRecyclerView, which use the row count and the
        // arrays it sizes.
        iniData();
        iniView();
        setName();
        setPingze();
        setWriting();
        EdRecyclerView();
        setListeners();
    }

    /**
     * The launching intent must carry extras, because getExtras is dereferenced at once; a missing
     * int key yields 0.
     */
    private void iniData() {
        WirelessApp app = (WirelessApp)getApplicationContext();
        shiciflg=app.getshiciflg();
        yunindex=app.getyunindex();
        checkindex=app.getcheckindex();
        rhymeindex=app.getrhymeindex();
        themeindex=app.getthemeindex();
        typefaceindex=app.gettypefaceindex();
        mainfragmentindex=getmainfragmentindex();

        Bundle bunde=getIntent().getExtras();
        writingid=bunde.getInt("writingid");
        writingcreatetimeid=bunde.getString("writingcreatetimeid");
        nid=bunde.getInt("nid");
        jingyunindex=bunde.getInt("yunindex");
        // When mainfragmentindex is 0 the rhyme system passed in the intent replaces the one from
        // the application settings.
        if(mainfragmentindex==0){
            yunindex=jingyunindex;
        }
    }

    /**
     * Builds display lines from the number and tone columns, then keeps only the entries whose
     * character list contains searchtext. The two output lists stay parallel: if only entries 3
     * and 7 match, each out list holds two items in that order.
     */
    private void initSearchZhong(String searchtext) {
        String[] mnum=DataSearch.yunStrArray(0, 0);
        String[] mpingze=DataSearch.yunStrArray(1, 0);
        String[] myunbu=DataSearch.yunStrArray(2, 0);
        zhongyunname=new ArrayList<String>(pingyunnum);
        zhongyunyunbu=new ArrayList<String>(pingyunnum);

        for(int i=0;i<zhongyunnum;i++){
            zhongyunname.add(zhong+" "+mnum[i]+" "+mpingze[i]);
            zhongyunyunbu.add(myunbu[i]);
        }

        // the typed character is matched literally
        Pattern p = Pattern.compile(Pattern.quote(searchtext));
        zhongyunnameout=new ArrayList<String>();
        zhongyunyunbuout=new ArrayList<String>();
        for(int i=0;i<zhongyunnum;i++){
            Matcher m=p.matcher(zhongyunyunbu.get(i));
            if(m.find()){
                zhongyunnameout.add(zhongyunname.get(i));
                zhongyunyunbuout.add(zhongyunyunbu.get(i));
            }
        }
    }

    /**
     * Same filtering as the other search methods, except that the display line also carries the
     * fourth column before the number.
     */
    private void initSearchCiYun(String searchtext) {
        String[] mnum=DataSearch.yunStrArray(0, 2);
        String[] mpingze=DataSearch.yunStrArray(1, 2);
        String[] myunbu=DataSearch.yunStrArray(2, 2);
        String[] mbu=DataSearch.yunStrArray(3, 2);
        ciyunname=new ArrayList<String>(ciyunnum);
        ciyunyunbu=new ArrayList<String>(ciyunnum);
        for(int i=0;i<ciyunnum;i++){
            ciyunname.add(ci+" "+mbu[i]+" "+mnum[i]+" "+mpingze[i]);
            ciyunyunbu.add(myunbu[i]);
        }

        Pattern p = Pattern.compile(Pattern.quote(searchtext));
        ciyunnameout=new ArrayList<String>();
        ciyunyunbuout=new ArrayList<String>();
        for(int i=0;i<ciyunnum;i++){
            Matcher m=p.matcher(ciyunyunbu.get(i));
            if(m.find()){
                ciyunnameout.add(ciyunname.get(i));
                ciyunyunbuout.add(ciyunyunbu.get(i));
            }
        }
    }

    /**
     * Same filtering over the table selected by index 1, looping pingyunnum times.
     */
    private void initSearchPing(String searchtext) {
        String[] mnum=DataSearch.yunStrArray(0, 1);
        String[] mpingze=DataSearch.yunStrArray(1, 1);
        String[] myunbu=DataSearch.yunStrArray(2, 1);
        pingyunname=new ArrayList<String>(pingyunnum);
        pingyunyunbu=new ArrayList<String>(pingyunnum);
        for(int i=0;i<pingyunnum;i++){
            pingyunname.add(ping+" "+mnum[i]+" "+mpingze[i]);
            pingyunyunbu.add(myunbu[i]);
        }

        Pattern p = Pattern.compile(Pattern.quote(searchtext));
        pingyunnameout=new ArrayList<String>();
        pingyunyunbuout=new ArrayList<String>();
        for(int i=0;i<pingyunnum;i++){
            Matcher m=p.matcher(pingyunyunbu.get(i));
            if(m.find()){
                pingyunnameout.add(pingyunname.get(i));
                pingyunyunbuout.add(pingyunyunbu.get(i));
            }
        }
    }

    /**
     * typefaceindex 0 converts traditional to simplified, 1 converts simplified to traditional,
     * and any other value returns the text unchanged; every string shown on this screen goes
     * through here.
     */
    private String initType(String text) {
        String mstr=null;
        JChineseConvertor jChineseConvertor=null;
        try {
            jChineseConvertor=JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (typefaceindex==0) {
            mstr=jChineseConvertor.t2s(text);
        }else if (typefaceindex==1) {
            mstr=jChineseConvertor.s2t(text);
        }else{
            mstr=text;
        }
        return mstr;
    }

    /**
     * yunname is indexed directly by yunindex, so a value outside 0 to 2 throws here.
     */
    private void iniView() {
        String[] yunname={getString(R.string.zhong),
                getString(R.string.ping),
                getString(R.string.ci)};
        editname=(TextView)findViewById(R.id.TVeditname);
        edityun=(TextView)findViewById(R.id.TVedityunshow);
        edityun.setText(initType(yunname[yunindex]));
        actvyeditmain=(RelativeLayout)findViewById(R.id.actvyeditmain);
        msearch=(SearchAdapter)findViewById(R.id.editsearch);
        msearch.setHint(initType(getString(R.string.hintsearchyun)));
        // Theme 1 keeps the layout's own background and only clears its selected state, while any
        // other theme paints it white.
        if(themeindex==1){
            actvyeditmain.setSelected(false);
        }else{
            actvyeditmain.setBackgroundResource(R.color.white);
        }
    }

    private void setName() {
        mname=ShiCiName.shiciName(3, nid, shiciflg);
        mTVname=(TextView)findViewById(R.id.TVeditname);
        // Spaces are removed only for display; mname keeps them and is used as a key in the
        // TextData and PictureData calls.
        String namestr=mname.replaceAll(" ", "");
        mTVname.setText(initType(namestr));
    }

    /**
     * The pattern string is split into mpingzeRowNum rows, and WritingStr and rhaymflg are sized
     * to that count. Two separate spannable arrays are built: mpingzeSpannable is the uncolored
     * base used for binding and as input to coloring, and mpingzecolorSpannable holds the colored
     * result per row.
     */
    private void setPingze() {
        mpingze=ShiCiName.shiciName(6, nid, shiciflg);
        mpingzeRowNum=EditDataPingZe.pingzeRowNum(mpingze);
        mpingzeRowStr=EditDataPingZe.pingzeRowStr(mpingze, mpingzeRowNum);
        mpingzeDig=EditDataPingZe.pingzeDig(mpingzeRowStr, mpingzeRowNum);
        WritingStr=new String[mpingzeRowNum];
        rhaymflg=new int[mpingzeRowNum];
        mpingzeSpannable=EditDataColor.colorStave(mpingzeRowStr, mpingzeRowNum);
        mpingzecolorSpannable=EditDataColor.colorStave(mpingzeRowStr, mpingzeRowNum);
    }

    private void setWriting() {
        // Only when mainfragmentindex is 0 is text read back by writingid and split into the same
        // number of rows; otherwise every row of WritingStr starts as null.
        if (mainfragmentindex==0) {
            String readwriting=JingRead.JingText(writingid);
            String[] readwritingrow=JingRead.JingTextRow(mpingzeRowNum, readwriting);
            for(int i=0;i<mpingzeRowNum;i++){
                WritingStr[i]=initType(readwritingrow[i]);
            }
        }
    }

    /**
     * When every row is null or empty the fixed rhyme is cleared, so the next check starts as if
     * nothing had been written.
     */
    private void judgtNull() {
        int j=0;
        for (int i = 0; i <mpingzeRowNum; i++) {
            if (WritingStr[i]!=null&&!"".equals(WritingStr[i])) {
                j++;
            }
        }
        if (j==0) {
            yunjiaoindex=-1;
        }
    }

    /**
     * Sets keyflg to true if at least one row holds text and to false otherwise.
     */
    private void judgtExit() {
        int j = 0;
        for (int i = 0; i < mpingzeRowNum; i++) {
            if (WritingStr[i]!=null&&!"".equals(WritingStr[i])) {
                j++;
            }
        }
        if (j == 0) {
            keyflg=false;
        }else {
            keyflg=true;
        }
    }

    /**
     * j is reset to 0 by any value other than -1, so it reaches the row count only when every
     * entry is -1. For example, with four rows and flags -1, -1, 2, -1, j ends at 1 and 0 is
     * returned.
     */
    private int checkRhyme() {
        int j=0,flg=0;
        for(int i=0;i<mpingzeRowNum;i+=1){
            if(rhaymflg[i]==-1){
                j++;
            }else{
                j=0;
            }
        }
        if(j>=mpingzeRowNum){
            flg=1;
        }
        return flg;
    }

    private void EdRecyclerView() {
        mRecyclerView =(RecyclerView)findViewById(R.id.EDlistview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        myAdapter=new MyEAAdapter();
        mRecyclerView.setAdapter(myAdapter);
    }

    private void setListeners() {
        // Tapping the name closes any open overlay before leaving for ActivitySubject.
        editname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishXuan();
                EaToCaIntent();
            }
        });
        msearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new home listener is registered on every change of the search text.
                registerHomeListener();
                // Exactly one character opens the lookup. An empty field or longer input stops
                // home watching and closes the overlay.
                if (s.length()==1) {
                    EaToSeIntent(s.toString());
                }else{
                    if (mHomeWatcher!=null) {
                        mHomeWatcher.stopWatch();
                    }
                    FinishXuan();
                }
            }
        });
    }

    /**
     * Passes writingid and nid on and finishes this screen, so back from the next screen does not
     * return here.
     */
    private void EaToCaIntent() {
        Intent intent=new Intent();
        intent.setClass(ActivityEdit.this, ActivitySubject.class);
        Bundle bundleSimple=new Bundle();
        bundleSimple.putInt("writingid", writingid);
        bundleSimple.putInt("nid", nid);
        intent.putExtras(bundleSimple);
        startActivity(intent);
        finish();
    }

    /**
     * Does nothing when no overlay is open. mWindowManager is set in EaToSeIntent before layout
     * becomes non-null, so it is available whenever removal runs.
     */
    private void FinishXuan() {
        if (layout != null) {
            mWindowManager.removeView(layout);
            layout = null;
        }
    }

    private void EaToSeIntent(String searchtext) {
        // An overlay still open for the character this one replaces is removed first.
        FinishXuan();
        // The overlay's top is placed just under the search field. For example, a field whose top
        // is at 200 with a height of 80 gives y = 280.
        int heigth=msearch.getHeight();
        int[] location=new int[2];
        msearch.getLocationInWindow(location);
        mWindowManager=getWindowManager();
        param = new WindowManager.LayoutParams();
        // TYPE_SYSTEM_ALERT windows need the system alert window permission. Not focusable keeps
        // the keyboard on the search field, and not touch modal lets touches outside the overlay
        // reach the activity.
        param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        param.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        param.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        param.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        param.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        param.y =location[1]+heigth;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        param.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layout=LayoutInflater.from(ActivityEdit.this).inflate(R.layout.dialog_yun, null);
        yunRecyclerView=(RecyclerView) layout.findViewById(R.id.serachyunlistview);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ActivityEdit.this);
        yunRecyclerView.setLayoutManager(linearLayoutManager);
        yunRecyclerView.setHasFixedSize(true);
        // For a yunindex outside 0 to 2 no branch runs, and yunAdapter keeps whatever value it
        // already had.
        if (yunindex==0)
        {   initSearchZhong(searchtext);
            yunAdapter=new RecyclerItemYun(zhongyunnameout,zhongyunyunbuout,typefaceindex);}
        else if (yunindex==1)
        {   initSearchPing(searchtext);
            yunAdapter=new RecyclerItemYun(pingyunnameout,pingyunyunbuout,typefaceindex);
        }else if (yunindex==2)
        {   initSearchCiYun(searchtext);
            yunAdapter=new RecyclerItemYun(ciyunnameout,ciyunyunbuout,typefaceindex);
        }
        yunRecyclerView.setAdapter(yunAdapter);
        // Drags the overlay vertically. Down records the raw Y and the current param.y, and move
        // sets param.y to that start plus the finger's offset. For example, a down at 500 with y
        // 280 followed by a move to 560 gives 340. Returning true consumes every event.
        layout.setOnTouchListener(new View.OnTouchListener() {
            int mlastY;
            int mparamY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mlastY = (int) event.getRawY();
                        mparamY=param.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dy = (int) event.getRawY() - mlastY;
                        int y = mparamY + dy;
                        param.y = y;
                        mWindowManager.updateViewLayout(layout,param);
                        break;
                }
                return true;
            }
        });
        mWindowManager.addView(layout, param);
    }

    /**
     * Gives the current local time as text; a new writing's creattime is taken from here and later
     * used as its TextData key.
     */
    private String UpDataTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate =new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    private int getmainfragmentindex(){
        WirelessApp app = (WirelessApp)getApplicationContext();
        return app.getmainfragmentindex();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press while the overlay shows only closes it. Any press with no overlay
            // takes the exit path.
            if (layout != null) {
                mWindowManager.removeView(layout);
                layout = null;
                exitTime=System.currentTimeMillis();
                return false;
            }else {
                // keyflg is refreshed here. The screen closes straight away when there are no
                // unsaved edits or no row was ever edited; only otherwise is the save dialog
                // shown.
                judgtExit();
                if (saveflg||jingflgfirst) {
                    finish();
                }else{
                    ExitDialog();
                }
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Neither button finishes the activity; both leave saveflg true, so the next back press closes
     * the screen.
     */
    private Dialog ExitDialog(){
        final Dialog dialog=new Dialog(ActivityEdit.this,R.style.Dialog);
        View layout=LayoutInflater.from(ActivityEdit.this).inflate(R.layout.dialog_yesorno,null);
        dialog.getWindow().setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button yes=(Button)layout.findViewById(R.id.yesornoyes);
        Button no=(Button)layout.findViewById(R.id.yesornono);
        TextView name=(TextView)layout.findViewById(R.id.yesornotext);
        name.setText(initType(getString(R.string.yesorno)));
        no.setText(initType(getString(R.string.no)));
        yes.setText(initType(getString(R.string.yes)));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A writing loaded by writingid is updated in place, both in the database and in
                // the text store keyed by mname and its original creation time.
                if (mainfragmentindex==0) {
                    EditDataWriting.DataUpData(mpingzeRowNum, writingid, WritingStr, UpDataTime());
                    TextData.textSaveUpData(mpingzeRowNum, WritingStr, mname, writingcreatetimeid);
                }else {
                    // The first save inserts a new record under a fresh creattime. Later saves
                    // update the record at the position equal to the record count minus one, so
                    // with 12 records they write to 11.
                    if (saverflgfirst) {
                        dbwritingnum= JingRead.JingDataInt(1).length;
                        EditDataWriting.DataUpData(mpingzeRowNum, dbwritingnum - 1, WritingStr, UpDataTime());
                        TextData.textSaveUpData(mpingzeRowNum, WritingStr, mname, creattime);
                    }else{
                        saverflgfirst=true;
                        creattime=UpDataTime();
                        EditDataWriting.DataInsert(mpingzeRowNum, nid, WritingStr, shiciflg, creattime,yunindex);
                        TextData.textSaveInsert(mpingzeRowNum, WritingStr, mname, creattime);
                    }
                }
                saveflg=true;
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discarding a loaded writing deletes its record, text and picture.
                // mainfragmentindex is then switched to 1, so a later save inserts a new record.
                if (mainfragmentindex==0) {
                    EditDataWriting.DataDelete(writingid);
                    TextData.textSaveDelete(mname,writingcreatetimeid);
                    PictureData.pictureDelete(mname,writingcreatetimeid);
                    mainfragmentindex=1;
                    delewriting=true;
                }else {
                    // If this screen had already inserted a record, that same last position is
                    // deleted and saverflgfirst is reset, so the next save inserts again.
                    if (saverflgfirst) {
                        dbwritingnum= JingRead.JingDataInt(1).length;
                        EditDataWriting.DataDelete(dbwritingnum - 1);
                        TextData.textSaveDelete(mname, creattime);
                        saverflgfirst=false;}
                    delewriting=true;
                }
                // Rows are cleared and the list is rebound; with delewriting set, onBindViewHolder
                // pushes the nulls into the input fields.
                for (int i = 0; i < mpingzeRowNum; i++) {
                    WritingStr[i]=null;
                }
                myAdapter.notifyDataSetChanged();
                saveflg=true;
                dialog.dismiss();
            }
        });
        return  dialog;
    }

    @Override
    public void onBackPressed() {
        // Any open overlay is closed after the default back handling.
        super.onBackPressed();
        FinishXuan();
    }

    /**
     * The overlay is attached through the window manager rather than the activity layout, so it is
     * closed on a home press or long press.
     */
    private void registerHomeListener() {
        mHomeWatcher = new HomeListener(this);
        mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                FinishXuan();
            }
            @Override
            public void onHomeLongPressed() {
                FinishXuan();
            }
        });
        mHomeWatcher.startWatch();
    }

    /**
     * One list row per pattern row, pairing the pattern label with the field that fills WritingStr
     * at the same index.
     */
    class MyEAAdapter extends RecyclerView.Adapter<MyEAAdapter.MyViewHolder>{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(ActivityEdit.this).inflate(R.layout.recyclerview_edit, parent, false);
            MyViewHolder myViewHolder=new MyViewHolder(v);
            // The watcher is added once per holder and reads the holder's position on each change,
            // so it follows the holder when it is bound to another row.
            myViewHolder.edpingze.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any change, including one caused by setText, marks the writing as edited and
                    // unsaved.
                    saveflg=false;jingflgfirst=false;
                    int i=myViewHolder.getPosition();
                    // The field is limited to the length of its pattern label, so a label of 7
                    // characters lets the row hold at most 7.
                    int count=myViewHolder.eapingze.getText().length();
                    myViewHolder.edpingze.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
                    String str=myViewHolder.edpingze.getText().toString();
                    WritingStr[i]=str;
                    if (checkindex==0) {
                        judgtNull();
                        // The element at index count is kept as this row's rhyme value, while the
                        // whole result array drives the coloring.
                        int[] checkresult = EditDataCheck.checkPingZe(mpingzeDig[i], str, yunindex, yunjiaoindex,count,rhymeindex);
                        rhaymflg[i]=checkresult[count];
                        int flG=checkRhyme();
                        // If every row reports -1 the fixed rhyme is dropped. Otherwise, when none
                        // is fixed yet and at least one row's value is not -1, yunjiaoindex takes
                        // this row's value; the loop assigns that same value for each such row.
                        if (flG==1) {
                            yunjiaoindex=-1;
                        }else {
                            if(yunjiaoindex==-1){
                                for(int j=0;j<mpingzeRowNum;j+=1){
                                    if (rhaymflg[j]!=-1) {
                                        yunjiaoindex=checkresult[count];
                                    }
                                }
                            }
                        }
                        // Coloring always starts from the uncolored base label, so colors from
                        // earlier edits do not build up.
                        mpingzecolorSpannable[i]= EditDataColor.colorWriting(mpingzeSpannable[i],checkresult);
                        myViewHolder.eapingze.setText(mpingzecolorSpannable[i]);
                    }
                }
            });
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
            // The label is bound from the uncolored base, so a rebound row shows its pattern
            // without check colors.
            myViewHolder.eapingze.setText(mpingzeSpannable[position]);
            // These values are saved before setText so the lines below can restore them.
            boolean saved=saveflg,first=jingflgfirst;
            if (mainfragmentindex==0) {
                myViewHolder.edpingze.setText(WritingStr[position]);
                // Filling a saved writing calls setText, which runs the row watcher and clears
                // saveflg and jingflgfirst. Putting back the values they had keeps loaded text
                // from counting as an edit, while edits made before a row is bound again still
                // ask to be saved.
                saveflg=saved;
                jingflgfirst=first;
            }else{
                // For a writing not loaded from storage, the field text is only set after a
                // discard; otherwise the holder keeps whatever text its field already had.
                if(delewriting) {
                    myViewHolder.edpingze.setText(WritingStr[position]);
                    // The same holds after clearing: pushing the emptied rows into the fields runs
                    // the watcher, and saveflg is put back afterwards.
                    saveflg = saved;
                }
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from the length of the row array built in setPingze.
            return mpingzeRowStr.length;
        }

        /**
         * Holds the pattern label and the input field of one row.
         */
        class MyViewHolder extends RecyclerView.ViewHolder{
            TextView eapingze;
            EditText edpingze;

            public MyViewHolder(View mview) {
                super(mview);
                eapingze=(TextView)mview.findViewById(R.id.TVeditview);
                edpingze=(EditText)mview.findViewById(R.id.ETeditview);
            }
        }
    }
}
