/*
 * Lists name and text pairs from two parallel lists, converting each through initType and showing
 * the same fixed icon in every row. If the name list is empty at construction, one placeholder
 * entry is appended to both lists, so the view shows a single row instead of nothing.
 */
package com.example.sll.cysl.recyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sll.cysl.R;

import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

public class RecyclerItemYun extends RecyclerView.Adapter {
    private ArrayList<String> name,text;
    /**
     * Placeholder used for both the name and the text when no data is supplied.
     */
    private String strnull="暂无";
    private int typefaceindex;

    /*****构造方法*****/
    public RecyclerItemYun(ArrayList<String> name, ArrayList<String> text,int typefaceindex){
        this.name=name;
        this.text=text;
        this.typefaceindex=typefaceindex;
        initData();
    }

    //装载数据
    private void initData(){
        // The caller's lists are changed in place: an empty name list grows to one entry, and text
        // gains one entry as well.
        if(name.size()==0){
            name.add(strnull);
            text.add(strnull);
        }
    }

    //放置布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_yun,parent,false);
        return new MyViewHolder(v);
    }

    //设置布局
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewholder=(MyViewHolder)holder;
        viewholder.yunname.setText(initType(name.get(position)));
        viewholder.yuntext.setText(initType(text.get(position)));
    }

    @Override
    public int getItemCount() {
        // name decides the count, so text must have at least as many entries as name.
        return name.size();
    }

    //内容
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView yunname,yuntext;
        public ImageView image;
        public MyViewHolder(View v) {
            super(v);
            yunname=(TextView)v.findViewById(R.id.recycleyunname);
            yuntext=(TextView)v.findViewById(R.id.recycleyuntext);
            image=(ImageView)v.findViewById(R.id.recycleyunimage);
            // The icon does not depend on position, so it is set once per holder rather than on
            // each bind.
            image.setImageResource(R.drawable.icon_searchyun);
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
        // Index 0 applies t2s, 1 applies s2t, and other values return str as given.
        if(typefaceindex==0)
            mstr= jChineseConvertor.t2s(str);
        else if(typefaceindex==1)
            mstr=jChineseConvertor.s2t(str);
        else
            mstr=str;
        return mstr;
    }
}
