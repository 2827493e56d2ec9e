package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**************************************************
* View row with the transient attributes NullText
* and OffChoice.
**************************************************/
public class DummyVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: DummyVORowImpl.java 120.1 2009/08/13 08:09:26 bwong noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

      /**
       * These indexes must match the attribute order in the view definition: NullText is 0 and
       * OffChoice is 1.
       */
      public static final int NULLTEXT = 0;
      public static final int OFFCHOICE = 1;
      
  /**
   * This is the default constructor (do not remove).
   */
  public DummyVORowImpl()
  {
  }

  /**Gets the attribute value for the given attribute index.
   */

  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef)
                                  throws Exception
  {
    // Known indexes go to the typed getters; any other index falls through to the framework
    // default.
    switch (index)
    {
      case NULLTEXT:
        return getNullText();
      case OFFCHOICE:
        return getOffChoice();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**Sets <code>value</code> as the attribute value for the given attribute index.
   */

  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef)
                                throws Exception
  {
    // Values are cast to String, so a value of another type throws ClassCastException; unknown
    // indexes are passed to the framework.
    switch (index)
    {
      case NULLTEXT:
        setNullText((String)value);
        return;
      case OFFCHOICE:
        setOffChoice((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the attribute value for NullText, using the alias name NullText
   */
  public String getNullText()
  {
    return (String)getAttributeInternal(NULLTEXT);
  }

  /**Sets <code>value</code> as attribute value for NullText
   */
  public void setNullText(String value)
  {
    setAttributeInternal(NULLTEXT, value);
  }

  /**Gets the attribute value for transientattribute OffChoice using the alias name OffChoice.
   */
  public String getOffChoice()
  {
    return (String)getAttributeInternal(OFFCHOICE);
  }

  /**Sets <code>value</code> as attribute value for OffChoice using the alias name OffChoice.
   */
  public void setOffChoice(String offChoice)
  {
    setAttributeInternal(OFFCHOICE, offChoice);
  }

}
