/*
 * Declares an item's output as one DataSectionOutput child, set and read as a
 * DataSectionOutputType object.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

public interface ItemOuputType {
    public void setDataSectionOutput(oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.DataSectionOutputType c);
    public oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.DataSectionOutputType getDataSectionOutput();


    public static final String RCS_ID = "$Header: ItemOuputType.java 120.0 2009/08/14 18:15:05 jdoe noship $";
}
