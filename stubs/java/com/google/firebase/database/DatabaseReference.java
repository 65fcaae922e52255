// Stand-in for firebase-database's node (see FirebaseDatabase): its children and its value.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {

    private final Map<String, DatabaseReference> children = new HashMap<>();
    private Object value;

    public synchronized DatabaseReference child(String pathString) {
        DatabaseReference child = children.get(pathString);
        if (child == null) {
            child = new DatabaseReference();
            children.put(pathString, child);
        }
        return child;
    }

    public synchronized Task<Void> setValue(Object value) {
        this.value = value;
        return Tasks.forResult(null);
    }

    /** The value last set here: how a reader in this process sees what was written. */
    public synchronized Object getValue() {
        return value;
    }
}
