/*
 * Backs a ViewPager with a fixed list of EmojiFragment pages supplied by the caller; the page
 * count and each page come straight from that list, so positions index it directly.
 */
package app.emoji.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.fragment.EmojiFragment;

public class TabPagerAdapter  extends FragmentStatePagerAdapter {
    public List<EmojiFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<EmojiFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
