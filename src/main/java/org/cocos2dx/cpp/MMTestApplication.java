/*
 * Application subclass that installs MultiDex while its base context is attached, which happens
 * before onCreate, then logs and hands itself to PlatformHelper.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.obnenor.helper.MMCommon;
import com.obnenor.helper.PlatformHelper;

public class MMTestApplication   extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MMCommon.log("MMTestApplication onCreate:"+this);
        PlatformHelper.onCreateApplication(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MMCommon.log("MMTestApplication attachBaseContext23:"+base);
        // Installing here makes classes in secondary dex files loadable before onCreate runs.
        MultiDex.install(base);
    }

}
