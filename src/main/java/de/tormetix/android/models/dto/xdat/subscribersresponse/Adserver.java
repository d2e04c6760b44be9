/*
 * Holds a url and a werbeplatz value that Gson parses. Unlike Address it is not Serializable, so
 * it cannot be written with Java serialization.
 */
package de.tormetix.android.models.dto.xdat.subscribersresponse;

import com.google.gson.annotations.Expose;

public class Adserver {

    @Expose
    private String url;
    @Expose
    private String werbeplatz;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWerbeplatz() {
        return werbeplatz;
    }

    public void setWerbeplatz(String werbeplatz) {
        this.werbeplatz = werbeplatz;
    }

}
