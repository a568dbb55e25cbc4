/*
 * Renders a settings page inside the host activity and lets the user change five indexed choices
 * and two free-text inputs. onActivityCreated reads every saved value from WirelessApp, draws all
 * labels through initType, which converts text according to the current typeface index, and then
 * wires the click and text listeners. Each dialog handler writes a new choice to three places: the
 * fragment field, WirelessApp, and SheZhiData under a numeric key (1 theme, 2 typeface, 3 yun, 4
 * check, 5 rhyme). The two text watchers do the same through PeopleData. A typeface change reruns
 * initTypeface so every label is reconverted, and a theme change runs initTheme to restyle the
 * activity's main layout.
 */
package com.example.sll.cysl.fragmentMain;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.activity.ActivityAbout;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.PeopleData;
import com.example.sll.cysl.dataAdapterDb.SheZhiData;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

/**
 * Fragment and single click handler for the settings rows; onClick sends each row id to one of the
 * dialog methods below.
 */
public class FragmentMe extends Fragment implements View.OnClickListener {

    /**
     * Inputs watched by setBiming and setXinqing; every edit in them is written to app and
     * PeopleData as the user types.
     */
    private EditText etbiming,etxinqing;
    /**
     * Value labels shown beside each settings row; initTypeface fills them from the index arrays
     * below, and the dialog handlers rewrite them when a choice is made.
     */
    private TextView tvyunvalue,tvtypefacevalue,tvthemevalue;
    private TextView tvcheckvalue,tvrhymevalue,tvxinqing;
    /**
     * The seven rows of the page; initView and initTheme set their selected state all together,
     * along with view01 and view02, whenever a theme is applied.
     */
    public  RelativeLayout relativeLayoutA,relativeLayoutB,relativeLayoutC,relativeLayoutD;
    public   RelativeLayout relativeLayoutE,relativeLayoutF,relativeLayoutG;
    /**
     * view is the root returned by onCreateView; after that, getView() returns the same tree, so
     * lookups through either reach the same views.
     */
    private View view,view01,view02;
    /**
     * Last known text of the two inputs, kept in step with app by the text watchers; initTypeface
     * skips them when null, so the inputs keep showing their hints.
     */
    private String xinqing,bimingindex;
    private Context context;
    /**
     * Application object shared with other screens; every change made here is pushed into it as
     * well as into the database helpers.
     */
    private WirelessApp app;
    /**
     * Current choice for each setting, used as a position in the matching array below, so each
     * must stay within that array's length.
     */
    private int themeindex,typefaceindex,yunindex;
    private int checkindex,rhymeindex;
    /**
     * Position 0 or 1 picks the theme label; theme 0 is the one initTheme paints with
     * color_top_line.
     */
    private int [] themevalue = {R.string.theme00,R.string.theme01};
    /**
     * Positions match the typeface dialog rows and initType's branches: 0 goes through t2s, 1
     * through s2t, and 2 is left unchanged.
     */
    private int [] typefacevalue = {R.string.typeface_jian,R.string.typeface_fan,
            R.string.typeface_default};
    /**
     * Three yun labels in dialog row order; the chosen position is stored under SheZhiData key 3.
     */
    private int [] yunvalue = {R.string.yun_zhong,R.string.yun_ping,R.string.yun_ci};
    /**
     * Check and rhyme share the same two labels: position 0 is check_true and 1 is check_false,
     * saved under keys 4 and 5.
     */
    private int [] checkvalue = {R.string.check_true,R.string.check_false};
    private int [] rhymevalue = {R.string.check_true,R.string.check_false};
    /**
     * Containers that belong to the activity and are restyled by initTheme; they are looked up
     * only when a theme is picked.
     */
    private RelativeLayout mainLayout;
    private LinearLayout mainbottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        view =  inflater.inflate(R.layout.fragment_me,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first: it loads app, reads the indexes and binds the TextViews that
        // initTypeface writes to.
        initView();
        initTypeface();
        // The watchers are attached only after initTypeface has set the saved texts, so that first
        // setText does not write the values back to app or PeopleData.
        setBiming();
        setXinqing();
        initOnClickListener();
    }
    private void initView() {
        // The application context is cast to WirelessApp, so the application class declared for
        // the app must be WirelessApp or this cast throws.
        context = getActivity().getApplication();
        app = (WirelessApp) context.getApplicationContext();

        // Indexes and saved texts are copied once here. Later changes go through the dialog
        // handlers and the text watchers, which update both these fields and app.
        yunindex = app.getyunindex();
        rhymeindex = app.getrhymeindex();
        themeindex = app.getthemeindex();
        checkindex = app.getcheckindex();
        typefaceindex = app.gettypefaceindex();
        bimingindex = app.getbimingindex();
        xinqing = app.getxinqing();

        tvyunvalue = (TextView) getView().findViewById(R.id.yun_value);
        tvtypefacevalue = (TextView) getView().findViewById(R.id.typeface_value);
        tvthemevalue = (TextView) getView().findViewById(R.id.theme_value);
        tvcheckvalue = (TextView) getView().findViewById(R.id.check_value);
        tvrhymevalue = (TextView) getView().findViewById(R.id.rhyme_value);
        tvxinqing = (EditText) getView().findViewById(R.id.frament_metvadmin);
        ((EditText) getView().findViewById(R.id.frament_metvadmin)).setText(xinqing);

        etbiming = (EditText)getView().findViewById(R.id.frament_metvname);
        etxinqing = (EditText)getView().findViewById(R.id.frament_metvadmin);

        view01 = view.findViewById(R.id.meview01);
        view02 = view.findViewById(R.id.meview02);
        relativeLayoutA = (RelativeLayout)getView().findViewById(R.id.fragment_merla);
        relativeLayoutB = (RelativeLayout)view.findViewById(R.id.fragment_merlb);
        relativeLayoutC = (RelativeLayout)view.findViewById(R.id.fragment_merlc);
        relativeLayoutD = (RelativeLayout)view.findViewById(R.id.fragment_merld);
        relativeLayoutE = (RelativeLayout)view.findViewById(R.id.fragment_merle);
        relativeLayoutF = (RelativeLayout)view.findViewById(R.id.fragment_merlf);
        relativeLayoutG = (RelativeLayout)view.findViewById(R.id.fragment_merlg);
        // Theme 0 marks the seven rows and both views as selected, and any other index clears
        // them. This matches initTheme but leaves the activity backgrounds unchanged.
        if(themeindex == 0){
            relativeLayoutA.setSelected(true);
            relativeLayoutB.setSelected(true);
            relativeLayoutC.setSelected(true);
            relativeLayoutD.setSelected(true);
            relativeLayoutE.setSelected(true);
            relativeLayoutF.setSelected(true);
            relativeLayoutG.setSelected(true);
            view01.setSelected(true);
            view02.setSelected(true);
        }else{
            relativeLayoutA.setSelected(false);
            relativeLayoutB.setSelected(false);
            relativeLayoutC.setSelected(false);
            relativeLayoutD.setSelected(false);
            relativeLayoutE.setSelected(false);
            relativeLayoutF.setSelected(false);
            relativeLayoutG.setSelected(false);
            view01.setSelected(false);
            view02.setSelected(false);
        }
    }
    /**
     * Returns str converted for the current typefaceindex. With index 0 it goes through t2s, with
     * 1 through s2t, and with 2, or any other value, str comes back unchanged. The convertor
     * instance is fetched on every call.
     */
    private String initType(String str){
        JChineseConvertor jChineseConvertor = null;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String mstr = null;
        if(typefaceindex == 0){
            mstr = jChineseConvertor.t2s(str);
        }else if(typefaceindex == 1){
            mstr = jChineseConvertor.s2t(str);
        }else{
            mstr = str;
        }
        return mstr;
    }
    /**
     * Rewrites every visible label through initType, so it must run again after typefaceindex
     * changes, as the typeface dialog does. Lookups go through the activity, so ids anywhere in
     * its window are reached, including the maintv_ views and mainname.
     */
    private void initTypeface() {
        ((TextView)getActivity().findViewById(R.id.frament_metvname)).setHint(initType(getString(R.string.setting_people)));
        ((TextView)getActivity().findViewById(R.id.frament_metvadmin)).setHint(initType(getString(R.string.setting_xinqing)));
        // Null saved texts are skipped, so initType never receives null and the input keeps its
        // hint. When this runs again after a typeface change, these setText calls fire the
        // watchers added in setBiming and setXinqing, which then store the converted text.
        if(bimingindex != null)
        ((TextView)getActivity().findViewById(R.id.frament_metvname)).setText(initType(bimingindex));
        if(xinqing != null)
        ((TextView)getActivity().findViewById(R.id.frament_metvadmin)).setText(initType(xinqing));
        ((TextView)getActivity().findViewById(R.id.check_title)).setText(initType(getString(R.string.setting_check)));
        ((TextView)getActivity().findViewById(R.id.typeface_rhyme)).setText(initType(getString(R.string.setting_rhyme)));
        ((TextView)getActivity().findViewById(R.id.typeface_title)).setText(initType(getString(R.string.setting_typeface)));
        ((TextView)getActivity().findViewById(R.id.yun_title)).setText(initType(getString(R.string.setting_yun)));
        ((TextView)getActivity().findViewById(R.id.theme_title)).setText(initType(getString(R.string.setting_theme)));
        ((TextView)getActivity().findViewById(R.id.theme_about)).setText(initType(getString(R.string.setting_about)));

        ((TextView)getActivity().findViewById(R.id.maintv_jing)).setText(initType(getString(R.string.actvymain_jing)));
        ((TextView)getActivity().findViewById(R.id.maintv_ci)).setText(initType(getString(R.string.actvymain_ci)));
        ((TextView)getActivity().findViewById(R.id.maintv_shi)).setText(initType(getString(R.string.actvymain_shi)));
        ((TextView)getActivity().findViewById(R.id.maintv_wo)).setText(initType(getString(R.string.actvymain_wo)));
        ((TextView)getActivity().findViewById(R.id.mainname)).setText(initType(getString(R.string.app_name)));

        // Each label indexes its array with the stored choice; for example, yunindex 2 gives
        // yun_ci and typefaceindex 1 gives typeface_fan, which s2t then converts. Indexes read
        // from app must lie within these arrays' bounds.
        tvyunvalue.setText(initType(getString(yunvalue[yunindex])));
        tvtypefacevalue.setText(initType(getString(typefacevalue[typefaceindex])));
        tvthemevalue.setText(initType(getString(themevalue[themeindex])));
        tvcheckvalue.setText(initType(getString(checkvalue[checkindex])));
        tvrhymevalue.setText(initType(getString(rhymevalue[rhymeindex])));
    }

