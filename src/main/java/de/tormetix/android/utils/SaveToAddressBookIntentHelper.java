/*
 * Builds a contacts-insert intent prefilled from a subscriber: name, formatted postal address,
 * phone numbers, e-mails and websites. The single-value extras NAME, POSTAL, PHONE and EMAIL take
 * the first fitting value, while further phones, further e-mails and every website are appended as
 * ContentValues rows to the shared DATA extra list through addDataRow. The intent is only
 * returned, so the caller decides when to start it.
 */
package de.tormetix.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import de.tormetix.android.detail.address.AddressHandler;
import de.tormetix.restview2.dto.teilnehmer.EMailDTO;
import de.tormetix.restview2.dto.teilnehmer.KontaktDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefonDTO;
import de.tormetix.restview2.dto.teilnehmer.WebAdresseDTO;

import java.util.ArrayList;

/**
 * Helper class to save a subscriber to a phone contact
 */
public class SaveToAddressBookIntentHelper {

	/**
	 * The call order fixes the order of DATA rows: extra phones first, then extra e-mails, then
	 * websites with the web shop last.
	 */
	public static Intent createContactIntent(Context context, TeilnehmerDTO subscriberDTO) {
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
		intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

		addName(subscriberDTO, intent);
		addAddress(context, subscriberDTO, intent);
		addPhoneNumbers(subscriberDTO, intent);
		addEmails(subscriberDTO, intent);
		addWebsites(subscriberDTO, intent);

		return intent;
	}

	private static void addName(TeilnehmerDTO subscriberDTO, Intent intent) {
		// An empty or null display name leaves the NAME extra unset rather than inserting a blank
		// name.
		if (!TextUtils.isEmpty(subscriberDTO.getAnzeigeName())) {
			intent.putExtra(ContactsContract.Intents.Insert.NAME, subscriberDTO.getAnzeigeName());
		}
	}

	private static void addPhoneNumbers(TeilnehmerDTO subscriberDTO, Intent intent) {
		KontaktDTO kontakt = subscriberDTO.getKontakt();
		if (kontakt != null && kontakt.getTelefone() != null) {
			for (TelefonDTO telefonDTO : kontakt.getTelefone()) {
				// The first number goes in the PHONE extra, each further one as a Data row.
				if (!intent.hasExtra(ContactsContract.Intents.Insert.PHONE)) {
					intent.putExtra(ContactsContract.Intents.Insert.PHONE, telefonDTO.getRufnummer());
					continue;
				}
				ContentValues phoneRow = new ContentValues();
				phoneRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
				phoneRow.put(ContactsContract.CommonDataKinds.Phone.NUMBER, telefonDTO.getRufnummer());
				addDataRow(intent, phoneRow);
			}
		}
	}

	private static void addAddress(Context context, TeilnehmerDTO subscriberDTO, Intent intent) {
		String addressString = AddressHandler.getAddress(context, subscriberDTO.getAdresse(), false);
		if (!TextUtils.isEmpty(addressString)) {
			intent.putExtra(ContactsContract.Intents.Insert.POSTAL, addressString);
		}
	}

	private static void addEmails(TeilnehmerDTO subscriberDTO, Intent intent) {
		KontaktDTO kontakt = subscriberDTO.getKontakt();
		if (kontakt != null && kontakt.getEmails() != null) {
			for (EMailDTO eMailDTO : kontakt.getEmails()) {
				// Hidden e-mails are skipped in both branches; the first visible one fills the
				// EMAIL extra and each later visible one becomes an Email data row, e.g. [hidden,
				// a, b] gives EMAIL=a and one row for b.
				if (!ContactHelper.hideEmail(eMailDTO) && !intent.hasExtra(ContactsContract.Intents.Insert.EMAIL)) {
					intent.putExtra(ContactsContract.Intents.Insert.EMAIL, eMailDTO.getEmail());
				} else if (!ContactHelper.hideEmail(eMailDTO)) {
					ContentValues emailRow = new ContentValues();
					emailRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
					emailRow.put(ContactsContract.CommonDataKinds.Email.ADDRESS, eMailDTO.getEmail());
					addDataRow(intent, emailRow);
				}
			}
		}
	}

	private static void addWebsites(TeilnehmerDTO subscriberDTO, Intent intent) {
		ArrayList<ContentValues> websitesList = getContentValuesList(subscriberDTO.getKontakt());

		if (websitesList != null) {
			for (ContentValues websiteRow : websitesList) {
				addDataRow(intent, websiteRow);
			}
		}
	}

	private static void addDataRow(Intent intent, ContentValues row) {
		// Reads back the current list, appends to it and stores it again, so rows accumulate
		// across the add methods in call order; the first call starts a fresh list.
		ArrayList<ContentValues> rows = intent.getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA);
		if (rows == null) {
			rows = new ArrayList<>();
		}
		rows.add(row);
		intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, rows);
	}

	private static ArrayList<ContentValues> getContentValuesList(KontaktDTO kontakt) {
		// Returns null when there are neither web addresses nor a shop; otherwise web address rows
		// come first and the shop row last, and the list is created when only the shop exists.
		ArrayList<ContentValues> contentValuesList = getContentValues(kontakt);
		ContentValues webshopContentValue = addWebshop(kontakt);
		if (webshopContentValue != null && contentValuesList != null) {
			contentValuesList.add(webshopContentValue);
		} else if (webshopContentValue != null) {
			contentValuesList = new ArrayList<>();
			contentValuesList.add(webshopContentValue);
		}
		return contentValuesList;
	}

	private static ContentValues addWebshop(KontaktDTO kontakt) {
		// Only the shop URL is used; a missing contact or shop yields null so the caller can skip
		// it.
		if (kontakt != null && kontakt.getShop() != null) {
			return getContentValue(kontakt.getShop().getUrl());
		}
		return null;
	}

	@Nullable
	private static ArrayList<ContentValues> getContentValues(KontaktDTO kontakt) {
		ArrayList<ContentValues> contentValuesList = null;
		// Stays null unless ContactHelper.hasWebadressen accepts the contact and its list is
		// non-null; if both hold for an empty list, an empty list is returned.
		if (ContactHelper.hasWebadressen(kontakt) && kontakt.getWebAdressen() != null) {
			contentValuesList = new ArrayList<>();
			for (WebAdresseDTO webAdresse : kontakt.getWebAdressen()) {
				contentValuesList.add(getContentValue(webAdresse.getUrl()));
			}
		}
		return contentValuesList;
	}

	/**
	 * @param url as {@link String}
	 * @return {@link ContentValues} ready for the address book intent
	 */
	@NonNull
	private static ContentValues getContentValue(String url) {
		ContentValues websiteRow = new ContentValues();
		websiteRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
		websiteRow.put(ContactsContract.CommonDataKinds.Website.URL, url);
		// Every website row, web address and shop alike, is marked as TYPE_WORK.
		websiteRow.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK);
		return websiteRow;
	}
}
