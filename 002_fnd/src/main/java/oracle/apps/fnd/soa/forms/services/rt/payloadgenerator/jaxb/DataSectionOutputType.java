/*
 * Declares get and set for the single OutputSection child of an output data section, typed as
 * OutputSectionType.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

// Class DataSectionOutputType implements URN=->"http://www.oracle.apps.fnd.soa.forms.services.rt.payload"

public interface DataSectionOutputType {
    public static final String RCS_ID = 
        "$Header: DataSectionOutputType.java 120.0 2009/08/14 18:10:11 devuser1 noship $";

    void setOutputSection(OutputSectionType value);

    OutputSectionType getOutputSection();
}
