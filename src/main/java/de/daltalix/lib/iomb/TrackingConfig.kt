/*
 * Holds fixed tracking settings: a debug switch, a build-time debug-configuration flag, and
 * configuration and transmission endpoints for a primary and a fallback host.
 */
package de.daltalix.lib.iomb

object TrackingConfig {
  /** Debug mode switch. */
  val debug: Boolean = false

  /**
   * Taken from the generated BuildConfig, so it is fixed when the app is built.
   */
  private val debugConfigEnabled: Boolean = BuildConfig.DEBUG_CONFIG_ENABLED

  private val primaryConfigUrl: String = "https://settings.measure-one.example/appcfg.php"
  private val primaryTxUrl: String = "https://collect.measure-one.example/tx.io"
  private val fallbackConfigUrl: String = "https://settings.measure-two.example/appcfg.php"
  private val fallbackTxUrl: String = "https://collect.measure-two.example/tx.io"
}
