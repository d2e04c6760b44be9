// Stand-in of Firebase Realtime Database (DatabaseReference): a path into the in-memory store; listeners get a value only once one is written there.
package com.google.firebase.database;

import java.util.UUID;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public DatabaseReference push() {
        return child("-" + UUID.randomUUID().toString().replace("-", "").substring(0, 19));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void setValue(Object value) {
        synchronized (database.values) {
            database.values.put(path, value);
        }
    }

    /**
     * This fires at most once, right now, and only if a value is stored, unlike Firebase, which
     * reports every later change and reports a missing value as an empty snapshot.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database.values) {
            value = database.values.get(path);
        }
        if (value != null) listener.onDataChange(new DataSnapshot(getKey(), value));
    }
}
