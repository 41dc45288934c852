/*
 * A preference manager backed by a private file named "user_pref", separate from
 * DefaultPrefManager's default file. It adds no accessors beyond BasePrefManager.
 */
package com.evlerex.partner.data.pref;

import android.content.Context;

import com.evlerex.partner.App;
import com.evlerex.partner.data.AppScope;

import javax.inject.Inject;

@AppScope
public class UserPerfManager extends BasePrefManager {

    @Inject
    UserPerfManager(Context context) {
        super(context, context.getSharedPreferences("user_pref", Context.MODE_PRIVATE),
                App.app().getGson());
    }

}
