/*
 * Shows one mocked contact as a label and a phone number with an edit icon. Its three view fields
 * are bound by the subclass after inflation, so updateView works only on an inflated instance.
 */
package de.evlavo.cdand.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public class MockedContactCell extends RelativeLayout {
    protected TextView mTvLabel;

    protected TextView mTvPhone;

    protected AppCompatImageView mIconEdit;

    public MockedContactCell(Context context) {
        super(context);
    }

    public MockedContactCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MockedContactCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateView(String label, String phone, OnClickListener onEditIconClicked) {
        mTvLabel.setText(label);
        mTvPhone.setText(phone);
        // Passing null removes any earlier click handler from the icon.
        mIconEdit.setOnClickListener(onEditIconClicked);
    }
}
