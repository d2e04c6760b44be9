/*
 * Debug settings screen that lists bundled SDK versions, lets the user switch the XDAT server
 * system and toggle Creemedia staging, and shares the Firebase instance ID token. The apply button
 * writes the server choice through Login.setSystem at once and then notifies the listener. The
 * staging switch only records the wanted state. onStop writes that state to BuildUrlHelper and
 * reloads the web view URLs, but only if it differs from the value read at setup.
 */
package de.tormetix.android.main.information.godmode;

import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import de.tormetix.android.R;
import de.tormetix.android.async.LoadWebViewUrlsAsyncTask;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.helpers.BuildUrlHelper;
import de.tormetix.android.utils.helpers.ShareHelper;
import de.tormetix.xdat2requestlibrary.suchen.Login;

import timber.log.Timber;

public class GodmodeFragment extends BaseFragment {

    /**
     * Notified after an apply with valid input. It stays null until setListener is called, and
     * apply then only updates the system.
     */
    private GodmodeListener mListener;
    private EditText mXDATServer;
    /**
     * initialState holds the staging flag read in setupViews, and newState follows the switch.
     * onStop compares the two, so nothing is written when the user toggles back to the starting
     * value.
     */
    private boolean initialState;
    private boolean newState;

    @Override
    protected String getFragmentTrackingName() {
        return null;
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_godmode, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.sdk_info_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SdkInfoAdapter());

        setupViews(view);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

        if (initialState != newState) {
            Toast.makeText(getContext(), getString(R.string.creemedia_staging_activated), Toast.LENGTH_SHORT).show();
            BuildUrlHelper.setCreemediaStagingActive(newState);
            new LoadWebViewUrlsAsyncTask().execute(getContext());
        }
    }

    public void setListener(GodmodeListener listener) {
        mListener = listener;
    }

    private void setupViews(View view) {
        mXDATServer = view.findViewById(R.id.gs_server_edittext);
        Switch creeMediaSwitch = view.findViewById(R.id.creemedia_switch);

        Button reset = view.findViewById(R.id.reset_serverconfig);
        Button apply = view.findViewById(R.id.apply_serverconfig);

        FloatingActionButton fabShareFirebaseInstance = view.findViewById(R.id.firebaseInstanceIdFab);

        // Prefills the field only when the current system differs from Login.LIVE_SYSTEM; for the
        // live system it stays blank.
        if (!Login.LIVE_SYSTEM.equals(Login.getSystem())) {
            mXDATServer.setText(Login.getSystem());
        }

        // Reset only clears the field; nothing changes until apply is pressed.
        reset.setOnClickListener(v -> mXDATServer.setText(""));
        apply.setOnClickListener(v -> handleApplyClick(mXDATServer.getText().toString()));

        initialState = BuildUrlHelper.isCreemediaStagingActive();
        newState = initialState;
        creeMediaSwitch.setChecked(initialState);
        // The switch updates newState only; storing the value waits for onStop.
        creeMediaSwitch.setOnCheckedChangeListener((buttonView, b) -> newState = b );

        fabShareFirebaseInstance.setOnClickListener(v -> shareAppInstanceId());
    }

    private void handleApplyClick(String server) {
        // Accepts an empty string or any text Integer.parseInt accepts, such as "42" or "-7".
        // Input like "abc" or "99999999999", which is beyond int range, shows the error toast and
        // leaves both the system and the listener untouched.
        if (server.isEmpty() || isDigit(server)) {
            boolean systemChanged = false;

            // setSystem runs only when the text differs from the current system, but the listener
            // is notified after any valid input, whether it changed or not.
            if (!server.equals(Login.getSystem())) {
                systemChanged = true;
                Login.setSystem(server);
            }

            if (systemChanged) {
                Toast.makeText(getContext(), "System changed to: " + server, Toast.LENGTH_SHORT).show();
            }

            if (mListener != null) {
                mListener.onConfigChanged();
            }
        } else {
            Toast.makeText(getContext(), "Error bei der Eingabe!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when the whole string parses as an int, so a leading sign is allowed.
     * Spaces, decimals and out-of-range values give false, and so does null.
     */
    private boolean isDigit(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException ignored) {
        } catch (NullPointerException ignored) {}

        return false;
    }

    @SuppressWarnings("ConstantConditions")
    private void shareAppInstanceId() {
        // The callback runs asynchronously. On failure it shows a toast and stops; on success it
        // logs the token at error level under the Firebase tag, shows it, and hands it to
        // ShareHelper.shareURL.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Toast.makeText(getContext(), "Error error error!", Toast.LENGTH_SHORT).show();
                return;
            }

            String token = task.getResult().getToken();
            String msg = "Instance ID Token:\n" + token;
            Timber.tag("Firebase").e(msg);
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

            ShareHelper.shareURL(token, "Instance ID Token", getContext());
        });
    }
}
