package com.lorretec.whoisconnected.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorretec.whoisconnected.ui.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private List<GuideFragment> fragments = new ArrayList<>();

    /**
     * All four pages are built up front with indices 0 to 3. Each is kept in the list and returned
     * for its position.
     */
    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);

        for (int i = 0; i < 4; i++) {
            fragments.add(GuideFragment.newInstance(i));
        }
    }

    /**
     * Must stay equal to the loop bound in the constructor, or getItem() will index past the list.
     */
    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
