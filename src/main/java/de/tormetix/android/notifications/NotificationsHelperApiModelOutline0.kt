/*
 * Declares an abstract class whose companion holds an empty static method.
 */
package de.tormetix.android.notifications

abstract class NotificationsHelperApiModelOutline0 {
  companion object {
      @JvmStatic
      fun m() {
      }
  }
}
