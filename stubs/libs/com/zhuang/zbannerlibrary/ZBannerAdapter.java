// Stand-in for ZBanner's ZBannerAdapter: a FragmentPagerAdapter; subclasses give getItem and getCount.
package com.zhuang.zbannerlibrary;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class ZBannerAdapter extends FragmentPagerAdapter {
    public ZBannerAdapter(FragmentManager fm) { super(fm); }
}
