package com.galtetec.interactivesdk.gamecallback;

public interface GdprCallback {
    /**
     * @param gdpr whether the GDPR applies to this user
     */
    void GDPRCall(boolean gdpr);
}
