/*
 * Sets up the default ApiClient for API calls, both at App Startup and whenever update is called
 * with a new configuration. create first initializes InternetConnectivityStatus, then init reads
 * the stored configuration and hands it to update. update sets the base path, user agent and
 * basic-auth credentials, hooks NetworkFailureObservatory into the OkHttp client and adds a
 * response interceptor. Only after all that does it install the client through
 * Configuration.setDefaultApiClient.
 */
package de.tormetix.android.init

import android.content.Context
import android.os.Build
import androidx.startup.Initializer
import com.squareup.okhttp.Interceptor
import de.tormetix.android.client.ApiClient
import de.tormetix.android.client.Configuration
import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.config.ConfigurationsModel
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.NetworkFailureObservatory
import de.cyrilin.localtops.tools.LtCall
import java.util.Locale

class GSApiInitializer: Initializer<Any> {
    companion object {
        @JvmField
        val USER_AGENT = "TormeTix Android (Android %s; Android API %d; de_DE)"

        fun init(context: Context) {
            update(ConfigurationsIntegration.read(context))
        }

        /**
         * A null state throws NullPointerException at the !! before any client is installed, so
         * the previous default client stays in place.
         */
        fun update(state: ConfigurationsModel.State?) {
            val client = ApiClient().setBasePath(state!!.gsBaseUrl)
            // A fixed locale keeps the version numbers out of device-language formatting, e.g.
            // release "13" and SDK 33 give "TormeTix Android (Android 13; Android API 33;
            // de_DE)".
            client.setUserAgent(
                String.format(
                    Locale.GERMAN, USER_AGENT, Build.VERSION.RELEASE, Build.VERSION.SDK_INT
                )
            )
            client.setUsername(state.gsBasicAuthUser)
            client.setPassword(state.gsBasicAuthPass)
            val httpClient = client.httpClient
            NetworkFailureObservatory.addToBuilder(httpClient)
            // Copies the request URL and method onto the response as headers named by LtCall, so a
            // response can be traced back to its call.
            val interceptor = Interceptor { chain ->
                val request = chain.request()
                val response = chain.proceed(request)
                response.newBuilder()
                    .addHeader(LtCall.CALL_URL_HEADER, request.urlString())
                    .addHeader(LtCall.CALL_URL_METHOD, request.method()).build()
            }
            client.httpClient.interceptors().add(interceptor)
            Configuration.setDefaultApiClient(client)
        }
    }

    override fun create(context: Context): Any {
        InternetConnectivityStatus.init(context)
        init(context)

        return Any()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
