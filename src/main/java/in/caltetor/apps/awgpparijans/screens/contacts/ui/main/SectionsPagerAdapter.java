/*
 * Builds the pages of a tabbed ViewPager from a fixed three-entry title array, so the page count
 * and the tab labels both come from that array.
 */
package in.caltetor.apps.awgpparijans.screens.contacts.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TAB_TITLES = new String[]{"Subzone List", "Commeties", "Volunteers"};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are numbered from zero, but each fragment gets position + 1, so the first tab asks
        // for section 1.
        return PlaceholderFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
