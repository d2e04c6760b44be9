/*
 * Loads images from LibsServer into an ImageView through ImageDownloadTask. load waits up to 10
 * seconds for the background result, then idles the main looper so that whatever the task posts to
 * the main thread has set the drawable before the assertions. The sized image is expected to
 * arrive at exactly the width and height it was requested with. A missing image is expected to
 * leave a BitmapDrawable that holds no bitmap.
 */
package de.peltezo.lib.model.tasks;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import de.tormetix.android.libraries.LibsServer;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageDownloadTaskTest {

    @BeforeClass
    public static void server() throws Exception {
        LibsServer.start();
    }

    private static ImageView load(ImageView view, String path) throws Exception {
        ImageDownloadTask task = new ImageDownloadTask(view, view.getContext());
        // A load that has not finished within 10 seconds throws TimeoutException and fails the
        // test.
        task.execute(LibsServer.BASE + path).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void imageOfTheServerIsShownAndAFailedOneCleared() throws Exception {
        // The w and h query parameters ask the server for a 48 by 24 image, the size asserted
        // below.
        ImageView view = load(new ImageView(RuntimeEnvironment.getApplication()), "/libs/images/logo.png?w=48&h=24");
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(48, shown.getWidth());
        assertEquals(24, shown.getHeight());

        // The same view is reused, so the failed load has to clear the bitmap of the earlier one.
        load(view, "/libs/images/missing.png");
        assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
