/*
 * Checks that Robolectric builds App from the manifest with its static hooks in place. It checks
 * that its Dagger component gives a working login service, a preference store shared with
 * PreferenceUtils, and a stored language that an activity applies. The second test saves a User
 * through the app's component and reads it back through fresh components, before and after
 * clearing it.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.evlerex.partner.activity.AboutUsActivity;
import com.evlerex.partner.data.AppComponent;
import com.evlerex.partner.data.DaggerAppComponent;
import com.evlerex.partner.data.User;
import com.evlerex.partner.http.AppModule;
import com.evlerex.partner.util.PreferenceUtils;
import com.evlerex.partner.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App from the manifest, its component, and User kept across components. */
@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    private static AppComponent newComponent() {
        // A separate graph over the same Application, so the User it gives has to load from
        // storage rather than share the first component's object.
        return DaggerAppComponent.builder().appModule(new AppModule(RuntimeEnvironment.getApplication())).build();
    }

    @Test
    public void appStartsFromTheManifestWithAWorkingComponent() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getAppInstance());
        assertSame(app, Utils.getContext());
        assertSame(Looper.getMainLooper(), App.handler.getLooper());
        TestSupport.freshBackend();
        // The IO service must reach the reset backend and log in the seed partner with code 200.
        assertEquals(200, App.app().getIoBpService().login("13800000000", "123456").blockingFirst().getCode());
        PreferenceUtils.putString("TOKEN", "t1");
        // A value written with PreferenceUtils must be readable through the component's pref
        // manager, so both use the same storage.
        assertEquals("t1", App.app().getDefaultPrefManager().getKeyString("TOKEN"));
        App.app().getDefaultPrefManager().setKeyString("language", "fr");
        AboutUsActivity activity = launch(AboutUsActivity.class);
        // The language is stored before launch, so the activity must build its configuration with
        // the French locale.
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void savedUserIsReadBackByANewComponent() {
        // saveUser takes account, password, user id, nick name, phone, token, email and head image
        // in this order.
        App.app().getUser().saveUser("13800000000", "123456", "1", "张合伙", "13800000000", "tok", "z@h.cn", "/h.png");
        User again = newComponent().getUser();
        assertTrue(again.isLogin());
        assertEquals("张合伙", again.getNickName());
        assertEquals("1", again.getUserId());
        assertEquals("13800000000", again.getAccount());
        assertEquals("123456", again.getPassword());
        again.setBankNum("6222020200112233445");
        // The bank number is set just before clearing, so the later check shows clearUser also
        // wipes it.
        again.clearUser();
        User cleared = newComponent().getUser();
        assertFalse(cleared.isLogin());
        // Cleared fields read back as empty strings, not null.
        assertEquals("", cleared.getPassword());
        assertEquals("", cleared.getBankNum());
    }
}
