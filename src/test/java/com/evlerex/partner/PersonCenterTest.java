/*
 * Checks the person center screen against a seeded backend with a logged-in partner. pickPicture
 * answers the system picker with a small PNG, which drives the avatar upload, after which the new
 * avatar must be stored on the server and in preferences. With an expired token, the upload must
 * leave the stored avatar alone. The other tests walk each link to its screen and check that
 * logout opens login and finishes MainActivity as well as this screen.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.nextStarted;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.evlerex.partner.activity.AboutUsActivity;
import com.evlerex.partner.activity.AddBankCardActivity;
import com.evlerex.partner.activity.FeedbackActivity;
import com.evlerex.partner.activity.LoginActivity;
import com.evlerex.partner.activity.MainActivity;
import com.evlerex.partner.activity.MessageActivity;
import com.evlerex.partner.activity.PersonCenterActivity;
import com.evlerex.partner.activity.UpdatePasswordActivity;
import com.evlerex.partner.util.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Person center: avatar upload, its links, logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        TestSupport.login();
    }

    /** Taps the avatar and answers the system picker with a small PNG from the cache dir. */
    static void pickPicture(Activity activity, int clickId) throws IOException {
        activity.findViewById(clickId).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void pickedAvatarIsUploadedAndKept() throws Exception {
        PersonCenterActivity activity = launch(PersonCenterActivity.class);
        assertEquals("张合伙", ((TextView) activity.findViewById(R.id.tv_nickName)).getText().toString());
        pickPicture(activity, R.id.iv_head);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's profile is the source of truth; the path must look like a generated upload
        // name, and preferences must hold the same value.
        String avatar = App.app().getBpService().getUserInfo().blockingFirst().getData().getAvatar();
        // Passing the path as the assertion message shows the actual value when the pattern fails.
        assertTrue(avatar, avatar.matches("/profile/avatar/\\d+_picture_.*\\.png"));
        assertEquals(avatar, PreferenceUtils.getString("headImg"));
    }

    @Test
    public void refusedAvatarUploadKeepsNothing() throws Exception {
        // A known avatar and an expired token are set up so that any change after the refused
        // upload would show.
        PreferenceUtils.putString("headImg", "/profile/avatar/partner1.png");
        PreferenceUtils.putString("TOKEN", "expired");
        PersonCenterActivity activity = launch(PersonCenterActivity.class);
        pickPicture(activity, R.id.iv_head);
        // Waits for the failed request to finish. No toast may appear and the stored avatar must
        // stay as it was.
        TestSupport.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("/profile/avatar/partner1.png", PreferenceUtils.getString("headImg"));
    }

    @Test
    public void eachLinkOpensItsScreen() {
        PersonCenterActivity activity = launch(PersonCenterActivity.class);
        // The two arrays pair up by index; each click must start the screen at the same position.
        int[] links = {R.id.rl_addBankCard, R.id.rl_security_setting, R.id.rl_feedback, R.id.rl_aboutUs, R.id.iv_message};
        Class<?>[] screens = {AddBankCardActivity.class, UpdatePasswordActivity.class, FeedbackActivity.class,
                AboutUsActivity.class, MessageActivity.class};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(activity));
        }
    }

    @Test
    public void logoutShowsLoginAndClosesMain() {
        // MainActivity is launched first so that logout from the person center has an open main
        // screen to close.
        MainActivity main = launch(MainActivity.class);
        PersonCenterActivity activity = launch(PersonCenterActivity.class);
        activity.findViewById(R.id.btn_exit).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
        assertTrue(main.isFinishing());
        assertTrue(activity.isFinishing());
    }
}
