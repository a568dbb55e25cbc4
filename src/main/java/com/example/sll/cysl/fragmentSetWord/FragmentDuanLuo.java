/*
 * Sets two paragraph options for one of four host screens, each picked from its own horizontal
 * list. List a drives the host's setDuanLuo and setting key 3; list b drives setJianJu and key 4.
 * initData seeds one selected row per list from the saved values before fRecyclerView builds the
 * adapters around those arrays. Unlike the other setting fragments, the two lists are independent:
 * a click rebuilds and refreshes only its own list's flags.
 */
package com.example.sll.cysl.fragmentSetWord;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.sll.cysl.R;
import com.example.sll.cysl.activity.ActivityShangView;
import com.example.sll.cysl.activity.ActivitySharePicture;
import com.example.sll.cysl.activity.ActivityShareText;
import com.example.sll.cysl.activity.ActivityView;
import com.example.sll.cysl.dataAdapter.SetWordData;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.SettingData;
import com.example.sll.cysl.recyclerAdapter.RecyclerItemSetWord;

public class FragmentDuanLuo extends Fragment {

    private View view;
    private RecyclerView setwordrlva;
    private RecyclerView setwordrlvb;
    private RecyclerItemSetWord myAdaptera,myAdapterb;
    private boolean[] setindexa,setindexb;
    /**
     * textbujuread and textjianjuread are the saved row indexes for list a and list b, used only
     * to seed the flags.
     */
    private int typefaceindex,setwordindex,textbujuread,textjianjuread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setwordtwo, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        fRecyclerView();
    }

    private void initData() {
        Context context = getActivity().getApplication();
        WirelessApp mAppManager = (WirelessApp)context.getApplicationContext();
        typefaceindex = mAppManager.gettypefaceindex();
        setwordindex = mAppManager.getsetwordindex();

        textbujuread = SettingData.SetwordRead(3,setwordindex);
        textjianjuread = SettingData.SetwordRead(4,setwordindex);
        // A saved index outside the list's range leaves every row false, so nothing shows as
        // selected.
        setindexa = new boolean[SetWordData.SetWordDuanLuoNameNum()];
        for(int i=0;i<SetWordData.SetWordDuanLuoNameNum();i++){
            if(textbujuread==i){
                setindexa[i] = true;
            }else{
                setindexa[i] = false;
            }
        }
        setindexb = new boolean[SetWordData.SetWordDuanLuoJianjuNum()];
        for(int i=0;i<SetWordData.SetWordDuanLuoJianjuNum();i++){
            if(textjianjuread==i){
                setindexb[i] = true;
            }else{
                setindexb[i] = false;
            }
        }
    }

    private void initView() {
        setwordrlva = (RecyclerView) view.findViewById(R.id.setwordrlva);
        setwordrlvb = (RecyclerView) view.findViewById(R.id.setwordrlvb);
    }

    private void fRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Both lists scroll horizontally, unlike the vertical lists in the other setting
        // fragments.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setwordrlva.setLayoutManager(linearLayoutManager);
        // 设置ItemAnimator
        setwordrlva.setItemAnimator(new DefaultItemAnimator());
        // 设置固定大小
        setwordrlva.setHasFixedSize(true);
        myAdaptera = new RecyclerItemSetWord(typefaceindex,3,setindexa);
        setwordrlva.setAdapter(myAdaptera);
        myAdaptera.setOnItemClickLitener(new RecyclerItemSetWord.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Only setwordindex 0 to 3 reach a host, each by casting to a specific activity
                // class. Any other value skips the host call, but the row is still highlighted and
                // saved.
                if(setwordindex==0){
                    ((ActivityView)getActivity()).setDuanLuo(position);
                }else if(setwordindex==1){
                    ((ActivitySharePicture)getActivity()).setDuanLuo(position);
                }else if(setwordindex==2){
                    ((ActivityShareText)getActivity()).setDuanLuo(position);
                }else if(setwordindex==3){
                    ((ActivityShangView)getActivity()).setDuanLuo(position);
                }

                // settextbuju swaps in a new array rather than editing the one the adapter was
                // built with. updateAdapter must therefore come after it to pass the new flags;
                // called earlier, it would pass the previous array.
                settextbuju(position);
                SettingData.SetwordUpData(3,position,setwordindex);
                myAdaptera.updateAdapter(setindexa);
            }
        });

        LinearLayoutManager linearLayoutManagerb = new LinearLayoutManager(getActivity());
        linearLayoutManagerb.setOrientation(LinearLayoutManager.HORIZONTAL);
        setwordrlvb.setLayoutManager(linearLayoutManagerb);
        setwordrlvb.setItemAnimator(new DefaultItemAnimator());
        setwordrlvb.setHasFixedSize(true);
        myAdapterb = new RecyclerItemSetWord(typefaceindex,4,setindexb);
        setwordrlvb.setAdapter(myAdapterb);
        myAdapterb.setOnItemClickLitener(new RecyclerItemSetWord.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                if(setwordindex==0){
                    ((ActivityView)getActivity()).setJianJu(position);
                }else if(setwordindex==1){
                    ((ActivitySharePicture)getActivity()).setJianJu(position);
                }else if(setwordindex==2){
                    ((ActivityShareText)getActivity()).setJianJu(position);
                }else if(setwordindex==3){
                    ((ActivityShangView)getActivity()).setJianJu(position);
                }
                // Same order as list a: rebuild the flags, save under key 4, then hand the new
                // array to list b's adapter, leaving list a untouched.
                settextjianju(position);
                SettingData.SetwordUpData(4,position,setwordindex);
                myAdapterb.updateAdapter(setindexb);
            }
        });
    }

    /**
     * Allocates a fresh array and marks only index; an index outside the range gives an all-false
     * array.
     */
    private void settextbuju(int index){
        setindexa = new boolean[SetWordData.SetWordDuanLuoNameNum()];
        for(int i=0;i<SetWordData.SetWordDuanLuoNameNum();i++){
            if(index==i){
                setindexa[i] = true;
            }else{
                setindexa[i] = false;
            }
        }
    }

    /**
     * Mirror of settextbuju for list b, sized by the spacing count instead of the name count.
     */
    private void settextjianju(int index){
        setindexb = new boolean[SetWordData.SetWordDuanLuoJianjuNum()];
        for(int i=0;i<SetWordData.SetWordDuanLuoJianjuNum();i++){
            if(index==i){
                setindexb[i] = true;
            }else{
                setindexb[i] = false;
            }
        }
    }
}
