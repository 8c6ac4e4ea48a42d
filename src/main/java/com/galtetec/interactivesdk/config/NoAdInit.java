package com.galtetec.interactivesdk.config;

import android.app.Activity;

/**
 * Set-up shared by every entry of GameConfig: it holds the activity and reads the lg_* strings.
 */
public class NoAdInit {

    private static NoAdInit noAdInit;

    public static NoAdInit getInstance() {
        if (noAdInit == null) {
            noAdInit = new NoAdInit();
        }
        return noAdInit;
    }

    public void init(Activity activity) {
        GameConfig.setActivity(activity);
    }

    /**
     * The app's string resource of that name, from GameConfig's activity.
     */
    public String getResourcesStr(String name) {
        Activity activity = GameConfig.getActivity();
        int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
        return activity.getString(id);
    }
}
