/*
 * Checks how the home banner card shows the bankCard preference at three lengths, each grouped in
 * fours counted from the end. The U+3000 separators the card uses are turned into plain spaces
 * before comparing.
 */
package com.evlerex.partner;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evlerex.partner.fragment.HomePageFragment;
import com.evlerex.partner.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's banner card groups the stored bank card in fours from its end (19 digits: HomePageTest). */
@RunWith(RobolectricTestRunner.class)
public class BankCardGroupingTest {

    private static String shown(String bankCard) {
        // Written before the fragment is created, so the card reads this value when it builds its
        // view.
        PreferenceUtils.putString("bankCard", bankCard);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment card = new HomePageFragment.BannerFragment().newInstance(0);
        // commitNow adds the fragment at once, so its view exists when the next line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        return ((TextView) card.requireView().findViewById(R.id.tv_bankCard)).getText().toString().replace('\u3000', ' ');
    }

    @Test
    public void tenToFourteenDigitsGetTwoSpaces() {
        // Twelve digits split from the end into 1234, 5678 and 9012.
        assertEquals("1234 5678 9012", shown("123456789012"));
    }

    @Test
    public void fiveToNineDigitsGetOneSpace() {
        assertEquals("1234 5678", shown("12345678"));
    }

    @Test
    public void fourOrFewerStayAsTheyAre() {
        // Four digits form a single group, so no separator is added.
        assertEquals("1234", shown("1234"));
    }
}
