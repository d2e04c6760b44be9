package de.tormetix.xdat2requestlibrary.suchen;

/**
 * Diese Exception wird durch die Login-Klasse geworfen, wenn die Werte von Benutzername, Passwort oder baseURL null waren. 
 */
public class ApiNotIniatalizedException extends Exception {
	public ApiNotIniatalizedException() {
        super();
    }

    public ApiNotIniatalizedException(String message) {
        super(message);
    }

    public ApiNotIniatalizedException(Throwable cause) {
        super(cause);
    }

    /**
     * Package-private. Login passes the detail text as the cause here, so the message itself stays
     * generic.
     */
    ApiNotIniatalizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
