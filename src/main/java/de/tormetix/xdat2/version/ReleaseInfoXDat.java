package de.tormetix.xdat2.version;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 * The release of the web service that answered: its version and build date.
 */
@XmlType(name = "t_release")
public class ReleaseInfoXDat implements Serializable {

	private static final long serialVersionUID = 1L;

	private String version;

	private String datum;

	public String getVersion() {
		return version;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	public String getDatum() {
		return datum;
	}

	public void setDatum(final String datum) {
		this.datum = datum;
	}
}
