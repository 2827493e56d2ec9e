/*
 * Read-only view of a record in the payload: four lists, for pre-record trigger sections, input
 * items, output items and post-record trigger sections, and no setters.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

/**
 * Java wrapper interface for type 'RecordType' from
 * schema 'http://www.oracle.apps.fnd.soa.forms.services.rt.payload'.
 */
public interface RecordType
{
  static final public String RCS_ID = "$Header: RecordType.java 120.0 2009/08/14 18:27:48 devuser noship $";

  public List getPreRecordTriggerSequenceSection();

  public List getInputItem();

  public List getOutputItem();

  public List getPostRecordTriggerSequenceSection();

}
