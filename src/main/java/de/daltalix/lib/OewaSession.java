/*
 * Provides a lazily created shared session fixed to the OEWA session type. Each initIOLSession
 * overload either fills omitted arguments, passing null for the context or the extra ids, or hands
 * everything to initIOLSessionInternal together with the fixed type.
 */
package de.daltalix.lib;

import de.daltalix.lib.iomb.IOLSessionPrivacySetting;
import android.content.Context;

class OewaSession extends IOLSession {

  private static OewaSession instance;
  private static final IOLSessionType sessionType = IOLSessionType.OEWA;

  /**
   * The instance is created on the first call and the same one is returned afterwards.
   */
  public static IOLSession getInstance() {
    if (instance == null) {
      instance = new OewaSession();
    }
    return instance;
  }

  public OewaSession() {
  }

  @Override
  public IOLSessionType getType() {
    return sessionType;
  }

  @Override
  public void initIOLSession(Context context, String mpeid, String plusid, String abotmid, boolean debug, IOLSessionPrivacySetting conf) {
    initIOLSession(context, mpeid, plusid, abotmid, debug, false, conf);
  }

  @Override
  public void initIOLSession(Context context, String mpeid, String plusid, String abotmid, boolean connectionTypeTracking, boolean debug, IOLSessionPrivacySetting conf) {
    initIOLSessionInternal(context, sessionType, mpeid, plusid, abotmid, connectionTypeTracking, debug, conf);
  }

  @Override
  public void initIOLSession(String mpeid, String plusid, String abotmid, boolean debug, IOLSessionPrivacySetting conf) {
    // Context-less overloads pass a null context on to the internal initializer.
    initIOLSession(null, mpeid, plusid, abotmid, debug, false, conf);
  }

  @Override
  public void initIOLSession(String mpeid, String plusid, String abotmid, boolean connectionTypeTracking, boolean debug, IOLSessionPrivacySetting conf) {
    initIOLSessionInternal(null, sessionType, mpeid, plusid, abotmid, connectionTypeTracking, debug, conf);
  }

  @Override
  public void initIOLSession(Context context, String mpeid, boolean debug, IOLSessionPrivacySetting conf) {
    // The short overloads pass null for plusid and abotmid.
    initIOLSession(context, mpeid, null, null, debug, conf);
  }

  @Override
  public void initIOLSession(String mpeid, boolean debug, IOLSessionPrivacySetting conf) {
    initIOLSession(null, mpeid, null, null, debug, conf);
  }

}
