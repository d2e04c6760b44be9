/*
 * Drives the user-feedback overlay from end to end in Robolectric. FeedbackPresenter opens the
 * overlay in a plain activity. The test taps a score on page 1, fills in text and mail on page 2,
 * and reads the answer on page 3. It then fetches the Firebase entry to check that all three
 * values landed in one record. page() finds each page's view through the support fragment manager,
 * and idle() runs queued main-thread work after each click so the pager's page changes can be
 * asserted.
 */
package de.tormetix.android.feedback;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.feedback.objects.Feedback;
import de.tormetix.android.views.NPSRatingBar;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackOverlayTest {

    private AppCompatActivity activity;

    /**
     * Returns the root view of the first shown fragment of the given class. Throwing
     * AssertionError instead of returning null makes a missing page fail with its name.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scoreTextAndMailGoThroughThePagesIntoTheStore() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Gives the package a versionName before any feedback is sent, as the sender test does.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.0";
        // the start screen holds the overlay and hands it to the presenter (IdnStartActivity's menu item)
        activity.setContentView(R.layout.include_user_feedback);
        View wrapper = activity.findViewById(R.id.userFeedbackWrapper);
        new FeedbackPresenter(activity, wrapper, activity.getSupportFragmentManager(), false).showFeedbackOverlay();
        idle();
        ViewPager pager = wrapper.findViewById(R.id.userFeedbackViewPager);
        // isShown() alone passes for a view that is visible but has no size. The height check
        // proves the overlay was really laid out.
        assertTrue(wrapper.isShown() && wrapper.getHeight() > 0);
        // The pager opens on item 1, so the three pages used here sit at items 1, 2 and 3.
        assertEquals(1, pager.getCurrentItem());

        // page 1: continue stays off until a score is picked; a tap on the 10th of 11 circles gives 9
        View page1 = page(UserFeedbackFragmentPage1.class);
        View continueBtn = page1.findViewById(R.id.gs_btn);
        assertFalse(continueBtn.isEnabled());
        NPSRatingBar bar = page1.findViewById(R.id.userFeedbackNpsRatingBar);
        // If the bar is split into 11 equal circles, 9.5/11 of its width is the middle of the
        // tenth one. On a 1100-pixel bar this gives x = 950, inside the span from 900 to 1000 that
        // stands for score 9.
        float x = bar.getWidth() * 9.5f / 11;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
        continueBtn.performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());

        // page 2: a malformed mail keeps the page; text and a good mail are sent
        View page2 = page(UserFeedbackFragmentPage2.class);
        ((EditText) page2.findViewById(R.id.userFeedbackInputReason)).setText("Schnelle Suche");
        ((EditText) page2.findViewById(R.id.userFeedbackInputEmail)).setText("erika@");
        // The send button is an included layout, so the click goes to the gs_btn view inside it.
        page2.findViewById(R.id.userFeedbackSendBtn).findViewById(R.id.gs_btn).performClick();
        idle();
        // Still item 2: the mail without a domain kept the user on page 2.
        assertEquals(2, pager.getCurrentItem());
        ((EditText) page2.findViewById(R.id.userFeedbackInputEmail)).setText("erika@example.org");
        page2.findViewById(R.id.userFeedbackSendBtn).findViewById(R.id.gs_btn).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.user_feedback_feedback_positive),
                ShownRows.text(page(UserFeedbackFragmentPage3.class).findViewById(R.id.userFeedbackAnswer)));

        // the entry that page 1 made holds the score, and page 2 added text and mail to it
        Field keyField = UserFeedbackFragmentPage2.class.getDeclaredField("firebaseKey");
        keyField.setAccessible(true);
        // A one-element array lets the anonymous listener hand its result out, since it may only
        // capture effectively final locals.
        Feedback[] stored = new Feedback[1];
        FirebaseDatabase.getInstance().getReference().child("feedback").child((String) keyField.get(
                activity.getSupportFragmentManager().getFragments().stream()
                        .filter(UserFeedbackFragmentPage2.class::isInstance).findFirst().get()))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        stored[0] = snapshot.getValue(Feedback.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // stored[0] is read right after the listener is registered, so these checks rely on
        // onDataChange having run by then. Otherwise stored[0] is null and the getter throws.
        assertEquals(9, stored[0].getNps_score());
        assertEquals("Schnelle Suche", stored[0].getFreetext());
        assertEquals("erika@example.org", stored[0].getEmail());
    }
}
