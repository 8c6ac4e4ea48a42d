/*
 * Holds five SharedPreferences keys that AdmobInit.loadDayNums resets each day, and five
 * descending numeric thresholds.
 */
package com.galtetec.admobsdk.admobInit;

public class ConfigureClass {

    /**
     * SharedPreferences keys that loadDayNums resets to "0" on the first call of each day.
     */
    public static final String TOP10 = "AdLTV_OneDay_Top10Percent";
    public static final String TOP20 = "AdLTV_OneDay_Top20Percent";
    public static final String TOP30 = "AdLTV_OneDay_Top30Percent";
    public static final String TOP40 = "AdLTV_OneDay_Top40Percent";
    public static final String TOP50 = "AdLTV_OneDay_Top50Percent";

    /**
     * Values drop from 1000000 for TOP10NUM to 180000 for TOP50NUM, matching the key suffixes
     * above.
     */
    public static final double TOP10NUM = 1000000;
    public static final double TOP20NUM = 600000;
    public static final double TOP30NUM = 410000;
    public static final double TOP40NUM = 250000;
    public static final double TOP50NUM = 180000;
}
