/*
 * The game's Cocos2d-x activity. Each lifecycle method runs the engine's own handling first and
 * then tells PlatformHelper.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.obnenor.helper.PlatformHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands itself and its lifecycle to PlatformHelper.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so the activity is already set up when PlatformHelper
        // receives it.
        PlatformHelper.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformHelper.onPause();
    }
}
