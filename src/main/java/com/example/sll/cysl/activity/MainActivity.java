/*
 * Hosts the main screen: a four-page ViewPager with a matching bottom bar and a search bar.
 * onCreate first reads the display and rhyme settings from SheZhiData, the profile from PeopleData
 * and package details from ApkData, then publishes all of them into the WirelessApp application
 * object. Tapping a bar item and swiping a page both end in the same three calls,
 * setmainfragmentindex, setshiciflg and initMainBar, which keep the shared page index, the shici
 * flag and the bar highlight in line with the visible page. Labels are converted between
 * simplified and traditional script according to the stored typeface setting.
 */
package com.example.sll.cysl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.ApkData;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.DBManager;
import com.example.sll.cysl.dataAdapterDb.PeopleData;
import com.example.sll.cysl.dataAdapterDb.SheZhiData;
import com.example.sll.cysl.fragmentMain.FragmentCi;
import com.example.sll.cysl.fragmentMain.FragmentJing;
import com.example.sll.cysl.fragmentMain.FragmentMe;
import com.example.sll.cysl.fragmentMain.FragmentShi;

import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

public class MainActivity extends FragmentActivity {
    /**
     * Package name passed to ApkData.isPackageExists; the result is published as the apk flag.
     */
    private String apkname = "com.example.sll.cysl";
    private ImageView[] imagebuttons;
    private TextView[] textviews;

    //底行控件
    private LinearLayout llsearch;
    private RelativeLayout mainrl_jing;
    private RelativeLayout mainrl_ci;
    private RelativeLayout mainrl_shi;
    private RelativeLayout mainrl_wo;
    private RelativeLayout mainLayout;
    private LinearLayout mainbottom;
    //fragment
    private FragmentJing fragmentJing;
    private FragmentCi fragmentCi;
    private FragmentShi fragmentShi;
    private FragmentMe fragmentMe;
    /**
     * Holds pages 0 to 3 in the order jing, ci, shi, me, which matches the bottom-bar indices.
     */
    private ArrayList<Fragment> fragments;
    //页卡滑动
    private ViewPager mainViewPage;
    private FragmentMain mFragmentMain;

