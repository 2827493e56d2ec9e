package oracle.apps.fnd.framework.webui.rest.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One customization layer of an item: the layer level (for example "Site" or "Base"), the layer
 * value, a display name, and the property values the layer holds.
 */
@XmlRootElement(name = "customization")
@XmlAccessorType(XmlAccessType.FIELD)
public class Customization {

	@XmlElement(name = "level", required = true)
	public String level;

	@XmlElement(name = "value", required = false)
	public String value;

	@XmlElement(name = "displayName", required = false)
	public String displayName;

	@XmlElementWrapper(name = "properties")
	@XmlElement(name = "property", required = false)
	public java.util.List<Property> properties;

	public Customization() {
	}

	public Customization(String level, String value, String displayName) {
		this.level = level;
		this.value = value;
		this.displayName = displayName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public java.util.List<Property> getProperties() {
		return properties;
	}

	public void setProperties(java.util.List<Property> properties) {
		this.properties = properties;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("level: ").append(this.level).append(", value: ").append(this.value).append('\n');
		if (this.properties != null) {
			for (Property prop : this.properties) {
				if (prop != null)
					sb.append(prop.toString()).append('\n');
			}
		}
		return sb.toString();
	}
}
