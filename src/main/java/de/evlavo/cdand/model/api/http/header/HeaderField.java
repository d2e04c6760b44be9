/*
 * A single HTTP header as a name and value pair, as AcceptLanguage and CacheControl supply it.
 */
package de.evlavo.cdand.model.api.http.header;

public interface HeaderField {

  String getName();

  String getValue();
}
