/*
 * Sets up app-wide state at process start. attachBaseContext builds the Dagger component in every
 * process; onCreate then registers the language lifecycle callbacks and, only in the process named
 * after the package, initialises Utils, the shared Handler and the static instance read by
 * getAppInstance().
 */
package com.evlerex.partner;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.multidex.MultiDexApplication;

import com.evlerex.partner.data.AppComponent;
import com.evlerex.partner.data.DaggerAppComponent;
import com.evlerex.partner.http.AppModule;
import com.evlerex.partner.util.MultiLanguageUtils;
import com.evlerex.partner.util.Utils;

import java.lang.reflect.Field;

public class App extends MultiDexApplication {
    public static Handler handler;
    public static AppComponent mAppComponent;
    //上下文
    public static App instance;
    String totalData = "";
    private boolean isMainProcess;
    public static Bitmap bitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(MultiLanguageUtils.callbacks);
        // Secondary processes skip the block below, so handler and instance stay null there.
        isMainProcess = getApplicationContext().getPackageName().equals(getCurrentProcessName());
        if (isMainProcess) {
            Utils.init(this);
            // Created in onCreate, so it is bound to the main thread's looper.
            handler = new Handler();
            instance = this;
        }
    }

    private void initTypeface() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang_medium.ttf");
        try {
            // Replaces the static Typeface.MONOSPACE by reflection with the asset font; failures
            // are only printed.
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so app() already works during onCreate.
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(base))
                .build();
    }

    public static AppComponent app() {
        return mAppComponent;
    }

    public static Application getAppInstance() {

        return instance;
    }

    // 获得当前进程的名字
    private String getCurrentProcessName() {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        // There is no break, so the last entry with this pid wins; with no match the initial name
        // is returned.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }
        return processName;
    }
}
