/*
 * Web service answer that JAXB maps to a root element named antwort. It holds either a release
 * entry or an error from the base class, and findeFehlerStatus turns the answer into a status
 * code. Because access is by property, the getter sets the element name, so the release is written
 * as info.
 */
package de.tormetix.xdat2.version;

import de.tormetix.xdat2.dto.AbstractErgebnisDTO;
import de.tormetix.xdat2.dto.FehlerDTO;
import de.tormetix.xdat2.dto.InfoDTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Die Container Klasse welche eine Antwort des Webservices darstellt.
 */
@XmlRootElement(name = "antwort")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ReleaseinfoContainerDTO extends AbstractErgebnisDTO {

	private static final long serialVersionUID = 1L;

	private ReleaseInfoXDat release;

	public ReleaseinfoContainerDTO() {
		super();
	}

	public ReleaseinfoContainerDTO(final InfoDTO info, final FehlerDTO fehler) {
		super(info, fehler);
	}

	/**
	 * This is the success form: it passes null as the error, so findeFehlerStatus returns 200.
	 */
	public ReleaseinfoContainerDTO(final InfoDTO info, final ReleaseInfoXDat release) {
		super(info, null);
		this.release = release;
	}

	/**
	 * @return the {@link ReleaseInfoXDat}
	 */
	@XmlElement(name = "info")
	public ReleaseInfoXDat getRelease() {
		return release;
	}

	public void setRelease(final ReleaseInfoXDat release) {
		this.release = release;
	}

	@Override
	public int findeFehlerStatus() {
		if (getFehler() != null) {
			return getFehler().getStatus();
		}
		// With no error set, the answer counts as success; one built with a FehlerDTO reports that
		// error's status instead.
		return 200;
	}
}
