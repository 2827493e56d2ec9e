/*
 * Supplies the message texts for two validation rules, keyed by rule name, and hands them to the
 * resource framework merged with the parent bundle's entries.
 */
package oracle.apps.fnd.flex.schema.server.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.common.JboResourceBundle;

public class FndDefaultCtxFieldEOImplMsgBundle extends JboResourceBundle
{

  public FndDefaultCtxFieldEOImplMsgBundle()
  {
  }

  public Object[][] getContents()
  {
    // Merges this class's key and message pairs with the parent's contents on each call.
    return super.getMergedArray(sMessageStrings, super.getContents());
  }

  public static final String RCS_ID = "$Header: FndDefaultCtxFieldEOImplMsgBundle.java 120.0.12020000.2 2016/12/01 10:06:01 devone noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FndDefaultCtxFieldEOImplMsgBundle.java 120.0.12020000.2 2016/12/01 10:06:01 devone noship $", "%packagename%");
  /**
   * Each row pairs a rule key with its message text.
   */
  static final Object sMessageStrings[][] = {
      {
          "DefaultContextFieldName_Rule_0", "The length of the Field name should be less than 200"        }, 
      {
          "FndDefaultCtxFieldEO_Rule_0", "This field is already a reference field. Please enter some other value for the reference field."      }
  };

}
