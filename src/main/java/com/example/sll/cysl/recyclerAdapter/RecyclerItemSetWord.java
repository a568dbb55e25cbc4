/*
 * Lists one page of text-setting options. setwordindex, given at construction, picks which
 * SetWordData name list fills the rows, and setindex holds one selection flag per row. Each bind
 * shows the name converted through initType and marks both the label and its icon selected when
 * that row's flag is true. updateAdapter replaces only the flag array, so the names stay fixed
 * while the selection changes.
 */
package com.example.sll.cysl.recyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.SetWordData;

import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

public class RecyclerItemSetWord extends RecyclerView.Adapter {
    private ArrayList<String> name;
    private boolean[] setindex;
    private int setwordindex;
    private int typefaceindex;
    private OnItemClickLitener mOnItemClickLitener;

    public RecyclerItemSetWord(int typefaceindex, int setwordindex,boolean[] index) {
        this.setwordindex=setwordindex;
        this.typefaceindex=typefaceindex;
        this.setindex=index;
        // This runs inside the constructor, so name is set before RecyclerView first calls
        // getItemCount.
        initData(setwordindex);
    }

    private void initData(int setwordindex){
        // Values 1 to 6 each load a list; any other setwordindex leaves name null.
        if(setwordindex==1) name=new SetWordData().SetWordTextSizeName();
        else if(setwordindex==2) name=new SetWordData().SetWordTextColorName();
        else if(setwordindex==3) name=new SetWordData().SetWordDuanLuoName();
        else if(setwordindex==4) name=new SetWordData().SetWordDuanLuoJianju();
        else if(setwordindex==5) name=new SetWordData().SetWordLayoutSetpaName();
        else if(setwordindex==6) name=new SetWordData().SetWordLayoutSetpbName();
    }

    /****
     * 点击监听事件
     *
     *
     */
    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    //放置布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the layout params that inflate created for the parent with a
        // WindowManager.LayoutParams whose gravity is centre.
        WindowManager.LayoutParams param=new WindowManager.LayoutParams();
        param.gravity= Gravity.CENTER;
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_setword,parent,false);
        v.setLayoutParams(param);
        return new MyViewHolder(v);
    }

    //设置布局
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewholder=(MyViewHolder)holder;
        viewholder.tvsetword.setText(initType(name.get(position)));
        // setindex must hold at least as many flags as name has entries. One flag drives both the
        // text and the icon, so the two always show selection together.
        viewholder.tvsetword.setSelected(setindex[position]);
        viewholder.ivsetword.setSelected(setindex[position]);
        // No handler is attached while the listener is null. An attached handler reports the
        // position captured when the row was bound.
        if(mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return name.size();
    }

    //字体类型转化
    private String initType(String str){
        JChineseConvertor jChineseConvertor=null;
        String mstr = "";
        try {

            jChineseConvertor = JChineseConvertor.getInstance();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Index 0 sends str through t2s, 1 sends it through s2t, and anything else returns it
        // untouched.
        if(typefaceindex==0)
            mstr= jChineseConvertor.t2s(str);
        else if(typefaceindex==1)
            mstr=jChineseConvertor.s2t(str);
        else
            mstr=str;
        return mstr;
    }

    //数据发生变化时刷新数据
    public void updateAdapter(boolean[] index){
        // Passing {false, true, false}, for example, highlights only the second option after the
        // redraw.
        setindex=index;
        notifyDataSetChanged();
    }

    //内容
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvsetword;
        public ImageView ivsetword;
        public MyViewHolder(View v) {
            super(v);
            tvsetword=(TextView)v.findViewById(R.id.ryltvsetword);
            ivsetword=(ImageView)v.findViewById(R.id.setwordiv);
        }
    }
}
