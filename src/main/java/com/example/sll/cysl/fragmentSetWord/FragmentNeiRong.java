/*
 * Shows three toggle rows whose labels and saved on/off states depend on the screen index held by
 * the application object. Each toggle is passed to the host activity and saved to stored settings.
 * onActivityCreated runs initData, initView and initListion in that order: the indexes and saved
 * states must be read before labels and icons are drawn, and the views must be found before
 * listeners are attached. Each row keeps its 0/1 state in its own field. A click flips that field,
 * passes it to the host activity's setNeiRong with the row number, writes it back under the key it
 * was read from, and redraws the row's icon.
 */
package com.example.sll.cysl.fragmentSetWord;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.activity.ActivityShangView;
import com.example.sll.cysl.activity.ActivitySharePicture;
import com.example.sll.cysl.activity.ActivityShareText;
import com.example.sll.cysl.activity.ActivityView;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.SettingData;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class FragmentNeiRong extends Fragment {

    private View view;
    private RelativeLayout rlya,rlyb,rlyc;
    /**
     * setwordindex (0 to 3) picks the label set and the host activity type. typefaceindex picks
     * the conversion used in initType. The three read fields hold each row's current 0/1 state,
     * and they are the only copy the click handlers consult.
     */
    private int setwordindex,typefaceindex,rlyaindexread,rlybindexread,rlycindexread;
    private TextView tva,tvb,tvc;
    private ImageView iva,ivb,ivc;
    /**
     * Label sets: tvnamea is for screen 0, tvnameb is shared by screens 1 and 2, and tvnamec is
     * for screen 3. Entries map in order to rows a, b and c.
     */
    private String[] tvnamea = {"题目","线条","文本"};
    private String[] tvnameb = {"作者","时间","韵律"};
    private String[] tvnamec = {"前序","注释","线条"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, and it is kept because initView
        // looks up every child view from it after the activity is created.
        view = inflater.inflate(R.layout.fragment_setwordneirong,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        initListion();
    }

    private void initData(){
        // The application object must be a WirelessApp, or the cast throws ClassCastException.
        Context context = getActivity().getApplication();
        WirelessApp wa = (WirelessApp)context.getApplicationContext();
        typefaceindex=wa.gettypefaceindex();
        setwordindex=wa.getsetwordindex();
        // Settings keys 11, 12 and 13 hold rows a, b and c for the given screen index; the click
        // handlers write back under the same keys.
        rlyaindexread= SettingData.SetwordRead(11,setwordindex);
        rlybindexread=SettingData.SetwordRead(12,setwordindex);
        rlycindexread=SettingData.SetwordRead(13,setwordindex);
    }

    private void initView(){
        rlya=(RelativeLayout)view.findViewById(R.id.rlneironga) ;
        rlyb=(RelativeLayout)view.findViewById(R.id.rlneirongb) ;
        rlyc=(RelativeLayout)view.findViewById(R.id.rlneirongc) ;
        tva=(TextView)view.findViewById(R.id.neirongtextmeone);
        tvb=(TextView)view.findViewById(R.id.neirongtextmetwo);
        tvc=(TextView)view.findViewById(R.id.neirongtextmethree);
        iva=(ImageView) view.findViewById(R.id.neirongimagemeone);
        ivb=(ImageView) view.findViewById(R.id.neirongimagemetwo);
        ivc=(ImageView) view.findViewById(R.id.neirongimagethree);
        // For a screen index outside 0 to 3 no branch matches, so the labels keep the text from
        // the layout.
        if(setwordindex==0){
            tva.setText(initType(tvnamea[0]));
            tvb.setText(initType(tvnamea[1]));
            tvc.setText(initType(tvnamea[2]));
        }else if(setwordindex==1||setwordindex==2){
            tva.setText(initType(tvnameb[0]));
            tvb.setText(initType(tvnameb[1]));
            tvc.setText(initType(tvnameb[2]));
        }else if(setwordindex==3){
            tva.setText(initType(tvnamec[0]));
            tvb.setText(initType(tvnamec[1]));
            tvc.setText(initType(tvnamec[2]));
        }
        // Icons are set from the states read in initData; the second argument is the row number 0,
        // 1 or 2.
        setIva(rlyaindexread,0);
        setIva(rlybindexread,1);
        setIva(rlycindexread,2);
    }

    private void initListion(){
        rlya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the row: 0 becomes 1 and any other value becomes 0, so a stored value
                // other than 0 or 1 resets to 0 on the first click. The activity cast follows the
                // screen index (0 ActivityView, 1 ActivitySharePicture, 2 ActivityShareText, 3
                // ActivityShangView), and a mismatched host throws. For example, with setwordindex
                // 2 and the row at 0, the click calls setNeiRong(0,1) on ActivityShareText, stores
                // 1 under key 11, and setIva(1,0) leaves the icon unselected.
                if(rlyaindexread==0){
                    rlyaindexread=1;
                    if(setwordindex==0){
                        ((ActivityView)getActivity()).setNeiRong(0,1);
                    }else if(setwordindex==1){
                        ((ActivitySharePicture)getActivity()).setNeiRong(0,1);
                    }else if(setwordindex==2){
                        ((ActivityShareText)getActivity()).setNeiRong(0,1);
                    }else if(setwordindex==3){
                        ((ActivityShangView)getActivity()).setNeiRong(0,1);
                    }
                    // Saving the new field value keeps storage equal to what the activity was
                    // told, so a later initData restores the same state.
                    SettingData.SetwordUpData(11,rlyaindexread,setwordindex);
                    setIva(rlyaindexread,0);
                }else{
                    rlyaindexread=0;
                    if(setwordindex==0){
                        ((ActivityView)getActivity()).setNeiRong(0,0);
                    }else if(setwordindex==1){
                        ((ActivitySharePicture)getActivity()).setNeiRong(0,0);
                    }else if(setwordindex==2){
                        ((ActivityShareText)getActivity()).setNeiRong(0,0);
                    }else if(setwordindex==3){
                        ((ActivityShangView)getActivity()).setNeiRong(0,0);
                    }
                    SettingData.SetwordUpData(11,rlyaindexread,setwordindex);
                    setIva(rlyaindexread,0);
                }

            }
        });

        rlyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as row a, using row number 1 and settings key 12.
                if(rlybindexread==0){
                    rlybindexread=1;
                    if(setwordindex==0){
                        ((ActivityView)getActivity()).setNeiRong(1,1);
                    }else if(setwordindex==1){
                        ((ActivitySharePicture)getActivity()).setNeiRong(1,1);
                    }else if(setwordindex==2){
                        ((ActivityShareText)getActivity()).setNeiRong(1,1);
                    }else if(setwordindex==3){
                        ((ActivityShangView)getActivity()).setNeiRong(1,1);
                    }
                    SettingData.SetwordUpData(12,rlybindexread,setwordindex);
                    setIva(rlybindexread,1);
                }else{
                    rlybindexread=0;
                    if(setwordindex==0){
                        ((ActivityView)getActivity()).setNeiRong(1,0);
                    }else if(setwordindex==1){
                        ((ActivitySharePicture)getActivity()).setNeiRong(1,0);
                    }else if(setwordindex==2){
                        ((ActivityShareText)getActivity()).setNeiRong(1,0);
                    }else if(setwordindex==3){
                        ((ActivityShangView)getActivity()).setNeiRong(1,0);
                    }
                    SettingData.SetwordUpData(12,rlybindexread,setwordindex);
                    setIva(rlybindexread,1);
                }
            }
        });

        rlyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as row a, using row number 2 and settings key 13.
                if(rlycindexread==0){
                    rlycindexread=1;
                    if(setwordindex==0){
                        ((ActivityView)getActivity()).setNeiRong(2,1);
                    }else if(setwordindex==1){
                        ((ActivitySharePicture)getActivity()).setNeiRong(2,1);
                    }else if(setwordindex==2){
                        ((ActivityShareText)getActivity()).setNeiRong(2,1);
                    }else if(setwordindex==3){
                        ((ActivityShangView)getActivity()).setNeiRong(2,1);
                    }
                    SettingData.SetwordUpData(13,rlycindexread,setwordindex);
                    setIva(rlycindexread,2);
                }else{
                    rlycindexread=0;
                    if(setwordindex==0){
                        ((ActivityView)getActivity()).setNeiRong(2,0);
                    }else if(setwordindex==1){
                        ((ActivitySharePicture)getActivity()).setNeiRong(2,0);
                    }else if(setwordindex==2){
                        ((ActivityShareText)getActivity()).setNeiRong(2,0);
                    }else if(setwordindex==3){
                        ((ActivityShangView)getActivity()).setNeiRong(2,0);
                    }
                    SettingData.SetwordUpData(13,rlycindexread,setwordindex);
                    setIva(rlycindexread,2);
                }
            }
        });
    }

    /**
     * Picks the label text by typefaceindex: 0 returns t2s(name), 1 returns s2t(name), and any
     * other value returns the name unchanged.
     */
    private String  initType(String name){
        String mstr;
        JChineseConvertor jChineseConvertor = null;
        try {
            // getInstance is called again on every label conversion, so three times per initView.
            jChineseConvertor= JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(typefaceindex==0) {
            mstr = jChineseConvertor.t2s(name);
        }else if(typefaceindex==1){
            mstr = jChineseConvertor.s2t(name);
        }else{
            mstr =name;
        }
        return mstr;
    }

    /**
     * state is a row state (0 or 1), not the screen index. The icon is selected when the state is
     * 0, so state 1 shows it unselected. type 0, 1 and 2 pick iva, ivb and ivc, and other values
     * change nothing.
     */
    private void setIva(int state,int type){
        if(type==0){
            iva.setSelected(state==0?true:false);
        }else if(type==1){
            ivb.setSelected(state==0?true:false);
        }else if(type==2){
            ivc.setSelected(state==0?true:false);
        }

    }


}
