/*
 * Checks that the login screen prefills the saved account and password, that the clear button
 * empties the account field, and that each agreement link opens AgreementActivity with its
 * matching title and text.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evlerex.partner.activity.AgreementActivity;
import com.evlerex.partner.activity.LoginActivity;
import com.evlerex.partner.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /** Taps a link on the login screen and returns the title and text of the screen it opens. */
    private static String open(LoginActivity login, int link) {
        login.findViewById(link).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        AgreementActivity page = launch(AgreementActivity.class, next);
        return ((TextView) page.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) page.findViewById(R.id.tv_content)).getText();
    }

    @Test
    public void fieldsArePrefilledTheClearButtonEmptiesTheAccountAndTheLinksOpenTheAgreements() {
        // These stored values stand for a previous login and must appear in the fields when the
        // screen opens.
        PreferenceUtils.putString("account", "13800000000");
        PreferenceUtils.putString("passWord", "123456");
        LoginActivity login = launch(LoginActivity.class);
        TextView account = login.findViewById(R.id.et_account);
        assertEquals("13800000000", account.getText().toString());
        assertEquals("123456", ((TextView) login.findViewById(R.id.et_password)).getText().toString());

        // The clear button only empties the account; the password field is not checked afterwards.
        login.findViewById(R.id.iv_clear).performClick();
        assertEquals("", account.getText().toString());

        assertEquals("用户服务条款|本页为用户服务条款。", open(login, R.id.tv_user));
        assertEquals("隐私服务协议|本页为隐私服务协议。", open(login, R.id.tv_private));
    }
}
