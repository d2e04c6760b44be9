/*
 * Log text that names the start action key after a leading space, built on invoke.
 */
package de.tormetix.android

class StartedWithParamsMessage(
    private val startActionKey: String
) : Function0<String> {
    override fun invoke(): String  = " started with params: $startActionKey"
}
