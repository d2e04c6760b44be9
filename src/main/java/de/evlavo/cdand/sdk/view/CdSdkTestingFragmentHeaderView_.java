/*
 * Concrete testing header that wires in its helpers and views. Each constructor calls init_, which
 * puts this view's own notifier in place, registers the view with it, fetches the four helpers
 * through getInstance_, then restores the earlier notifier. onFinishInflate inflates the header
 * layout into this view once and fires the notifier. That calls onViewChanged, which binds the
 * fields, attaches a click handler to each button present and finally calls onAfterViews. The
 * build factories construct an instance and call onFinishInflate themselves, so a header created
 * in code comes out fully set up.
 */
package de.evlavo.cdand.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.CoreFeatureHelper_;
import de.evlavo.cdand.sdk.controller.OverlayManager_;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.utils.PermissionUtils_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CdSdkTestingFragmentHeaderView_ extends CdSdkTestingFragmentHeaderView implements HasViews, OnViewChangedListener {
    /**
     * Makes sure the layout is inflated once per instance, however often onFinishInflate is
     * called.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CdSdkTestingFragmentHeaderView_(Context context) {
        super(context);
        init_();
    }

    public CdSdkTestingFragmentHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CdSdkTestingFragmentHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static CdSdkTestingFragmentHeaderView build(Context context) {
        CdSdkTestingFragmentHeaderView_ instance = new CdSdkTestingFragmentHeaderView_(context);
        // Without this call a header made in code would never inflate its layout or bind its
        // fields.
        instance.onFinishInflate();
        return instance;
    }

    public static CdSdkTestingFragmentHeaderView build(Context context, AttributeSet attrs) {
        CdSdkTestingFragmentHeaderView_ instance = new CdSdkTestingFragmentHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CdSdkTestingFragmentHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        CdSdkTestingFragmentHeaderView_ instance = new CdSdkTestingFragmentHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's notifier is swapped
        // in first and the earlier one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The helpers are fetched before any view exists, so they are ready when onAfterViews and
        // the click handlers run.
        mOverlayManager = OverlayManager_.getInstance_(getContext());
        mPrefManager = PreferencesManager_.getInstance_(getContext());
        mFeatureHelper = CoreFeatureHelper_.getInstance_(getContext());
        mPermissionUtils = PermissionUtils_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's target type must match the view with that id or
        // the assignment throws ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This view is the root, so the layout's children become its own children.
            inflate(getContext(), R.layout.cd_sdk_testing_fragment_header_view, this);
            // Calls back into onViewChanged, because this view is the registered listener.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null if the layout lacks the id. These four fields are later used without
        // null checks, while the buttons below are checked first.
        mTvVersionName = hasViews.internalFindViewById(R.id.version_name);
        mPhoneNumberTxt = hasViews.internalFindViewById(R.id.et_phonenumber);
        mTvMissingPermissions = hasViews.internalFindViewById(R.id.tv_missing_permissions);
        mLayMissingPermissions = hasViews.internalFindViewById(R.id.lay_missing_permissions);
        View view_grant_permissions = hasViews.internalFindViewById(R.id.btn_grant_permissions);
        View view_btn_clear = hasViews.internalFindViewById(R.id.btn_clear);
        View view_btn_show_precall = hasViews.internalFindViewById(R.id.btn_show_precall);
        View view_btn_show_postcall = hasViews.internalFindViewById(R.id.btn_show_postcall);
        View view_btn_call = hasViews.internalFindViewById(R.id.btn_call);
        View view_ic_info = hasViews.internalFindViewById(R.id.ic_info);
        {
            View view = view_grant_permissions;
            // A button missing from the layout is skipped rather than causing a failure.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CdSdkTestingFragmentHeaderView_.this.onGrantPermissionsClicked();
                    }
                });
            }
        }
        {
            View view = view_btn_clear;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CdSdkTestingFragmentHeaderView_.this.onClearBtnClicked();
                    }
                });
            }
        }
        {
            View view = view_btn_show_precall;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CdSdkTestingFragmentHeaderView_.this.openPreCallBtn();
                    }
                });
            }
        }
        {
            View view = view_btn_show_postcall;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CdSdkTestingFragmentHeaderView_.this.openPostCallBtn();
                    }
                });
            }
        }
        {
            View view = view_btn_call;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CdSdkTestingFragmentHeaderView_.this.onCallBtnClicked();
                    }
                });
            }
        }
        {
            View view = view_ic_info;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CdSdkTestingFragmentHeaderView_.this.onInfoClicked();
                    }
                });
            }
        }
        // Must come last because onAfterViews writes to mTvVersionName and mPhoneNumberTxt, which
        // are bound only above.
        onAfterViews();
    }
}
