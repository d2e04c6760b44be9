/*
 * Builds readable diagnostic strings for logging: a filtered, condensed stack trace of the calling
 * thread, an identity tag for an object, and Bundle or Gson dumps wrapped in the `Log` lazy types.
 * The stack path runs from `get` through `getString`, which turns the prefix list into one
 * anchored regex. Frames that match are printed in full. Runs of other frames are folded into
 * counted lines. The `thread` and `stack` objects compute their text only when `toString` is
 * called, so they reflect the thread and stack at that moment.
 */
package de.tormetix.android.tools

import android.os.Bundle
import com.google.common.base.Supplier
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import de.cyrilin.app.androidlog.Log
import java.io.StringWriter
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

object StackString {
    private val defaultPrefix = "de.gelbe"

    val thread: Any = object  {
        override fun toString(): String {
            return "[Thread:" + Thread.currentThread().name + "]"
        }
    }

    val stack: Any = object  {
        override fun toString(): String {
            // Each conversion captures a fresh trace filtered to `defaultPrefix`.
            return StackString.get()
        }
    }

    fun lazyPrettyBundle(bundle: Supplier<Bundle?>?): Log.LazyAppend {
        // A null supplier or a null bundle both print the indent followed by "null".
        return Log.LazyAppend { sb -> prettyBundle(sb, "\n ", bundle?.get(), null) }
    }

    fun lazyPrettyGson(from: Any?): Log.LazyString {
        return Log.LazyString {
            // The pretty-printing Gson is built inside the lambda, so it costs nothing unless the
            // string is requested.
            val gson: Gson = GsonBuilder().setPrettyPrinting().create()
            gson.toJson(from)
        }
    }

    fun get(): String {
        return get("", defaultPrefix)
    }

    /**
     * As an operator this can be called as `StackString[headline, prefixes]`. The exception is
     * only a way to capture the current stack; it is never thrown. A null prefix fails the cast.
     */
    operator fun get(headline: String?, vararg onlyPrefixes: String?): String {
        val t = RuntimeException(headline)
        val prefixes: MutableList<String> = ArrayList(onlyPrefixes.size)
        for (prefix in onlyPrefixes) {
            prefixes.add(prefix as String)
        }
        return getString(headline, t, *prefixes.toTypedArray<String>())
    }

    private fun getString(headline: String?, throwable: Throwable?, vararg onlyPrefixes: String?): String {
        // only match elements that start with one of the elements of onlyPrefixes
        val onlyPrefixPattern: Pattern?
        val prefixregex: Matcher?
        var maxprefixlen = 0
        // No prefixes, or an empty first prefix, turns filtering off so that every frame is
        // printed in full.
        if (onlyPrefixes.isNotEmpty() && "" != onlyPrefixes[0]) {
            val regex = StringBuilder()
            regex.append("^(")
            for (prefix in onlyPrefixes) {
                // Right after "^(" the length is exactly 2, so only later prefixes get a "|"
                // separator. For example, "de.a" and "com.b" give ^(\Qde.a\E|\Qcom.b\E).
                if (regex.length > 2) {
                    regex.append("|")
                }
                regex.append(Pattern.quote(prefix))
                maxprefixlen = Math.max(maxprefixlen, prefix!!.length)
            }
            regex.append(")")
            onlyPrefixPattern = Pattern.compile(regex.toString())
            // One matcher is reused for every frame through `reset`.
            prefixregex = onlyPrefixPattern.matcher("")
        } else {
            onlyPrefixPattern = null
            prefixregex = null
        }

        val sb = StringWriter()
        sb.append("StackString [Thread:")
            .append(Thread.currentThread().name)
            .append("]")
            .append(headline)

        var last: String? = null
        var count = 0
        for (elem in throwable!!.stackTrace) {
            val prettyElem = elem.toString()
            // Frames from this object, including its anonymous nested classes, start with its
            // class name and are dropped.
            if (!prettyElem.startsWith(StackString::class.java.name)) {
                if (prefixregex != null && !prefixregex.reset(prettyElem).find()) {
                    // Non-matching frames are grouped by their first `maxprefixlen` characters.
                    // With a length of 8, "android.os.Handler…" and "android.os.Looper…" both
                    // become "android.", and they are reported together as one "...android.... x
                    // 2" line.
                    val allowed = prettyElem.substring(0, Math.min(prettyElem.length, maxprefixlen))
                    if (allowed == last) {
                        count++
                    } else {
                        if (last != null) {
                            sb.append("\n ...").append(last).append("... x ").append("" + count)
                        }
                        last = allowed
                        count = 1
                    }
                } else {
                    // A pending run of non-matching frames must be written out before the matching
                    // frame, or the order would be lost.
                    if (last != null) {
                        sb.append("\n ...").append(last).append("... x ").append("" + count)
                        last = null
                        count = 0
                    }
                    sb.append("\n at ").append(prettyElem)
                }
            }
        }
        // This emits a run that is still open when the trace ends.
        if (last != null) {
            sb.append("\n ...").append(last).append("... x ").append("" + count)
        }
        sb.flush()
        return sb.toString()
    }

    fun id(obj: Any?): String {
        if (obj == null) {
            return "[null @" + Thread.currentThread().name + "]"
        }
        // `identityHashCode` tells instances apart even when `equals` or `hashCode` are
        // overridden.
        return "[" + obj.javaClass.simpleName + "#" + System.identityHashCode(obj) + " @" + Thread.currentThread().name + "]"
    }

    private fun prettyBundle(b: StringBuilder, indent: String, bundle: Bundle?, gson: Gson?) {
        if (bundle == null) {
            b.append(indent)
            b.append("null")
        } else {
            var gson = gson
            val keys = bundle.keySet()
            for (key in keys) {
                b.append(indent)
                b.append(key)
                b.append(" => ")
                val value = bundle[key]
                if (value is Bundle) {
                    b.append("{")
                    // Nested bundles recurse with two more spaces of indent and are wrapped in
                    // braces.
                    prettyBundle(b, "$indent  ", value, gson)
                    b.append(indent)
                    b.append("}")
                } else {
                    if (gson == null) {
                        // A Gson is created only when the first non-Bundle value is reached, and
                        // later keys on the same level reuse it.
                        gson = GsonBuilder().create()
                    }
                    gson!!.toJson(value, b)
                }
            }
        }
    }
}
