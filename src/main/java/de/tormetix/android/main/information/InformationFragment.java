/*
 * Builds the information screen: a RecyclerView lists four fixed entries, with the app version
 * name shown below them. setupData must run before setupUrlMap, because the map is keyed by entry
 * titles. A tap looks up the entry's title in that map, reads a preference under the mapped value
 * and opens the result in WebViewActivity. Taps on the version row are counted, and the seventh
 * tap opens a password overlay.
 */
package de.tormetix.android.main.information;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.main.information.godmode.GodmodeActivity;
import de.tormetix.android.utils.GSAlertMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.DividerItemDecoration;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationFragment extends BaseFragment
{
	public static final String TAG = "InformationFragment";
	private LinearLayout appVersionContainer;
	private TextView appVersion;
	/**
	 * Counts version-row taps since the last reset. It goes back to 0 when the overlay opens.
	 */
	private int mVersionClickCount;
	private RecyclerView informationRecyclerView;
	private List<InformationEntry> data;
	private Map<String, String> mUrlMap;
	protected View rootView;

	@Override
	public View setupLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_information, container, false);
		setupData();
		setupUrlMap();
		setupViews();
		setupCurrentVersion();

		return rootView;
	}

	private void setupData()
	{
		// Order matters here, because changeActivity and setupUrlMap both address these entries by
		// index 0 to 3.
		data = new ArrayList<>();
		data.add(new InformationEntry(getResources().getString(R.string.about_this_app), R.drawable.ic_ueberdieseapp_info));
		data.add(new InformationEntry(getResources().getString(R.string.imprint), R.drawable.ic_impressum_info));
		data.add(new InformationEntry(getResources().getString(R.string.terms_of_service), R.drawable.ic_nutzungsbedingungen_info));
		data.add(new InformationEntry(getResources().getString(R.string.data_privacy), R.drawable.ic_datenschutz_info));
	}

	private void setupViews()
	{
		appVersion = (TextView) rootView.findViewById(R.id.appVersion);
		appVersionContainer = (LinearLayout) rootView.findViewById(R.id.appVersionContainer);
		informationRecyclerView = (RecyclerView) rootView.findViewById(R.id.information_recycler_view);
		informationRecyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(), 72));
		informationRecyclerView.setHasFixedSize(true);
		setupAppVersionClickListener();
		setLayoutManager();
		setAdapter();
	}

	private void setupAppVersionClickListener()
	{
		appVersionContainer.setOnClickListener(view -> {

			mVersionClickCount++;

			if("release".equals("develop"))
			{
				startActivity(new Intent(getContext(), GodmodeActivity.class));
				mVersionClickCount = 0;
			}
			else if(mVersionClickCount == 7)
			{
				// The seventh tap shows the password overlay and restarts the count, so the
				// fourteenth tap shows it again.
				GSAlertMaker.showPasswordOverlay(getContext());
				mVersionClickCount = 0;
			}
		});
	}

	private void setLayoutManager()
	{
		LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
		informationRecyclerView.setLayoutManager(layoutManager);
	}

	private void setAdapter()
	{
		InformationListAdapter informationListAdapter = new InformationListAdapter(data);
		informationRecyclerView.setAdapter(informationListAdapter);
		informationListAdapter.setClickListener(position -> changeActivity(position));
	}

	private void changeActivity(int position)
	{
		Intent intent = null;

		// Each position records its own view name and builds the web intent from the title of the
		// entry at that index.
		switch (position)
		{
			case 0:
				TrackerWrapper.trackView("Ueber diese App");
				intent = tryCreatingWebViewIntent(data.get(0).getTitle());
				break;
			case 1:
				TrackerWrapper.trackView("Impressum");
				intent = tryCreatingWebViewIntent(data.get(1).getTitle());
				break;
			case 2:
				TrackerWrapper.trackView("Nutzungsbedingungen");
				intent = tryCreatingWebViewIntent(data.get(2).getTitle());
				break;
			case 3:
				TrackerWrapper.trackView("Datenschutz");
				intent = tryCreatingWebViewIntent(data.get(3).getTitle());
				break;
		}

		startActivity(intent);
	}

	private void setupUrlMap()
	{
		// Pairs entry i's title with the i-th value of either the tablet array or the phone array.
		// The key array only sets how many pairs are made, so data and the chosen array need at
		// least that many entries.
		String[] preferenceKeys = getResources().getStringArray(R.array.information_preference_keys);
		String[] urls;
		if (Utils.isTablet(getActivity()))
		{
			urls = getResources().getStringArray(R.array.information_webview_urls_tablet);
		}
		else
		{
			urls = getResources().getStringArray(R.array.information_webview_urls_phone);
		}

		mUrlMap = new HashMap<>();
		for (int i = 0; i < preferenceKeys.length; i++)
		{
			mUrlMap.put(data.get(i).getTitle(), urls[i]);
		}
	}

	private void setupCurrentVersion()
	{
		appVersion.setText(getBuildVersion());
	}

	private String getBuildVersion()
	{
		String versionString;
		try
		{
			// Falls back to a fixed message when the package lookup fails, so the version field
			// always gets text.
			versionString = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			versionString = "VersionName not found :(";
		}
		return versionString;
	}

	private Intent tryCreatingWebViewIntent(String title)
	{
		// A title with no mapped value returns null and records no tracking action.
		String url = mUrlMap.get(title);
		if (url != null)
		{
			TrackerWrapper.trackAction(title);
			return WebViewActivity.createInstance(getActivity(), getWebUrl(url), title);
		}

		return null;
	}

	private String getWebUrl(String key)
	{
		// The mapped value is used as a preferences key, and the URL itself is read from the
		// stored preferences.
		return PreferencesHelper.readString(key, getActivity());
	}

	@Override
	protected boolean trackThisFragment()
	{
		// Automatic tracking is turned off; changeActivity tracks each view by hand instead.
		return false;
	}

	@Override
	protected String getFragmentTrackingName()
	{
		return TAG;
	}
}
