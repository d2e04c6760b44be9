/*
 * Hosts a filter fragment of type T in a screen that opens with a circular reveal, and returns the
 * fragment's filter data of type U to the caller. The fragment drives the single bottom button
 * through the FilterListener callbacks. One callback makes it an apply button, which puts the data
 * under EXTRA_FILTER_DATA and finishes with RESULT_OK. The other makes it a reset button, which
 * asks the fragment to reset. The mode on show is saved and restored when the activity is
 * recreated. Subclasses supply only createFragment.
 */
package de.tormetix.android.search.filter;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.Button;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import java.io.Serializable;

public abstract class FilterBaseActivity<T extends FilterBaseFragment<U>,
                                         U extends Serializable>
        extends BaseActivity
        implements FilterBaseFragment.FilterListener {

    /**
     * These keys record which button mode was visible, so onRestoreInstanceState can show it
     * again.
     */
    private static final String STATE_SHOW_APPLY_FILTER_BUTTON = "STATE_SHOW_APPLY_FILTER_BUTTON";
    private static final String STATE_SHOW_RESET_FILTER_BUTTON = "STATE_SHOW_RESET_FILTER_BUTTON";
    @VisibleForTesting
    static final String EXTRA_FILTER_DATA = "EXTRA_FILTER_DATA";

    private Button mApplyFilterButton;
    private boolean showApplyFilterButton;
    private boolean showResetFilterButton;

    public abstract T createFragment();

    /**
     * Reads the filter data from a result intent; the caller casts the Serializable to its
     * concrete filter type.
     */
    public static Serializable getFilterDataFromResult(Intent returnIntent) {
        return returnIntent.getSerializableExtra(EXTRA_FILTER_DATA);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button cancels: it tracks the cancel, sets a slide-out transition and
        // finishes without setting a result.
        if (id == android.R.id.home) {
            TrackerWrapper.trackAction("Filter: Abbrechen: Was-Wo");
            overridePendingTransition(R.anim.slide_in_left_fragment, R.anim.slide_out_right_fragment);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View rootLayout = findViewById(android.R.id.content);

        // The reveal runs only on a fresh start; after recreation the content stays visible.
        if (savedInstanceState == null) {
            // Hidden until the first layout, because the reveal needs the measured width and
            // height.
            rootLayout.setVisibility(View.INVISIBLE);

            ViewTreeObserver viewTreeObserver = rootLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onGlobalLayout() {
                        circularRevealActivity(rootLayout);
                        // Removed after the first call so the reveal plays once instead of on
                        // every later layout pass.
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }

        // The layout must be set before the fragment is added to its container and before
        // setupViews looks up the button the callbacks use.
        setContentView(R.layout.activity_filter);
        setupToolbar();
        setToolbarTitle(getTitle());
        setupFragment();
        setupViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SHOW_APPLY_FILTER_BUTTON, showApplyFilterButton);
        outState.putBoolean(STATE_SHOW_RESET_FILTER_BUTTON, showResetFilterButton);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        showApplyFilterButton = savedInstanceState.getBoolean(STATE_SHOW_APPLY_FILTER_BUTTON);
        showResetFilterButton = savedInstanceState.getBoolean(STATE_SHOW_RESET_FILTER_BUTTON);

        if (showApplyFilterButton) {
            onShowApplyFilterButton();
        } else if (showResetFilterButton) {
            onShowResetFilterButton();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularRevealActivity(View rootLayout) {
        // The circle is centred 50 px in from the right edge and 50 px down from the top. It grows
        // from radius 0 to the full diagonal, so every corner is covered. For example, a 1080×1920
        // root gives a final radius of about 2203 px.
        Animator animator = ViewAnimationUtils.createCircularReveal(rootLayout, rootLayout.getWidth() - 50, 50, 0, (float) Math.hypot(rootLayout.getWidth(), rootLayout.getHeight()));
        animator.setDuration(400);
        rootLayout.setVisibility(View.VISIBLE);
        animator.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left_fragment, R.anim.fade_out);
    }

    private void setupFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager has already restored the fragment, so a new one is
        // created only when none is found, taking the launching intent's extras as arguments. The
        // listener is set in both cases because a restored fragment is a new instance that has
        // none.
        T fragment = getFilterFragment();
        if (fragment == null) {
            fragment = createFragment();
            fragment.setArguments(getIntent().getExtras());
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

        fragment.setListener(this);
    }

    private T getFilterFragment() {
        return (T) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void setupViews() {
        mApplyFilterButton = (Button) findViewById(R.id.apply_filter);
    }

    @Override
    public void onShowApplyFilterButton() {
        // The two flags are kept mutually exclusive so the saved state names exactly one mode.
        showApplyFilterButton = true;
        showResetFilterButton = false;
        mApplyFilterButton.setText(R.string.filter_toolbar_apply);
        mApplyFilterButton.setVisibility(View.VISIBLE);
        mApplyFilterButton.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            // The data is read when the button is clicked, so it reflects the fragment's latest
            // selection.
            returnIntent.putExtra(EXTRA_FILTER_DATA, (Serializable) getFilterFragment().getFilterData());
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        });
    }

    @Override
    public void onShowResetFilterButton() {
        showApplyFilterButton = false;
        showResetFilterButton = true;
        mApplyFilterButton.setText(R.string.reset_filter);
        mApplyFilterButton.setVisibility(View.VISIBLE);
        // Replaces the apply action; the button stays in reset mode until the fragment calls back.
        mApplyFilterButton.setOnClickListener(v -> getFilterFragment().resetFilter());
    }
}
