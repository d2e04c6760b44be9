package de.tormetix.android.libraries.utilities

import com.google.common.base.Function
import com.google.common.base.Predicates
import com.google.common.base.Supplier
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterators
import java.math.BigDecimal
import java.util.Collections

object Nullsafe {
    /**
     * simple interface to let Java pass functions/lambdas for running non-null objects through.
     * parallel to Guava's Function, but with explicit non-null contract and closer to Kotlin.
     */
    fun interface NonNullArgFunc<I : Any, O> {
        /**
         * Implementations receive only non-null input when called through mapped or mappedOr.
         */
        fun apply(input: I): O
    }

    /** null-safe: null becomes the empty string. */
    fun string(s: String?) = s ?: ""
    /** null-safe: null becomes the empty string. */
    fun string(s: CharSequence?) = s ?: ""

    fun <T> iterable(list: List<T>?): List<T> = list?: emptyList<T>()
    fun <T> iterable(set: Iterable<T>?): Iterable<T> = set?: emptyList<T>()
    /**
     * Nulls are filtered before copying because ImmutableList.copyOf rejects null elements. The
     * result is a copy, not a view.
     */
    fun iterableWithoutNulls(list: List<Any?>?) = if (list == null) emptyList<Any>() else ImmutableList.copyOf(list.filterNotNull<Any>())
    /**
     * Unlike iterableWithoutNulls, this is a lazy filtering view over the given iterator.
     */
    fun iteratorWithoutNull(list: Iterator<Any?>?) = if (list == null) Collections.emptyIterator<Any>() else Iterators.filter(list, Predicates.notNull())
    fun map(m: Map<Any?, Any?>?) = m?: emptyMap<Any?, Any?>()

    /**
     * Text means at least one char above ' '. For example, " \t\n" has none and gives false.
     */
    fun hasText(s: CharSequence?) = if (s == null || s.isEmpty()) false else s.any { it > ' ' }

    /**
     * With two String? arguments this overload wins over the vararg one. It may return null, since
     * moreRelevant is not checked.
     */
    fun nonemptyOr(s: String?, moreRelevant: String?) = if (hasText(s)) s else moreRelevant
    /**
     * Fallbacks are tried in order through toString, skipping null and blank ones. Returns "" when
     * none has text, never null.
     */
    fun nonemptyOr(s: String?, vararg fallbacks: Any?): String {
        if (hasText(s)) return s!!
        // first fallback with text wins
        for (fallback in fallbacks) {
            if (fallback != null) {
                val text = fallback.toString()
                if (hasText(text)) return text
            }
        }
        return ""
    }

    fun <T> defaultIfNull(o: T?, dontBeFoxtrot: T): T = if (o == null) dontBeFoxtrot else o

    /**
     * true for null, or if the string only has chars up to ' ' (spaces and control characters).
     */
    fun isNullOrBlank(s: String?): Boolean {
        // Uses the same boundary as hasText: for non-null s, isNullOrBlank(s) equals !hasText(s).
        return (null == s) || s.trim { it <= ' ' }.isEmpty()
    }

    /**
     * null-safe [CharSequence.isEmpty]; true for null.
     */
    fun isEmpty(s: String?) = s?.isEmpty() ?: true

    /**
     * null-safe [Collection.isEmpty]; true for null.
     */
    fun isEmpty(collec: Collection<*>?) = collec?.isEmpty() ?: true

    /**
     * returns the function run on the object; null if the object or the function is null.
     */
    fun <I, O> applyIfNonnull(o: I?, applyFunc: Function<I, O>?): O? = if (o == null || applyFunc == null) null else applyFunc.apply(o)

    /**
     * runs a function that never receives null; null if the object is null.
     */
    fun <I : Any, O> mapped(o: I?, func: NonNullArgFunc<I, O>) = if (o == null) null else func.apply(o)
    /**
     * Falls back both when o is null and when func returns null.
     */
    fun <I : Any, O> mappedOr(o: I?, func: NonNullArgFunc<I, O?>, fallback: O): O = if (o == null) fallback else func.apply(o) ?: fallback

    /** similar to [applyIfNonnull], but falls back if the object or the result is null (the function never receives null)  */
    fun applyIfNonnull(o: Any?, fallbackIfNullishResult: Any?, nonNullInSavelyNonNullOut: Function<Any?,Any?>) = if (o == null) fallbackIfNullishResult else nonNullInSavelyNonNullOut.apply(o)?:fallbackIfNullishResult

    /** null-safe access to a possibly nullish [Supplier]'s `.get()`. returns a null if supplier is null. */
    fun getSupplied(sup: Supplier<Any?>?) = sup?.get()

    /** looks up the `Int` value of possibly-`null` `Int?` in Kotlin and falls back if needed */
    fun unbox(value: Int?, ifBlankOrNull: Int) =
        value ?: ifBlankOrNull
    /** looks up the `Boolean` value of possibly-`null` `Boolean?` in Kotlin and falls back if needed */
    fun unbox(value: Boolean?, ifBlankOrNull: Boolean) =
        value ?: ifBlankOrNull
    /** looks up the `Float` value of possibly-`null` `Float?` in Kotlin and falls back if needed */
    fun unbox(value: Float?, ifBlankOrNull: Float) =
        value ?: ifBlankOrNull
    /** looks up the `Double` value of possibly-`null` `Double?` in Kotlin and falls back if needed */
    fun unbox(value: Double?, ifBlankOrNull: Double) =
            value ?: ifBlankOrNull

    /**
     * narrows the type to a given class if it's not null, using [Class.isAssignableFrom];
     * null if the object is null or not of that class.
     */
    @SuppressWarnings("unchecked")
    fun <T> asOrNull(o: Any?, artefactType: Class<T>) =
        if (o == null) null
        else if (artefactType.isAssignableFrom(o::class.java)) artefactType.cast(o as T)
        else null

    private val MINUS_ONE = BigDecimal.valueOf(-1)
}
