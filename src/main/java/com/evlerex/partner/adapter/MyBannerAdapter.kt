/*
 * Supplies banner pages: a fixed three, each a HomePageFragment.BannerFragment whose newInstance
 * receives the page position 0, 1 or 2.
 */
package com.evlerex.partner.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evlerex.partner.fragment.HomePageFragment
import com.zhuang.zbannerlibrary.ZBannerAdapter

class MyBannerAdapter(fm: FragmentManager) : ZBannerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return HomePageFragment.BannerFragment().newInstance(position)
    }

    override fun getCount(): Int {
        return 3
    }

}
