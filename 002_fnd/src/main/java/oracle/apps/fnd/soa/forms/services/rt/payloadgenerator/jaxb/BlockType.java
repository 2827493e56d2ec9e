/*
 * Declares the accessors of one form block: three string fields and two single child sections,
 * each with get and set, and four repeating sections, including nested blocks, reached only
 * through List getters with no setters.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

// Class BlockType implements URN=->"http://www.oracle.apps.fnd.soa.forms.services.rt.payload"

public interface BlockType {
    public static final String RCS_ID = 
        "$Header: BlockType.java 120.1 2010/08/17 08:06:01 devuser2 noship $";

    void setName(String value);

    String getName();

    void setDFFSegmentName(String value);

    String getDFFSegmentName();

    void setBlockOrder(String value);

    String getBlockOrder();

    List getPreBlockTriggerSequenceSection();

    void setQuerySection(QuerySectionType value);

    QuerySectionType getQuerySection();

    void setRecord(RecordType value);

    RecordType getRecord();

    List getPreChildBlocksTriggerSequenceSection();

    List getPostBlockTriggerSequenceSection();

    List getBlock();
}
