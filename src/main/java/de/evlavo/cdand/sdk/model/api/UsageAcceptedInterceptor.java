/*
 * Blocks every OkHttp request with UsageNotAcceptedException while this SDK is responsible for
 * onboarding and usage is not yet accepted. Otherwise the request passes on unchanged.
 */
package de.evlavo.cdand.sdk.model.api;

import de.evlavo.cdand.sdk.controller.PreferencesManager;

import lombok.SneakyThrows;
import okhttp3.Interceptor;
import okhttp3.Response;

public class UsageAcceptedInterceptor implements Interceptor {

    protected PreferencesManager mPrefManager;

    @Override
    @SneakyThrows
    public Response intercept(Chain chain) {
        if (mPrefManager.isResponsibleForOnboarding() && !mPrefManager.isCdSdkUsageAccepted()) {
            throw new UsageNotAcceptedException();
        } else {
            return chain.proceed(chain.request());
        }
    }

}
