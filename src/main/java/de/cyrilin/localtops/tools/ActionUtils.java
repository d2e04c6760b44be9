/*
 * Classifies an action name plus its content into a kind of teaser action, and pulls single values
 * out of content written as "name=value" pairs joined by "&". getTbAction and getOetbAction pick
 * the kind from the action name and from prefixes or substrings of the content. Each public getter
 * first calls getTbAction and returns its fallback ("" or -1) unless the kind fits, then reads one
 * parameter through getParamTb. No state is kept, so calls may come in any order.
 */
package de.cyrilin.localtops.tools;

import de.cyrilin.localtops.client.model.TeaserActionEnum;
import de.cyrilin.localtops.data.ActionTypes.OetbAction;
import de.cyrilin.localtops.data.ActionTypes.TbAction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ActionUtils {

	/**
	 * Empty content yields no pairs, so getParamTb falls through to "".
	 */
	private static String[] getAllContentParamsTb(String content) {
		if (StringTool.isEmpty(content)) {
			return new String[0];
		}
		return content.split("&");
	}

	public static String getCiidTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.SEARCH) {
			return "";
		}
		return getParamTb("ciid", content);
	}

	public static String getDetailIdTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.DETAILSEARCH) {
			return "";
		}
		return getParamTb("itemid", content);
	}

	public static String getHouseNumberTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.SEARCH) {
			return "";
		}
		return getParamTb("hn", content);
	}

	public static String getKeyWordTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.SEARCH) {
			return "";
		}
		return getParamTb("kw", content);
	}

	/**
	 * Reads "cx" and falls back to "lat" when cx is missing, unparsable or zero. -1 means the
	 * content is not a search or neither key is given, while 0 means a key was given but nothing
	 * parsed. Example: "cmd=search&cx=abc&lat=52.5" gives cx "abc", which fails to parse, so lat
	 * yields 52.5.
	 */
	public static double getLatitudeTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.SEARCH) {
			return -1;
		}
		String paramTb1 = getParamTb("cx", content);
		String paramTb2 = getParamTb("lat", content);
		if (StringTool.isEmpty(paramTb1) && StringTool.isEmpty(paramTb2)) {
			return -1;
		}
		double d = 0;
		try {
			d = Double.parseDouble(paramTb1);
		} catch (NumberFormatException ex) {}
		if (d == 0) {
			try {
				d = Double.parseDouble(paramTb2);
			} catch (NumberFormatException e) {}
		}
		return d;
	}

	public static String getLocationTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.SEARCH) {
			return "";
		}
		return getParamTb("ort", content);
	}

	/**
	 * Same rules as getLatitudeTb, with "cy" first and "lon" as the fallback.
	 */
	public static double getLongitudeTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.SEARCH) {
			return -1;
		}
		String paramTb1 = getParamTb("cy", content);
		String paramTb2 = getParamTb("lon", content);
		if (StringTool.isEmpty(paramTb1) && StringTool.isEmpty(paramTb2)) {
			return -1;
		}
		double d = 0;
		try {
			d = Double.parseDouble(paramTb1);
		} catch (NumberFormatException ex) {}
		if (d == 0) {
			try {
				d = Double.parseDouble(paramTb2);
			} catch (NumberFormatException e) {}
		}
		return d;
	}

	public static String getNiceIdTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.DETAILSEARCH) {
			return "";
		}
		String n = getParamTb("niceid", content);
		// Only niceid is URL-decoded. UTF-8 is always supported in Java, so the encoding catch is
		// never reached. A malformed escape leaves the value undecoded.
		try {
			n = URLDecoder.decode(n, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
		} catch (IllegalArgumentException ex) {}

		return n;
	}

	/**
	 * Checks run in a fixed order and the first hit wins, so content starting with "tel:" that
	 * also contains "po=d" is a phone call. action is only read once content is non-empty, and it
	 * must then be non-null.
	 */
	public static OetbAction getOetbAction(String action, String content) {
		if (StringTool.isEmpty(content)) {
			// Nothing
			return OetbAction.NOTHING;
		}
		if (action.equalsIgnoreCase(TeaserActionEnum.ANGEBOT.name())) {
			// offer
			return OetbAction.OFFER;
		}
		if (content.startsWith("tel:")) {
			// phonecall
			return OetbAction.PHONECALL;
		}
		if (content.contains("po=d")) {
			// detailsearch
			return OetbAction.DETAILS;
		}
		if (content.contains("po=v")) {
			// search
			return OetbAction.SEARCH;
		}
		if (content.contains("po=c")) {
			// radiussearch
			return OetbAction.RADIUSSEARCH;
		}
		if (content.startsWith("http") || content.startsWith("www")) {
			// website
			return OetbAction.WEBSITE;
		}
		return OetbAction.NOTHING;
	}

	/**
	 * Returns the value of the first pair whose name matches exactly, or "" if none does. A pair
	 * with an empty value such as "kw=" splits into a single piece and is skipped. A value holding
	 * "=" is cut there, so "a=b=c" gives "b".
	 */
	public static String getParamTb(String name, String content) {
		String conArr[] = getAllContentParamsTb(content);
		for (String s:conArr) {
			String[] split = s.split("=");
			if ((split.length > 1) && (split[0].equals(name))) {
				return split[1];
			}
		}
		return "";
	}

	public static String getPhonenumberReverseSearchTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.REVERSESEARCH) {
			return "";
		}
		return getParamTb("ph", content);
	}

	public static String getRadiusTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.SEARCH) {
			return "";
		}
		return getParamTb("radius", content);
	}

	public static String getSdidTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.DETAILSEARCH) {
			return "";
		}
		return getParamTb("sdid", content);
	}

	public static String getStreetTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.SEARCH) {
			return "";
		}
		return getParamTb("st", content);
	}

	/**
	 * Order matters: "cmd=detail" is tested before "cmd=invsearch" and "cmd=search", so content
	 * holding several commands resolves to the first one in this list. As in getOetbAction, empty
	 * content gives NOTHING before action is read, and the offer check outranks every content
	 * test.
	 */
	public static TbAction getTbAction(String action, String content) {
		if (StringTool.isEmpty(content)) {
			// Nothing
			return TbAction.NOTHING;
		}
		if (action.equalsIgnoreCase(TeaserActionEnum.ANGEBOT.name())) {
			// offer
			return TbAction.OFFER;
		}
		if (content.startsWith("tel:")) {
			// phonecall
			return TbAction.PHONECALL;
		}
		if (content.contains("cmd=detail")) {
			// detailsearch
			return TbAction.DETAILSEARCH;
		}
		if (content.contains("cmd=invsearch")) {
			// reversesearch
			return TbAction.REVERSESEARCH;
		}
		if (content.contains("cmd=search")) {
			// search
			return TbAction.SEARCH;
		}
		if (content.startsWith("http") || content.startsWith("www")) {
			// website
			return TbAction.WEBSITE;
		}
		if (content.startsWith("mailto:")) {
			// email
			return TbAction.EMAIL;
		}
		return TbAction.NOTHING;
	}

	public static String getZipcodeTb(String action, String content) {
		if (getTbAction(action, content) != TbAction.SEARCH) {
			return "";
		}
		return getParamTb("pc", content);
	}

}
