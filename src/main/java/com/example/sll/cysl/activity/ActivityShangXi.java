/*
 * Shows one collection's entries as an expandable list grouped by the author column, and lets the
 * user mark entries as collected. onCreate reads the collection index from the Intent, loads the
 * collected flags, builds the author groups and per-row icons, then attaches MyAdapter, which
 * reads the shared fields parent, map, mapimg and zuozheid. The two header icons and left or right
 * swipes switch between the full list (initParent plus initImage) and a list of only collected
 * rows (initCang), then invalidate the adapter. Tapping a row's icon toggles and stores its flag,
 * tapping its text opens ActivityShangView, and a long press shows a dialog built from the xingxiu
 * table.
 */
package com.example.sll.cysl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.DataCollect;
import com.example.sll.cysl.dataAdapterDb.DataYueDu;
import com.example.sll.cysl.otherAdapter.GestureListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taobe.tec.jcc.JChineseConvertor;

public class ActivityShangXi extends Activity {

    private TextView TVshangxishuji;
    private ImageView IVitemcanga,IVitemcangb;
    private ExpandableListView mainlistview = null;
    /**
     * Group titles in display order, one per run of consecutive equal author names; the adapter's
     * group positions index this list.
     */
    private List<String> parent = null;
    /**
     * Maps each group title to its row titles; it is keyed by name, so the adapter always looks
     * groups up through parent rather than by position.
     */
    private Map<String, List<String>> map = null;
    /**
     * Per-row icon resources, with lists parallel to those in map.
     */
    private Map<String, List<Integer>> mapimg = null;
    /**
     * Group boundaries: starts at 0 and gains one entry per group holding that group's exclusive
     * end row, so group j covers rows zuozheid[j] to zuozheid[j+1]-1 and the list has zuozhenum+1
     * entries.
     */
    private List<Integer> zuozheid;

    /**
     * shuji selects the collection; cangindex is 0 for the full list and 1 for the collected-only
     * list; cangyueduid is the full-list row last tapped; cangflg is 1 when at least one row is
     * collected.
     */
    private int shuji,cangyueduid, cangnum,cangflg,cangindex,typefaceindex, themeindex;
    private RelativeLayout  mRelativelayout;
    private int[] shujiname = {R.string.SCSX, R.string.TSSX, R.string.SJSX, R.string.CCSX,
            R.string.HFSX, R.string.ZZBJ, R.string.GDSW, R.string.YQSX, R.string.CSJC, R.string.CSMS};
    /**
     * Table names indexed by shuji; entry 10 is read only by the long-press dialog.
     */
    private String[] yueduname = {"songci", "tangshi", "shijing", "chuci", "hanfu",
            "baijia", "sanwen","yuanqu","cixuan","shixuan","xingxiu"};
    /**
     * xingxiuname, both icon arrays and yundunum hold two entries each, so shuji must be 0 or 1;
     * yundunum gives the number of rows read from the selected table.
     */
    private String[] xingxiuname = { "牛金牛", "斗木獬"};
    private int[] xingxiuimagea = {R.drawable.icon_xingxiu01a, R.drawable.icon_xingxiu02a};
    private int[] xingxiuimageb = {R.drawable.icon_xingxiu01b, R.drawable.icon_xingxiu02b};
    private int[] yundunum = {324, 285};
    /**
     * Collected flag per full-list row, 0 or 1, as read from DataCollect and kept in step with
     * each toggle.
     */
    private int[] coectyuedu;
    private int zuozhenum;
    /**
     * 1-based full-list row number of each collected row, in order; subtract 1 to index
     * coectyuedu.
     */
    private List<Integer> shujiidcang;
    private BaseExpandableListAdapter myadapter;
    private String xingxiutext;


