/*
 * Lets the user type a default location with place suggestions and confirm it through a dialog.
 * The text field drives the flow. Each change either shows recent entries or loads suggestions and
 * toggles the clear icon. A picked suggestion is written back into the field. The keyboard's Done
 * action asks for confirmation before it passes the trimmed text to the DefaultLocationListener.
 * The host must supply that listener through setListener. On tablets the fragment also wires the
 * host's first menu item so it resets the stored location in place.
 */
package de.tormetix.android.main.settings;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.GSAlertMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.GSLocationSuggestionsView;

public class DefaultLocationFragment extends BaseFragment {

  /**
   * Argument key for the location to prefill; createArguments writes it and setupLayout reads it
   * once.
   */
  private static final String EXTRA_DEFAULT_LOCATION = "EXTRA_DEFAULT_LOCATION";

  private GSLocationSuggestionsView mSuggestions;
  private EditText mTextEdit;
  private ImageView mClear;
  private DefaultLocationListener mListener;

  private Menu menu;

  /**
   * An empty public constructor lets the fragment manager recreate the fragment; data goes in
   * through createArguments instead.
   */
  public DefaultLocationFragment() {
  }

  @Override
  protected String getFragmentTrackingName() {
    return null;
  }

  public static Bundle createArguments(String location) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_DEFAULT_LOCATION, location);
    return bundle;
  }

  @Override
  public View setupLayout(LayoutInflater inflater, ViewGroup container,
      final Bundle savedInstanceState) {
    initActionBarBtn();

    View rootView = inflater.inflate(R.layout.fragment_default_location, container, false);

    mTextEdit = (EditText) rootView.findViewById(R.id.default_location_edit_text);
    mSuggestions = (GSLocationSuggestionsView) rootView.findViewById(R.id.default_location_suggestions);
    mClear = (ImageView) rootView.findViewById(R.id.default_location_clear);
    mSuggestions.hideCurrentLocationButton();

    // This runs before the argument text is set, so suggestions for the prefilled location come
    // from the text watcher that setText triggers.
    initSuggestionsView();
    initTextEditListener();
    initClearButtonListener();

    // The argument seeds the field only on first creation; after recreation the EditText restores
    // its own text. The watcher is already attached, so setText here also updates the suggestions
    // and the clear icon.
    if (savedInstanceState == null && getArguments() != null) {
      mTextEdit.setText(getArguments().getString(EXTRA_DEFAULT_LOCATION));
    }

    return rootView;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    this.menu = menu;
    // Menu wiring happens only on tablets, which matches initActionBarBtn requesting an options
    // menu only there.
    if(Utils.isTablet(getContext())) {
      // menu.getItem(0) is the host's first item, which SettingsActivity inflates hidden; this
      // only turns it on when the field has text.
      if (mTextEdit.getText().length() > 0) {
        menu.getItem(0).setVisible(true);
      }

      menu.getItem(0).getActionView().setOnClickListener(view -> {
        Toast.makeText(getContext(), R.string.reset_default_location_info,
            Toast.LENGTH_SHORT).show();
        PreferencesHelper.saveString(getString(R.string.KEY_DEFAULT_LOCATION), null, getContext());
        // Clearing the field also fires the text watcher, which shows recent entries and hides the
        // clear icon.
        mTextEdit.setText("");
        menu.getItem(0).setVisible(false);
      });
    }

    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * Fragments get onCreateOptionsMenu only after setHasOptionsMenu(true), so on phones that method
   * is never called.
   */
  private void initActionBarBtn(){
    if(Utils.isTablet(getContext())) {
      setHasOptionsMenu(true);
    }
  }

  private void initSuggestionsView() {
    String currentText = mTextEdit.getText().toString();
    if (!currentText.isEmpty()) {
      mSuggestions.loadSuggestions(currentText);
    }
    mSuggestions.setClickListener((clicked) -> {
      TrackerWrapper.trackAction("Vorschlagsliste: Wo-Suche: Vorschlag Ort");
      mTextEdit.setText(clicked.toString());
      // Puts the cursor at the end of the inserted suggestion.
      mTextEdit.setSelection(mTextEdit.getText().length());
    });
  }

  private void initTextEditListener() {
    setupTextChangedListener();
    setupKeyboardListener();
  }

  private void setupTextChangedListener() {
    mTextEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the field instead of the callback arguments; every change, programmatic setText
        // included, goes through onTextChangedByUser.
        onTextChangedByUser(mTextEdit.getText().toString());
      }
      @Override
      public void afterTextChanged(Editable editable) { }
    });
  }

  private void onTextChangedByUser(@NonNull String editText) {
    if (editText.isEmpty()) {
      // Empty text brings back recent entries and hides the clear icon, which keeps its layout
      // space because it is INVISIBLE rather than GONE.
      mSuggestions.showRecentEntries();
      mClear.setVisibility(View.INVISIBLE);
    } else {
      mSuggestions.loadSuggestions(editText);
      mClear.setVisibility(View.VISIBLE);
    }
  }

  private void setupKeyboardListener(){
    mTextEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
      if (i == EditorInfo.IME_ACTION_DONE) {
        Context context = getContext();
        // Trimmed, so "  Berlin " is shown and saved as "Berlin", and input made only of
        // whitespace becomes empty.
        final String applyLocation = mTextEdit.getText().toString().trim();
        // TODO: Ellipsize
        if (TextUtils.isEmpty(applyLocation)) {
          // Returning false for empty input leaves Done to its default handling, and no dialog
          // appears.
          return false;
        }
        // Shows the trimmed location with an explanation and asks for confirmation; only the
        // positive button reaches the listener.
        GSAlertMaker
            .setupAlert(context,applyLocation != null ? applyLocation : "",getString(R.string.default_location_information_new_default_location) )
            .setCancelable(false)
            .setPositiveButton(getString(R.string.default_location_apply_new_default_location), (dialog, id) -> {
              dialog.dismiss();
              // With no listener set, confirming just closes the dialog and nothing is saved.
              if (mListener != null) {
                mListener.onNewDefaultLocation(applyLocation);
              }
            })
            .setNegativeButton(context.getString(R.string.default_location_cancel), (dialog, id) -> {
              dialog.dismiss();
            })
            .show();
        // true marks the Done action as consumed.
        return true;
      }
      return false;
    });
  }

  private void initClearButtonListener() {
    mClear.setOnClickListener((view) -> {
      // requestFocus keeps the cursor in the now empty field so typing can resume at once.
      mTextEdit.setText("");
      mTextEdit.requestFocus();
    });
  }

  /**
   * Hosts must call this after every creation or recreation, because the listener is not saved
   * with the fragment.
   */
  public void setListener(DefaultLocationListener listener) {
    mListener = listener;
  }
}
