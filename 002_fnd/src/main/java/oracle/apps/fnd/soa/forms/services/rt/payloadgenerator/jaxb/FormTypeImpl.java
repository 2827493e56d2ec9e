/*
 * Binds a FormType XML element in the payload namespace to Java accessors: one single-valued Name
 * child and four repeating children (pre-form trigger sections, data section inputs, blocks,
 * post-form trigger sections). Every accessor passes the inherited JaxbNode helpers an element
 * name, the namespace and a slot index, and that index is the entry's position in the _FormType
 * array that getSchemaObject returns. When an existing element is loaded, populateNodeArray files
 * each matching child into its slot, and createJaxbNode turns repeating children into typed
 * wrapper objects.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class FormTypeImpl extends  oracle.xml.jaxb.JaxbNode 
		implements FormType {

    public FormTypeImpl() {
    } 

    public FormTypeImpl(XMLDocument d) {
	super("FormType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",d);
    }

    public FormTypeImpl(String name, String namespace, XMLDocument d) {
	super(name, namespace,d);
    }

    public FormTypeImpl(XMLElement e) {
	super(e);
    }
    /**
     * Name is slot 0, the plain string at position 0 of _FormType; the value goes through
     * printString on the way in and parseString on the way out.
     */
    public void setName(String n) {
	  super.setJaxbElement("Name", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
	    oracle.xml.jaxb.JaxbDatatypeConverter.printString(n), 0);
    }

    public String getName() {
	return oracle.xml.jaxb.JaxbDatatypeConverter.parseString(
		super.getJaxbElement("Name", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 0));
    }
    /**
     * The four list getters use slots 1 to 4, which line up with the four empty-array markers in
     * _FormType.
     */
    public List getPreFormTriggerSequenceSection() {
		return super.getList("PreFormTriggerSequenceSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                               this, 1);
    }
    public List getDataSectionInput() {
		return super.getList("DataSectionInput", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                               this, 2);
    }
    public List getBlock() {
		return super.getList("Block", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                               this, 3);
    }
    public List getPostFormTriggerSequenceSection() {
		return super.getList("PostFormTriggerSequenceSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
                               this, 4);
    }
   
    /**
     * Maps a child node to its wrapper; for example, a Block element in the payload namespace
     * becomes a BlockTypeImpl around the same element. Name, any other element, and a same-named
     * element in another namespace all give null. The node must have a local name, because name is
     * dereferenced without a check, and it must be an XMLElement for the casts.
     */
    public Object createJaxbNode(XMLNode n) {
        String name = n.getLocalName();
        String ns = n.getNamespaceURI();
        if (ns == null) {
            ns = "";
        }
		if (name.equals("PreFormTriggerSequenceSection") && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
	    	return new PreFormTriggerSequenceSectionTypeImpl((XMLElement)n);
		if (name.equals("DataSectionInput") && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
	    	return new DataSectionInputTypeImpl((XMLElement)n);
		if (name.equals("Block") && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
	    	return new BlockTypeImpl((XMLElement)n);
		if (name.equals("PostFormTriggerSequenceSection") && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
	    	return new PostFormTriggerSequenceSectionImpl((XMLElement)n);
        return null;
    }
    /**
     * Walks the direct children of n once, in document order, and records each recognised child in
     * the slot its accessor uses, before the inherited populateNodeArray runs on n.
     */
    public void populateNodeArray(XMLNode n) {
        XMLNode x = (XMLNode) n.getFirstChild();
	int i = 0;
        while (x != null) {
	    String name = x.getLocalName();
            String ns = x.getNamespaceURI();
             // Nodes without a local name, such as text nodes, are skipped.
             if (name == null) {
		x = (XMLNode) x.getNextSibling();
                i++;
		continue;
	    }
            if (ns == null) {
                ns = "";
            }
            if ((name != null) && (name.equals("Name")) && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(0, x);
            }
            if ((name != null) && (name.equals("PreFormTriggerSequenceSection")) && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                // Repeating children are appended with the same name, namespace and slot that
                // their list getter uses, so three Block children feed slot 3 three times.
                super.setNodeVectorValue("PreFormTriggerSequenceSection",  "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", this, 1, x);
            }
            if ((name != null) && (name.equals("DataSectionInput")) && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeVectorValue("DataSectionInput",  "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", this, 2, x);
            }
            if ((name != null) && (name.equals("Block")) && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeVectorValue("Block",  "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", this, 3, x);
            }
            if ((name != null) && (name.equals("PostFormTriggerSequenceSection")) && ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeVectorValue("PostFormTriggerSequenceSection",  "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", this, 4, x);
            }
            x = (XMLNode) x.getNextSibling();
            i++;
        }
        super.populateNodeArray(n);
    }
    static final Object[] _PreFormTriggerSequenceSection = new Object[]{};
    static final Object[] _DataSectionInput = new Object[]{};
    static final Object[] _Block = new Object[]{};
    static final Object[] _PostFormTriggerSequenceSection = new Object[]{};
    /**
     * Each position here is the slot index used by the accessors and populateNodeArray: 0 Name, 1
     * pre-form triggers, 2 data section inputs, 3 blocks, 4 post-form triggers. The same array is
     * returned to every caller.
     */
    static final Object[] _FormType = { "Name", FormTypeImpl._PreFormTriggerSequenceSection, FormTypeImpl._DataSectionInput, FormTypeImpl._Block, FormTypeImpl._PostFormTriggerSequenceSection};
    protected Object[] getSchemaObject() {
		return _FormType;
    }

    public static final String RCS_ID = "$Header: FormTypeImpl.java 120.0 2009/08/14 18:11:09 jdoe noship $";
}
