/*
 * Fixed base address and query values used to build every offers feed request.
 */
package de.tormetix.android.offers.model.api

object CurrentOffersConstants {

    const val BASE_URL = "http://localhost:8089/offers/"
    const val PARTNER_PARAMETER = "YOUR_PARTNER_ID"
    const val CAT_PARAMETER = "default"
    const val AGG_PARAMETER = "1"
}
