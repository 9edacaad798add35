// Stand-in for the view-pager library's page adapter: makes a page (instantiateItem returns the page's
// key object, the adapter itself adds the page's view to the container), removes it again
// (destroyItem), tells which view belongs to a key (isViewFromObject), and tells its pager to show the
// pages again on notifyDataSetChanged.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    // The pager showing this adapter, told of data changes.
    public ViewPager viewPager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem was not overridden");
    }

    // Called before and after the pager makes or removes pages.
    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        // Only this one pager is told; the library also notifies every registered DataSetObserver.
        if (viewPager != null) {
            viewPager.dataSetChanged();
        }
    }
}
