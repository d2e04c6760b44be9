/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package de.cyrilin.app.guihelper.interfaces;

public interface ImageDownloaderStatusListener {
}
