/*
 * Declares the single content accessor of a schema anyType node, returned as an untyped List.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

// Class AnyType implements anyType


public interface AnyType {
    public static final String RCS_ID = 
        "$Header: AnyType.java 120.0 2009/08/14 18:07:31 devuser1 noship $";

    List getContent();
}
