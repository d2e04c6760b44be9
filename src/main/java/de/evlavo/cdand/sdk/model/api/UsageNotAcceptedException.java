/*
 * Subclasses IOException so OkHttp reports blocked calls as ordinary I/O failures.
 */
package de.evlavo.cdand.sdk.model.api;

import java.io.IOException;

public class UsageNotAcceptedException extends IOException {}
