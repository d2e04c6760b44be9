/*
 * Gives callers an intent builder aimed at this service subclass, so code that starts the
 * call-screening service through it targets this class rather than the parent.
 */
package de.evlavo.cdand.sdk.controller.service;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class CallScreeningServiceImpl_
    extends CallScreeningServiceImpl
{

    public static de.evlavo.cdand.sdk.controller.service.CallScreeningServiceImpl_.IntentBuilder_ intent(Context context) {
        return new de.evlavo.cdand.sdk.controller.service.CallScreeningServiceImpl_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<de.evlavo.cdand.sdk.controller.service.CallScreeningServiceImpl_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            // Passing this class literal sets the target component for every builder that
            // intent(context) returns.
            super(context, de.evlavo.cdand.sdk.controller.service.CallScreeningServiceImpl_.class);
        }

    }

}
