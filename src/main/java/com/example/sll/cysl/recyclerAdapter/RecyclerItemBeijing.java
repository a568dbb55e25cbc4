package com.example.sll.cysl.recyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.SetWordData;

import java.util.ArrayList;

/**
 * Grid of background swatches; setwordindex 1 shows image entries and 2 shows colour entries, both
 * cut from one source list.
 */
public class RecyclerItemBeijing extends RecyclerView.Adapter {
    private ArrayList<Integer> beijingsrc;
    private ArrayList<Integer> beijing;
    private boolean[] setindex;
    private View v;
    private int setwordindex;
    private int typefaceindex;
    private OnItemClickLitener mOnItemClickLitener;

    public RecyclerItemBeijing(int typefaceindex, int setwordindex,boolean[] index) {
        this.setwordindex=setwordindex;
        this.typefaceindex=typefaceindex;
        this.setindex=index;
        initData(setwordindex);
    }

    private void initData(int setwordindex){
        // Image entries come first in this list and colour entries follow. With an image count of
        // 8 and a colour count of 4, setwordindex 2 reads indices 8 to 11.
        beijingsrc=new SetWordData().SetWordBeijingSrcSmall();
        // Only 1 and 2 assign beijing; any other value leaves it null.
        if(setwordindex==1) {
            beijing=new ArrayList<>();
            for(int i=0;i< SetWordData.SetWordBeijingImageNum();i++)
                beijing.add(beijingsrc.get(i));
        }
        else if(setwordindex==2) {
            beijing=new ArrayList<>();
            for(int i=0;i<SetWordData.SetWordBeijingColorNum();i++)
                beijing.add(beijingsrc.get(SetWordData.SetWordBeijingImageNum()+i));
        }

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
        // These params replace the ones set by inflate, and the gravity centres the cell.
        WindowManager.LayoutParams param=new WindowManager.LayoutParams();
        param.gravity= Gravity.CENTER;
        v= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_setwordbeijing,parent,false);
        v.setLayoutParams(param);
        return new MyViewHolder(v);
    }

    //设置布局
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewholder=(MyViewHolder)holder;
        // setindex holds one flag per item and must be at least as long as beijing; true marks the
        // selected entry.
        viewholder.ivsetwordset.setBackgroundResource(beijing.get(position));
        viewholder.ivsetword.setSelected(setindex[position]);
        // The listener is read at bind time, so rows bound before it is set get no click handler
        // until they are bound again.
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
        return beijing.size();
    }

    //数据发生变化时刷新数据
    public void updateAdapter(boolean[] index){
        // The array is stored, not copied, and the whole list is rebound so every selection mark
        // is redrawn.
        setindex=index;
        notifyDataSetChanged();
    }

    //内容
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView ivsetwordset,ivsetword;
        public MyViewHolder(View v) {
            super(v);
            ivsetwordset=(ImageView)v.findViewById(R.id.ivbeijingset);
            ivsetword=(ImageView)v.findViewById(R.id.ivbeijing);
        }
    }
}
