/*
 * Builds the Android Bundle that feeds the general detail screen for one subscriber, taken from a
 * TeilnehmerDTO: contact entries, payment entries, a map marker, and optional description,
 * accessibility and cash-draw text. createDetailGeneralBundle first appends to the instance lists
 * contactDataList and paymentMethods, then writes them and the other values under the static keys
 * that NativeDetailGeneralFragment reads back. Because the lists are fields that are only appended
 * to, calling createDetailGeneralBundle twice on one instance adds every entry a second time. The
 * description, accessibility and cash-draw keys are left out when their source data is null or
 * empty.
 */
package de.tormetix.android.detail.general;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;

import de.tormetix.android.R;
import de.tormetix.android.detail.general.contact.ContactData;
import de.tormetix.android.detail.general.contact.ContactDataType;
import de.tormetix.android.detail.general.payment.Payment;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.map.marker.MapMarkerFactory;
import de.tormetix.android.searches.searchresults.resultlist.helper.ResultListHelper;
import de.tormetix.android.utils.ReiseauskunftURLGenerator;
import de.tormetix.restview2.dto.teilnehmer.CommunityDTO;
import de.tormetix.restview2.dto.teilnehmer.EMailDTO;
import de.tormetix.restview2.dto.teilnehmer.JaNeinDTO;
import de.tormetix.restview2.dto.teilnehmer.MessengerDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefonDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefontypDTO;
import de.tormetix.restview2.dto.teilnehmer.WebAdresseDTO;
import de.tormetix.restview2.dto.teilnehmer.ZahlungsmoeglichkeitenDTO;

import java.util.ArrayList;

public class DetailGeneralBundleHelper {

	/**
	 * Source of all bundle data; most methods call its getters without a null check, so it must
	 * not be null.
	 */
	private TeilnehmerDTO subscriber;
	private Context context;
	/**
	 * Payment and contact entries are appended in call order, and that insertion order is the
	 * order they are stored in the bundle.
	 */
	private ArrayList<Payment> paymentMethods = new ArrayList<>();
	private ArrayList<ContactData> contactDataList = new ArrayList<>();
	/**
	 * Lookup from payment type code to drawable id, refilled by fillPaymentMap before each payment
	 * is built.
	 */
	private SparseIntArray paymentMap = new SparseIntArray();

	/**
	 * Package-private keys, shared with NativeDetailGeneralFragment in the same package, which
	 * reads each value back by the same key.
	 */
	static String DETAIL_MAP_MARKER = "DETAIL_MAP_MARKER";
	static String DETAIL_CONTACTS = "DETAIL_CONTACTS";
	static String DETAIL_PAYMENT = "DETAIL_PAYMENT";
	static String DETAIL_DESCRIPTION = "DETAIL_DESCRIPTION";
	static String DETAIL_ACCESSIBILITY = "DETAIL_ACCESSIBILITY";
	static String DETAIL_CASH_DRAW = "DETAIL_CASH_DRAW";

	public DetailGeneralBundleHelper(TeilnehmerDTO subscriber, Context context) {
		this.subscriber = subscriber;
		this.context = context;
	}

	/**
	 * Both fill methods run first so the lists carry their entries when they are put; the
	 * remaining put methods each decide on their own whether to add their key.
	 */
	public Bundle createDetailGeneralBundle() {
		fillContactData();
		fillPaymentList();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList(DETAIL_CONTACTS, contactDataList);
		putMapMarker(bundle);
		bundle.putParcelableArrayList(DETAIL_PAYMENT, paymentMethods);
		putDescriptionToBundle(bundle);
		putAccessibilityToBundle(bundle);
		putCashDraw(bundle);
		return bundle;
	}

	private void putMapMarker(Bundle bundle) {
		// The marker is put unconditionally, so this key is present whatever the subscriber data
		// holds; the fragment passes it to the contact adapter.
		MapMarker marker = MapMarkerFactory.convertSubscriberToMapMarker(subscriber, -1, context);
		bundle.putParcelable(DETAIL_MAP_MARKER, marker);
	}

	private void putDescriptionToBundle(Bundle bundle) {
		// Only the first free text is used; any further entries are ignored, and the key is absent
		// when the list is null or empty.
		if (subscriber.getFreitexte() != null && !subscriber.getFreitexte().isEmpty()) {
			bundle.putString(DETAIL_DESCRIPTION, subscriber.getFreitexte().get(0).getFreitext());
		}
	}

	private void putAccessibilityToBundle(Bundle bundle) {
		if (subscriber.getRollstuhlstatus() != null) {
			// Stores the constant's name() string rather than the value itself; the fragment
			// compares it against "JA", "NEIN" and "TEILWEISE".
			bundle.putString(DETAIL_ACCESSIBILITY, subscriber.getRollstuhlstatus().name());
		}
	}

