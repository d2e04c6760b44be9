// Stand-in of Firebase Realtime Database (DatabaseError): never raised by the in-memory store.
package com.google.firebase.database;

public class DatabaseError {
    public String getMessage() {
        return "";
    }
}
