/*
 * A filter checkbox row that shows a meta theme's name and an icon looked up by the theme's icon
 * name.
 */
package de.tormetix.android.search.filter.indernaehefilter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import de.tormetix.android.models.idn.IdnMetathema;
import de.tormetix.android.search.filter.cashpointfilter.SearchFilterCheckboxView;
import de.tormetix.android.utils.image.ImageHelper;

public class MetaThemeCheckboxView extends SearchFilterCheckboxView
{
	Context context;

	public MetaThemeCheckboxView(Context context)
	{
		super(context);
		this.context = context;
	}

	public void setMetaTheme(IdnMetathema idnMetathema)
	{
		mTextView.setText(String.format("%s", idnMetathema.getName()));

		String iconName = idnMetathema.getIcon();
		Drawable icon = null;
		// A missing or empty icon name falls back to a fixed placeholder icon; both branches then
		// load the drawable by name through ImageHelper.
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
