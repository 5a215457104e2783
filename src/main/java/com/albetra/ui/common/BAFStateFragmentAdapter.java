/*
 * Pages a list of fragments through FragmentStatePagerAdapter, which may destroy off-screen
 * fragments and keep only their saved state. A null list counts as zero pages. Titles come from
 * the optional title list, falling back to the base default.
 */
package com.albetra.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class BAFStateFragmentAdapter extends FragmentStatePagerAdapter{

    private List<Fragment> mFragList;
    private List<String> mTitleList;


    public BAFStateFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragList = list;
    }

    public BAFStateFragmentAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        this.mFragList = list;
        this.mTitleList = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragList.get(position);
    }

    @Override
    public int getCount() {
        return mFragList == null ? 0 : mFragList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With a title list set, it must hold an entry for every page position or get throws.
        return mTitleList != null ? mTitleList.get(position) : super.getPageTitle(position);
    }
}
