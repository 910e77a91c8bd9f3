/*
 * Binds LanderActivity's views by id into its fields and wires three clickable areas to its back,
 * dashboard and create-visit methods. The constructor does all of it at once. unbind undoes it
 * once, nulling the fields and detaching the listeners from the views held here.
 */
package com.obratia.app.ui.lander;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.app.R;

public class LanderActivity_ViewBinding implements Unbinder {
  private LanderActivity target;

  /**
   * These views are held only so unbind can take their listeners off again; none of them fills an
   * activity field.
   */
  private View iconBackView;

  private View dashboardLayoutView;

  private View createVisitLayoutView;

  public LanderActivity_ViewBinding(LanderActivity target) {
    // Searches the whole window's decor view, so the layout must be set before binding or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LanderActivity_ViewBinding(final LanderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.dashboardText = Utils.findRequiredViewAsType(source, R.id.dashboard_text, "field 'dashboardText'", TextView.class);
    target.createVisitText = Utils.findRequiredViewAsType(source, R.id.createvisit_text, "field 'createVisitText'", TextView.class);
    target.welcomeTxt = Utils.findRequiredViewAsType(source, R.id.welcome_txt, "field 'welcomeTxt'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.dashboard_text_count = Utils.findRequiredViewAsType(source, R.id.dashboard_text_count, "field 'dashboard_text_count'", TextView.class);
    target.txtSuccessMessage = Utils.findRequiredViewAsType(source, R.id.txtSuccessMessage, "field 'txtSuccessMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'goBack'");
    iconBackView = view;
    // Debounced, so repeat taps in one burst call goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_layout, "method 'dashboardView'");
    dashboardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dashboardView();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_visit_layout, "method 'createVisit'");
    createVisitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createVisit();
      }
    });
  }

  @Override
  public void unbind() {
    LanderActivity target = this.target;
    // A second unbind throws here, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the released views are no longer reachable through the activity.
    target.toolbar = null;
    target.topLogo = null;
    target.toolBarLogo = null;
    target.dashboardText = null;
    target.createVisitText = null;
    target.welcomeTxt = null;
    target.txtTitle = null;
    target.dashboard_text_count = null;
    target.txtSuccessMessage = null;

    // Clearing the listeners drops the anonymous handlers, which hold the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    dashboardLayoutView.setOnClickListener(null);
    dashboardLayoutView = null;
    createVisitLayoutView.setOnClickListener(null);
    createVisitLayoutView = null;
  }
}
