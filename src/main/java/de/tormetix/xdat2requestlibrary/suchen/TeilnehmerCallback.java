/*
 * Starts a participant-list call asynchronously only when a callback is given and returns the same
 * call in every case.
 */
package de.tormetix.xdat2requestlibrary.suchen;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;

import retrofit2.Call;
import retrofit2.Callback;

public class TeilnehmerCallback {

    protected static Call<TeilnehmerlisteErgebnisDTO> enqueueCallback(Call<TeilnehmerlisteErgebnisDTO> call, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        if (callback != null) {
            call.enqueue(callback);
        }
        return call;
    }
}
