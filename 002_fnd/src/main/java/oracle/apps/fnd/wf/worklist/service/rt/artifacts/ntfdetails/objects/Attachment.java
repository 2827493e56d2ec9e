/*
 * Holds the Attribute entries that JAXB binds for one attachment, reached through a lazily created
 * list.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attachment", propOrder = {"attribute"})
public class Attachment {
	public static final String RCS_ID = "$Header: Attachment.java 120.0.12020000.1 2015/11/20 13:30:55 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	// Each entry becomes an attribute element qualified by the notification details namespace, not
	// the default one.
	@XmlElement(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", required = true)
	protected List<Attribute> attribute;

	// Creates the list on first call, so callers get a live, non-null list to add entries to.
	public List<Attribute> getAttribute() {
		if (this.attribute == null) {
			this.attribute = new ArrayList<Attribute>();
		}
		return this.attribute;
	}
}
