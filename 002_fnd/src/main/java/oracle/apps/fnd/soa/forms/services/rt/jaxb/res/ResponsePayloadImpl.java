/*
 * Gives the response payload type its own element named ResponsePayload in the service namespace
 * and marks it as an Element; the header and body accessors and the parsing all come from
 * ResponsePayloadTypeImpl.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class ResponsePayloadImpl extends ResponsePayloadTypeImpl implements ResponsePayload  {
    public static final String RCS_ID = "$Header: ResponsePayloadImpl.java 120.0 2009/08/14 18:45:06 devuser noship $";

    public ResponsePayloadImpl() { }

    public ResponsePayloadImpl(XMLDocument doc) {
        super("ResponsePayload", "http://www.oracle.apps.fnd.soa.forms.services.rt", doc); 
    }

    public ResponsePayloadImpl(String name, String namespace, XMLDocument doc) {
        super(name, namespace, doc); 
    }
    
    public ResponsePayloadImpl(XMLElement elem) {
        super(elem);
    
    }                               
}
