/*
 * Binds an item input element that mixes repeating and single-valued children: pre-item trigger
 * sections as a list in slot 0, one DataSectionInput in slot 1, and post-item trigger sections as
 * a list in slot 2, matching _ItemInputType. The list getters and populateNodeArray share those
 * slots, and createJaxbNode builds typed wrappers for the two repeating kinds.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class ItemInputTypeImpl extends oracle.xml.jaxb.JaxbNode 
	implements ItemInputType {

    public ItemInputTypeImpl() {
    } 

    public ItemInputTypeImpl(XMLDocument d) {
	super("ItemInputType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",d);
    }

    public ItemInputTypeImpl(String name, String namespace, XMLDocument d) {
	super(name, namespace,d);
    }

    public ItemInputTypeImpl(XMLElement e) {
	super(e);
    }

    public List getPreItemTriggerSequenceSection() {
		return super.getList("PreItemTriggerSequenceSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                               this, 0);
    }
    /**
     * c is cast to JaxbNode, so it must be a JaxbNode-based object such as
     * DataSectionInputTypeImpl.
     */
    public void setDataSectionInput(oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.DataSectionInputType c) {
		  super.setElement("DataSectionInput", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
               (oracle.xml.jaxb.JaxbNode) c, 1);
    }

    /**
     * A fresh DataSectionInputTypeImpl in the owner document is built on every call and passed to
     * getElement with slot 1.
     */
    public oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.DataSectionInputType getDataSectionInput() {
		return (oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.DataSectionInputType) 
	     	super.getElement("DataSectionInput",  "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                			 new DataSectionInputTypeImpl(getOwnerDocument()), 1);
    }
    public List getPostItemTriggerSequenceSection() {
		return super.getList("PostItemTriggerSequenceSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                               this, 2);
    }
   
    /**
     * Only the two repeating children get wrappers; for example, a PostItemTriggerSequenceSection
     * in the payload namespace becomes a PostItemTriggerSequenceSectionTypeImpl, while
     * DataSectionInput and any other element give null. The node needs a local name and must be an
     * XMLElement for the casts.
     */
    public Object createJaxbNode(XMLNode n) {
        String name = n.getLocalName();
        String ns = n.getNamespaceURI();
        if (ns == null) {
            ns = "";
        }
		if (name.equals("PreItemTriggerSequenceSection") && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
	    	return new PreItemTriggerSequenceSectionTypeImpl((XMLElement)n);
		if (name.equals("PostItemTriggerSequenceSection") && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
			return new PostItemTriggerSequenceSectionTypeImpl((XMLElement)n);
        return null;
    }
    public void populateNodeArray(XMLNode n) {
        XMLNode x = (XMLNode) n.getFirstChild();
	int i = 0;
        while (x != null) {
	    String name = x.getLocalName();
            String ns = x.getNamespaceURI();
             // Children without a local name are skipped, and a missing namespace becomes the
             // empty string, so it never matches the payload namespace.
             if (name == null) {
		x = (XMLNode) x.getNextSibling();
                i++;
		continue;
	    }
            if (ns == null) {
                ns = "";
            }
            if ((name != null) && (name.equals("PreItemTriggerSequenceSection")) && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeVectorValue("PreItemTriggerSequenceSection",  "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", this, 0, x);
            }
            // DataSectionInput is single-valued and goes straight to slot 1, while the trigger
            // sections on either side are appended to their lists at slots 0 and 2.
            if ((name != null) && (name.equals("DataSectionInput")) && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(1, x);
            }
            if ((name != null) && (name.equals("PostItemTriggerSequenceSection")) && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeVectorValue("PostItemTriggerSequenceSection",  "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", this, 2, x);
            }
            x = (XMLNode) x.getNextSibling();
            i++;
        }
        super.populateNodeArray(n);
    }
    static final Object[] _PreItemTriggerSequenceSection = new Object[]{};
    static final Object[] _PostItemTriggerSequenceSection = new Object[]{};
    /**
     * The single string sits between the two empty-array list markers, so slot 1 is the only
     * single-valued entry.
     */
    static final Object[] _ItemInputType = { ItemInputTypeImpl._PreItemTriggerSequenceSection, "DataSectionInput", ItemInputTypeImpl._PostItemTriggerSequenceSection};
    protected Object[] getSchemaObject() {
	return _ItemInputType;
    }

    public static final String RCS_ID = "$Header: ItemInputTypeImpl.java 120.0 2009/08/14 18:14:46 jdoe noship $";
}
