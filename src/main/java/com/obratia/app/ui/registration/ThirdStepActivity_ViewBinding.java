/*
 * Connects views in the third registration step's layout to ThirdStepActivity's fields, and sends
 * clicks on four views to the activity's handlers. The constructor finds each required view inside
 * a source view and assigns it. For each of the four clickable views, this binder keeps a
 * reference so that unbind can detach its debouncing listener. unbind clears the activity's fields
 * and those listeners, and it throws if called a second time.
 */
package com.obratia.app.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.obratia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThirdStepActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is nulled by unbind, which makes a repeated unbind throw.
   */
  private ThirdStepActivity target;

  private View continueButtonView;

  private View backButtonView;

  private View editPhotoLayoutView;

  /**
   * Holds the icon_back view, which has no activity field. This reference is the only way to
   * remove its listener later.
   */
  private View iconBackView;

  /**
   * Uses the window decor view, so the activity's content must already be in place before binding.
   */
  public ThirdStepActivity_ViewBinding(ThirdStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the quoted field or method if its
   * id is missing or its view has the wrong class.
   */
  public ThirdStepActivity_ViewBinding(final ThirdStepActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    // Continue clicks go to clickeButton, and the DebouncingOnClickListener drops repeat clicks
    // until the main thread re-enables it.
    View view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'clickeButton'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", Button.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // takePhoto is bound to visitor_image_layout, and capturePhotoBackground to
    // visitor_image_main_layout. The field names don't follow the ids.
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.visitor_image_layout, "field 'takePhoto'", RelativeLayout.class);
    // The view at visitor_image must be a CircleImageView in the layout, or binding fails.
    target.visitorImage = Utils.findRequiredViewAsType(source, R.id.visitor_image, "field 'visitorImage'", CircleImageView.class);
    target.mobileNumberText = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumberText'", TextView.class);
    target.captureLabel = Utils.findRequiredViewAsType(source, R.id.capture_photo, "field 'captureLabel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.photoProgress = Utils.findRequiredViewAsType(source, R.id.photo_progress, "field 'photoProgress'", ProgressBar.class);
    target.capturePhotoBackground = Utils.findRequiredViewAsType(source, R.id.visitor_image_main_layout, "field 'capturePhotoBackground'", RelativeLayout.class);
    target.welcomeTxt = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeTxt'", TextView.class);
    // editPhotoLayout is both a field and a click target, and its clicks call clickPhoto.
    view = Utils.findRequiredView(source, R.id.edit_photo_layout, "field 'editPhotoLayout' and method 'clickPhoto'");
    target.editPhotoLayout = Utils.castView(view, R.id.edit_photo_layout, "field 'editPhotoLayout'", RelativeLayout.class);
    editPhotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoto();
      }
    });
    target.capturePhotoLayout = Utils.findRequiredViewAsType(source, R.id.capture_photo_layout, "field 'capturePhotoLayout'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.pdfLay = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfLay'", RelativeLayout.class);
    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", Button.class);
    // Only findRequiredView is used because no field receives icon_back. Its click calls goBack,
    // separate from the back button's back.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'goBack'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdStepActivity target = this.target;
    // Throws on a second call. target is cleared next so this binder counts as unbound from that
    // point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.continueButton = null;
    target.backButton = null;
    target.takePhoto = null;
    target.visitorImage = null;
    target.mobileNumberText = null;
    target.captureLabel = null;
    target.progressBar = null;
    target.photoProgress = null;
    target.capturePhotoBackground = null;
    target.welcomeTxt = null;
    target.editPhotoLayout = null;
    target.capturePhotoLayout = null;
    target.txtTitle = null;
    target.pdfView = null;
    target.pdfLay = null;
    target.print = null;

    // Listeners are detached through this binder's own references, since the activity fields are
    // already null and icon_back never had one.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    editPhotoLayoutView.setOnClickListener(null);
    editPhotoLayoutView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
