/*
 * Robolectric tests of the add-hotel screen, each against a backend restored by freshBackend and
 * then logged in. The main test starts from the settings tab, fills in the name, the three address
 * levels, the detail and two images, and submits. It then reads the new hotel back through the
 * service and downloads both images to compare their bytes. The other two tests check the
 * empty-name toast and that each address level lists only children of the picked parent.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.row;
import static com.evlerex.partner.TestSupport.type;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerex.partner.activity.AddHotelActivity;
import com.evlerex.partner.activity.MainActivity;
import com.evlerex.partner.bean.HotelListInfo;
import com.evlerex.partner.http.api.Api;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a hotel (AddHotelActivity type 0): name, address picker, logo and cover uploads, submit. */
@RunWith(RobolectricTestRunner.class)
public class AddHotelTest {
    @Before
    public void setUp() throws Exception {
        // Runs before login so the login and every later call see the same freshly reset data.
        TestSupport.freshBackend();
        TestSupport.login();
    }

    @Test
    public void addHotelFromTheSettingsTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.llSetting).performClick();
        // The settings fragment, tagged "three", is only added after the tab tap is processed, so
        // the test waits for it.
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("three") != null);
        View settings = main.get().getSupportFragmentManager().findFragmentByTag("three").requireView();
        settings.findViewById(R.id.iv_add).performClick();
        Intent add = shadowOf(main.get()).getNextStartedActivity();
        // The -1 default makes a missing "type" extra fail the assertion instead of passing as 0.
        assertEquals(0, add.getIntExtra("type", -1));
        AddHotelActivity a = TestSupport.launch(AddHotelActivity.class, add);

        type(a, R.id.hotelName, "玄武湖酒店");
        a.findViewById(R.id.et_address).performClick();
        // The picker dialog keeps one list and refills it per level, so picks go province, city,
        // district in that order.
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick(dialog, "江苏省");
        pick(dialog, "南京市");
        pick(dialog, "玄武区");
        assertEquals("江苏省 南京市 玄武区", ((TextView) a.findViewById(R.id.et_address)).getText().toString());
        type(a, R.id.et_address_detail, "北京东路1号");
        byte[] logo = pickImage(a, R.id.img_logo, "logo.png");
        byte[] cover = pickImage(a, R.id.ll_img, "cover.png");
        // Each upload shows a dialog while it runs, so once none of the shown dialogs is still
        // showing, both uploads have answered.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));   // uploads done
        a.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        // Pausing and resuming the main screen makes the settings list load again and pick up the
        // new hotel.
        main.pause().resume();
        RecyclerView rv = settings.findViewById(R.id.rv_data_list);
        // Three seed hotels plus the new one give 4 rows, and the new hotel is read at index 3 of
        // page 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        HotelListInfo.HotelBean h = App.app().getBpService().getHotelList(1L, "1").blockingFirst().getData().getRow().get(3);
        assertEquals("玄武湖酒店", h.getHotelName());
        // The picker shows the levels separated by spaces, but the stored parts join without them:
        // "江苏省"+"南京市"+"玄武区"+"北京东路1号".
        assertEquals("江苏省南京市玄武区北京东路1号", h.getAddressProvince() + h.getAddressCity() + h.getAddressArea() + h.getAddressDetail());
        // Matching bytes show that each image went to its own field: logo to hotelLogo and cover
        // to hotelImg.
        assertArrayEquals(logo, fetch(h.getHotelLogo()));
        assertArrayEquals(cover, fetch(h.getHotelImg()));
    }

    @Test
    public void emptyNameIsRefused() {
        AddHotelActivity a = TestSupport.launch(AddHotelActivity.class, new Intent().putExtra("type", 0));
        a.findViewById(R.id.btn_commit).performClick();
        // Checked without waiting, so the name check must toast before any request is made.
        assertEquals("酒店名称不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressLevelsAreFilteredByTheParentCode() {
        AddHotelActivity a = TestSupport.launch(AddHotelActivity.class, new Intent().putExtra("type", 0));
        a.findViewById(R.id.et_address).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The province level lists the seed's provinces in this order.
        assertEquals(Arrays.asList("河北省", "江苏省", "广东省"), names(dialog));
        pick(dialog, "广东省");
        assertEquals(Arrays.asList("广州市", "深圳市"), names(dialog));
        pick(dialog, "深圳市");
        assertEquals(Arrays.asList("罗湖区", "福田区"), names(dialog));
    }

    private static byte[] fetch(String path) throws Exception {
        // Stored paths are relative, so Api.IMGURL is put in front; the whole body is read until
        // the stream ends.
        try (InputStream in = new URL(Api.IMGURL + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Taps the picker button and answers the system picker with a small file of the app's cache dir. */
    private static byte[] pickImage(Activity a, int button, String name) throws Exception {
        a.findViewById(button).performClick();
        // The picker must be started for a result with ACTION_GET_CONTENT; the shadow hands back
        // the request so it can be answered.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        File f = new File(a.getCacheDir(), name);
        // Adding System.nanoTime() gives each call its own content, so a swapped logo and cover
        // would fail the byte checks.
        byte[] bytes = (name + System.nanoTime()).getBytes();
        Files.write(f.toPath(), bytes);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return bytes;
    }

    private static List<String> names(Dialog dialog) {
        RecyclerView rv = dialog.findViewById(R.id.rv_address);
        List<String> names = new ArrayList<>();
        // Each row view is itself the TextView holding the place name.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) names.add(((TextView) row(rv, i)).getText().toString());
        return names;
    }

    private static void pick(Dialog dialog, String name) {
        // The name must be on the current level, since its position in names() chooses the row
        // tapped.
        row(dialog.findViewById(R.id.rv_address), names(dialog).indexOf(name)).performClick();
    }
}
