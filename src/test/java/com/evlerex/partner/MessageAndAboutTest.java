/*
 * Checks that the message screen lists the two seeded messages and hides its empty image. It also
 * checks that the about screen takes its version text from the installed package info.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerex.partner.activity.AboutUsActivity;
import com.evlerex.partner.activity.MessageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Messages and about. */
@RunWith(RobolectricTestRunner.class)
public class MessageAndAboutTest {

    /**
     * Reads each row's content text in adapter order, binding rows that are off screen through
     * TestSupport.row.
     */
    private static List<String> rows(RecyclerView rv) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) TestSupport.row(rv, i).findViewById(R.id.tv_content)).getText().toString());
        }
        return texts;
    }

    @Test
    public void seededMessagesAreListed() throws Exception {
        // Only the message test needs the seeded backend and a token, so the reset and login
        // happen here instead of in a shared setUp.
        TestSupport.freshBackend();
        TestSupport.login();
        MessageActivity activity = launch(MessageActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv_data_list);
        waitFor(() -> rows(rv).size() == 2);
        assertEquals(Arrays.asList("上月分润已结算至您的银行卡，请注意查收。", "西湖悦居酒店 8103 房间设备离线，请及时检查。"), rows(rv));
        // With rows present, the empty image must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_empty).getVisibility());
    }

    @Test
    public void aboutShowsThePackagesVersionName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the manifest says 1.0.0, as does the layout's placeholder: another name shows where the text comes from
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "2.4.1";
        AboutUsActivity activity = launch(AboutUsActivity.class);
        assertEquals("当前版本：v2.4.1", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }
}