    /**
     * Order matters: initData sets shuji, which every later step indexes by; initCangFlg loads
     * coectyuedu before initParent reads it; initImage needs the parent and zuozheid built by
     * initParent; the adapter is attached last so its first layout sees filled structures.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvy_shangxi);
        initView();
        initData();
        initCangFlg();
        initParent();
        initImage();
        setListeners();
        myadapter=new MyAdapter();
        mainlistview.setAdapter(myadapter);
    }
    private void initView(){
        mainlistview=(ExpandableListView)findViewById(R.id.expandableListViewA);
        mainlistview.setGroupIndicator(null);
        TVshangxishuji=(TextView)findViewById(R.id.TVshangxishuji);
        IVitemcanga=(ImageView)findViewById(R.id.IVitemcanga);
        IVitemcangb=(ImageView)findViewById(R.id.IVitemcangb);
        mRelativelayout=(RelativeLayout) findViewById(R.id.actvyshangximain);
    }

    /**
     * Requires the Intent extras to carry the "shuji" int; font and theme indexes come from the
     * application object.
     */
    public void initData(){
        Bundle bundle1=getIntent().getExtras();
        shuji=bundle1.getInt("shuji");
        Context context = this.getApplication();
        WirelessApp wirelessapplication = (WirelessApp) context.getApplicationContext();
        typefaceindex = wirelessapplication.gettypefaceindex();//获取字体选择索引号;
        themeindex = wirelessapplication.getthemeindex();//获取背景主题索引号;
        // Theme 0 paints a white background; other themes keep the layout's own background and
        // only clear its selected state.
        if (themeindex == 0) {
            mRelativelayout.setBackgroundResource(R.color.white);
        } else {
            mRelativelayout.setSelected(false);
        }
        // At creation cangindex still holds its default 0, so the full-list title is shown; the
        // other branch adds the collected prefix.
        if(cangindex==0){
            TVshangxishuji.setText(initType(getString(shujiname[shuji])));
        }else {
            TVshangxishuji.setText(initType(getString(R.string.CJG) + "  " + getString(shujiname[shuji])));
        }
    }

    /**
     * Builds the full-list grouping. With row authors [A, A, B]: i=0 sees A equal to A and adds
     * nothing; i=1 sees A differ from B and adds group A ending at 2; i=2 is the last row and adds
     * group B ending at 3. Result: parent [A, B], zuozheid [0, 2, 3], zuozhenum 2, and the titles
     * are dealt out two to A and one to B.
     */
    private void initParent(){
        coectyuedu=DataCollect.CollectReadList(yueduname[shuji],1);
        String[] strzuozhe=DataYueDu.YueDuReadList(yueduname[shuji],3);
        String[] strcipai=DataYueDu.YueDuReadList(yueduname[shuji],1);
        zuozheid=new ArrayList<>();
        parent = new ArrayList<>();
        zuozheid.add(0);
        zuozhenum=0;
        // A single row forms one group ending at row 1, the same result the loop gives for one
        // row.
        if(yundunum[shuji]==1){
            zuozhenum++;
            parent.add(strzuozhe[0]);
            zuozheid.add(1);
        }else {
            // zuozhenum starts at one because the last group is added without an increment; each
            // author change found before the last row adds one more.
            zuozhenum++;
            for(int i=0;i<yundunum[shuji];i++){
                if(i==yundunum[shuji]-1){
                    parent.add(strzuozhe[i]);
                    zuozheid.add(i+1);
                }else {
                    if(!strzuozhe[i].equals(strzuozhe[i+1])){
                        zuozhenum++;
                        parent.add(strzuozhe[i]);
                        zuozheid.add(i+1);
                    }
                }
            }
        }
        map = new HashMap<>();
        int n=0;
        // n walks the title array once across all groups, so titles must be in the same row order
        // as the authors.
        for(int j=0;j<zuozhenum;j++){
            List<String> child=new ArrayList<>();
            for(int k=0;k<zuozheid.get(j + 1)-zuozheid.get(j);k++){
                child.add(strcipai[n]);
                n++;
            }
            map.put(parent.get(j), child);
        }
    }

