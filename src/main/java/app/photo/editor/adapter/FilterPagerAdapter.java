/*
 * Feeds a ViewPager from two parallel lists, fragments and titles, which the caller fills before
 * use. instantiateItem adds the page's fragment into the pager container and returns the fragment
 * itself as the page key. destroyItem removes it the same way, and isViewFromObject matches a page
 * to the view its fragment created.
 */
package app.photo.editor.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages that are fragments: each page's fragment is added to the pager (by its id) when the page
 * is shown and removed when it goes.
 */
public class FilterPagerAdapter extends PagerAdapter {
    public FragmentManager fragmentManager;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public FilterPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, since getCount is taken from
        // fragments alone.
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        // commitNow runs the transaction at once; with a later commit the fragment's getView()
        // would still be null when the pager matches views.
        fragmentManager.beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.beginTransaction().remove((Fragment) object).commitNow();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compared by identity, so a page matches only the exact view its fragment created.
        return ((Fragment) object).getView() == view;
    }
}
