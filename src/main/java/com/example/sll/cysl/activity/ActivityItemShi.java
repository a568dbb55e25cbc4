/*
 * Shows sixteen poem entries in a RecyclerView, each built from four parallel string arrays from
 * ShiCiData, and lets the user switch between their stored order and an interleaved order, filter
 * them by name, and open an entry for viewing or editing. onCreate loads the data and settings
 * first, then the views, the interleaved copy, the search listener and finally the adapter. The
 * fields sortindex and msearchtextsize record which arrays the adapter is showing. The click
 * handlers use them to turn a row position back into the entry's id.
 */
package com.example.sll.cysl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.ShiCiData;
import com.example.sll.cysl.layoutCustom.SearchAdapter;
import com.example.sll.cysl.recyclerAdapter.RecyclerItemShiCi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taobe.tec.jcc.JChineseConvertor;

public class ActivityItemShi extends Activity {

    private ImageView imagea,imageb,imagec,imaged;
    private TextView itemtvpz,itemzishu;
    private RecyclerView mRecyclerView;
    private RecyclerItemShiCi myAdapter;
    private SearchAdapter msearch;
    private RelativeLayout actvyitemmain;

    //gelvnamege,gelvnumge,gelvshuge,gelvyunge是前后两半交替的排序,gelvname,gelvnum,gelvshu,gelvyun是原本排序.
    private String[] gelvnamege,gelvnumge,gelvshuge,gelvyunge,gelvnum,gelvshu,gelvyun,gelvname;
    private ArrayList<Integer> gelvimage;

    //这些是搜索之后的数组(要与上面匹配)
    private String[] gelvnamesearch,gelvnumsearch,gelvshusearch,gelvyunsearch;
    private ArrayList<Integer> gelvimasearch;
    private String searchtext;
    private int[] gelvidsearch;//传给编辑所需ID的，由于搜索后排序和原本会不一样,所以直接获取结果ID.

