/**
 * Places every element of this package in one namespace with prefix xdat, qualifying elements but
 * not attributes.
 */
@XmlSchema(attributeFormDefault = XmlNsForm.UNQUALIFIED, elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://xdat.tormetix.de/xdat2", xmlns = @XmlNs(namespaceURI = "http://xdat.tormetix.de/xdat2", prefix = "xdat"))
package de.tormetix.xdat2.dto;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
