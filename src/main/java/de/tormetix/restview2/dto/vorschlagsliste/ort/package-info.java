/**
 * Binds all JAXB types of this package to the xdat2 namespace, prefix xdat, with qualified
 * elements and unqualified attributes.
 */
@XmlSchema(attributeFormDefault = XmlNsForm.UNQUALIFIED, elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://xdat.tormetix.de/xdat2", xmlns = @XmlNs(namespaceURI = "http://xdat.tormetix.de/xdat2", prefix = "xdat"))
package de.tormetix.restview2.dto.vorschlagsliste.ort;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
