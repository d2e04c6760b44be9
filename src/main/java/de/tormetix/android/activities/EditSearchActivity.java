/*
 * Lets the user edit a search's subject and location, then returns them to the calling screen as a
 * result Intent. createInstance seeds both fields from extras, and onCreate binds the views before
 * attaching focus and text listeners, so the seeded text does not trigger them. After that, those
 * listeners decide which suggestion list is visible and feed it the typed text. The
 * mCurrentLocation flag marks the location field as standing for the device position; it is
 * changed only through setCurrentLocation, which first checks the location permission. A countdown
 * timer shows a search hint after idle typing; its count caps the hint at two showings.
 */
package de.tormetix.android.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.tormetix.android.R;
import de.tormetix.android.utils.RequestPermissionDialog;
import de.tormetix.android.utils.RubricsThemesUtils;
import de.tormetix.android.utils.SnackbarMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.commands.LocationPermissionGrantedEvent;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.GSLocationSuggestionsView;
import de.tormetix.android.views.GSRecentSearchesSuggestionsView;
import de.tormetix.android.views.GSSubjectSuggestionsView;

import java.util.regex.Pattern;

public class EditSearchActivity extends BaseActivity implements GSLocationSuggestionsView.CurrentLocationListener {

    /**
     * Input extra keys are read in setupViews; the result keys below are read only through
     * getSubjectFromResult and getLocationFromResult, so callers never touch the raw keys.
     */
    protected static final String EXTRA_SEARCH_SUBJECT = "EXTRA_SEARCH_SUBJECT";
    private static final String EXTRA_NEW_SEARCH_SUBJECT = "EXTRA_NEW_SEARCH_SUBJECT";
    protected static final String EXTRA_SEARCH_LOCATION = "EXTRA_SEARCH_LOCATION";
    private static final String EXTRA_NEW_SEARCH_LOCATION = "EXTRA_NEW_SEARCH_LOCATION";
    /**
     * Saved-state keys: the current-location flag and whether the subject field, rather than the
     * location field, had focus.
     */
    private static final String STATE_CURRENT_LOCATION = "STATE_CURRENT_LOCATION";
    private static final String STATE_INPUT_FIELD = "STATE_INPUT_FIELD";

    protected GSLocationManager gsLocationManager;
    private GSSubjectSuggestionsView mSubjectSuggestions;
    private GSLocationSuggestionsView mLocationSuggestions;
    private GSRecentSearchesSuggestionsView mRecentSearchesSuggestions;
    public EditText mSubjectTextEdit;
    private EditText mLocationTextEdit;
    /**
     * True while the location field holds the R.string.Am_aktuellen_Ort text and stands for the
     * device position; write it only through setCurrentLocation so the permission check and the
     * suggestion row stay in sync.
     */
    private boolean mCurrentLocation = false;
    private Button startSearchBtn;
    private ImageView mSubjectClear;
    private ImageView mLocationClear;
    /**
     * Last keyboard state seen by the layout listener, so visibility is switched only on a change
     * and not on every layout pass.
     */
    private boolean keyboardVisible;
    /**
     * Looked up only on phones and null otherwise; setStartSearchBtnVisibility uses it only under
     * the same isPhone check.
     */
    private CardView startSearchContainer;

    private CountDownTimer timer;
    /**
     * Number of hints the timer has shown; restartTimer stops restarting once it reaches 2.
     */
    private int countSearchHint;

    /**
     * Either argument may be null; a null location makes setupViews start in current-location
     * mode.
     */
    public static Intent createInstance(Context context, String subject, String location) {
        Intent intent = new Intent(context, EditSearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_SUBJECT, subject);
        intent.putExtra(EXTRA_SEARCH_LOCATION, location);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_search);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // setupViews must run before initViews: it sets the seeded text while no TextWatcher is
        // attached yet, so that text neither reloads suggestions nor restarts the not-yet-created
        // timer.
        Utils.onlyAllowPortraitOnPhone(this, this);

