/*
 * Pairs an optional URL with a Conspicuity interface so that error reports can name their data
 * source. The companion builds instances from a hit item, a hit list, a WebView request or raw
 * values. Hit items and hit lists delegate to the list's query. A null hit item or hit list yields
 * an empty URL with DIRECTORY_WEB_SERVICE. withUrlFallback lets a caller put another URL in place
 * while keeping the interface.
 */
package de.tormetix.android.localtops

import android.net.Uri
import android.webkit.WebResourceRequest
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.cyrilin.localtops.client.model.Conspicuity

class EDDatasource(val edUrl: String?, val edInterface: Conspicuity.InterfaceEnum) {

    /**
     * Returns a new instance only when Nullsafe.isNullOrBlank holds for edUrl and not for
     * fallback; the interface is carried over unchanged, and in every other case the same object
     * comes back.
     */
    fun withUrlFallback(fallback: String?): EDDatasource {
        return if(Nullsafe.isNullOrBlank(edUrl) && !Nullsafe.isNullOrBlank(fallback)){
            of(fallback, edInterface)
        } else {
            this
        }
    }

    override fun toString(): String {
        return "[$edInterface $edUrl ]"
    }

    companion object {

        fun from(baseInfo: HitItemBase?): EDDatasource {
            return if (baseInfo != null) {
                // A non-null item is resolved through its hitlist, which fromHitlist handles
                // further, including a null hitlist.
                fromHitlist(baseInfo.hitlist)
            } else of("", Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE)
        }

        fun fromHitlist(hitList: HitListBase?): EDDatasource {
            return if (hitList != null) {
                hitList.query.asEDDatasource()
            } else of("", Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE)
        }


        fun of(
            edUrl: String?,
            iface: Conspicuity.InterfaceEnum
        ): EDDatasource = EDDatasource(
            edUrl, iface
        )

        fun from(
            request: WebResourceRequest?,
            edInterface: Conspicuity.InterfaceEnum
        ): EDDatasource {

            // A null request and a request whose url is null both give a null URL here, not the
            // empty string that the hit-based factories use.
            return if (request !=null) of(request.url?.toString(), edInterface) else of(null, edInterface)
        }
    }
}
