/*
 * Moves the text block on one of four host screens: a center area resets the position, and four
 * edge areas each nudge one of four stored offsets by the current step size. Two lists pick that
 * step size from one combined table, built from SetWordData's two step arrays, with list b's rows
 * following list a's. Picking a step only saves it under key 9 and keeps it in layoutstep. Nothing
 * reaches the host until an area is tapped; then setbuju updates and saves keys 5 to 8, and the
 * whole offset array goes to the host's setBuJu.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.sll.cysl.R;
import com.example.sll.cysl.activity.ActivityShangView;
import com.example.sll.cysl.activity.ActivitySharePicture;
import com.example.sll.cysl.activity.ActivityShareText;
import com.example.sll.cysl.activity.ActivityView;
import com.example.sll.cysl.dataAdapter.SetWordData;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.SettingData;
import com.example.sll.cysl.recyclerAdapter.RecyclerItemSetWord;

public class FragmentBuJu extends Fragment {

    private View view;
    private RecyclerView setwordrlva;
    private RecyclerView setwordrlvb;
    private RelativeLayout bujuzhong,bujutop,bujubottom,bujuzuo,bujuyou;
    private RecyclerItemSetWord myAdaptera,myAdapterb;
    private boolean[] setindexa,setindexb;
    private int typefaceindex,setwordindex;
    /**
     * Step size added by the next edge tap; it always equals setstep at the saved combined step
     * index.
     */
    private int layoutstep;
    /**
     * Four offsets saved under keys 5 to 8; area ids 2 to 5 move entries 0 to 3.
     */
    private int[] bujupos;
    private int[] setstep;
    /**
     * Selection images for the areas, held at area id minus one and switched by setwordBar.
     */
    private ImageView[] bujuiv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setwordbuju, container, false);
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
        WirelessApp mAppManager = (WirelessApp)context.getApplicationContext();
        typefaceindex = mAppManager.gettypefaceindex();
        setwordindex = mAppManager.getsetwordindex();
        setindexa = new boolean[SetWordData.SetWordLayoutSetpNum()];
        setindexb = new boolean[SetWordData.SetWordLayoutSetpNum()];

        bujupos = new int[4];
        bujupos[0] = SettingData.SetwordRead(5,setwordindex);
        bujupos[1] = SettingData.SetwordRead(6,setwordindex);
        bujupos[2] = SettingData.SetwordRead(7,setwordindex);
        bujupos[3] = SettingData.SetwordRead(8,setwordindex);

        // Concatenates the two step tables so one saved index covers both lists: with 3 steps per
        // list, stepb[1] lands at setstep[4].
        setstep = new int[SetWordData.SetWordLayoutSetpNum()*2];
        int[] setstepa = new SetWordData().SetWordLayoutStepa();
        int[] setstepb = new SetWordData().SetWordLayoutStepb();
        for(int i=0;i<SetWordData.SetWordLayoutSetpNum()*2;i++){
            if(i<SetWordData.SetWordLayoutSetpNum()){
                setstep[i] = setstepa[i];
            }else{
                setstep[i] = setstepb[i-SetWordData.SetWordLayoutSetpNum()];
            }
        }
        // The saved step index is read twice, once to pick the starting step and once to highlight
        // its row.
        layoutstep = setstep[SettingData.SetwordRead(9,setwordindex)];
        settextcolor(SettingData.SetwordRead(9,setwordindex));
    }
    /**
     * 初始化
     */
    private void initView() {
        setwordrlva = (RecyclerView) view.findViewById(R.id.setwordrlva);
        setwordrlvb = (RecyclerView) view.findViewById(R.id.setwordrlvb);
        bujuzhong = (RelativeLayout) view.findViewById(R.id.bujurla);
        bujutop = (RelativeLayout) view.findViewById(R.id.bujurlb);
        bujubottom = (RelativeLayout) view.findViewById(R.id.bujurlc);
        bujuzuo = (RelativeLayout) view.findViewById(R.id.bujurle);
        bujuyou = (RelativeLayout) view.findViewById(R.id.bujurld);
        // Each area gets its own listener with a fixed id from 1 to 5. The ids pair, in order,
        // with bujuiv entries 0 to 4, and setbuju relies on the same ids.
        bujuzhong.setOnClickListener(new initListener(1));
        bujutop.setOnClickListener(new initListener(2));
        bujubottom.setOnClickListener(new initListener(3));
        bujuzuo.setOnClickListener(new initListener(4));
        bujuyou.setOnClickListener(new initListener(5));

        bujuiv = new ImageView[6];
        bujuiv[0] = (ImageView) view.findViewById(R.id.setwordbujuzhong);
        bujuiv[1] = (ImageView) view.findViewById(R.id.setwordbujutop);
        bujuiv[2] = (ImageView) view.findViewById(R.id.setwordbujubottom);
        bujuiv[3] = (ImageView) view.findViewById(R.id.setwordbujuleft);
        bujuiv[4] = (ImageView) view.findViewById(R.id.setwordbujuright);

        // Id 0 matches no area, so the screen opens with no area shown as selected, even when
        // offsets are already saved.
        setwordBar(0);
    }

    private void fRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setwordrlva.setLayoutManager(linearLayoutManager);
        // 设置ItemAnimator
        setwordrlva.setItemAnimator(new DefaultItemAnimator());
        // 设置固定大小
        setwordrlva.setHasFixedSize(true);
        myAdaptera = new RecyclerItemSetWord(typefaceindex,5,setindexa);
        setwordrlva.setAdapter(myAdaptera);
        myAdaptera.setOnItemClickLitener(new RecyclerItemSetWord.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Saves the step and changes layoutstep only; the text does not move until an edge
                // area is tapped.
                SettingData.SetwordUpData(9,position,setwordindex);
                layoutstep = setstep[position];
                settextcolor(position);
                myAdaptera.updateAdapter(setindexa);
                myAdapterb.updateAdapter(setindexb);
            }
        });

        LinearLayoutManager linearLayoutManagerb = new LinearLayoutManager(getActivity());
        linearLayoutManagerb.setOrientation(LinearLayoutManager.VERTICAL);
        setwordrlvb.setLayoutManager(linearLayoutManagerb);
        setwordrlvb.setItemAnimator(new DefaultItemAnimator());
        setwordrlvb.setHasFixedSize(true);
        myAdapterb = new RecyclerItemSetWord(typefaceindex,6,setindexb);
        setwordrlvb.setAdapter(myAdapterb);
        myAdapterb.setOnItemClickLitener(new RecyclerItemSetWord.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // List b positions are shifted by the per-list count, so position 1 with 3 steps
                // per list saves 4 and uses setstep[4].
                SettingData.SetwordUpData(9,SetWordData.SetWordLayoutSetpNum()+position,setwordindex);
                layoutstep = setstep[SetWordData.SetWordLayoutSetpNum()+position];
                settextcolor(SetWordData.SetWordLayoutSetpNum()+position);
                myAdaptera.updateAdapter(setindexa);
                myAdapterb.updateAdapter(setindexb);
            }
        });
    }

    /**
     * Sets exactly one flag true across both arrays when index is below twice the per-list count,
     * which clears the other list's highlight.
     */
    private void settextcolor(int index){
        for(int i=0;i<SetWordData.SetWordLayoutSetpNum()*2;i++){
            if(i<SetWordData.SetWordLayoutSetpNum()){
                if(index==i){
                    setindexa[i] = true;
                }else{
                    setindexa[i] = false;
                }
            }else{
                if(index==i){
                    setindexb[i-SetWordData.SetWordLayoutSetpNum()] = true;
                }else{
                    setindexb[i-SetWordData.SetWordLayoutSetpNum()] = false;
                }
            }

        }
    }

    /**
     * 实现布局热区点击事件
     */
    private class initListener implements View.OnClickListener {
        /**
         * Area id fixed at construction, from 1 to 5.
         */
        private int index = 0;

        public initListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Highlights first, then calls the host chosen by setwordindex 0 to 3. Because setbuju
            // runs only inside a branch, any other value highlights the area but neither changes
            // nor saves an offset.
            setwordBar(index);
            //接口回调
            if(setwordindex==0){
                ((ActivityView)getActivity()).setBuJu(setbuju(index,setwordindex));
            }else if(setwordindex==1){
                ((ActivitySharePicture)getActivity()).setBuJu(setbuju(index,setwordindex));
            }else if(setwordindex==2){
                ((ActivityShareText)getActivity()).setBuJu(setbuju(index,setwordindex));
            }else if(setwordindex==3){
                ((ActivityShangView)getActivity()).setBuJu(setbuju(index,setwordindex));
            }
        }
    }

    private void setwordBar(int index){
        // Exactly one image is selected for ids 1 to 5, and none for 0.
        bujuiv[0].setSelected(index == 1);
        bujuiv[1].setSelected(index == 2);
        bujuiv[2].setSelected(index == 3);
        bujuiv[3].setSelected(index == 4);
        bujuiv[4].setSelected(index == 5);
    }

    private int[] setbuju(int index,int setwordindex){
        // Id 1 zeroes all four offsets and saves the zeros under keys 5 to 8.
        if(index==1){
            bujupos[0] = 0;
            bujupos[1] = 0;
            bujupos[2] = 0;
            bujupos[3] = 0;
            SettingData.SetwordUpData(5,0,setwordindex);
            SettingData.SetwordUpData(6,0,setwordindex);
            SettingData.SetwordUpData(7,0,setwordindex);
            SettingData.SetwordUpData(8,0,setwordindex);
        }else{
            // Ids 2 to 5 add layoutstep to offset id minus 2 and save only that key. Taps
            // accumulate: with step 4 and offset 10, tapping id 3 saves 14 under key 6.
            for(int i=0;i<4;i++){
                if(index-2==i){
                    bujupos[i] = bujupos[i]+layoutstep;
                    SettingData.SetwordUpData(5+i,bujupos[i],setwordindex);
                }
            }
        }
        // Returns the field itself, so the host receives the same array this fragment keeps
        // changing on later taps.
        return bujupos;
    }
}
