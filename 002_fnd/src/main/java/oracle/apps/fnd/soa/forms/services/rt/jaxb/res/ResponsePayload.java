/*
 * Marks the response payload type as a standalone element by adding the JAXB Element interface to
 * it.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import javax.xml.bind.Element;

public interface ResponsePayload extends ResponsePayloadType,  Element  {
    public static final String RCS_ID = "$Header: ResponsePayload.java 120.2 2009/08/17 09:10:32 devuser noship $";


}
