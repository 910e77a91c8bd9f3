/*
 * Connects the visitee home fragment's view fields to views in its inflated layout and clears them
 * again when unbinding. The constructor must run before the fragment reads these fields. After
 * unbind the fields are null, and the binding cannot be reused.
 */
package com.obratia.app.ui.fragment.visitehome.visiteehome;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.app.R;

public class VisiteeHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value means the bindings were already cleared.
   */
  private VisiteeHomeFragment target;

  public VisiteeHomeFragment_ViewBinding(VisiteeHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, and
    // the quoted field name identifies which field failed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    target.setDay = Utils.findRequiredViewAsType(source, R.id.day_txt, "field 'setDay'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VisiteeHomeFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views.
    target.recyclerView = null;
    target.progressBar = null;
    target.dateLayout = null;
    target.setDay = null;
    target.noData = null;
    target.swipeRefreshLayout = null;
  }
}
