/*
 * Runs a search screen that swaps the fragment in the searchalc container as the search box
 * changes: FragmentNoSearch while the box is empty and FragmentSearchList once text is present.
 * The typed text reaches the list fragment through its arguments bundle. mfragmengtindex records
 * which fragment was last put in place, which decides whether that bundle must be created or only
 * updated. A back icon starts MainActivity.
 */
package com.example.sll.cysl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.fragmentMain.FragmentNoSearch;
import com.example.sll.cysl.fragmentMain.FragmentSearchList;
import com.example.sll.cysl.layoutCustom.SearchAdapter;

public class ActivitySearch extends FragmentActivity {

    private RelativeLayout searchala;
    private ImageView mback;
    private SearchAdapter msearch;
    private Fragment[] fragments;
    private FragmentNoSearch fragmengtNoSearch;
    private FragmentSearchList fragmengtSearchList;
    /**
     * mfragmengtindex is 0 when the empty-box fragment is shown and 1 when the list fragment is
     * shown. initView sets it to 0 before the text listener can run.
     */
    private int mfragmengtindex=1,themeindex;

    //这个Activity包含2个fragment;1:是内容为空(未输入)的布局（FragmentNoSearch）.2:是输入发送查询（FragmentSearchList）.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvy_search);
        initView();
        intiSearch();
        initListener();
    }

    private void initView(){
        WirelessApp app=(WirelessApp)getApplicationContext();
        themeindex=app.getthemeindex();
        msearch=(SearchAdapter)findViewById(R.id.searchtv);
        mback=(ImageView)findViewById(R.id.searchiva);

        fragmengtNoSearch=new FragmentNoSearch();
        fragmengtSearchList=new FragmentSearchList();
        // Each fragment is created once and reused on every swap. Index 0 is the empty-box
        // fragment and index 1 is the list fragment.
        fragments=new Fragment[]{fragmengtNoSearch,fragmengtSearchList};
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction trx=fm.beginTransaction();
        trx.replace(R.id.searchalc,fragments[0]).commit();
        mfragmengtindex=0;

        searchala=(RelativeLayout)findViewById(R.id.searchala);
        if (themeindex==0){
            searchala.setBackgroundResource(R.color.white);
        }
        else
            searchala.setSelected(false);

    }

    private void initListener(){

        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without finishing this activity.
                Intent itobact=new Intent();
                itobact.setClass(ActivitySearch.this,MainActivity.class);
                startActivity(itobact);
            }
        });
    }

    private void intiSearch(){

        msearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                FragmentManager fm=getSupportFragmentManager();
                FragmentTransaction trx=fm.beginTransaction();
                if (s.length()==0){
                    // commitAllowingStateLoss lets the swap go through even after the activity's
                    // state has been saved, a case in which commit() would throw.
                    trx.replace(R.id.searchalc,fragments[0]).commitAllowingStateLoss();
                    mfragmengtindex=0;
                }
                else {
                    // Arguments are set when switching in from the empty fragment, i.e. on the
                    // first character; later keystrokes update the text in them, so a list view
                    // created after them still searches the current text.
                    if (mfragmengtindex==0){
                        Bundle mBundle=new Bundle();
                        mBundle.putString("mtext",s.toString());
                        fragmengtSearchList.setArguments(mBundle);
                    }else {
                        // getArguments() is not null here, because index 1 is only set after an
                        // earlier keystroke has set the bundle.
                        fragmengtSearchList.getArguments().putString("mtext",s.toString());
                    }
                    // The replace runs on every non-empty change, even when the list fragment is
                    // already showing.
                    trx.replace(R.id.searchalc,fragments[1]).commitAllowingStateLoss();
                    mfragmengtindex=1;
                }

            }
        });
    }
}
