/*
 * A view row with one Number attribute at index 0, reached through a typed getter and setter and
 * through the framework's index-based dispatch switches.
 */
package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class MaxMenuEntrySeqNumVVORowImpl extends OAViewRowImpl
{

  /**
   * The only attribute slot; the typed accessors and both switches all use it.
   */
  protected static final int MAXENTRYSEQUENCE = 0;


  public static final String RCS_ID = "$Header: MaxMenuEntrySeqNumVVORowImpl.java 120.0 2005/05/07 12:43:56 builder noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.schema.server");


  public Number getMaxEntrySequence()
  {
    return (Number)getAttributeInternal(MAXENTRYSEQUENCE);
  }

  public void setMaxEntrySequence(Number value)
  {
    setAttributeInternal(MAXENTRYSEQUENCE, value);
  }

  /**
   * Index 0 returns getMaxEntrySequence(); every other index is handed to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case MAXENTRYSEQUENCE:
        return getMaxEntrySequence();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Index 0 casts value to Number before storing it, so a value of any other type throws
   * ClassCastException. Other indexes go to the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case MAXENTRYSEQUENCE:
        setMaxEntrySequence((Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
