/**
 * Puts every JAXB type in this package into the xdat2 namespace with prefix xdat; elements are
 * qualified, attributes are not.
 */
@XmlSchema(attributeFormDefault = XmlNsForm.UNQUALIFIED, elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://xdat.tormetix.de/xdat2", xmlns = @XmlNs(namespaceURI = "http://xdat.tormetix.de/xdat2", prefix = "xdat"))
package de.tormetix.xdat2.version;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