    /**
     * Restyles the activity for themeindex, so callers must assign themeindex first; setTheme does
     * so before calling it.
     */
    private void initTheme() {
        mainLayout = (RelativeLayout)getActivity().findViewById(R.id.mainLayout);
        mainbottom = (LinearLayout)getActivity().findViewById(R.id.main_bottom);
        // Theme 0 uses a color_top_line background with a white bottom bar and all rows selected.
        // Any other value uses the picture00 drawable and a white_b bottom bar, and deselects the
        // rows.
        if(themeindex == 0){
            mainLayout.setBackgroundResource(R.color.color_top_line);
            mainbottom.setBackgroundResource(R.color.white);
            relativeLayoutA.setSelected(true);
            relativeLayoutB.setSelected(true);
            relativeLayoutC.setSelected(true);
            relativeLayoutD.setSelected(true);
            relativeLayoutE.setSelected(true);
            relativeLayoutF.setSelected(true);
            relativeLayoutG.setSelected(true);
            view01.setSelected(true);
            view02.setSelected(true);
        }else{
            mainLayout.setBackgroundResource(R.drawable.picture00);
            mainbottom.setBackgroundResource(R.color.white_b);
            relativeLayoutA.setSelected(false);
            relativeLayoutB.setSelected(false);
            relativeLayoutC.setSelected(false);
            relativeLayoutD.setSelected(false);
            relativeLayoutE.setSelected(false);
            relativeLayoutF.setSelected(false);
            relativeLayoutG.setSelected(false);
            view01.setSelected(false);
            view02.setSelected(false);
        }
    }
    /**
     * relativeLayoutA gets no listener, so fragment_merla never reaches onClick.
     */
    private void initOnClickListener() {
        relativeLayoutB.setOnClickListener(this);
        relativeLayoutC.setOnClickListener(this);
        relativeLayoutD.setOnClickListener(this);
        relativeLayoutE.setOnClickListener(this);
        relativeLayoutF.setOnClickListener(this);
        relativeLayoutG.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Rows are told apart by id; an id that is not listed falls through and nothing happens.
        switch (v.getId()){
            case R.id.fragment_merlb://交互选项
                setCheck();
                break;
            case R.id.fragment_merlf://韵部
                setRhyme();
                break;
            case R.id.fragment_merlc://简繁体
                setTypeface();
                break;
            case R.id.fragment_merld://韵书选项
                setYun();
                break;
            case R.id.fragment_merle://主题选项
                setTheme();
                break;
            case R.id.fragment_merlg://程序信息
                setAbout();
                break;

        }
    }
    /**
     * Three-row dialog for the typeface choice. Each row stores its position under SheZhiData key
     * 2, updates app, and then calls initTypeface so the whole page is relabelled in the new
     * script.
     */
    private void setTypeface() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_methree,null);
        dialog.getWindow().setContentView(layout);
        dialog.show();
        // Touching outside closes the dialog without changing any setting.
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout llcheckone = (RelativeLayout) layout.findViewById(R.id.rlchecka);
        RelativeLayout llchecktwo = (RelativeLayout) layout.findViewById(R.id.rlcheckb);
        RelativeLayout llcheckthree = (RelativeLayout) layout.findViewById(R.id.rlcheckc);
        final TextView textviewone = (TextView) layout.findViewById(R.id.checktextmeone);
        final TextView textviewtwo = (TextView) layout.findViewById(R.id.checktextmetwo);
        final TextView textviewthree = (TextView) layout.findViewById(R.id.checktextmethree);
        textviewone.setText(initType(getString(typefacevalue[0])));
        textviewtwo.setText(initType(getString(typefacevalue[1])));
        textviewthree.setText(initType(getString(typefacevalue[2])));
        final ImageView ImageViewone = (ImageView) layout.findViewById(R.id.checkimagemeone);
        final ImageView ImageViewtwo = (ImageView) layout.findViewById(R.id.checkimagemetwo);
        final ImageView ImageViewthree = (ImageView) layout.findViewById(R.id.checkimagethree);
        // When the dialog opens, only the row that matches the current index is marked selected.
        ImageViewone.setSelected(typefaceindex == 0);
        ImageViewtwo.setSelected(typefaceindex == 1);
        ImageViewthree.setSelected(typefaceindex == 2);
        llcheckone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This label is converted with the old typefaceindex. initTypeface below rewrites
                // tvtypefacevalue from typefacevalue[0] with the new index, so that later text is
                // the one that stays.
                tvtypefacevalue.setText(initType(getString(R.string.typeface_jian)));
                SheZhiData.SheZhiUpData(2,0);
                typefaceindex = 0;
                app.settypefaceindex(typefaceindex);
                ImageViewone.setSelected(typefaceindex == 0);
                ImageViewtwo.setSelected(typefaceindex == 1);
                ImageViewthree.setSelected(typefaceindex == 2);
                // Must come after the typefaceindex assignment, because initType reads the field
                // rather than taking the index as an argument.
                initTypeface();
                dialog.dismiss();
            }
        });
        llchecktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: switching from 0 to 1, this line converts typeface_fan with t2s, and
                // then initTypeface converts typefacevalue[1] again with s2t.
                tvtypefacevalue.setText(initType(getString(R.string.typeface_fan)));
                SheZhiData.SheZhiUpData(2,1);
                typefaceindex = 1;
                app.settypefaceindex(typefaceindex);
                ImageViewone.setSelected(typefaceindex == 0);
                ImageViewtwo.setSelected(typefaceindex == 1);
                ImageViewthree.setSelected(typefaceindex == 2);
               initTypeface();
                dialog.dismiss();
            }
        });
        llcheckthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 makes initType return text unchanged, so after initTypeface every label
                // shows its resource string exactly as stored.
                tvtypefacevalue.setText(initType(getString(R.string.typeface_default)));
                SheZhiData.SheZhiUpData(2,2);
                typefaceindex = 2;
                app.settypefaceindex(typefaceindex);
                ImageViewone.setSelected(typefaceindex == 0);
                ImageViewtwo.setSelected(typefaceindex == 1);
                ImageViewthree.setSelected(typefaceindex == 2);
               initTypeface();
                dialog.dismiss();
            }
        });
    }

    /**
     * Two-row dialog for the check option. The selection is kept in checkindex, app and SheZhiData
     * key 4, and the labels are converted with the current typeface.
     */
    private void setCheck() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_metwo,null);
        dialog.getWindow().setContentView(layout);
        // The dialog is shown before its row listeners are attached; clicks are handled on the UI
        // thread only after this method returns, so no tap can arrive before they exist.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout llcheckone = (RelativeLayout) layout.findViewById(R.id.llcheckone);
        RelativeLayout llchecktwo = (RelativeLayout) layout.findViewById(R.id.llchecktwo);
        final TextView textviewone = (TextView) layout.findViewById(R.id.checktextone);
        final TextView textviewtwo = (TextView) layout.findViewById(R.id.checktwotext);
        textviewone.setText(initType(getString(checkvalue[0])));
        textviewtwo.setText(initType(getString(checkvalue[1])));
        final ImageView ImageViewone = (ImageView) layout.findViewById(R.id.checkimageone);
        final ImageView ImageViewtwo = (ImageView) layout.findViewById(R.id.checkimagetwo);
        ImageViewone.setSelected(checkindex == 0);
        ImageViewtwo.setSelected(checkindex == 1);
        llcheckone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvcheckvalue.setText(initType(getString(R.string.check_true)));
                checkindex = 0;
                app.setcheckindex(checkindex);
                ImageViewone.setSelected(checkindex == 0);
                ImageViewtwo.setSelected(checkindex == 1);
                SheZhiData.SheZhiUpData(4,0);
                dialog.dismiss();
            }
        });
        llchecktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvcheckvalue.setText(initType(getString(R.string.check_false)));
                checkindex = 1;
                app.setcheckindex(checkindex);
                ImageViewone.setSelected(checkindex == 0);
                ImageViewtwo.setSelected(checkindex == 1);
                SheZhiData.SheZhiUpData(4,1);
                dialog.dismiss();
            }
        });
    }

    /**
     * Reuses the two-row dialog layout for the theme; a choice is saved under SheZhiData key 1 and
     * applied at once through initTheme.
     */
    private void setTheme() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_metwo,null);
        dialog.getWindow().setContentView(layout);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout llcheckone = (RelativeLayout) layout.findViewById(R.id.llcheckone);
        RelativeLayout llchecktwo = (RelativeLayout) layout.findViewById(R.id.llchecktwo);
        final TextView textviewone = (TextView) layout.findViewById(R.id.checktextone);
        final TextView textviewtwo = (TextView) layout.findViewById(R.id.checktwotext);
        textviewone.setText(initType(getString(themevalue[0])));
        textviewtwo.setText(initType(getString(themevalue[1])));
        final ImageView ImageViewone = (ImageView) layout.findViewById(R.id.checkimageone);
        final ImageView ImageViewtwo = (ImageView) layout.findViewById(R.id.checkimagetwo);
        ImageViewone.setSelected(themeindex == 0);
        ImageViewtwo.setSelected(themeindex == 1);
        llcheckone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvthemevalue.setText(initType(getString(R.string.theme00)));
                // themeindex has to be set before initTheme, which branches on the field rather
                // than on a parameter.
                themeindex = 0;
                SheZhiData.SheZhiUpData(1,0);
                app.setthemeindex(themeindex);
                initTheme();
                ImageViewone.setSelected(themeindex == 0);
                ImageViewtwo.setSelected(themeindex == 1);
                dialog.dismiss();
            }
        });
        llchecktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvthemevalue.setText(initType(getString(R.string.theme01)));
                themeindex = 1;
                SheZhiData.SheZhiUpData(1,1);
                app.setthemeindex(themeindex);
                initTheme();
                ImageViewone.setSelected(themeindex == 0);
                ImageViewtwo.setSelected(themeindex == 1);
                dialog.dismiss();
            }
        });
    }
    /**
     * Same three-row layout as setTypeface, here for yunindex: the rows map to yun_zhong, yun_ping
     * and yun_ci and are saved under SheZhiData key 3. Unlike the typeface dialog, it does not
     * call initTypeface; only tvyunvalue is relabelled.
     */
    private void setYun() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_methree,null);
        dialog.getWindow().setContentView(layout);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout llcheckone = (RelativeLayout) layout.findViewById(R.id.rlchecka);
        RelativeLayout llchecktwo = (RelativeLayout) layout.findViewById(R.id.rlcheckb);
        RelativeLayout llcheckthree = (RelativeLayout) layout.findViewById(R.id.rlcheckc);
        final TextView textviewone = (TextView) layout.findViewById(R.id.checktextmeone);
        final TextView textviewtwo = (TextView) layout.findViewById(R.id.checktextmetwo);
        final TextView textviewthree = (TextView) layout.findViewById(R.id.checktextmethree);
        textviewone.setText(initType(getString(yunvalue[0])));
        textviewtwo.setText(initType(getString(yunvalue[1])));
        textviewthree.setText(initType(getString(yunvalue[2])));
        final ImageView ImageViewone = (ImageView) layout.findViewById(R.id.checkimagemeone);
        final ImageView ImageViewtwo = (ImageView) layout.findViewById(R.id.checkimagemetwo);
        final ImageView ImageViewthree = (ImageView) layout.findViewById(R.id.checkimagethree);
        ImageViewone.setSelected(yunindex == 0);
        ImageViewtwo.setSelected(yunindex == 1);
        ImageViewthree.setSelected(yunindex == 2);
        llcheckone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvyunvalue.setText(initType(getString(R.string.yun_zhong)));
                yunindex = 0;
                SheZhiData.SheZhiUpData(3,0);
                app.setyunindex(yunindex);
                ImageViewone.setSelected(yunindex == 0);
                ImageViewtwo.setSelected(yunindex == 1);
                ImageViewthree.setSelected(yunindex == 2);
               dialog.dismiss();
            }
        });
        llchecktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvyunvalue.setText(initType(getString(R.string.yun_ping)));
                yunindex = 1;
                SheZhiData.SheZhiUpData(3,1);
                app.setyunindex(yunindex);
                ImageViewone.setSelected(yunindex == 0);
                ImageViewtwo.setSelected(yunindex == 1);
                ImageViewthree.setSelected(yunindex == 2);
                dialog.dismiss();
            }
        });
        llcheckthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvyunvalue.setText(initType(getString(R.string.yun_ci)));
                yunindex = 2;
                SheZhiData.SheZhiUpData(3,2);
                app.setyunindex(yunindex);
                ImageViewone.setSelected(yunindex == 0);
                ImageViewtwo.setSelected(yunindex == 1);
                ImageViewthree.setSelected(yunindex == 2);
                dialog.dismiss();
            }
        });
    }
    /**
     * Two-row dialog for rhymeindex, labelled with the same strings as the check dialog and saved
     * under SheZhiData key 5.
     */
    private void setRhyme() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_metwo,null);
        dialog.getWindow().setContentView(layout);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout llcheckone = (RelativeLayout) layout.findViewById(R.id.llcheckone);
        RelativeLayout llchecktwo = (RelativeLayout) layout.findViewById(R.id.llchecktwo);
        final TextView textviewone = (TextView) layout.findViewById(R.id.checktextone);
        final TextView textviewtwo = (TextView) layout.findViewById(R.id.checktwotext);
        textviewone.setText(initType(getString(rhymevalue[0])));
        textviewtwo.setText(initType(getString(rhymevalue[1])));
        final ImageView ImageViewone = (ImageView) layout.findViewById(R.id.checkimageone);
        final ImageView ImageViewtwo = (ImageView) layout.findViewById(R.id.checkimagetwo);
        ImageViewone.setSelected(rhymeindex == 0);
        ImageViewtwo.setSelected(rhymeindex == 1);
        llcheckone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvrhymevalue.setText(initType(getString(R.string.check_true)));
                rhymeindex = 0;
                SheZhiData.SheZhiUpData(5,0);
                app.setrhymeindex(rhymeindex);
                ImageViewone.setSelected(rhymeindex == 0);
                ImageViewtwo.setSelected(rhymeindex == 1);
                dialog.dismiss();
            }
        });
        llchecktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvrhymevalue.setText(initType(getString(R.string.check_false)));
                rhymeindex = 1;
                SheZhiData.SheZhiUpData(5,1);
                app.setrhymeindex(rhymeindex);
                ImageViewone.setSelected(rhymeindex == 0);
                ImageViewtwo.setSelected(rhymeindex == 1);
                dialog.dismiss();
            }
        });
    }
    /**
     * Opens ActivityAbout through an explicit intent; no setting changes here.
     */
    private void setAbout() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivityAbout.class);
        startActivity(intent);
    }
    /**
     * afterTextChanged fires on every edit, so each keystroke stores the full current etbiming
     * text under PeopleData key 1, in the field initTypeface reads and in WirelessApp, where the
     * share screens read it. Clearing the field stores an empty string.
     */
    private void setBiming() {
        // beforeTextChanged and onTextChanged are left empty; only the finished text in
        // afterTextChanged is used.
        etbiming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is updated too, so a later initTypeface call shows the latest text
                // rather than the value loaded in initView.
                bimingindex = s.toString();
                app.setbimingindex(bimingindex);
                PeopleData.PeopleZhiUpData(1,s.toString());
            }
        });
    }
    /**
     * Same pattern as setBiming for etxinqing: each edit stores the whole text in xinqing, in app
     * and under PeopleData key 2.
     */
    private void setXinqing() {
        etxinqing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored as an empty string, not null, so a later initTypeface sets
                // it instead of skipping it, and the hint shows because the input is empty.
                xinqing = s.toString();
                app.setxinqing(xinqing);
                PeopleData.PeopleZhiUpData(2,s.toString());
            }
        });
    }
}
