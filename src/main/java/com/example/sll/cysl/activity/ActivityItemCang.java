/*
 * Lists the favourited cipai entries, or shows an explanatory screen when there are none. onCreate
 * first runs initData, which reads the app settings and the full cipai arrays from ShiCiData, and
 * through initCoect the per-entry favourite flags; the favourite count then picks the layout. For
 * a non-empty list, initShiCi copies the flagged entries into compact arrays that fRecyclerView
 * hands to a RecyclerItemShiCi adapter. Tapping a row's image clears that favourite, re-reads the
 * flags and refreshes the adapter in place. Taps and long presses open ActivitySubject or
 * ActivityEdit with the entry's zero-based index.
 */
package com.example.sll.cysl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.DataCollect;
import com.example.sll.cysl.dataAdapterDb.ShiCiData;
import com.example.sll.cysl.recyclerAdapter.RecyclerItemShiCi;

import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

public class ActivityItemCang extends Activity {


    private RecyclerView mRecyclerView;
    private RecyclerItemShiCi myAdapter;

    private String cangname;
    private  String[] num;
    private String[] shu ;
    private String[] yun;
    private String[] name;
    private ArrayList<Integer> image;

    /**
     * Number of cipai entries scanned; coect and the four cipai arrays are read at indices 0 up to
     * this count minus 1.
     */
    private int cipain = 343;
    private String[] cipainum;
    private String[] cipaishu ;
    private String[] cipaiyun;
    private String[] cipainame;

    /**
     * Favourite flags per entry as returned by DataCollect, where 1 means favourited; cipaicangnum
     * counts those entries.
     */
    private int[] coect ;
    private  int cipaicangnum;
    private int typefaceindex;
    private int shiciflg;
    private TextView itemtvcang;
    private TextView itemtvnocang;

    private TextView itemtvnocangtext;

    private RelativeLayout  actvyitemmain;
    private RelativeLayout actvyitenomain;
    private int themeindex;

    @Override
        protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

