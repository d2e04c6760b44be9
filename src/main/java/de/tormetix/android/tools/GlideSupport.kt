/*
 * Builds Glide Drawable requests that share a transparent placeholder, an error drawable and
 * optional fit-center, and that carry a chainable config hook which runs just before a load
 * starts. The companion's builder functions get a RequestManager from Glide.with and pass it to
 * configureReqManager. That function adds UniversalSoftwareLayerSetter as a listener and wraps the
 * request in ExtendedCallbackRequestBuilder. Each into call first runs withAppliedBaseConfig and
 * then loads with the builder the hook returns. An optional ImageLoadingListener is told of
 * success or failure, with the model turned into a Uri by modelAsUri.
 */
package de.tormetix.android.tools

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget

import de.tormetix.android.R
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.androidlog.LogSupport

import java.io.File
import java.net.URI
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import okhttp3.CacheControl

/**
 * Overrides no AppGlideModule member; all the behaviour lives in its companion and nested types.
 */
class GlideSupport : AppGlideModule() {

    companion object {
        val TAG: String = GlideSupport::class.java.simpleName

        /**
         * Matches a URI scheme and a colon at the start, such as "http:", "content:" or
         * "file:"; model strings without such a prefix are treated as file paths in
         * modelAsUri.
         */
        private val urlLike = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:")

        /**
         * CacheControl renders 28 days as seconds, so this string is "max-age=2419200".
         */
        private val forceCacheHeaderForKeyed =
            CacheControl
                .Builder()
                .maxAge(28, TimeUnit.DAYS)
                .build()
                .toString()

        /**
         * Shown while loading and on failure; optionalFitCenter applies fit-center only to
         * resource types it can transform and skips the others instead of failing.
         */
        private val baseRequestOptions: BaseRequestOptions<*> =
            RequestOptions()
                .placeholder(R.drawable.transparent)
                .error(R.drawable.placeholder_photo)
                .optionalFitCenter()

        /**
         * The order is as(Drawable), then the shared options, then the layer listener, and that
         * request becomes the template of the returned builder. The application argument becomes
         * that builder's first base config.
         */
        fun configureReqManager(
            reqManager: RequestManager,
            application: BaseConfigApplication
        ): ExtendedCallbackRequestBuilder =
            ExtendedCallbackRequestBuilder(
                Drawable::class.java,
                reqManager
                    .`as`(Drawable::class.java)
                    .apply(baseRequestOptions)
                    .addListener(UniversalSoftwareLayerSetter()),
                application
            )

        /** Returns null when Glide cannot provide a request manager. */

        fun builder(
            ctx: Context,
            baseConfig: BaseConfigApplication
        ): ExtendedCallbackRequestBuilder? =
            try {
                // Any exception thrown while getting or configuring the manager is swallowed, so
                // callers must handle a null builder.
                configureReqManager(Glide.with(ctx), baseConfig)
            } catch (th: Exception) {
                null
            }

        fun builder(
            view: View?,
            baseConfig: BaseConfigApplication
        ): ExtendedCallbackRequestBuilder? =
            try {
                // A null view throws NullPointerException at view!!, which is caught here, so a
                // null view also yields null.
                configureReqManager(Glide.with(view!!), baseConfig)
            } catch (th: Exception) {
                null
            }
    }

