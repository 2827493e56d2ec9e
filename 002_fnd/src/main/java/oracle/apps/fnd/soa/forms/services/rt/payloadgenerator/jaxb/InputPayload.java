/*
 * Combines the InputPayloadType accessors with the JAXB Element marker for a top-level payload
 * element.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import javax.xml.bind.Element;

public interface InputPayload extends InputPayloadType, Element {

    public static final String RCS_ID = "$Header: InputPayload.java 120.0 2009/08/14 18:12:24 jdoe noship $";

}
