/*
 * A filter checkbox row that shows a trade rubric's name and an icon chosen from the rubric's ID.
 */
package de.tormetix.android.search.filter.indernaehefilter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import de.tormetix.android.search.filter.cashpointfilter.SearchFilterCheckboxView;
import de.tormetix.android.searches.searchresults.idn.IdnRubrik;
import de.tormetix.android.utils.image.ImageHelper;

public class TradeRubricCheckboxView extends SearchFilterCheckboxView
{
	Context context;

	public TradeRubricCheckboxView(Context context)
	{
		super(context);
		this.context = context;
	}

	public void setTradeRubric(IdnRubrik idnRubrik)
	{
		mTextView.setText(String.format("%s", idnRubrik.getName()));

		// The icon name is looked up from the rubric ID; when none is found, the same placeholder
		// icon as for meta themes is used.
		String iconName = ImageHelper.findIconNameByTradeRubrikID(idnRubrik.getId(), context);
		Drawable icon = null;
		if (TextUtils.isEmpty(iconName))
		{
			iconName = "icon_ui_erase_input";
			icon = ImageHelper.getDrawableByIconName(iconName, context);
		}
		else
		{
			icon = ImageHelper.getDrawableByIconName(iconName, context);
		}
		this.mIcon.setImageDrawable(icon);
	}
}
