/*
 * Binds an input payload element to two single-valued children: PayloadHeaderSection in slot 0 and
 * PayloadBodySection in slot 1, the same positions they hold in _InputPayloadType. Setters store a
 * given section object, and getters fetch the typed section through the inherited getElement.
 * populateNodeArray fills both slots from an existing element's children before the inherited pass
 * runs.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class InputPayloadTypeImpl extends oracle.xml.jaxb.JaxbNode  	implements InputPayloadType {

    public InputPayloadTypeImpl() {
    } 

    public InputPayloadTypeImpl(XMLDocument d) {
	super("InputPayloadType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",d);
    }

    public InputPayloadTypeImpl(String name, String namespace, XMLDocument d) {
	super(name, namespace,d);
    }


    public InputPayloadTypeImpl(XMLElement e) {
	super(e);
    }


    /**
     * The argument is cast to JaxbNode, so it must be a JaxbNode-based object such as
     * PayloadHeaderSectionTypeImpl, or a ClassCastException results.
     */
    public void setPayloadHeaderSection(oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadHeaderSectionType c) {
		super.setElement("PayloadHeaderSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", (oracle.xml.jaxb.JaxbNode) c, 0);
    }

    /**
     * Each call builds a fresh PayloadHeaderSectionTypeImpl in this node's owner document and
     * passes it to getElement with slot 0; the body getter does the same with slot 1.
     */
    public oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadHeaderSectionType getPayloadHeaderSection() {
	return (oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadHeaderSectionType) 
	    super.getElement("PayloadHeaderSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
		new PayloadHeaderSectionTypeImpl(getOwnerDocument()),0);
    }
    public void setPayloadBodySection(oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadBodySectionType c) {
		super.setElement("PayloadBodySection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", (oracle.xml.jaxb.JaxbNode) c, 1);
    }

    public oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadBodySectionType getPayloadBodySection() {
	return (oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadBodySectionType) 
	    super.getElement("PayloadBodySection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 
		new PayloadBodySectionTypeImpl(getOwnerDocument()),1);
    }

    public void populateNodeArray(XMLNode n) {
        XMLNode x = (XMLNode) n.getFirstChild();
	int i = 0;
        while (x != null) {
	    String name = x.getLocalName();
            String ns = x.getNamespaceURI();
             // Children without a local name, such as text nodes, are skipped; a missing namespace
             // becomes the empty string, so unqualified children never match.
             if (name == null) {
		x = (XMLNode) x.getNextSibling();
                i++;
		continue;
	    }
            if (ns == null) {
                ns = "";
            }
            if ((name != null) && (name.equals("PayloadHeaderSection")) && (ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))) {
				super.setNodeArrayValue(0, x);
            }
            if ((name != null) && (name.equals("PayloadBodySection")) && (ns.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))) {
				super.setNodeArrayValue(1, x);
            }
            x = (XMLNode) x.getNextSibling();
            i++;
        }
        super.populateNodeArray(n);
    }
    /**
     * Both entries are plain strings because both children are single-valued.
     */
    static final Object[] _InputPayloadType = { "PayloadHeaderSection", "PayloadBodySection"};
    protected Object[] getSchemaObject() {
	return _InputPayloadType;
    }

    public static final String RCS_ID = "$Header: InputPayloadTypeImpl.java 120.0 2009/08/14 18:13:28 jdoe noship $";}
