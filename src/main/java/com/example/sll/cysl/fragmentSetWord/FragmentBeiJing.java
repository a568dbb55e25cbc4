/*
 * Lets the user pick a background for one of four host screens, from an image list and a color
 * list, with the screen chosen by the app-wide setwordindex. onActivityCreated runs initData,
 * initView and fRecyclerView in that order. That order matters because the adapters built last
 * take the flag arrays filled first and need the RecyclerViews looked up in between. A click in
 * either list turns its row into the shared index, pushes it to the host activity's setBeiJing and
 * saves it under setting key 10 for that screen. It then refreshes both lists so the highlight can
 * move from one list to the other.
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
import com.example.sll.cysl.recyclerAdapter.RecyclerItemBeijing;

/**
 * Background picker with two lists, images in list a and colors in list b, that share one index
 * space. Images take 0 to image count minus one, and colors follow after them.
 */
public class FragmentBeiJing extends Fragment {

    private View view;
    private RecyclerView setwordrlva;
    private RecyclerView setwordrlvb;

    private RecyclerItemBeijing myAdaptera,myAdapterb;
    /**
     * One flag per row in each list; initColor keeps at most one flag true across both arrays, and
     * none when the index is outside the combined range.
     */
    private boolean[] setindexa,setindexb;
    private int typefaceindex,setwordindex,backsrcread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setwordbeijing, container, false);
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
        // typefaceindex and setwordindex live on the application object; setwordindex picks both
        // the host cast and which saved record is read and written.
        Context context = getActivity().getApplication();
        WirelessApp mAppManager = (WirelessApp)context.getApplicationContext();
        typefaceindex = mAppManager.gettypefaceindex();
        setwordindex = mAppManager.getsetwordindex();

        backsrcread = SettingData.SetwordRead(10,setwordindex);
        // Sized from SetWordData's counts and then filled in place by initColor; fRecyclerView
        // hands these same array instances to the adapters.
        setindexa = new boolean[SetWordData.SetWordBeijingImageNum()];
        setindexb = new boolean[SetWordData.SetWordBeijingColorNum()];
        initColor(backsrcread);
    }

    private void initView() {
        setwordrlva = (RecyclerView) view.findViewById(R.id.setwordrlva);
        setwordrlvb = (RecyclerView) view.findViewById(R.id.setwordrlvb);
    }

    private void fRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setwordrlva.setLayoutManager(linearLayoutManager);
        // 设置ItemAnimator
        setwordrlva.setItemAnimator(new DefaultItemAnimator());
        // 设置固定大小
        setwordrlva.setHasFixedSize(true);
        myAdaptera = new RecyclerItemBeijing(typefaceindex,1,setindexa);
        setwordrlva.setAdapter(myAdaptera);
        myAdaptera.setOnItemClickLitener(new RecyclerItemBeijing.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Only setwordindex 0 to 3 reach a host, each by casting to a specific activity
                // class, so a host of another class throws ClassCastException. Any other value
                // skips the host call, but the choice is still highlighted and saved.
                if(setwordindex==0){
                    ((ActivityView)getActivity()).setBeiJing(position);
                }else if(setwordindex==1){
                    ((ActivitySharePicture)getActivity()).setBeiJing(position);
                }else if(setwordindex==2){
                    ((ActivityShareText)getActivity()).setBeiJing(position);
                }else if(setwordindex==3){
                    ((ActivityShangView)getActivity()).setBeiJing(position);
                }
                // Both arrays are rewritten before both adapters are refreshed, so choosing an
                // image clears a color picked earlier, and the reverse.
                initColor(position);
                SettingData.SetwordUpData(10,position,setwordindex);
                myAdaptera.updateAdapter(setindexa);
                myAdapterb.updateAdapter(setindexb);
            }
        });

        LinearLayoutManager linearLayoutManagerb = new LinearLayoutManager(getActivity());
        setwordrlvb.setLayoutManager(linearLayoutManagerb);
        setwordrlvb.setItemAnimator(new DefaultItemAnimator());
        setwordrlvb.setHasFixedSize(true);
        myAdapterb = new RecyclerItemBeijing(typefaceindex,2,setindexb);
        setwordrlvb.setAdapter(myAdapterb);
        myAdapterb.setOnItemClickLitener(new RecyclerItemBeijing.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                if(setwordindex==0){
                    ((ActivityView)getActivity()).setBeiJing(SetWordData.SetWordBeijingImageNum()+position);
                }else if(setwordindex==1){
                    ((ActivitySharePicture)getActivity()).setBeiJing(SetWordData.SetWordBeijingImageNum()+position);
                }else if(setwordindex==2){
                    ((ActivityShareText)getActivity()).setBeiJing(SetWordData.SetWordBeijingImageNum()+position);
                }else if(setwordindex==3){
                    ((ActivityShangView)getActivity()).setBeiJing(SetWordData.SetWordBeijingImageNum()+position);
                }
                // Color positions are shifted past the images: with 8 images, the color at
                // position 2 is index 10.
                initColor(SetWordData.SetWordBeijingImageNum()+position);
                // The saved value is the shifted index too, so initData can later tell which list
                // it belongs to without a separate flag.
                SettingData.SetwordUpData(10,SetWordData.SetWordBeijingImageNum()+position,setwordindex);
                myAdaptera.updateAdapter(setindexa);
                myAdapterb.updateAdapter(setindexb);
            }
        });
    }

    private void initColor(int index){
        // Walks the combined range once: i below the image count addresses list a directly, and
        // the rest address list b at i minus the image count. With 8 images and 5 colors, index 10
        // leaves list a all false and sets setindexb[2].
        for(int i=0;i<SetWordData.SetWordBeijingImageNum()+SetWordData.SetWordBeijingColorNum();i++){
            if(i<SetWordData.SetWordBeijingImageNum()){
                if(index==i){
                    setindexa[i] = true;
                }else{
                    setindexa[i] = false;
                }
            }else{
                if(index==i){
                    setindexb[i-SetWordData.SetWordBeijingImageNum()] = true;
                }else{
                    setindexb[i-SetWordData.SetWordBeijingImageNum()] = false;
                }
            }

        }
    }
}
