/*
 * Supplies EXIF tag-name lists and builds Glide RequestListener objects that report image load
 * failures. Each getDownloadListener call returns a new anonymous listener that captures the uri
 * and the purpose text. On failure it writes a debug log, prints the stack trace and sends a
 * formatted error message to WipeBase.error. On success it does nothing except an optional
 * callback. Both callbacks return false, so Glide still hands the resource or the error drawable
 * to its target.
 */
package de.tormetix.android.tools

import android.graphics.drawable.Drawable
import android.net.Uri

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import de.tormetix.android.libraries.tracking.WipeBase
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener

object ImageHelper {

	@JvmField
	val tags1 = arrayOf(
			"DateTime",
			"ExposureTime",
			"Flash",
			"FocalLength",
			"GPSAltitude",
			"GPSAltitudeRef",
			"GPSDateStamp",
			"GPSLatitude",
			"GPSLatitudeRef",
			"GPSLongitude",
			"GPSLongitudeRef",
			"GPSProcessingMethod",
			"GPSTimeStamp",
			"Make",
			"Model",
			"GPSLongitudeRef",
			"Orientation",
			"ImageLength",
			"ImageWidth")

	/**
	 * A second list of EXIF attribute names, kept apart from tags1 and exposed to Java in the same
	 * way.
	 */
	@JvmField
	val tagsAPI24 = arrayOf(
			"ApertureValue",
			"Artist",
			"BitsPerSample",
			"BrightnessValue",
			"ColorSpace",
			"CFAPattern",
			"ComponentsConfiguration",
			"CompressedBitsPerPixel",
			"Compression",
			"Contrast",
			"FNumber",
			"ISOSpeedRatings",
			"DateTimeOriginal",
			"SubSecTimeDigitized",
			"SubSecTimeOriginal",
			"Copyright",
			"CustomRendered",
			"DeviceSettingDescription",
			"DigitalZoomRatio",
			"ExifVersion",
			"ExposureBiasValue",
			"ExposureIndex",
			"ExposureMode",
			"ExposureProgram",
			"FileSource",
			"FlashpixVersion" // Only required for API24?
	)

	/**
	 * @param uri         image uri
	 * @param imagePurpose String to identify the image in the error log
	 * @return downloadListener
	 */
	fun getDownloadListener(uri: Uri?, imagePurpose: String?): RequestListener<Drawable?> {
		return object : RequestListener<Drawable?> {
			override fun onLoadFailed(
					e: GlideException?,
					model: Any,
					target: Target<Drawable?>,
					isFirstResource: Boolean
			): Boolean {
				Log.debug("Glide", "failed:{}, {}", uri, e)
				e!!.printStackTrace()
				// A null uri is formatted as the text "null", because Kotlin's toString on a
				// nullable receiver returns that instead of throwing.
				val message = String.format("FEHLER: Laden von Bild: %s Fehler: %s. URL: %s", imagePurpose, e.message, uri.toString())
				WipeBase.error(message)
				return false // allow Glide to continue processing
			}

			override fun onResourceReady(
					resource: Drawable?,
					model: Any,
					target: Target<Drawable?>,
					dataSource: DataSource,
					isFirstResource: Boolean
			): Boolean {
				return false // allow Glide to continue processing
			}
		}
	}

	/**
	 * @param uri         image url
	 * @param imagePurpose String to identify the image in the error log
	 * @return downloadListener
	 */
	fun getDownloadListener(uri: String?, imagePurpose: String?): RequestListener<Drawable?> {
		// Behaves like the three-argument overload with no SimpleListener, so no success or
		// failure callback is made.
		return getDownloadListener(uri, imagePurpose, null)
	}

	/**
	 * Like the Uri overload, but also reports the outcome to listener: true on success and false
	 * on failure. A null listener skips that call.
	 */
	fun getDownloadListener(uri: String?, imagePurpose: String?, listener: SimpleListener?): RequestListener<Drawable?> {
		return object : RequestListener<Drawable?> {
			override fun onLoadFailed(
					e: GlideException?,
					model: Any,
					target: Target<Drawable?>,
					isFirstResource: Boolean
			): Boolean {
				if (listener != null) {
					// The callback runs before logging and error reporting, so it is told of the
					// failure first.
					listener.onReturnData(false)
				}
				Log.debug("Glide", "failed:{}, {}", uri, e)
				e!!.printStackTrace()
				val message = String.format("FEHLER: Laden von Bild: %s Fehler: %s. URL: %s", imagePurpose, e.message, uri)
				WipeBase.error(message)
				return false // allow Glide to continue processing
			}

			override fun onResourceReady(
					resource: Drawable?,
					model: Any,
					target: Target<Drawable?>,
					dataSource: DataSource,
					isFirstResource: Boolean
			): Boolean {
				if (listener != null) {
					listener.onReturnData(true)
				}
				return false // allow Glide to continue processing
			}
		}
	}
}
