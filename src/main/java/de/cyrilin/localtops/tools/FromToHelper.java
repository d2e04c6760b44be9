/*
 * Converts opening-hour data between forms: a seven-bit weekday mask and a list of DayInfo flags,
 * "HH:MM" strings and their numbers, and map entries keyed by a day number or range into
 * FromToGroup values. FromToWeekday supplies the day order for walking a range from one day to
 * another, wrapping past Sonntag. The groups use that walk to list their days or day names.
 */
package de.cyrilin.localtops.tools;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.localtops.client.model.FromTo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FromToHelper {
	public static class DayInfo {
		boolean isChosen;
		String name;

		public DayInfo(String name, boolean isChosen) {
			this.name = name;
			this.isChosen = isChosen;
		}

		public String getName() {
			return name;
		}

		public boolean isChosen() {
			return isChosen;
		}

		public void setChosen(boolean isChosen) {
			this.isChosen = isChosen;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * Comma separated two-letter abbreviations of the chosen days, e.g. "Mo, Di".
	 */
	public static String getCheckedDaysText(List<DayInfo> value) {
		// Takes the first two letters of each chosen name, so every chosen name needs at least two
		// characters.
		StringBuilder sb = new StringBuilder();
		String sep = "";
		for (DayInfo di : value) {
			if (di.isChosen()) {
				sb.append(sep).append(di.name.substring(0, 2));
				sep = ", ";
			}
		}
		return sb.toString();
	}

	/**
	 * Bit 0 is Montag and bit 6 is Sonntag. Example: 5 (binary 101) chooses Montag and Mittwoch.
	 */
	public static List<DayInfo> getDateInfo(int days) {
		List<DayInfo> dayList = new ArrayList<>();
		dayList.add(new DayInfo("Montag", (days % 2) == 1));
		dayList.add(new DayInfo("Dienstag", ((days >> 1) % 2) == 1));
		dayList.add(new DayInfo("Mittwoch", ((days >> 2) % 2) == 1));
		dayList.add(new DayInfo("Donnerstag", ((days >> 3) % 2) == 1));
		dayList.add(new DayInfo("Freitag", ((days >> 4) % 2) == 1));
		dayList.add(new DayInfo("Samstag", ((days >> 5) % 2) == 1));
		dayList.add(new DayInfo("Sonntag", ((days >> 6) % 2) == 1));
		return dayList;
	}

	/**
	 * Inverse of getDateInfo: list position j sets bit j, so the list must be in getDateInfo's
	 * order.
	 */
	public static int getDayInt(List<DayInfo> dayList) {
		int i = 0;
		for (int j = 0; j < dayList.size(); j++) {
			if (dayList.get(j).isChosen()) {
				i += 1 << j;
			}
		}
		return i;
	}

	public static int getHours(String fromto) {
		if (fromto == null) {
			return 0;
		}
		// "08:30" splits into ["08", "30"] and gives 8. A string without ":" or with a non-numeric
		// first part gives 0.
		String[] split = fromto.split(":");
		if (split.length < 2) {
			return 0;
		}
		try {
			return Integer.parseInt(split[0]);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int getMinutes(String fromto) {
		if (fromto == null) {
			return 0;
		}
		// Same split as getHours but reads the second part, so "08:30" gives 30.
		String[] split = fromto.split(":");
		if (split.length < 2) {
			return 0;
		}
		try {
			return Integer.parseInt(split[1]);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static ImmutableList<FromToGroup> mapAsFromToGroups(Map<String, List<FromTo>> fromToMap) {
		if (fromToMap == null) {
			return ImmutableList.of();
		}
		// Entries that parse to null are dropped. The order follows the map's own iteration order.
		return ImmutableList.copyOf(Iterables.filter(Collections2.transform(fromToMap.entrySet(),FromToGroup::parse),Predicates.notNull()));
	}

	public enum FromToWeekday {
		/**
		 * Other sits at ordinal 7, outside the wrap of the named days, and overrides the iterator
		 * to yield only itself whatever the end day is.
		 */
		Montag, Dienstag, Mittwoch, Donnerstag, Freitag, Samstag, Sonntag, Other {
			@Override
			public Iterator<FromToWeekday> toIncludingIterator(final FromToWeekday dayInclusive) {
				return ImmutableList.of(Other).iterator();
			}
		};

		public Iterable<String> namesToIncluding(final FromToWeekday dayInclusive, final String other) {
			return Iterables.transform(toIncluding(dayInclusive), weekday -> {
				if (weekday != null && weekday != Other) {
					return weekday.name();
				}
				return other;
			});
		}

		/**
		 * @return this day up to and including dayInclusive
		 */
		public Iterable<FromToWeekday> toIncluding(final FromToWeekday dayInclusive) {
			return new Iterable<FromToWeekday>() {
				@Override
				public Iterator<FromToWeekday> iterator() {
					return toIncludingIterator(dayInclusive);
				}
			};
		}

		/**
		 * @return this day up to and including dayInclusive, wrapping from Sonntag to Montag
		 */
		public Iterator<FromToWeekday> toIncludingIterator(final FromToWeekday dayInclusive) {
			// The index wraps modulo 7, so the walk never reaches Other: Freitag to Dienstag gives
			// Freitag, Samstag, Sonntag, Montag, Dienstag. The end must be one of the seven named
			// days, or the iterator never finishes.
			return new Iterator<FromToWeekday>() {
				FromToWeekday cur = FromToWeekday.this;
				boolean endReached = false;

				@Override
				public boolean hasNext() {
					return !endReached;
				}

				@Override
				public FromToWeekday next() {
					if (hasNext()) {
						FromToWeekday ret = cur;
						if (cur == dayInclusive) {
							endReached = true;
						}
						cur = FromToWeekday.values()[(cur.ordinal() + 1) % 7];
						return ret;
					}
					throw new NoSuchElementException();
				}

				@Override
				public void remove() {
					throw new UnsupportedOperationException();
				}
			};
		}
	}

	public static class FromToGroup implements Serializable {
		public final FromToWeekday from;
		public final FromToWeekday to;
		public final ImmutableList<FromTo> hours;

		public FromToGroup(FromToWeekday from, FromToWeekday to, ImmutableList<FromTo> hours) {
			this.from = from;
			this.to = to;
			this.hours = hours;
		}

		public static FromToGroup parse(Map.Entry<String, List<FromTo>> input) {
			String fromToS = input.getKey();
			List<FromTo> hours = input.getValue();

			// The key is a number or "n-m", and number n picks values()[n - 1], so 1 is Montag and
			// 8 is Other. Example: "1-5" gives Montag to Freitag, "3" gives Mittwoch to Mittwoch,
			// and a key that does not match gives Other to Other.
			Matcher matcher = Pattern.compile("(\\d+)(?:-(\\d+))?").matcher(fromToS);
			FromToWeekday from = null, to = null;
			if (matcher.matches()) {
				String fromS = matcher.group(1);
				String toS = matcher.group(2);
				from = FromToWeekday.values()[Integer.parseInt(fromS) - 1];
				if (toS != null) {
					to = FromToWeekday.values()[Integer.parseInt(toS) - 1];
					// A walk from a weekday to Other would never end, so such a range becomes a
					// parse failure.
					if (to == FromToWeekday.Other && from != FromToWeekday.Other) {
						to = null;
					}
				} else {
					to = from;
				}
			} else {
				from = FromToWeekday.Other;
				to = FromToWeekday.Other;
			}
			// Null or empty hours also fail. Failures are logged and returned as null, and
			// mapAsFromToGroups filters them out.
			if (from == null || to == null || input.getValue() == null || input.getValue().isEmpty()) {
				Log.debug(FromToHelper.class.getSimpleName(), "could not parse", input);
				return null;
			}
			return new FromToGroup(from, to, ImmutableList.copyOf(hours));
		}

		/**
		 * @param other name used for {@link FromToWeekday#Other}
		 * @return [from .. to]
		 */
		public Iterable<String> dayNames(String other) {
			return from.namesToIncluding(to, other);
		}

		/**
		 * @return [from .. to]
		 */
		public Iterable<FromToWeekday> days() {
			return from.toIncluding(to);
		}

		public FromToWeekday getFrom() {
			return from;
		}

		public ImmutableList<FromTo> getHours() {
			return hours;
		}

		public FromToWeekday getTo() {
			return to;
		}
	}

}
