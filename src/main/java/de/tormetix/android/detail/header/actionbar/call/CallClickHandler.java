/*
 * Sets up the call action in a subscriber's detail header. A click on the call view starts the
 * local push countdown, opens the dialer through PhoneCallHandler and then tracks the action.
 * shouldEnableCallButton uses the same number lookup, so the button is enabled only when a click
 * has a number to dial.
 */
package de.tormetix.android.detail.header.actionbar.call;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.tormetix.android.utils.localpush.LocalPush;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefonDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefontypDTO;

public class CallClickHandler {
    public static void setupCallButton(View includedCallView, TeilnehmerDTO teilnehmerDTO, Context context) {
        setupCallButtonClickListener(includedCallView, teilnehmerDTO, context);
    }

    public static boolean shouldEnableCallButton(TeilnehmerDTO teilnehmerDTO) {
        // The number is empty when the contact is missing, when its phone list is missing, or when
        // the list has no TEL, MOBIL or TEL_FAX entry.
        return ! TextUtils.isEmpty(PhoneCallHandler.getCallablePhoneNumber(teilnehmerDTO));
    }

    public static void handlePotentialPhoneFee(TextView includeCallView, TeilnehmerDTO teilnehmerDTO, Context context){
        for(TelefonDTO telefonDTO : teilnehmerDTO.getKontakt().getTelefone()) {
            if(telefonDTO.getTelefonTyp() == TelefontypDTO.TEL && !TextUtils.isEmpty(telefonDTO.getTarifangabe())){
                // Adds one asterisk per TEL entry with a tariff note, so two such entries add
                // "**". Mobile and fax entries never mark the label.
                includeCallView.append("*");
            }
        }
    }

    private static void setupCallButtonClickListener(View includeCallView, final TeilnehmerDTO teilnehmerDTO, final Context context) {
        includeCallView.setOnClickListener(view -> {
            LocalPush.startCountdownForLocalPush(context, teilnehmerDTO.getId(), teilnehmerDTO.getAnzeigeName());
            PhoneCallHandler.initCallWithTeilnehmerDTO(teilnehmerDTO, context);
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Anruf", teilnehmerDTO.getId());
        });
    }
}
