/*
 * Robolectric tests of the bank card, change password and feedback forms, each run against a
 * freshly seeded backend with the seed user logged in. A test fills fields with type, presses
 * btn_commit through submit, then polls with waitFor until the server's answer shows as a toast.
 * The outcome is checked in three places: whether the activity finished, what PreferenceUtils
 * holds, and what the backend returns through the app's own BpService.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.type;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evlerex.partner.activity.AddBankCardActivity;
import com.evlerex.partner.activity.FeedbackActivity;
import com.evlerex.partner.activity.UpdatePasswordActivity;
import com.evlerex.partner.bean.UserExtraInfo;
import com.evlerex.partner.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bank card, password, feedback, with their required fields and the wrong old password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFormsTest {
    @Before
    public void setUp() throws Exception {
        // The backend must be up before login, which calls it; restarting it for each test keeps
        // one test's changes out of the next.
        TestSupport.freshBackend();
        TestSupport.login();
    }

    /**
     * Reads the toast right after the click, so it only catches toasts the form shows at once,
     * such as its empty-field checks; server answers need waitFor.
     */
    private static String submit(Activity activity) {
        activity.findViewById(R.id.btn_commit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bankCardIsStoredAndKept() {
        // Stored before launch so the screen prefills from them, which the next assertion checks.
        PreferenceUtils.putString("bankName", "中国工商银行");
        PreferenceUtils.putString("bankCard", "6222020200112233445");
        AddBankCardActivity activity = launch(AddBankCardActivity.class);
        assertEquals("6222020200112233445", ((EditText) activity.findViewById(R.id.et_bankCard)).getText().toString());
        type(activity, R.id.et_bank, "招商银行");
        type(activity, R.id.et_bankCard, "6225880011112222");
        submit(activity);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals("招商银行", PreferenceUtils.getString("bankName"));
        assertEquals("6225880011112222", PreferenceUtils.getString("bankCard"));
        // Reads user 1's record back from the backend, showing the change reached the server and
        // not just local preferences.
        UserExtraInfo stored = App.app().getBpService().getUserExtraInfo(1L).blockingFirst().getData();
        assertEquals("招商银行", stored.getBankName());
        assertEquals("6225880011112222", stored.getBankCard());
    }

    @Test
    public void passwordIsChangedAndKept() {
        UpdatePasswordActivity activity = launch(UpdatePasswordActivity.class);
        // On this screen et_bank holds the old password and et_bankCard the new one; 123456 is the
        // password login used.
        type(activity, R.id.et_bank, "123456");
        type(activity, R.id.et_bankCard, "abc789");
        submit(activity);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals("abc789", PreferenceUtils.getString("passWord"));
    }

    @Test
    public void wrongOldPasswordShowsTheServersText() {
        // Set so the last assertion can show the stored password is left alone when the server
        // refuses.
        PreferenceUtils.putString("passWord", "123456");
        UpdatePasswordActivity activity = launch(UpdatePasswordActivity.class);
        type(activity, R.id.et_bank, "000000");
        type(activity, R.id.et_bankCard, "abc789");
        submit(activity);
        // Waits for any toast, since its text is the server's refusal message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("修改密码失败，旧密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("123456", PreferenceUtils.getString("passWord"));
    }

    @Test
    public void feedbackIsSentWithAnUploadedPicture() throws Exception {
        FeedbackActivity activity = launch(FeedbackActivity.class);
        PersonCenterTest.pickPicture(activity, R.id.ll_img);
        // Waits until a dialog has appeared and been hidden again, so the picture step is over
        // before the form is sent.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        type(activity, R.id.content, "房间设备偶尔离线");
        type(activity, R.id.et_contact, "13800000000");
        submit(activity);
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachRequiredFieldHasItsToast() throws Exception {
        AddBankCardActivity bank = launch(AddBankCardActivity.class);
        // The bank name is checked before the card number, so an empty form reports the bank name
        // first.
        assertEquals("开户行不能为空", submit(bank));
        type(bank, R.id.et_bank, "招商银行");
        assertEquals("卡号不能为空", submit(bank));
        UpdatePasswordActivity password = launch(UpdatePasswordActivity.class);
        assertEquals("旧密码不能为空", submit(password));
        type(password, R.id.et_bank, "123456");
        assertEquals("新密码不能为空", submit(password));
        assertEquals("请填写反馈意见", submit(launch(FeedbackActivity.class)));
        // Gives any request a failed check might have sent time to land; the backend's bank name
        // still being the seed's value shows none did.
        TestSupport.settle();
        assertEquals("中国工商银行", App.app().getBpService().getUserExtraInfo(1L).blockingFirst().getData().getBankName());
    }
}
