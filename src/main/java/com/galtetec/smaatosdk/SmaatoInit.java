/*
 * Starts the Smaato ad SDK with debug logging and HTTPS-only traffic, then sets fixed targeting
 * values. getInstance returns one lazily created instance, which holds no state.
 */
package com.galtetec.smaatosdk;

import android.app.Application;

import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.Gender;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.log.LogLevel;

public class SmaatoInit {
    private static SmaatoInit smaatoInit;

    public SmaatoInit() {

    }

    public static SmaatoInit getInstance(){
        if (smaatoInit == null){
            smaatoInit = new SmaatoInit();
        }
        return smaatoInit;
    }


    public void init(String appID, Application application) {
        final Config config = Config.builder()
                .setLogLevel(LogLevel.DEBUG)
                .setHttpsOnly(true)
                .enableLogging(true)
                .build();

        SmaatoSdk.init(application, config, appID);

        // These targeting values are constants, not parameters, so every caller sends the same
        // query, male gender and age 40.
        SmaatoSdk.setSearchQuery("bitcoin, lamborghini, san-francisco");
        SmaatoSdk.setGender(Gender.MALE);
        SmaatoSdk.setAge(40);
    }
}