    /**
     * shigen is the number of entries read from every array. sortindex is 0 for stored order and 1
     * for interleaved order. msearchtextsize is non-zero while a search result is shown. searchnum
     * is a hit counter that must be 0 when a search starts.
     */
    private int shigen=16,msearchtextsize=0,searchnum=0,sortindex=0,shiciflg,typefaceindex,themeindex;
    //shiciflg:读取哪个诗词list。typefaceindex：简体还是繁体；

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvy_item);
        // initData runs first because initView reads typefaceindex and themeindex, and initDataGe
        // reads the arrays that initData fills.
        initData();
        initView();
        initDataGe();//初始化交替排序的数据;
        initListener();//搜索输入框监听.
        fRecyclerView();//初始化recycleview
    }


    private void initView(){
        imagea=(ImageView)findViewById(R.id.IVitema);
        imageb=(ImageView)findViewById(R.id.IVitemb);
        imagec=(ImageView)findViewById(R.id.IVitemc);
        imaged=(ImageView)findViewById(R.id.IVitemd);
        itemtvpz=(TextView)findViewById(R.id.itemtvpz);
        itemzishu=(TextView)findViewById(R.id.itemtvzishu);
        actvyitemmain=(RelativeLayout)findViewById(R.id.actvyitemmain);
        msearch=(SearchAdapter)findViewById(R.id.itemsearch);
        msearch.setHint(initType(getString(R.string.hintsearchshige)));
        imagea.setSelected(false);
        imageb.setSelected(false);
        // These selection states match sortindex 0, the same states the LLitemD tab sets.
        imagec.setSelected(true);
        imaged.setSelected(true);

        itemtvpz.setText(initType(getString(R.string.sort_juelv)));
        itemzishu.setText(initType(getString(R.string.sort_count)));

        if (themeindex==0){
            actvyitemmain.setBackgroundResource(R.color.white);
        }
        else
            actvyitemmain.setSelected(false);
    }

    /**
     * typefaceindex 0 converts traditional characters to simplified, 1 converts simplified to
     * traditional, and any other value returns the text unchanged.
     */
    private String initType(String mstr) {
        String initresult = null;
        JChineseConvertor jChineseConvertor = null;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (typefaceindex==0)
            initresult = jChineseConvertor.t2s(mstr);
        else if (typefaceindex==1)
            initresult = jChineseConvertor.s2t(mstr);
        else
            initresult=mstr;
        return initresult;
    }


    private void initData(){
        WirelessApp app=(WirelessApp)getApplicationContext();
        // The stored flag is set to 0 before it is read back, so shiciflg on this screen is always
        // 0.
        app.setshiciflg(0);
        shiciflg=app.getshiciflg();
        typefaceindex=app.gettypefaceindex();
        themeindex=app.getthemeindex();
        // The first argument picks the column and the second picks the list. The four arrays are
        // parallel, and each needs at least shigen entries because later loops index 0 to 15.
        gelvnum = ShiCiData.shiciStrArray(0,shiciflg);
        gelvshu = ShiCiData.shiciStrArray(1,shiciflg);
        gelvyun = ShiCiData.shiciStrArray(2,shiciflg);
        gelvname = ShiCiData.shiciStrArray(3, shiciflg);
        gelvimage=initimage(shigen);

    }

    //前8条和后8条交替排列,组成第二种排序.
    private void initDataGe(){
        gelvnumge = new String[shigen];
        gelvshuge = new String[shigen];
        gelvyunge = new String[shigen];
        gelvnamege = new String[shigen];
        int j=0;
        // Even slots take entry j and odd slots take entry j+8, and j advances only after an odd
        // slot. For example, i=0 takes 0, i=1 takes 8, i=2 takes 1, i=3 takes 9, and i=15 takes
        // 15. The offset 8 is half of shigen.
        for (int i = 0; i < shigen; i++) {
            if (i%2==0){
                gelvnamege[i]=gelvname[j];
                gelvnumge[i]=gelvnum[j];
                gelvshuge[i]=gelvshu[j];
                gelvyunge[i]=gelvyun[j];
            }
            else {
                gelvnamege[i]=gelvname[j+8];
                gelvnumge[i]=gelvnum[j+8];
                gelvshuge[i]=gelvshu[j+8];
                gelvyunge[i]=gelvyun[j+8];
                j=j+1;
            }
        }
    }

    //按名称搜索,然后显示结果.
    private void searchData(){
        Matcher m;
        // Pattern.quote makes characters such as "." or "(" match literally, and find() then
        // matches the text anywhere in a name.
        Pattern p=Pattern.compile(Pattern.quote(searchtext));
        int i;
        ArrayList<String> cinameout=new ArrayList<>();
        for (i=0;i<shigen;i++)
            cinameout.add(gelvname[i]);

        // The first pass only counts hits so that the result arrays can be sized. The second pass
        // fills them with the same matches in the same order.
        for (i=0;i<shigen;i++){
            m=p.matcher(cinameout.get(i));
            if (m.find())
                searchnum++;
        }

        // With no hit the adapter is not updated and keeps showing the previous list, and
        // msearchtextsize keeps telling whether that list is a search list.
        if (searchnum>0) {
            // A non-zero msearchtextsize blocks the sort tabs and makes clicks look up ids in
            // gelvidsearch, because row positions no longer match either full list.
            msearchtextsize=searchtext.length();
            gelvnamesearch = new String[searchnum];
            gelvnumsearch = new String[searchnum];
            gelvshusearch = new String[searchnum];
            gelvyunsearch = new String[searchnum];
            gelvidsearch = new int[searchnum];
            int j=0;
            for (i = 0; i < shigen; i++) {
                m = p.matcher(cinameout.get(i));
                if (m.find()) {
                    gelvnamesearch[j] = gelvname[i];
                    gelvnumsearch[j] = gelvnum[i];
                    gelvshusearch[j] = gelvshu[i];
                    gelvyunsearch[j] = gelvyun[i];
                    // The entry's number is stored already parsed, and the click handlers subtract
                    // 1 from it to get nid.
                    gelvidsearch[j]=Integer.parseInt(gelvnum[i]);
                    j++;
                }
            }
            gelvimasearch=initimage(searchnum);
            myAdapter.updateAdapter(gelvnamesearch, gelvnumsearch, gelvshusearch, gelvyunsearch, gelvimasearch);
        }
        // The counter is reset here so that the next search starts counting from zero.
        searchnum=0;
    }

    //搜索框监听:有内容则搜索,为空则恢复当前排序.
    private void initListener(){

        msearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Non-empty text runs a search. Empty text ends search mode and shows the full
                // list again in the order that sortindex selects.
                if (s.length()>0) {
                    searchtext = s.toString();
                    searchData();
                }
                else {
                    msearchtextsize=0;
                    if (sortindex==0)
                        myAdapter.updateAdapter(gelvname,gelvnum,gelvshu,gelvyun,gelvimage);
                    else
                        myAdapter.updateAdapter(gelvnamege,gelvnumge,gelvshuge,gelvyunge,gelvimage);
                }

            }
        });

    }




    /**
     * Builds the icon list that the adapter uses, giving every row the same drawable.
     */
    private ArrayList<Integer> initimage(int mlength){
        ArrayList<Integer> iv=new ArrayList<>(mlength);
        for (int i=0;i<shigen;i++)
            iv.add(R.drawable.icon_subjectyes);
        return iv;
    }



    private void fRecyclerView(){
        //初始化item的View和adapter
        mRecyclerView = (RecyclerView) findViewById(R.id.listview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts with the stored order, which matches the initial sortindex 0.
        // typefaceindex is passed so the adapter gets the same character-set setting.
        myAdapter=new RecyclerItemShiCi(gelvname,gelvnum,gelvshu,gelvyun,gelvimage,typefaceindex);
        myAdapter.setOnItemClickLitener(new RecyclerItemShiCi.OnItemClickLitener() {
            @Override
            public void onItemClick(int pos) {
                // A short click opens the subject screen and a long click opens the editor. Both
                // receive the row position.
                AcToASub(pos);
            }
            @Override
            public void onItemLongClick(int pos) {
                AcToEdit(pos);
            }
        });
        mRecyclerView.setAdapter(myAdapter);
    }




    /**
     * Clicks on either tab are ignored while a search result is shown, so the order cannot change
     * under a filtered list. LLitemC switches to the interleaved arrays and LLitemD switches back
     * to the stored ones.
     */
    public void onTabClicked(View v){
        switch (v.getId()) {
            case R.id.LLitemC:
                if (msearchtextsize==0) {
                    imagea.setSelected(true);
                    imageb.setSelected(true);
                    imagec.setSelected(false);
                    imaged.setSelected(false);
                    sortindex = 1;
                    myAdapter.updateAdapter(gelvnamege, gelvnumge, gelvshuge, gelvyunge, gelvimage);
                }
                break;
            case R.id.LLitemD:
                if (msearchtextsize==0) {
                    imagea.setSelected(false);
                    imageb.setSelected(false);
                    imagec.setSelected(true);
                    imaged.setSelected(true);
                    sortindex = 0;
                    myAdapter.updateAdapter(gelvname, gelvnum, gelvshu, gelvyun, gelvimage);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    private void AcToEdit(int pon){
        Intent mAcToEdit = new Intent();
        mAcToEdit.setClass(this, ActivityEdit.class);
        // With NO_HISTORY the editor is not kept in the back stack once the user leaves it.
        mAcToEdit.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Bundle mBundle = new Bundle();
        // The position indexes whichever arrays the adapter is showing. For example, with
        // sortindex 1, position 1 reads gelvnumge[1], which is gelvnum[8], and nid is that number
        // minus 1.
        if (msearchtextsize==0) {
            if (sortindex == 0)
                mBundle.putInt("nid", Integer.parseInt(gelvnum[pon]) - 1);
            else
                mBundle.putInt("nid", Integer.parseInt(gelvnumge[pon]) - 1);
        }
        else
            mBundle.putInt("nid",gelvidsearch[pon]-1);

        mBundle.putInt("shiciflg", shiciflg);
        mAcToEdit.putExtras(mBundle);
        startActivity(mAcToEdit);
    }

    /**
     * Maps the position to nid the same way AcToEdit does, but starts ActivitySubject without the
     * no-history flag.
     */
    private void AcToASub(int pon){
        Intent mAcToASub = new Intent();
        mAcToASub.setClass(this, ActivitySubject.class);
        Bundle mBundle = new Bundle();

        if (msearchtextsize==0) {
            if (sortindex == 0)
                mBundle.putInt("nid", Integer.parseInt(gelvnum[pon]) - 1);
            else
                mBundle.putInt("nid", Integer.parseInt(gelvnumge[pon]) - 1);
        }
        else
            mBundle.putInt("nid",gelvidsearch[pon]-1);

        mBundle.putInt("shiciflg", shiciflg);
        mAcToASub.putExtras(mBundle);
        startActivity(mAcToASub);
    }

}
