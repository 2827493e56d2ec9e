/*
 * Binds one input variable element to four single-valued string children, VariableName,
 * VariableScope, VariableValue and InputSetOrder, held in slots 0 to 3 in that order, matching
 * _InputSectionType. Each setter converts its string with printString and stores it at its slot,
 * and each getter reads the slot back through parseString. populateNodeArray fills the slots from
 * an existing element's children. Only the input set order has a default.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class InputSectionTypeImpl extends oracle.xml.jaxb.JaxbNode  	implements InputSectionType {

    public InputSectionTypeImpl() {
    } 

    public InputSectionTypeImpl(XMLDocument d) {
	super("InputSectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",d);
    }

    public InputSectionTypeImpl(String name, String namespace, XMLDocument d) {
	super(name, namespace,d);
    }


    public InputSectionTypeImpl(XMLElement e) {
	super(e);
    }
    /**
     * The slot numbers here stay in step with the positions in _InputSectionType and the indexes
     * used in populateNodeArray.
     */
    public void setVariableName(String n) {
	    super.setJaxbElement("VariableName", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
			    oracle.xml.jaxb.JaxbDatatypeConverter.printString(n), 0);
    }

    public String getVariableName() {
	    return oracle.xml.jaxb.JaxbDatatypeConverter.parseString(
		    super.getJaxbElement("VariableName",  "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 0));
    }

    public void setVariableScope(String n) {
			  super.setJaxbElement("VariableScope", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
			    oracle.xml.jaxb.JaxbDatatypeConverter.printString(n), 1);
    }

    public String getVariableScope() {
		return oracle.xml.jaxb.JaxbDatatypeConverter.parseString(
			super.getJaxbElement("VariableScope", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 1));
    }
    public void setVariableValue(String n) {
			  super.setJaxbElement("VariableValue", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
			    oracle.xml.jaxb.JaxbDatatypeConverter.printString(n), 2);
    }

    public String getVariableValue() {
		return oracle.xml.jaxb.JaxbDatatypeConverter.parseString(super.getJaxbElement("VariableValue", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 2));
    }
    public void setInputSetOrder(String n) {
			  super.setJaxbElement("InputSetOrder", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
			    oracle.xml.jaxb.JaxbDatatypeConverter.printString(n), 3);
    }

    /**
     * When the element is absent or parses to null, the order falls back to "1". For example, a
     * section with only VariableName and VariableValue reports order "1", while an InputSetOrder
     * child of "3" yields "3". The default is only returned, never written into the element.
     */
    public String getInputSetOrder() {
		String value = oracle.xml.jaxb.JaxbDatatypeConverter.parseString(
		super.getJaxbElement("InputSetOrder", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 3));
		if (null == value)
			value = "1";
		
		return value;
    }

    public void populateNodeArray(XMLNode n) {
        XMLNode x = (XMLNode) n.getFirstChild();
	int i = 0;
        while (x != null) {
	    String name = x.getLocalName();
            String ns = x.getNamespaceURI();
            // Non-element children, such as text between elements, have no local name and are
            // skipped.
            if (name == null) {
		x = (XMLNode) x.getNextSibling();
                i++;
		continue;
	    }
            if (ns == null) {
                ns = "";
            }
            // Each recognised child goes to its fixed slot; an element with one of these names but
            // no namespace is ignored, because its namespace compares as the empty string.
            if ((name != null) && (name.equals("VariableName")) && (ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))) {
                super.setNodeArrayValue(0, x);
            }
            if ((name != null) && (name.equals("VariableScope")) && (ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))) {
                super.setNodeArrayValue(1, x);
            }
            if ((name != null) && (name.equals("VariableValue")) && (ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))) {
                super.setNodeArrayValue(2, x);
            }
            if ((name != null) && (name.equals("InputSetOrder")) && (ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))) {
                super.setNodeArrayValue(3, x);
            }
            x = (XMLNode) x.getNextSibling();
            i++;
        }
        super.populateNodeArray(n);
    }
    /**
     * The order here defines the slot numbers: VariableName 0, VariableScope 1, VariableValue 2,
     * InputSetOrder 3.
     */
    static final Object[] _InputSectionType = { "VariableName", "VariableScope", "VariableValue", "InputSetOrder"};
    protected Object[] getSchemaObject() {
	return _InputSectionType;
    }

    public static final String RCS_ID = "$Header: InputSectionTypeImpl.java 120.0 2009/08/14 18:14:07 jdoe noship $";}
