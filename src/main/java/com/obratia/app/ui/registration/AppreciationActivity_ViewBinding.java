/*
 * Finds the toolbar, both logo image views and the message text view for AppreciationActivity and
 * stores them in its fields; unbind nulls them again. By default the lookups run against the decor
 * view, so the content view must be set first.
 */
package com.obratia.app.ui.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.app.R;

public class AppreciationActivity_ViewBinding implements Unbinder {
  private AppreciationActivity target;

  public AppreciationActivity_ViewBinding(AppreciationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppreciationActivity_ViewBinding(AppreciationActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException quoting the field
    // description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.showMessage = Utils.findRequiredViewAsType(source, R.id.success_text, "field 'showMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    AppreciationActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.showMessage = null;
  }
}
