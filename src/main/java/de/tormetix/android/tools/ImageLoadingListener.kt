/*
 * Declares a callback for the result of loading media. It also holds a Glide helper whose two with
 * overloads pass a Context or a View, together with a base configuration, to GlideSupport.builder.
 */
package de.tormetix.android.tools

import android.content.Context
import android.net.Uri
import android.view.View

interface ImageLoadingListener {
	fun outcome(
			isSuccess: Boolean,
			mediaSource: Uri?,
			errorView: View?,
			error: Exception?,
	)

	object Glide {

		fun with(
				what: Context,
				baseConfig: GlideSupport.BaseConfigApplication
		): GlideSupport.ExtendedCallbackRequestBuilder? {
			return GlideSupport.builder(what, baseConfig)
		}

		fun with(
				what: View,
				baseConfig: GlideSupport.BaseConfigApplication
		): GlideSupport.ExtendedCallbackRequestBuilder? {
			return GlideSupport.builder(what, baseConfig)
		}
	}
}
