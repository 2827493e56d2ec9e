/*
 * Declares get and set for the single InputSection child of an input data section, typed as
 * InputSectionType.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

// Class DataSectionInputType implements URN=->"http://www.oracle.apps.fnd.soa.forms.services.rt.payload"

public interface DataSectionInputType {
    public static final String RCS_ID = 
        "$Header: DataSectionInputType.java 120.0 2009/08/14 18:09:32 devuser1 noship $";

    void setInputSection(InputSectionType value);

    InputSectionType getInputSection();
}
