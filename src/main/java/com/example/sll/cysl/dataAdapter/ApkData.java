/*
 * Queries the Android PackageManager: one method reports whether a package name is installed, the
 * other reads the versionName of package com.example.sll.cysl. Both are static and keep no state.
 */
package com.example.sll.cysl.dataAdapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/** 返回此apk是否安装在手机上*/
    public class ApkData {
        public static boolean isPackageExists(Context activity,String targetPackage){
            PackageManager pm=activity.getPackageManager();
            boolean isInstalled=false;
            final List<ApplicationInfo> packages=pm.getInstalledApplications(0);
            for(ApplicationInfo packageInfo:packages){
                // Exact, case-sensitive match on the package name; the first hit ends the scan.
                if (packageInfo.packageName.equals(targetPackage)){
                    isInstalled=true;
                    break;
                }
            }
            return isInstalled;
        }

        /** 返回此apk的版本*/
        public static String getVersion(Context activity) {
            String mversion;
            try {
                PackageManager manager = activity.getPackageManager();
                PackageInfo info = manager.getPackageInfo("com.example.sll.cysl", 0);
                mversion = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
                mversion="####找不到";
            }
            return mversion;
        }

    }
