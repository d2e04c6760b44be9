/*
 * Declares an abstract class that has no body and no members.
 */
package de.tormetix.android.notifications

abstract class NotificationsHelperApiModelOutline1
