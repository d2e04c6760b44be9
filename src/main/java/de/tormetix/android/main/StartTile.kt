/*
 * Immutable value describing one start-screen tile; StartTileClickHandler reads its key, title,
 * target URL, display size and theme-request flag.
 */
package de.tormetix.android.main

import android.graphics.drawable.Drawable

data class StartTile(val title: String, val subtitle: String, val icon: Drawable?, val backgroundImage: String?, val displayBig: Boolean, val themeRequest: Boolean = false, val isVideo: Boolean = false, val videoUrl: String? = "", val targetUrl: String? = "", val key: String? = "")
