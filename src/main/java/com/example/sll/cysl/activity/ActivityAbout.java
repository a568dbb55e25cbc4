/*
 * Shows the about screen, styled from app-wide settings held in WirelessApp. onCreate inflates the
 * layout, then initView reads the theme and script indices and sets the selected state of three
 * containers. initTypeface then rewrites each labelled TextView in traditional or simplified
 * characters. initView must run first because initTypeface reads the typefaceindex it stores.
 */
package com.example.sll.cysl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.WirelessApp;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class ActivityAbout extends Activity {

    private WirelessApp app;
    private RelativeLayout relativeLayout ;
    private RelativeLayout rlaboutmain;
    private LinearLayout linearLayout;
    /**
     * Theme and script choices copied from the application in initView; 0 and 1 are the only
     * values the branches below act on.
     */
    private int themeindex;
    private int typefaceindex;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be inflated before initView, since every findViewById there looks up
        // views in it.
        setContentView(R.layout.actvy_about);

        initView();

        initTypeface();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes the activity explicitly after the default back handling.
        finish();
        }


    private void initView() {

        // The application context is cast to WirelessApp, which holds the theme and script
        // settings shared across activities.
        app = (WirelessApp) getApplicationContext();
        themeindex = app.getthemeindex();
        typefaceindex = app.gettypefaceindex();

        relativeLayout= (RelativeLayout) findViewById(R.id.relativeLayout2);
        rlaboutmain  = (RelativeLayout) findViewById(R.id.rlaboutmain);

        linearLayout = (LinearLayout) findViewById(R.id.aboutllb);

        // Theme 0 marks all three containers selected, so selector backgrounds in the layout can
        // show their selected variant; any other index clears that state.
        if (themeindex == 0){
            relativeLayout.setSelected(true);
            linearLayout.setSelected(true);
            rlaboutmain.setSelected(true);
        }else {
            relativeLayout.setSelected(false);
            linearLayout.setSelected(false);
            rlaboutmain.setSelected(false);
        }

    }

    private void initTypeface() {

        // One converter serves both branches: s2t maps simplified characters to traditional, and
        // t2s does the reverse.
        JChineseConvertor jChineseConvertor = null;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Index 1 shows traditional text and index 0 simplified text; for any other value, the
        // texts set by the layout stay as they are. Both branches convert the same nine string
        // resources into the same nine views.
        if (typefaceindex == 1) {

            ((TextView) findViewById(R.id.about_appname)).setText(jChineseConvertor.s2t(getString(R.string.app_name)));

            ((TextView) findViewById(R.id.about_appversion)).setText(jChineseConvertor.s2t(getString(R.string.appversion)));

            ((TextView) findViewById(R.id.aboutnamea)).setText(jChineseConvertor.s2t(getString(R.string.about_appa)));

            ((TextView) findViewById(R.id.aboutnameb)).setText(jChineseConvertor.s2t(getString(R.string.about_appb)));

            ((TextView) findViewById(R.id.about_jiaoliu)).setText(jChineseConvertor.s2t(getString(R.string.about_jiaoliu)));

            ((TextView) findViewById(R.id.abpout_abtianjian)).setText(jChineseConvertor.s2t(getString(R.string.about_tianjian)));

            ((TextView) findViewById(R.id.updatetext)).setText(jChineseConvertor.s2t(getString(R.string.updatecontent)));

            ((TextView) findViewById(R.id.about_wangpan)).setText(jChineseConvertor.s2t(getString(R.string.about_wangpan)));

            ((TextView) findViewById(R.id.about_shuo)).setText(jChineseConvertor.s2t(getString(R.string.about_shuo)));

        } else if (typefaceindex == 0) {

            ((TextView) findViewById(R.id.about_appname)).setText(jChineseConvertor.t2s(getString(R.string.app_name)));

            ((TextView) findViewById(R.id.about_appversion)).setText(jChineseConvertor.t2s(getString(R.string.appversion)));

            ((TextView) findViewById(R.id.aboutnamea)).setText(jChineseConvertor.t2s(getString(R.string.about_appa)));

            ((TextView) findViewById(R.id.aboutnameb)).setText(jChineseConvertor.t2s(getString(R.string.about_appb)));

            ((TextView) findViewById(R.id.about_jiaoliu)).setText(jChineseConvertor.t2s(getString(R.string.about_jiaoliu)));

            ((TextView) findViewById(R.id.abpout_abtianjian)).setText(jChineseConvertor.t2s(getString(R.string.about_tianjian)));

            ((TextView) findViewById(R.id.updatetext)).setText(jChineseConvertor.t2s(getString(R.string.updatecontent)));

            ((TextView) findViewById(R.id.about_wangpan)).setText(jChineseConvertor.t2s(getString(R.string.about_wangpan)));

            ((TextView) findViewById(R.id.about_shuo)).setText(jChineseConvertor.t2s(getString(R.string.about_shuo)));

             }

    }

}
