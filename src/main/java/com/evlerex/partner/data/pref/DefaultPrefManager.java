/*
 * Wraps the app's default SharedPreferences file, storing the user JSON record, arbitrary string
 * keys and a country id.
 */
package com.evlerex.partner.data.pref;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evlerex.partner.App;
import com.evlerex.partner.data.AppScope;

import javax.inject.Inject;

@AppScope
public class DefaultPrefManager extends BasePrefManager {

    private static final String KEY_USER_JSON = "user_json";

    private static final String KEY_COUNTRY_ID = "country_id";

    @Inject
    DefaultPrefManager(Context context) {
        // Gson is taken from App.app() instead of being injected alongside the Context.
        super(context, PreferenceManager.getDefaultSharedPreferences(context),
                App.app().getGson());
    }

    public String getUserJson() {
        // Returns "" when unset, which User treats as having no stored user.
        return mPref.getString(KEY_USER_JSON, "");
    }

    public void setUserJson(String userJson) {
        // apply() updates memory at once and writes to disk asynchronously.
        mPref.edit().putString(KEY_USER_JSON, userJson).apply();
    }

    public String getKeyString(String key) {
        return mPref.getString(key, "");
    }

    public void setKeyString(String key, String value) {
        mPref.edit().putString(key, value).apply();
    }

    public void setKeyCountryId(int id) {
        mPref.edit().putInt(KEY_COUNTRY_ID, id).apply();
    }

    public int getKeyCountryId() {
        // Returns 43 when no country id has been saved.
        return mPref.getInt(KEY_COUNTRY_ID, 43);
    }
}
