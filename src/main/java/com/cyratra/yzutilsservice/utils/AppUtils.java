/*
 * Answers app-related questions for the service through one lazily created instance bound to the
 * application Context. It can tell whether a package is installed, launch a package's launcher
 * activity and list every launchable activity. Install answers are remembered per package name in
 * a map, so only the first query for a name scans the installed package list. Launching and
 * listing use the stored application Context, while the install check uses the Context passed to
 * it.
 */
package com.cyratra.yzutilsservice.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.yzutilsservice.YZUtilsServiceApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//app工具类：加载app、或者打开app是否安装
public class AppUtils {
    private static final String TAG = "AppUtils";
    private static AppUtils instance = null;
    private Context context;
    /**
     * Cache of install-check results keyed by package name. Entries are only added, so the first
     * answer for a name stands for the lifetime of the instance.
     */
    private Map<String, Boolean> saveInstallApp = null;

    private AppUtils() {
        saveInstallApp = new HashMap<>();
        this.context = YZUtilsServiceApplication.getInstance();
    }

    public static AppUtils getInstance() {
        // The null test is repeated inside the lock so that two threads racing past the first
        // check still create only one instance.
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public boolean isInstalled(Context context, String packageName) {
        // A cached answer, true or false, returns at once without asking PackageManager again.
        if (saveInstallApp.containsKey(packageName)) {
            return saveInstallApp.get(packageName);
        }
        // 获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> installedList = packageManager.getInstalledPackages(0);
        // Linear scan for an exact, case-sensitive match; the first hit caches true and returns.
        for (PackageInfo info : installedList) {
            String name = info.packageName;
            if (name.equals(packageName)) {
                Log.d(TAG, "isInstalled: 已经安装" + packageName);
                saveInstallApp.put(packageName, true);
                return true;
            }
        }
        // Reached only when no installed package matched, so a negative answer is cached as well.
        saveInstallApp.put(packageName, false);
        Log.d(TAG, "isInstalled: 没有安装" + packageName);
        return false;
    }

    public boolean openApp(String packageName) {
        // Null or empty names skip the launch and return false.
        if (!TextUtils.isEmpty(packageName)) {
            Log.d("TAG", "打开包名为:" + packageName);
            try {
                // If the package has no launch intent, getLaunchIntentForPackage returns null and
                // the next line throws. The catch turns that into false, as it does for any
                // failure to start. NEW_TASK is required because the start comes from a
                // non-Activity Context.
                Intent startIntent = this.context.getPackageManager().getLaunchIntentForPackage(packageName);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "没有找到该App");
        }
        return false;
    }

    //加载或者扫描所有已经安装的app
    public List<ResolveInfo> loadApk() {
        //查询所有带启动入口的已安装程序(包含系统以及我们安装的)
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        // MAIN plus LAUNCHER matches every activity a home screen would show, so a package with
        // several such activities appears several times in the list.
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        return this.context.getPackageManager().queryIntentActivities(mainIntent, 0);
    }
}
