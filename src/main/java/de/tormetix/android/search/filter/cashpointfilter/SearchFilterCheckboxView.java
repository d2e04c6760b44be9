/*
 * A reusable filter row that inflates a layout holding an icon, a checkbox, a name and a detail
 * text, and makes a tap anywhere on the row toggle the checkbox. Subclasses fill mTextView and
 * mIcon. setActive switches between a normal row and a disabled, half-transparent one with its
 * detail text shown.
 */
package de.tormetix.android.search.filter.cashpointfilter;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.utils.Utils;

public class SearchFilterCheckboxView extends LinearLayout implements View.OnClickListener
{
	private final static int PADDING_TOP_BOTTOM = 4;
	private CheckBox mCheckBox;
	protected TextView mTextView;

	protected ImageView mIcon;
	private TextView mDetail;

	public SearchFilterCheckboxView(Context context)
	{
		super(context);
		init();
	}

	public SearchFilterCheckboxView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public SearchFilterCheckboxView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * The four-argument LinearLayout constructor exists only from API 21, which the annotation
	 * marks.
	 */
	@TargetApi(21)
	public SearchFilterCheckboxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init()
	{
		// Adds 4 dp of top and bottom padding, converted to pixels for the device density.
		setPadding(0, (int)Utils.convertDpToPixel(PADDING_TOP_BOTTOM, getContext()), 0, (int)Utils.convertDpToPixel(PADDING_TOP_BOTTOM, getContext()));

		// Inflating with this view as parent attaches the layout's views as children, so the
		// findViewById calls below must run after it.
		LayoutInflater.from(getContext()).inflate(R.layout.view_search_filter_checkbox, this);

		setOnClickListener(this);

		mIcon = (ImageView)findViewById(R.id.filter_option_icon);
		mCheckBox = (CheckBox)findViewById(R.id.filter_option_checkbox);
		mTextView = (TextView)findViewById(R.id.filter_option_name);
		mDetail = (TextView)findViewById(R.id.filter_option_detail);
	}

	private void setTransparent(boolean transparent)
	{
		float alpha = transparent ? 0.5F : 1F;
		mIcon.setAlpha(alpha);
		mTextView.setAlpha(alpha);
		mDetail.setAlpha(alpha);
	}

	public void setActive(boolean active)
	{
		if (active)
		{
			mDetail.setVisibility(GONE);
			mCheckBox.setEnabled(true);
			setEnabled(true);
			setTransparent(false);
		}
		else
		{
			mDetail.setVisibility(VISIBLE);
			mCheckBox.setEnabled(false);
			// A disabled row no longer delivers clicks to onClick, and the disabled checkbox
			// ignores taps, so touch cannot toggle it; setChecked still works.
			setEnabled(false);
			setTransparent(true);
		}
	}

	public boolean isChecked()
	{
		return mCheckBox.isChecked();
	}

	public void setChecked(boolean checked)
	{
		mCheckBox.setChecked(checked);
	}

	/**
	 * The listener sits on the inner checkbox, so it fires on row taps, direct taps and setChecked
	 * calls alike, whenever the state actually changes.
	 */
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener)
	{
		mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	@Override
	public void onClick(View view)
	{
		// Toggles through setChecked so the checkbox's change listener fires just as it does for a
		// direct tap.
		mCheckBox.setChecked(!mCheckBox.isChecked());
	}
}
