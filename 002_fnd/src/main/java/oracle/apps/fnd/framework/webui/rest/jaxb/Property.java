package oracle.apps.fnd.framework.webui.rest.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One personalizable property of an item: its name, display name, the original (base) value and
 * the value in effect.
 */
@XmlRootElement(name = "property")
@XmlAccessorType(XmlAccessType.FIELD)
public class Property {

	@XmlElement(name = "name", required = true)
	public String name;

	@XmlElement(name = "displayName", required = false)
	public String displayName;

	@XmlElement(name = "origValue", required = false)
	public String origValue;

	@XmlElement(name = "value", required = false)
	public String value;

	public Property() {
	}

	public Property(String name, String displayName, String origValue, String value) {
		this.name = name;
		this.displayName = displayName;
		this.origValue = origValue;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getOrigValue() {
		return origValue;
	}

	public void setOrigValue(String origValue) {
		this.origValue = origValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "name: " + this.name + ", displayName: " + this.displayName + ", origValue: "
			+ this.origValue + ", value: " + this.value;
	}
}
