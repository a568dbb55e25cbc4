/*
 * Displays one of two bundled Chinese texts, chosen by the launching intent's int extra "button"
 * (0 or 1), in an optional simplified/traditional conversion and styled by settings restored from
 * SettingData under setwordindex 0. onCreate loads the data, binds the views, reads both raw
 * texts, renders the chosen one, applies the saved styling and then wires the listeners. A
 * floating icon opens a bottom dialog whose three rows switch to the second text, open the
 * settings panel or switch back to the first text. The panel's five tabs swap fragments into one
 * frame, and the public setters apply an option index from the tables loaded in initData. Back
 * closes an open panel before it finishes the activity.
 */
package com.example.sll.cysl.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.SetWordData;
import com.example.sll.cysl.dataAdapter.TextRead;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.SettingData;
import com.example.sll.cysl.fragmentSetWord.FragmentBeiJing;
import com.example.sll.cysl.fragmentSetWord.FragmentBuJu;
import com.example.sll.cysl.fragmentSetWord.FragmentDuanLuo;
import com.example.sll.cysl.fragmentSetWord.FragmentNeiRong;
import com.example.sll.cysl.fragmentSetWord.FragmentZiTi;
import com.example.sll.cysl.layoutCustom.SetWordAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

public class ActivityView extends FragmentActivity {

    private TextView avviewname;
    private TextView mTextView;
    private RelativeLayout actvyviewmain;
    private View mline;
    private ImageView sharexuanfu;

    private RelativeLayout rlziti;
    private RelativeLayout rlduanluo;
    private RelativeLayout rlbuju;
    private RelativeLayout rlbeijing;
    private RelativeLayout rlneirong;
    private SetWordAdapter mSetWordRelativeLayout;
    private FragmentZiTi mfragmentziti;
    private FragmentBuJu mfragmentbuju;
    private FragmentDuanLuo mfragmentduanluo;
    private FragmentBeiJing mfragmentbeijing;
    private FragmentNeiRong mfragmentneirong;
    /**
     * Tab order is ziti, duanluo, buju, beijing, neirong, which differs from the field order
     * above; index i here must match initListener(i), ivsetword[i] and tvsetword[i].
     */
    private Fragment[] fragments;
    private TextView[] tvsetword;
    private ImageView[] ivsetword;

