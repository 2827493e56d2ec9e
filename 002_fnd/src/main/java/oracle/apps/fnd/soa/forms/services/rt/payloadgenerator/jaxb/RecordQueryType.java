/*
 * Read-only view of a query record that exposes its input items as an untyped List.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

public interface RecordQueryType {
    public static final String RCS_ID =
        "$Header: RecordQueryType.java 120.0 2009/08/14 18:27:08 jsample noship $";

    public List getInputItem();
}