            // Must precede setContentView, because the count it computes decides which layout is
            // inflated.
            initData();
        if (cipaicangnum == 0){

            setContentView(R.layout.actvy_nocang);

            itemtvnocang = (TextView) findViewById(R.id.TVnocangtext);

            actvyitenomain = (RelativeLayout) findViewById(R.id.actvyitemnocangmain);

            itemtvnocangtext = (TextView) findViewById(R.id.tvnocangtexta);

            // Two full-width spaces indent the first line of the explanation before script
            // conversion.
            String text = "　　" + getString(R.string.cang_cishuoming);
            itemtvnocangtext.setText(  initType(text) );

            itemtvnocang.setText(initType(cangname));

            // Theme 0 gives the container a white background; other themes clear its selected
            // state instead.
            if (themeindex==0){
                actvyitenomain.setBackgroundResource(R.color.white);
            }else {
                actvyitenomain.setSelected(false);
            }


        }else{

            setContentView(R.layout.actvy_cang);

            itemtvcang = (TextView) findViewById(R.id.TVcangtext);

            actvyitemmain = (RelativeLayout) findViewById(R.id.actvyitemcangmain);

            itemtvcang.setText(initType(cangname));

            if (themeindex==0){
                actvyitemmain.setBackgroundResource(R.color.white);
            }else {
                actvyitemmain.setSelected(false);
            }

            // initShiCi fills the arrays the adapter is built from, so it must run before
            // fRecyclerView.
            initShiCi();

            fRecyclerView();

        }

    }

    private void initData(){

        WirelessApp app = (WirelessApp) getApplicationContext();
        // The flag is set to 1 before it is read back below, and the value read selects which
        // ShiCiData arrays are loaded.
        app.setshiciflg(1);
        initCoect();

        typefaceindex = app.gettypefaceindex();
        shiciflg = app.getshiciflg() ;
        themeindex = app.getthemeindex();

        cangname = getString( R.string.CJG) + "  " + getString(R.string.search_cipai);

        cipainum = ShiCiData.shiciStrArray(0,shiciflg);
        cipaishu = ShiCiData.shiciStrArray(1,shiciflg);
        cipaiyun = ShiCiData.shiciStrArray(2,shiciflg);
        cipainame = ShiCiData.shiciStrArray(3,shiciflg);

    }

    private void initCoect(){

        coect = DataCollect.CollectReadList("cipai",1);

        // A fresh list is made on each call, so a refresh after an unfavourite drops the old
        // icons. It gets one icon per favourite, in entry order, matching the rows built by
        // initShiCi.
        image = new ArrayList<Integer>(cipain);

        cipaicangnum = 0 ;

        for (int i = 0; i < cipain;i++){

            if (coect[i] ==1){
                cipaicangnum ++;
                image.add(R.drawable.icon_shoucang);
            }

        }

    }

    private void initShiCi(){

        num = new String[cipaicangnum];
        shu = new String[cipaicangnum];
        yun = new String[cipaicangnum];
        name = new String[cipaicangnum];
      int q = 0;

        for (int i = 0; i < cipain;i++){

            // Copies favourites in entry order, and q never exceeds the array size. Example: if
            // only coect[3] and coect[10] are 1, the count is 2, num[0] comes from cipainum[3] and
            // num[1] from cipainum[10].
            if (coect[i]==1&&q<cipaicangnum){

                    num[q] = cipainum[i];
                    shu[q] = cipaishu[i];
                    yun[q] = cipaiyun[i];
                    name[q] = cipainame[i];
                    q++;
            }

        }

    }


    /**
     * Returns simplified text for index 0, traditional text for index 1, and the input unchanged
     * for any other index.
     */
    private String initType(String str) {

        JChineseConvertor jChineseConvertor = null;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (typefaceindex == 0) {
            return jChineseConvertor.t2s(str);
        } else if (typefaceindex == 1) {
            return jChineseConvertor.s2t(str);
        }
        return str;
    }



    private void fRecyclerView(){

        mRecyclerView = (RecyclerView) findViewById(R.id.cnaglistview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        myAdapter = new RecyclerItemShiCi(name,num,shu,yun,image,typefaceindex);
        mRecyclerView.setAdapter(myAdapter);


        myAdapter.setOnItemClickLitener(new RecyclerItemShiCi.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                AcToASub(position);
            }

            @Override
            public void onItemLongClick(int position) {
                AcToEdit(position);

            }
        });

        myAdapter.setOnImageClickLitener(new RecyclerItemShiCi.OnImageClickLitener() {
            @Override
            public void OnImageClick(int position) {

                // num holds one-based numbers as strings, so "12" becomes index 11, and the call
                // passes 0 for the coect field of that entry. The flags are then re-read, the
                // arrays are rebuilt from the cipai arrays loaded once in initData, and the
                // existing adapter receives the new arrays without being recreated.
                DataCollect.CollectUpData("cipai","coect",0,Integer.parseInt(num[position])-1);
                initCoect();
                initShiCi();

                myAdapter.updateAdapter(name,num,shu,yun,image);
            }
        });

    }

    /**
     * Opens the detail screen; nid is the entry's zero-based index, derived the same way as in the
     * unfavourite handler.
     */
    private void AcToASub(int pos){

        Intent intent = new Intent();
        intent.setClass(ActivityItemCang.this, ActivitySubject.class);

        Bundle bundleSimple = new Bundle();
        bundleSimple.putInt("nid",Integer.parseInt(num[pos])-1);
        intent.putExtras(bundleSimple);

        startActivity(intent);

    }

    private void AcToEdit(int pos){

        Intent intent = new Intent();
        intent.setClass(ActivityItemCang.this, ActivityEdit.class);
        // NO_HISTORY keeps the edit screen out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        Bundle bundleSimple = new Bundle();
        bundleSimple.putInt("shiciflg",shiciflg);
        // Passes the shiciflg used to load the arrays, together with the zero-based index.
        bundleSimple.putInt("nid",Integer.parseInt(num[pos])-1);
        intent.putExtras(bundleSimple);

        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes the activity explicitly after the default back handling.
        finish();
    }


}
