package de.tormetix.android.adserver.models.adserver;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * XStream binds child elements by field name, so the capitalized field names must match the XML
 * element names exactly.
 */
@XStreamAlias("MobileCreative")
public class MobileCreative {

    private String Text;
    /**
     * Read from an attribute of the MobileCreative element, not from a child element.
     */
    @XStreamAsAttribute
    private String viewtracker;
    private Image Image;
    /**
     * Nested element parsed with ClickThroughUrl's own mapping, where the URL is text and the
     * tracker is an attribute.
     */
    private ClickThroughUrl ClickThroughUrl;
    private String CustomHtml;

    /**
     * @return the text
     */
    public String getText() {
        return Text;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.Text = text;
    }

    /**
     * @return the viewtracker
     */
    public String getViewtracker() {
        return viewtracker;
    }

    /**
     * @param viewtracker the viewtracker to set
     */
    public void setViewtracker(String viewtracker) {
        this.viewtracker = viewtracker;
    }

    /**
     * @return the image
     */
    public Image getImage() {
        return Image;
    }

    /**
     * @param image the image to set
     */
    public void setImage(Image image) {
        Image = image;
    }

    /**
     * @return the clickThroughUrl
     */
    public ClickThroughUrl getClickThroughUrl() {
        return ClickThroughUrl;
    }

    /**
     * @param clickThroughUrl the clickThroughUrl to set
     */
    public void setClickThroughUrl(ClickThroughUrl clickThroughUrl) {
        ClickThroughUrl = clickThroughUrl;
    }

    /**
     * @return the customHtml
     */
    public String getCustomHtml() {
        return CustomHtml;
    }

    /**
     * @param customHtml the customHtml to set
     */
    public void setCustomHtml(String customHtml) {
        CustomHtml = customHtml;
    }
}
