/*
 * Shows two horizontal lists, one of text sizes and one of text colours, for the screen chosen by
 * the index stored in the application object, and marks the saved choice in each. The fragment
 * owns one boolean array per list, with one flag per option. It rewrites these arrays in place and
 * hands them back through updateAdapter after a click. A click forwards the position to the host
 * activity's setZiTiSize or setZiTiColor, chosen by screen index, and stores it under settings key
 * 1 or 2. initData must run before fRecyclerView, because the adapters are built from the arrays
 * it fills.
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

public class FragmentZiTi extends Fragment {

    private View view;
    private RecyclerView setwordrlva,setwordrlvb;
    /**
     * textsizeread and textcolroread are the positions read at start and are not changed by
     * clicks; after that the flag arrays hold the current choice.
     */
    private int setwordindex,typefaceindex,textcolroread,textsizeread;
    /**
     * One flag per option, true only at the chosen position: setindexa is for sizes and setindexb
     * for colours.
     */
    private boolean[] setindexa,setindexb;
    private RecyclerItemSetWord myAdaptera,myAdapterb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setwordtwo,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        fRecyclerView();
    }

    private void initData(){
        Context context = getActivity().getApplication();
        WirelessApp wa = (WirelessApp)context.getApplicationContext();
        typefaceindex=wa.gettypefaceindex();
        setwordindex=wa.getsetwordindex();
        textsizeread= SettingData.SetwordRead(1,setwordindex);
        textcolroread=SettingData.SetwordRead(2,setwordindex);
        // Array lengths come from the same SetWordData counts that bound the loops in
        // settextcolora and settextcolorb, so every index they write is in range.
        setindexa =new boolean[SetWordData.SetWordTextSizeNum()];
        setindexb =new boolean[SetWordData.SetWordTextColorNum()];
        // If a saved position lies outside the option range, every flag stays false and no option
        // is marked.
        settextcolora(textsizeread);
        settextcolorb(textcolroread);
    }

    private void initView(){
        setwordrlva=(RecyclerView)view.findViewById(R.id.setwordrlva) ;
        setwordrlvb=(RecyclerView)view.findViewById(R.id.setwordrlvb) ;
    }

    private void fRecyclerView(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setwordrlva.setLayoutManager(linearLayoutManager);//创建布局管理器
        setwordrlva.setItemAnimator(new DefaultItemAnimator());//添加默认动画
        setwordrlva.setHasFixedSize(true);
        // The middle constructor argument differs between the lists (1 here, 2 for colours). The
        // same setindexa array object is handed to the adapter and later edited in place.
        myAdaptera=new RecyclerItemSetWord(typefaceindex,1,setindexa);//创建Adapter
        setwordrlva.setAdapter(myAdaptera);//适配器
        myAdaptera.setOnItemClickLitener(new RecyclerItemSetWord.OnItemClickLitener()
        {
            @Override
            public void onItemClick(int position)
            {
                // The host activity type must match the screen index (0 ActivityView, 1
                // ActivitySharePicture, 2 ActivityShareText, 3 ActivityShangView). Any other index
                // skips the call but still saves the choice.
                if(setwordindex==0){
                    ((ActivityView)getActivity()).setZiTiSize(position);
                }else if(setwordindex==1){
                    ((ActivitySharePicture)getActivity()).setZiTiSize(position);
                }else if(setwordindex==2){
                    ((ActivityShareText)getActivity()).setZiTiSize(position);
                }else if(setwordindex==3){
                    ((ActivityShangView)getActivity()).setZiTiSize(position);
                }
                // Flags are reset before saving and refreshing. For example, clicking position 2
                // leaves only setindexa[2] true and stores 2 under key 1 for this screen.
                settextcolora(position);
                SettingData.SetwordUpData(1,position,setwordindex);
                myAdaptera.updateAdapter(setindexa);
            }
        });
        LinearLayoutManager linearLayoutManagerb=new LinearLayoutManager(getActivity());
        linearLayoutManagerb.setOrientation(LinearLayoutManager.HORIZONTAL);
        setwordrlvb.setLayoutManager(linearLayoutManagerb);//创建布局管理器
        setwordrlvb.setItemAnimator(new DefaultItemAnimator());//添加默认动画
        setwordrlvb.setHasFixedSize(true);
        myAdapterb=new RecyclerItemSetWord(typefaceindex,2,setindexb);//创建Adapter
        setwordrlvb.setAdapter(myAdapterb);//适配器
        myAdapterb.setOnItemClickLitener(new RecyclerItemSetWord.OnItemClickLitener()
        {
            @Override
            public void onItemClick(int position)
            {
                if(setwordindex==0){
                    ((ActivityView)getActivity()).setZiTiColor(position);
                }else if(setwordindex==1){
                    ((ActivitySharePicture)getActivity()).setZiTiColor(position);
                }else if(setwordindex==2){
                    ((ActivityShareText)getActivity()).setZiTiColor(position);
                }else if(setwordindex==3){
                    ((ActivityShangView)getActivity()).setZiTiColor(position);
                }
                // Same steps for the colour list, saved under key 2.
                settextcolorb(position);
                SettingData.SetwordUpData(2,position,setwordindex);
                myAdapterb.updateAdapter(setindexb);
            }
        });
    }

    /**
     * Sets the flag at indext and clears all the others; for example, with four options and indext
     * 1 the array becomes false, true, false, false.
     */
    private void settextcolora(int indext){
        for(int i=0;i<SetWordData.SetWordTextSizeNum();i++){
            if(indext==i){
                setindexa[i]=true;
            }else{
                setindexa[i]=false;
            }
        }
    }

    /**
     * Colour counterpart of settextcolora, bounded by the colour option count.
     */
    private void settextcolorb(int indext){
        for(int i=0;i<SetWordData.SetWordTextColorNum();i++){
            if(indext==i){
                setindexb[i]=true;
            }else{
                setindexb[i]=false;
            }

        }
    }
}
