/*
 * Builds a settings screen inside a LinearLayout from the options of ConfigurationsModel, and
 * keeps one shared instance of this configuration per process. display clears the container, adds
 * a header, then gives each option with variants either one inline row or a subhead followed by
 * one row per variant. Row clicks go to the inherited set with the option, the variant, a checked
 * flag and the context, and trigger rows show the text set returns. The companion creates the
 * shared instance lazily on the first call that has a non-null context.
 */
package de.tormetix.android.config

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.google.common.collect.Maps
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringStorageView
import de.tormetix.android.libraries.utilities.TextProvider
import de.cyrilin.app.commons.tools.ToastTool

class ConfigurationsIntegration private constructor(context: Context, storage: StringStorageView<Context?>, key: String)
	: ConfigurationsBase<ConfigurationsModel.Options, ConfigurationsModel.State, Context>(context, storage, key, ConfigurationsModel()) {

	/**
	 * Called by the base class; here it only shows a toast asking for a restart.
	 */
	override fun onNeedsRestart(context: Context) {
		ToastTool.showToast(R.string.require_restart, context)
	}

	fun display(container: LinearLayout): ConfigurationsIntegration {
		container.removeAllViews()

		val context: Context = container.context
		// Without active flags the container stays empty, with not even the header added.
		val active = activeFlags ?: return this

		val inflater = LayoutInflater.from(context)
		val head = inflater?.inflate(R.layout.listitem_configs_head, container, false)
		val head_name = head?.findViewById<TextView>(R.id.tv_name)
		head_name?.text = "Testkonfigurationen" //TODO: Umstellen auf Text-Struktur?
		container.addView(head)

		for (option in ConfigurationsModel.Options.values()) {
			val variants = option.definition().allVariants()
			// Options whose variant list is null or empty get no row at all.
			if ((variants?.size ?: 0) <= 0) continue

			val headName: CharSequence? = option.definition().text?.get(TextProvider.context, context)

			// Only a lone single or trigger variant becomes an inline row; several variants, or a
			// lone variant of another kind, take the list branch below.
			if (variants!!.size < 2 && (variants[0] is ConfigurationsModelBase.SingleVariant || variants[0] is ConfigurationsModelBase.TriggerVariant)) {
				val variant = variants[0]
				//Einstellungen ohne Optionen → inline-Eintrag
				val item = inflater?.inflate(R.layout.listitem_config_item, container, false)
				val item_name = item!!.findViewById<TextView>(R.id.tv_name)
				// Falls back to the variant's own text when the option has no heading text.
				if (Nullsafe.hasText(headName)) {
					item_name?.text = headName
				} else {
					item_name?.text = variants[0]!!.getText(TextProvider.context, context)
				}
				val item_box = item.findViewById<CheckBox>(R.id.iv_selected)

				if (variant is ConfigurationsModelBase.TriggerVariant) {
					item_box!!.visibility = View.GONE

					val item_result = item.findViewById<TextView>(R.id.tv_result)
					// A trigger click always passes true; a null result hides the result view, any
					// other result is shown under the row.
					item.setOnClickListener {
						val output = set(option, variant, true, context)
						if (output == null) {
							item_result.text = null
							item_result.visibility = View.GONE
						} else {
							item_result.text = output
							item_result.visibility = View.VISIBLE
						}
					}
					// Tapping the result text hides it until the next trigger click.
					item_result.setOnClickListener {
						it?.visibility = View.GONE
					}
				} else {
					// An inline checkbox is ticked whenever the option has any entry in the active
					// map.
					item_box.isChecked = active.containsKey(option)
					item.setOnClickListener {
						val check = !item_box.isChecked
						item_box.isChecked = check
						set(option, variant, check, context)
					}
				}
				container.addView(item)
			} else {
				//Einstellungen mit Optionen → Listeneintrag mit Unterpunkten
				val listitem = inflater!!.inflate(R.layout.listitem_configs_subhead, container, false)
				val listitem_name = listitem.findViewById<TextView>(R.id.tv_name)
				listitem_name.text = headName
				container.addView(listitem)

				// The variant currently active for this option, or null if none is.
				val selection = active[option]

				// Pairs each variant with its checkbox as the rows are built. Clicks only happen
				// after the loop ends, so every listener sees all sibling rows.
				val options = ArrayList<Map.Entry<ConfigurationsModelBase.SelectableVariant<ConfigurationsModel.State, Context>?, CheckBox?>?>()

				for (variant in variants) {
					val optionName = variant?.getText(TextProvider.context, context)

					val item = inflater.inflate(R.layout.listitem_config_subitem, container, false)
					val item_name = item.findViewById<TextView>(R.id.tv_name)
					item_name.text = optionName

					val item_box = item.findViewById<CheckBox>(R.id.iv_selected)
					if (variant is ConfigurationsModelBase.TriggerVariant) {
						item_box.visibility = View.GONE

						val item_result = item.findViewById<TextView>(R.id.tv_result)
						item.setOnClickListener {
							val output = set(option, variant, true, context)
							if (output == null) {
								item_result.text = null
								item_result.visibility = View.GONE
							} else {
								item_result.text = output
								item_result.visibility = View.VISIBLE
							}
						}
					} else {
						item_box.isChecked = (variant == selection)

						item.setOnClickListener {
							val check = !item_box.isChecked
							if (check) {
								// Checking behaves like a radio group, while unchecking clears
								// only this box and leaves none selected. Example: with A checked
								// among A, B, C, tapping C clears A and B, ticks C and calls set
								// with C and true.
								options.forEach { option2 ->
									if (option2?.key != variant) {
										val box2: CheckBox = option2?.value ?: return@forEach
										box2.isChecked = false
									}
								}
							}
							item_box.isChecked = check
							set(option, variant, check, context)
						}
					}
					// Trigger variants are added too, with their hidden box, so a selection
					// elsewhere also unticks that hidden box.
					options.add(Maps.immutableEntry(variant, item_box))

					container.addView(item)
				}
			}
		}

		return this
	}

	companion object {
		/**
		 * With a non-null context, instanceNullable always returns the shared instance, so the !!
		 * only fails if creating it fails.
		 */
		fun instance(context: Context): ConfigurationsIntegration = instanceNullable(context)!!

		fun read(context: Context): ConfigurationsModel.State = instanceNullable(context)!!.currentState!!

		fun readOrDefault(context: Context?): ConfigurationsModel.State {
			// With a null context and no instance created yet, a default State(false) is returned.
			val base = instanceNullable(context) ?: return ConfigurationsModel.State(false)
			return base.currentState!!
		}

		private var instance: ConfigurationsIntegration? = null

		fun instanceNullable(context: Context?): ConfigurationsIntegration? {
			if (context == null)
				return instance

			if (instance == null) {
				val storage = StringStorageView.ContextAsStorage.instance
				// The storage key comes from a string resource, so every instance reads and writes
				// under that one key.
				val key = context.getString(R.string.pref_numberedit_key)	//TODO: Umstellen auf gemeinsames Konfig-Prefernce-Item

				instance = ConfigurationsIntegration(context, storage, key)
			}

			return instance
		}
	}
}
