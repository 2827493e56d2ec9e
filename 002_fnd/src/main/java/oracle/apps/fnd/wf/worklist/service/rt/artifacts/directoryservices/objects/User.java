/*
 * Holds one directory user for XML binding; JAXB reads and writes the three fields directly and
 * emits them in the order name, display name, e-mail address.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB class of one user of the directory: name, display name and e-mail
 * address.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "user", propOrder = { "name", "displayName", "emailAddress" })
public class User {
	// Element names follow the field names because access is by field.
	protected String name;
	protected String displayName;
	protected String emailAddress;

	// JAXB needs this no-argument constructor.
	public User() {
	}

	// Any argument may be null; values are stored as given, with no checks.
	public User(String name, String displayName, String emailAddress) {
		this.name = name;
		this.displayName = displayName;
		this.emailAddress = emailAddress;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String value) {
		displayName = value;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String value) {
		emailAddress = value;
	}
}
