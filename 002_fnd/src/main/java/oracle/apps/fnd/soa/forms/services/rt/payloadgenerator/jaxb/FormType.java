/*
 * Declares the accessors of a form: a settable name plus four List getters for pre-form triggers,
 * input data sections, blocks and post-form triggers.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

// Class FormType implements URN=->"http://www.oracle.apps.fnd.soa.forms.services.rt.payload"

public interface FormType {
    public static final String RCS_ID = 
        "$Header: FormType.java 120.0 2009/08/14 18:10:50 devuser1 noship $";

    void setName(String value);

    String getName();

    List getPreFormTriggerSequenceSection();

    List getDataSectionInput();

    List getBlock();

    List getPostFormTriggerSequenceSection();
}
