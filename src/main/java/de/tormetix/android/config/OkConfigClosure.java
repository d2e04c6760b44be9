/*
 * Declares no members, so implementing it only marks a type.
 */
package de.tormetix.android.config;

public interface OkConfigClosure {
}