	private void putCashDraw(Bundle bundle) {
		if (subscriber.getBankengruppe() != null && !subscriber.getBankengruppe().isEmpty()) {
			// Only the first bank group is checked, and only an exact match with the localized
			// cash_draw_retail string adds the key.
			String egroup = subscriber.getBankengruppe().get(0);
			if (egroup.equals(context.getString(R.string.cash_draw_retail))) {
				ResultListHelper resultListHelper = new ResultListHelper(context);
				String cashGroup = resultListHelper.loadCashGroupOrMinPurchaseValue(subscriber);
				// The stored value may be null or empty, in which case the fragment hides the
				// cash-draw container.
				bundle.putString(DETAIL_CASH_DRAW, cashGroup);
			}
		}
	}

	/**
	 * The call order fixes the order of contact entries: address first, public transport last.
	 */
	private void fillContactData() {
		addAddress();
		addTelephoneNumbers();
		addEmails();
		addWebsite();
		addOnlineShop();
		addCommunities();
		addMessenger();
		addPublicTransport();
	}

	private void addAddress() {
		if (subscriber.getAdresse() == null) {
			return;
		}

		// Each part is appended only when non-null, e.g. street "Main St 1", postcode "12345",
		// town "Springfield" gives "Main St 1\n12345 Springfield"; with all three null the string
		// stays "" and no entry is added.
		String address = subscriber.getAdresse().getAnzeigeStrasse() == null ? "" : subscriber.getAdresse().getAnzeigeStrasse() + "\n";
		address += subscriber.getAdresse().getPlz() == null ? "" : subscriber.getAdresse().getPlz() + " ";
		address += subscriber.getAdresse().getPostort() == null ? "" : subscriber.getAdresse().getPostort();

		if (!TextUtils.isEmpty(address)) {
			ContactData contactData = new ContactData(ContactDataType.ADDRESS, address, R.drawable.ic_list_location, subscriber.getId());
			contactDataList.add(contactData);
		}
	}

	private void addTelephoneNumbers() {
		if (subscriber.getKontakt() == null || subscriber.getKontakt().getTelefone() == null) {
			return;
		}

		for (TelefonDTO telephoneDTO : subscriber.getKontakt().getTelefone()) {

			// Each phone yields exactly one entry: a non-fax number becomes TEL, with its tariff
			// text attached when present, and a fax becomes FAX.
			if (!telephoneDTO.getTelefonTyp().equals(TelefontypDTO.FAX)) {
				ContactData contactData = new ContactData(ContactDataType.TEL, telephoneDTO.getRufnummer(), R.drawable.ic_list_phone, subscriber.getId());
				if (!TextUtils.isEmpty(telephoneDTO.getTarifangabe())) {
					contactData.setExtraInfo(telephoneDTO.getTarifangabe());
				}
				contactDataList.add(contactData);
			}

			if (telephoneDTO.getTelefonTyp().equals(TelefontypDTO.FAX)) {
				ContactData contactData = new ContactData(ContactDataType.FAX, telephoneDTO.getRufnummer(), R.drawable.ic_list_fax, subscriber.getId());
				contactDataList.add(contactData);
			}
		}
	}

	private void addEmails() {
		if (subscriber.getKontakt() == null || subscriber.getKontakt().getEmails() == null) {
			return;
		}
		for (EMailDTO mailDTO : subscriber.getKontakt().getEmails()) {
			// An address is shown when its hide flag is null or NEIN; any other flag value leaves
			// it out.
			if (mailDTO.getVerstecken() == null || mailDTO.getVerstecken().equals(JaNeinDTO.NEIN)) {
				ContactData contactData = new ContactData(ContactDataType.MAIL, mailDTO.getEmail(), R.drawable.ic_list_mail, subscriber.getId());
				contactDataList.add(contactData);
			}
		}
	}

	private void addWebsite() {
		if (subscriber.getKontakt() == null || subscriber.getKontakt().getWebAdressen() == null) {
			return;
		}
		for (WebAdresseDTO webAdresseDTO : subscriber.getKontakt().getWebAdressen()) {
			// This constructor form takes the link text and the URL as separate values, unlike the
			// address, phone and mail entries.
			ContactData contactData = new ContactData(ContactDataType.WEBSITE, webAdresseDTO.getLinktext(), webAdresseDTO.getUrl(), R.drawable.ic_list_web, subscriber.getId());
			contactDataList.add(contactData);
		}
	}

	private void addOnlineShop() {
		if (subscriber.getKontakt() == null || subscriber.getKontakt().getShop() == null) {
			return;
		}
		// The label is a fixed localized string; only the URL comes from the subscriber.
		ContactData contactData = new ContactData(ContactDataType.ONLINESHOP, context.getString(R.string.native_detail_to_online_shop), subscriber.getKontakt().getShop().getUrl(), R.drawable.ic_list_shop, subscriber.getId());
		contactDataList.add(contactData);
	}

