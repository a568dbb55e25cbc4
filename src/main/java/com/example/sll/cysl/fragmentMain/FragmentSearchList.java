/*
 * Shows search results in a RecyclerView by matching the query literally against poem names, ci
 * names, the character lists of three rhyme books and, when any exist, the names of the user's
 * saved writings. onCreateView reads the first query from the "mtext" argument, creates the
 * adapter, attaches a watcher to the activity's search box, then calls searchData. searchData
 * reloads every source, filters each into its own *out lists, and joins them into four parallel
 * lists (name, detail, icon, source index) that the adapter reads by position. Each later
 * non-empty edit of the box reruns searchData, every edit refreshes the adapter, and onDestroyView
 * detaches the watcher.
 */
package com.example.sll.cysl.fragmentMain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.DataSearch;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.JingRead;
import com.example.sll.cysl.dataAdapterDb.ShiCiData;
import com.example.sll.cysl.dataAdapterDb.ShiCiName;
import com.example.sll.cysl.layoutCustom.SearchAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taobe.tec.jcc.JChineseConvertor;

public class FragmentSearchList extends Fragment {
    private View view;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter myAdapter;
    private RelativeLayout FLsearch;
    /**
     * Length of the latest text seen by the watcher; it stays 0 until the user edits the box, so
     * until then the adapter decides whether to show rows from mtext alone.
     */
    private int textsize=0;

    private String mtext,  searchtext;
    /**
     * These three prefixes start the display name of each rhyme section, e.g. "平水韵" + " " + number
     * + " " + tone, so a result row shows which rhyme book it came from.
     */
    private String zhong= "中华新韵";
    private String ping= "平水韵";
    private String ci= "词林正韵";
    /**
     * Count of saved writings read in onCreateView; it sizes the writing lists and, when 0, skips
     * the writing search and its results entirely.
     */
    private int writingnumpian;

    private ArrayList<String> searchname,searchjie,writingname;
    private ArrayList<String> shiname,shijie,ciname,cijie,zhongyunname,zhongyunyunbu,pingyunname,
            pingyunyunbu,ciyunname,ciyunyunbu,writingtext;
    private ArrayList<String> cinameout,cijieout,shinameout,shijieout,zhongyunnameout,zhongyunyunbuout,
            pingyunnameout,pingyunyunbuout,ciyunnameout,ciyunyunbuout,writingnameout,writingtextout;
    /**
     * searchindexout holds each row's index inside its own source list, not its position among the
     * results, so a poem row and a ci row can carry the same number.
     */
    private ArrayList<Integer> searchindexout,searchimage,shiindexout, ciindexout, shiimage, ciimage, zhongyunimage,
            zhongyunindexout,ciyunimage,ciyunindexout, pingyunimage,pingyunindexout,writingimage,writingimageout,writingindexout;

    /**
     * Fixed entry counts for each source; the loading and search loops index the fetched arrays up
     * to these counts, so each array must hold at least that many entries.
     */
    private int shipiannum=16,cipiannum=343,
            zhongyunnum=28,ciyunnum=115,pingyunnum=110;

    private SearchAdapter msearch;
    private TextWatcher mwatcher;

    /**
     * Parallel per-writing arrays: shiciflg 0 marks a poem and any other value a ci, and shiciid
     * together with that flag resolves the writing's name.
     */
    private int[] shiciflg,shiciid;

