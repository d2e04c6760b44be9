/*
 * Downloads an image from a URL on a background thread and shows it in an ImageView on the main
 * thread. doInBackground fetches and decodes the bitmap, returning null on any failure, and
 * onPostExecute sets the result on the view if it still exists. The view is held weakly so a
 * pending download does not keep it alive.
 */
package de.peltezo.lib.model.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import de.peltezo.lib.utils.IRLogger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    private static final String TAG = ImageDownloadTask.class.getCanonicalName();

    private final WeakReference<ImageView> imageViewReference;

    public ImageDownloadTask(ImageView imageView, Context context) {
        imageViewReference = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first parameter is read; execute must be called with at least one URL string.
        String urlToDownload = params[0];

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        Bitmap downloadedBitmap = null;

        try {
            URL url = new URL(urlToDownload);

            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Any status other than 200 leaves the bitmap null, so the view is cleared.
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                inputStream = connection.getInputStream();

                if(inputStream != null) {
                    downloadedBitmap = BitmapFactory.decodeStream(inputStream);
                }
            }

        } catch (Exception e) {
            // Malformed URLs, network errors and cast failures all end here, logged and turned
            // into a null result.
            IRLogger.logDebugMessage(TAG, e.getMessage());
        } finally {
            if(connection != null) {
                connection.disconnect();
            }

            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    IRLogger.logDebugMessage(TAG, e.getMessage());
                }
            }
        }

        return downloadedBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (isCancelled()) {
            bitmap = null;
        }

        if(imageViewReference != null) {
            ImageView imageView = imageViewReference.get();

            // The view may have been collected after its screen went away; then nothing is shown.
            if(imageView != null) {
                if(bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageBitmap(null);
                }
            }
        }
    }
}
