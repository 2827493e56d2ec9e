/*
 * JAXB root <items> element carrying a docRef, an operation name, an optional rootAM string, a
 * list of Item entries and an optional customizationLayer. toString prints a header with docRef,
 * rootAM and action, followed by each non-null Item.
 */
package oracle.apps.fnd.framework.webui.rest.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import oracle.apps.fnd.common.VersionInfo;

@XmlRootElement(name="items")
@XmlAccessorType(XmlAccessType.FIELD)
public class Items {

	public static final String RCS_ID = "$Header: Items.java 120.0.12020000.1 2016/02/28 15:07:32 devuser1 noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

	@XmlElement(name="rootAM",required = false)
	public String rootAM;

	@XmlElement(name="docRef",required=true)
	public String docRef;

	/**
	 * The Java field is called action but maps to the XML element named operation.
	 */
	@XmlElement(name = "operation", required = true)
	public String action;

	/**
	 * There is no wrapper here, so each Item appears as a direct <item> child of <items>.
	 */
	@XmlElement(name = "item", required = false)
	public java.util.List<Item> item;

	@XmlElement(name = "customizationLayer", required = false)
	public Customization customization;

	public String getRootAM() {
		return rootAM;
	}

	public void setRootAM(String amName) {
		this.rootAM = amName;
	}

	public String getDocRef() {
		return docRef;
	}

	public void setDocRef(String docRef) {
		this.docRef = docRef;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public java.util.List<Item> getItem() {
		return this.item;
	}

	public void setItems(java.util.List<Item> items) {
		this.item = items;
	}

	/**
	 * @return the customization
	 */
	public Customization getCustomization() {
		return customization;
	}

	/**
	 * @param customization the customization to set
	 */
	public void setCustomization(Customization customization) {
		this.customization = customization;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		// When item is null the result is an empty string, even if docRef, rootAM or action are
		// set; customization is not printed in either case.
		if (this.item!=null) {
			sb.append("items:").append('\n');
			sb.append("docRef: ");
			sb.append(this.docRef).append('\n');
			sb.append("rootAM: ");
			sb.append(this.rootAM).append('\n');
			sb.append("action: ");
			sb.append(this.action).append('\n');

			for (Item i : this.item) {
				if (i!=null)
					sb.append(i.toString()).append('\n');
			}
		}
		return sb.toString();
	}
}
