/*
 * Supplies the visit-list pages to a ViewPager, along with their tab titles. Each page is a new
 * VisiteeHomeFragment built from its position and the date given at construction. Titles start as
 * the first three list entries. refreshData appends a count in parentheses to one of them, and
 * callers then reread myarray to relabel tabs.
 */
package com.obratia.app.ui.visiteehome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obratia.app.ui.fragment.visitehome.visiteehome.VisiteeHomeFragment;

import java.util.List;

import org.json.JSONObject;

public class VisitePageAdapter extends FragmentPagerAdapter {

    private String tabTitles[] = new String[] {"Open Visits","Checked-in Visits","Closed Visits"};
    /**
     * Live tab titles, read directly by VisiteeHome.updateNames; its length is list.size(), which
     * is also what getCount reports.
     */
    public String[] myarray;
    String currentDate;
    List<String> list;
    private JSONObject object;

    public VisitePageAdapter(FragmentManager fm,List<String> list,String currentDate) {
        super(fm);
        this.list=list;
        this.currentDate = currentDate;
        // The list must hold at least three entries, or list.get throws IndexOutOfBoundsException.
        myarray =new String[list.size()];
        myarray[0] = list.get(0);
        myarray[1] = list.get(1);
        myarray[2] = list.get(2);

    }

    @Override
    public Fragment getItem(int position) {
        // Uses the date passed to the constructor; later date changes reach pages through callApi
        // in VisiteeHome, not through this method.
        return new VisiteeHomeFragment(position, currentDate);
    }

    @Override
    public int getCount() {
        return myarray.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return myarray[position];
    }

    /**
     * Rebuilds the title from the base list entry, not from the current title, so repeated calls
     * don't stack counts. With VisiteeHome's list, pos 1 and txt 4 gives "Check-In (4)". Positions
     * other than 0 to 2 change nothing.
     */
    public void refreshData(int pos,int txt){
        if(pos == 0) {
            if (txt > 0) {
                myarray[0] = list.get(0) + " (" + txt + ")";

            } else  {
                myarray[0] =list.get(0) + " (" + txt + ")";

            }
        }
        else if(pos == 1) {
            if (txt > 0) {
                myarray[1] = list.get(1) + " (" + txt + ")";

            } else  {
                myarray[1] =list.get(1) + " (" + txt + ")";

            }
        }

        else if(pos == 2) {
            if (txt > 0) {
                myarray[2] = list.get(2) + " (" + txt + ")";

            } else  {
                myarray[2] =list.get(2) + " (" + txt + ")";

            }
        }

    }
}
