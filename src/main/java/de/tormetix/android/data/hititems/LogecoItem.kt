/*
 * Adapts a GenericEntry into a hit item for a LogecoHitList. The getters cast the stored raw entry
 * and map its address, coordinates, phone, mail and share link onto the base-class contract, while
 * the pill colours and the key label come from the owning list. fillDetails builds the detail
 * screen into a given LinearLayout: it adds a spacer, then description, opening-hours and image
 * sections when the entry has them, and finally walks the nested content through the recursive
 * fillNested. fillNested turns maps and lists into headed sections and key/value rows.
 */
package de.tormetix.android.data.hititems

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.common.base.Strings
import com.google.common.collect.ImmutableList
import com.google.gson.GsonBuilder

import de.tormetix.android.R
import de.tormetix.android.client.model.Telefone
import de.tormetix.android.data.hitlists.LogecoHitList
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.tools.ImageLoadingListener
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.client.model.GenericEntry

import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.roundToInt

class LogecoItem(
	entry: GenericEntry,
	logecolist: LogecoHitList,
	page: Int
	) : HitItemBase(entry, logecolist, page), LogecoHitList.ColorablePill {

	override fun getLatitude() = (raw as GenericEntry).lat?.toString() ?: ""
	override fun getLongitude() = (raw as GenericEntry).lon?.toString() ?: ""
	/**
	 * Both coordinates must be non-zero, and a null coordinate counts as 0.0, so an entry at
	 * exactly latitude or longitude 0.0 is treated as having no location.
	 */
	override fun hasLocation() =
		Nullsafe.unbox((raw as GenericEntry).lat, 0.0) != 0.0 && Nullsafe.unbox(raw.lon, 0.0) != 0.0
	override fun getZip() = (raw as GenericEntry).zip
	override fun getStr() = (raw as GenericEntry).street
	override fun getCity() = (raw as GenericEntry).city
	override fun name() = (raw as GenericEntry).name
	override fun id() = (raw as GenericEntry).id?.toString() ?: ""
	override fun getHouseNr() = ""
	/**
	 * The key label comes from the owning list's primaryKey, and is empty when that is null, while
	 * the value must be present on the entry itself.
	 */
	override val left get() = (hitlist as LogecoHitList).raw.primaryKey ?: ""
	override val right get() = (raw as GenericEntry).primaryValue!!
	/**
	 * A blank phone gives the shared empty instance; otherwise the number is wrapped with no
	 * charge information.
	 */
	override val sharePhone get() = with((raw as GenericEntry).phone) {
		if(StringFormatTool.hasText(this))
			PhoneWithCharge.create(this, null)
		else
			PhoneWithCharge.empty
	}

	override fun getShareEmail() = (raw as GenericEntry).mail
	override fun getShareUrl() = (raw as GenericEntry).shareLink

	override fun background(ctx: Context) = (hitlist as LogecoHitList).pillcolor(false)

	override fun foreground(ctx: Context) = (hitlist as LogecoHitList).pillcolor(true)

	/**
	 * Treats the entry's distance as metres, and a null or zero distance gives an empty string;
	 * e.g. 437 gives "440 m", 2345 gives "2.3 km", 2960 gives "3 km" and 15400 gives "15 km".
	 */
	fun distance(context: Context): String {
		val cLeft = (raw as GenericEntry).distance ?: 0

		if (cLeft == 0) {
			return ""
		}

		return if (cLeft < 1000) {
			// Rounds to whole tens of metres, so distances of 1 to 4 round to 0 and show nothing.
			val m = (cLeft / 10.0f).roundToInt() * 10
			if (m == 0) "" else "$m m"
		} else {
			if (cLeft < 10000) {
				// km counts tenths of a kilometre: 2345 gives 23, which prints as "2.3", while
				// 2960 gives 30, a whole number, which prints as "3" with no decimal.
				val km = (cLeft / 100.0f).roundToInt()
				if (km % 10 != 0)
					(km / 10.0f).toString() + " km"
				else
					(km / 10).toString() + " km"
			} else {
				(cLeft / 1000.0f).roundToInt().toString() + " km"
			}
		}
	}

	override fun faxes(): List<String> {
		return ImmutableList.of()
	}

	override fun phoneFaxes(): List<Telefone> {
		return ArrayList()
	}

	/**
	 * Yields at most one entry, typed "tel", in which the stored number serves as both the display
	 * and the dialable form.
	 */
	override fun phones(): List<Telefone> {
		val list = ArrayList<Telefone>()
		val modifiable = Telefone.Modifiable()
		with((raw as GenericEntry).phone) {
			if(StringFormatTool.hasText(this)){
				modifiable.rufnummer(this)
				modifiable.rufnummerAnrufbar(this)
				modifiable.typ = "tel"
				list.add(modifiable)
			}
		}
		return list
	}

	/**
	 * Sections are appended in a fixed order: spacer, description, opening times, images, then
	 * nested content. Each uses the toplist layout, with a headline and a content container that
	 * holds the rows.
	 */
	fun fillDetails(llOtherElementsView: LinearLayout) {
		val inflater = LayoutInflater.from(llOtherElementsView.context)
		llOtherElementsView.addView(
			inflater.inflate(
				R.layout.layout_detail_spacer_logeco,
				llOtherElementsView,
				false))
		if (Nullsafe.hasText((raw as GenericEntry).description)) {
			run {
				val v = inflater.inflate(R.layout.logeco_nested_toplist, llOtherElementsView, false)
				val hd = v.findViewById<TextView>(R.id.headline)
				val ll = v.findViewById<LinearLayout>(R.id.content)
				val line = inflater.inflate(R.layout.logeco_nested_keyval, ll, false)

				val key = line.findViewById<TextView>(R.id.key)
				val value = line.findViewById<TextView>(R.id.value)
				val sep = line.findViewById<View>(R.id.separator_line)
				key.visibility = View.GONE
				value.text = (raw as GenericEntry).description
				sep.visibility = View.GONE
				ll.addView(line)

				hd.text = llOtherElementsView.context.getText(R.string.logeco_description)
				llOtherElementsView.addView(v)
			}
		}
		if (Nullsafe.hasText(raw.openingTimes)) {
			run {
				val v = inflater.inflate(R.layout.logeco_nested_toplist, llOtherElementsView, false)
				val hd = v.findViewById<TextView>(R.id.headline)
				val ll = v.findViewById<LinearLayout>(R.id.content)
				// The single matcher is reset to each line below rather than created once per
				// line.
				val m = WEEKDAYS_PATTERN.matcher("")
				// Each newline-separated part becomes its own row, and trailing empty parts are
				// dropped so no blank rows end the list.
				for (part in (raw as GenericEntry).openingTimes.orEmpty().split("\n".toRegex()).dropLastWhile { it.isEmpty() }
					.toTypedArray()) {
					var line: CharSequence = part
					m.reset(line)
					if (m.matches()) {
						// bold the leading "key:" part of the line
						val b = SpannableString(line)
						// For "Mon: 9-17", m.end(1) is 4, so only "Mon:" is bold; a line such as
						// "Mon - Fri: 9-17" fails the full match because of the space before the
						// colon, and it stays plain.
						b.setSpan(StyleSpan(Typeface.BOLD), 0, m.end(1), 0)
						line = b
					}
					val lv = inflater.inflate(R.layout.logeco_nested_keyval, ll, false)
					val key = lv.findViewById<TextView>(R.id.key)
					val value = lv.findViewById<TextView>(R.id.value)
					val sep = lv.findViewById<View>(R.id.separator_line)
					value.text = line
					key.visibility = View.GONE
					sep.visibility = View.GONE
					ll.addView(lv)
				}
				hd.text = llOtherElementsView.context.getText(R.string.details_opening_times)
				llOtherElementsView.addView(v)
			}
		}
		if (!Nullsafe.isEmpty(raw.images)) {
			run {
				val v = inflater.inflate(R.layout.logeco_nested_toplist, llOtherElementsView, false)
				val hd = v.findViewById<TextView>(R.id.headline)
				val ll = v.findViewById<LinearLayout>(R.id.content)
				// Each URL gets its own image view, and a blank URL is passed to the loader as
				// null. On failure a warning is sent to EarlyDetection with the source, the URL
				// and the entry serialised to JSON.
				for (url in (raw as GenericEntry).images!!) {
					val iv = inflater.inflate(R.layout.logeco_image, ll, false) as ImageView
					ImageLoadingListener.Glide.with(
						iv
					) { b ->
						b.load(Strings.emptyToNull(url))
					}?.into(iv, object : ImageLoadingListener {
						override fun outcome(success: Boolean, source: Uri?, target: View?, e: Exception?) {
							if (!success) {
								EarlyDetection.log(
									e, null, Conspicuity.LevelEnum.WARNING, Conspicuity.ContextEnum.DETAILSEITE,
									Conspicuity.CategoryEnum.CONNECTION,
									EDDatasource.of(
										"" + source, Conspicuity.InterfaceEnum.LOCAL_TOPS),
									"error loading generic image {} in {}",
									url,
									Log.string {
										GsonBuilder()
											.create()
											.toJson(raw)
									})
							}
						}
					})
					ll.addView(iv)
				}
				hd.text = llOtherElementsView.context.getText(R.string.logeco_images)
				llOtherElementsView.addView(v)
			}
		}
		// Each top-level item opens a new section, and hasNext is read before the call so that
		// only the last item gets no separator line.
		val i = Nullsafe.iterable(raw.nestedContent).iterator()
		while (i.hasNext()) {
			val data = i.next()
			val hasNext = i.hasNext()
			fillNested(llOtherElementsView, data, null, true, hasNext, inflater)
		}
	}

	/**
	 * Renders one node of nested content. A map's "name" is its label; when its "value" is a list,
	 * that list becomes a section or is flattened into the current container, and otherwise the
	 * value becomes a key/value row. A bare list is drawn only under a given name. Null and other
	 * types add nothing.
	 */
	fun fillNested(
		container: LinearLayout,
		data: Any?,
		name: String?,
		newSection: Boolean,
		separatorInsteadOfEmpty: Boolean,
		inflater: LayoutInflater
	) {
		if (data == null) return
		if (data is Map<*, *>) {
			val m = data
			val newName = Nullsafe.asOrNull(m["name"], String::class.java)
			val o = m["value"]
			val a = Nullsafe.asOrNull(o, MutableList::class.java)
			// With newSection the list gets its own headed section and its children carry no name;
			// otherwise each child inherits this map's name and lands in the same container, with
			// a separator unless it is the last child and the caller asked for none.
			if (a != null) {
				if (newSection) {
					val v = inflater.inflate(R.layout.logeco_nested_toplist, container, false)
					val hd = v.findViewById<TextView>(R.id.headline)
					val ll = v.findViewById<LinearLayout>(R.id.content)
					hd.text = newName
					val it = a.iterator()
					while (it.hasNext()) {
						fillNested(ll, it.next(), null, false, it.hasNext(), inflater)
					}
					container.addView(v)
				} else {
					val it = a.iterator()
					while (it.hasNext()) {
						fillNested(container, it.next(), newName, false, separatorInsteadOfEmpty || it.hasNext(), inflater)
					}
				}
			} else {
				// A string value is used as is, and a Double is formatted for the German locale,
				// e.g. 1234.5 becomes "1.234,5". Any other type leaves value null, and its view is
				// hidden below.
				var value = Nullsafe.asOrNull(o, String::class.java)
				val d = Nullsafe.asOrNull(o, Double::class.java)
				if (value == null && d != null) {
					value = NumberFormat.getNumberInstance(Locale.GERMAN).format(d)
				}
				val v = inflater.inflate(R.layout.logeco_nested_keyval, container, false)
				val key = v.findViewById<TextView>(R.id.key)
				val vv = v.findViewById<TextView>(R.id.value)
				val line = v.findViewById<View>(R.id.separator_line)
				key.text = newName
				vv.text = value
				// An empty name or value hides its view instead of showing blank space, and the
				// separator appears only when separatorInsteadOfEmpty is set.
				if (Nullsafe.hasText(newName)) key.text = newName else key.visibility = View.GONE
				if (Nullsafe.hasText(value)) vv.text = value else vv.visibility = View.GONE
				line.visibility = if (separatorInsteadOfEmpty) View.VISIBLE else View.GONE
				container.addView(v)
			}
		} else if (data is MutableList<*>) {
			val a = data
			// A list reached without a name renders nothing; a named list gets the deeper-list
			// layout, with each item recursed into its content.
			if (name != null) {
				val v = inflater.inflate(R.layout.logeco_nested_deeperlist, container, false)
				val hd = v.findViewById<TextView>(R.id.headline)
				val ll = v.findViewById<LinearLayout>(R.id.content)
				val line = v.findViewById<View>(R.id.separator_line)
				hd.text = name
				line.visibility = if (separatorInsteadOfEmpty) View.VISIBLE else View.GONE
				container.addView(v)
				val it = a.iterator()
				while (it.hasNext()) {
					fillNested(
						ll, it.next(),
						null,
						false,
						it.hasNext(),
						inflater)
				}
			}
		}
	}

	/**
	 * Joins the trimmed street, zip and city, e.g. "Main St 1, 12345 Town". The comma appears only
	 * when a street is followed by a zip or a city, so an entry with only a city gives "Town".
	 */
	override fun getAddress(): String {
		val street = Nullsafe.string((raw as GenericEntry).street).trim { it <= ' ' }
		val zip = Nullsafe.string(raw.zip).trim { it <= ' ' }
		val city = Nullsafe.string(raw.city).trim { it <= ' ' }
		val desc = StringBuilder()
		desc.append(street)
		if (desc.isNotEmpty() && (zip.isNotEmpty() || city.isNotEmpty())) {
			desc.append(", ")
		}
		desc.append(zip)
		if (zip.isNotEmpty() && city.isNotEmpty()) {
			desc.append(" ")
		}
		return desc.append(city).toString()
	}

	companion object {
		/**
		 * Group 1 is the leading key up to and including its colon, with no whitespace in it, and
		 * group 2 is the rest of the line.
		 */
		private val WEEKDAYS_PATTERN = Pattern.compile("([^\\s:]+:)(.*)")
	}
}
