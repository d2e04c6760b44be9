// Stand-in of Google Play services auth (Credential, not served) for the review login.
package com.google.android.gms.auth.api.credentials;

public class Credential {
    private final String id;
    private final String password;

    private Credential(String id, String password) {
        this.id = id;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Always null here; in Play services a credential built with an account type returns it.
     */
    public String getAccountType() {
        return null;
    }

    public static class Builder {
        private final String id;
        private String password;

        public Builder(String id) {
            this.id = id;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Credential build() {
            return new Credential(id, password);
        }
    }
}
