/*
 * Unchecked error signalling the manifest declares none of a group's permissions.
 */
package de.jalvetro.androidpermissions;

class ForgotPermissionInManifestException extends RuntimeException {

    ForgotPermissionInManifestException(String message) {
        super(message);
    }
}
