/*
 * Carries one fault report: four enum fields classify it by level, context, category and
 * interface, and seven plain fields hold the error text, request, return code, source file, line,
 * function name and custom data. Each enum maps a constant to the wire string set in its
 * annotation, and Gson writes and reads those strings. All fields start as null and are set by
 * setters or chained fluent methods; the nested Modifiable subtype copies every field from another
 * report and keeps chains typed as Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * An early-detection report: level, context, category and interface of a fault, with its origin and custom data.
 */
public class Conspicuity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The level, written as information, warning, error, criticalError or crash; toString returns
     * the same string, so printed reports show criticalError rather than CRITICAL_ERROR.
     */
    public enum LevelEnum {
        @SerializedName("information")
        INFORMATION("information"),
        @SerializedName("warning")
        WARNING("warning"),
        @SerializedName("error")
        ERROR("error"),
        @SerializedName("criticalError")
        CRITICAL_ERROR("criticalError"),
        @SerializedName("crash")
        CRASH("crash");

        /**
         * Wire string of the constant, returned by getValue and toString; Gson uses the
         * annotation, which holds the same text.
         */
        private final String value;

        LevelEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the wire string instead of the constant name, which is what the string
         * concatenation in the report's toString uses.
         */
        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Context of the report, written as the lowercase strings in the annotations; Gson reads a
     * string matching none of them as null.
     */
    public enum ContextEnum {
        @SerializedName("allgemein")
        ALLGEMEIN("allgemein"),
        @SerializedName("startseite")
        STARTSEITE("startseite"),
        @SerializedName("trefferliste")
        TREFFERLISTE("trefferliste"),
        @SerializedName("detailseite")
        DETAILSEITE("detailseite"),
        @SerializedName("kartensuche")
        KARTENSUCHE("kartensuche"),
        @SerializedName("favoriten")
        FAVORITEN("favoriten");

        private final String value;

        ContextEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Category of the fault; SYSTEM also appears in InterfaceEnum as a separate constant with the
     * same wire string system.
     */
    public enum CategoryEnum {
        @SerializedName("system")
        SYSTEM("system"),
        @SerializedName("connection")
        CONNECTION("connection"),
        @SerializedName("interface")
        INTERFACE("interface"),
        @SerializedName("content")
        CONTENT("content");

        private final String value;

        CategoryEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * As a separate enum, InterfaceEnum.SYSTEM never equals CategoryEnum.SYSTEM even though both
     * serialize to system.
     */
    public enum InterfaceEnum {
        @SerializedName("system")
        SYSTEM("system"),
        @SerializedName("directoryWebService")
        DIRECTORY_WEB_SERVICE("directoryWebService"),
        @SerializedName("localTops")
        LOCAL_TOPS("localTops"),
        @SerializedName("golocal")
        GOLOCAL("golocal");

        private final String value;

        InterfaceEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Each enum field starts null, so a report built without level, context, category or interface
     * leaves that classification null.
     */
    @SerializedName("level")
    private LevelEnum level = null;

    @SerializedName("context")
    private ContextEnum context = null;

    @SerializedName("category")
    private CategoryEnum category = null;

    /**
     * Named with a leading underscore because interface is a Java keyword; the annotation still
     * maps it to the JSON key interface.
     */
    @SerializedName("interface")
    private InterfaceEnum _interface = null;

    @SerializedName("errorText")
    private String errorText = null;

    /**
     * Holds the request as one string, with no structure imposed by this class.
     */
    @SerializedName("request")
    private String request = null;

    /**
     * Kept as a string, so a numeric return code must be converted before it is set.
     */
    @SerializedName("functionReturnCode")
    private String functionReturnCode = null;

    /**
     * Plain string; no path format is checked.
     */
    @SerializedName("fileName")
    private String fileName = null;

    /**
     * An Integer rather than int, so a report without a line keeps null instead of 0.
     */
    @SerializedName("fileLine")
    private Integer fileLine = null;

    @SerializedName("functionName")
    private String functionName = null;

    /**
     * Free-form string; no structure is imposed.
     */
    @SerializedName("customData")
    private String customData = null;

    /**
     * Returns this, so a report can be built in one expression, for example new
     * Conspicuity().level(LevelEnum.ERROR).category(CategoryEnum.CONNECTION).
     */
    public Conspicuity level(LevelEnum level) {
        this.level = level;
        return this;
    }

    public LevelEnum getLevel() {
        return level;
    }

    public void setLevel(LevelEnum level) {
        this.level = level;
    }

    public Conspicuity context(ContextEnum context) {
        this.context = context;
        return this;
    }

    public ContextEnum getContext() {
        return context;
    }

    public void setContext(ContextEnum context) {
        this.context = context;
    }

    public Conspicuity category(CategoryEnum category) {
        this.category = category;
        return this;
    }

    public CategoryEnum getCategory() {
        return category;
    }

    public void setCategory(CategoryEnum category) {
        this.category = category;
    }

    public Conspicuity _interface(InterfaceEnum _interface) {
        this._interface = _interface;
        return this;
    }

    /**
     * Getter and setter carry the underscore too, so callers use get_interface and set_interface.
     */
    public InterfaceEnum get_interface() {
        return _interface;
    }

    public void set_interface(InterfaceEnum _interface) {
        this._interface = _interface;
    }

    public Conspicuity errorText(String errorText) {
        this.errorText = errorText;
        return this;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public Conspicuity request(String request) {
        this.request = request;
        return this;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public Conspicuity functionReturnCode(String functionReturnCode) {
        this.functionReturnCode = functionReturnCode;
        return this;
    }

    public String getFunctionReturnCode() {
        return functionReturnCode;
    }

    public void setFunctionReturnCode(String functionReturnCode) {
        this.functionReturnCode = functionReturnCode;
    }

    public Conspicuity fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Accepts null to clear the line; no range check is made, so zero or negative values are
     * stored as given.
     */
    public Conspicuity fileLine(Integer fileLine) {
        this.fileLine = fileLine;
        return this;
    }

    public Integer getFileLine() {
        return fileLine;
    }

    public void setFileLine(Integer fileLine) {
        this.fileLine = fileLine;
    }

    public Conspicuity functionName(String functionName) {
        this.functionName = functionName;
        return this;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public Conspicuity customData(String customData) {
        this.customData = customData;
        return this;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Conspicuity)) {
            return false;
        }
        Conspicuity other = (Conspicuity) o;
        // All eleven fields must match; enum fields compare by identity through Objects.equals,
        // and null matches only null.
        return Objects.equals(this.level, other.level) && Objects.equals(this.context, other.context) && Objects.equals(this.category, other.category) && Objects.equals(this._interface, other._interface) && Objects.equals(this.errorText, other.errorText) && Objects.equals(this.request, other.request) && Objects.equals(this.functionReturnCode, other.functionReturnCode) && Objects.equals(this.fileName, other.fileName) && Objects.equals(this.fileLine, other.fileLine) && Objects.equals(this.functionName, other.functionName) && Objects.equals(this.customData, other.customData);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields as equals, in the same order, so equal reports hash alike.
        return Objects.hash(level, context, category, _interface, errorText, request, functionReturnCode, fileName, fileLine, functionName, customData);
    }

    @Override
    public String toString() {
        // Enum fields print through their toString, so the output shows wire strings such as
        // criticalError; the interface field prints under the label _interface.
        return "class Conspicuity {\n" +
                "    level: " + level + "\n" +
                "    context: " + context + "\n" +
                "    category: " + category + "\n" +
                "    _interface: " + _interface + "\n" +
                "    errorText: " + errorText + "\n" +
                "    request: " + request + "\n" +
                "    functionReturnCode: " + functionReturnCode + "\n" +
                "    fileName: " + fileName + "\n" +
                "    fileLine: " + fileLine + "\n" +
                "    functionName: " + functionName + "\n" +
                "    customData: " + customData + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Conspicuity {
        public Modifiable() {
        }

        /**
         * Copies all eleven fields; enum constants, Strings and the Integer fileLine are
         * immutable, so the copy shares no changeable state with the source. A null source leaves
         * every field null.
         */
        public Modifiable(Conspicuity source) {
            if (source == null) {
                return;
            }
            setLevel(source.getLevel());
            setContext(source.getContext());
            setCategory(source.getCategory());
            set_interface(source.get_interface());
            setErrorText(source.getErrorText());
            setRequest(source.getRequest());
            setFunctionReturnCode(source.getFunctionReturnCode());
            setFileName(source.getFileName());
            setFileLine(source.getFileLine());
            setFunctionName(source.getFunctionName());
            setCustomData(source.getCustomData());
        }

        @Override
        public Modifiable level(LevelEnum level) {
            super.level(level);
            return this;
        }

        @Override
        public Modifiable context(ContextEnum context) {
            super.context(context);
            return this;
        }

        @Override
        public Modifiable category(CategoryEnum category) {
            super.category(category);
            return this;
        }

        /**
         * Overrides the underscore-named fluent method too, so a chain through it stays typed as
         * Modifiable.
         */
        @Override
        public Modifiable _interface(InterfaceEnum _interface) {
            super._interface(_interface);
            return this;
        }

        @Override
        public Modifiable errorText(String errorText) {
            super.errorText(errorText);
            return this;
        }

        @Override
        public Modifiable request(String request) {
            super.request(request);
            return this;
        }

        @Override
        public Modifiable functionReturnCode(String functionReturnCode) {
            super.functionReturnCode(functionReturnCode);
            return this;
        }

        @Override
        public Modifiable fileName(String fileName) {
            super.fileName(fileName);
            return this;
        }

        @Override
        public Modifiable fileLine(Integer fileLine) {
            super.fileLine(fileLine);
            return this;
        }

        @Override
        public Modifiable functionName(String functionName) {
            super.functionName(functionName);
            return this;
        }

        @Override
        public Modifiable customData(String customData) {
            super.customData(customData);
            return this;
        }
    }
}
