package de.tormetix.android.golocal.api;

import java.util.List;

/**
 * Data class of the register answer: the new user's id, or the errors of the filled fields.
 */
public class RegisterResponse {
    private String userId;
    private List<RegisterError> errors;

    public String getUserId() {
        return userId;
    }

    public List<RegisterError> getErrors() {
        return errors;
    }
}
