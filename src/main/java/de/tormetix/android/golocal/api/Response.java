package de.tormetix.android.golocal.api;

/**
 * This class represents a generic API Response with a response code of type T1
 * and the corresponding response of type T2 which can have any desired type.
 *
 * @param <T1> The type of the response code
 * @param <T2> The type of the API return value
 */
public class Response<T1, T2> {
    /**
     * Both fields stay null until their setters are called; nothing here checks or fills them.
     */
    private T1 responseCode;
    private T2 response;

    public T1 getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(T1 responseCode) {
        this.responseCode = responseCode;
    }

    public T2 getResponse() {
        return response;
    }

    public void setResponse(T2 response) {
        this.response = response;
    }
}
