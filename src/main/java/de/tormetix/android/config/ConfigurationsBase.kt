/*
 * Keeps one chosen variant per constant of an option enum, saves the choices as a JSON object of
 * enum name to variant key in a string storage, and builds a state object from them. Construction
 * reads an activation string and passes it to onActivationKeyUpdated, which loads stored choices
 * only when the model accepts the key. updateState then builds a fresh default state and lets each
 * chosen variant's customization configure it. It swaps in state and flags under the object's lock
 * and calls the after-change handlers of constants whose choice changed. set copies the current
 * flags, applies one change, then updates state before storing.
 */
package de.tormetix.android.config

import com.google.common.base.Strings
import com.google.common.collect.ImmutableList
import com.google.gson.GsonBuilder
import de.tormetix.android.config.ConfigurationsBase.ConfigurationsModelBase
import de.tormetix.android.config.ConfigurationsBase.ConfigurationsModelBase.AfterChange
import de.tormetix.android.config.ConfigurationsBase.ConfigurationsModelBase.SelectableVariant
import de.tormetix.android.config.ConfigurationsBase.ConfigurationsModelBase.TriggerVariant
import de.tormetix.android.libraries.utilities.StringStorageView
import de.tormetix.android.libraries.utilities.TextProvider
import de.cyrilin.app.androidlog.Log
import java.util.EnumMap

/**
 * E is the option enum, S the built state and C the context passed to storage and callbacks. Every
 * constant of E is cast to OptionsEnum<S, C> in findOption and updateState, so each must implement
 * it.
 */