    //变量
    public DBManager dbHelper;
    private String apkversion;
    private int checkindex;
    private int typefaceindex;
    private int themeindex;
    private int rhymeindex;
    private int yunindex;
    private String bimingindex;
    private String xinqing;
    private Boolean apkflgindex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvy_main);
        // initData must come first because initView reads themeindex and initTypeface reads
        // typefaceindex. initView must also come before initViewPage, because initViewPage uses
        // the pager it binds.
        initData();
        initView();
        initViewPage();
        initTypeface();
        initSerach();
    }

    private void initView() {
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        mainbottom = (LinearLayout) findViewById(R.id.main_bottom);
        mainViewPage = (ViewPager) findViewById(R.id.mainrl_fragment);
        // Theme 0 uses the top-line colour with a white bar; any other theme clears the selected
        // state and uses the white_b bar colour.
        if (themeindex == 0) {
            mainLayout.setBackgroundResource(R.color.color_top_line);
            mainbottom.setBackgroundResource(R.color.white);
        } else {
            mainLayout.setSelected(false);
            mainbottom.setBackgroundResource(R.color.white_b);
        }

        imagebuttons = new ImageView[4];
        imagebuttons[0] = (ImageView) findViewById(R.id.mainiv_jing);
        imagebuttons[1] = (ImageView) findViewById(R.id.mainiv_ci);
        imagebuttons[2] = (ImageView) findViewById(R.id.mainiv_shi);
        imagebuttons[3] = (ImageView) findViewById(R.id.mainiv_wo);

        textviews = new TextView[4];
        textviews[0] = (TextView) findViewById(R.id.maintv_jing);
        textviews[1] = (TextView) findViewById(R.id.maintv_ci);
        textviews[2] = (TextView) findViewById(R.id.maintv_shi);
        textviews[3] = (TextView) findViewById(R.id.maintv_wo);

        llsearch = (LinearLayout) findViewById(R.id.mainllsearch);
        // Highlights the first tab, and must run after both arrays are filled.
        initMainBar(0);
        mainrl_jing = (RelativeLayout) findViewById(R.id.mainrl_jing);
        mainrl_ci = (RelativeLayout) findViewById(R.id.mainrl_ci);
        mainrl_shi = (RelativeLayout) findViewById(R.id.mainrl_shi);
        mainrl_wo = (RelativeLayout) findViewById(R.id.mainrl_wo);
        mainrl_jing.setOnClickListener(new initListener(0));
        mainrl_ci.setOnClickListener(new initListener(1));
        mainrl_shi.setOnClickListener(new initListener(2));
        mainrl_wo.setOnClickListener(new initListener(3));
    }

    private void initViewPage() {
        fragments = new ArrayList<Fragment>();
        fragmentJing = new FragmentJing();
        fragmentCi = new FragmentCi();
        fragmentShi = new FragmentShi();
        fragmentMe = new FragmentMe();
        fragments.add(fragmentJing);
        fragments.add(fragmentCi);
        fragments.add(fragmentShi);
        fragments.add(fragmentMe);
        mFragmentMain = new FragmentMain(getSupportFragmentManager(),fragments);
        mainViewPage.setAdapter(mFragmentMain);
        // Starts on page 0, which matches the bar highlight set in initView and the index
        // published in initData.
        mainViewPage.setCurrentItem(0);
    }

    //设置底栏选中状态
    private void initMainBar(int index) {
        // Selects exactly the icon and label at index and clears the rest; an index outside 0 to 3
        // clears all eight.
        imagebuttons[0].setSelected(index == 0 ? true : false);
        imagebuttons[1].setSelected(index == 1 ? true : false);
        imagebuttons[2].setSelected(index == 2 ? true : false);
        imagebuttons[3].setSelected(index == 3 ? true : false);

        textviews[0].setSelected(index == 0 ? true : false);
        textviews[1].setSelected(index == 1 ? true : false);
        textviews[2].setSelected(index == 2 ? true : false);
        textviews[3].setSelected(index == 3 ? true : false);
    }

    private void initData() {

        dbHelper = new DBManager(this);
        dbHelper.openDatabase();
        dbHelper.closeDatabase();
        // Settings keys used: 1 is theme, 2 is typeface, 3 is yun, 4 is check and 5 is rhyme.
        // PeopleData keys 1 and 2 give the name and mood strings.
        typefaceindex = SheZhiData.SheZhiRead(2);
        themeindex = SheZhiData.SheZhiRead(1);
        yunindex = SheZhiData.SheZhiRead(3);
        checkindex = SheZhiData.SheZhiRead(4);
        rhymeindex = SheZhiData.SheZhiRead(5);
        bimingindex = PeopleData.PeopeleRead(1);
        xinqing = PeopleData.PeopeleRead(2);
        apkflgindex = ApkData.isPackageExists(this, apkname);
        apkversion = ApkData.getVersion(this);
        // Every value read above is stored in the application object, from which the other screens
        // read it.
        WirelessApp app = (WirelessApp) getApplicationContext();
        app.settypefaceindex(typefaceindex);
        app.setcheckindex(checkindex);
        app.setthemeindex(themeindex);
        app.setyunindex(yunindex);
        app.setrhymeindex(rhymeindex);
        app.setbimingindex(bimingindex);
        app.setxinqing(xinqing);
        app.setapkflgindexindex(apkflgindex);
        setmainfragmentindex(0);
    }

    /**
     * For typefaceindex 0 it converts traditional to simplified, for 1 simplified to traditional,
     * and for any other value it returns the string as given.
     */
    private String initType(String str) {
        JChineseConvertor jChineseConvertor = null;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String mstr = str;
        if (typefaceindex == 0) {
            mstr = jChineseConvertor.t2s(str);
        } else if (typefaceindex == 1) {
            mstr = jChineseConvertor.s2t(str);
        }
        return mstr;
    }

    /**
     * Sets the four tab labels and the app title from string resources, each passed through
     * initType.
     */
    private void initTypeface() {
        ((TextView) findViewById(R.id.maintv_jing)).setText(initType(getString(R.string.actvymain_jing)));
        ((TextView) findViewById(R.id.maintv_ci)).setText(initType(getString(R.string.actvymain_ci)));
        ((TextView) findViewById(R.id.maintv_shi)).setText(initType(getString(R.string.actvymain_shi)));
        ((TextView) findViewById(R.id.maintv_wo)).setText(initType(getString(R.string.actvymain_wo)));
        ((TextView) findViewById(R.id.mainname)).setText(initType(getString(R.string.app_name)));
    }

    private void initSerach() {
        llsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(MainActivity.this, ActivitySearch.class);
                startActivity(intent);
                // Calls the activity's own onPause directly right after launching the search
                // screen.
                MainActivity.this.onPause();
            }
        });
    }

    /**
     * Each bar item carries its page index; a click moves the pager and then runs the same state
     * updates as a swipe.
     */
    private class initListener implements View.OnClickListener {
        private int index = 0;

        public initListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mainViewPage.setCurrentItem(index);
            setmainfragmentindex(index);
            setshiciflg(index);
            initMainBar(index);
        }
    }

    /**
     * Page 1 sets the flag to 1 and page 2 sets it to 0; pages 0 and 3 leave the previous value.
     * So moving from page 1 to page 3 keeps the flag at 1.
     */
    private void setshiciflg(int flg) {
        WirelessApp app = (WirelessApp) getApplicationContext();
        if (flg == 1) {
            app.setshiciflg(1);
        } else if (flg == 2) {
            app.setshiciflg(0);
        }
    }

    /**
     * Stores the visible page index in the application object for code outside this activity.
     */
    private void setmainfragmentindex(int index){
        WirelessApp app = (WirelessApp) getApplicationContext();
        app.setmainfragmentindex(index);
    }

    @Override
    public void onBackPressed() {
        // Resets the stored page to 0 before the activity finishes.
        setmainfragmentindex(0);
        super.onBackPressed();
        // After super finishes the activity, this starts the home screen with
        // FLAG_ACTIVITY_NEW_TASK, so back lands on the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Serves the fixed fragment list to the pager by position; its count is the list size.
     */
    public class FragmentMain extends FragmentPagerAdapter {

        ArrayList<Fragment> list;

        public FragmentMain(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * The pager calls this after each round of page updates, so a swipe refreshes the shared
         * index, the shici flag and the bar highlight just as a tap does.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            setmainfragmentindex(mainViewPage.getCurrentItem());
            setshiciflg(mainViewPage.getCurrentItem());
            initMainBar(mainViewPage.getCurrentItem());
        }
    }
}
