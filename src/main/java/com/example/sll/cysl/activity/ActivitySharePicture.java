/*
 * Shows a saved writing as a styled card (title with its yun label, text, signature and time) and
 * offers a bottom dialog to delete it, reopen it in ActivityEdit, open the style panel, or share a
 * screenshot of the card. onCreate runs iniData, iniView, initSetWordView and setListeners in that
 * order, because each step reads fields filled by the step before. mSetWordRelativeLayout also
 * works as a flag: non-null means the style panel is open, and the dialog's dismiss listener, the
 * panel button and exit() all branch on it. The public set* methods restyle the card by using
 * stored setting values as indexes into lookup tables loaded in iniData.
 */
package com.example.sll.cysl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.example.sll.cysl.dataAdapter.ArrayData;
import com.example.sll.cysl.dataAdapter.PictureData;
import com.example.sll.cysl.dataAdapter.SetWordData;
import com.example.sll.cysl.dataAdapter.TextData;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.EditDataWriting;
import com.example.sll.cysl.dataAdapterDb.SettingData;
import com.example.sll.cysl.fragmentSetWord.FragmentBeiJing;
import com.example.sll.cysl.fragmentSetWord.FragmentBuJu;
import com.example.sll.cysl.fragmentSetWord.FragmentDuanLuo;
import com.example.sll.cysl.fragmentSetWord.FragmentNeiRong;
import com.example.sll.cysl.fragmentSetWord.FragmentZiTi;
import com.example.sll.cysl.layoutCustom.SetWordAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

// 分享互动界面
public class ActivitySharePicture extends FragmentActivity {

    // 主布局
    private RelativeLayout llshare;
    // 中部布局
    private RelativeLayout rlshare01;
    // 标题
    private TextView sharename;
    // 内容
    private TextView sharerext;
    // 作者
    private TextView sharepeople;
    // 时间
    private TextView sharetime;

    // 拿到的词/诗文
    private String mtext;
    // 拿到的,名称
    private String name;

    /**
     * name with the label yunnamen[yunindex] appended in parentheses; setNeiRong switches the
     * title between this and the bare name.
     */
    private String nameyun;
    // 拿到的,时间
    private String time;

    // 背景
    private ArrayList<Integer> backsrc;

    // 拿到的写作表里面的id
    private int writingid;
    /**
     * Not used on this screen except to be passed unchanged to ActivityEdit by shareedit.
     */
    private int nid;
    // 拿到的参数,编辑时交给shiciflg
    private int shiciflgs;
    // 拿到的,韵标签的查询数据
    private int yunindex;
    /**
     * Label table indexed by yunindex; the yunindex extra must be a valid index into it or iniData
     * throws.
     */
    private String[] yunnamen;
    // 拿到的,写作的创建时间,作为唯一标识
    private String writingcreatetimeid;

    // 设置 ，作为底部弹出界面通过悬浮按钮弹出
    private SetWordAdapter mSetWordRelativeLayout;
    // 排布Fragment
    private RelativeLayout rlneirong;
    private RelativeLayout rlbeijing;
    private RelativeLayout rlbuju;
    private RelativeLayout rlduanluo;
    private RelativeLayout rlziti;
    // 5个Fragment
    private FragmentZiTi mfragmentziti;
    private FragmentDuanLuo mfragmentduanluo;
    private FragmentBuJu mfragmentbuju;
    private FragmentBeiJing mfragmentbeijing;
    private FragmentNeiRong mfragmentneirong;
    // 5个Fragment集合
    private Fragment[] fragments;
    // 5个标题
    private ImageView[] ivsetword;
    // 5个标题
    private TextView[] tvsetword;

    // 存储5种内容的值
    private int[] textsize;
    private int[] textcolor;
    private int[] duanluo;
    private int[] jianju;
    /**
     * Four padding values read from SetwordRead keys 5 to 8, in the order bottom, top, right, left
     * that setBuJu expects.
     */
    private int[] layout;

    /**
     * 所用的一套SetWord设置的index
     */
    private int setwordindex;
    /**
     * 简繁体设置
     */
    private int typefaceindex;

    // 存储主题参数
    private int themeindex;

    // 落款
    private String bimingindex;
    // 截屏用的DecorView
    private View view;
    // 截图
    private int width, height;
    // 截屏保存的名字
    String filename;
    /**
     * Floating button that opens the bottom dialog; it is hidden while the dialog or the style
     * panel is showing.
     */
    private ImageView sharexuanfu;