        setKeyboardListener();
        setupViews();
        initViews();
        showKeyboardAndRequestFocus();
        initTimer();
    }

    @Override
    protected void onPause() {
        // Stops a pending hint from appearing while paused; the timer is started again only by the
        // next text edit.
        timer.cancel();
        super.onPause();
    }

    /**
     * Detects the soft keyboard on non-tablets by comparing the root view height with the visible
     * window frame, and hides the start-search control while the keyboard covers the screen.
     */
    private void setKeyboardListener() {
        if (Utils.isTablet(this)) {
            return;
        }

        final EditSearchActivity activity = this;
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Threshold is 100dp, plus 48dp on Lollipop and later. Example at density 2.0 on API
            // 21+: 148dp becomes 296px; root height 1920 with a visible frame of 1120 gives a
            // difference of 800, which is at least 296, so the keyboard counts as shown.
            int heightDpDiff = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0;
            heightDpDiff += 100;
            Rect r = new Rect();
            int heightDiff = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDpDiff, contentView.getResources().getDisplayMetrics());
            contentView.getWindowVisibleDisplayFrame(r);
            int heightDifference = contentView.getRootView().getHeight() - (r.bottom - r.top);

            // Each branch also checks the stored flag, so the view is changed once per transition
            // and repeated layout passes with the same state do nothing.
            if (heightDifference >= heightDiff && !activity.keyboardVisible) {
                activity.setStartSearchBtnVisibility(View.GONE);
                activity.keyboardVisible = true;
            } else if (heightDifference < heightDiff && activity.keyboardVisible) {
                activity.setStartSearchBtnVisibility(View.VISIBLE);
                activity.keyboardVisible = false;
            }
        });
    }

    /**
     * On phones the whole card holding the button is toggled, elsewhere only the button itself;
     * the argument is a View visibility constant.
     */
    private void setStartSearchBtnVisibility(int keyboardVisible) {
        if (Utils.isPhone(this)) {
            startSearchContainer.setVisibility(keyboardVisible);
        } else {
            startSearchBtn.setVisibility(keyboardVisible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_CURRENT_LOCATION, mCurrentLocation);
        // Records which field had focus, so onRestoreInstanceState can move focus back to the
        // location field.
        outState.putBoolean(STATE_INPUT_FIELD, mSubjectTextEdit.hasFocus());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Goes through setCurrentLocation rather than the field so the permission check and
        // suggestion row are reapplied; without permission the flag stays false.
        setCurrentLocation(savedInstanceState.getBoolean(STATE_CURRENT_LOCATION));
        if (!savedInstanceState.getBoolean(STATE_INPUT_FIELD)) {
            mLocationTextEdit.requestFocus();
        }
    }

    @Override
    public void onCurrentLocation() {
        setCurrentLocation(true);
    }

    /**
     * Callback from the location suggestions view; writing the label text fires the location
     * TextWatcher, which keeps current-location mode because the text equals the label.
     */
    @Override
    public void showCurrentLocationInLocationField() {
        mLocationTextEdit.setText(R.string.Am_aktuellen_Ort);
    }

    private void setupViews() {
        mSubjectTextEdit = findViewById(R.id.edit_search_subject_edit_text);
        mLocationTextEdit = findViewById(R.id.edit_search_location_edit_text);
        mSubjectSuggestions = findViewById(R.id.edit_search_subject_suggestions);
        mLocationSuggestions = findViewById(R.id.edit_search_location_suggestions);
        mRecentSearchesSuggestions = findViewById(R.id.edit_search_recent_searches_suggestions);
        startSearchBtn = findViewById(R.id.start_search_btn);
        if (Utils.isPhone(this)) {
            startSearchContainer = findViewById(R.id.start_search_container);
        }
        mSubjectClear = findViewById(R.id.edit_search_subject_clear);
        mLocationClear = findViewById(R.id.edit_search_location_clear);

        mSubjectTextEdit.setText(getIntent().getStringExtra(EXTRA_SEARCH_SUBJECT));
        mLocationTextEdit.setText(getIntent().getStringExtra(EXTRA_SEARCH_LOCATION));
        // Places the cursor after any seeded subject text instead of at the start.
        mSubjectTextEdit.setSelection(mSubjectTextEdit.getText().length());
        // No location extra means start in current-location mode, which may instead trigger the
        // permission request.
        setCurrentLocation(getIntent().getStringExtra(EXTRA_SEARCH_LOCATION) == null);
        mLocationSuggestions.setCurrentLocationListener(this);

        // The clear icons start hidden for empty fields; the TextWatchers and focus listeners show
        // them again once there is text.
        if (getIntent().getStringExtra(EXTRA_SEARCH_SUBJECT) == null
                || getIntent().getStringExtra(EXTRA_SEARCH_SUBJECT).isEmpty()) {
            mSubjectClear.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra(EXTRA_SEARCH_LOCATION) == null
                || getIntent().getStringExtra(EXTRA_SEARCH_LOCATION).isEmpty()) {
            mLocationClear.setVisibility(View.GONE);
        }
    }

    protected void initViews() {
        initSuggestionsViews();
        initTextEditListeners();
        initButtonListeners();
    }

    /**
     * Picks the first visible list from the seeded text: recent searches for an empty subject,
     * otherwise subject suggestions for it; location suggestions are loaded only when the field
     * holds typed text rather than the current-location label.
     */
    private void initSuggestionsViews() {
        Editable subjectText = mSubjectTextEdit.getText();
        if (subjectText.length() == 0) {
            showRecentSearchesOnPhone();
        } else {
            mRecentSearchesSuggestions.setVisibility(View.INVISIBLE);
            mSubjectSuggestions.setVisibility(View.VISIBLE);
            mSubjectSuggestions.loadSuggestions(subjectText.toString());
        }

        if (!isCurrentLocation()) {
            mLocationSuggestions.loadSuggestions(mLocationTextEdit.getText().toString());
        }

        final EditSearchActivity activity = this;
        // Picking a subject suggestion fills the field, puts the cursor at the end and moves focus
        // on to the location field; picking a location keeps focus on location.
        mSubjectSuggestions.setClickListener(suggestion -> {
            TrackerWrapper.trackAction("Vorschlagsliste: Was-Suche");
            activity.mSubjectTextEdit.setText(suggestion.toString());
            activity.mSubjectTextEdit.setSelection(activity.mSubjectTextEdit.getText().length());
            activity.mLocationTextEdit.requestFocus();
        });
        mLocationSuggestions.setClickListener(suggestion -> {
            TrackerWrapper.trackAction("Vorschlagsliste: Wo-Suche: Vorschlag Ort");
            activity.mLocationTextEdit.setText(suggestion.toString());
            activity.mLocationTextEdit.setSelection(activity.mLocationTextEdit.getText().length());
            activity.mLocationTextEdit.requestFocus();
        });
    }

    private void initTextEditListeners() {
        setOnFocusChangeListenerForSubject();
        setOnFocusChangedListenerForLocation();
        addTextChangedListenerForSubject();
        addTextChangedListenerForLocation();
        setOnEditorActionListener();
    }

    private void setOnEditorActionListener() {
        final EditSearchActivity activity = this;
        // Search is triggered either by the IME search action or by a hardware search key;
        // returning false leaves the event to the default handling as well.
        TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                activity.handleSearchClick();
            }
            return false;
        };

        mSubjectTextEdit.setOnEditorActionListener(editorActionListener);
        mLocationTextEdit.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Validates before finishing: a blank subject is always rejected. A blank location is accepted
     * only in current-location mode or when the subject looks like a phone number. Both values are
     * trimmed before startSearch. Every path returns true.
     */
    private boolean handleSearchClick() {
        if (mSubjectTextEdit.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.empty_subject_message), Toast.LENGTH_SHORT).show();
            // Clearing the field removes whitespace-only input such as "   " so the user starts
            // again from an empty field.
            mSubjectTextEdit.setText("");
            mSubjectTextEdit.requestFocus();
            return true;
        } else if (mLocationTextEdit.getText().toString().trim().length() == 0 && !isCurrentLocation() && !isPotentialPhoneNumberSearch()) {
            Toast.makeText(this, getText(R.string.empty_location_message), Toast.LENGTH_SHORT).show();
            mLocationTextEdit.setText("");
            mLocationTextEdit.requestFocus();
            return true;
        }
        track();
        startSearch(mSubjectTextEdit.getText().toString().trim(), mLocationTextEdit.getText().toString().trim());
        return true;
    }

    /**
     * Trims and removes every period, for example " St. Paul " becomes "St Paul"; the TextWatchers
     * pass this form to loadSuggestions.
     */
    protected String getXdatReadyString(String searchString) {
        return searchString.trim().replace(".", "");
    }

    /**
     * True when the subject consists only of digits, plus and minus signs, parentheses and
     * whitespace, such as "0123 456-78", and matches no rubric and no theme in the database.
     */
    protected boolean isPotentialPhoneNumberSearch() {
        String subjectText = mSubjectTextEdit.getText().toString();
        // The repeated group can match zero characters, so an empty subject would also match;
        // handleSearchClick rejects an empty subject before calling this.
        Pattern telPattern = Pattern.compile("([0-9+-]*\\)*\\(*\\s*)+");
        boolean isTelPattern = telPattern.matcher(subjectText).matches();
        return isTelPattern && RubricsThemesUtils.getSearchRubricsFromDatabase(subjectText, this).isEmpty()
                && RubricsThemesUtils.getSearchThemesFromDatabase(subjectText, this).isEmpty();
    }

    private void addTextChangedListenerForLocation() {
        mLocationTextEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing to handle
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the location hides recent searches so only location suggestions
                // remain.
                mRecentSearchesSuggestions.setVisibility(View.INVISIBLE);
                // Three cases. Empty text leaves current-location mode and shows recent locations.
                // In current-location mode, text other than the label only ends the mode.
                // Otherwise suggestions load for the cleaned text.
                if (s.length() == 0) {
                    setCurrentLocation(false);
                    mLocationSuggestions.showRecentEntries();
                    mLocationClear.setVisibility(View.GONE);
                } else if (isCurrentLocation()) {
                    // Example: the label is fully selected and the user types "B"; the text "B"
                    // differs from the label, so the mode ends and the current-location row
                    // reappears, but suggestions load only from the next keystroke, through the
                    // else branch.
                    if (!s.toString().equals(getString(R.string.Am_aktuellen_Ort))) {
                        setCurrentLocation(false);
                    }
                } else {
                    setCurrentLocation(false);
                    mLocationSuggestions.loadSuggestions(getXdatReadyString(s.toString()));
                    mLocationClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit in either field restarts the idle hint countdown.
                restartTimer();
            }
        });
    }

    private void addTextChangedListenerForSubject() {
        mSubjectTextEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing to handle
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied subject falls back to recent searches; any text switches to subject
                // suggestions and hides the location list.
                if (s.length() == 0) {
                    showRecentSearchesOnPhone();
                } else {
                    mRecentSearchesSuggestions.setVisibility(View.INVISIBLE);
                    mLocationSuggestions.setVisibility(View.INVISIBLE);
                    mSubjectSuggestions.setVisibility(View.VISIBLE);
                    mSubjectSuggestions.loadSuggestions(getXdatReadyString(s.toString()));
                    mSubjectClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                restartTimer();
            }
        });
    }

    private void setOnFocusChangedListenerForLocation() {
        final EditSearchActivity activity = this;
        mLocationTextEdit.setOnFocusChangeListener((view, hasFocus) -> {
            // The clear icon shows only while the field has focus and contains text.
            if (hasFocus && activity.mLocationTextEdit.getText().length() != 0) {
                activity.mLocationClear.setVisibility(View.VISIBLE);
            } else {
                activity.mLocationClear.setVisibility(View.GONE);
            }

            if (hasFocus) {
                // Tablets keep the subject list's space with INVISIBLE, while phones collapse it
                // with GONE so the location list can take its place.
                if (Utils.isTablet(activity)) {
                    activity.mSubjectSuggestions.setVisibility(View.INVISIBLE);
                } else {
                    activity.mSubjectSuggestions.setVisibility(View.GONE);
                }
                activity.mRecentSearchesSuggestions.setVisibility(View.INVISIBLE);
                activity.mLocationSuggestions.setVisibility(View.VISIBLE);

                // The current-location label is not a place name, so in that mode recent entries
                // are shown instead of suggestions for it.
                if (activity.mLocationTextEdit.getText().length() > 0 && !activity.isCurrentLocation()) {
                    activity.mLocationSuggestions.loadSuggestions(activity.mLocationTextEdit.getText().toString());
                } else {
                    activity.mLocationSuggestions.showRecentEntries();
                }
            }
        });
    }

    private void setOnFocusChangeListenerForSubject() {
        final EditSearchActivity activity = this;
        mSubjectTextEdit.setOnFocusChangeListener((view, hasFocus) -> {
            // Focus on the subject always hides location suggestions; which subject list appears
            // depends on whether the field is empty.
            if (hasFocus) {
                activity.mLocationSuggestions.setVisibility(View.INVISIBLE);
                if (activity.mSubjectTextEdit.getText().length() == 0) {
                    activity.showRecentSearchesOnPhone();
                    activity.mSubjectClear.setVisibility(View.GONE);
                } else {
                    activity.mSubjectClear.setVisibility(View.VISIBLE);
                    activity.mRecentSearchesSuggestions.setVisibility(View.INVISIBLE);
                    activity.mSubjectSuggestions.setVisibility(View.VISIBLE);
                }
            } else {
                activity.mSubjectClear.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Phones use a separate recent-searches view; other devices show recent entries inside the
     * subject suggestions view and hide the subject clear icon.
     */
    private void showRecentSearchesOnPhone() {
        if (Utils.isPhone(this)) {
            mRecentSearchesSuggestions.setVisibility(View.VISIBLE);
            mRecentSearchesSuggestions.setupRecentSearches(this);
        } else {
            mSubjectSuggestions.setVisibility(View.VISIBLE);
            mSubjectSuggestions.showRecentEntries();
            mSubjectClear.setVisibility(View.GONE);
        }
    }

    private void track() {
        TrackerWrapper.trackAction("Suche: Was-Wo");
        TrackerWrapper.trackViewInAgof("Trefferliste");
    }

    /**
     * If the location equals the current-location label, the result carries an empty location; the
     * caller then gets "" instead of the label text.
     */
    protected void startSearch(String was, String wo) {
        Intent result;
        if (wo.equals(getString(R.string.Am_aktuellen_Ort))) {
            result = createResultData(was, "");
        } else {
            result = createResultData(was, wo);
        }
        // RESULT_OK plus the two extras is the only result this activity sets; leaving by the up
        // button sets none.
        setResult(RESULT_OK, result);
        supportFinishAfterTransition();
    }

    private void initButtonListeners() {
        final EditSearchActivity activity = this;
        mSubjectClear.setOnClickListener(subjectClear -> {
            activity.mSubjectTextEdit.setText("");
            activity.mSubjectTextEdit.requestFocus();
        });

        mLocationClear.setOnClickListener(locationClear -> {
            activity.mLocationTextEdit.setText("");
            activity.mLocationTextEdit.requestFocus();
        });

        // The button goes through the same validation as the keyboard search action.
        startSearchBtn.setOnClickListener(startSeachBtn -> activity.handleSearchClick());
    }

    public static String getSubjectFromResult(Intent intent) {
        return intent.getStringExtra(EXTRA_NEW_SEARCH_SUBJECT);
    }

    public static String getLocationFromResult(Intent intent) {
        return intent.getStringExtra(EXTRA_NEW_SEARCH_LOCATION);
    }

    private Intent createResultData(String subject, String location) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_NEW_SEARCH_SUBJECT, subject);
        resultIntent.putExtra(EXTRA_NEW_SEARCH_LOCATION, location);
        return resultIntent;
    }

    private void showKeyboardAndRequestFocus() {
        mSubjectTextEdit.requestFocus();
        // Asks the window to show the soft keyboard for the focused subject field when the
        // activity appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public boolean isCurrentLocation() {
        return mCurrentLocation;
    }

    /**
     * Enabling the mode without ACCESS_FINE_LOCATION leaves mCurrentLocation unchanged. It hides
     * the current-location row and then either shows the rationale dialog or requests the
     * permission with request code 0.
     */
    public void setCurrentLocation(boolean currentLocation) {
        if (currentLocation && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            hideCurrentLocationSuggestion();

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                RequestPermissionDialog.locationPermission(this, getString(R.string.standort_ihres_geraetes), getString(R.string.information_fuer_standort_berechtigung));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            }
        } else {
            // The flag is stored before setText, so the location TextWatcher fired by setText sees
            // current-location mode with matching text and does not switch the mode off again.
            mCurrentLocation = currentLocation;
            if (mCurrentLocation) {
                hideCurrentLocationSuggestion();

                mLocationTextEdit.setText(R.string.Am_aktuellen_Ort);
                // Selecting the whole label means the next keystroke replaces it;
                // setSelectAllOnFocus below gives the same behaviour on each later focus.
                mLocationTextEdit.selectAll();
                mLocationSuggestions.showRecentEntries();
                mLocationClear.setVisibility(View.VISIBLE);
            } else {
                // Leaving the mode shows the row again, so the user can pick current location once
                // more.
                showCurrentLocationSuggestion();
            }
            mLocationTextEdit.setSelectAllOnFocus(mCurrentLocation);
        }
    }

    /**
     * When the location permission grant event arrives, the current-location row hidden by the
     * denied request is shown again.
     */
    public void onEvent(LocationPermissionGrantedEvent locationPermission) {
        super.onEvent(locationPermission);
        showCurrentLocationSuggestion();
    }

    /**
     * Hides both the label and the icon of the current-location row inside the location
     * suggestions view; showCurrentLocationSuggestion reverses this.
     */
    private void hideCurrentLocationSuggestion() {
        TextView textViewUseCurrentLocation = mLocationSuggestions.findViewById(R.id.textView_am_aktuellen_Ort);
        ImageView imageViewUseCurrentLocation = mLocationSuggestions.findViewById(R.id.imageView_am_aktuellen_Ort);

        textViewUseCurrentLocation.setVisibility(View.GONE);
        imageViewUseCurrentLocation.setVisibility(View.GONE);
    }

    public void showCurrentLocationSuggestion() {
        TextView textViewUseCurrentLocation = mLocationSuggestions.findViewById(R.id.textView_am_aktuellen_Ort);
        ImageView imageViewUseCurrentLocation = mLocationSuggestions.findViewById(R.id.imageView_am_aktuellen_Ort);

        textViewUseCurrentLocation.setVisibility(View.VISIBLE);
        imageViewUseCurrentLocation.setVisibility(View.VISIBLE);
    }

    public ImageView getSubjectClear() {
        return mSubjectClear;
    }

    /**
     * A non-empty place name is saved as the user city; only without one is a non-null Location
     * saved as coordinates. Each coordinate is stored as a long holding its raw double bits, so it
     * reads back exactly through Double.longBitsToDouble.
     */
    protected void saveUserlocation(String locationString, Location location) {
        if (!TextUtils.isEmpty(locationString)) {
            PreferencesHelper.saveString(getString(R.string.KEY_USERCITY), locationString, this);
        } else if (location != null) {
            PreferencesHelper.saveLong(getString(R.string.KEY_USERLOCATION_LATITUDE), Double.doubleToRawLongBits(location.getLatitude()), this);
            PreferencesHelper.saveLong(getString(R.string.KEY_USERLOCATION_LONGITUDE), Double.doubleToRawLongBits(location.getLongitude()), this);
        }
    }

    private void initTimer() {
        // Fires onFinish 8 seconds after the last start; ticks every 4 seconds do nothing.
        timer = new CountDownTimer(8000, 4000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Counting here lets restartTimer stop after the second hint. The timer is created
                // once per instance, and each later start needs a count below 2, so the hint
                // appears at most twice.
                countSearchHint++;
                SnackbarMaker.snackAtBottom(mSubjectTextEdit, "Suche starten über die Lupe unten rechts :)");
            }
        }.start();
    }

    private void restartTimer() {
        // Cancelling first means rapid typing keeps pushing the hint back; the hint appears only
        // after 8 seconds without edits.
        timer.cancel();
        if(countSearchHint < 2) {
            timer.start();
        }
    }
}
