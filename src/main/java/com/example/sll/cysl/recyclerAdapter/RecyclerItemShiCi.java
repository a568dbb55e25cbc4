/*
 * Lists entries from four parallel string arrays plus an image list, all read at the same
 * position. name, yun and the constant hao and zi labels go through initType, while num and shu
 * are shown as given; the image resource becomes the background of the yun text view. Clicks and
 * long clicks on a row, and taps on that view, are reported by position to two optional listeners.
 * updateAdapter replaces all five sources together.
 */
package com.example.sll.cysl.recyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sll.cysl.R;

import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

public class RecyclerItemShiCi extends RecyclerView.Adapter {
    /**
     * name sets the item count; num, shu, yun and image must each have at least name.length
     * entries.
     */
    private String[] name,num,shu,yun;
    private ArrayList<Integer> image;
    /**
     * Constant labels shown in every row and converted with the same typeface index as the data.
     */
    private String hao="号",zi="字";
    private int typefaceindex;

    /****
     * 点击监听事件
     * 
     * 
     */
    public interface OnItemClickLitener {
        void onItemClick(int position);
        /**
         * Called on a long press. The handler returns true, so the press is consumed and no click
         * follows it.
         */
        void onItemLongClick(int position);
    }

    /**
     * A separate callback that fires only for taps on the yun text view.
     */
    public interface OnImageClickLitener {
        void OnImageClick(int position);
    }
    private OnImageClickLitener mOnImageClickLitener;
    private OnItemClickLitener mOnItemClickLitener ;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public void setOnImageClickLitener(OnImageClickLitener mOnImageClickLitener) {
        this.mOnImageClickLitener = mOnImageClickLitener;
    }


    //放置布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item,parent,false);
        return new MyViewHolder(v);
    }

    //设置布局
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewholder=(MyViewHolder)holder;
        viewholder.nametv.setText(initType(name[position]));
        viewholder.numtv.setText(num[position]);
        viewholder.shutv.setText(shu[position]);
        viewholder.yuntv.setText(initType(yun[position]));
        // The image list supplies a background resource for the yun text view, not a separate
        // ImageView.
        viewholder.yuntv.setBackgroundResource(image.get(position));
        viewholder.hao.setText(initType(hao));
        viewholder.zi.setText(initType(zi));
        if(mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickLitener.onItemLongClick(position);
                    return true;
                }
            });
        }
        // When this listener is set, yuntv handles its own clicks, so a tap on it reaches
        // OnImageClick rather than the row's onItemClick.
        if(mOnImageClickLitener!=null) {
            viewholder.yuntv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnImageClickLitener.OnImageClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return name.length;
    }

    /**
     * Stores the array and list references as given. typefaceindex is assigned only here and stays
     * fixed afterwards.
     */
    public RecyclerItemShiCi(String[] name, String[] num, String[] shu, String[] yun, ArrayList<Integer> image,int typefaceindex){
        this.name=name;
        this.num=num;
        this.shu=shu;
        this.yun=yun;
        this.image=image;
        this.typefaceindex=typefaceindex;
    }

    //内容
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView nametv,numtv,shutv,yuntv;
        public TextView hao,zi;
        public MyViewHolder(View v) {
            super(v);
            nametv=(TextView)v.findViewById(R.id.itemtvname);
            numtv=(TextView)v.findViewById(R.id.itemtvnum);
            shutv=(TextView)v.findViewById(R.id.itemtvshu);
            yuntv=(TextView)v.findViewById(R.id.itemtvimage);
            hao=(TextView)v.findViewById(R.id.itemtvhao);
            zi=(TextView)v.findViewById(R.id.itemtvzi);
        }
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
        // Index 0 converts with t2s, 1 with s2t, and any other value keeps str unchanged.
        if(typefaceindex==0)
            mstr= jChineseConvertor.t2s(str);
        else if(typefaceindex==1)
            mstr=jChineseConvertor.s2t(str);
        else
            mstr=str;
        return mstr;
    }

    //数据发生变化时刷新数据
    public void updateAdapter(String[] name,String[] num,String[] shu,String[] yun,ArrayList<Integer> image){
        // All five sources are swapped together so they stay aligned by position before
        // notifyDataSetChanged redraws the rows.
        this.name=name;
        this.num=num;
        this.shu=shu;
        this.yun=yun;
        this.image=image;
        notifyDataSetChanged();
    }
}
