/*
 * Declares an item's input: a list of pre-item trigger sections, a single data section input set
 * and read as an object, and a list of post-item trigger sections.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

public interface ItemInputType {
    public List getPreItemTriggerSequenceSection();

    public void setDataSectionInput(oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.DataSectionInputType c);
    public oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.DataSectionInputType getDataSectionInput();

    public List getPostItemTriggerSequenceSection();

    public static final String RCS_ID = "$Header: ItemInputType.java 120.0 2009/08/14 18:14:27 jdoe noship $";
}
