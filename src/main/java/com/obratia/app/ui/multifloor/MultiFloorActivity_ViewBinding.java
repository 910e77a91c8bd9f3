/*
 * Wires a MultiFloorActivity to its layout. The constructor finds each required view by resource
 * id, checks its type and stores it in the matching activity field. For five of those views it
 * also attaches a click listener that calls an activity method. Those five views are also kept in
 * this binder's own fields, because unbind needs them later to detach the listeners. Binding must
 * happen once the layout is in place, and unbind is allowed only once.
 */
package com.obratia.app.ui.multifloor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep this object and call unbind when
 * its views should be released.
 */
public class MultiFloorActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views. unbind sets it to null, and that null is also what
     * rejects a second unbind.
     */
    private MultiFloorActivity target;

    /**
     * These five fields hold the clickable views so unbind can clear their listeners. The activity
     * never reads them.
     */
    private View viewDetailView;
    private View addHostView;
    private View floorAllowView;
    private View dontAllowView;
    private View allowView;

    /**
     * Searches the window's decor view, so the activity must already have set its content view.
     * Otherwise the first lookup, for R.id.toolbar, fails and throws.
     */
    public MultiFloorActivity_ViewBinding(MultiFloorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view under source can be searched. A required lookup throws IllegalStateException if the
     * id is absent or the view is of the wrong class, and the quoted string names the field and
     * method in that message.
     */
    public MultiFloorActivity_ViewBinding(final MultiFloorActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
        target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
        // A clickable view is first found as a plain View and then cast for the field. The uncast
        // reference is saved, so the same instance that gets the listener is the one unbind
        // clears.
        view = Utils.findRequiredView(source, R.id.view_detail_text, "field 'viewDetail' and method 'clickDetail'");
        target.viewDetail = Utils.castView(view, R.id.view_detail_text, "field 'viewDetail'", TextView.class);
        viewDetailView = view;
        // The debouncing listener drops a click that arrives too soon after one it already
        // handled, so a double tap calls clickDetail once. target is captured here, which is why
        // unbind has to remove the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_visitee_button, "field 'addHostButton' and method 'addHostDetail'");
        target.addHostButton = Utils.castView(view, R.id.add_visitee_button, "field 'addHostButton'", Button.class);
        addHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addHostDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.floor_level_allow_button, "field 'floorAllowButton' and method 'setFloorLevelAllowed'");
        target.floorAllowButton = Utils.castView(view, R.id.floor_level_allow_button, "field 'floorAllowButton'", Button.class);
        floorAllowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setFloorLevelAllowed();
            }
        });
        // A missing id from here on throws with the earlier fields already set on the activity,
        // because nothing is rolled back.
        target.noHostLayout = Utils.findRequiredViewAsType(source, R.id.floor_level_without_host_layout, "field 'noHostLayout'", LinearLayout.class);
        target.welComeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welComeText'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userMobileNumber = Utils.findRequiredViewAsType(source, R.id.user_mobile_number, "field 'userMobileNumber'", TextView.class);
        target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", TextView.class);
        target.hostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'hostName'", TextView.class);
        target.floorLevelText = Utils.findRequiredViewAsType(source, R.id.floor_level_text, "field 'floorLevelText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dont_allow_button, "field 'dontAllow' and method 'setDontAllow'");
        target.dontAllow = Utils.castView(view, R.id.dont_allow_button, "field 'dontAllow'", Button.class);
        dontAllowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDontAllow();
            }
        });
        view = Utils.findRequiredView(source, R.id.allow_button, "field 'allow' and method 'setAllow'");
        target.allow = Utils.castView(view, R.id.allow_button, "field 'allow'", Button.class);
        allowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setAllow();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.visitorImage = Utils.findRequiredViewAsType(source, R.id.visitor_image, "field 'visitorImage'", CircleImageView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MultiFloorActivity target = this.target;
        // A second call finds target already null and throws, so it never touches views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field, so the binder counts as spent from this point on.
        this.target = null;

        // Each field the constructor assigned is reset here. A field added to the constructor
        // needs its own line here, or the activity keeps a view reference after unbind.
        target.toolbar = null;
        target.toolBarLogo = null;
        target.topLogo = null;
        target.viewDetail = null;
        target.addHostButton = null;
        target.floorAllowButton = null;
        target.noHostLayout = null;
        target.welComeText = null;
        target.userName = null;
        target.userMobileNumber = null;
        target.userEmail = null;
        target.hostName = null;
        target.floorLevelText = null;
        target.dontAllow = null;
        target.allow = null;
        target.progressBar = null;
        target.visitorImage = null;
        target.bottomLayout = null;

        // Listeners are removed last. Clearing a listener drops that view's captured reference to
        // the activity, and nulling the saved view drops this binder's own reference.
        viewDetailView.setOnClickListener(null);
        viewDetailView = null;
        addHostView.setOnClickListener(null);
        addHostView = null;
        floorAllowView.setOnClickListener(null);
        floorAllowView = null;
        dontAllowView.setOnClickListener(null);
        dontAllowView = null;
        allowView.setOnClickListener(null);
        allowView = null;
    }
}
