/*
 * Shares a picture only when the view holds a bitmap, by first writing it into the device's media
 * store and then sending its content address.
 */
package de.tormetix.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Shares the picture an ImageView shows through the system's share chooser.
 */
public class SharePicturesWithIntents {

    public static void shareImageFromImageView(ImageView imageView, Activity activity) {
        Drawable drawable = imageView.getDrawable();
        // A vector, colour or missing drawable shares nothing.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Writes the bitmap into the shared media store under the title "Bild"; null means the
        // insert failed.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Bild", null);
        if (path == null) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        // A null chooser title leaves the system's default heading.
        activity.startActivity(Intent.createChooser(shareIntent, null));
    }
}