	private void addCommunities() {
		if (subscriber.getKontakt() == null || subscriber.getKontakt().getCommunities() == null) {
			return;
		}
		for (CommunityDTO communityDTO : subscriber.getKontakt().getCommunities()) {
			int iconId;

			// Matching ignores case, so "Facebook" selects ic_list_facebook_fill; any unlisted
			// type falls back to the google icon, while the original type string is still passed
			// on unchanged.
			switch (communityDTO.getTyp().toLowerCase()) {
				case "google":
					iconId = R.drawable.ic_list_google;
					break;
				case "twitter":
					iconId = R.drawable.ic_list_twitter;
					break;
				case "facebook":
					iconId = R.drawable.ic_list_facebook_fill;
					break;
				case "linkedin":
					iconId = R.drawable.ic_list_linkedin;
					break;
				case "xing":
					iconId = R.drawable.xing;
					break;
				default:
					iconId = R.drawable.ic_list_google;
					break;
			}

			ContactData contactData = new ContactData(ContactDataType.COMMUNITY, communityDTO.getTyp(), communityDTO.getName(), iconId, subscriber.getId());
			contactDataList.add(contactData);
		}
	}

	private void addMessenger() {
		if (subscriber.getKontakt() == null || subscriber.getKontakt().getMessengers() == null) {
			return;
		}
		for (MessengerDTO messengerDTO : subscriber.getKontakt().getMessengers()) {
			// The type and user name are joined, e.g. "Skype" and "user1" give "Skype: user1".
			String text = messengerDTO.getTyp() + ": " + messengerDTO.getBenutzer();
			ContactData contactData = new ContactData(ContactDataType.MESSENGER, text, R.drawable.ic_list_messenger, subscriber.getId());
			contactDataList.add(contactData);
		}
	}

	private void addPublicTransport() {
		// The entry is added only when the generator returns a non-empty URL.
		String url = ReiseauskunftURLGenerator.generateURL(context, subscriber);
		if (!TextUtils.isEmpty(url)) {
			ContactData contactData = new ContactData(ContactDataType.PUBLIC_TRANSPORT, context.getString(R.string.native_detail_bus_and_train), url, R.drawable.ic_list_deutschebahn, subscriber.getId());
			contactDataList.add(contactData);
		}
	}

	private void fillPaymentList() {
		// With no payment list nothing is added, so an empty list is put and the fragment hides
		// the payment container.
		if (subscriber.getZahlungsmoeglichkeiten() == null) {
			return;
		}

		for (ZahlungsmoeglichkeitenDTO zahlungsMoeglichkeitenDTO : subscriber.getZahlungsmoeglichkeiten()) {
			Payment payment = createPayment(zahlungsMoeglichkeitenDTO);
			paymentMethods.add(payment);
		}
	}

	private Payment createPayment(ZahlungsmoeglichkeitenDTO zahlungsMoeglichkeitenDTO) {
		// put replaces the value for a key that already exists, so refilling on each call keeps
		// the same fixed set of entries. The loop then scans the keys linearly, and any type with
		// no match gets the cash icon.
		fillPaymentMap();
		for (int i = 0; i < paymentMap.size(); i++) {
			if (zahlungsMoeglichkeitenDTO.getTyp() == paymentMap.keyAt(i)) {
				return new Payment(zahlungsMoeglichkeitenDTO.getText(), paymentMap.valueAt(i));
			}
		}
		return new Payment(zahlungsMoeglichkeitenDTO.getText(), R.drawable.ic_list_cash);
	}

	/**
	 * Maps each known payment type code to its icon; both no-card types share the not-possible
	 * icon, and UNBEKANNT shares the prepayment icon.
	 */
	private void fillPaymentMap() {
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.VISA.getTyp(), R.drawable.ic_payment_visa);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.MASTERCARD.getTyp(), R.drawable.ic_payment_mastercard);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.DINERS.getTyp(), R.drawable.ic_payment_diners_club);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.AMERICAN_EXPRESS.getTyp(), R.drawable.ic_payment_american_express);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.GIROCARD.getTyp(), R.drawable.ic_payment_girocard);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.ELECTRONIC_CASH.getTyp(), R.drawable.ic_payment_ec);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.GELD_KARTE.getTyp(), R.drawable.ic_payment_geldkarte);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.PAYPAL.getTyp(), R.drawable.ic_paypal);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.BAR.getTyp(), R.drawable.ic_list_cash);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.RECHNUNG.getTyp(), R.drawable.ic_payment_invoice);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.VORKASSE.getTyp(), R.drawable.ic_payment_prepayment);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.SCHECK.getTyp(), R.drawable.ic_payment_cheque);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.KEINE_KARTENZAHLUNG.getTyp(), R.drawable.ic_payment_not_possible);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.KEINE_KEDIRKARTEN.getTyp(), R.drawable.ic_payment_not_possible);
		paymentMap.put(ZahlungsmoeglichkeitenDTO.Zahlungsmoeglichkeit.UNBEKANNT.getTyp(), R.drawable.ic_payment_prepayment);
	}
}
