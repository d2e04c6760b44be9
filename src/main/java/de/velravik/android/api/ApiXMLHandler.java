package de.velravik.android.api;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Hands the SAX events of NativeHelper.parseXMLFile to the native side: element names with their
 * attributes as name/value pairs, end tags and character data.
 */
class ApiXMLHandler extends DefaultHandler {

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String[] pairs = new String[attributes.getLength() * 2];
        for (int i = 0; i < attributes.getLength(); i++) {
            pairs[2 * i] = attributes.getLocalName(i);
            pairs[2 * i + 1] = attributes.getValue(i);
        }
        NativeHelper.xmlStartElement(localName, pairs);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        NativeHelper.xmlEndElement(localName);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        NativeHelper.xmlCharHandle(new String(ch, start, length));
    }
}