    /**
     * 0 shows mStringa under viewname[0] and 1 shows mStringb under viewname[1]; setText ignores
     * any other value.
     */
    private int buttoncheck;
    /**
     * 0 converts traditional to simplified, 1 converts simplified to traditional, and any other
     * value shows strings as stored.
     */
    private int typefaceindex;
    private int themeindex;
    private String[] viewname = {"格律术语", "填词十法"};
    private String mStringa;
    private String mStringb;
    private int pingmuwidth;
    private int pingmuheight;
    /**
     * Passed as the second argument to every SettingData.SetwordRead call and published to the
     * application object; initData sets it to 0.
     */
    private int setwordindex = 0;
    /**
     * textsize, textcolor, duanluo and jianju are lookup tables indexed by the option positions
     * that the setters below receive.
     */
    private int[] textsize;
    private int[] textcolor;
    private int[] duanluo;
    private int[] jianju;
    private ArrayList<Integer> backsrc;
    /**
     * Four padding values read from setting keys 5 to 8; setBuJu decides which side each one pads.
     */
    private int[] layout;

    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvy_view);
        // initData must run first because initView reads themeindex, setText reads buttoncheck and
        // the setters read the lookup tables.
        initData();
        initView();
        try {
            // On an encoding failure the trace is printed and creation continues with whichever
            // strings were already read.
            initText();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        setText(buttoncheck);
        // Runs after initView and setText, because the setters it calls write into the views bound
        // there.
        initSetWordView();
        initListion();
    }

    //获取数据 获取简繁体 获取跳转状态
    private void initData() {
        // Published to the application object below, so other code reading it sees the same
        // settings slot.
        setwordindex = 0;
        textsize = new SetWordData().SetWordTextSize();
        textcolor = new SetWordData().SetWordTextColor();
        duanluo = new SetWordData().SetWordDuanLuo();
        jianju = new SetWordData().SetWordJianJu();
        layout = new int[4];
        layout[0] = SettingData.SetwordRead(5, setwordindex);
        layout[1] = SettingData.SetwordRead(6, setwordindex);
        layout[2] = SettingData.SetwordRead(7, setwordindex);
        layout[3] = SettingData.SetwordRead(8, setwordindex);
        backsrc = new SetWordData().SetWordBeijingSrc();
        WirelessApp app = (WirelessApp) getApplicationContext();
        typefaceindex = app.gettypefaceindex();
        themeindex = app.getthemeindex();
        app.setsetwordindex(setwordindex);
        // getInt returns 0 when the key is absent, but getExtras returns null when the intent
        // carries no extras at all.
        buttoncheck = getIntent().getExtras().getInt("button");
        // Screen size in pixels, used later to size the floating dialog.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        pingmuwidth = dm.widthPixels;
        pingmuheight = dm.heightPixels;
    }

    private void initView() {
        avviewname = (TextView) findViewById(R.id.avviewname);
        mTextView = (TextView) findViewById(R.id.actvyview);
        actvyviewmain = (RelativeLayout) findViewById(R.id.actvyviewmain);
        sharexuanfu = (ImageView) findViewById(R.id.sharepicsuanfu);
        mline = findViewById(R.id.view4);
        // Theme 0 gets a white background; any other theme only clears the selected state and
        // keeps the background set by the layout.
        if (themeindex == 0) {
            actvyviewmain.setBackgroundResource(R.color.white);
        } else {
            actvyviewmain.setSelected(false);
        }
    }

    //初始化监听文件
    private void initListion() {
        // A single dialog is reused for every tap on the icon, and its content view is inflated
        // and set again on each tap.
        final Dialog dialog = new Dialog(ActivityView.this, R.style.Dialog);
        sharexuanfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon stays hidden while the dialog is shown; the dismiss listener decides
                // whether it comes back.
                sharexuanfu.setVisibility(View.GONE);
                final int heigth = sharexuanfu.getHeight();
                final int[] location = new int[2];
                sharexuanfu.getLocationInWindow(location);
                final View layout = LayoutInflater.from(ActivityView.this).inflate(R.layout.dialog_xuanfuview, null);
                dialog.getWindow().setContentView(layout);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                // The height is twice the distance from the icon's top to the screen bottom, minus
                // the icon height. For example, a 1920 px screen with the icon top at 1700 and an
                // icon 100 px tall gives (1920 - 1700) * 2 - 100 = 340 px, anchored at the bottom.
                dialog.getWindow().setLayout(pingmuwidth, (pingmuheight - location[1]) * 2 - heigth);
                dialog.show();
                // Lets a tap outside close the dialog, which also runs the dismiss listener.
                dialog.setCanceledOnTouchOutside(true);

                RelativeLayout rlxuanfua = (RelativeLayout) layout.findViewById(R.id.rlxuanfua);
                RelativeLayout rlxuanfub = (RelativeLayout) layout.findViewById(R.id.rlxuanfub);
                RelativeLayout rlxuanfuc = (RelativeLayout) layout.findViewById(R.id.rlxuanfuc);

                rlxuanfua.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches to the second text only when the first is showing, so an
                        // unchanged text is not converted again.
                        if (buttoncheck == 0) {
                            buttoncheck = 1;
                            setText(buttoncheck);
                        }
                        dialog.dismiss();
                    }
                });
                rlxuanfub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the panel only when none is open; each opening runs initSetWord
                        // again, so a fresh set of five fragments is created.
                        if (mSetWordRelativeLayout == null) {
                            initSetWord();
                            mSetWordRelativeLayout.setVisibility(View.VISIBLE);
                        }
                        dialog.dismiss();
                    }
                });
                rlxuanfuc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of the first row: switches back to the first text only when the
                        // second is showing.
                        if (buttoncheck == 1) {
                            buttoncheck = 0;
                            setText(buttoncheck);
                        }
                        dialog.dismiss();
                    }
                });

            }
        });

        // Runs after any row action or an outside tap. A non-null panel reference means the panel
        // is open, so the icon stays hidden; otherwise it reappears.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSetWordRelativeLayout != null) {
                    sharexuanfu.setVisibility(View.GONE);
                } else {
                    sharexuanfu.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    //初始化文字
    private void initText() throws UnsupportedEncodingException {
        // Index 0 of setText uses the first resource and index 1 uses the second; both are read
        // once, and switching only re-converts them.
        mStringa = TextRead.ReadTxtFile(ActivityView.this, R.raw.gelvchangshi);
        mStringb = TextRead.ReadTxtFile(ActivityView.this, R.raw.tiancishifa);
    }

    //设置文字
    private void setText(int flg) {
        if (flg == 0) {
            avviewname.setText(initType(viewname[0]));
            mTextView.setText(initType(mStringa));
        } else if (flg == 1) {
            avviewname.setText(initType(viewname[1]));
            mTextView.setText(initType(mStringb));
        }
    }

    //初始化按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to exit() without calling super, so the default back handling never runs for
        // it; all other keys are passed to super.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void exit() {
        // Back first closes an open settings panel and restores the floating icon. Any back while
        // no panel is open finishes the activity.
        if (mSetWordRelativeLayout != null) {
            mSetWordRelativeLayout.setVisibility(View.GONE);
            sharexuanfu.setVisibility(View.VISIBLE);
            // Clearing the reference is what marks the panel as closed for the dismiss listener
            // and for the second dialog row.
            mSetWordRelativeLayout = null;
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Builds the converter on each call and picks the direction from typefaceindex; for a value
     * other than 0 or 1 the input comes back unchanged.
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
     * Binds the panel and its five tab rows, tab i showing fragments[i], then puts the first tab's
     * fragment into the frame and highlights that tab.
     */
    private void initSetWord() {
        mSetWordRelativeLayout = (SetWordAdapter) findViewById(R.id.viewsetword);
        rlziti = (RelativeLayout) findViewById(R.id.setwordrl_ziti);
        rlduanluo = (RelativeLayout) findViewById(R.id.setwordrl_duanluo);
        rlbuju = (RelativeLayout) findViewById(R.id.setwordrl_buju);
        rlbeijing = (RelativeLayout) findViewById(R.id.setwordrl_beijing);
        rlneirong = (RelativeLayout) findViewById(R.id.setwordrl_neirong);
        rlziti.setOnClickListener(new initListener(0));
        rlduanluo.setOnClickListener(new initListener(1));
        rlbuju.setOnClickListener(new initListener(2));
        rlbeijing.setOnClickListener(new initListener(3));
        rlneirong.setOnClickListener(new initListener(4));

        ivsetword = new ImageView[5];
        ivsetword[0] = (ImageView) findViewById(R.id.ivsetwordziti);
        ivsetword[1] = (ImageView) findViewById(R.id.ivsetwordduanluo);
        ivsetword[2] = (ImageView) findViewById(R.id.ivsetwordbuju);
        ivsetword[3] = (ImageView) findViewById(R.id.ivsetwordbeijing);
        ivsetword[4] = (ImageView) findViewById(R.id.ivsetwordneirong);

        tvsetword = new TextView[5];
        tvsetword[0] = (TextView) findViewById(R.id.tvsetword_ziti);
        tvsetword[1] = (TextView) findViewById(R.id.tvsetword_duanluo);
        tvsetword[2] = (TextView) findViewById(R.id.tvsetword_buju);
        tvsetword[3] = (TextView) findViewById(R.id.tvsetword_beijing);
        tvsetword[4] = (TextView) findViewById(R.id.tvsetword_neirong);

        mfragmentziti = new FragmentZiTi();
        mfragmentbuju = new FragmentBuJu();
        mfragmentduanluo = new FragmentDuanLuo();
        mfragmentbeijing = new FragmentBeiJing();
        mfragmentneirong = new FragmentNeiRong();
        fragments = new Fragment[]{mfragmentziti, mfragmentduanluo, mfragmentbuju, mfragmentbeijing, mfragmentneirong};
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment the frame held, so only one settings page is
        // attached at a time.
        trx.replace(R.id.setwordfl, fragments[0]).commit();
        setwordBar(0);
    }

    /**
     * Each instance holds one tab index; a click replaces the frame content with fragments[index]
     * and moves the highlight to that tab.
     */
    private class initListener implements View.OnClickListener {
        private int index = 0;

        public initListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.replace(R.id.setwordfl, fragments[index]).commit();
            setwordBar(index);
        }
    }

    /**
     * Selects exactly the icon and label at index and clears the other four; an index outside 0 to
     * 4 clears all ten.
     */
    private void setwordBar(int index) {
        ivsetword[0].setSelected(index == 0 ? true : false);
        ivsetword[1].setSelected(index == 1 ? true : false);
        ivsetword[2].setSelected(index == 2 ? true : false);
        ivsetword[3].setSelected(index == 3 ? true : false);
        ivsetword[4].setSelected(index == 4 ? true : false);

        tvsetword[0].setSelected(index == 0 ? true : false);
        tvsetword[1].setSelected(index == 1 ? true : false);
        tvsetword[2].setSelected(index == 2 ? true : false);
        tvsetword[3].setSelected(index == 3 ? true : false);
        tvsetword[4].setSelected(index == 4 ? true : false);
    }

    /**
     * The array is read as bottom, top, right, left. With layout = {10, 20, 30, 40} from keys 5 to
     * 8, the padding is left 40, top 20, right 30 and bottom 10.
     */
    public void setBuJu(int[] pos) {
        mTextView.setPadding(pos[3], pos[1], pos[2], pos[0]);
    }

    public void setZiTiSize(int pos) {
        // The table value goes to setTextSize(float), which treats it as scaled pixels.
        mTextView.setTextSize(textsize[pos]);
    }

    public void setDuanLuo(int pos) {
        mTextView.setGravity(duanluo[pos]);
    }

    public void setJianJu(int pos) {
        // Adds no extra spacing and uses the table value as a line-height multiplier, so a value
        // of 2 doubles the line height.
        mTextView.setLineSpacing(0, jianju[pos]);
    }

    public void setZiTiColor(int pos) {
        // textcolor holds colour resource ids, which are resolved here and applied to both the
        // body and the title.
        mTextView.setTextColor(getResources().getColor(textcolor[pos]));
        avviewname.setTextColor(getResources().getColor(textcolor[pos]));
    }

    public void setBeiJing(int pos) {
        actvyviewmain.setBackgroundResource(backsrc.get(pos));
    }

    /**
     * pos selects the title (0), the divider line (1) or the body text (2); flg 1 hides that
     * element, any other flg shows it, and any other pos does nothing.
     */
    public void setNeiRong(int pos, int flg) {
        if (pos == 0) {
            if (flg == 1) {
                avviewname.setVisibility(View.GONE);
            } else {
                avviewname.setVisibility(View.VISIBLE);
            }
        } else if (pos == 1) {
            if (flg == 1) {
                mline.setVisibility(View.GONE);
            } else {
                mline.setVisibility(View.VISIBLE);
            }
        } else if (pos == 2) {
            if (flg == 1) {
                mTextView.setVisibility(View.GONE);
            } else {
                mTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restores the saved styling from setting keys 1 to 4 and 10 to 13, each through the same
     * setter the panel uses, and ends with the padding from keys 5 to 8.
     */
    private void initSetWordView() {
        setZiTiSize(SettingData.SetwordRead(1, setwordindex));
        setZiTiColor(SettingData.SetwordRead(2, setwordindex));
        setDuanLuo(SettingData.SetwordRead(3, setwordindex));
        setJianJu(SettingData.SetwordRead(4, setwordindex));
        setNeiRong(0, SettingData.SetwordRead(11, setwordindex));
        setNeiRong(1, SettingData.SetwordRead(12, setwordindex));
        setNeiRong(2, SettingData.SetwordRead(13, setwordindex));
        setBeiJing(SettingData.SetwordRead(10, setwordindex));
        setBuJu(layout);
    }
}
