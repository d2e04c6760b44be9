/*
 * A RecyclerView adapter that shows the LocalMessageItem entries of a LocalMessageHitList, giving
 * view type 3 to rows that open a provider section. onCreateViewHolder stores the parent's Context
 * in the context field before it builds the view holder. The holder's init uses that context to
 * choose an image quality, and bind uses it for Glide and the text formatting. bind loads a
 * thumbnail and fills the name, the headline (styled by read state), the validity text, the
 * distance, the delete icon in edit mode and the provider heading. If the thumbnail fails to load,
 * the failure is logged through logdebug, WipeBase and EarlyDetection, and the image view is
 * hidden.
 */
package de.tormetix.android.ui.views.hitlist

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.GsonBuilder

import de.tormetix.android.R
import de.tormetix.android.data.hititems.LocalMessageItem
import de.tormetix.android.data.hitlists.LocalMessageHitList
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.tools.DeviceInfo
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity

class LocalMessageAdapter(list: LocalMessageHitList?) :
    AbstractHitListAdapter(list) {
    var noTitle = false
    var context: Context? = null
    /**
     * position indexes the current subset through getInSubset. Holders of any other class are left
     * unbound.
     */
    override fun bindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is LocalMessageItemViewHolder) holder.bind(
            hitList!!.getInSubset(position) as LocalMessageItem?
        )
    }

    /**
     * Returns 3 when noTitle is false and either of two cases holds. In the first, the previous
     * item has record details and this one does not. In the second, the row has no previous item,
     * has no record details and has provider text. For example, the first row with provider text
     * and no details becomes 3. Every other row gets the base class's type.
     */
    override fun getItemViewType(position: Int): Int {
        val `is` = hitList!!.getInSubset(position) as LocalMessageItem?
        if (!noTitle) {
            var prev: LocalMessageItem? = null
            if (position > 0) prev = hitList!!.getInSubset(position - 1) as LocalMessageItem?
            if (prev != null && `is` != null && !`is`.hasRecordDetails() && prev.hasRecordDetails()) {
                return 3
            } else if (prev == null && !`is`!!.hasRecordDetails() && StringFormatTool.hasText(`is`.getProviderString())) {
                return 3
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Each call overwrites context with the parent's. Every view type inflates the same layout, so
     * type 3 rows differ only in what bind shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        context = parent.context
        val vg = View.inflate(context, R.layout.listitem_local_message, null)
        return LocalMessageItemViewHolder(vg)
    } // ############################### ViewHolder ################################

    inner class LocalMessageItemViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        val tvName: TextView = itemView.findViewById(R.id.name)
        val tvTitle: TextView = itemView.findViewById(R.id.subtitle)
        val tvDates: TextView = itemView.findViewById(R.id.valid_time)
        val tvDistance: TextView = itemView.findViewById(R.id.tv_distance_aa)
        val imageViewDel: ImageView = itemView.findViewById(R.id.localmessageitem_del)
        val provider: TextView = itemView.findViewById(R.id.provider_title)
        /**
         * Fixed when the holder is created: 75 on a fast connection, otherwise 50. It is passed on
         * to the thumbnail URL.
         */
        val quality: Int

        init {
            // Hidden until bind finds distance text. bind then sets it to VISIBLE or GONE.
            tvDistance.visibility = View.INVISIBLE
            quality = if (DeviceInfo.isConnectedFast(context)) 75 else 50
        }

        /**
         * item must not be null, since it is dereferenced with !! on the next line.
         */
        fun bind(item: LocalMessageItem?) {
            // Reset on every bind, because a recycled holder may carry GONE from an earlier failed
            // load.
            ivImage.visibility = View.VISIBLE
            val thumbUrl = item!!.getThumbBitmapUrl(150, 150, quality)
            Glide.with(context!!).load(thumbUrl)
                .fitCenter()
                .placeholder(R.drawable.transparent)
                .error(R.drawable.transparent)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        logdebug(
                            this,
                            "failed:{}, {}",
                            thumbUrl,
                            e
                        )
                        e!!.printStackTrace()
                        val message =
                            String.format("FEHLER: Laden von Bild: %s Fehler: %s. URL: %s", "Offer image", e.message, thumbUrl)
                        WipeBase.error(message)
                        EarlyDetection.log(
                            e,
                            null,
                            Conspicuity.LevelEnum.WARNING,
                            Conspicuity.ContextEnum.TREFFERLISTE,
                            Conspicuity.CategoryEnum.CONNECTION,
                            EDDatasource.of(
                                thumbUrl,
                                Conspicuity.InterfaceEnum.LOCAL_TOPS
                            ),
                            null,
                            "error loading LocalMessageItem image {}",
                            Log.string {
                                // The whole item is turned into JSON with Gson as extra detail for
                                // the early-detection log entry.
                                val gson = GsonBuilder().create()
                                gson.toJson(item)
                            }
                        )
                        (context as Activity?)?.runOnUiThread { ivImage.visibility = View.GONE }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(ivImage)
            tvName.text = item.name()
            tvTitle.text = StringFormatTool.getStyledText(
                context!!,
                item.headline(),
                !item.isRead()
            )
            tvDates.text = item.getValidText(context, false)

            // Distance
            val distance = StringFormatTool.getDistanceText(item.distanceMeters(), false)
            // Empty distance text collapses the view with GONE, unlike the INVISIBLE set in init.
            if (distance.isNotEmpty()) {
                tvDistance.text = distance
                tvDistance.visibility = View.VISIBLE
            } else {
                tvDistance.visibility = View.GONE
            }

            // editMode
            if (editMode) {
                imageViewDel.setVisibility(View.VISIBLE)
            } else {
                imageViewDel.setVisibility(View.GONE)
            }
            // The provider heading uses the item's own provider text when it is present.
            // Otherwise it shows the fallback string.
            if (itemViewType == 3) {
                provider.setVisibility(View.VISIBLE)
                if (StringFormatTool.hasText(item.getProviderString())) {
                    provider.setText(item.getProviderString())
                } else {
                    provider.setText(R.string.marktjagd_offers)
                }
            } else {
                provider.setVisibility(View.GONE)
            }
        }
    }

    companion object
}
