/*
 * Immutable value holding a title, an icon and optional target and key.
 */
package de.tormetix.android.main

import android.graphics.drawable.Drawable

data class MinimalStartElement(val title: String, val icon: Drawable, val targetUrl: String? = "", val key: String? = "")
