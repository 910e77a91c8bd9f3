package com.obratia.app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base class for creating fragment for common functionality
 */

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        /* Create view and initialised ButterKnife */
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding uses the inflated view because the fragment has no view of its own until
        // onCreateView returns.
        unbinder = ButterKnife.bind(this, view);
        // setUp receives the view, since getView() still returns null at this point.
        setUp(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding releases the bound view references when the fragment's view is destroyed.
            unbinder.unbind();
        }
    }

    /**
     * Override for setting layout resource file
     */
    public abstract int getLayoutId();

    /**
     * Override for set up the screen
     */
    public abstract void setUp(View view);
}
