/*
 * Holds an activity lifecycle callback that, once registered on the Application, sets each new
 * activity's resource locale from the user's stored language tag. Activities already open are not
 * touched.
 */
package com.evlerex.partner.util;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.evlerex.partner.App;

import java.util.Locale;

public class MultiLanguageUtils {

    /**
     * Applies the stored "language" to each activity as it is created; none stored keeps the
     * system's.
     */
    public static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        // Only creation is handled. This is the one point where the locale is applied.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Read anew for each activity, so a changed language reaches only activities created
            // after the change.
            String language = App.app().getUser().getLanguage();
            // An empty or null tag leaves the configuration as it is.
            if (TextUtils.isEmpty(language)) return;
            Configuration config = activity.getResources().getConfiguration();
            // forLanguageTag takes a tag such as "en" or "zh-CN". Ill-formed parts of a tag are
            // dropped rather than throwing.
            config.setLocale(Locale.forLanguageTag(language));
            // Changes the activity's Resources configuration in place, so strings loaded after
            // this use the new locale.
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }

        // The other lifecycle events need no locale work and are left empty.
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    };
}
