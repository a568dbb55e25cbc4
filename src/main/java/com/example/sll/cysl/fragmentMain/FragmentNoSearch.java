/*
 * Fills a static screen's search title and four labels with text from string resources. The text
 * is converted to simplified or traditional script according to the typeface index read from
 * WirelessApp in onActivityCreated.
 */
package com.example.sll.cysl.fragmentMain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.WirelessApp;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class FragmentNoSearch extends Fragment {
    private View view;
    private int typefaceindex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_searchno,
                container, false);
        return view;
    }

    // Converts text to simplified (0) or traditional (1) Chinese according to the typeface setting
    private String initType(String str) {
        // A typefaceindex other than 0 or 1 returns str unchanged; a new converter instance is
        // requested on each call.
        JChineseConvertor jChineseConvertor = null;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String mstr=str;
        if (typefaceindex ==0 ){
            mstr=jChineseConvertor.t2s(str);
        }else if (typefaceindex ==1){
            mstr=jChineseConvertor.s2t(str);
        }
        return mstr;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // typefaceindex must be read before any initType call below; otherwise it keeps its
        // default 0 and every label is converted to simplified script.
        WirelessApp app = (WirelessApp)getActivity().getApplicationContext();
        // The labels are looked up through getActivity().findViewById, which searches the whole
        // activity's view tree rather than only this fragment's own view.
        typefaceindex=app.gettypefaceindex();
        ((TextView) getActivity().findViewById(R.id.search_text)).setText(initType(getString(R.string.action_searchtext)));
        ((TextView) getActivity().findViewById(R.id.searchtva)).setText(initType(getString(R.string.search_cipai)));
        ((TextView) getActivity().findViewById(R.id.searchtvb)).setText(initType(getString(R.string.search_shige)));
        ((TextView) getActivity().findViewById(R.id.searchtvc)).setText(initType(getString(R.string.search_yunlv)));
        ((TextView) getActivity().findViewById(R.id.searchtvd)).setText(initType(getString(R.string.search_xinjing)));
    }
}
