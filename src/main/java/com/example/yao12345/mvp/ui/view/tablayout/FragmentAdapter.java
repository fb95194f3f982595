/*
 * Pager adapter backed by a fixed array of fragments, with one page per element in array order.
 */
package com.example.yao12345.mvp.ui.view.tablayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    /**
     * Kept as passed in; the count follows its length, and getItem throws for a position outside
     * it.
     */
    private final T[] fragments;

    public FragmentAdapter(FragmentManager fm, T[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
