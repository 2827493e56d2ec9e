/*
 * Supplies a web bean's short description as a bound value. getValue reads the raw SHORT_DESC_RAW
 * attribute, evaluating it first when it is itself a BoundValue, and for button, image and submit
 * button beans with no description falls back to the label. setValue writes to the same raw
 * attribute, so values set here come back out through getValue.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

class OABoundValueShortDesc extends OAAbstractBoundValue 
  implements OAMutableBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueShortDesc.java 120.1 2005/06/02 16:23:28 opsuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
   
  public OABoundValueShortDesc(OAWebBean bean)
  {
    super(bean);
  }

  public Object getValue(RenderingContext rc)
  {
    Object rawValue = mOAWebBean.getAttributeValue(rc, SHORT_DESC_RAW);
    Object value = null;

    if (rawValue instanceof BoundValue)
      value = (String)((BoundValue)rawValue).getValue(rc);
    else
      value = (String)rawValue;
    
    
    // Only these three bean kinds get a fallback; any other bean with no description returns null.
    // For example, a button labelled "&Save" with no description yields "Save".
    if (((mOAWebBean instanceof OAButtonBean) ||
         (mOAWebBean instanceof OAImageBean) ||
         (mOAWebBean instanceof OASubmitButtonBean)) &&
        (value == null))
    {
      //No short desc was specified ==> use the label without its ampersand
      String text = mOAWebBean.getLabel();
      text = stripAmpersand(text);
      value = text;
    }

    return value;
  }

  public void setValue(RenderingContext rc, Object value)
  {
    if ((value != null) &&
        (!(value instanceof String)) &&
        (!(value instanceof BoundValue)))
    {
      // Only null, a String or a BoundValue is accepted, which matches the two cases that getValue
      // knows how to read.
      throw new OAException("FND", "FND_SHORT_DESC_MUST_BE_STRING");
    }

    mOAWebBean.setAttributeValue(SHORT_DESC_RAW, value);
  }
  
  
  private String stripAmpersand(String inputString)
  {
    if (inputString == null) return inputString;
    // "Save && Close" becomes "Save & Close", and text with no ampersand is returned as it is.
    int ampersandIndex = inputString.indexOf('&');  //Only the first ampersand is removed
    if (ampersandIndex <= -1)
      return inputString;

    StringBuffer buffer = new StringBuffer(inputString.length() - 1);
    buffer.append(inputString.substring(0,ampersandIndex  ))
          .append(inputString.substring(  ampersandIndex+1));
    inputString = buffer.toString();
    return inputString;
  }

  
}
