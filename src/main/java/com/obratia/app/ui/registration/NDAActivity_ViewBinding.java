/*
 * Binds the views of an NDA screen layout to fields of an NDAActivity and wires three of them to
 * its click methods, following ButterKnife's Unbinder contract. The constructor looks up each view
 * by id under a root view and stores it on the activity. A view that is missing or of the wrong
 * type makes the lookup throw, and the message names the field. The clear, register and back views
 * are kept here so unbind can detach their listeners later. unbind nulls every bound field and
 * listener, and a second call throws.
 */
package com.obratia.app.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.obratia.app.R;
import com.kyanogen.signatureview.SignatureView;

public class NDAActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, which is how unbind detects a repeated call.
   */
  private NDAActivity target;

  /**
   * These three views are held only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View clearView;
  private View registerView;
  private View backView;

  public NDAActivity_ViewBinding(NDAActivity target) {
    // The window's decor view serves as the root, so every id may sit anywhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public NDAActivity_ViewBinding(final NDAActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.dearUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'dearUserName'", TextView.class);
    target.agreementText = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreementText'", TextView.class);
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'signatureView'", SignatureView.class);
    // This one variable is reused for each view that needs both a field and a listener. Each such
    // view is found once, cast into its field, remembered for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.sign_clear, "field 'clear' and method 'setClear'");
    target.clear = Utils.castView(view, R.id.sign_clear, "field 'clear'", TextView.class);
    clearView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a burst of taps calls setClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClear();
      }
    });
    // The register and back buttons follow the same pattern, calling setRegisterButton and back.
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'setRegisterButton'");
    target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRegisterButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.signBelowText = Utils.findRequiredViewAsType(source, R.id.sign_box_text, "field 'signBelowText'", TextView.class);
    target.pleaseReadText = Utils.findRequiredViewAsType(source, R.id.read_sign_text, "field 'pleaseReadText'", TextView.class);
    target.ndaTitle = Utils.findRequiredViewAsType(source, R.id.nda_text, "field 'ndaTitle'", TextView.class);
    target.mobileNumberText = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumberText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.dearBackLayout = Utils.findRequiredViewAsType(source, R.id.nda_layout, "field 'dearBackLayout'", RelativeLayout.class);
    // divider is bound as a plain View with no cast, so a view of any type with this id fits.
    target.divider = Utils.findRequiredView(source, R.id.center_border_view, "field 'divider'");
    target.rgNDAChoice = Utils.findRequiredViewAsType(source, R.id.nda_choice_rg, "field 'rgNDAChoice'", RadioGroup.class);
    target.rbAgree = Utils.findRequiredViewAsType(source, R.id.agree_rb, "field 'rbAgree'", RadioButton.class);
    target.rbDisagree = Utils.findRequiredViewAsType(source, R.id.disagree_rb, "field 'rbDisagree'", RadioButton.class);
    target.signaturePadLayout = Utils.findRequiredViewAsType(source, R.id.signature_pad_layout, "field 'signaturePadLayout'", RelativeLayout.class);
    target.overlayLayout = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlayLayout'", RelativeLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.pdfLay = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfLay'", RelativeLayout.class);
    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", Button.class);
  }

  @Override
  public void unbind() {
    NDAActivity target = this.target;
    // target is copied to a local before the member is nulled, so the fields can still be cleared
    // through it below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.dearUserName = null;
    target.agreementText = null;
    target.signatureView = null;
    target.clear = null;
    target.registerButton = null;
    target.backButton = null;
    target.signBelowText = null;
    target.pleaseReadText = null;
    target.ndaTitle = null;
    target.mobileNumberText = null;
    target.progressBar = null;
    target.dearBackLayout = null;
    target.divider = null;
    target.rgNDAChoice = null;
    target.rbAgree = null;
    target.rbDisagree = null;
    target.signaturePadLayout = null;
    target.overlayLayout = null;
    target.pdfView = null;
    target.pdfLay = null;
    target.print = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable.
    clearView.setOnClickListener(null);
    clearView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
