/*
 * Fixed log text for showing the change-location UI, produced only when invoked.
 */
package de.tormetix.android

object ShowChangeLocationUiMessage : Function0<String> {
    override fun invoke(): String = "show change location ui"

}
