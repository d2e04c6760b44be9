/*
 * Checks that FeedbackSender writes score, text and mail into the Firebase "feedback" node.
 * Passing back the key it returned overwrites that same entry, while an empty key starts a new
 * one.
 */
package de.tormetix.android.feedback;

import android.app.Application;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.tormetix.android.feedback.objects.Feedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackSenderTest {

    /**
     * Reads one entry under feedback/key. The one-element array carries the listener's result out,
     * and the caller gets null if onDataChange has not run by the time the method returns.
     */
    private static Feedback stored(String key) {
        Feedback[] out = new Feedback[1];
        FirebaseDatabase.getInstance().getReference().child("feedback").child(key)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        out[0] = snapshot.getValue(Feedback.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        return out[0];
    }

    @Test
    public void scoreTextAndMailAreStoredAndAResumedFeedbackOverwritesItsEntry() {
        Application app = RuntimeEnvironment.getApplication();
        // the manifest carries no versionName yet (a build would put it there)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // An empty last argument makes the sender create a new entry and return its key.
        String key = FeedbackSender.INSTANCE.sendFeedback(app, 7, "", "", "");
        assertEquals(7, stored(key).getNps_score());

        // Passing the earlier key updates that entry in place: the same key comes back, and score
        // 7 is replaced by 9.
        String again = FeedbackSender.INSTANCE.sendFeedback(app, 9, "Gute App", "erika@example.org", key);
        assertEquals(key, again);
        Feedback feedback = stored(key);
        assertEquals(9, feedback.getNps_score());
        assertEquals("Gute App", feedback.getFreetext());
        assertEquals("erika@example.org", feedback.getEmail());

        // A further call with an empty key gets a fresh key, so the existing entry is not reused.
        assertNotEquals(key, FeedbackSender.INSTANCE.sendFeedback(app, 3, "", "", ""));
    }
}
