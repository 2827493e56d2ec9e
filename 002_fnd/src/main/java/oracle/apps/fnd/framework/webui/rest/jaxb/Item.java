/*
 * JAXB model of one <item> element: an itemRefId, an optional wrapped list of properties, an
 * optional wrapped list of customizations and an optional order string. Access type FIELD makes
 * JAXB read and write the public fields directly, so the getters and setters serve Java callers
 * only. toString builds a multi-line dump of whatever is set.
 */
package oracle.apps.fnd.framework.webui.rest.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import oracle.apps.fnd.common.VersionInfo;

@XmlRootElement(name = "item")
@XmlAccessorType(XmlAccessType.FIELD)
public class Item {
	public static final String RCS_ID = "$Header: Item.java 120.0.12020000.1 2016/02/28 15:08:47 devuser1 noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

	/**
	 * required = true marks this element as mandatory in any schema generated from this class.
	 */
	@XmlElement(name = "itemRefId", required = true)
	public String itemRefId;

	/**
	 * Serialized as a <properties> wrapper holding one <property> child per list entry;
	 * customizations below follow the same pattern.
	 */
	@XmlElementWrapper(name = "properties")
	@XmlElement(name = "property", required = false)
	public java.util.List<Property> properties;

	@XmlElementWrapper(name = "customizations")
	@XmlElement(name="customization",required = false)
	public java.util.List<Customization> customizations;

	@XmlElement(required = false)
	public String order;

	/**
	 * @return the itemRefId
	 */
	public String getItemRefId() {
		return itemRefId;
	}
	/**
	 * @param itemRefId the itemRefId to set
	 */
	public void setItemRefId(String itemRefId) {
		this.itemRefId = itemRefId;
	}
	public java.util.List<Property> getProperties() {
		return properties;
	}
	public void setProperties(java.util.List<Property> properties) {
		this.properties = properties;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getOrder() {
		return order;
	}

	/**
	 * @return the customizations
	 */
	public java.util.List<Customization> getCustomizations() {
		return customizations;
	}
	/**
	 * @param customizations the customizations to set
	 */
	public void setCustomizations(java.util.List<Customization> customizations) {
		this.customizations = customizations;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("itemRefId: ");
		sb.append(this.itemRefId).append('\n');

		// A null list is skipped entirely, and null entries inside a list are skipped without
		// leaving a blank line.
		if (this.properties!=null) {
			sb.append("properties:").append('\n');
			for(Property prop : this.properties) {
				if (prop!=null)
				    sb.append(prop.toString()).append('\n');
			}
		}
		// The order value is written without a label, so for itemRefId "A", no lists and order "2"
		// the result is "itemRefId: A\n2\n".
		if (this.order !=null) {
			sb.append(this.order).append('\n');
		}
		if (this.customizations!=null) {
			sb.append("customizations:").append('\n');
			for(Customization customize : this.customizations) {
				if (customize!=null)
				    sb.append(customize.toString()).append('\n');
			}
		}
		return sb.toString();
	}

}