abstract class ConfigurationsBase<E : Enum<E>, S, C>
constructor(context: C, private val storageView: StringStorageView<in C>?, keyForActivationStringStorage: String, private val stateFactory: ConfigurationsModelBase<E, S>?) {

    /**
     * Null means not activated, and set then does nothing; an empty map means activated with no
     * option chosen.
     */
    var activeFlags: EnumMap<E, SelectableVariant<S, C>?>? = null
        private set
    /**
     * Stays null until the first updateState, which uses that null to mark the initial setup; if
     * stateFactory is null the state stays null, so every update counts as initial.
     */
    @get:Synchronized
    var currentState: S? = null
        private set

    /**
     * Describes the option enum: whether an activation key is accepted, its constants, its class
     * for building the EnumMap, and a default state that receives whether flags exist.
     */
    abstract class ConfigurationsModelBase<E : Enum<E>, S> {
        abstract fun checkForActivationKey(activationKey: String?): Boolean

        /**
         * updateState calls onChanged once per changed constant after the new state is set, with
         * initiallySetup true on the first update; a true requireRestart makes it call
         * onNeedsRestart, except on that first update.
         */
        fun interface AfterChange<S, C> {
            fun onChanged(state: S?, context: C, initiallySetup: Boolean)
            fun requireRestart(): Boolean {
                return false
            }
        }

        class ChoiceDefinition<S, C> constructor(val text: TextProvider?, val afterChange: AfterChange<S, C>?, vararg options: SelectableVariant<S, C>) {
            /**
             * ImmutableList.copyOf rejects null elements, so passing a null option throws here.
             */
            private val options: ImmutableList<SelectableVariant<S, C>?> = ImmutableList.copyOf(options)

            fun allVariants(): ImmutableList<SelectableVariant<S, C>?> {
                return options
            }
        }

        fun interface InformingCustomization<S, C> {
            fun configureAndInform(state: S?, context: C): String?
        }

        /**
         * Adapts a plain configuration step to the informing form by always reporting no message.
         */
        fun interface Customization<S, C> : InformingCustomization<S, C> {
            fun configure(state: S?, context: C)

            override fun configureAndInform(state: S?, context: C): String? {
                configure(state, context)
                return null
            }
        }

        /**
         * key is what store writes into the JSON and what findOption matches on load; getText
         * falls back to key when text is null or yields null.
         */
        open class SelectableVariant<S, C>(val key: String, private val text: TextProvider?, val customization: InformingCustomization<S, C>) {
            fun key(): String {
                return key
            }

            fun <T> getText(adapter: TextProvider.TextBackendAdapter<T>?, context: T): CharSequence {
                return if (text != null) text.get(adapter, context) ?: key else key
            }

            override fun toString(): String {
                return "[" + key + " " + text?.get(null, null) + " " + customization + "]"
            }
        }

        /**
         * The single choice is stored under the key "on"; a null customization throws at
         * construction through the non-null assertion.
         */
        open class SingleVariant<S, C>(customization: Customization<S, C>?) : SelectableVariant<S, C>("on", null, customization!!)

        interface InformingTrigger<C> {
            fun inform(context: C): String?
        }

        /**
         * Runs accept and reports no message.
         */
        fun interface Trigger<C> : InformingTrigger<C> {
            override fun inform(context: C): String? {
                this.accept(context)
                return null
            }

            fun accept(context: C)
        }

        /**
         * Both constructors use the key "stateless" and ignore the state argument; set runs the
         * trigger when enabling and never stores it.
         */
        class TriggerVariant<S, C> : SelectableVariant<S, C> {
            constructor(trigger: InformingTrigger<C>?) : super("stateless", null, InformingCustomization<S, C> { _, context -> trigger!!.inform(context) })

            constructor(text: TextProvider?, trigger: InformingTrigger<C>?) : super("stateless", text, InformingCustomization<S, C> { _, context -> trigger!!.inform(context) })
        }

        interface OptionsEnum<S, C> {
            fun definition(): ChoiceDefinition<S, C>
        }

        companion object {
            /**
             * One shared instance serves every S and C because its onChanged ignores its
             * arguments.
             */
            private val requireRestartInstance: AfterChange<Any?, Any?> = RequireRestart()

            @JvmStatic
            fun <S, C> trigger(text: TextProvider?, customization: Trigger<C>): SelectableVariant<S, C> {
                return TriggerVariant(text, customization)
            }

            @JvmStatic
            fun <S, C> defineSingle(text: TextProvider?, afterChangeHandler: AfterChange<S, C>?, customization: Customization<S, C>?): ChoiceDefinition<S, C> {
                return ChoiceDefinition(text, afterChangeHandler, SingleVariant(customization))
            }

            @JvmStatic
            fun <S, C> defineMultiple(text: TextProvider?, afterChangeHandler: AfterChange<S, C>?, vararg options: SelectableVariant<S, C>): ChoiceDefinition<S, C> {
                return ChoiceDefinition(text, afterChangeHandler, *options)
            }

            @JvmStatic
            fun <S, C> defineTrigger(text: TextProvider?, onSelected: Trigger<C>): ChoiceDefinition<S, C> {
                return ChoiceDefinition(text, null, TriggerVariant<S, C>(onSelected))
            }

            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun <S, C> requireRestart(): AfterChange<S, C> {
                return requireRestartInstance as AfterChange<S, C>
            }

            @JvmStatic
            fun <S, C> option(key: String?, text: TextProvider?, customization: Customization<S, C>): SelectableVariant<S, C> {
                return SelectableVariant(key!!, text, customization)
            }

            private class RequireRestart : AfterChange<Any?, Any?> {
                override fun onChanged(state: Any?, context: Any?, initiallySetup: Boolean) {
                }

                override fun requireRestart(): Boolean {
                    return true
                }
            }
        }

        abstract fun values(): Array<E>?

        abstract fun createDefaultState(activated: Boolean): S

        abstract fun getEnumClass(): Class<E>

    }

    interface BuilderCustomization<B, C> {
        fun configure(builder: B, context: C): B
    }

    /**
     * Called by updateState when a changed option's handler asks for a restart, never on the first
     * update.
     */
    abstract fun onNeedsRestart(context: C)

    companion object {
        @JvmField
        val TAG: String = ConfigurationsBase::class.java.simpleName
        @JvmField
        val activatedFlagsKey: String = "SpecialNumberSupport_acvitvated"
    }

    /**
     * Because currentState is still null here, this first update counts as the initial setup:
     * after-change handlers run with initiallySetup true, but onNeedsRestart is not called.
     */
    init {
        var activationString: String? = null
        // Without a context or storage the activation string stays null and is still passed to the
        // model's check.
        if (context != null && storageView != null) {
            val storage = storageView.asStorage(context)
            if (storage != null) {
                activationString = storage.load(keyForActivationStringStorage)
            }
        }
        onActivationKeyUpdated(activationString, context)
    }

    /**
     * A rejected key or a missing model yields null flags, which updateState turns into a default
     * state built with activated false; the return value reports acceptance.
     */
    fun onActivationKeyUpdated(key: String?, context: C): Boolean {
        val result = stateFactory != null && stateFactory.checkForActivationKey(key)
        val loadedVariants = if (result) this.load(context) else null
        updateState(loadedVariants, context)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun findOption(definition: E?, key: String?): ConfigurationsModelBase.SelectableVariant<S, C>? {
        for (variant in (definition!! as ConfigurationsModelBase.OptionsEnum<S, C>).definition().allVariants()) {
            if (variant!!.key() == key) {
                return variant
            }
        }
        return null
    }

    /**
     * Reached from onActivationKeyUpdated only after stateFactory accepted the key, so
     * getEnumClass is available for the EnumMap.
     */
    fun load(context: C): EnumMap<E, SelectableVariant<S, C>?> {
        val result = EnumMap<E, SelectableVariant<S, C>?>(stateFactory?.getEnumClass())

        val storage = if (context != null) storageView?.asStorage(context) else null
        val loadedOptions = storage?.load(activatedFlagsKey)
        // Whitespace-only or missing text leaves the map empty without parsing.
        val cleanedUpOptions = Strings.nullToEmpty(loadedOptions).trim { it <= ' ' }
        if (cleanedUpOptions.isNotEmpty()) {
            try {
                val tmp = GsonBuilder().create()
                // Example: {"A":"on","Z":"x"} where Z is no constant name gives a map holding only
                // A mapped to its "on" variant.
                val keys = tmp.fromJson(loadedOptions, Map::class.java)
                keys?.forEach { entry ->
                    val key: String = entry.key as String? ?: return@forEach
                    // Names that match no enum constant are logged and skipped.
                    val definition = stateFactory?.values()
                            ?.firstOrNull { e -> e.name == key }
                            .also { if (it == null) Log.debug(TAG, "unknown option {}", key) }
                            ?: return@forEach

                    // A non-string value throws ClassCastException, caught below; entries put
                    // before it stay in the result.
                    val optionKey: String? = entry.value as String?
                    findOption(definition, optionKey)
                            .also { if (it == null) Log.debug(TAG, "unknown option value {} = {}", key, optionKey) }
                            ?.let { variant -> result[definition] = variant }
                }

            } catch (e: RuntimeException) {
                // the stored json string could not be parsed, the options stay empty
                Log.debug(TAG, "failed to parse {}", e, loadedOptions)
            }
        }

        // Never null; empty when nothing valid was stored.
        return result
    }

    /**
     *
     * @param key the name of the option
     * @param option the value of the option, may be null to remove the option
     * @return possibly a string representing some error message that has to be shown to the user. When the user
     * made no changes, null may  be returned.
     */
    operator fun set(key: E, option: SelectableVariant<S, C>?, enable: Boolean, context: C): String? {
        val activeFlags = this.activeFlags ?: return null
        val useOption = option

        // Works on a copy so the current map is unchanged until updateState compares old and new
        // entries by identity.
        val variants: EnumMap<E, SelectableVariant<S, C>?> = EnumMap(activeFlags)
        val previous = variants[key]

        val variantKey = option?.key
        // Triggers run at once with a null state and their message is returned to the caller.
        if (useOption is TriggerVariant) {
            if (enable) {
                return useOption.customization.configureAndInform(null, context)
            } else {
                // ignore disabling a trigger
                return null
            }

        } else if (previous == null && !enable || previous != null && enable == (previous.key == variantKey)) {
            // no changes, ignore

        } else {
            // Reached only when enabling a different key than the current one, or disabling the
            // current key. Example: current "a"; enabling "a" or disabling "b" is ignored, while
            // enabling "b" or disabling "a" changes the map.
            if (enable) {
                if (useOption == variants[key]) {
                    return null
                }
                variants[key] = useOption
            } else {
                // Removal needs the stored instance itself, since SelectableVariant does not
                // override equals.
                if (useOption != variants[key]) {
                    return null
                }
                variants.remove(key)
            }
            // State is rebuilt before persisting, so handlers already see the new choice when it
            // is saved.
            updateState(variants, context)
            store(variants, context)
        }
        return null
    }

    /**
     * A null or empty map writes an empty string, which load reads as no options; with a null
     * context nothing is written.
     */
    fun store(variants: EnumMap<E, SelectableVariant<S, C>?>?, context: C) {
        if (context != null) {
            val json: String
            if (variants == null || variants.isEmpty()) {
                json = ""
            } else {
                // EnumMap iterates in ordinal order, so the JSON keys follow it, for example
                // {"A":"on","B":"x"}; entries with a null value are left out.
                val removeInactive = LinkedHashMap<String, String>(variants.size)
                variants.entries.forEach { entry ->
                    val option = entry.value
                    if (option?.key() != null) {
                        removeInactive[(entry.key as Enum<*>).name] = option.key()
                    }
                }
                json = GsonBuilder().create().toJson(removeInactive)
            }

            val storage = storageView?.asStorage(context)
            storage?.store(activatedFlagsKey, json)
        }
    }

    /**
     * Shares the instance lock with the currentState getter, so readers never see a state
     * mid-rebuild.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun updateState(activeFlags: EnumMap<E, SelectableVariant<S, C>?>?, context: C) {
        val previousFlags = this.activeFlags
        // The state is rebuilt from scratch on each call; customizations apply in ordinal order
        // and their messages are discarded.
        val nextState = stateFactory?.createDefaultState(activeFlags != null)
        activeFlags?.values?.filterNotNull()?.forEach { option ->
            option.customization.configureAndInform(nextState, context)
        }
        // the very first update counts as the initial setup
        val onStart = currentState == null
        this.currentState = nextState
        this.activeFlags = activeFlags

        val restart = mutableListOf<AfterChange<S, C>>()
        var requireReboot = false
        // Skips handlers when it is not the first update and the flags were null before and after.
        if (onStart || previousFlags != null || activeFlags != null) {
            stateFactory?.values()?.forEach { enumConstant ->
                val previous = previousFlags?.get(enumConstant)
                val next = activeFlags?.get(enumConstant)
                // Compares variants by identity; on the first update every constant with a handler
                // is included.
                if (onStart || previous !== next) {
                    (enumConstant as ConfigurationsModelBase.OptionsEnum<S, C>).definition().afterChange?.let {
                        restart.add(it)
                        requireReboot = requireReboot or it.requireRestart()
                    }
                }
            }
        }
        // Handlers run after the swap with the new state; a handler shared by several constants,
        // such as the restart instance, is called once per changed constant.
        restart.forEach { it.onChanged(nextState, context, onStart) }
        // A restart is never requested during initial setup.
        if (requireReboot && !onStart) {
            onNeedsRestart(context)
        }
    }
}
