package app.compass;

import java.util.ArrayList;

public final class TabPagerAdapter extends androidx.fragment.app.r {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public TabPagerAdapter(androidx.fragment.app.k_2 fm) {
        super(fm);
    }

    /**
     * The page count equals the size of the fragment list. Titles are kept in a parallel list.
     */
    @Override
    public final int c() {
        return this.fragments.size();
    }
}
