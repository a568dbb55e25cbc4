/*
 * Shows one saved writing as a card that can be styled and shared. initData reads the intent
 * extras, app-wide settings and stored style values for style slot 2. initView fills the title,
 * body, time and author views, converting each between simplified and traditional script according
 * to typefaceindex. initSetWordView then applies the stored size, colour, alignment, spacing,
 * visible lines, background and padding. A floating button opens a bottom dialog with delete,
 * edit, style panel and text-share options. mSetWordRelativeLayout doubles as the open/closed flag
 * of the style panel, which the dialog's dismiss listener and the back key both check.
 */
package com.example.sll.cysl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.ArrayData;
import com.example.sll.cysl.dataAdapter.SetWordData;
import com.example.sll.cysl.dataAdapter.TextData;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.EditDataWriting;
import com.example.sll.cysl.dataAdapterDb.SettingData;
import com.example.sll.cysl.fragmentSetWord.FragmentBeiJing;
import com.example.sll.cysl.fragmentSetWord.FragmentBuJu;
import com.example.sll.cysl.fragmentSetWord.FragmentDuanLuo;
import com.example.sll.cysl.fragmentSetWord.FragmentNeiRong;
import com.example.sll.cysl.fragmentSetWord.FragmentZiTi;
import com.example.sll.cysl.layoutCustom.SetWordAdapter;

import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

public class ActivityShareText extends FragmentActivity {
	private RelativeLayout llshare;
	private RelativeLayout rlshareb;
	private TextView sharename;
	private TextView sharerext;
	private TextView sharetime;
	private TextView sharepeople;
	private ImageView sharexuanfu;
	private String shicitext;
	private int shiciflgs;
	private String shicinames;
	private String nameyun;
	private int typefaceindex;
	private int themeindex;
	private String bimingindex;
	private String filename;
	private String time;
	private int nid;
	private long exitTime = 0;
	/**
	 * Null while the style panel is closed. initSetWord sets it and exit clears it, so whether it
	 * is null is the panel state that the option dialog and the back key rely on.
	 */
	private SetWordAdapter mSetWordRelativeLayout;
	/**
	 * The style slot index passed to every SettingData.SetwordRead call and stored in the app
	 * object. initData resets it to 2, which is why sharetext always uses nameyun.
	 */
	private int setwordindex=2;

	private int[] textsize;
	private int[] textcolor;
	private int[] duanluo;
	private int[] jianju;
	/**
	 * Four padding values read from setting keys 5 to 8. setBuJu applies them as bottom, top,
	 * right and left, in that order.
	 */
	private int[] layout;
	private ArrayList<Integer> backsrc;
	private String[] yunnamen;
	private int pingmuwidth;
	private int pingmuheight;
	private TextView[] tvsetword;
	private ImageView[] ivsetword;
	private RelativeLayout rlziti;
	private RelativeLayout rlduanluo;
	private RelativeLayout rlbuju;
	private RelativeLayout rlbeijing;
	private RelativeLayout rlneirong;
	private Fragment[] fragments;
	private FragmentZiTi mfragmentziti;
	private FragmentDuanLuo mfragmentduanluo;
	private FragmentBuJu mfragmentbuju;
	private FragmentBeiJing mfragmentbeijing;
	private FragmentNeiRong mfragmentneirong;

