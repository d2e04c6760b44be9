package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens a hit's details open: reviews list and review, photo gallery, video. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensJobsTest {

    private GSMainActivity activity;

    private void openFromDetails(int label, int screen) throws Exception {
        activity = SearchApp.start();
        View details = SearchApp.openFirstHit(activity, "Zahnarzt", "Zahnarztpraxis Dr. Weber");
        SearchApp.withText(details, activity.getString(label)).performClick();
        SearchApp.idle();
        assertEquals(screen, SearchApp.destination(activity));
    }

    @Test
    public void reviewsListOpensAReview() throws Exception {
        openFromDetails(R.string.details_reviews, R.id.gs_reviews_list_screen);
        RecyclerView list = SearchApp.first(SearchApp.shown(activity).requireView(), RecyclerView.class);
        SearchApp.clickRowShowing(list, "Kurze Wartezeit, freundliches Team.");
        SearchApp.idle();
        assertEquals(R.id.gs_reviews_detail_screen, SearchApp.destination(activity));
        assertTrue(SearchApp.texts(SearchApp.shown(activity).requireView()).contains("Kurze Wartezeit, freundliches Team."));
    }

    @Test
    public void galleryShowsTheEntrysPhotos() throws Exception {
        openFromDetails(R.string.details_gallery, R.id.gs_grid_gallery_screen);
    }

    @Test
    public void videoScreenPlaysTheEntrysVideo() throws Exception {
        openFromDetails(R.string.details_video, R.id.gs_video_screen);
        VideoView video = SearchApp.first(SearchApp.shown(activity).requireView(), VideoView.class);
        assertEquals("http://127.0.0.1:8089/libs/videos/rundgang.mp4", shadowOf(video).getVideoPath());
    }
}
