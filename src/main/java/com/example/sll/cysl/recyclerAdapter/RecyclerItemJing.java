/*
 * Shows one row per entry of three index-aligned lists: a name converted through initType, a time
 * string shown as given, and an image resource. name sets the item count, so time and image must
 * have at least as many entries. themeindex is fixed at construction and sets the selected state
 * of each row's RelativeLayout when its holder is created. updateAdapter swaps in new lists and
 * redraws every row.
 */
package com.example.sll.cysl.recyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;

import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

public class RecyclerItemJing extends RecyclerView.Adapter {
    private ArrayList<String> name,time;
    private ArrayList<Integer> image;
    private int themeindex,typefaceindex;

    /****
     * 点击监听事件
     * 
     * 
     */
    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickLitener is called.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    //放置布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_jing,parent,false);
        return new MyViewHolder(v);
    }

    //设置布局
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewholder=(MyViewHolder)holder;
        viewholder.tvshichiname.setText(initType(name.get(position)));
        viewholder.tvshiciupdata.setText(time.get(position));
        viewholder.ivshiciimage.setImageResource(image.get(position));

        // Rows bound while the listener is null get no click handler. Each handler reads the field
        // when clicked and reports the position captured at bind time.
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

    /**
     * Keeps the given list references. typefaceindex and themeindex are assigned only here, so
     * they stay fixed for the adapter's life.
     */
    public RecyclerItemJing(ArrayList<String> name, ArrayList<String> time, ArrayList<Integer> image,int typefaceindex,int themeindex){
        this.name=name;
        this.time=time;
        this.image=image;
        this.themeindex=themeindex;
        this.typefaceindex=typefaceindex;
    }

    //内容
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvshichiname,tvshiciupdata;
        public ImageView ivshiciimage;
        public RelativeLayout FLjing;
        public MyViewHolder(View v) {
            super(v);
            tvshichiname=(TextView)v.findViewById(R.id.rejingtvname);
            tvshiciupdata=(TextView)v.findViewById(R.id.rejingtvtime);
            ivshiciimage=(ImageView)v.findViewById(R.id.rejingiv);
            FLjing=(RelativeLayout)v.findViewById(R.id.FLjing);
            // themeindex 0 marks the row background selected, and any other value clears it. This
            // runs once per holder, not once per bind, so a holder keeps the theme it was created
            // with.
            if(themeindex==0)
                FLjing.setSelected(true);
            else FLjing.setSelected(false);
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
        // Index 0 runs t2s, 1 runs s2t, and other values leave str as it is.
        if(typefaceindex==0)
            mstr= jChineseConvertor.t2s(str);
        else if(typefaceindex==1)
            mstr=jChineseConvertor.s2t(str);
        else
            mstr=str;
        return mstr;
    }

    //数据发生变化时刷新数据
    public void updateAdapter(ArrayList<String> name,ArrayList<String> time,ArrayList<Integer> image){
        // Only the data lists change here; themeindex and typefaceindex keep their constructor
        // values.
        this.name=name;
        this.time=time;
        this.image=image;
        notifyDataSetChanged();
    }
}