    // 得到手机屏幕宽度，高度；针对显示悬浮框
    private int pingmuwidth, pingmuheight;

    /**
     * 退出
     */
    private long exitTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvy_sharepicture);
        // iniData must come first: iniView reads nameyun, mtext, time, bimingindex and
        // typefaceindex, which only iniData fills.
        iniData();
        iniView();
        initSetWordView();
        setListeners();

    }


    /**
     * Loads the style tables for a setwordindex fixed at 1, copies typeface, theme and signature
     * from WirelessApp, writes setwordindex back to it, then reads the intent extras.
     */
    @SuppressWarnings("ConstantConditions")
    private void iniData() {
        // 此处设置setwordindex值,此ActivityShare采取默认的的一套 SetWord设置
        setwordindex = 1;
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
        bimingindex = app.getbimingindex();
        app.setsetwordindex(setwordindex);

        // getExtras is read without a null check, so this screen expects to be started with a
        // Bundle holding all of the keys below.
        Bundle bunde = getIntent().getExtras();
        mtext = bunde.getString("shicitext");
        name = bunde.getString("name");
        time = bunde.getString("time");
        writingid = bunde.getInt("writingid");
        nid = bunde.getInt("nid");
        shiciflgs = bunde.getInt("shiciflgs");
        yunindex = bunde.getInt("yunindex");
        writingcreatetimeid = bunde.getString("writingcreatetimeid");

        yunnamen = ArrayData.YunName();
        nameyun = name + "(" + yunnamen[yunindex] + ")";
        String strname = name.replaceAll(" ", "");
        // Strips separators from the creation time so the file name has no spaces or colons: name
        // "a b" with time "x-y z:w" gives filename "abxyzw", used for the screenshot PNG.
        String timec = writingcreatetimeid.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
        filename = strname + timec;

        // 得到手机屏幕宽度，高度；针对显示悬浮框
        DisplayMetrics dm = new DisplayMetrics();
        // Screen size is read once here and later sizes the bottom dialog in setListeners.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        pingmuwidth = dm.widthPixels;
        pingmuheight = dm.heightPixels;

    }

    private void iniView() {
        llshare = (RelativeLayout) findViewById(R.id.llshare);
        rlshare01 = (RelativeLayout) findViewById(R.id.rlshare01);
        sharename = (TextView) findViewById(R.id.sharename);
        sharerext = (TextView) findViewById(R.id.sharerext);
        sharetime = (TextView) findViewById(R.id.sharetime);
        sharepeople = (TextView) findViewById(R.id.sharepeople);
        sharexuanfu = (ImageView) findViewById(R.id.sharepicsuanfu);
        // Title, text and signature go through initType for simplified or traditional conversion;
        // the time string is shown as it came.
        sharename.setText(initType(nameyun));
        sharerext.setText(initType(mtext));
        sharetime.setText(time);
        // 落款
        sharepeople.setText(initType(bimingindex));
        // 设置主题,根据主题更改颜色
        if (themeindex == 1) {
            // themeindex 1 keeps the layout's own background and only clears its selected state;
            // any other value forces a white background.
            llshare.setSelected(false);
        } else {
            llshare.setBackgroundResource(R.color.white);
        }

    }

    /**
     * 初始化 可显示简繁体
     */
    private String initType(String str) {
        JChineseConvertor jChineseConvertor = null;
        String mstr;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // typefaceindex 0 converts traditional to simplified with t2s, 1 converts simplified to
        // traditional with s2t, and any other value returns the input unchanged.
        if (typefaceindex == 0) {
            mstr = jChineseConvertor.t2s(str);
        } else if (typefaceindex == 1) {
            mstr = jChineseConvertor.s2t(str);
        } else {
            mstr = str;
        }


        return mstr;
    }

    @SuppressWarnings("ConstantConditions")
    private void setListeners() {
        // 底部弹出的悬浮框
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        // The dialog is created once and reused; each click re-inflates its layout and rebinds the
        // four option listeners.
        sharexuanfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharexuanfu.setVisibility(View.GONE);
                // The dialog fills the space below rlshare01 at full screen width: screen height
                // 1920, card top 300 and card height 1000 give 1920 - 300 - 1000 = 620 pixels.
                int heigth = rlshare01.getHeight();
                int[] location = new int[2];
                rlshare01.getLocationInWindow(location);

                //填充对话框的布局
                View layout = LayoutInflater.from(ActivitySharePicture.this).inflate(R.layout.dialog_xuanfu, null);
                dialog.getWindow().setContentView(layout);
                dialog.getWindow().setGravity(Gravity.BOTTOM);

                //设置dialog宽高等属性
                dialog.getWindow()
                        .setLayout(pingmuwidth, pingmuheight - location[1] - heigth);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                RelativeLayout rlxuanfua,rlxuanfub,rlxuanfuc,rlxuanfud;
                rlxuanfua = (RelativeLayout) layout.findViewById(R.id.rlxuanfua);
                rlxuanfub = (RelativeLayout) layout.findViewById(R.id.rlxuanfub);
                rlxuanfuc = (RelativeLayout) layout.findViewById(R.id.rlxuanfuc);
                rlxuanfud = (RelativeLayout) layout.findViewById(R.id.rlxuanfud);
                rlxuanfua.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharedel();
                        dialog.dismiss();
                    }
                });
                rlxuanfub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareedit();
                        dialog.dismiss();
                    }
                });

                rlxuanfuc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when the panel is not already open; initSetWord assigns
                        // mSetWordRelativeLayout, which must happen before setVisibility and which
                        // makes the dismiss listener keep the floating button hidden.
                        if (mSetWordRelativeLayout == null) {
                            initSetWord();
                            mSetWordRelativeLayout.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        }
                    }
                });

                rlxuanfud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // sharePicture captures the card to a PNG and then sends it.
                        sharePicture();
                        dialog.dismiss();
                    }
                });

            }
        });
        // After any dismiss, the floating button comes back unless the style panel is open; in
        // that case exit() restores it when the panel closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(mSetWordRelativeLayout!=null){
                    sharexuanfu.setVisibility(View.GONE);
                }else{
                    sharexuanfu.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 分享图片
     */
    private void sharePicture() {
        // myShot writes the PNG first; the path built here must match the one myShot uses, and
        // both derive from filename.
        myShot();
        File sdCardDir = Environment.getExternalStorageDirectory();
        String strPath = "/CiXinShiJing/" + filename + ".png";
        File file = new File(sdCardDir, strPath);
        Uri u = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_STREAM, u);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 删除操作
     */
    private void sharedel() {
        // The saved text and picture are removed by name and creation time, and the writing row by
        // id, before MainActivity is started; this screen of the deleted work closes.
        TextData.textSaveDelete(name, writingcreatetimeid);
        PictureData.pictureDelete(name, writingcreatetimeid);
        EditDataWriting.DataDelete(writingid);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 编辑
     */
    private void shareedit() {
        Context context;
        context = getApplication();
        WirelessApp app = (WirelessApp) context.getApplicationContext();
        // shiciflgs reaches ActivityEdit through WirelessApp, not through the Bundle below.
        app.setshiciflg(shiciflgs);
        Intent intent = new Intent();
        intent.setClass(this, ActivityEdit.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps ActivityEdit out of the back stack once the user leaves
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);// 注意本行的FLAG设置
        Bundle bundleSimple = new Bundle();
        bundleSimple.putInt("writingid", writingid);
        bundleSimple.putInt("nid", nid);
        bundleSimple.putString("writingcreatetimeid", writingcreatetimeid);
        bundleSimple.putInt("yunindex", yunindex);
        intent.putExtras(bundleSimple);
        startActivity(intent);

    }

    /**
     * 截图方法
     */

    private void myShot() {


        // Takes the whole window's drawing-cache bitmap and crops the card out of it, using
        // rlshare01's screen position as the offset.
        view = ActivitySharePicture.this.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        // 截取中部布局所在的区域
        height = rlshare01.getHeight();
        width = rlshare01.getWidth();
        int[] location = new int[2];
        rlshare01.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // With the card at (0, 300) and size 1080 by 1000, the crop takes the rows 300 to 1299 of
        // the window bitmap at full width.
        Bitmap bitmapx = Bitmap.createBitmap(bitmap, x, y,
                width, height);
        String strPath = "/CiXinShiJing/" + filename + ".png";
        // Writes only when external storage is mounted; the folder is created on first use, and
        // the same filename overwrites an earlier screenshot of this writing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            FileOutputStream fos = null;
            try {
                File file = new File(sdCardDir, strPath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmapx.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not writing failed; write and close errors are
                // only printed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }


    /**
     * Binds the style panel and its five tabs, and gives each tab listener its index into
     * fragments; the order of fragments must match the indexes 0 to 4 given here and the ivsetword
     * and tvsetword slots.
     */
    private void initSetWord() {
        mSetWordRelativeLayout = (SetWordAdapter) findViewById(R.id.setwordjing);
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

        fragments = new Fragment[]{
                mfragmentziti, mfragmentduanluo, mfragmentbuju, mfragmentbeijing, mfragmentneirong
        };
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // The first fragment is shown and tab 0 highlighted each time the panel is opened.
        trx.replace(R.id.setwordfl, fragments[0]).commit();

        setwordBar(0);
    }

    /**
     * Applies the stored settings for setwordindex: keys 1 to 4 pick table entries for size,
     * color, paragraph gravity and spacing; keys 11 to 13 toggle signature, time and yun label;
     * key 10 picks the background; layout already holds keys 5 to 8.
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


    /**
     * pos is ordered bottom, top, right, left: {40, 10, 20, 30} pads left 30, top 10, right 20 and
     * bottom 40.
     */
    public void setBuJu(int[] pos) {
        sharerext.setPadding(pos[3], pos[1], pos[2], pos[0]);

    }

    public void setZiTiSize(int pos) {
        // setTextSize with a bare number uses scaled pixels, so the table values are sp sizes.
        sharerext.setTextSize(textsize[pos]);

    }

    public void setDuanLuo(int pos) {
        sharerext.setGravity(duanluo[pos]);

    }

    public void setJianJu(int pos) {
        // Extra spacing stays 0 and the table value is the line-height multiplier.
        sharerext.setLineSpacing(0F, jianju[pos]);
    }

    public void setZiTiColor(int pos) {
        // The table holds color resource ids, resolved here; only the text and the title change
        // color, not the signature or time.
        sharerext.setTextColor(getResources().getColor(textcolor[pos]));
        sharename.setTextColor(getResources().getColor(textcolor[pos]));

    }

    public void setBeiJing(int pos) {
        // backsrc holds drawable resource ids; pos must be within its size.
        rlshare01.setBackgroundResource(backsrc.get(pos));
    }

    /**
     * pos picks the item: 0 is the signature, 1 the time, 2 the title. flg 1 hides the signature
     * or time, or drops the yun label from the title; any other flg restores it. A pos outside 0
     * to 2 does nothing.
     */
    public void setNeiRong(int pos, int flg) {
        if (pos == 0) {
            if (flg == 1) {
                sharepeople.setVisibility(View.GONE);
            } else {
                sharepeople.setVisibility(View.VISIBLE);
            }
        } else if (pos == 1) {
            if (flg == 1) {
                sharetime.setVisibility(View.GONE);
            } else {
                sharetime.setVisibility(View.VISIBLE);
            }
        } else if (pos == 2) {
            if (flg == 1) {
                sharename.setText(initType(name));
            } else {
                sharename.setText(initType(nameyun));
            }

        }
    }


    /**
     * Tab click handler that keeps its index, swaps that fragment into setwordfl and moves the tab
     * highlight.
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
     * Selects only the icon and label at index, so one tab is highlighted; an index outside 0 to 4
     * clears all of them.
     */
    private void setwordBar(int index) {
        ivsetword[0].setSelected((index == 0) ? true : false);
        ivsetword[1].setSelected((index == 1) ? true : false);
        ivsetword[2].setSelected((index == 2) ? true : false);
        ivsetword[3].setSelected((index == 3) ? true : false);
        ivsetword[4].setSelected((index == 4) ? true : false);
        tvsetword[0].setSelected((index == 0) ? true : false);
        tvsetword[1].setSelected((index == 1) ? true : false);
        tvsetword[2].setSelected((index == 2) ? true : false);
        tvsetword[3].setSelected((index == 3) ? true : false);
        tvsetword[4].setSelected((index == 4) ? true : false);
    }

    /**
     * For back, super is not called, so exit() alone decides what happens; other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void exit() {
        // 设置界面打开时先关闭设置界面，否则退出
        if (mSetWordRelativeLayout != null) {
            mSetWordRelativeLayout.setVisibility(View.GONE);
            sharexuanfu.setVisibility(View.VISIBLE);
            // Clearing the field marks the panel closed, so the next panel-button click runs
            // initSetWord again and the next back finishes the activity.
            mSetWordRelativeLayout = null;
            // 更新时间
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }


}
