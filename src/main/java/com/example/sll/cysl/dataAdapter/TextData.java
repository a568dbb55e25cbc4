/*
 * Keeps one GB2312 text file per saved poem under /sdcard/CiXinShiJing/. The file is named from
 * the poem name with spaces removed, followed by the creation time with '-', ' ' and ':' removed;
 * for example name "a b" and time "1-2 3:4" give ab1234.txt. All three methods must be given the
 * same name and time to reach the same file. Insert appends, update deletes and then rewrites, and
 * delete removes the file; each catches every exception and only logs it.
 */
package com.example.sll.cysl.dataAdapter;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

//保存和删除文件数据
public class TextData {
    /**
     * 向TXT文件中写入字符串
     */
    public static void textSaveInsert(int psum,String[] strshici, String ciname, String creat_time) {
        String strsum;
        String outputStr;
        String arrayStr;
        try {
            //获取词牌名名称,去除空格
            outputStr= ciname.replaceAll(" ","");
            //为了区分词名和词曲的换行
            strsum= outputStr+"\n";
            //获取词牌名的创建时间,去除字符
            arrayStr= creat_time.replaceAll("-","").replaceAll(" ","").replaceAll(":","");
            //创建文件及写入路径
            new File("/sdcard/CiXinShiJing/").mkdirs();
            // Append mode: calling this twice for the same poem leaves two copies, title line
            // included, in one file; textSaveUpData deletes the file first to avoid that.
            FileOutputStream outStream = new FileOutputStream("/sdcard/CiXinShiJing/"+outputStr+arrayStr+".txt",true);
            OutputStreamWriter writer = new OutputStreamWriter(outStream, "gb2312");
            //改写输入文件格式，每句话换行
            for(int i=0;i<psum;i++){
                // Only the first psum entries are read and null entries are skipped. A psum above
                // the array length throws here, before the write, so at most an empty file is
                // left.
                if(strshici[i]!=null) strsum=strsum+strshici[i]+"\n";
            }
            // 写入到文件
            writer.write(strsum);
            // 刷新缓存
            writer.flush();
            // 关闭写入流
            writer.close();
            // 关闭输出流
            outStream.close();
        } catch (Exception e) {
            // Every failure ends here, and the caller gets no signal.
            Log.e("s", "file write error");
        }
    }

    public static void textSaveUpData(int psum,String[] strshici, String ciname, String creat_time)
    {
        String delputStr,arrayStr;
        String strsum;
        try
        {
            delputStr= ciname.replaceAll(" ","");
            strsum= delputStr+"\n";
            //获取词牌名称的创建时间
            arrayStr= creat_time.replaceAll("-","").replaceAll(" ","").replaceAll(":","");
            //删除文件
            File file = new File("/sdcard/CiXinShiJing/"+delputStr+arrayStr+".txt");
            // The boolean result is ignored, so a missing file is not an error, and the
            // append-mode open below then starts a fresh file.
            file.delete();
            /* 打开欲写入的文件 */
            //创建文件及写入路径
            FileOutputStream outStream = new FileOutputStream("/sdcard/CiXinShiJing/"+delputStr+arrayStr+".txt",true);
            OutputStreamWriter writer = new OutputStreamWriter(outStream, "gb2312");
            //改写输入文件格式，每句话换行
            for(int i=0;i<psum;i++){
                if(strshici[i]!=null) strsum=strsum+strshici[i]+"\n";
            }
            // 写入到文件
            writer.write(strsum);
            // 刷新缓存
            writer.flush();
            // 关闭写入流
            writer.close();
            // 关闭输出流
            outStream.close();
        }
        catch (Exception e)
        {
            Log.e("s", "file write error");
        }
    }
    public static void textSaveDelete(String ciname, String creat_time)
    {
        String delputStr,arrayStr;
        try
        {
            delputStr= ciname.replaceAll(" ","");
            //获取词牌名称的创建时间
            arrayStr= creat_time.replaceAll("-","").replaceAll(" ","").replaceAll(":","");
            File file = new File("/sdcard/CiXinShiJing/"+delputStr+arrayStr+".txt");
            // Nothing reports whether the file existed or was removed.
            file.delete();
        }
        catch (Exception e)
        {
            Log.e("s", "file write error");
        }
    }
}
