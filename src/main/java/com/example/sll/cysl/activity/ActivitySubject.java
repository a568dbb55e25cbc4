/*
 * Shows the details of the entry chosen by nid and shiciflg. It displays the name, the alias, the
 * HanNum.hannum text for nid + 1, and one of three text sections, each converted by typefaceindex
 * like the share screen. ShiCiName.shiciName is read with field 3 for the name, 4 for the alias,
 * and 5, 6 or 7 for the three tabs. Empty sections fall back to string resources. The first tab
 * shows on start, and the fourth tab opens ActivityEdit with writingid and nid.
 */
package com.example.sll.cysl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.HanNum;
import com.example.sll.cysl.dataAdapter.TextHandle;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.ShiCiName;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class ActivitySubject extends Activity {

	private TextView mTVname;
	private TextView mTVSalias;
	private TextView mnum;
	private TextView mTVSubject;
	private TextView TVjie;
	private TextView TVge;
	private TextView TVli;
	private TextView TVtian;
	private LinearLayout actvysubjectmain;

	private int shiciflg;
	private int typefaceindex;
	private int themeindex;
	private String mname;
	private String mtvalias;
	private String mhannum;
	private String mSubject;

	private int nid;

	private int writingid;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvy_subject);
		// 接收Bundle中的值
		Bundle bunde = this.getIntent().getExtras();
		writingid = bunde.getInt("writingid");
		nid = bunde.getInt("nid");
		WirelessApp app = (WirelessApp) this.getApplicationContext();
		// shiciflg comes from the app object rather than the intent. ActivityShareText.shareedit
		// sets it before opening the editor.
		shiciflg = app.getshiciflg();
		iniData();
		iniView();
		setListeners();
	}

	private void iniData() {
		WirelessApp app = (WirelessApp) this.getApplicationContext();
		typefaceindex = app.gettypefaceindex();
		themeindex = app.getthemeindex();

		mname = ShiCiName.shiciName(3, nid, shiciflg);
		mTVname = (TextView) findViewById(R.id.TVSname);
		mTVname.setText(initType(mname));

		mtvalias = ShiCiName.shiciName(4, nid, shiciflg);
		mTVSalias = (TextView) findViewById(R.id.TVSalias);
		// The alias is set only when it is non-null, non-empty and not "无". Otherwise the view
		// keeps whatever text the layout gives it.
		if (mtvalias != null && !"".equals(mtvalias)) {
		   if(!"无".equals(mtvalias)) mTVSalias.setText(initType(mtvalias));
		}

		// nid is zero-based, so it is passed as nid + 1; for example, nid 0 is shown with
		// hannum(1).
		mhannum = HanNum.hannum(nid + 1);
		mnum = (TextView) findViewById(R.id.TVSnum);
		mnum.setText(initType(mhannum));

		mTVSubject = (TextView) findViewById(R.id.TVsubject);
		mSubject = ShiCiName.shiciName(5, nid, shiciflg);
		String strjie = setNullJie(mSubject);
		// Two full-width spaces indent the first line. Only section 5 (the first tab and the
		// default case) gets this indent.
		mTVSubject.setText("　　" + initType(strjie));
	}

	/**
	 * typefaceindex 0 converts to simplified, 1 to traditional, and any other value returns the
	 * text unchanged. If getInstance throws, the exception is printed and the converter stays
	 * null.
	 */
	private String initType(String str) {
		JChineseConvertor jChineseConvertor = null;
		try {
			jChineseConvertor = JChineseConvertor.getInstance();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String mstr = "";
		if (typefaceindex == 0) {
			mstr = jChineseConvertor.t2s(str);
		} else if (typefaceindex == 1) {
			mstr = jChineseConvertor.s2t(str);
		} else {
			mstr = str;
		}
		return mstr;
	}

	private void iniView() {
		TVjie = (TextView) findViewById(R.id.TVSjie);
		TVge = (TextView) findViewById(R.id.TVSge);
		TVli = (TextView) findViewById(R.id.TVSli);
		TVtian = (TextView) findViewById(R.id.TVStian);
		TVjie.setText(initType(getString(R.string.jie)));
		TVge.setText(initType(getString(R.string.ge)));
		TVli.setText(initType(getString(R.string.li)));
		TVtian.setText(initType(getString(R.string.tian)));

		actvysubjectmain = (LinearLayout) findViewById(R.id.actvysubjectmain);
		if (themeindex == 1) {
			actvysubjectmain.setSelected(false);
		} else {
			actvysubjectmain.setBackgroundResource(R.color.white);
		}

		// Starts with the first tab highlighted, matching the section 5 text set in iniData.
		TVjie.setBackgroundResource(R.drawable.icon_subjectyes);
		TVge.setBackgroundResource(R.drawable.icon_subjectno);
		TVli.setBackgroundResource(R.drawable.icon_subjectno);
	}

	private void setImageJie() {
		TVjie.setBackgroundResource(R.drawable.icon_subjectyes);
		TVge.setBackgroundResource(R.drawable.icon_subjectno);
		TVli.setBackgroundResource(R.drawable.icon_subjectno);
	}

	private void setImageGe() {
		TVjie.setBackgroundResource(R.drawable.icon_subjectno);
		TVge.setBackgroundResource(R.drawable.icon_subjectyes);
		TVli.setBackgroundResource(R.drawable.icon_subjectno);

	}

	private void setImageLi() {
		TVjie.setBackgroundResource(R.drawable.icon_subjectno);
		TVge.setBackgroundResource(R.drawable.icon_subjectno);
		TVli.setBackgroundResource(R.drawable.icon_subjectyes);
	}

	private void setListeners() {
		TVjie.setOnClickListener(clickListener);
		TVge.setOnClickListener(clickListener);
		TVli.setOnClickListener(clickListener);
		TVtian.setOnClickListener(clickListener);
	}

	/**
	 * Shared by all four tabs and dispatched by view id. The fourth tab only starts ActivityEdit
	 * and leaves the text and highlight as they are.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.TVSjie:
				mSubject = ShiCiName.shiciName(5, nid, shiciflg);
				String strjie = setNullJie(mSubject);
				mTVSubject.setText("　　" + initType(strjie));
				setImageJie();
				break;
			case R.id.TVSge:
				mSubject = ShiCiName.shiciName(6, nid, shiciflg);
				String HuanHangStr = TextHandle.handleRow(mSubject);
				mTVSubject.setText(initType(HuanHangStr));
				setImageGe();
				break;
			case R.id.TVSli:
				mSubject = ShiCiName.shiciName(7, nid, shiciflg);
				String strli = setNullLi(mSubject);
				// Spaces in section 7 become line breaks before handleRow runs, so each
				// space-separated part starts a new row.
				strli = strli.replaceAll(" ", "\n");
				strli = TextHandle.handleRow(strli);
				mTVSubject.setText(initType(strli));
				setImageLi();
				break;
			case R.id.TVStian:
				Intent intent = new Intent();
				intent.setClass(ActivitySubject.this, ActivityEdit.class);
				Bundle bundleSimple = new Bundle();
				bundleSimple.putInt("writingid", writingid);
				bundleSimple.putInt("nid", nid);
				intent.putExtras(bundleSimple);
				startActivity(intent);
				break;
			default:
				mSubject = ShiCiName.shiciName(5, nid, shiciflg);
				String strjiea = setNullJie(mSubject);
				mTVSubject.setText("　　" + initType(strjiea));
				setImageJie();
				break;
			}
		}
	};

	/**
	 * Null or empty input falls back to the jie_no02 string.
	 */
	private String setNullJie(String str) {
		String mstr = "";
		if (str != null && !"".equals(str)) {
			mstr = str;
		} else {
			mstr = getString(R.string.jie_no02);
		}
		return mstr;
	}

	/**
	 * Besides null and empty, "无" also counts as missing here and falls back to jie_no01.
	 */
	private String setNullLi(String str) {
		String mstr = "";
		if (str != null && !"".equals(str)&&!"无".equals(str)) {
			mstr = str;
		} else {
			mstr = getString(R.string.jie_no01);
		}
		return mstr;
	}
}
