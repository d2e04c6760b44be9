package de.tormetix.android.tools

import com.squareup.okhttp.OkHttpClient
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

object OkHttp2Util {
    fun proxyTrustAllLocalhost888(client: OkHttpClient?) {
        try {
            // region boilerplate - to set a SSL-relaxed client that tunnels to a proxy
            // in this case to localhost, port 8888.
            val sslContext = SSLContext.getInstance("TLS")
            //trust all certs
            val trustManager: X509TrustManager = object : X509TrustManager {
                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }

                override fun checkClientTrusted(certs: Array<X509Certificate>?, authType: String?) {
                }

                override fun checkServerTrusted(certs: Array<X509Certificate>?, authType: String?) {
                }
            }
            sslContext!!.init(emptyArray(), arrayOf(trustManager), null)
            client!!.setSslSocketFactory(sslContext.socketFactory)
            //and let through everywhere
            client.setHostnameVerifier(HostnameVerifier { _, _ -> true })
            client.setProxy(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("localhost", 8888)))
            // endregion
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("error trusting LT XML proxy", e)
        } catch (e: KeyManagementException) {
            throw RuntimeException("error trusting LT XML proxy", e)
        }
    }
}
