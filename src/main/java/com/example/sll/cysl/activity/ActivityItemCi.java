/*
 * Shows the 343 cipai entries in a RecyclerView, where the user can reorder them, filter them by
 * name and mark each one as collected. The four parallel arrays filled in initData hold the four
 * ShiCiData columns of each entry at the same index, with the collect flags in coect.
 * initDataPingZe builds a reordered copy of these arrays and searchData builds a filtered copy.
 * The fields sortindex and msearchtextsize record which copy the adapter shows, and every click
 * handler reads them to map a list position back to the entry's index in the base order.
 */
package com.example.sll.cysl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.DataCollect;
import com.example.sll.cysl.dataAdapterDb.ShiCiData;
import com.example.sll.cysl.layoutCustom.SearchAdapter;
import com.example.sll.cysl.recyclerAdapter.RecyclerItemShiCi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taobe.tec.jcc.JChineseConvertor;

public class ActivityItemCi extends Activity
{

    /**
     * 0 converts UI strings to simplified script, 1 to traditional script, and any other value
     * leaves them unchanged; the adapter also receives it.
     */
    private int typefaceindex;
    private int themeindex;
    /**
     * Read back right after initData sets the app flag to 1, and passed on to the activities
     * started from the list.
     */
    private int shiciflg;
    /**
     * sortindex is 0 for the base order and 1 for the ping/ze order. cipain is the entry count;
     * initDataPingZe hard-codes 171 and 342 from it, so those numbers must change with it.
     */
    private int sortindex = 0, cipain = 343;
    private ImageView imageA, imageB, imageC, imageD;
    /**
     * Each *pingze array is the reordered copy and each *search array the filtered copy of the
     * base array in its row; index i across one group of arrays describes a single entry.
     */
    private String[] cipainum, cipainumpingze, cipainumsearch;
    private String[] cipaishu, cipaishupingze, cipaishusearch;
    private String[] cipaiyun, cipaiyunpingze, cipaiyunsearch;
    private String[] cipainame, cipainamepingze, cipainamesearch;
    /**
     * coect holds one collect flag per entry in base order, 0 or 1. cipaiidsearch holds the parsed
     * number of each search match, so that number minus one is the match's base index.
     */
    private int[] coect, coectpingze, coectsearch, cipaiidsearch;
    private ArrayList<Integer> cipaiimage, cipaiimagepingze, cipaiimagesearch;
    private RecyclerView mRecyclerView;
    private RecyclerItemShiCi myAdapter;
    private TextView itemtvPZ, itemzishu;
    private RelativeLayout actvyitemmain;
    private SearchAdapter msearch;
    private String searchtext;
    /**
     * msearchtextsize is 0 while a full list is shown and equals the query length while search
     * results are shown. searchnum is a scratch match counter that searchData sets back to 0
     * before it returns.
     */
    private int msearchtextsize = 0, searchnum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvy_item);
        // Order matters: initData fills typefaceindex, themeindex and the arrays that initView and
        // initDataPingZe read, and fRecyclerView must create myAdapter before initListener's
        // watcher can call it.
        initData();
        initView();
        initDataPingZe();
        fRecyclerView();
        initListener();
    }

    private void initView()
    {
        imageA = (ImageView) findViewById(R.id.IVitema);
        imageB = (ImageView) findViewById(R.id.IVitemb);
        imageC = (ImageView) findViewById(R.id.IVitemc);
        imageD = (ImageView) findViewById(R.id.IVitemd);
        itemtvPZ = (TextView) findViewById(R.id.itemtvpz);
        itemzishu = (TextView) findViewById(R.id.itemtvzishu);

        actvyitemmain = (RelativeLayout) findViewById(R.id.actvyitemmain);
        msearch = (SearchAdapter) findViewById(R.id.itemsearch);
        // Every visible label goes through initType, so it follows the chosen script.
        msearch.setHint(initType(getString(R.string.hintsearchcipai)));
        // C and D selected marks the base order as active, matching the initial sortindex 0;
        // onTabClicked swaps the two pairs.
        imageA.setSelected(false);
        imageB.setSelected(false);
        imageC.setSelected(true);
        imageD.setSelected(true);
        itemtvPZ.setText(initType(getString(R.string.sort_pingze)));
        itemzishu.setText(initType(getString(R.string.sort_count)));
        // Only theme 0 gets an explicit white background; other themes just clear the selected
        // state.
        if (themeindex == 0)
        {
            actvyitemmain.setBackgroundResource(R.color.white);
        }
        else
        {
            actvyitemmain.setSelected(false);
        }
    }

    private void initListener()
    {
        msearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // msearchtextsize is set where the shown list changes, because other handlers use
                // it to tell whether a search list is shown.
                if (s.length() > 0)
                {
                    searchtext = s.toString();
                    searchData();
                }
                else
                {
                    // Clearing the query returns to the full list in the current sort order.
                    msearchtextsize = 0;
                    if (sortindex == 0)
                    {
                        myAdapter.updateAdapter(cipainame, cipainum, cipaishu, cipaiyun, cipaiimage);
                    }
                    else
                    {
                        myAdapter.updateAdapter(cipainamepingze, cipainumpingze, cipaishupingze, cipaiyunpingze,cipaiimagepingze);
                    }
                }
            }
        });

    }

    private void initData()
    {
        WirelessApp app = (WirelessApp) getApplicationContext();
        // The flag is set before it is read back two lines down, so the arrays below are loaded
        // for flag 1.
        app.setshiciflg(1);
        typefaceindex = app.gettypefaceindex();
        shiciflg = app.getshiciflg();
        themeindex = app.getthemeindex();
        // Columns 0 to 3 fill the parallel arrays. Indexes up to 342 are read later, so each array
        // needs at least cipain items.
        cipainum = ShiCiData.shiciStrArray(0, shiciflg);
        cipaishu = ShiCiData.shiciStrArray(1, shiciflg);
        cipaiyun = ShiCiData.shiciStrArray(2, shiciflg);
        cipainame = ShiCiData.shiciStrArray(3, shiciflg);
        // Collect flags are read here once. After that, the image click handler keeps coect and
        // the stored data in step.
        coect = DataCollect.CollectReadList("cipai", 1);
        cipaiimage = initimage(coect, cipain);
    }


    /**
     * Converts mstr by typefaceindex: 0 calls t2s, 1 calls s2t, and any other value returns it as
     * given.
     */
    private String initType(String mstr)
    {
        JChineseConvertor jChineseConvertor = null;
        try
        {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        if (typefaceindex == 0)
        {
            mstr = jChineseConvertor.t2s(mstr);
        }
        else if (typefaceindex == 1)
        {
            mstr = jChineseConvertor.s2t(mstr);
        }
        return mstr;
    }

    // Interleaves the first and second halves of the list for the ping/ze ordering
    private void initDataPingZe()
    {
        cipainumpingze = new String[cipain];
        cipaishupingze = new String[cipain];
        cipaiyunpingze = new String[cipain];
        cipainamepingze = new String[cipain];
        coectpingze = new int[cipain];
        int j = 0;
        // Worked order: i=0 takes 0, i=1 takes 171, i=2 takes 1, i=3 takes 172, and so on up to
        // i=340 taking 170 and i=341 taking 341. j advances only after an odd i.
        for (int i = 0; i < 342; i++)
        {
            if (i % 2 == 0)
            {
                cipainamepingze[i] = cipainame[j];
                cipainumpingze[i] = cipainum[j];
                cipaishupingze[i] = cipaishu[j];
                cipaiyunpingze[i] = cipaiyun[j];
                coectpingze[i] = coect[j];
            }
            else
            {
                cipainamepingze[i] = cipainame[j + 171];
                cipainumpingze[i] = cipainum[j + 171];
                cipaishupingze[i] = cipaishu[j + 171];
                cipaiyunpingze[i] = cipaiyun[j + 171];
                coectpingze[i] = coect[j + 171];
                j++;
            }
        }
        // The last item has no twin and closes the ping/ze order.
        cipainamepingze[342] = cipainame[342];
        cipainumpingze[342] = cipainum[342];
        cipaishupingze[342] = cipaishu[342];
        cipaiyunpingze[342] = cipaiyun[342];
        coectpingze[342] = coect[342];
        // Icons are rebuilt from the reordered flags, so this method must run again whenever coect
        // changes, as the image click handler does.
        cipaiimagepingze = initimage(coectpingze, cipain);
    }

    private void searchData()
    {
        // Pattern.quote turns the query into a literal substring, so characters such as . or *
        // match only themselves.
        Pattern p = Pattern.compile(Pattern.quote(searchtext));
        ArrayList<String> cinameout = new ArrayList<String>();
        Matcher m;
        for (int i = 0; i < cipain; i++)
        {
            cinameout.add(cipainame[i]);
        }

        // The first pass only counts matches, so the result arrays below can be sized exactly.
        for (int i = 0; i < cipain; i++)
        {
            m = p.matcher(cinameout.get(i));
            if (m.find())
            {
                searchnum++;
            }
        }

        // With no match the adapter is not updated, so the list keeps showing what it showed
        // before, and msearchtextsize keeps telling whether that is a search list.
        if (searchnum > 0)
        {
            msearchtextsize = searchtext.length();
            cipainamesearch = new String[searchnum];
            cipainumsearch = new String[searchnum];
            cipaishusearch = new String[searchnum];
            cipaiyunsearch = new String[searchnum];
            coectsearch = new int[searchnum];
            cipaiidsearch = new int[searchnum];
            int j = 0;
            // The second pass repeats the same test in the same order, so j ends at searchnum and
            // matches keep their base order. For example, matches at base 5 and 40 land in search
            // slots 0 and 1.
            for (int i = 0; i < cipain; i++)
            {
                m = p.matcher(cinameout.get(i));
                if (m.find())
                {
                    cipainamesearch[j] = cipainame[i];
                    cipainumsearch[j] = cipainum[i];
                    cipaishusearch[j] = cipaishu[i];
                    cipaiyunsearch[j] = cipaiyun[i];
                    coectsearch[j] = coect[i];
                    // Stores the entry's number rather than i, so the click handlers read the base
                    // index back as this value minus one.
                    cipaiidsearch[j] = Integer.parseInt(cipainum[i]);
                    j++;
                }
            }
            cipaiimagesearch = initimage(coectsearch, searchnum);
            myAdapter.updateAdapter(cipainamesearch, cipainumsearch, cipaishusearch, cipaiyunsearch, cipaiimagesearch);
        }
        // searchnum is a field, so without this reset the next query would start counting from
        // this query's total and size its arrays wrongly.
        searchnum = 0;
    }

    /**
     * Each flag maps to an icon: 0 gives icon_subjectyes, anything else icon_shoucang. coect needs
     * at least count entries.
     */
    private ArrayList<Integer> initimage(int[] coect, int count)
    {
        ArrayList<Integer> image = new ArrayList<Integer>(count);
        for (int i = 0; i < count; i++)
        {
            if (coect[i] == 0)
            {
                image.add(R.drawable.icon_subjectyes);
            }
            else
            {
                image.add(R.drawable.icon_shoucang);
            }
        }
        return image;
    }


    private void fRecyclerView()
    {
        mRecyclerView = (RecyclerView) findViewById(R.id.listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        myAdapter = new RecyclerItemShiCi(cipainame, cipainum, cipaishu, cipaiyun, cipaiimage, typefaceindex);
        mRecyclerView.setAdapter(myAdapter);

        myAdapter.setOnItemClickLitener(new RecyclerItemShiCi.OnItemClickLitener()
        {
            @Override
            public void onItemClick(int position)
            {
                AcToASub(position);
            }

            @Override
            public void onItemLongClick(int position)
            {
                AcToEdit(position);
            }
        });
        myAdapter.setOnImageClickLitener(new RecyclerItemShiCi.OnImageClickLitener()
        {
            @Override
            public void OnImageClick(int position)
            {
                // pos is the entry's base index: the shown entry's number minus one, taken from
                // whichever list msearchtextsize and sortindex mark as shown. For example, the
                // number "12" gives pos 11, which then indexes coect and cipaiimage.
                int pos;
                if (msearchtextsize == 0)
                {
                    if (sortindex == 0)
                    {
                        pos = Integer.parseInt(cipainum[position]) - 1;
                    }
                    else
                    {
                        pos = Integer.parseInt(cipainumpingze[position]) - 1;
                    }
                }
                else
                {
                    pos = cipaiidsearch[position] - 1;
                }
                // A flag other than 0 or 1 changes nothing here, but the lists below are still
                // rebuilt and refreshed.
                if (coect[pos] == 0)
                {
                    // The base icon list is updated even during a search, so the change still
                    // shows after the query is cleared.
                    cipaiimage.set(pos, R.drawable.icon_shoucang);
                    coect[pos] = 1;
                    if (msearchtextsize > 0)
                    {
                        // In search mode the filtered copy is indexed by the clicked position, not
                        // by pos.
                        cipaiimagesearch.set(position, R.drawable.icon_shoucang);
                        coectsearch[position] = 1;
                    }
                    // Stores the new flag through DataCollect under "cipai" and "coect" for base
                    // index pos.
                    DataCollect.CollectUpData("cipai", "coect", 1, pos);
                }
                else if (coect[pos] == 1)
                {
                    cipaiimage.set(pos, R.drawable.icon_subjectyes);
                    coect[pos] = 0;
                    if (msearchtextsize > 0)
                    {
                        cipaiimagesearch.set(position, R.drawable.icon_subjectyes);
                        coectsearch[position] = 0;
                    }
                    DataCollect.CollectUpData("cipai", "coect", 0, pos);
                }
                // Rebuilds the ping/ze copy so its flags and icons follow the changed coect.
                initDataPingZe();
                // Refreshes whichever list is currently shown, so the clicked icon updates in
                // place.
                if (msearchtextsize == 0)
                {
                    if (sortindex == 0)
                    {
                        myAdapter.updateAdapter(cipainame, cipainum, cipaishu, cipaiyun, cipaiimage);
                    }
                    else
                    {
                        myAdapter.updateAdapter(cipainamepingze, cipainumpingze, cipaishupingze, cipaiyunpingze, cipaiimagepingze);
                    }
                }
                else
                {
                    myAdapter.updateAdapter(cipainamesearch, cipainumsearch, cipaishusearch, cipaiyunsearch, cipaiimagesearch);
                }
            }
        });
    }

    /**
     * Opens ActivitySubject for the clicked row. It passes shiciflg and nid, the entry's
     * zero-based base index, derived the same way as in the image click handler.
     */
    private void AcToASub(int id)
    {
        Intent intent = new Intent();
        intent.setClass(this, ActivitySubject.class);
        Bundle bundleSimple = new Bundle();
        bundleSimple.putInt("shiciflg", shiciflg);
        if (msearchtextsize == 0)
        {
            if (sortindex == 0)
            {
                bundleSimple.putInt("nid", Integer.parseInt(cipainum[id]) - 1);
            }
            else
            {
                bundleSimple.putInt("nid", Integer.parseInt(cipainumpingze[id]) - 1);
            }
        }
        else
        {
            bundleSimple.putInt("nid", cipaiidsearch[id] - 1);
        }
        intent.putExtras(bundleSimple);
        startActivity(intent);
    }

    /**
     * Long-click counterpart of AcToASub, which sends the same extras to ActivityEdit.
     */
    private void AcToEdit(int id)
    {
        Intent intent = new Intent();
        intent.setClass(this, ActivityEdit.class);
        // NO_HISTORY keeps ActivityEdit out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Bundle bundleSimple = new Bundle();
        bundleSimple.putInt("shiciflg", shiciflg);
        if (msearchtextsize == 0)
        {
            if (sortindex == 0)
            {
                bundleSimple.putInt("nid", Integer.parseInt(cipainum[id]) - 1);
            }
            else
            {
                bundleSimple.putInt("nid", Integer.parseInt(cipainumpingze[id]) - 1);
            }
        }
        else
        {
            bundleSimple.putInt("nid", cipaiidsearch[id] - 1);
        }
        intent.putExtras(bundleSimple);
        startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Handles the two sort tabs: LLitemC switches to the ping/ze order and LLitemD back to the
     * base order. Both are ignored while search results are shown, so a filtered list keeps its
     * order.
     */
    public void onTabClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.LLitemC:
                if (msearchtextsize == 0)
                {
                    imageA.setSelected(true);
                    imageB.setSelected(true);
                    imageC.setSelected(false);
                    imageD.setSelected(false);
                    // sortindex must follow the shown list, because the click handlers and the
                    // cleared-query branch use it to pick the matching arrays.
                    sortindex = 1;
                    myAdapter.updateAdapter(cipainamepingze, cipainumpingze, cipaishupingze, cipaiyunpingze, cipaiimagepingze);
                }
                break;
            case R.id.LLitemD:
                if (msearchtextsize == 0)
                {
                    imageA.setSelected(false);
                    imageB.setSelected(false);
                    imageC.setSelected(true);
                    imageD.setSelected(true);
                    sortindex = 0;
                    myAdapter.updateAdapter(cipainame, cipainum, cipaishu, cipaiyun,cipaiimage);
                }
                break;
            default:
                break;
        }
    }


}
