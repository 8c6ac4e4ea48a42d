// Stand-in for the IronSource SDK: logs a short integration report (init, manifest permissions, activity).
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Checks only init, two permissions and the activity name, whereas the real helper also verifies
 * mediation adapters and their SDK versions.
 */
public final class IntegrationHelper {
    private static final String TAG = "IronSource";

    private IntegrationHelper() {
    }

    public static void validateIntegration(Activity activity) {
        String appKey = IronSource.getInitAppKey();
        Log.i(TAG, "Integration: IronSource.init " + (appKey != null ? "VERIFIED appKey=" + appKey : "MISSING"));
        List<String> permissions = requestedPermissions(activity);
        for (String p : new String[] {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"}) {
            Log.i(TAG, "Integration: permission " + p + " " + (permissions.contains(p) ? "VERIFIED" : "MISSING"));
        }
        Log.i(TAG, "Integration: activity " + activity.getClass().getName());
    }

    private static List<String> requestedPermissions(Activity activity) {
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
            return requested == null ? Collections.emptyList() : Arrays.asList(requested);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Integration: package not found " + activity.getPackageName(), e);
            return Collections.emptyList();
        }
    }
}
