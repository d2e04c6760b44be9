/*
 * Loads the poison-control entries once, at construction, and keeps them for the view. It also
 * starts a phone call to a chosen number. updateView shows the stored list in the recycler view.
 */
package de.tormetix.android.notfall.poison.presenter;

import android.app.Activity;
import android.os.Bundle;

import de.tormetix.android.notfall.poison.model.PoisonModel;
import de.tormetix.android.notfall.poison.model.PoisonState;
import de.tormetix.android.notfall.poison.view.PoisonRecyclerViewInterface;
import de.tormetix.android.utils.helpers.ActivityHelper;
import de.tormetix.android.utils.mvp.BasePresenter;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import java.util.List;

public class PoisonListPresenter extends BasePresenter<PoisonModel, PoisonRecyclerViewInterface> {

    private Activity activity;

    // data
    private List<PoisonState> poisonStates;

    public PoisonListPresenter(Activity activity) {
        this.activity = activity;
        loadData();
    }

    /**
     * Logs a tracking action, then hands the number to ActivityHelper.startNewCall in a Bundle
     * under the key INTENT_KEY_NUMBER.
     */
    public void callPoisonNumber(String number) {
        TrackerWrapper.trackAction("Giftnotruf: Anruf");

        Bundle arguments = new Bundle();

        arguments.putString("INTENT_KEY_NUMBER", number);

        ActivityHelper.startNewCall(activity, arguments);
    }

    private void loadData() {
        PoisonModel poisonModel = new PoisonModel(activity);
        // The list is stored before setModel because updateView reads this field, not the model.
        poisonStates = poisonModel.getData();
        setModel(poisonModel);
    }

    @Override
    protected void updateView() {
        view().showDataInRecyclerView(poisonStates);
    }
}
