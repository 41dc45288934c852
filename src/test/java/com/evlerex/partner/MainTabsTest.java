/*
 * Checks MainActivity's bottom tabs, the back-twice-to-exit behaviour, and presenter release on
 * the home fragment. A helper finds the fragment whose view sits in the fl frame. Another reads
 * the resource each tab icon was created from, so a tap can be matched to both the fragment shown
 * and the icons swapped. The last test detaches and reattaches the home fragment, then checks that
 * a new presenter replaced the old one and that the old one no longer holds its view.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evlerex.partner.activity.MainActivity;
import com.evlerex.partner.fragment.HomePageFragment;
import com.evlerex.partner.fragment.InvestmentFragment;
import com.evlerex.partner.fragment.SettingFragment;
import com.evlerex.partner.presenter.HomePagePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        TestSupport.login();
    }

    /** The fragment shown in the content frame. */
    private static Class<?> shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Hidden tab fragments stay in the manager, so only the visible one whose view is a
            // direct child of fl counts. Null means no match.
            if (f.isVisible() && f.getView() != null && f.getView().getParent() == main.findViewById(R.id.fl)) return f.getClass();
        }
        return null;
    }

    private static int icon(MainActivity main, int id) {
        // Compares resource ids rather than drawables, since each tap swaps in a different mipmap.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchFragmentAndIconAndBackTwiceExits() {
        MainActivity main = launch(MainActivity.class);
        // Fragment transactions post to the main looper, so it is idled after launch and after
        // each tap before checking what is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomePageFragment.class, shown(main));

        main.findViewById(R.id.llData).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InvestmentFragment.class, shown(main));
        assertEquals(R.mipmap.data_selected, icon(main, R.id.ivKnowledge));
        assertEquals(R.mipmap.home_unselected, icon(main, R.id.ivMain));

        main.findViewById(R.id.llSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingFragment.class, shown(main));
        assertEquals(R.mipmap.setting_selected, icon(main, R.id.ivMine));
        assertEquals(R.mipmap.data_unselected, icon(main, R.id.ivKnowledge));

        main.findViewById(R.id.homePage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomePageFragment.class, shown(main));
        assertEquals(R.mipmap.home_selected, icon(main, R.id.ivMain));

        // The first back press only warns and keeps the activity open; the second one finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTabViewBuiltAgainLetsItsOldPresenterGo() {
        MainActivity main = launch(MainActivity.class);
        // "one" is the tag the home fragment is looked up by.
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("one");
        HomePagePresenter old = home.getPresenter();
        // Detach followed by attach destroys and recreates the fragment's view without removing
        // the fragment itself.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertNotSame(old, home.getPresenter());
        assertNull(old.getMView());
    }
}
