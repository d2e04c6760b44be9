package de.tormetix.android.libraries.utilities

val VERBOSE = KLog.Level.VERBOSE

val INFO = KLog.Level.INFO

val DEBUG = KLog.Level.DEBUG

val WARN = KLog.Level.WARN

val ERROR = KLog.Level.ERROR

/**
 * Returns a new array if of os any lambda has replaced (i.e. => original array does not contain lambda results)
 * or it returns the same array (i.e. no lambdas contained in original array)
 * @param os an array which may hold lambda instances
 *
 * @return an array with all lambda instances replaced by result of lambda evaluation
 */
fun applyFunsInVararg(vararg os: Any?): Array<out Any?> {
    // The array is copied on the first lambda found. With no lambda the input array is returned
    // itself. For example, ("a", { 1 }) gives ["a", 1].
    var os2: Array<Any?>? = null
    for (i in os.indices) {
        val o = os[i]
        if (o is Function0<*>) {
            if (os2 == null) {
                os2 = Array(os.size) { os[it] }
            }
            os2[i] = o.invoke()
        }
    }
    return os2 ?: os
}

/**
 * For example, (null, ex, "x") yields ("x"), and an empty vararg is returned unchanged.
 */
fun applyFunsInVarargSkipThrowable(throwable: Throwable?, vararg os: Any?): Array<out Any?> {
    // A leading throwable is dropped when none was passed separately
    val filtered: Array<out Any?> = if (throwable == null && os.firstOrNull() is Throwable) os.takeLast(os.size - 1).toTypedArray() else os
    return applyFunsInVararg(*filtered)
}

fun Any.logdebug(message: String, vararg args: Any?) {
    DEBUG.log(this, message, *args)
}

fun Any.logdebug(messageLambda: () -> String?) {
    DEBUG.log(this, messageLambda)
}

fun Any.loginfo(messageLambda: () -> String?) {
    INFO.log(this, messageLambda)
}

/**
 * Reduce class name to 23 chars max
 */
fun tagForExtended(o: Any): String {
    // The companion of InternetConnectivityStatus has 36 chars after the last dot and becomes
    // "InternetConnectivitySta". Shorter names are padded with spaces to 23.
    val clazz = o.javaClass.name
    val posFirstSubstringDot = clazz.lastIndexOf('.') + 1
    val suffix = clazz.substring(posFirstSubstringDot, minOf(posFirstSubstringDot + 23, clazz.length))
    return suffix.padEnd(23, ' ')
}

@JvmName("logdebugAt")
fun logdebug(where: Any, message: String, vararg args: Any?) {
    DEBUG.log(where, message, *args)
}

@JvmName("logdebugAt")
fun logdebug(where: Any, messageLambda: () -> String?) {
    DEBUG.log(where, messageLambda)
}

@JvmName("loginfoAt")
fun loginfo(where: Any, messageLambda: () -> String?) {
    INFO.log(where, messageLambda)
}
