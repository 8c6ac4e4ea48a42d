/*
 * Keeps the activity passed to init in a static field; event does nothing.
 */
package com.obnenor.galtetec;

import android.app.Activity;

public class LCUmengHelper {

    static Activity _context=null;

    static public void init(Activity _activity) {
        _context=_activity;


    }

    static public void event(String eventName) {
    }
}
