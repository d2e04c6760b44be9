/*
 * Registers the client with the Xdat2 Login library in one static call, passing fixed account
 * credentials, an android client model and submodel, and the library's live-system base URL.
 */
package de.tormetix.android.searches.searchrequests;

import de.tormetix.xdat2requestlibrary.suchen.Login;

/**
 * Initializes the Xdat2 login
 */
public class Xdat2 {
    private static final String BENUTZERNAME = "YOUR_XDAT2_USERNAME";
    private static final String PASSWORT = "YOUR_XDAT2_PASSWORD";
    private static final String CLIENT_MODEL = "android";
    private static final String CLIENT_SUBMODEL = "4";

    private final static String BASEURL = Login.LIVE_SYSTEM;


    public static void init(){
        Login.createInstance(
                BENUTZERNAME,
                PASSWORT,
                CLIENT_MODEL,
                CLIENT_SUBMODEL,
                BASEURL,
                false);
    }



}
