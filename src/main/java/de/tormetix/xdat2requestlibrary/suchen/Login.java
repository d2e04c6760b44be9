package de.tormetix.xdat2requestlibrary.suchen;

import android.text.TextUtils;

/**
 * Die Klasse erzeugt ein Login-Objekt welches die Parameter speichert die zum Verbinden mit der API nötig sind.
 */
public class Login {

  /**
   * buildSystemUrl compares against this value with equals(). Passing this exact string as the
   * system selects the production base URL.
   */
  public static String LIVE_SYSTEM = "LIVE_SYSTEM";
  
  private static String benutzername;
  private static String passwort;
  private static String clientModel;
  private static String clientSubmodel;
  private static String system;
  private static boolean showLogs;

  // the live system is served by the local replacement server (stubs/server, routes_oldsearch.py)
  private static final String BASEURL_PRODUCTION_SYSTEM = "http://localhost:8089/xdat2/";
  private static Login login;

  /**
   * Writes the static fields directly, so each new Login overwrites the values of any earlier one.
   */
  Login(String benutzername, String passwort, String clientModel, String clientSubmodel, String system, boolean showLogs) {
    Login.benutzername = benutzername;
    Login.passwort = passwort;
    Login.clientModel = clientModel;
    Login.clientSubmodel = clientSubmodel;
    Login.system = system;
    Login.showLogs = showLogs;
  }

  /**
   * Methode um einmalig die Login-Instanz zu befüllen
   * 
   * @param benutzername Benutzername für die Api-Xdat-Authentifizierung
   * @param passwort Passwort für die Api-Authentifizierung
   * @param clientModel clientModel für die Api-Authentifizierung
   * @param clientSubmodel clientSubmodel für die Api-Authentifizierung
   * @param system System, aus dem die baseURL gebildet wird. Für die Live-baseURL nutze: Login.LIVE_SYSTEM
   * @param showLogs {@code Boolean} showLog:  "true" Logs werden in der Konsole angezeigt
   *                ,  "false" Logs werden in der Konsole nicht angezeigt
   */
  public static void createInstance(String benutzername, String passwort, String clientModel, String clientSubmodel, String system, boolean showLogs) {
    // Only the first call has any effect. Later calls with other credentials are ignored silently,
    // while setSystem can still change the system.
    if(login == null)
      login = new Login(benutzername, passwort, clientModel, clientSubmodel, system, showLogs);
  }

  /**
   * Gibt den Benutzernamen zurück
   * 
   * @return der Benutzername
   */
  static String getBenutzername() {
    // A missing value is not passed on. A stack trace is printed once, then the field becomes ""
    // so later calls return it without any further trace.
    if(benutzername == null) {
    	throwApiNotInitalizedExcetption("Benutzername ist null");
    	benutzername = "";
    }
    return benutzername;
  }

  /**
   * Gibt das Passwort zurück
   * 
   * @return das Passwort
   */
  static String getPasswort() {
	  if(passwort == null) {
		  throwApiNotInitalizedExcetption("Passwort ist null");
		  passwort = "";
	  }
	  return passwort;
  }
  /**
   * Gibt clientModel zurück
   *
   * @return clientModel
   */
  static String getClientModel() {
    // Falls back to an empty string without logging, unlike the user name and password.
    return clientModel == null ? "" : clientModel;
  }

  /**
   * Gibt clientSubmodel zurück
   *
   * @return clientSubmodel
   */
  static String getClientSubmodel() {
    return clientSubmodel == null ? "" : clientSubmodel;
  }


  /**
   * Gibt (falls null oder leer) die baseURL für das Live-System zurück. Ansonsten die baseURL des übergebenen Systems
   * 
   * @return die baseURL
   */
  static String getBaseURL() {
	  // Null or empty leads to a printed trace, and system is set to "" so buildSystemUrl can call
	  // equals() without null.
	  if(TextUtils.isEmpty(system)) {
		  throwApiNotInitalizedExcetption("baseURL ist null oder leer");
		  system = "";
	  }
    return buildSystemUrl(system);
  }

  /**
   * Gibt showLog zurück
   * 
   * @return {@code Boolean} showLog:  "true" Logs werden in der Konsole angezeigt
   *                                ,  "false" Logs werden in der Konsole nicht angezeigt
   */
  public static boolean getShowLogs() {
    return showLogs;
  }

  private static String buildSystemUrl(String system) {
	  if(system.equals(LIVE_SYSTEM))
		  return BASEURL_PRODUCTION_SYSTEM;
	  return "https://api"+system+".tormetix.de/xdat2/";
  }

  
  /**
   * The exception is thrown and caught at once. Only its stack trace is printed, and the caller
   * carries on with a fallback value.
   */
  private static void throwApiNotInitalizedExcetption(String message) {
	  try {
		  		throw new ApiNotIniatalizedException("API wurde nicht initzialisiert: ", new Throwable(message));
	  }catch (ApiNotIniatalizedException e) {
		  e.printStackTrace();
	}
  }

	public static String getSystem() {
		return system;
	}

	/**
	 * Bypasses the once-only rule of createInstance and takes effect on the next getBaseURL().
	 */
	public static void setSystem(String system) {
		Login.system = system;
	}
}
