/*
 * A start action with a string argument and a changeable handled flag.
 */
package de.tormetix.android.data

import de.tormetix.android.GSMainActivity

data class DataStartAction(val action: GSMainActivity.GSStartAction, val stringParam: String, var isHandled: Boolean)
