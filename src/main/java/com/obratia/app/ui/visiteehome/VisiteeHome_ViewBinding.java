/*
 * Implements Butter Knife's Unbinder for VisiteeHome. The constructor looks up each bound view in
 * the given root and throws if one is missing or has the wrong type. It wires the date row to
 * showDate and the back icon to back through debouncing click listeners. unbind nulls every bound
 * field, detaches both listeners and clears the target, so it works only once.
 */
package com.obratia.app.ui.visiteehome;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.tabs.TabLayout;
import com.obratia.app.R;

public class VisiteeHome_ViewBinding implements Unbinder {
  private VisiteeHome target;

  /**
   * Kept so unbind can remove the date row's click listener.
   */
  private View view7f0a00e8;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  private View view7f0a0074;

  public VisiteeHome_ViewBinding(VisiteeHome target) {
    // The one-argument form uses the window's decor view as the root, so the activity's layout
    // must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public VisiteeHome_ViewBinding(final VisiteeHome target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_tab, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    // The date row is looked up as a plain View first, because the same view receives both the
    // field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.date_layout, "field 'date_layout' and method 'showDate'");
    target.date_layout = Utils.castView(view, R.id.date_layout, "field 'date_layout'", RelativeLayout.class);
    view7f0a00e8 = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap on the row
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a0074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    target.setDay = Utils.findRequiredViewAsType(source, R.id.day_txt, "field 'setDay'", TextView.class);
  }

  @Override
  public void unbind() {
    VisiteeHome target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerSlidingTabStrip = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.topLogo = null;
    target.toolBarLogo = null;
    target.date_layout = null;
    target.back = null;
    target.setDay = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    view7f0a00e8.setOnClickListener(null);
    view7f0a00e8 = null;
    view7f0a0074.setOnClickListener(null);
    view7f0a0074 = null;
  }
}
