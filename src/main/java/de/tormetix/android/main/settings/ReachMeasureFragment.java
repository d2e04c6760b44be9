/*
 * Shows one switch that turns reach measurement tracking on or off. When the view is built, the
 * stored boolean is read once as initialState. Every toggle is written straight to preferences and
 * mirrored into reachMeasureActive. Only in onStop, and only if the final value differs from
 * initialState, is the change tracked and applied to the tracker. So switching on and back off
 * before leaving leaves the tracker untouched.
 */
package de.tormetix.android.main.settings;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class ReachMeasureFragment extends BaseFragment {

  private View rootView;
  private Switch reachMeasure;
  /**
   * Last state set on the switch; onStop compares it with initialState.
   */
  private boolean reachMeasureActive;
  /**
   * Stored value read when the view was built; nothing changes it afterwards.
   */
  private boolean initialState;

  @Override
  protected String getFragmentTrackingName() {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * The view is built directly here; setupLayout below returns null.
   */
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_single_setting, container, false);
    setupReachMeasureSwitch();
    setupDescription();
    return rootView;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onStop() {
    if (initialState != reachMeasureActive) {
      // Tracks the final state with its summary label, for example "Reichweitenmessung: An" after
      // switching on.
      TrackerWrapper.trackAction(
          "Reichweitenmessung: " + BooleanStringConverter.convertBoolToSummary(
              reachMeasureActive));
      TrackerWrapper.instance().setTrackingEnabled(reachMeasureActive);
    }
    super.onStop();
  }

  @Override
  public View setupLayout(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    return null;
  }

  private void setupReachMeasureSwitch() {

    reachMeasure = (Switch) rootView.findViewById(R.id.setting_switch);
    reachMeasure.setText(R.string.reach_measure);
    // The stored state is applied before the listener is attached, so setting the first checked
    // state writes nothing back to preferences.
    initialState = getSettingsState(getString(R.string.SETTINGS_KEY_REACH_MEASURE));
    setCurrentState(initialState);

    reachMeasure.setOnCheckedChangeListener((compoundButton, checked) -> {
      // Each toggle is saved at once, but the tracker changes only in onStop.
      writeToSettings(getString(R.string.SETTINGS_KEY_REACH_MEASURE), checked);
      setCurrentState(checked);
    });
  }

  private void setupDescription() {
    TextView description = (TextView) rootView.findViewById(R.id.setting_description);
    // LinkMovementMethod makes links in the description text clickable.
    description.setMovementMethod(LinkMovementMethod.getInstance());
    description.setText(R.string.reach_measure_description);
  }

  private void setCurrentState(boolean currentState) {
    reachMeasure.setChecked(currentState);
    this.reachMeasureActive = currentState;
    // On phones the switch text becomes "An" or "Aus" instead of the setting name set in
    // setupReachMeasureSwitch.
    if (Utils.isPhone(getContext())) {
      reachMeasure.setText(BooleanStringConverter.convertBoolToSummary(currentState));
    }
  }

  private void writeToSettings(String key, boolean value) {
    PreferencesHelper.saveBoolean(key, value, getContext());
  }

  private boolean getSettingsState(String key) {
    return PreferencesHelper.readBoolean(key, getContext());
  }
}
