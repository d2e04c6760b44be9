package de.evlavo.cdand.sdk.controller.service;

import android.telecom.Call;
import android.telecom.CallScreeningService;

/**
 * Each call the system passes in is answered at once with a response whose builder flags are all
 * left unset.
 */
public class CallScreeningServiceImpl extends CallScreeningService {

    @Override
    public void onScreenCall(Call.Details callDetails) {
        // Answers every call with the default response, so no call is blocked
        CallResponse response = new CallResponse.Builder().build();
        respondToCall(callDetails, response);
    }
}
