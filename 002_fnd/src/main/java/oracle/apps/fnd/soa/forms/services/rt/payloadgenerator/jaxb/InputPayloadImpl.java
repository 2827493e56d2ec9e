/*
 * Gives the InputPayloadType binding a root element named InputPayload in the payload namespace.
 * All header and body section access is inherited unchanged, and only the constructors are
 * declared here.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class InputPayloadImpl extends InputPayloadTypeImpl 
		implements InputPayload {

    public InputPayloadImpl() {
    } 

    public InputPayloadImpl(XMLDocument d) {
	super("InputPayload", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",d);
    }

    public InputPayloadImpl(String name, String namespace, XMLDocument d) {
	super(name, namespace,d);
    }


    public InputPayloadImpl(XMLElement e) {
	super(e);
    }

    public static final String RCS_ID = "$Header: InputPayloadImpl.java 120.0 2009/08/14 18:12:44 jdoe noship $";

}
