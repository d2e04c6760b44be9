// Stand-in of the Facebook login SDK (sign-in service, not served) for the review login: hands activity results on to nothing, since no login screen runs.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
