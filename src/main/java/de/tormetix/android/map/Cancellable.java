/*
 * An interface with no methods, so implementing it adds no obligations.
 */
package de.tormetix.android.map;

public interface Cancellable {
}
