/*
 * The base for the preference managers: it holds the Context, one SharedPreferences file and a
 * Gson, which subclasses read and write through.
 */
package com.evlerex.partner.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class BasePrefManager {

    protected Context mContext;
    protected SharedPreferences mPref;
    protected Gson mGson;

    public BasePrefManager(Context context, SharedPreferences pref, Gson gson) {
        mContext = context;
        mPref = pref;
        mGson = gson;
    }

    public void clear() {
        // Removes every key in this manager's own file only; apply() updates memory at once and
        // writes to disk in the background.
        mPref.edit().clear().apply();
    }
}
