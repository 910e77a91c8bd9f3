/*
 * Connects FeedBackActivity's annotated fields to views in its layout by id and wires the continue
 * button to saveFeedback. The constructor fills every field, and each lookup fails if its required
 * view is absent or of the wrong type. unbind clears those fields and the click listener, and may
 * run only once.
 */
package com.obratia.app.ui.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.app.R;
import com.obratia.app.utils.SmileRating;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View continueButtonView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rating_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The button view is looked up once and kept, because unbind needs it to remove the listener
    // after the field is cleared.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'saveFeedback'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has processed
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveFeedback();
      }
    });
    target.smileRating = Utils.findRequiredViewAsType(source, R.id.ratingView, "field 'smileRating'", SmileRating.class);
    target.userComment = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'userComment'", EditText.class);
    target.feedbackHeaderName = Utils.findRequiredViewAsType(source, R.id.feedback_name, "field 'feedbackHeaderName'", TextView.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.feedback_text_title, "field 'feedbackText'", TextView.class);
    target.overlayLayout = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlayLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call finds target null and throws, so each binding unbinds at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are nulled.
    this.target = null;

    target.toolbar = null;
    target.topLogo = null;
    target.toolBarLogo = null;
    target.recyclerView = null;
    target.continueButton = null;
    target.smileRating = null;
    target.userComment = null;
    target.feedbackHeaderName = null;
    target.feedbackText = null;
    target.overlayLayout = null;
    target.progressBar = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
