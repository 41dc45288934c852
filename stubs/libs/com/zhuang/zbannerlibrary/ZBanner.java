// Stand-in for ZBanner's ZBanner: a ViewPager that advances one page at a time (wrapping to 0) on a timer.
package com.zhuang.zbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ZBanner extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval;
    private final Runnable advance = new Runnable() {
        @Override public void run() {
            PagerAdapter a = getAdapter();
            if (a != null && a.getCount() > 0) setCurrentItem((getCurrentItem() + 1) % a.getCount(), true);
            handler.postDelayed(this, interval);
        }
    };

    public ZBanner(Context context) { super(context); }
    public ZBanner(Context context, AttributeSet attrs) { super(context, attrs); }

    // star(delay, interval): first advance after delay ms, then one page every interval ms.
    public void star(int delay, int interval) {
        this.interval = interval;
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, delay);
    }

    @Override protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
