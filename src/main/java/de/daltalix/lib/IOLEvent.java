/*
 * Holds the data shared by the event types: an identifier, a state, an optional category and
 * comment, two string maps of parameters and an Android Context. Subclass constructors fill
 * identifier and state. The other fields come from setters, and only category, comment and custom
 * params pass through ParameterSanitizer, each with its own validation mode.
 */
package de.daltalix.lib;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class IOLEvent {
    protected Context                 context;
    protected String                  identifier;
    protected String                  state;
    protected String                  category;
    protected String                  comment;
    protected Map<String, String>     predefinedParams;
    protected Map<String, String>     customParams;

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setPredefinedParams(Map<String, String> predefinedParams) {
        this.predefinedParams = predefinedParams;
    }

    public Map<String, String> getPredefinedParams() {
        return predefinedParams;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * No constructor creates this map, so it starts null. Callers that add entries must call this
     * first. An existing map, including one passed to setPredefinedParams, is kept.
     */
    public void checkAndCreateEmptyPredefinedParams() {
        if (predefinedParams == null) {
            predefinedParams = new HashMap<String, String>();
        }
    }

    public String getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }

    public abstract String getIdentifier();

    public String getState() {
        return state;
    }

    public IOLEvent setCategory(final String value) {
        // Whatever the sanitizer returns is stored. Returning this lets setCategory, setComment
        // and setCustomParams be chained.
        category = ParameterSanitizer.sanitizeLogged(value, "category", ParameterSanitizer.ValidationMode.ALPHANUMERIC_LENGTH);
        return this;
    }

    public IOLEvent setComment(final String value) {
        comment = ParameterSanitizer.sanitizeLogged(value, "comment", ParameterSanitizer.ValidationMode.DEFAULT);
        return this;
    }

    public IOLEvent setCustomParams(final Map<String, String> value) {
        // A null map is ignored, so the previous custom params stay in place, or null if none were
        // set.
        if (value != null) {
            customParams = ParameterSanitizer.sanitizeMap(value, "CustomEventParameters", ParameterSanitizer.ValidationMode.LENGTH);
        }
        return this;
    }
}
