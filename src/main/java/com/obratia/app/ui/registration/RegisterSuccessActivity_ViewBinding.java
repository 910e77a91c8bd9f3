/*
 * Connects RegisterSuccessActivity's annotated fields to views in its layout and sends done_button
 * taps to clickDOne, in Butterknife's binder form. The one-argument constructor uses the window's
 * decor view as the lookup root. unbind clears the same fields and removes the listener, and it
 * may run only once.
 */
package com.obratia.app.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.app.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  /**
   * Kept separately so unbind can detach the listener after target.done has been set to null.
   */
  private View doneView;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success_text, "field 'success'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "field 'done' and method 'clickDOne'");
    target.done = Utils.castView(view, R.id.done_button, "field 'done'", Button.class);
    doneView = view;
    // DebouncingOnClickListener merges rapid repeated taps into a single clickDOne call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDOne();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.success = null;
    target.done = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