    /**
     * Rebuilds mapimg from coectyuedu using the current parent and zuozheid, so it must follow
     * initParent or initCang and be run again after any flag change.
     */
    private void initImage(){
        int m=0;
        mapimg = new HashMap<>();
        for(int j=0;j<zuozhenum;j++){
            List<Integer> imageid=new ArrayList<>();
            for(int k=0;k<zuozheid.get(j +1)-zuozheid.get(j);k++){
                // Icon a marks a row that is not collected (0), icon b a collected one (1). m runs
                // over the rows in the same order as the titles; in the collected view
                // shujiidcang turns it back into the full-list row that coectyuedu is indexed by.
                if(coectyuedu[cangindex==0?m:shujiidcang.get(m)-1]==0)
                {imageid.add(xingxiuimagea[shuji]);}else {
                    imageid.add(xingxiuimageb[shuji]);}
                m++;
            }
            mapimg.put(parent.get(j), imageid);
        }
    }

    /**
     * Reloads coectyuedu from storage and counts collected rows over the first yundunum[shuji]
     * entries.
     */
    private  void initCangFlg(){
        coectyuedu=DataCollect.CollectReadList(yueduname[shuji],1);
        cangnum=0;
        for(int i=0;i<yundunum[shuji];i++){
            if(coectyuedu[i]==1){
                cangnum++;
            }
        }
        if(cangnum>0){
            cangflg=1;
        }else {
            cangflg=0;
        }
    }

    /**
     * Builds the collected-only view with the same run grouping as initParent, over just the rows
     * flagged 1. Example: flags [0, 1, 1] with authors [A, A, B] give zuozhecang [A, B],
     * shujiidcang [2, 3], parent [A, B] and zuozheid [0, 1, 2]. initCangFlg must run first so
     * coectyuedu and cangnum are current, and cangnum must be above zero, which both callers check
     * through cangflg.
     */
    private void initCang(){
        String[] strzuozhe=DataYueDu.YueDuReadList(yueduname[shuji],3);
        String[] strcipai=DataYueDu.YueDuReadList(yueduname[shuji],1);
        ArrayList<String> zuozhecang=new ArrayList<>();
        ArrayList<String> cipaicang=new ArrayList<>();
        shujiidcang=new ArrayList<>();
        ArrayList<Integer> coectyueducang=new ArrayList<>();
        zuozheid=new ArrayList<>();
        parent = new ArrayList<>();
        zuozheid.add(0);
        zuozhenum=0;
        for(int a=0;a<yundunum[shuji];a++){
            if(coectyuedu[a]==1){
                zuozhecang.add(strzuozhe[a]);
                cipaicang.add(strcipai[a]);
                shujiidcang.add(a+1);
                coectyueducang.add(coectyuedu[a]);
            }
        }

        parent = new ArrayList<>();

        if(cangnum==1){
            zuozhenum++;
            parent.add(zuozhecang.get(0));
            zuozheid.add(1);
        }else {
            zuozhenum++;
            for(int i=0;i<cangnum;i++){
                if(i==cangnum-1){
                    parent.add(zuozhecang.get(i));
                    zuozheid.add(i+1);
                }else {
                    if(!zuozhecang.get(i).equals(zuozhecang.get(i+1))){
                        zuozhenum++;
                        parent.add(zuozhecang.get(i));
                        zuozheid.add(i+1);
                    }
                }
            }
        }
        map = new HashMap<>();
        int n=0;
        for(int j=0;j<zuozhenum;j++){
            List<String> child=new ArrayList<>();
            for(int k=0;k<zuozheid.get(j + 1)-zuozheid.get(j);k++){
                child.add(cipaicang.get(n));
                n++;
            }
            map.put(parent.get(j), child);
        }
        // Every row kept here has flag 1, so each icon comes out as the collected variant.
        int m=0;
        mapimg = new HashMap<>();
        for(int j=0;j<zuozhenum;j++){
            List<Integer> imageid=new ArrayList<>();
            for(int k=0;k<zuozheid.get(j +1)-zuozheid.get(j);k++){
                if(coectyueducang.get(m)==0)
                {imageid.add(xingxiuimagea[shuji]);}else {
                    imageid.add(xingxiuimageb[shuji]);}
                m++;
            }
            mapimg.put(parent.get(j), imageid);
        }
    }

