/*
 * Shows one work from a reading collection, with its title, alternate title, author, body, notes
 * and preface, looked up by the book and row indexes passed in the launching intent, and converts
 * the text between simplified and traditional Chinese with JChineseConvertor according to an
 * app-wide index. onCreate finds the views, then loads data and settings, fills the text, applies
 * the saved display settings and finally wires the listeners. initText needs shuji and
 * typefaceindex, so it must run after initData. Moving to the previous or next row goes through
 * initText, both from the floating button's dialog and from left and right swipes. A settings
 * panel with five fragment tabs is looked up only when opened and is released again when Back
 * closes it.
 */
package com.example.sll.cysl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.sll.cysl.R;
import com.example.sll.cysl.dataAdapter.SetWordData;
import com.example.sll.cysl.dataAdapter.TextHandle;
import com.example.sll.cysl.dataAdapter.WirelessApp;
import com.example.sll.cysl.dataAdapterDb.DataCollect;
import com.example.sll.cysl.dataAdapterDb.DataYueDu;
import com.example.sll.cysl.dataAdapterDb.SettingData;
import com.example.sll.cysl.fragmentSetWord.FragmentBeiJing;
import com.example.sll.cysl.fragmentSetWord.FragmentBuJu;
import com.example.sll.cysl.fragmentSetWord.FragmentDuanLuo;
import com.example.sll.cysl.fragmentSetWord.FragmentNeiRong;
import com.example.sll.cysl.fragmentSetWord.FragmentZiTi;
import com.example.sll.cysl.layoutCustom.SetWordAdapter;
import com.example.sll.cysl.otherAdapter.GestureListener;

import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

public class ActivityShangView extends FragmentActivity{
	private TextView TVshangname,TVshangalsname,TVshangzuozhe,shangviewtextxu,shangviewtext,shangviewjie;
	private ImageView IVitemshangimg,sharexuanfu;
	private RelativeLayout actvyshangxiview;

	/**
	 * shuji indexes yueduname, yundunum and both icon arrays, so only 0 and 1 are valid for the
	 * arrays of length 2. shujinum is the row currently shown, and coectyuedu is its collected
	 * flag (0 or 1).
	 */
	private int shuji,shujinum,themeindex,typefaceindex,coectyuedu,pingmuwidth,pingmuheight;
	private int[] textsize,textcolor,duanluo,jianju,layout;
	/**
	 * Icons indexed by shuji. Set a is shown while the row is not collected, and set b is shown
	 * once it is collected.
	 */
	private int []xingxiuimagea={R.drawable.icon_xingxiu01a,R.drawable.icon_xingxiu02a};
	private int []xingxiuimageb={R.drawable.icon_xingxiu01b,R.drawable.icon_xingxiu02b};
	private ArrayList<Integer> backsrc;
	private String shangname,shangalsname,zuozhe,shangtext,shangxu,xingxiuname,xingxiutext,shangjie;
	/**
	 * Table names passed to the data classes. Index 10 is used only for the long-press dialog
	 * text, whose row is shuji rather than the current work.
	 */
	private String[] yueduname={"songci","tangshi","shijing","chuci","hanfu","baijia","sanwen","yuanqu","cixuan","shixuan","xingxiu"};
	/**
	 * Row bound per shuji. The next-row guards stop at yundunum[shuji]-1, for example at row 323
	 * when shuji is 0.
	 */
	private int[] yundunum={324,285};
	private ScrollView scrollViewshang;//整个布局
	private long exitTime = 0;

