/*
 * Copies the SQLite database files bundled as raw resources into the app's data directory and
 * opens them. openDatabase works through the five files in a fixed order: shici.db is copied over
 * on every call, while the other four are copied only when no file exists yet, so edits to them
 * are kept. Each result is assigned to the same database field, so after the call only the
 * userdata.db handle is held, and closeDatabase closes only that one. The other classes in this
 * package open these same files by their full paths whenever they need them.
 */
package com.example.sll.cysl.dataAdapterDb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.example.sll.cysl.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBManager {
	/**
	 * Sets the size of each read chunk during a copy; a larger file is simply copied in several
	 * passes.
	 */
	private final int BUFFER_SIZE = 400000;
	public static final String DB_NAME1 = "shici.db"; //保存的数据库文件名
	public static final String DB_NAME2 = "collect.db"; //保存的数据库文件名
	public static final String DB_NAME3 = "yuedu.db"; //保存的数据库文件名
	public static final String DB_NAME4 = "setting.db"; //保存的数据库文件名
	public static final String DB_NAME5 = "userdata.db"; //保存的数据库文件名
	public static final String PACKAGE_NAME = "com.example.sll.cysl";
	/**
	 * With the usual data directory of "/data", this becomes "/data/data/com.example.sll.cysl",
	 * the folder the other classes in this package use in their hard-coded paths.
	 */
	public static final String DB_PATH = "/data" +
	Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME; //在手机里存放数据库的位置
	private SQLiteDatabase database;
	private Context context;

	public DBManager(Context context) {
	this.context = context;
	}
	/**
	 * The order matters: each line overwrites the field, so the handle left for closeDatabase is
	 * userdata.db. If the last copy fails, the field is left as null.
	 */
	public void openDatabase() {
		System.out.println(DB_PATH+"/"+DB_NAME1);
		// Only shici.db goes through the always-overwrite path, so any change written to it is
		// lost the next time this runs.
		this.database = this.openDatabasefu(DB_PATH +"/"+DB_NAME1,R.raw.shici);
		System.out.println(DB_PATH+"/"+DB_NAME3);
		this.database = this.openDatabase(DB_PATH +"/"+DB_NAME3,R.raw.yuedu);
		System.out.println(DB_PATH+"/"+DB_NAME2);
		this.database = this.openDatabase(DB_PATH +"/"+DB_NAME2,R.raw.collect);
		System.out.println(DB_PATH+"/"+DB_NAME4);
		this.database = this.openDatabase(DB_PATH +"/"+DB_NAME4,R.raw.setting);
		System.out.println(DB_PATH+"/"+DB_NAME5);
		this.database = this.openDatabase(DB_PATH +"/"+DB_NAME5,R.raw.userdata);
	}
	private SQLiteDatabase openDatabase(String dbfile,int idnum) {
		try {
			if(!(new File(dbfile).exists())) {
				//判断数据库文件是否存在， 若不存在则执行导入，否则直接打开数据库
				InputStream is = context.getResources().openRawResource(idnum);
				// 欲导入的数据库
				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				// InputStream.read returns -1 at end of stream; the loop also stops on a 0 read.
				while((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			// Opens the copied file, or the existing one when the copy was skipped.
			return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
		} catch(FileNotFoundException e) {
		Log.e("Database", "File not found");
		e.printStackTrace();
		} catch(IOException e) {
		Log.e("Database", "IO exception");
		e.printStackTrace();
		}
		// Reached only after an exception has been logged, so the caller receives null instead of
		// a database.
		return null;
	}

	// 无论文件是否存在，都重新导入数据库
	private SQLiteDatabase openDatabasefu(String dbfile,int idnum) {
		try {
			InputStream is = context.getResources().openRawResource(idnum);
			// 欲导入的数据库
			FileOutputStream fos = new FileOutputStream(dbfile);
			byte[] buffer = new byte[BUFFER_SIZE];
			int count = 0;
			while((count = is.read(buffer)) > 0) {
			fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
			return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
		} catch(FileNotFoundException e) {
		Log.e("Database", "File not found");
		e.printStackTrace();
		} catch(IOException e) {
		Log.e("Database", "IO exception");
		e.printStackTrace();
		}
		return null;
	}

	/**
	 * Closes only the handle kept from the last open in openDatabase.
	 */
	public void closeDatabase() {
	this.database.close();
	}
}
