/*
 * Inherits every parsed field unchanged, giving a separate type that binds the same JSON keys.
 */
package de.tormetix.android.models.cms;

public class Tablet extends CreemediaUrls {

}
