/*
 * Holds an OkHttp CertificatePinner that maps each service host to the SPKI SHA-256 pins its
 * certificate chain must match; the production host accepts three extra pins besides the three
 * shared ones.
 */
package de.evlavo.cdand.model.api;

import okhttp3.CertificatePinner;

public class CdwsCertificateUtil {
    private static final String SPKI_DST_ROOT_CA_X3 = "sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=";
    private static final String SPKI_ISRG_ROOT_X1 = "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=";
    private static final String SPKI_R3 = "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0=";

    /**
     * A connection to a listed host fails unless some certificate in its chain matches one of that
     * host's pins; hosts not listed are not pinned.
     */
    public static final CertificatePinner CDWS_CERTIFICATE_PINNER = new CertificatePinner.Builder()
            .add("ws.dev.service.example", SPKI_R3, SPKI_ISRG_ROOT_X1, SPKI_DST_ROOT_CA_X3)
            .add("ws.staging.service.example", SPKI_R3, SPKI_ISRG_ROOT_X1, SPKI_DST_ROOT_CA_X3)
            .add("ws.service.example",
                    "sha256/k314Krqcnh5rkoIygwyQtpEkYRHZ9QdrC0YUCr93tAI=", "sha256/klO23nT2ehFDXCfx3eHTDRESMz3asj1muO+4aIdjiuY=", "sha256/grX4Ta9HpZx6tSHkmCrvpApTQGo67CYDnvprLg5yRME=",
                    SPKI_R3, SPKI_ISRG_ROOT_X1, SPKI_DST_ROOT_CA_X3)
            .build();

    private CdwsCertificateUtil() {
    }
}