	private View linea,lineb;
	private SetWordAdapter mSetWordRelativeLayout;
	/**
	 * Passed as the second argument to every SettingData.SetwordRead call and stored on the
	 * application object.
	 */
	private int setwordindex=3;
	/**
	 * Ordered ziti, duanluo, buju, beijing, neirong. This matches the tab indexes given to
	 * initListener and the order of ivsetword and tvsetword.
	 */
	private Fragment[] fragments;
	private ImageView[] ivsetword;
	private TextView[] tvsetword;
	private FragmentZiTi mfragmentziti;
	private FragmentBuJu mfragmentbuju;
	private FragmentDuanLuo mfragmentduanluo;
	private FragmentBeiJing mfragmentbeijing;
	private FragmentNeiRong mfragmentneirong;
	private RelativeLayout rlziti,rlbuju,rlduanluo,rlbeijing,rlneirong;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.actvy_shangview);
	// The views must exist before initData sets the background and before initText fills them.
	initView();
	initData();
	initText(shujinum);
	initSetWordView();
	initListeners();
	}

	

	private void initView() {
		TVshangname=(TextView) findViewById(R.id.TVshangname);
		TVshangalsname=(TextView) findViewById(R.id.TVshangalsname);					
		TVshangzuozhe=(TextView) findViewById(R.id.TVshangzuozhe);
		shangviewtextxu=(TextView) findViewById(R.id.shangviewtextxu);
		shangviewtext=(TextView) findViewById(R.id.shangviewtext);
		shangviewjie=(TextView) findViewById(R.id.shangviewjie);
		IVitemshangimg=(ImageView) findViewById(R.id.IVitemshangimg);
		actvyshangxiview=(RelativeLayout) findViewById(R.id.actvyshangxiview);
		scrollViewshang=(ScrollView) findViewById(R.id.scrollViewshang);

		sharexuanfu=(ImageView) findViewById(R.id.sharepicsuanfu);
		linea=findViewById(R.id.shangviewa);
		lineb=findViewById(R.id.shangviewb);
	}

	private void initData() {

		setwordindex=3;
		textsize=new SetWordData().SetWordTextSize();
		textcolor=new SetWordData().SetWordTextColor();
		duanluo=new SetWordData().SetWordDuanLuo();
		jianju=new SetWordData().SetWordJianJu();

		// Four layout values read from settings keys 5 to 8. setBuJu later uses them as bottom,
		// top, right and left padding.
		layout=new int[4];
		layout[0]=SettingData.SetwordRead(5, setwordindex);
		layout[1]=SettingData.SetwordRead(6, setwordindex);
		layout[2]=SettingData.SetwordRead(7, setwordindex);
		layout[3]=SettingData.SetwordRead(8, setwordindex);
		backsrc=new SetWordData().SetWordBeijingSrc();

		// The intent must carry extras, or bundle is null and the next line throws. A missing key
		// reads as 0. The coectyuedu read here is overwritten by initText from the table.
		Bundle bundle = getIntent().getExtras();								//获取传递过来的数据
		shuji= bundle.getInt("shuji");
		shujinum= bundle.getInt("shujinum");
		coectyuedu= bundle.getInt("coectyuedu");

		// The screen size is kept only to size the floating dialog in initListeners.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		pingmuwidth = dm.widthPixels;
		pingmuheight = dm.heightPixels;
		
		Context context=getApplication();
		WirelessApp app=(WirelessApp) context.getApplicationContext();
		typefaceindex=app.gettypefaceindex();                                     //获取字体索引
		themeindex=app.getthemeindex();	
		app.setsetwordindex(setwordindex);
		
		// This background is temporary: initSetWordView runs later in onCreate and setBeiJing
		// replaces it with the saved background resource.
		if(themeindex==0){		
		actvyshangxiview.setBackgroundResource(R.color.white);
		}
		else{
		actvyshangxiview.setSelected(false);
		}
		
	}


	private void initText(final int num) {

		// Columns 1 to 6 of row num in this book's table. Row shuji of the "xingxiu" table
		// supplies the long-press dialog text. The collected flag is read for row num, so the
		// icon follows the work shown after previous / next / a swipe.
		coectyuedu=DataCollect.CollectReadList(yueduname[shuji],1)[num];
		shangname=DataYueDu.YueDuCell(yueduname[shuji],1, num);
		shangalsname=DataYueDu.YueDuCell(yueduname[shuji],2, num);
		zuozhe=DataYueDu.YueDuCell(yueduname[shuji],3, num);
		shangtext=DataYueDu.YueDuCell(yueduname[shuji],4, num);
		shangjie=DataYueDu.YueDuCell(yueduname[shuji],5, num);
		shangxu=DataYueDu.YueDuCell(yueduname[shuji],6, num);
		xingxiuname=DataYueDu.YueDuCell(yueduname[10],1, shuji);
		xingxiutext=DataYueDu.YueDuCell(yueduname[10],2, shuji);
		
		// Every displayed string passes through initType, so a change of typefaceindex affects
		// every field.
		TVshangname.setText(initType(shangname));	
		TVshangzuozhe.setText(initType(zuozhe));					
		// Two full-width spaces indent the first line of the body. The preface gets the same
		// treatment below.
		shangviewtext.setText(initType("　　"+shangtext));
		
		String strnull=" ";
		
		// A null or empty alternate title, note or preface shows a single space instead of the
		// converted text.
		if(shangalsname!=null&&!"".equals(shangalsname)){
			TVshangalsname.setText(initType(shangalsname));
		}else{
			TVshangalsname.setText(strnull);
		}
		
		if(shangjie!=null&&!"".equals(shangjie)){
			// Notes go through TextHandle.handleRow before conversion. The other fields are
			// converted as stored.
			shangviewjie.setText(initType(TextHandle.handleRow(shangjie)));
		}else{
			shangviewjie.setText(strnull);
		}

		if(shangxu!=null&&!"".equals(shangxu)){
			shangviewtextxu.setText(initType("　　"+shangxu));
		}else{
			shangviewtextxu.setText(strnull);
		}
		
		if(coectyuedu==0){
			IVitemshangimg.setImageResource(xingxiuimagea[shuji]);
		}else{
			IVitemshangimg.setImageResource(xingxiuimageb[shuji]);
		}

		// Each initText call installs a new listener that captures num, so toggling always writes
		// the flag of the row now on screen.
		IVitemshangimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only 0 and 1 toggle. Any other stored value leaves the icon and the table
				// unchanged.
				if(coectyuedu==0){
				IVitemshangimg.setImageResource(xingxiuimageb[shuji]);
				coectyuedu=1;
				DataCollect.CollectUpData(yueduname[shuji],"coect", 1, num);	//点击收藏，数据库更新coect					
				}	
				else if(coectyuedu==1){
				IVitemshangimg.setImageResource(xingxiuimagea[shuji]);
				coectyuedu=0;
				DataCollect.CollectUpData(yueduname[shuji],"coect", 0, num);	//再次取消收藏，更新coect
				}						
			}
		});
		
		// Each long press builds a new Dialog. Returning true consumes the long press, so the
		// click toggle does not also fire.
		IVitemshangimg.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				final Dialog dialog=new Dialog(ActivityShangView.this,R.style.Dialog);	//实例化dialog窗口
				View layout = LayoutInflater.from(ActivityShangView.this).inflate(R.layout.dialog_jie, null);//dialog窗口关联xml布局
				dialog.getWindow().setContentView(layout);	//dialog窗口显示xml布局
				dialog.setCanceledOnTouchOutside(true);	//点击外面时候dialog消失
				dialog.show();
				TextView jiename=(TextView) layout.findViewById(R.id.jiename);
				TextView jietext=(TextView) layout.findViewById(R.id.jietext);
				ImageView jieiamge=(ImageView) layout.findViewById(R.id.jieimage);
				jiename.setText(initType(xingxiuname));
				jietext.setText(initType(xingxiutext));
				jieiamge.setImageResource(xingxiuimagea[shuji]);
				return true;
			}
		});

	}

	
	private void initListeners() {
		
		// One Dialog is shared by every floating-button click. Each open replaces its content
		// view, and the single dismiss listener below applies to every open.
		final Dialog dialog=new Dialog(ActivityShangView.this,R.style.Dialog);	//实例化dialog窗口
		sharexuanfu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button is hidden while the dialog is up, and the dismiss listener decides
				// whether it comes back.
				sharexuanfu.setVisibility(View.GONE);

				int heigth=sharexuanfu.getHeight();
				int [] location = new int[2];
				sharexuanfu.getLocationInWindow(location);
				View layout = LayoutInflater.from(ActivityShangView.this).inflate(R.layout.dialog_xuanfuview, null);//dialog窗口关联xml布局
				dialog.getWindow().setContentView(layout);	//dialog窗口显示xml布局
				dialog.getWindow().setGravity( Gravity.BOTTOM );
				// The dialog is anchored to the bottom. Its height is twice the distance from the
				// button's top to the screen bottom, minus the button height. For example, a 1920
				// screen, a top at 1700 and a height of 100 give (1920-1700)*2-100 = 340.
				dialog.getWindow().setLayout(pingmuwidth,(pingmuheight-location[1])*2-heigth);
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);	//点击外面时候dialog消失
				

				RelativeLayout rlxuanfua=(RelativeLayout) layout.findViewById(R.id.rlxuanfua);	
				RelativeLayout rlxuanfub=(RelativeLayout) layout.findViewById(R.id.rlxuanfub);	
				RelativeLayout rlxuanfuc=(RelativeLayout) layout.findViewById(R.id.rlxuanfuc);	

				rlxuanfua.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
			            // Previous work. At row 0 nothing changes, but the dialog still closes.
			            if(shujinum!=0){			          
				            initText(shujinum-1);              
				            shujinum=shujinum-1;	
			            }
		                dialog.dismiss();
					}
				});
				rlxuanfub.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 // Opens the settings panel only if it is not already open. Because the
						 // panel is now non-null before dismiss, the dismiss listener keeps the
						 // floating button hidden.
						 if(mSetWordRelativeLayout==null){
						 initSetWord();
						 mSetWordRelativeLayout.setVisibility(View.VISIBLE);
						 dialog.dismiss();
						 }

					}
				});
				rlxuanfuc.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					   // Next work, stopping at the last row allowed by yundunum.
					   if(shujinum!=yundunum[shuji]-1){		
					        initText(shujinum+1);            
				            shujinum=shujinum+1;
					   }
		                dialog.dismiss();
					}
				});
		    }
		});
		
		// Runs on every dismissal, whether by an option or by a touch outside. The button
		// reappears only when the settings panel is closed.
		dialog.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(mSetWordRelativeLayout!=null){
				sharexuanfu.setVisibility(View.GONE);
				 }
	              else{
	            	  sharexuanfu.setVisibility(View.VISIBLE);
	              }
			}
		});
		
		actvyshangxiview.setLongClickable(true);
		// Swipes on the whole page move between works through MyGestureListener.
		actvyshangxiview.setOnTouchListener(new MyGestureListener( this));
	}
		
		/**
		 * A left swipe shows the next row and a right swipe shows the previous row, with the same
		 * bounds as the dialog options. The superclass result is returned unchanged.
		 */
		private class  MyGestureListener extends GestureListener{

			public MyGestureListener(Context context) {			
				super(context);
			}
			
			@Override
			public boolean left() {
	            if(shujinum!=yundunum[shuji]-1){					
		            initText(shujinum+1);                                 
		            shujinum=shujinum+1;
	            }

				return super.left();
			}
			@Override
			public boolean right() {
	            if(shujinum!=0){			          
		            initText(shujinum-1);              
		            shujinum=shujinum-1;	
	            }
				
				return super.right();
			}
		}
		/**
		 * An index of 0 converts traditional to simplified, 1 converts simplified to traditional,
		 * and any other value returns the text unchanged. The converter instance is fetched on
		 * every call.
		 */
		private String initType(String str){
			String mstr=null;
			JChineseConvertor jChineseConvertor = null; // 简繁转换器	
			try {
				jChineseConvertor = JChineseConvertor.getInstance();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(typefaceindex==0){
				mstr=jChineseConvertor.t2s(str);  }   	//繁体转简体
			else if(typefaceindex==1){
				mstr=jChineseConvertor.s2t(str);  }	  	//简体转繁体
			else{
				mstr=str;
			}
			return mstr;					
		}
		/**
		 * Tab click handler: swaps the fragment at its index into setwordfl and highlights the
		 * matching tab.
		 */
		private class initListener implements OnClickListener{
			private int index=0;
			public initListener(int i) {
				this.index=i;
			}
			@Override
			public void onClick(View v) {
			FragmentTransaction trx = ActivityShangView.this.getSupportFragmentManager().beginTransaction();
			trx.replace(R.id.setwordfl, fragments[index]).commit();
			setwordBar(index);
			}
		}

		/**
		 * Runs each time the panel opens after being closed, because exit clears
		 * mSetWordRelativeLayout. Each run creates new fragment instances and starts on the ziti
		 * tab.
		 */
		private void initSetWord(){
			mSetWordRelativeLayout=(SetWordAdapter) findViewById(R.id.shangsetword);
			rlziti=(RelativeLayout) findViewById(R.id.setwordrl_ziti);
			rlduanluo=(RelativeLayout) findViewById(R.id.setwordrl_duanluo);
			rlbuju=(RelativeLayout) findViewById(R.id.setwordrl_buju);
			rlbeijing=(RelativeLayout) findViewById(R.id.setwordrl_beijing);
			rlneirong=(RelativeLayout) findViewById(R.id.setwordrl_neirong);

			rlziti.setOnClickListener(new initListener(0));
			rlduanluo.setOnClickListener(new initListener(1));
			rlbuju.setOnClickListener(new initListener(2));
			rlbeijing.setOnClickListener(new initListener(3));
			rlneirong.setOnClickListener(new initListener(4));

			ivsetword=new ImageView[5];
			ivsetword[0]=(ImageView) findViewById(R.id.ivsetwordziti);
			ivsetword[1]=(ImageView) findViewById(R.id.ivsetwordduanluo);
			ivsetword[2]=(ImageView) findViewById(R.id.ivsetwordbuju);
			ivsetword[3]=(ImageView) findViewById(R.id.ivsetwordbeijing);
			ivsetword[4]=(ImageView) findViewById(R.id.ivsetwordneirong);
			tvsetword=new TextView[5];
			tvsetword[0]=(TextView) findViewById(R.id.tvsetword_ziti);
			tvsetword[1]=(TextView) findViewById(R.id.tvsetword_duanluo);
			tvsetword[2]=(TextView) findViewById(R.id.tvsetword_buju);
			tvsetword[3]=(TextView) findViewById(R.id.tvsetword_beijing);
			tvsetword[4]=(TextView) findViewById(R.id.tvsetword_neirong);

			mfragmentziti=new FragmentZiTi();
			mfragmentbuju=new FragmentBuJu();
			mfragmentduanluo=new FragmentDuanLuo();
			mfragmentbeijing=new FragmentBeiJing();
			mfragmentneirong=new FragmentNeiRong();
			fragments=new Fragment[]{mfragmentziti,mfragmentduanluo,mfragmentbuju,
					mfragmentbeijing,mfragmentneirong};

			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.replace(R.id.setwordfl, fragments[0]).commit();
			setwordBar(0);
		}
         /**
          * Applies the saved settings in turn: text size (key 1), colour (2), alignment (3), line
          * spacing (4), show or hide flags (11 to 13), background (10), and padding from initData.
          * Each value is an index into the SetWordData arrays.
          */
         private void initSetWordView(){
             setZiTiSize(SettingData.SetwordRead(1, setwordindex));
             setZiTiColor(SettingData.SetwordRead(2, setwordindex));
         	 setDuanLuo(SettingData.SetwordRead(3, setwordindex));
         	 setJianJu(SettingData.SetwordRead(4, setwordindex));
         	 setNeiRong(0,SettingData.SetwordRead(11, setwordindex));
         	 setNeiRong(1,SettingData.SetwordRead(12, setwordindex));
         	 setNeiRong(2,SettingData.SetwordRead(13, setwordindex));
         	 setBeiJing(SettingData.SetwordRead(10, setwordindex));
         	 setBuJu(layout);
         }
         /**
          * Padding is taken in order left, top, right, bottom. For example, pos {10,20,30,40}
          * gives left 40, top 20, right 30, bottom 10.
          */
         public void setBuJu(int[] pos){
         	 scrollViewshang.setPadding(pos[3], pos[1], pos[2], pos[0]);
         	 
         }
         
         /**
          * The preface and notes are drawn five units smaller than the body. For example, a size
          * entry of 20 gives 15 for them and 20 for the body.
          */
         public void setZiTiSize(int pos){
         	 shangviewtextxu.setTextSize(textsize[pos]-5);
         	 shangviewtext.setTextSize(textsize[pos]);
         	 shangviewjie.setTextSize(textsize[pos]-5);
         }
         
         public void setDuanLuo(int pos){
         	 shangviewtextxu.setGravity(duanluo[pos]);
         	 shangviewtext.setGravity(duanluo[pos]);
         	 shangviewjie.setGravity(duanluo[pos]);
         }
         
         public void setJianJu(int pos){
         	 // The line-spacing multiplier comes from jianju, with no extra spacing added.
         	 shangviewtextxu.setLineSpacing(0, jianju[pos]);
         	 shangviewtext.setLineSpacing(0, jianju[pos]);
         	 shangviewjie.setLineSpacing(0, jianju[pos]);
         }
         public void setZiTiColor(int pos){
         	 // textcolor holds colour resource ids, resolved here. The title, alternate title and
         	 // author take the same colour as the body.
         	 shangviewtextxu.setTextColor(getResources().getColor(textcolor[pos]));
         	 shangviewtext.setTextColor(getResources().getColor(textcolor[pos]));
         	 shangviewjie.setTextColor(getResources().getColor(textcolor[pos]));
         	 TVshangname.setTextColor(getResources().getColor(textcolor[pos]));
        	 TVshangalsname.setTextColor(getResources().getColor(textcolor[pos]));
         	 TVshangzuozhe.setTextColor(getResources().getColor(textcolor[pos]));
         }
         public void setBeiJing(int pos){
    	     // backsrc holds drawable resource ids, indexed by pos.
    	     actvyshangxiview.setBackgroundResource(backsrc.get(pos));
         }
         /**
          * pos 0 is the preface, 1 the notes and 2 both divider lines. A flg of 1 hides the
          * target, and any other value shows it. Other pos values do nothing.
          */
         public void setNeiRong(int pos,int flg){
         	 if(pos==0){
         		 if(flg==1){
         			shangviewtextxu.setVisibility(View.GONE);
         		 }else{
         			shangviewtextxu.setVisibility(View.VISIBLE);
         		 }
         	 }else if(pos==1){
        		 
        		 if(flg==1){
        			 shangviewjie.setVisibility(View.GONE);
        		 }else{
         			shangviewjie.setVisibility(View.VISIBLE);
        		 } 
         	 }else if(pos==2){
         		 
        		 if(flg==1){
        			 linea.setVisibility(View.GONE);
        			 lineb.setVisibility(View.GONE);
        		 }else{
        			 linea.setVisibility(View.VISIBLE);
        			 lineb.setVisibility(View.VISIBLE);
        		 } 
         	 }
         }
         /**
          * Highlights exactly the tab whose index equals num. A value outside 0 to 4 clears all
          * five.
          */
         private void setwordBar(int num){
         	 ivsetword[0].setSelected(num==0?true:false);
         	 ivsetword[1].setSelected(num==1?true:false);
         	 ivsetword[2].setSelected(num==2?true:false);
         	 ivsetword[3].setSelected(num==3?true:false);
         	 ivsetword[4].setSelected(num==4?true:false);
         	 tvsetword[0].setSelected(num==0?true:false);
         	 tvsetword[1].setSelected(num==1?true:false);
         	 tvsetword[2].setSelected(num==2?true:false);
         	 tvsetword[3].setSelected(num==3?true:false);
         	 tvsetword[4].setSelected(num==4?true:false);
         }
         @Override
         public boolean onKeyDown(int keyCode, KeyEvent event) {
         	boolean flag = true;
         	// Back always goes to exit instead of the default handling. Other keys keep the
         	// default behaviour.
         	if (keyCode == KeyEvent.KEYCODE_BACK) {
         		exit();
         		flag = false;
         	} else {
         		flag = super.onKeyDown(keyCode, event);
         	}
         	return flag;
         }
         private void exit() {
         	
 			// Back closes the settings panel while it is open. Otherwise the activity finishes.
 			if (mSetWordRelativeLayout!=null) {
 				
 				mSetWordRelativeLayout.setVisibility(View.GONE);
 				sharexuanfu.setVisibility(View.VISIBLE);
 				// Clearing the field lets the next settings tap run initSetWord again. It also
 				// makes the dismiss listener show the floating button again.
 				mSetWordRelativeLayout=null;
 				exitTime = System.currentTimeMillis();
 			} else {
 				finish();
 			}
         }
}
