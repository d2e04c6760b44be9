/*
 * Builds the poison-control entries from two parallel string-array resources, pairing each name
 * with the number at the same index.
 */
package de.tormetix.android.notfall.poison.model;

import android.content.Context;

import de.tormetix.android.R;

import java.util.ArrayList;
import java.util.List;

public class PoisonModel {

    private Context context;

    public PoisonModel(Context context) {
        this.context = context;
    }

    public List<PoisonState> getData(){

        String[] landArray = context.getResources().getStringArray(R.array.emergency_poison_land_array);
        String[] numberArray = context.getResources().getStringArray(R.array.emergency_poison_land_number_array);

        List<PoisonState> poisonStateList = new ArrayList<>();
        // The loop runs over the name array, so entry i is landArray[i] with numberArray[i], e.g.
        // the third name with the third number. The number array needs at least as many items.
        for(int i = 0; i < landArray.length; i++) {
            poisonStateList.add(new PoisonState(landArray[i], numberArray[i]));
        }

        return poisonStateList;
    }

}