    /**
     * Both header icons and the swipe listener drive the same two view switches; the collected
     * view is entered only when initCangFlg finds at least one collected row, otherwise the
     * current view stays.
     */
    private void setListeners(){
        IVitemcanga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cangindex=0;
                initParent();
                initImage();
                TVshangxishuji.setText(initType(getString(shujiname[shuji])));
                // notifyDataSetInvalidated makes the list rebuild every group and row from the
                // replaced parent, map and mapimg.
                myadapter.notifyDataSetInvalidated();
            }
        });
        IVitemcangb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCangFlg();
                if(cangflg==1) {
                    cangindex=1;
                    initCang();
                    TVshangxishuji.setText(initType(getString(R.string.CJG)+"  " + getString(shujiname[shuji])));
                    myadapter.notifyDataSetInvalidated();
                }
            }
        });
        mRelativelayout.setLongClickable(true);
        // The root layout's touch stream is handed to MyGestureListener, which turns swipes into
        // view switches.
        mRelativelayout.setOnTouchListener(new MyGestureListener(ActivityShangXi.this));
    }

    /**
     * Converts text for display by the font choice: index 0 converts traditional to simplified, 1
     * simplified to traditional, and any other index returns the text unchanged. Every title,
     * author and dialog text shown here passes through it.
     */
    private String initType(String str){
        JChineseConvertor jChineseConvertor = null;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String  mstr ;
        if (typefaceindex == 0) {
            mstr = jChineseConvertor.t2s(str);//繁体转换为简体;
        } else if (typefaceindex == 1) {
            mstr = jChineseConvertor.s2t(str);//简体转换为繁体;
        }else {
            mstr = str;
        }
        return mstr;
    }

    /**
     * Maps a left swipe to the collected-only view and a right swipe to the full list, matching
     * the two header icons, then returns the base class result.
     */
    private class MyGestureListener extends GestureListener {

        public MyGestureListener(Context context) {
            super(context);
        }

        @Override
        public boolean left() {
            initCangFlg();
            if(cangflg==1) {
                cangindex=1;
                initCang();
                TVshangxishuji.setText(initType(getString(R.string.CJG)+"  " + getString(shujiname[shuji])));
                myadapter.notifyDataSetInvalidated();
            }
            return super.left();
        }

        @Override
        public boolean right() {
            cangindex=0;
            initParent();
            initImage();
            TVshangxishuji.setText(initType(getString(shujiname[shuji])));
            myadapter.notifyDataSetInvalidated();
            return super.right();
        }
    }

    /**
     * Reads the activity's parent, map and mapimg directly, so each refresh must replace them
     * together before invalidating.
     */
    class MyAdapter extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            String key = parent.get(groupPosition);
            List<String> child = map.get(key);
            return  child.get(childPosition);
        }
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final  int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // The parameter named parent is the ViewGroup, so the group list is reached through
            // ActivityShangXi.this.
            String key = ActivityShangXi.this.parent.get(groupPosition);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.listview_itemb,parent,false);
            TextView tv=(TextView)view.findViewById(R.id.itemlitvnameb);
            TextView tva=(TextView)view.findViewById(R.id.itemlitvxingxiub);
            final ImageView iv=(ImageView)view.findViewById(R.id.itemlitvimageb);
            RelativeLayout listviewrlAb=(RelativeLayout) view.findViewById(R.id.listviewrlAb);
            RelativeLayout itemlillb=(RelativeLayout) view.findViewById(R.id.itemlillb);
            tva.setText(initType(xingxiuname[shuji]));
            String info = ActivityShangXi.this.map.get(key).get(childPosition);
            final int img = ActivityShangXi.this.mapimg.get(key).get(childPosition);
            iv.setImageResource(img);
            tv.setText(initType(info));

            listviewrlAb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the group and child position to a row of the shown list, e.g.
                    // zuozheid [0, 2, 3], group 1, child 0 gives row 2; in the collected view that
                    // row indexes shujiidcang, whose 1-based value minus 1 is the full-list row.
                    int childid=zuozheid.get(groupPosition)+childPosition;
                    if(cangindex==0){
                        cangyueduid=childid;
                    }else {
                        cangyueduid=shujiidcang.get(childid)-1;
                    }
                    Log.v("qqqq"+cangindex,"qqqq"+cangyueduid);
                    // Toggles the flag in memory and in storage and swaps the icon on the visible
                    // row at once; a row unflagged in the collected view stays listed until
                    // initCang runs again.
                    if(coectyuedu[cangyueduid]==0){
                        iv.setImageResource(xingxiuimageb[shuji]);
                        coectyuedu[cangyueduid]=1;
                        DataCollect.CollectUpData(yueduname[shuji],"coect",1,cangyueduid);
                    }else if(coectyuedu[cangyueduid]==1){
                        iv.setImageResource(xingxiuimagea[shuji]);
                        coectyuedu[cangyueduid]=0;
                        DataCollect.CollectUpData(yueduname[shuji],"coect",0,cangyueduid);
                    }
                    // Rebuilds mapimg so rows drawn later show the new flag.
                    initImage();
                }
            });

            listviewrlAb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The dialog text is column 2 of the xingxiu table at row shuji, so every row
                    // of this collection shows the same text.
                    xingxiutext= DataYueDu.YueDuCell(yueduname[10],2,shuji);
                    final Dialog dialog = new Dialog(ActivityShangXi.this, R.style.Dialog);
                    View layout = LayoutInflater.from(ActivityShangXi.this).inflate(R.layout.dialog_jie, null);
                    dialog.getWindow().setContentView(layout);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    TextView jiename=(TextView)layout.findViewById(R.id.jiename);
                    TextView jietext=(TextView)layout.findViewById(R.id.jietext);
                    ImageView jieiamge=(ImageView)layout.findViewById(R.id.jieimage);
                    jiename.setText(initType(xingxiuname[shuji]));
                    jietext.setText(initType(xingxiutext));
                    jieiamge.setImageResource(xingxiuimagea[shuji]);
                    return true;
                }
            });

            itemlillb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same position-to-row mapping as the icon click.
                    int childid=zuozheid.get(groupPosition)+childPosition;
                    if(cangindex==0){
                        cangyueduid=childid;
                    }else {
                        cangyueduid=shujiidcang.get(childid)-1;
                    }
                    // Passes the collection index, the 0-based full-list row and its current flag
                    // to ActivityShangView.
                    Intent toshangview = new Intent();
                    toshangview.setClass(ActivityShangXi.this, ActivityShangView.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("shuji",shuji);
                    bundle1.putInt("shujinum",cangyueduid);
                    bundle1.putInt("coectyuedu",coectyuedu[cangyueduid]);
                    toshangview.putExtras(bundle1);
                    startActivity(toshangview);
                }
            });

            return view;
        }
        @Override
        public int getChildrenCount(int groupPosition) {
            String key = parent.get(groupPosition);
            return map.get(key).size();
        }
        @Override
        public Object getGroup(int groupPosition) {
            return parent.get(groupPosition);
        }
        @Override
        public int getGroupCount() {
            return parent.size();
        }
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.listview_itema, parent,false);
            TextView tv = (TextView) view.findViewById(R.id.itemlitvnamea);
            ImageView iv=(ImageView)view.findViewById(R.id.itemlitvimagea);
            tv.setText(initType(ActivityShangXi.this.parent.get(groupPosition)));
            // The icon follows the expand state each time the group view is built.
            if(isExpanded){
                iv.setBackgroundResource(R.drawable.icon_taiji01);
            }else {
                iv.setBackgroundResource(R.drawable.icon_taiji02);
            }
            return view;
        }
        @Override
        public boolean hasStableIds() {
            return true;
        }
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
