/*
 * JAXB type wrapping a list of notification-details Attribute elements named partition, declared
 * required and in the notificationdetails namespace rather than this package's default.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;

/**
 * JAXB class to fetch the partitions details.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "partitions", propOrder = { "partition" })
public class Partitions {
	public static final String RCS_ID = "$Header: Partitions.java 120.0.12020000.2 2016/08/30 08:34:40 devuser3 noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
            // The explicit namespace overrides the package-level default, so each partition
            // element is qualified with the notificationdetails namespace.
            @XmlElement(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", required = true)
	protected List<Attribute> partition;

	/**
	 * Gets the value of the partition property.
	 * 
	 */
	public List<Attribute> getPartition() {
		// Created on first access, so the caller always gets a list that it can add to directly.
		if (partition == null) {
			partition = new ArrayList<Attribute>();
		}
		return this.partition;
	}

}
