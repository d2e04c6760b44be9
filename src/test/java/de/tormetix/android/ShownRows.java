package de.tormetix.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test support: the rows of a list as the screen shows them, laid out by the window at the phone's size (Robolectric's default). */
public final class ShownRows {
    private ShownRows() {}

    /** Runs the main looper until the list shows at least count rows, each with a size and on the screen, and returns them. */
    public static List<View> of(ViewGroup list, int count) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 500 && (shown(list).size() < count || list instanceof RecyclerView && ((RecyclerView) list).isAnimating()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // the frame as the device draws it (Robolectric draws none by itself): scrolls that run while drawing go on
            list.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            Thread.sleep(10);
        }
        List<View> rows = shown(list);
        assertTrue("rows on the screen: " + rows.size() + " of at least " + count, rows.size() >= count);
        return rows;
    }

    /** The row on the screen that shows the text. */
    public static View withText(ViewGroup list, String text) throws InterruptedException {
        List<List<String>> shown = new ArrayList<>();
        for (View row : of(list, 1)) {
            if (texts(row).contains(text)) return row;
            shown.add(texts(row));
        }
        throw new AssertionError("no row on the screen shows " + text + ": " + shown);
    }

    /** Scrolls the list until a row on the screen shows the text, and returns that row. */
    public static View scrolledTo(RecyclerView list, String text) throws InterruptedException {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            // the page around the list scrolls too, as far as the row needs
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) holder.itemView.requestRectangleOnScreen(new Rect(0, 0, holder.itemView.getWidth(), holder.itemView.getHeight()), true);
            for (View row : of(list, 1)) if (texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row of the list shows " + text);
    }

    /** The text of a single view, which must be on the screen: shown, with a height. */
    public static String text(View view) {
        assertTrue("not on the screen: " + view, view.isShown() && view.getHeight() > 0);
        return ((TextView) view).getText().toString();
    }

    /** A finger's tap, down and up through the window, in the middle of the part of the view that the screen shows. */
    public static void touch(View view) {
        Rect seen = new Rect();
        assertTrue("not on the screen: " + view, view.isShown() && view.getGlobalVisibleRect(seen));
        float x = seen.exactCenterX(), y = seen.exactCenterY();
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a row shows: each of a view that is shown and has a height. */
    public static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (!view.isShown()) return all;
        if (view instanceof TextView && view.getHeight() > 0) all.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    private static List<View> shown(ViewGroup list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; !list.isLayoutRequested() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.isShown() && row.getWidth() > 0 && row.getHeight() > 0 && row.getGlobalVisibleRect(new Rect())) rows.add(row);
        }
        return rows;
    }
}
