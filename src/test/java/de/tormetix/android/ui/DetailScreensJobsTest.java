package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screens a hit's details open: reviews list and review, photo gallery and image, video. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensJobsTest {

    private GSMainActivity activity;

    private View openFromDetails(int label, int screen) throws Exception {
        activity = SearchApp.start();
        View details = SearchApp.openFirstHit(activity, "Zahnarzt", "Zahnarztpraxis Dr. Weber");
        SearchApp.withText(details, activity.getString(label)).performClick();
        SearchApp.idle();
        assertEquals(screen, SearchApp.destination(activity));
        return SearchApp.shown(activity).requireView();
    }

    /** The child of [list] (a RecyclerView, a pager, a LinearLayout of rows) that shows [text], laid out on the screen. */
    static View laidOutRow(ViewGroup list, String text) throws InterruptedException {
        View[] row = new View[1];
        SearchApp.until(() -> {
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                View child = list.getChildAt(i);
                if (!SearchApp.texts(child).contains(text)) continue;
                if (child.getHeight() > 0 && child.getGlobalVisibleRect(new Rect())) row[0] = child;
                else child.requestRectangleOnScreen(new Rect(0, 0, child.getWidth(), child.getHeight()), true); // as a user scrolls to it
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void reviewsListOpensAReview() throws Exception {
        View screen = openFromDetails(R.string.details_reviews, R.id.gs_reviews_list_screen);
        RecyclerView list = SearchApp.first(screen, RecyclerView.class);
        laidOutRow(list, "Sehr einfühlsame Behandlung.");
        laidOutRow(list, "Kurze Wartezeit, freundliches Team.").performClick();
        SearchApp.idle();
        assertEquals(R.id.gs_reviews_detail_screen, SearchApp.destination(activity));
        assertTrue(SearchApp.texts(SearchApp.shown(activity).requireView()).contains("Kurze Wartezeit, freundliches Team."));
    }

    @Test
    public void galleryShowsThePhotosAndOpensAnImage() throws Exception {
        View screen = openFromDetails(R.string.details_gallery, R.id.gs_grid_gallery_screen);
        ViewPager pager = SearchApp.first(screen, ViewPager.class);
        laidOutRow(pager, "Behandlungsraum"); // start index 0 is the pager's wrap page: the last photo
        screen.findViewById(R.id.ib_next).performClick();
        laidOutRow(pager, "Empfang").findViewById(R.id.iv_photo).performClick();
        SearchApp.idle();
        assertEquals(R.id.gs_image_screen, SearchApp.destination(activity));
        assertTrue(SearchApp.texts(SearchApp.shown(activity).requireView()).contains("Empfang"));
    }

    @Test
    public void videoScreenPlaysTheEntrysVideo() throws Exception {
        View screen = openFromDetails(R.string.details_video, R.id.gs_video_screen);
        VideoView video = SearchApp.first(screen, VideoView.class);
        assertEquals("http://127.0.0.1:8089/libs/videos/rundgang.mp4", shadowOf(video).getVideoPath());
    }

    /** At a wide window (GSMainActivity's expanded layout, whose LogecoAdapter needs its data binding) the app starts and the result list's rows show with the details open. */
    @Test
    @Config(qualifiers = "w840dp-h900dp")
    public void wideWindowStartsAndShowsTheListWithTheDetails() throws Exception {
        activity = SearchApp.start();
        View details = SearchApp.openFirstHit(activity, "Zahnarzt", "Zahnarztpraxis Dr. Weber");
        laidOutRow(SearchApp.resultList(activity), "Zahnarztpraxis Dr. Weber");
        assertTrue(details.isShown() && details.getWidth() > 0);
    }
}
