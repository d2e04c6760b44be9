/**
 * Puts the package's JAXB types into one XML namespace bound to the prefix xdat, qualifying
 * elements but not attributes.
 */
@XmlSchema(attributeFormDefault = XmlNsForm.UNQUALIFIED, elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://xdat.tormetix.de/xdat2", xmlns = @XmlNs(namespaceURI = "http://xdat.tormetix.de/xdat2", prefix = "xdat"))
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
