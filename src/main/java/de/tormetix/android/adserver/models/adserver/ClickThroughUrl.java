/*
 * Data holder that XStream maps to a ClickThroughUrl XML element: clickTracker is read from and
 * written to an attribute, while urlString carries the element's text content, as chosen by the
 * converter setting.
 */
package de.tormetix.android.adserver.models.adserver;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

@XStreamAlias("ClickThroughUrl")
@XStreamConverter(value = ToAttributedValueConverter.class, strings = {"urlString"})
public class ClickThroughUrl {
    @XStreamAsAttribute
    private String clickTracker;

    // Filled from the element body by ToAttributedValueConverter rather than from a child element.
    private String urlString;

    /**
     * @return the clickTracker
     */
    public String getClickTracker() {
        return clickTracker;
    }

    /**
     * @param clickTracker the clickTracker to set
     */
    public void setClickTracker(String clickTracker) {
        this.clickTracker = clickTracker;
    }

    /**
     * @return the urlString
     */
    public String getUrlString() {
        return urlString;
    }

    /**
     * @param urlString the urlString to set
     */
    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

}
