package de.tormetix.android.adserver.models.adserver;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * The hosted image of a creative: the element's text content is its URL.
 */
@XStreamAlias("Image")
@XStreamConverter(value = ToAttributedValueConverter.class, strings = {"url"})
public class Image {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
