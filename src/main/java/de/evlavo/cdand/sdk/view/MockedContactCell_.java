/*
 * Concrete mocked-contact cell that inflates its layout and binds its three fields. Each
 * constructor calls init_, which registers the cell with its own notifier while that notifier is
 * current and then restores the earlier one. onFinishInflate inflates the cell layout into the
 * cell once and fires the notifier. The notifier then calls onViewChanged, which looks up the
 * label, the phone and the edit icon. The build factories create an instance and finish it in one
 * step.
 */
package de.evlavo.cdand.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MockedContactCell_ extends MockedContactCell implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MockedContactCell_(Context context) {
        super(context);
        init_();
    }

    public MockedContactCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MockedContactCell_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static MockedContactCell build(Context context) {
        MockedContactCell_ instance = new MockedContactCell_(context);
        // This call is what inflates a cell made in code; without it updateView would meet null
        // fields.
        instance.onFinishInflate();
        return instance;
    }

    public static MockedContactCell build(Context context, AttributeSet attrs) {
        MockedContactCell_ instance = new MockedContactCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MockedContactCell build(Context context, AttributeSet attrs, int defStyleAttr) {
        MockedContactCell_ instance = new MockedContactCell_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registering here while this cell's notifier is current is what routes the later
        // notifyViewChanged to onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The guard stops repeated calls from adding the layout's children a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cd_sdk_mocked_contact_cell, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups give null for an id missing from the layout, and updateView uses these fields
        // unchecked.
        mTvLabel = hasViews.internalFindViewById(R.id.tv_label);
        mTvPhone = hasViews.internalFindViewById(R.id.tv_phone);
        mIconEdit = hasViews.internalFindViewById(R.id.ic_edit);
    }
}
