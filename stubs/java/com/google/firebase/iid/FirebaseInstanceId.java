// Stand-in of Firebase instance id (FirebaseInstanceId) for the old information screen: the instance's messaging token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        if (!token.isSuccessful()) return Tasks.forException(token.getException());
        return Tasks.forResult(new InstanceIdResult(token.getResult()));
    }
}
