/*
 * Maps one attribute element: its text content becomes value, and each of its XML attributes
 * becomes a string field of the same name. Instances are built either by JAXB, through the
 * no-argument constructor and field access, or from a DOM node by the second constructor, which
 * copies the same attributes by hand. The getters and setters then only read or replace single
 * fields.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import oracle.apps.fnd.common.VersionInfo;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attribute", propOrder = { "value" })
public class Attribute {
	
	public static final String RCS_ID = "$Header: Attribute.java 120.0.12020000.4 2016/01/06 07:29:48 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
	// XmlValue makes this field the element's text content, so JAXB allows only attribute-mapped
	// fields beside it and no child elements.
	@XmlValue
	protected String value;
	@XmlAttribute
	protected String id;
	@XmlAttribute
	protected String name;
	@XmlAttribute
	protected String type;
	@XmlAttribute
	protected String format;
	@XmlAttribute
	protected String highlight;
	@XmlAttribute
	protected String render;
	
	@XmlAttribute
	protected String param;


	// JAXB needs this no-argument constructor to create instances while unmarshalling.
	public Attribute() {}

	// Leaves every field null when the node is null or is not named attribute, compared without
	// regard to case.
	public Attribute(Node attrNode) {
		if (attrNode == null || !"attribute".equalsIgnoreCase(attrNode.getNodeName()))
			return;

		NamedNodeMap attrAttributes = attrNode.getAttributes();
		// Attribute names match case-insensitively and unknown ones are skipped; for example,
		// <attribute Name="A" type="x">hi</attribute> yields name A, type x and value hi. If two
		// names differ only by case, the one read later wins.
		for (int i=0; i<attrAttributes.getLength(); i++) {
			Node node = attrAttributes.item(i);
			if ("id".equalsIgnoreCase(node.getNodeName()))
				id = node.getNodeValue();
			if ("name".equalsIgnoreCase(node.getNodeName()))
				name = node.getNodeValue();
			if ("type".equalsIgnoreCase(node.getNodeName()))
				type = node.getNodeValue();
			if ("format".equalsIgnoreCase(node.getNodeName()))
				format = node.getNodeValue();
			if ("highlight".equalsIgnoreCase(node.getNodeName()))
				highlight = node.getNodeValue();
			if ("render".equalsIgnoreCase(node.getNodeName()))
				render = node.getNodeValue();
			if ("param".equalsIgnoreCase(node.getNodeName()))
				param = node.getNodeValue();
		}

		// Only the first child is read: a text node gives its text, an element child gives null,
		// and text split across several nodes keeps only the first piece.
		Node attrValueNode = attrNode.getFirstChild();
		value = (attrValueNode != null) ? attrValueNode.getNodeValue() : null;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getHighlight() {
		return highlight;
	}

	public void setHighlight(String highlight) {
		this.highlight = highlight;
	}

	public String getRender() {
		return render;
	}

	public void setRender(String render) {
		this.render = render;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

}
