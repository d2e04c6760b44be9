package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.sdk.model.event.Action;
import de.evlavo.cdand.sdk.model.event.Category;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.model.event.RawEvent;
import de.evlavo.cdand.util.GsonFactory;
import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screens a hit's details open: reviews list and review, photo gallery and image, video; the details a caller-ID
 * start opens. Native graphics, so that a shown photo has its pixels (all tests of a class share one graphics mode:
 * a second sandbox could not load the map engine's library again).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** The photos come over https, as the app makes their addresses. */
    @Test
    public void galleryShowsThePhotosAndOpensAnImage() throws Exception {
        View screen = openFromDetails(R.string.details_gallery, R.id.gs_grid_gallery_screen);
        ViewPager pager = SearchApp.first(screen, ViewPager.class);
        // start index 0 is the pager's wrap page: the last photo
        showsPhoto(laidOutRow(pager, "Behandlungsraum").findViewById(R.id.iv_photo), 0xFFF5C200);
        screen.findViewById(R.id.ib_next).performClick();
        ImageView photo = laidOutRow(pager, "Empfang").findViewById(R.id.iv_photo);
        showsPhoto(photo, 0xFF1565C0);
        photo.performClick();
        SearchApp.idle();
        assertEquals(R.id.gs_image_screen, SearchApp.destination(activity));
        View image = SearchApp.shown(activity).requireView();
        assertTrue(SearchApp.texts(image).contains("Empfang"));
        showsPhoto(image.findViewById(R.id.iv_image_big), 0xFF1565C0);
    }

    /**
     * Waits until [view] shows the served photo: a bitmap whose middle pixel has the photo's colour (the server draws
     * each in one colour, data/libs.json), not the error placeholder that a failed load leaves.
     */
    private static void showsPhoto(ImageView view, int argb) throws InterruptedException {
        try {
            SearchApp.until(() -> middle(view) == argb);
        } catch (AssertionError e) {
            throw new AssertionError("shows " + view.getDrawable() + ", middle " + Integer.toHexString(middle(view))
                    + ", not the photo's " + Integer.toHexString(argb), e);
        }
    }

    private static int middle(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable shown)) return 0;
        return shown.getBitmap().getPixel(shown.getBitmap().getWidth() / 2, shown.getBitmap().getHeight() / 2);
    }

    /** Back from the reviews list, from the gallery and from an image (to the gallery, then back) shows the details again. */
    @Test
    public void backFromReviewsGalleryAndImageShowsTheDetailsAgain() throws Exception {
        String name = "Zahnarztpraxis Dr. Weber";
        openFromDetails(R.string.details_reviews, R.id.gs_reviews_list_screen);
        for (int depth = 0; depth < 3; depth++) {
            if (depth > 0) { // the gallery, from the details shown again
                SearchApp.withText(SearchApp.detailsShowing(activity, name), activity.getString(R.string.details_gallery)).performClick();
                SearchApp.idle();
                assertEquals(R.id.gs_grid_gallery_screen, SearchApp.destination(activity));
            }
            if (depth > 1) { // an image from the gallery, and back to the gallery
                laidOutRow(SearchApp.first(SearchApp.shown(activity).requireView(), ViewPager.class), "Behandlungsraum")
                        .findViewById(R.id.iv_photo).performClick();
                SearchApp.idle();
                assertEquals(R.id.gs_image_screen, SearchApp.destination(activity));
                activity.getOnBackPressedDispatcher().onBackPressed();
                SearchApp.idle();
                assertEquals(R.id.gs_grid_gallery_screen, SearchApp.destination(activity));
            }
            activity.getOnBackPressedDispatcher().onBackPressed();
            SearchApp.idle();
            assertEquals(R.id.gs_search_results_screen, SearchApp.destination(activity));
            List<String> shown = SearchApp.texts(SearchApp.detailsShowing(activity, name));
            assertTrue(shown.toString(), shown.contains("030 2067004") && shown.toString().contains("Friedrichstraße 150"));
        }
    }

    @Test
    public void videoScreenPlaysTheEntrysVideo() throws Exception {
        View screen = openFromDetails(R.string.details_video, R.id.gs_video_screen);
        VideoView video = SearchApp.first(screen, VideoView.class);
        assertEquals("http://127.0.0.1:8089/libs/videos/rundgang.mp4", shadowOf(video).getVideoPath());
    }

    /** A profile click in the caller-ID SDK's overlay starts the app anew, which shows the contact's name, street, place and phone. */
    @Test
    public void callerIdProfileClickOnAColdStartShowsTheContactsDetails() throws Exception {
        de.cyrilin.localtops.LocalTopsServer.ensureRunning();
        String[][] contacts = {{"03012345670", "Bäckerei Korn", "Hauptstr. 1\n10115 Berlin", "030 12345670"},
                {"03012345672", "Trattoria Luna", "Torstr. 20\n10119 Berlin", "030 12345672"}};
        for (String[] expected : contacts) {
            java.net.URL url = new java.net.URL(de.cyrilin.localtops.LocalTopsServer.ROOT + "/cdws/contact?findBy=number&query=" + expected[0] + "&directories=GS");
            try (java.io.Reader answer = new java.io.InputStreamReader(url.openConnection(java.net.Proxy.NO_PROXY).getInputStream(), "UTF-8")) {
                RemoteContact contact = new RemoteContact(); // as the SDK keeps the server's answer
                contact.getDirectoryInfo().setRaw(com.google.gson.JsonParser.parseReader(answer).getAsJsonArray().get(0)
                        .getAsJsonObject().getAsJsonObject("directory").get("raw").getAsString());
                RawEvent event = new RawEvent(Category.POSTCALL_OVERLAY, Action.CLICK, Label.PROFILE);
                event.setSerializedRemoteContacts(List.of(GsonFactory.get().toJson(contact)));
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent("de.evlavo.cdand.sdk.SDK_EVENT").putExtra("EXTRA_DATA_EVENT", event));
            }
            SearchApp.idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("ItemDetails", started.getStringExtra("start_action"));
            activity = SearchApp.start(started);
            List<String> shown = SearchApp.texts(SearchApp.detailsShowing(activity, expected[1]));
            assertTrue(shown.toString(), shown.contains(expected[2]) && shown.contains(expected[3]));
        }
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
