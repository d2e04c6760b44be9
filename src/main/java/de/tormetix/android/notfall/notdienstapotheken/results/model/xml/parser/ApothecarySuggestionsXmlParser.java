/*
 * Maps the root "xx" element; XStream adds each repeated "co" child straight into the content
 * list, with no wrapper element around the entries.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("xx")
public class ApothecarySuggestionsXmlParser {
    @XStreamImplicit(itemFieldName = "co")
    private ArrayList<ApothecarySuggestionsXmlContent> content = new ArrayList<>();

    public ArrayList<ApothecarySuggestionsXmlContent> getContentList() {
        return content;
    }
}
