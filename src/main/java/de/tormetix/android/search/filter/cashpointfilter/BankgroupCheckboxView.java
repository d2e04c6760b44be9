/*
 * Checkbox row bound to one bank group: it shows the group's name and lets the fragment read back
 * which group a checked row stands for.
 */
package de.tormetix.android.search.filter.cashpointfilter;

import android.content.Context;
import android.util.AttributeSet;

import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;

public class BankgroupCheckboxView extends SearchFilterCheckboxView
{
	private Filter_bankengruppen mBankGroup;

	public BankgroupCheckboxView(Context context)
	{
		super(context);
	}

	public BankgroupCheckboxView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public BankgroupCheckboxView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public BankgroupCheckboxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public Filter_bankengruppen getBankGroup()
	{
		return mBankGroup;
	}

	/**
	 * Must be called before getBankGroup is used, since that returns null until then; the base
	 * row's icon is hidden for bank groups.
	 */
	public void setBankGroup(Filter_bankengruppen bankGroup)
	{
		this.mBankGroup = bankGroup;
		mTextView.setText(mBankGroup.getName());
		mIcon.setVisibility(GONE);
	}
}