    /**
     * typefaceindex picks the script conversion in initType (0 to simplified, 1 to traditional,
     * otherwise unchanged); themeindex picks the row background.
     */
    private int typefaceindex,themeindex,postion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_searchlist, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.serachlistview);

        // Read before searchData because it both gates and sizes the writing search.
        writingnumpian = JingRead.readnumpina();

        // The fragment needs an argument bundle holding "mtext"; the adapter calls mtext.length(),
        // so that value has to be present.
        mtext= this.getArguments().getString("mtext");
        searchtext=mtext;
        // The adapter must exist before searchData runs, since the watcher added in initView and
        // the notify below both call it.
        fRecyclerView();

         initView();
        searchData();
        // The adapter is attached before searchname is filled; this notify makes it reread
        // getItemCount now that the result lists exist.
        myAdapter.notifyDataSetChanged();

        return view;
    }

    private void initDataShi() {

        // The two arrays are parallel: entry i of the name array pairs with entry i of the
        // explanation array.
        String mshiname[] = ShiCiData.shiciStrArray(3,0);//获取的诗数据
        String mshijie[] =ShiCiData.shiciStrArray(5,0);//获取的诗解释数据

        shiname = new ArrayList<String>(shipiannum);//将获取的诗数据拷贝一份到集合中
        shijie = new ArrayList<String>(shipiannum);//将获取的诗解释数据拷贝一份到集合中

        // Copies the first shipiannum entries (16) in order, so list index i matches the source
        // array index i used later in shiindexout.
        for (int i = 0; i < shipiannum; i++) {
            shiname.add(mshiname[i]);

            shijie.add(mshijie[i]);
        }

    }

    private void initDataCi() {

        String mciname[] =ShiCiData.shiciStrArray(3,1);//获取的词数据
        String mcijie[] =ShiCiData.shiciStrArray(5,1);//获取的词解释数据

        ciname = new ArrayList<String>(cipiannum);//词的数据拷贝到词的集合中
        cijie = new ArrayList<String>(cipiannum);//词解释的数据拷贝到词解释的集合中

        for (int i = 0; i < cipiannum; i++) {
            ciname.add(mciname[i]);

            cijie.add(mcijie[i]);
        }


    }

    //中华新韵
    private void ininDataZhongYun() {
        String mnum[] = DataSearch.yunStrArray(0,0);//获取的数据，韵部为中华新韵，的韵部数据
        String mpingze[] = DataSearch.yunStrArray(1,0);//获取的数据，韵部为中华新韵，的韵部平仄数据
        String myunbu[] = DataSearch.yunStrArray(2,0);//获取的数据，韵部为中华新韵，的韵部字数据

        zhongyunname =new ArrayList<String>(pingyunnum);//将获取中华新韵的韵部数据还原到集合
        zhongyunyunbu =new ArrayList<String>(pingyunnum);//将获取的中华新韵的韵部字数据还原到集合

        // Runs zhongyunnum (28) times; each display name joins prefix, section number and tone
        // with spaces, while the character list is kept separately for matching.
        for (int i = 0; i < zhongyunnum; i++) {
            zhongyunname.add(zhong+" "+mnum[i]+" " +mpingze[i]);//在Name集合中拷贝获取的中华新韵的韵部数据
            zhongyunyunbu.add(myunbu[i]);//在yunbu集合中拷贝获取的中华新韵的韵部字数据
        }
    }

    //平水韵
    private void ininDataPingYun() {
        String mnum[] = DataSearch.yunStrArray(0,1);//获取的数据，韵部为平水韵，的韵部数据
        String mpingze[] = DataSearch.yunStrArray(1,1);//获取的数据，韵部为平水韵，的韵部平仄数据
        String myunbu[] = DataSearch.yunStrArray(2,1);//获取的数据，韵部为平水韵，的韵部字数据

        pingyunname =new ArrayList<String>(pingyunnum);//将获取平水韵的韵部数据还原到集合
        pingyunyunbu =new ArrayList<String>(pingyunnum);//将获取的平水韵的韵部字数据还原到集合

        for (int i = 0; i < pingyunnum; i++) {
            pingyunname.add(ping+" "+mnum[i]+" " +mpingze[i]);//在Name集合中拷贝获取的平水韵的韵部数据
            pingyunyunbu.add(myunbu[i]);//在yunbu集合中拷贝获取的平水韵的韵部字数据
        }
    }

    //词林正韵
    private void ininDataCiYun() {
        String mnum[] = DataSearch.yunStrArray(0,2);//获取的数据，韵部为词林正韵，的韵部数据
        String mpingze[] = DataSearch.yunStrArray(1,2);//获取的数据，韵部为词林正韵，的韵部平仄数据
        String myunbu[] = DataSearch.yunStrArray(2,2);//获取的数据，韵部为词林正韵，的韵部字数据
        String mbu[] = DataSearch.yunStrArray(3,2);//获取的数据，韵部为词林正韵，的大部数据

        ciyunname =new ArrayList<String>(ciyunnum);//将获取词林正韵的韵部数据还原到集合
        ciyunyunbu =new ArrayList<String>(ciyunnum);//将获取的词林正韵的韵部字数据还原到集合

        // Unlike the other two rhyme books, the name here has four parts: prefix, the large
        // section from mbu, the section number, and the tone.
        for (int i = 0; i < ciyunnum; i++) {
            ciyunname.add(ci+" "+mbu[i]+" "+mnum[i]+" " +mpingze[i]);//在Name集合中拷贝获取的词林正韵的韵部数据
            ciyunyunbu.add(myunbu[i]);//在yunbu集合中拷贝获取的词林正韵的韵部字数据
        }
    }


    private void ininDataWriting() {
        // Both arrays are indexed 0..writingnumpian-1 in step with JingRead.JingText(i) below, so
        // all three describe the same writing at the same index.
        shiciflg = JingRead.JingDataInt(1);
        shiciid = JingRead.JingDataInt(3);
        writingname = new ArrayList<String>(writingnumpian);
        writingtext = new ArrayList<String>(writingnumpian);
        writingimage = new ArrayList<Integer>(writingnumpian);

        for (int i = 0; i < writingnumpian; i++) {
            // The name comes from the writing's id and poem/ci flag, so the writing search matches
            // that name, not the written text.
            writingname.add(ShiCiName.shiciName(3, shiciid[i], shiciflg[i]));
        }
        for (int i = 0; i < writingnumpian; i++) {
            writingtext.add(JingRead.JingText(i));
        }
        for (int i = 0; i < writingnumpian; i++) {
            // Icon follows the flag: 0 gives the poem icon, any other value the ci icon.
            if(shiciflg[i]==0){
                writingimage.add(R.drawable.icon_jingshi);}
            else{writingimage.add(R.drawable.icon_jingci);}
        }

    }

    //在获取的诗数据中比较并获取与搜索相关的数据
    private void initSearchShi() {
        // searchtext is matched literally, as the list screens match it.
        Pattern p = Pattern.compile(Pattern.quote(searchtext));
        // All four output lists are recreated on each call, so a new query replaces earlier
        // results instead of adding to them.
        shinameout =new ArrayList<String>();
        shijieout =new ArrayList<String>();
        shiindexout =new ArrayList<Integer>();
        shiimage =new ArrayList<Integer>();
        for (int i = 0; i < shipiannum; i++) {
            Matcher m = p.matcher(shiname.get(i));
            // find() accepts the quoted query anywhere in the name; e.g. query "ab" matches "xaby"
            // but not "a b".
            if (m.find()){//获取匹配的搜索字符
                shinameout.add(shiname.get(i));
                shijieout.add(shijie.get(i));
                shiimage.add(R.drawable.shi_pressed);
                // Records i, the entry's position in shiname, so the row can be traced back to its
                // source entry.
                shiindexout.add(i);
            }
        }
    }
    //在获取的词数据中比较并获取与搜索相关的数据
    private void initSearchCi() {
        Pattern p = Pattern.compile(Pattern.quote(searchtext));
        cinameout =new ArrayList<String>();
        cijieout =new ArrayList<String>();
        ciindexout =new ArrayList<Integer>();
        ciimage =new ArrayList<Integer>();
        for (int i = 0; i < cipiannum; i++) {
            Matcher m = p.matcher(ciname.get(i));
            if (m.find()){
                cinameout.add(ciname.get(i));
                cijieout.add(cijie.get(i));
                ciimage.add(R.drawable.ci_pressed);
                ciindexout.add(i);
            }
        }
    }
    //在获取的中华新韵的韵部数据中比较并获取与搜索相关的数据
    private void initSearchZhong() {
        Pattern p = Pattern.compile(Pattern.quote(searchtext));
        zhongyunnameout =new ArrayList<String>();
        zhongyunyunbuout =new ArrayList<String>();
        zhongyunindexout =new ArrayList<Integer>();
        zhongyunimage =new ArrayList<Integer>();
        for (int i = 0; i < zhongyunnum; i++) {
            // Rhyme sections are matched against their character list, not the display name, so
            // typing a character finds every section that contains it.
            Matcher m = p.matcher(zhongyunyunbu.get(i));//获取匹配的搜索字符
            if (m.find()){
                zhongyunnameout.add(zhongyunname.get(i));//在集合中拷贝匹配的韵部数据
                zhongyunyunbuout.add(zhongyunyunbu.get(i));//在集合中拷贝匹配的韵部字数据
                zhongyunimage.add(R.drawable.icon_yunbiao);
                zhongyunindexout.add(i);
            }
        }
    }

    //在获取的词林正韵的韵部数据中比较并获取与搜索相关的数据
    private void initSearchCiYun() {
        Pattern p = Pattern.compile(Pattern.quote(searchtext));
        ciyunnameout =new ArrayList<String>();
        ciyunyunbuout =new ArrayList<String>();
        ciyunindexout =new ArrayList<Integer>();
        ciyunimage =new ArrayList<Integer>();
        for (int i = 0; i < ciyunnum; i++) {
            Matcher m = p.matcher(ciyunyunbu.get(i));//获取匹配的搜索字符
            if (m.find()){
                ciyunnameout.add(ciyunname.get(i));//在集合中拷贝匹配的韵部数据
                ciyunyunbuout.add(ciyunyunbu.get(i));//在集合中拷贝匹配的韵部字数据
                ciyunimage.add(R.drawable.icon_yunbiao);
                ciyunindexout.add(i);
            }
        }
    }
    //在获取的平水韵的韵部数据中比较并获取与搜索相关的数据
    private void initSearchPing() {
        Pattern p = Pattern.compile(Pattern.quote(searchtext));
        pingyunnameout =new ArrayList<String>();
        pingyunyunbuout =new ArrayList<String>();
        pingyunindexout =new ArrayList<Integer>();
        pingyunimage =new ArrayList<Integer>();
        for (int i = 0; i < pingyunnum; i++) {
            Matcher m = p.matcher(pingyunyunbu.get(i));//获取匹配的搜索字符
            if (m.find()){

                pingyunnameout.add(pingyunname.get(i));//在集合中拷贝匹配的韵部数据
                pingyunyunbuout.add(pingyunyunbu.get(i));//在集合中拷贝匹配的韵部字数据
                pingyunimage.add(R.drawable.icon_yunbiao);
                pingyunindexout.add(i);
            }
        }
    }
    //在获取的写诗数据中比较并获取与搜索相关的数据
    private void initSearchWriting() {
        Pattern p = Pattern.compile(Pattern.quote(searchtext));
        writingnameout = new ArrayList<String>();
        writingtextout = new ArrayList<String>();
        writingindexout = new ArrayList<Integer>();
        writingimageout = new ArrayList<Integer>();

        for (int i = 0; i < writingnumpian; i++) {
            Matcher m = p.matcher(writingname.get(i));//获取匹配的搜索字符
            if (m.find()) {
                writingnameout.add(writingname.get(i));//在集合中拷贝匹配的写作名称
                writingtextout.add(writingtext.get(i));//在集合中拷贝匹配的写作内容
                // The icon is copied from writingimage instead of a fixed drawable, because
                // writings differ between the poem and ci icons.
                writingimageout.add(writingimage.get(i));
                writingindexout.add(i);
            }
        }
    }
    /**
     * Converts text between simplified and traditional script per typefaceindex; it runs at bind
     * time, so the stored lists and the matching keep the unconverted text.
     */
    private String initType(String str){
        JChineseConvertor jChineseConvertor=null;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String mstr=str;
        if(typefaceindex==0){
            mstr=jChineseConvertor.t2s(str);
        }
        else if (typefaceindex==1){
            mstr=jChineseConvertor.s2t(str);
        }
        return mstr;
    }
    //对获取的数据进行过滤，合并为搜索结果
    private void searchData(){
        // Each load must precede its search because the search reads the lists the load builds;
        // every source is reloaded on each call, i.e. on each non-empty edit.
        initDataShi();
        initSearchShi();
        initDataCi();
        initSearchCi();
        ininDataZhongYun();
        initSearchZhong();
        ininDataPingYun();
        ininDataCiYun();
        initSearchCiYun();
        initSearchPing();
        // With no writings the writing lists are never built, so the merge below repeats this same
        // guard before reading them.
        if(writingnumpian>0){
            ininDataWriting();
            initSearchWriting();
        }

        int shisize = shinameout.size();
        int cisize = cinameout.size();
        int zhongyunsize = zhongyunnameout.size();
        int pingyunsize = pingyunnameout.size();
        int ciyunsize = ciyunnameout.size();

        searchname=new ArrayList<String>();
        searchjie =new ArrayList<String>();
        searchimage =new ArrayList<Integer>();
        searchindexout =new ArrayList<Integer>();

        // Results join in a fixed order: poems, ci, 中华新韵, 平水韵, 词林正韵, writings; e.g. 2 poem hits
        // and 3 ci hits put the first ci row at position 2.
        for (int i = 0; i <shisize; i++) {
            searchname.add(shinameout.get(i));
            searchjie.add(shijieout.get(i));
            searchimage.add(shiimage.get(i));
            searchindexout.add(shiindexout.get(i));
        }
        for (int i = 0; i <cisize; i++) {
            searchname.add(cinameout.get(i));
            searchjie.add(cijieout.get(i));
            searchimage.add(ciimage.get(i));
            searchindexout.add(ciindexout.get(i));
        }
        for (int i = 0; i <zhongyunsize; i++) {
            searchname.add(zhongyunnameout.get(i));
            searchjie.add(zhongyunyunbuout.get(i));
            searchimage.add(zhongyunimage.get(i));
            searchindexout.add(zhongyunindexout.get(i));
        }
        for (int i = 0; i <pingyunsize; i++) {
            searchname.add(pingyunnameout.get(i));
            searchjie.add(pingyunyunbuout.get(i));
            searchimage.add(pingyunimage.get(i));
            searchindexout.add(pingyunindexout.get(i));
        }
        for (int i = 0; i <ciyunsize; i++) {
            searchname.add(ciyunnameout.get(i));
            searchjie.add(ciyunyunbuout.get(i));
            searchimage.add(ciyunimage.get(i));
            searchindexout.add(ciyunindexout.get(i));
        }
        if(writingnumpian>0) {
            for (int i = 0; i < writingnameout.size(); i++) {
                searchname.add(writingnameout.get(i));
                searchjie.add(writingtextout.get(i));
                searchimage.add(writingimageout.get(i));
                searchindexout.add(writingindexout.get(i));
            }
        }

    }
    //设置RecyclerView
    private void fRecyclerView() {
        // 设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置Item增加、移除动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);
        // 初始化自定义的适配器
        myAdapter = new MyRVAdapter();
        // 为mRecyclerView设置适配器
        mRecyclerView.setAdapter(myAdapter);
    }

    private void initView() {
        // The search box belongs to the host activity rather than this fragment's view, so it has
        // to be found through getActivity().
        msearch=(SearchAdapter)getActivity().findViewById(R.id.searchtv);
        msearch.addTextChangedListener(mwatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
            @Override
            public void afterTextChanged(Editable s) {
                // When the box is emptied, textsize becomes 0 and searchData is skipped, so the
                // lists keep the previous results; getItemCount then decides from mtext whether
                // they still show.
                searchtext=s.toString();
                textsize=s.length();
                if(textsize>0) {
                    searchData();
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        // Script and theme settings are read from the application object once per view creation,
        // before any row is bound.
        WirelessApp app=(WirelessApp)getActivity().getApplicationContext();
        typefaceindex=app.gettypefaceindex();
        themeindex=app.getthemeindex();
    }

    @Override
    public void onDestroyView() {
        // The search box outlives this view, so the watcher initView added to it goes with the
        // view; the next onCreateView adds a new one.
        msearch.removeTextChangedListener(mwatcher);
        super.onDestroyView();
    }

        /**
         * The adapter keeps no copy of the results; it reads the fragment's lists by position, so
         * every rebuild of them must be followed by notifyDataSetChanged.
         */
        class MyRVAdapter extends RecyclerView.Adapter<MyRVAdapter.MyViewHolder> {
            @Override
            public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
                // Same condition as getItemCount, so a row is only filled when the count could
                // have been non-zero.
                if(textsize> 0||mtext.length()>0){
                    myViewHolder.searchname.setText(initType(searchname.get(i)));
                    myViewHolder.searchtext.setText(initType(searchjie.get(i)));
                    myViewHolder.searchimage.setImageResource(searchimage.get(i));
                }

            }

            @Override
            public int getItemCount() {
                int size=0;

                // Example: mtext "" and no edits yet gives textsize 0, so the list shows 0 rows.
                if(textsize>0||mtext.length()>0) {
                    size=searchname.size();
                }
                return size;
            }

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // 实例化展示的view
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_search, viewGroup, false);
                // 实例化viewholder
                return new MyViewHolder(v);
            }
            class MyViewHolder extends RecyclerView.ViewHolder {

                TextView searchname,searchtext;
                ImageView searchimage;

                public MyViewHolder(View mview) {
                    super(mview);
                    searchname = (TextView) mview.findViewById(R.id.searchname);
                    searchtext = (TextView) mview.findViewById(R.id.searchtext);
                    searchimage = (ImageView) mview.findViewById(R.id.searchimage);

                    // FLsearch is set again for each new holder; its background is white for theme
                    // 0 and white_b for any other theme.
                    FLsearch = (RelativeLayout) mview.findViewById(R.id.FLsearch);
                    if(themeindex==0) {
                        FLsearch.setBackgroundResource(R.color.white);
                    }
                    else{
                        FLsearch.setBackgroundResource(R.color.white_b);
                    }
                }
            }
        }
}
