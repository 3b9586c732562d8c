package app.compass;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Pager adapter backed by two parallel lists: fragments at index i pair with titles at index i.
 * Callers fill both lists; the page count comes only from fragments.
 */
public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list must be at least as long as the fragments list, or a page past its end
        // throws.
        return (CharSequence) titles.get(position);
    }
}
