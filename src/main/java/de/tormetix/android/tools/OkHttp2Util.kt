package de.tormetix.android.tools

import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.internal.tls.OkHostnameVerifier
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext

object OkHttp2Util {
    fun proxyTrustAllLocalhost888(client: OkHttpClient?) {
        try {
            // region boilerplate - to set a client that tunnels to a proxy
            // in this case to localhost, port 8888.
            val sslContext = SSLContext.getInstance("TLS")
            //trust the platform's certificate authorities
            sslContext!!.init(null, null, null)
            client!!.setSslSocketFactory(sslContext.socketFactory)
            //and check the host name against the certificate
            client.setHostnameVerifier(OkHostnameVerifier.INSTANCE)
            client.setProxy(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("localhost", 8888)))
            // endregion
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("error trusting LT XML proxy", e)
        } catch (e: KeyManagementException) {
            throw RuntimeException("error trusting LT XML proxy", e)
        }
    }
}