    /**
     * Hook that gets the builder just before loading and returns the builder to load with, either
     * the same one or another.
     */
    fun interface BaseConfigApplication {
        fun apply(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable>
    }

    class ExtendedCallbackRequestBuilder(
        c: Class<Drawable>,
        builder: RequestBuilder<Drawable>,
        application: BaseConfigApplication?) : RequestBuilder<Drawable>(c, builder) {

        /**
         * Copied into clones; the shown code does not read it elsewhere.
         */
        var enforceCompositeSymmetry = false

        /**
         * Set only through configureBase and consumed by withAppliedBaseConfig.
         */
        private var baseConfigApplication: BaseConfigApplication? = null

        init {
            // Property initializers and init blocks run in declaration order, so
            // baseConfigApplication is already null here. Moving this block above that property
            // would let its initializer wipe the stored config.
            configureBase(application)
        }

        /**
         * The override narrows the return type so chained calls keep this class's API. The cast
         * throws ClassCastException if the superclass returns a builder of another type.
         */
        override fun addListener(l: RequestListener<Drawable>?)
            : ExtendedCallbackRequestBuilder = super.addListener(l) as ExtendedCallbackRequestBuilder

        override fun clone(): RequestBuilder<Drawable> {
            // The cast relies on super.clone keeping the runtime class; the flag is then copied
            // over by hand.
            val r = super.clone() as ExtendedCallbackRequestBuilder
            r.enforceCompositeSymmetry = enforceCompositeSymmetry
            return r
        }

        /** Sets the base config, or chains it after an already present one. */
        fun configureBase(baseConfigApplication: BaseConfigApplication?)
            : ExtendedCallbackRequestBuilder {
            // The existing hook runs first and the new one works on its output. For example,
            // configureBase(A) then configureBase(B) gives a hook of B.apply(A.apply(x)). Passing
            // null keeps an existing hook unchanged.
            val existingBase = this.baseConfigApplication
            if (existingBase == null) {
                this.baseConfigApplication = baseConfigApplication
            } else if (baseConfigApplication != null) {
                this.baseConfigApplication =
                    object : BaseConfigApplication {
                        override fun apply(input: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
                            baseConfigApplication.apply(existingBase.apply(input))
                    }
            }
            return this
        }

        /** Applies the base config before the load is started. */

        override fun <Y : Target<Drawable>> into(target: Y): Y {
            val configured = withAppliedBaseConfig()
            // With no hook, or a hook that returns this builder, the load proceeds unchanged.
            if (configured === this) return super.into(target)
            (configured as? ExtendedCallbackRequestBuilder)?.baseConfigApplication = null
            // The hook was cleared on the returned builder just before, so this call on it does
            // not apply the hook a second time.
            return configured.into(target)
        }

        override fun into(view: ImageView): ViewTarget<ImageView, Drawable> {
            val configured = withAppliedBaseConfig()
            // Same flow as the generic into, for ImageView targets.
            if (configured === this) return super.into(view)
            (configured as? ExtendedCallbackRequestBuilder)?.baseConfigApplication = null
            return configured.into(view)
        }

        fun into(
            view: ImageView?,
            listener: ImageLoadingListener?
        ): ViewTarget<ImageView, Drawable> {
            // A null view throws at view!!. This inner into still applies the base config, because
            // it goes through the override above.
            val request =
                withSfiListener(view!!, listener)
                    .into(view)
            Log.debug(TAG, "request", Log.string {
                // request.request is the Request currently attached to the target, or null when
                // none is attached.
                request.request?.let {
                    LogSupport.formatMessage(
                        "running:{} complete:{} into:{} \n  view:{}\n  parent:{}",
                        it.isRunning,
                        it.isComplete,
                        request,
                        view,
                        view.parent
                    )
                } ?: LogSupport.formatMessage("no request", this)
            })
            return request
        }

        /**
         * The context is dereferenced only for Int models, which are resource ids and become
         * "resource:" plus the full resource name; an unknown id makes getResourceName throw.
         */
        fun modelAsUri(model: Any?, context: Context?): Uri {
            val source =
                when (model) {
                    is Uri -> model
                    is URI -> Uri.parse(model.toString())
                    is URL -> Uri.parse(model.toString())
                    is File -> Uri.fromFile(model)
                    is Int -> Uri.parse(
                        "resource:" +
                            context!!.resources.getResourceName(model)
                    )
                    else -> {
                        // A null model becomes the text "null" and so ends up as a file Uri.
                        val text = "$model"
                        if (urlLike.matcher(text).find()) Uri.parse(text) else Uri.fromFile(File(text))
                    }
                }
            return source
        }

        fun withAppliedBaseConfig(): RequestBuilder<Drawable> =
            if (baseConfigApplication != null)
                baseConfigApplication!!.apply(this)
            else
                this

        /** Reports the load outcome to the listener, if one is given. */
        fun withSfiListener(
            view: View,
            listener: ImageLoadingListener?
        ): ExtendedCallbackRequestBuilder {
            // Without a listener this builder is returned untouched. Both callbacks return false,
            // so Glide still updates the target as usual after the listener is told.
            return if (listener == null) this else
                addListener(
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.debug(
                                TAG, "withSfiListener.onLoadFailed",
                                e, model, target, isFirstResource
                            )
                            // The view's context is passed so that Int resource models can be
                            // named.
                            val uri = modelAsUri(model, view.context)
                            listener.outcome(false, uri, view, e)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.debug(
                                TAG, "withSfiListener.onResourceReady",
                                resource, model, target, dataSource, isFirstResource
                            )
                            val uri = modelAsUri(model, view.context)
                            listener.outcome(true, uri, view, null)
                            return false
                        }
                    }
                )
        }
    }

    /**
     * Sets the layer type when the target is an ImageViewTarget with an ImageView; any other
     * target is left as is.
     */
    class UniversalSoftwareLayerSetter : RequestListener<Drawable> {
        /**
         * Resets the layer type to none, so a view that got a software layer for an earlier
         * PictureDrawable does not keep it after a failure.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            Log.debug(
                TAG, "UniversalSoftwareLayerSetter.onLoadFailed",
                e, model, target, isFirstResource
            )
            (target as? ImageViewTarget<*>)?.view
                ?.setLayerType(View.LAYER_TYPE_NONE, null)
            return false
        }

        /**
         * Only PictureDrawable results change the layer type; any other drawable leaves whatever
         * layer type the view already has.
         */
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            Log.debug(
                TAG, "UniversalSoftwareLayerSetter.onResourceReady",
                resource, model, target, dataSource, isFirstResource
            )
            // PictureDrawables are drawn with a software layer
            if (resource is PictureDrawable) {
                (target as? ImageViewTarget<*>)?.view
                    ?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            return false
        }
    }
}
