/*
 * A bare screen that shows the lander layout, does no setup of its own, and is forced to portrait
 * on devices measured below 6.0.
 */
package com.obratia.app.ui.dummy;

import android.content.pm.ActivityInfo;

import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;

public class DummyActivity extends BaseActivity {

    @Override
    public void screenSize() {
        double size = CommonUtils.deviceSize(this);
        // A size of exactly 6.0 or more keeps the default orientation.
        if (size >= 6.0) {

        } else {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lander;
    }

    @Override
    public void setUp() {}
}
