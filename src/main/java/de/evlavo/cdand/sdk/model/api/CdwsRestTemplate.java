/*
 * Configures the HTTP template behind the SDK's API client: a 6-second timeout, a response cache
 * in the app cache directory, language-and-country Accept-Language, a certificate pinner and a
 * chain of interceptors. afterInject reads the context and the two injected collaborators, so it
 * must run only after all three fields are set.
 */
package de.evlavo.cdand.sdk.model.api;

import android.content.Context;

import de.evlavo.cdand.model.CacheConfig;
import de.evlavo.cdand.model.TimeSpan;
import de.evlavo.cdand.model.api.BasicAuthInterceptor;
import de.evlavo.cdand.model.api.CdwsCertificateUtil;
import de.evlavo.cdand.model.api.PendingRequestInterceptor;
import de.evlavo.cdand.model.api.PendingRequestManager;
import de.evlavo.cdand.model.api.UserAgentInterceptor;
import de.evlavo.cdand.model.api.http.SimpleRestTemplate;
import de.evlavo.cdand.model.api.http.header.AcceptLanguage;
import de.evlavo.cdand.sdk.R;

import java.util.concurrent.TimeUnit;

public class CdwsRestTemplate
    extends SimpleRestTemplate
{

    /**
     * 10 * 1024 * 1024 gives 10,485,760 bytes.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;
    private static final TimeSpan REQUEST_TIMEOUT = new TimeSpan(6000L, TimeUnit.MILLISECONDS);

    protected Context mContext;

    protected PendingRequestManager mPendingRequestManager;

    protected UsageAcceptedInterceptor mUsageAcceptedInterceptor;

    public void afterInject() {
        setRequestTimeout(REQUEST_TIMEOUT);
        setCacheConfig(new CacheConfig(CACHE_SIZE, mContext.getCacheDir()));
        setDefaultLanguageAccept(AcceptLanguage.languageAndCountry());

        String partnerId = mContext.getString(R.string.cd_sdk_partner_id);
        // Produces "cdand-sdk/<version> (release; <partnerId>)" for the User-Agent header.
        String userAgent = new StringBuilder()
            .append("cdand-sdk/")
            .append("1.11.0")
            .append(" (")
            .append("release")
            .append("; ")
            .append(partnerId).append(')').toString();

        // The interceptors are registered in this order: user agent, usage acceptance, basic auth
        // with the partner id and a string resource, then pending-request tracking.
        registerInterceptor(new UserAgentInterceptor(userAgent));
        registerInterceptor(mUsageAcceptedInterceptor);
        registerInterceptor(new BasicAuthInterceptor(partnerId,
            mContext.getString(R.string.cd_sdk_secret)));
        registerInterceptor(new PendingRequestInterceptor(mPendingRequestManager));
        setCertificatePinner(CdwsCertificateUtil.CDWS_CERTIFICATE_PINNER);
    }

}
