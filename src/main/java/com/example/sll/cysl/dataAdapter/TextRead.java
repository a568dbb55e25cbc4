/*
 * Reads a raw resource as UTF-8 into one string, line by line.
 */
package com.example.sll.cysl.dataAdapter;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

//读取raw资源中的文本
public class TextRead {
    public static String ReadTxtFile(Context context, int rawid) throws UnsupportedEncodingException {
        String mString = "";
        InputStream inputStream  = context.getResources().openRawResource(rawid);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream,"UTF-8");
        BufferedReader reader = new BufferedReader(inputStreamReader);
        String line;
        try {
            while ((line = reader.readLine())!=null){
                // Every line, the last included, gets a trailing \n, so an empty resource gives
                // "". If reading fails midway, the stack trace is printed and the text read so far
                // is returned.
                mString = mString+line+"\n";
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mString;
    }

}
