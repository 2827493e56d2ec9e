package oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;

/**
 * JAXB class to fetch all users details.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "users", propOrder = { "user" })
public class Users {
	public static final String RCS_ID = "$Header: Users.java 120.0.12020000.3 2016/08/31 05:24:15 devuser3 noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
        
        // Each entry is written as a <user> child in the package namespace.
        @XmlElement
	protected List<User> user;
	// Written as an XML attribute that is set only through setCount. It is not derived from the
	// size of the user list and stays 0 unless set.
	@XmlAttribute
	private long count;

	/**
	 * Gets the value of the user property.
	 * 
	 */
	public List<User> getUsers() {
		if (user == null) {
			user = new ArrayList<User>();
		}
		return this.user;
	}

	/**
	 * Sets the value of the count attribute.
	 * @param c the number of users
	 */
	public void setCount(long c) {
		count = c;
	}

}
