/*
 * Starts the IronSource SDK with an app key and the GameConfig activity, then has IronSourcCash
 * register its listeners. It also forwards activity pause and resume to the SDK and can run the
 * SDK's integration check.
 */
package com.galtetec.ironsourcsdk;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.galtetec.interactivesdk.config.GameConfig;

public class IronSourcInit {

    private static IronSourcInit ironSourcInit;

    public static IronSourcInit getInstance() {
        if (ironSourcInit == null) {
            ironSourcInit = new IronSourcInit();
        }
        return ironSourcInit;
    }

    /**
     * Init only posts a message, so the listeners are registered later, when the main looper
     * handles that message after IronSource.init.
     */
    public void ironSourcInit(String appkey) {
        IronSource.init(GameConfig.getActivity(), appkey);
        IronSourcCash.Init();
    }

    public void testSdk() {
        IntegrationHelper.validateIntegration(GameConfig.getActivity());
    }

    /**
     * IronSource expects these two methods to be called from the activity's onPause and onResume.
     */
    public void onPause() {
        IronSource.onPause(GameConfig.getActivity());
    }

    public void onResume() {
        IronSource.onResume(GameConfig.getActivity());
    }

}
