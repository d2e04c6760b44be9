/*
 * Turns a list of StartTile objects into tiles of two kinds: plain tiles with an icon, title and
 * subtitle, and tiles with a background photo or an autoplaying video. getItemViewType picks the
 * layout and onCreateViewHolder inflates it. onBindViewHolder then calls the holder's setContent,
 * which the image holder overrides so its media is prepared before the base binding runs. Taps on
 * a tile's container are passed to StartTileClickHandler with the tile at that position. The
 * companion counter ITEM_SIZE is kept equal to the list size so that holders can give the last
 * tile its outer margin.
 */
package de.tormetix.android.main

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import com.squareup.picasso.Picasso

import de.tormetix.android.R
import de.tormetix.android.activities.BaseActivity
import de.tormetix.android.utils.Utils

class IdnStartAdapter (val items : MutableList<StartTile>, val activity : BaseActivity) : RecyclerView.Adapter<IdnStartAdapter.IdnStartTileWithoutImageViewHolder>() {

    /**
     * The image layout's view type is 0 and this one is 1; onCreateViewHolder treats every type
     * other than 1 as the image layout.
     */
    protected val TILE_WITHOUT_IMAGE_VIEW_TYPE = 1
    protected var TILE_VIEW_TYPE = 0
        private set

    init{
        // Seeds the counter from the initial list, so setupTileSize, which has no adapter
        // reference, knows the last position before any addItem call.
        ITEM_SIZE = items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdnStartTileWithoutImageViewHolder {
        // The return type is the base holder, so image tiles get the subclass instance, and its
        // overriding setContent runs on bind.
        return if (viewType == TILE_WITHOUT_IMAGE_VIEW_TYPE) {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.idn_start_tile_without_image, parent, false)
            IdnStartTileWithoutImageViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.idn_start_tile, parent, false)
            IdnStartTileViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: IdnStartTileWithoutImageViewHolder, position: Int) {
        holder?.setContent(items[position], position, activity)
        // The listener is attached again on every bind and replaces the one left from the holder's
        // previous tile.
        holder?.itemView?.findViewById<RelativeLayout>(R.id.idnStartTileContainer)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                StartTileClickHandler.handleItemClick(activity, items[position])
            }
        })
    }

    // Tiles with a background image or a video use the image layout
    override fun getItemViewType(position: Int): Int {
        // An empty backgroundImage string counts as no image, so such a tile falls through to the
        // isVideo check.
        return when {
            (items[position].backgroundImage != null && items[position].backgroundImage!!.isNotEmpty()) -> TILE_VIEW_TYPE
            items[position].isVideo -> TILE_VIEW_TYPE
            else -> TILE_WITHOUT_IMAGE_VIEW_TYPE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(position: Int, startTile: StartTile) {
        // The counter is raised before inserting, and the whole list is rebound, because the tile
        // that was last until now must trade its outer margin for a middle one.
        ITEM_SIZE++
        items.add(position, startTile)
        notifyDataSetChanged()
    }

    companion object {
        var ITEM_SIZE = 5
    }

    /**
     * Base holder; for image tiles its setContent still runs last through super, so icon, texts
     * and sizing are applied in both layouts.
     */
    open class IdnStartTileWithoutImageViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun setContent(startTile: StartTile, position: Int, activity: Activity) {
            if (startTile.icon != null) {
                startTile.icon?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY))
                itemView.findViewById<ImageView>(R.id.idnStartTileIcon).setImageDrawable(startTile.icon)
                itemView.findViewById<ImageView>(R.id.idnStartTileIcon).visibility = View.VISIBLE
            } else {
                // Hiding the icon is needed because holders are reused, and an earlier tile's icon
                // would otherwise stay on screen.
                itemView.findViewById<ImageView>(R.id.idnStartTileIcon).visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.idnStartTileTitle).setText(startTile.title)
            itemView.findViewById<TextView>(R.id.idnStartTileSubtitle).setText(startTile.subtitle)
            setupTileSize(position, activity)
        }

        private fun setupTileSize(position: Int, activity: Activity) {
            val context = itemView.context
            val width = context.getResources().getDimension(R.dimen.idn_start_tile_width).toInt()
            val layout = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT)
            // Inner sides get half a margin and outer ends a full one, so the gaps between tiles
            // match the edges. If convertDpToPixel returns 30 here, position 0 gets 30 left and 15
            // right, a middle tile gets 15 and 15, and position ITEM_SIZE - 1 gets 15 and 30, so
            // neighbours sit 30 apart. An odd value rounds down when halved, so 25 gives 12.
            val margins = Utils.convertDpToPixel(10, activity).toInt()
            when {
                (position == 0) -> layout.setMargins(margins, 0, margins / 2, 0)
                (position == ITEM_SIZE - 1) -> layout.setMargins(margins / 2, 0, margins, 0)
                else -> layout.setMargins(margins / 2, 0, margins / 2, 0)
            }
            // New params also fix the width from idn_start_tile_width, while the height fills the
            // parent.
            itemView.setLayoutParams(layout)
        }
    }

    class IdnStartTileViewHolder (itemView: View) : IdnStartTileWithoutImageViewHolder(itemView) {

        /**
         * Set by the prepared listener and flipped by the icon's click listener; it stays false
         * until the video is prepared, so a tap before then calls start().
         */
        var isPlaying = false

        override fun setContent(startTile: StartTile, position: Int, activity: Activity) {
            // Media setup runs before super.setContent fills the icon, texts and size. By
            // getItemViewType, a non-video tile reaching this holder always has a non-empty
            // backgroundImage, so the !! below holds.
            if (startTile.isVideo) {
                setupVideo(activity, startTile)
                handlePlayPauseClick()
            } else {
                // A recycled holder may have shown a video with its title hidden, so both views
                // are reset explicitly.
                itemView.findViewById<RelativeLayout>(R.id.idnStartTileVideoContainer).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.idnStartTileTitle).visibility = View.VISIBLE
                setupPhoto(activity, startTile.backgroundImage!!)
            }
            super.setContent(startTile, position, activity)
        }

        private fun setupPhoto(activity: Activity, image: String) {
            // Strings matching the web URL pattern are loaded by Picasso, which shows the
            // TormeTixGelb colour until the image arrives. Any other string is treated as a
            // drawable name and resolved through Utils.getDrawableFromName.
            if (Patterns.WEB_URL.matcher(image).matches()) {
                Picasso.with(activity)
                        .load(image)
                        .placeholder(R.color.TormeTixGelb)
                        .into(itemView.findViewById<ImageView>(R.id.idnStartTileBackgroundImage))
            } else {
                itemView.findViewById<ImageView>(R.id.idnStartTileBackgroundImage)
                        .setImageDrawable(Utils.getDrawableFromName(activity, image))
            }
        }

        private fun setupVideo(activity: Activity, startTile: StartTile) {
            itemView.findViewById<RelativeLayout>(R.id.idnStartTileVideoContainer).visibility = View.VISIBLE
            // The title stays hidden while the video shows, although super.setContent still writes
            // its text.
            itemView.findViewById<TextView>(R.id.idnStartTileTitle).visibility = View.GONE

            // The tile video is muted on its own player once prepared, so it plays silently

            val uri = Uri.parse(startTile.videoUrl)
            itemView.findViewById<VideoView>(R.id.idnStartTileVideo).setVideoURI(uri)
            // Playback starts only once the player is prepared; that step also sets the flag and
            // shows the pause icon that handlePlayPauseClick toggles.
            itemView.findViewById<VideoView>(R.id.idnStartTileVideo).setOnPreparedListener { mediaPlayer ->
                mediaPlayer.setVolume(0f, 0f)
                itemView.findViewById<ImageView>(R.id.idnStartTileIcon).setImageResource(R.drawable.ic_pause)
                itemView.findViewById<VideoView>(R.id.idnStartTileVideo).start()
                isPlaying = true
            }
        }

        private fun handlePlayPauseClick() {
            // The tile icon doubles as the play/pause button, and its image shows what a tap will
            // do: pause while playing, play while paused.
            itemView.findViewById<ImageView>(R.id.idnStartTileIcon).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isPlaying) {
                        itemView.findViewById<VideoView>(R.id.idnStartTileVideo).pause()
                        itemView.findViewById<ImageView>(R.id.idnStartTileIcon).setImageResource(R.drawable.ic_video_play)
                    } else {
                        itemView.findViewById<VideoView>(R.id.idnStartTileVideo).start()
                        itemView.findViewById<ImageView>(R.id.idnStartTileIcon).setImageResource(R.drawable.ic_pause)
                    }
                    // The flag is flipped after the branch, so it matches the state just set; a
                    // tap while true pauses and leaves it false.
                    isPlaying = !isPlaying
                }
            })
        }
    }
}
