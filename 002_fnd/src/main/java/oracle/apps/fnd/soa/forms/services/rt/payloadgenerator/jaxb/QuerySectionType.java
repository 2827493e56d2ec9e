/*
 * Contract for a section holding one query record, read and replaced through a getter and setter
 * pair.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

public interface QuerySectionType {
    public static final String RCS_ID =
        "$Header: QuerySectionType.java 120.0 2009/08/14 18:25:41 jsample noship $";

    public void setQueryRecord(RecordQueryType queryRecord);

    public RecordQueryType getQueryRecord();
}
