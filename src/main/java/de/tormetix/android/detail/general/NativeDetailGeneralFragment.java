/*
 * Shows the general detail section of a subscriber from fragment arguments built by
 * DetailGeneralBundleHelper, reading each value by that class's static keys. setupLayout inflates
 * the layout and stores the root view, then initLayout fills cash draw, accessibility, the contact
 * list, the payment list and the description in turn. Each optional container is hidden when its
 * argument is missing or empty. Every init method needs getArguments() to be non-null and rootView
 * to be set, so they run only after inflation.
 */
package de.tormetix.android.detail.general;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.detail.general.contact.ContactData;
import de.tormetix.android.detail.general.contact.ContactDataAdapter;
import de.tormetix.android.detail.general.payment.Payment;
import de.tormetix.android.detail.general.payment.PaymentAdapter;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.utils.helpers.DividerItemDecoration;

import java.util.ArrayList;

public class NativeDetailGeneralFragment extends BaseFragment {

	public static final String TAG = "NativeDetailGeneralFragment";

	private MapMarker mapMarker;
	private View rootView;

	@Override
	public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rootView is stored before initLayout because every init method looks up its views
		// through it.
		rootView = inflater.inflate(R.layout.fragment_native_detail_general, container, false);
		initLayout();
		return rootView;
	}

	private void initLayout() {
		initCashDraw();
		initAccessibility();
		initContactList();
		initPaymentList();
		initDescription();
	}

	private void initAccessibility() {
		// A missing key yields null, which TextUtils.isEmpty treats as empty, so the section is
		// hidden.
		String accessibilityStatus = getArguments().getString(DetailGeneralBundleHelper.DETAIL_ACCESSIBILITY);
		if (TextUtils.isEmpty(accessibilityStatus)) {
			hideAccessibilityContainer();
			return;
		}
		TextView title = rootView.findViewById(R.id.native_detail_accessibility_title);
		ImageView icon = rootView.findViewById(R.id.native_detail_accessibility_icon);
		// mutate() gives this drawable its own state, so tinting it does not change other
		// drawables loaded from the same resource.
		Drawable baseWheelchair = ContextCompat.getDrawable(getContext(), R.drawable.ic_list_wheelmap).mutate();

		// Any other status string leaves the layout's title text and sets the icon untinted.
		switch (accessibilityStatus) {
			case "JA":
				title.setText(getString(R.string.native_detail_full_accessibility));
				DrawableCompat.setTint(baseWheelchair, ContextCompat.getColor(getContext(), R.color.wheelchair_full));
				break;
			case "NEIN":
				title.setText(getString(R.string.native_detail_no_accessibility));
				DrawableCompat.setTint(baseWheelchair, ContextCompat.getColor(getContext(), R.color.wheelchair_none));
				break;
			case "TEILWEISE":
				title.setText(getString(R.string.native_detail_half_accessibility));
				DrawableCompat.setTint(baseWheelchair, ContextCompat.getColor(getContext(), R.color.wheelchair_half));
				break;
		}
		icon.setImageDrawable(baseWheelchair);
	}

	private void hideAccessibilityContainer() {
		rootView.findViewById(R.id.native_detail_accessibility_container).setVisibility(View.GONE);
	}

	private void initCashDraw() {
		// An absent key is hidden here and again below, since getString then returns null; the
		// second check also covers a key that is present but holds null or empty text.
		if (!getArguments().containsKey(DetailGeneralBundleHelper.DETAIL_CASH_DRAW)) {
			hideCashDrawContainer();
		}

		String cashDraw = getArguments().getString(DetailGeneralBundleHelper.DETAIL_CASH_DRAW);
		if (TextUtils.isEmpty(cashDraw)) {
			hideCashDrawContainer();
		} else {
			TextView title = rootView.findViewById(R.id.native_detail_cash_draw_title);
			title.setText(cashDraw);
		}

	}

	private void hideCashDrawContainer() {
		rootView.findViewById(R.id.native_detail_cash_draw_container).setVisibility(View.GONE);
	}

	private void initContactList() {
		RecyclerView recyclerView = rootView.findViewById(R.id.contact_recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 40));
		recyclerView.setNestedScrollingEnabled(false);

		Bundle bundle = getArguments();
		ArrayList<ContactData> contactDataList = bundle.getParcelableArrayList(DetailGeneralBundleHelper.DETAIL_CONTACTS);

		// The helper always puts both the contact list and the marker; the marker is also kept in
		// a field.
		mapMarker = bundle.getParcelable(DetailGeneralBundleHelper.DETAIL_MAP_MARKER);

		ContactDataAdapter contactDataAdapter = new ContactDataAdapter(contactDataList, mapMarker, getContext());
		recyclerView.setAdapter(contactDataAdapter);
	}

	private void initPaymentList() {
		RecyclerView recyclerView = rootView.findViewById(R.id.payment_recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 46));
		recyclerView.setNestedScrollingEnabled(false);

		ArrayList<Payment> paymentMethods = getArguments().getParcelableArrayList(DetailGeneralBundleHelper.DETAIL_PAYMENT);

		PaymentAdapter paymentAdapter = new PaymentAdapter(getContext(), paymentMethods);
		recyclerView.setAdapter(paymentAdapter);
		// isEmpty() needs a non-null list; the helper always puts one, possibly empty.
		hidePaymentsIfEmpty(paymentMethods.isEmpty());
	}

	private void hidePaymentsIfEmpty(boolean isEmpty) {
		View paymentContainer = rootView.findViewById(R.id.native_detail_payment_container);
		if (isEmpty) {
			paymentContainer.setVisibility(View.GONE);
		}
	}

	private void initDescription() {
		TextView descriptionTextView = rootView.findViewById(R.id.native_detail_description_text);
		String descriptionText = getArguments().getString(DetailGeneralBundleHelper.DETAIL_DESCRIPTION);
		// Skipping null avoids calling replaceAll on it; null text is still set and then hides the
		// container.
		if (descriptionText != null) {
			// The argument is a regex matching a carriage return with an optional newline after it.
			// "a\r\nb" becomes "a\nb", and "a\rb" becomes "a\nb".
			descriptionText = descriptionText.replaceAll("\\r\\n?", "\n");
		}

		descriptionTextView.setText(descriptionText);
		// isEmpty is true for both null and "", so either hides the description container.
		hideDescIfEmpty(TextUtils.isEmpty(descriptionText));
	}

	private void hideDescIfEmpty(boolean isEmpty) {
		View descriptionTextView = rootView.findViewById(R.id.native_detail_desc_container);
		if (isEmpty) {
			descriptionTextView.setVisibility(View.GONE);
		}
	}

	@Override
	protected String getFragmentTrackingName() {
		// Returns the same string as TAG.
		return "NativeDetailGeneralFragment";
	}
}
