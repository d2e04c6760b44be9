/*
 * Stores the list of last visited items as JSON in an app-private file and reads it back with
 * Gson. Each public list method is @Synchronized on the object and does a full load, modify and
 * save cycle through loadFromJson and saveToJson, so two such calls cannot interleave their reads
 * and writes. HitItemInterfaceAdapter wraps HitItemBase values with their class name so the
 * concrete subclass comes back on load. HitListBase types are left out when writing. A missing,
 * unreadable or malformed file loads as null instead of throwing.
 */
package de.tormetix.android.tools

import android.content.Context

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException

import de.tormetix.android.data.LastVisitedItemList
import de.tormetix.android.data.SyntheticEagleAction
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.cyrilin.app.androidlog.Log

import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Type

object JsonStorage {

	val LAST_VISITED_ITEMS_LIST_LT_XML = "LAST_VISITED_ITEMS_LIST" //old file
	val LAST_VISITED_ITEMS_LIST = "LAST_VISITED_ITEMS_LIST_LT_JSON" //new file

	/**
	 * Exclude all classes derived from @HitListBase from serialization
	 */
	private val ignoreHitlist: ExclusionStrategy = object : ExclusionStrategy {
		// Registered for serialisation only, so reading a file does not skip HitListBase types.
		override fun shouldSkipClass(clazz: Class<*>?): Boolean {
			val result = HitListBase::class.java.isAssignableFrom(clazz)
			if (result) {
				println("ignoring $clazz")
			}
			return result
		}

		override fun shouldSkipField(f: FieldAttributes?): Boolean {
			return false
		}
	}

	/**
	 * The adapter is registered for HitItemBase exactly, so it handles values declared with that
	 * type. Inside serialize, context.serialize(item) looks up the runtime subclass, which has no
	 * adapter registered here, so Gson falls back to reflection rather than calling this
	 * serializer again.
	 */
	private val gsonBuilder: GsonBuilder =
			GsonBuilder().registerTypeAdapter(HitItemBase::class.java, HitItemInterfaceAdapter.instance).addSerializationExclusionStrategy(ignoreHitlist)

	/**
	 * This will return the last visited @HitItems encoded as @SyntheticEagleActions
	 */
	@Synchronized
	fun getLastVisitedHitItemsListFromStorage(context: Context?): LastVisitedItemList? {
		return loadFromJson(context, LastVisitedItemList::class.java, LAST_VISITED_ITEMS_LIST) as LastVisitedItemList?
	}

	/**
	 * This will add a visited @HitItem encoded as @SyntheticEagleAction to the stored list
	 */
	@Synchronized
	fun addLastVisitedHitItemToStorage(context: Context?, itemToAdd: SyntheticEagleAction) {
		// A missing or empty file yields null, because Gson returns null for empty input, and a
		// fresh empty list is started.
		var list = loadFromJson(context, LastVisitedItemList::class.java, LAST_VISITED_ITEMS_LIST) as LastVisitedItemList?
		if (list == null) {
			list = LastVisitedItemList(emptyList())
		}
		list.addItem(itemToAdd)
		saveToJson(context, list, LAST_VISITED_ITEMS_LIST)
	}

	/**
	 * This will replace the stored last visited @HitItems with an empty list
	 */
	@Synchronized
	fun clearLastVisitedHitItemsList(context: Context?) {
		val list = LastVisitedItemList(emptyList())
		saveToJson(context, list, LAST_VISITED_ITEMS_LIST)
	}

	/**
	 * This will remove the item at the given position from the stored last visited @HitItems
	 */
	@Synchronized
	fun removeLastVisitedHitItemFromStorage(context: Context?, toRemove: Int) {
		// Nothing is written when no list could be loaded.
		val list = loadFromJson(context, LastVisitedItemList::class.java, LAST_VISITED_ITEMS_LIST) as LastVisitedItemList? ?: return
		list.removeItem(toRemove)
		saveToJson(context, list, LAST_VISITED_ITEMS_LIST)
	}

	/**
	 * Wraps each @HitItemBase with its class name so the concrete type can be restored
	 */
	class HitItemInterfaceAdapter private constructor() : JsonSerializer<HitItemBase>,
			JsonDeserializer<HitItemBase> {

		companion object {
			val instance = HitItemInterfaceAdapter()
		}

		/**
		 * Expects an object of the form {"type": class name, "data": fields}. A missing member or
		 * an unknown class raises JsonParseException, which loadFromJson turns into a null result.
		 */
		@Throws(JsonParseException::class)
		override fun deserialize(jsonElement: JsonElement?, type: Type?, context: JsonDeserializationContext?): HitItemBase {
			val value = jsonElement as JsonObject?
			val typeName = get(value, "type")
			val data = get(value, "data")
			val actualType = typeForName(typeName)
			return context!!.deserialize(data, actualType)
		}

		@Throws(JsonParseException::class)
		operator fun get(wrapper: JsonObject?, memberName: String?): JsonElement {
			return wrapper!!.get(memberName) ?: throw JsonParseException("no '$memberName' member found in what was expected to be an interface wrapper")
		}

		override fun serialize(item: HitItemBase?, type: Type?, context: JsonSerializationContext?): JsonElement {
			val wrapper = JsonObject()
			// The runtime class name is stored, so renaming or moving a HitItemBase subclass makes
			// older files fail with a JsonParseException. loadFromJson catches that exception and
			// returns null.
			wrapper.addProperty("type", item!!.javaClass.name)
			wrapper.add("data", context!!.serialize(item))
			return wrapper
		}

		@Throws(JsonParseException::class)
		fun typeForName(typeElem: JsonElement?): Type {
			try {
				return Class.forName(typeElem!!.asString)
			} catch (e: ClassNotFoundException) {
				throw JsonParseException(e)
			}

		}

	}

	/**
	 * Builds a new Gson from the shared builder on every call.
	 */
	fun getGson(): Gson {
		return gsonBuilder.create()
	}

	fun loadFromJson(
			context: Context?,
			classType: Type?,
			fileName: String?
	): Any? {
		val collection: String = try {
			// Lines are joined without separators, which keeps JSON intact because line breaks can
			// only appear as whitespace between tokens.
			context!!.openFileInput(fileName).bufferedReader().useLines { lines -> lines.fold("") { some, text -> "$some$text" } }

		} catch (fnf: FileNotFoundException) {
			Log.warn("JsonStorage", "File not found: {}", fileName)
			fnf.printStackTrace()
			""
		} catch (ioE: IOException) {
			ioE.printStackTrace()
			""
		}

		val result: Any? = try {
			getGson().fromJson<Any?>(collection, classType)
		} catch (e: JsonParseException) {
			Log.warn("JsonStorage", "Failed to load file from: {}",  fileName)
			null
		}

		return result
	}

	fun saveToJson(
			context: Context?,
			item: Any?,
			fileName: String?
	) {
		val input = getGson().toJson(item)
		try {
			// MODE_PRIVATE replaces any existing file content. A failure while opening or writing,
			// including a null context, is printed and swallowed, so callers get no sign that the
			// write failed.
			val stream = context!!.openFileOutput(fileName, Context.MODE_PRIVATE)
			stream.use { it.write(input.toByteArray()) }
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}
}
