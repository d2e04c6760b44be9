/*
 * Plays a video from a URL in a VideoView with a media controller and keeps the playback position
 * across pause, resume and recreation. onCreateView recolours the status bar and takes the URL and
 * position from saved state, or otherwise only the URL from the arguments. onViewCreated reports
 * playback to both tracking helpers and loads the path. onPause records the position and stops,
 * onResume seeks back and starts, and onSaveInstanceState stores both values under the companion
 * keys.
 */
package de.tormetix.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.MediaController
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentVideoBinding
import de.tormetix.android.libraries.tracking.AgofTracking
import de.tormetix.android.libraries.tracking.ZensusTracking

class GSVideoFragment : BaseFragment() {
    private var url: String? = null
    private var videoPosition = 0

    private lateinit var binding: FragmentVideoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentVideoBinding.inflate(inflater, container, false)

        // Draw the status bar background ourselves in the app's yellow
        activity?.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.statusBarColor = resources.getColor(R.color.gs_yellow)
        }

        // Saved state takes precedence over arguments; the position is restored only from saved
        // state and otherwise stays 0.
        url = if (savedInstanceState != null) {
            videoPosition = savedInstanceState.getInt(VIDEO_POSITION)
            savedInstanceState.getString(VIDEO_URL)
        } else {
            arguments?.getString(VIDEO_URL)
        }
        "attempting to open url: $url"
        return binding.root
    }

    override fun onPause() {
        // The position is read before stopPlayback so that it reflects where playback was.
        videoPosition = binding.detailsVideoview.currentPosition
        binding.detailsVideoview.stopPlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // On first display videoPosition is 0, so playback starts at the beginning.
        binding.detailsVideoview.seekTo(videoPosition)
        binding.detailsVideoview.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(VIDEO_POSITION, videoPosition)
        outState.putString(VIDEO_URL, url)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AgofTracking.onVideoPlaying()
        ZensusTracking.onVideoPlaying()

        val mediaController = MediaController(context)
        binding.detailsVideoview.apply {
            setVideoPath(url)
            setMediaController(mediaController)
            requestFocus()
        }
        mediaController.bringToFront()
    }

    companion object {
        @JvmField
        val TAG: String = de.tormetix.android.ui.GSVideoFragment::class.java.simpleName

        /**
         * Public key for the URL in the arguments bundle, also reused in saved state;
         * VIDEO_POSITION is used only in saved state.
         */
        val VIDEO_URL = "video_url"
        private val VIDEO_POSITION = "video_position"
    }
}
