/*
 * Fixed log text for the activity's configuration-change callback, produced only when invoked.
 */
package de.tormetix.android

object ConfigurationChangedMessage : Function0<String> {
    override fun invoke(): String {
        return "GSMainActivity.onConfigurationChanged"
    }
}