	private int writingid;
	private String writingcreatetimeid;
	private int yunindex;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvy_sharetxt);
		// The order matters: initView needs nameyun and the indexes from initData, and
		// initSetWordView styles views that initView has looked up.
		initData();
		initView();
		initSetWordView();
		setListeners();
	}

	private void initData() {
		setwordindex=2;
		textsize = new SetWordData().SetWordTextSize();
		textcolor = new SetWordData().SetWordTextColor();
		duanluo = new SetWordData().SetWordDuanLuo();
		jianju = new SetWordData().SetWordJianJu();
		layout = new int[4];
		layout[0] = SettingData.SetwordRead(5, setwordindex);
		layout[1] = SettingData.SetwordRead(6, setwordindex);
		layout[2] = SettingData.SetwordRead(7, setwordindex);
		layout[3] = SettingData.SetwordRead(8, setwordindex);
		backsrc = new SetWordData().SetWordBeijingSrc();

		// Works only if the application class is WirelessApp; otherwise this cast throws
		// ClassCastException.
		WirelessApp app = (WirelessApp) getApplicationContext();
		typefaceindex = app.gettypefaceindex();
		themeindex = app.getthemeindex();
		bimingindex = app.getbimingindex();
		// Stores the slot in the shared app object so it can be read outside this activity.
		app.setsetwordindex(setwordindex);

		yunnamen = ArrayData.YunName();

		// The intent must carry extras, or the first getString call fails on a null Bundle. A
		// missing int key reads as 0.
		Bundle bunde = this.getIntent().getExtras();
		shicitext = bunde.getString("shicitext");
		shicinames = bunde.getString("shicinames");
		writingid = bunde.getInt("writingid");
		nid = bunde.getInt("nid");
		time = bunde.getString("time");
		shiciflgs = bunde.getInt("shiciflgs");
		yunindex = bunde.getInt("yunindex");
		writingcreatetimeid = bunde.getString("writingcreatetimeid");

		// yunindex must be a valid index into yunnamen. For a name N and a yun name Y, the title
		// becomes "N(Y)".
		nameyun = shicinames + "(" + yunnamen[yunindex] + ")";
		// Removes every '-', space and ':' from the creation time, so "a-b c:d" becomes "abcd".
		// The result is appended to the name.
		String timec = writingcreatetimeid.replaceAll("-", "").replaceAll(" ",
				"").replaceAll(":", "");
		filename = shicinames + timec;

		// The screen size in pixels, used later to size the option dialog.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		pingmuwidth = dm.widthPixels;
		pingmuheight = dm.heightPixels;
	}

	private void initView() {
		llshare = (RelativeLayout) findViewById(R.id.relsharetxta);
		sharename = (TextView) findViewById(R.id.relsharetvname);
		sharerext = (TextView) findViewById(R.id.relsharetvtxt);
		sharetime = (TextView) findViewById(R.id.sharetime);
		sharepeople = (TextView) findViewById(R.id.sharepeople);
		sharexuanfu = (ImageView) findViewById(R.id.sharepicsuanfu);
		rlshareb = (RelativeLayout) findViewById(R.id.relsharetxtb);

		sharename.setText(initType(nameyun));
		sharerext.setText(initType(shicitext));
		sharetime.setText(time);
		sharepeople.setText(initType(bimingindex));
		// themeindex 1 keeps the layout's own background; any other value forces white.
		// initSetWordView later sets the stored background over either one.
		if (themeindex == 1) {
			llshare.setSelected(false);
		} else {
			llshare.setBackgroundResource(R.color.white);
		}
	}

	/**
	 * Converts for display: typefaceindex 0 maps traditional to simplified, 1 maps simplified to
	 * traditional, and any other value returns the string unchanged. If getInstance throws, the
	 * exception is printed and jChineseConvertor stays null.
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

	private void setListeners() {
		// One Dialog is built once and reused; each tap on the floating button replaces its
		// content view and listeners.
		final Dialog dialog = new Dialog(ActivityShareText.this, R.style.Dialog);
		sharexuanfu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is hidden while the dialog is up; the dismiss listener shows it again
				// unless the style panel has been opened.
				sharexuanfu.setVisibility(View.GONE);
				int heigth = rlshareb.getHeight();
				int[] location = new int[2];
				rlshareb.getLocationInWindow(location);
				View layout = LayoutInflater.from(ActivityShareText.this)
						.inflate(R.layout.dialog_xuanfu, null);
				dialog.getWindow().setContentView(layout);
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				// The height is what remains below rlshareb: screen height minus its top edge
				// minus its height. For example, 1920 - 200 - 300 = 1420 px, so the dialog fills
				// the space under the card.
				dialog.getWindow().setLayout(pingmuwidth,
						pingmuheight - location[1] - heigth);
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);

				RelativeLayout rlxuanfua = (RelativeLayout) layout
						.findViewById(R.id.rlxuanfua);
				RelativeLayout rlxuanfub = (RelativeLayout) layout
						.findViewById(R.id.rlxuanfub);
				RelativeLayout rlxuanfuc = (RelativeLayout) layout
						.findViewById(R.id.rlxuanfuc);
				RelativeLayout rlxuanfud = (RelativeLayout) layout
						.findViewById(R.id.rlxuanfud);

				rlxuanfua.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sharedel();
						dialog.dismiss();
					}
				});
				rlxuanfub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareedit();
						dialog.dismiss();
					}
				});
				rlxuanfuc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only opens the panel when it is closed. If it is already open, the tap
						// does nothing and the dialog stays up.
						if (mSetWordRelativeLayout == null) {
							initSetWord();
							mSetWordRelativeLayout.setVisibility(View.VISIBLE);
							dialog.dismiss();
						}
					}
				});
				rlxuanfud.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sharetext();
						dialog.dismiss();
					}
				});
			}
		});
		// Runs after every option and on an outside touch. It keeps the floating button hidden
		// while the style panel is open.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mSetWordRelativeLayout != null) {
					sharexuanfu.setVisibility(View.GONE);
				} else {
					sharexuanfu.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void sharetext() {
		// setwordindex is always 2 on this screen, so the shared title carries the yun suffix.
		// shicinames stays the plain name for sharedel and setNeiRong.
		String title = shicinames;
		if (setwordindex == 2) {
			title = nameyun;
		}
		// Sends plain text whose first line is the title and the rest the body. NEW_TASK is set on
		// the chooser target intent.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/*");// 纯文本
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + shicitext);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private void sharedel() {
		// Deletes the saved text, found by name and creation time, then the database row, found by
		// id, and then opens MainActivity and closes this screen of the deleted work.
		TextData.textSaveDelete(shicinames, writingcreatetimeid);
		EditDataWriting.DataDelete(writingid);
		Intent intent = new Intent();
		intent.setClass(ActivityShareText.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Stores shiciflgs in the app object before ActivityEdit starts; ActivitySubject reads the
	 * same value with getshiciflg. This screen is not finished, and CLEAR_TOP pops any activities
	 * above an existing ActivityEdit in the task.
	 */
	private void shareedit() {
		Context context = this.getApplication();
		WirelessApp app = (WirelessApp) context.getApplicationContext();
		app.setshiciflg(shiciflgs);
		Intent intent = new Intent();
		intent.setClass(ActivityShareText.this, ActivityEdit.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundleSimple = new Bundle();
		bundleSimple.putInt("writingid", writingid);
		bundleSimple.putInt("nid", nid);
		bundleSimple.putString("writingcreatetimeid", writingcreatetimeid);
		bundleSimple.putInt("yunindex", yunindex);
		intent.putExtras(bundleSimple);
		startActivity(intent);
	}

	/**
	 * Looks up the panel and its five tabs and creates fresh fragments each time the panel is
	 * opened. Tab index 0 to 4 is the same index in fragments, ivsetword and tvsetword, and the
	 * panel always starts on tab 0.
	 */
	private void initSetWord() {
		mSetWordRelativeLayout = (SetWordAdapter) findViewById(R.id.setwordjing);
		rlziti = (RelativeLayout) findViewById(R.id.setwordrl_ziti);
		rlduanluo = (RelativeLayout) findViewById(R.id.setwordrl_duanluo);
		rlbuju = (RelativeLayout) findViewById(R.id.setwordrl_buju);
		rlbeijing = (RelativeLayout) findViewById(R.id.setwordrl_beijing);
		rlneirong = (RelativeLayout) findViewById(R.id.setwordrl_neirong);

		rlziti.setOnClickListener(new initListener(0));
		rlduanluo.setOnClickListener(new initListener(1));
		rlbuju.setOnClickListener(new initListener(2));
		rlbeijing.setOnClickListener(new initListener(3));
		rlneirong.setOnClickListener(new initListener(4));

		ivsetword = new ImageView[5];
		ivsetword[0] = (ImageView) findViewById(R.id.ivsetwordziti);
		ivsetword[1] = (ImageView) findViewById(R.id.ivsetwordduanluo);
		ivsetword[2] = (ImageView) findViewById(R.id.ivsetwordbuju);
		ivsetword[3] = (ImageView) findViewById(R.id.ivsetwordbeijing);
		ivsetword[4] = (ImageView) findViewById(R.id.ivsetwordneirong);
		tvsetword = new TextView[5];
		tvsetword[0] = (TextView) findViewById(R.id.tvsetword_ziti);
		tvsetword[1] = (TextView) findViewById(R.id.tvsetword_duanluo);
		tvsetword[2] = (TextView) findViewById(R.id.tvsetword_buju);
		tvsetword[3] = (TextView) findViewById(R.id.tvsetword_beijing);
		tvsetword[4] = (TextView) findViewById(R.id.tvsetword_neirong);

		mfragmentziti = new FragmentZiTi();
		mfragmentbuju = new FragmentBuJu();
		mfragmentduanluo = new FragmentDuanLuo();
		mfragmentbeijing = new FragmentBeiJing();
		mfragmentneirong = new FragmentNeiRong();
		// The array order, not the construction order, must match the tab indexes given to
		// initListener: ziti, duanluo, buju, beijing, neirong.
		fragments = new Fragment[] { mfragmentziti, mfragmentduanluo,
				mfragmentbuju, mfragmentbeijing, mfragmentneirong };

		FragmentTransaction trx = getSupportFragmentManager()
				.beginTransaction();
		trx.replace(R.id.setwordfl, fragments[0]).commit();
		setwordBar(0);
	}

	/**
	 * Reads setting keys 1 to 4 for size, colour, alignment and spacing, 11 to 13 for the shown
	 * lines, and 10 for the background. Each stored value is an index into the arrays filled in
	 * initData.
	 */
	private void initSetWordView() {

		// 字体大小
		setZiTiSize(SettingData.SetwordRead(1, setwordindex));
		// 字体颜色
		setZiTiColor(SettingData.SetwordRead(2, setwordindex));
		// 段落对齐
		setDuanLuo(SettingData.SetwordRead(3, setwordindex));
		// 行间距
		setJianJu(SettingData.SetwordRead(4, setwordindex));
		// 显示内容
		setNeiRong(0, SettingData.SetwordRead(11, setwordindex));
		setNeiRong(1, SettingData.SetwordRead(12, setwordindex));
		setNeiRong(2, SettingData.SetwordRead(13, setwordindex));

		// 背景
		setBeiJing(SettingData.SetwordRead(10, setwordindex));
		setBuJu(layout);
	}

	// 布局
	public void setBuJu(int[] pos) {
		// setPadding takes left, top, right, bottom, so pos[3] is left, pos[1] top, pos[2] right
		// and pos[0] bottom.
		sharerext.setPadding(pos[3], pos[1], pos[2], pos[0]);
	}

	// 颜色
	public void setZiTiColor(int pos) {
		// textcolor holds colour resource ids, resolved here. Only the body and title change; the
		// time and author keep their colours.
		sharerext.setTextColor(getResources().getColor(textcolor[pos]));
		sharename.setTextColor(getResources().getColor(textcolor[pos]));
	}

	// 大小
	public void setZiTiSize(int pos) {
		// The single-argument setTextSize treats the value as scaled pixels (sp).
		sharerext.setTextSize(textsize[pos]);
	}

	/*
	 * //段落对齐
	 */
	public void setDuanLuo(int pos) {
		sharerext.setGravity(duanluo[pos]);
	}

	/*
	 * //行间距
	 */
	public void setJianJu(int pos) {
		// Adds no extra spacing and uses jianju[pos] as the multiplier. Because the array is int,
		// the multiplier is a whole number such as 1 or 2.
		sharerext.setLineSpacing(0, jianju[pos]);
	}

	// 背景
	public void setBeiJing(int pos) {
		// backsrc holds drawable or colour resource ids indexed by the stored background choice.
		llshare.setBackgroundResource(backsrc.get(pos));
	}

	// 显示内容
	public void setNeiRong(int pos, int flg) {
		// pos 0 is the author line, 1 the time, and 2 the title. flg 1 hides the line, or for the
		// title shows the name without the yun suffix.
		if (pos == 0) {
			if (flg == 1) {
				sharepeople.setVisibility(View.GONE);
			} else {
				sharepeople.setVisibility(View.VISIBLE);
			}
		} else if (pos == 1) {
			if (flg == 1) {
				sharetime.setVisibility(View.GONE);
			} else {
				sharetime.setVisibility(View.VISIBLE);
			}
		} else if (pos == 2) {
			if (flg == 1) {
				// The title still goes through initType, so hiding the yun suffix keeps the chosen
				// script.
				sharename.setText(initType(shicinames));
			} else {
				sharename.setText(initType(nameyun));
			}
		}
	}

	/**
	 * Selects only the tab matching index and clears the other four; an index outside 0 to 4
	 * clears all of them.
	 */
	private void setwordBar(int index) {
		ivsetword[0].setSelected(index == 0);
		ivsetword[1].setSelected(index == 1);
		ivsetword[2].setSelected(index == 2);
		ivsetword[3].setSelected(index == 3);
		ivsetword[4].setSelected(index == 4);
		tvsetword[0].setSelected(index == 0);
		tvsetword[1].setSelected(index == 1);
		tvsetword[2].setSelected(index == 2);
		tvsetword[3].setSelected(index == 3);
		tvsetword[4].setSelected(index == 4);
	}

	/**
	 * For back, exit runs and false is returned without calling super. Other keys get the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flg = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} else {
			flg = super.onKeyDown(keyCode, event);
		}
		return flg;
	}

	/**
	 * Back first closes an open style panel, and only then finishes the activity.
	 */
	private void exit() {
		if (mSetWordRelativeLayout != null) {
			mSetWordRelativeLayout.setVisibility(View.GONE);

			sharexuanfu.setVisibility(View.VISIBLE);
			// Clearing the field marks the panel closed, so the next style option rebuilds it
			// through initSetWord.
			mSetWordRelativeLayout = null;
			exitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	/**
	 * Each instance holds the tab index given at creation. A click swaps that fragment into
	 * setwordfl and updates the tab highlight.
	 */
	private class initListener implements View.OnClickListener {
		private int index = 0;

		public initListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			FragmentTransaction trx = getSupportFragmentManager()
					.beginTransaction();
			trx.replace(R.id.setwordfl, fragments[index]).commit();
			setwordBar(index);
		}
	}

}
