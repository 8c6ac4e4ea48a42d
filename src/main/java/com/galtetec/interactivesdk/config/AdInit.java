/*
 * Reads Fyber ad settings as strings through NoAdInit and passes them to the FyberInit singleton:
 * the app id, two rewarded ids, an optional interstitial pair, then start. init takes the full
 * path, hands over the activity from GameConfig, and may add an on-screen button that opens the
 * Fyber test suite. initLog calls FyberInit.initLog instead of init and adds no button. In both
 * methods every id setter runs before start is called.
 */
package com.galtetec.interactivesdk.config;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galtetec.fybersdk.init.FyberInit;

public class AdInit {

    private static AdInit adInit;

    /**
     * Creates the single instance lazily on the first call, without locking.
     */
    public static AdInit getInstance() {
        if (adInit == null){
            adInit = new AdInit();
        }
        return adInit;
    }

    public void init(){
        // setActivity comes before init. GameConfig.getActivity() is read here and again for the
        // debug button, so it must already be set when this method runs.
        FyberInit.getInstance().setActivity(GameConfig.getActivity());
        FyberInit.getInstance().init(NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_app_id));
        FyberInit.getInstance().rewardedId(new String[]{
                NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_rewarded_id_1),
                NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_rewarded_id_2)
        });
        // The interstitial pair is registered only when the tested resource is non-empty;
        // otherwise Fyber receives no interstitial ids.
        if (!NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_interstitial_id_1).isEmpty() && !NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_interstitial_id_1).isEmpty()) {
            FyberInit.getInstance().interstitialId(new String[]{
                    NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_interstitial_id_1),
                    NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_interstitial_id_2)
            });
        }
        FyberInit.getInstance().start();
        // The test button is added unless the debug resource is empty or exactly "false". For
        // example, "true" or "1" shows it, and because equals is case-sensitive, "False" shows it
        // too.
        if (!(NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_debug).isEmpty() || NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_debug).equals("false"))) {
            Button button = new Button(GameConfig.getActivity());
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText("广告测试组件");
            button.setTextColor(Color.parseColor("#000000"));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // addContentView places the button over the activity's existing content instead of
            // replacing that content.
            GameConfig.getActivity().addContentView(button, params);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FyberInit.getInstance().showTestSuite();
                }
            });
        }
    }
    /**
     * Follows the same sequence as init but calls FyberInit.initLog, does not hand over the
     * activity, and never adds the debug button.
     */
    public void initLog(){
        FyberInit.getInstance().initLog(NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_app_id));
        FyberInit.getInstance().rewardedId(new String[]{
                NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_rewarded_id_1),
                NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_rewarded_id_2)
        });
        if (!NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_interstitial_id_1).isEmpty() && !NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_interstitial_id_1).isEmpty()) {
            FyberInit.getInstance().interstitialId(new String[]{
                    NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_interstitial_id_1),
                    NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_fyber_interstitial_id_2)
            });
        }
        FyberInit.getInstance().start();
    }
}
