package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.RenderingContext;

/**
 * OADataBoundValueRenderMode is used to hold the rendering mode associated
 * with a text area bean (OAMessageTextInputBean and OATextInputBean).
 * In addition to simple holding the rendering mode, this bound value is also used
 * for syncing up with the rteEvent request parameter.
 */
public class OADataBoundValueRenderMode extends OADataBoundValue 
                                     implements OAMutableBoundValue
{
  static public final String RCS_ID = 
    "$Header: OADataBoundValueRenderMode.java 120.4 2006/06/18 13:28:43 atgops1 noship $";

  static public final boolean RCS_ID_RECORDED = 
                              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * This field hides the inherited mOAWebBean; the constructor points both at the same bean.
   */
  private OAWebBean mOAWebBean;
  /**
   * Constructor for OADataBoundValueRenderMode.
   * 
   */  
  OADataBoundValueRenderMode(OAWebBean textWebBean)
  {
    super(textWebBean);
    mOAWebBean = textWebBean;
  }


  /**
   * Sets the integer value for the new rendering mode.
   * The MODE_EDITABLE_RICH (1) shows the editable richtext editor
   *  and MODE_NONEDITABLE_RICH (2) shows the non-editable richtext editor.
   */  
  public void setValue(
    RenderingContext context, 
    Object value)
  {
   // since we have a integer value check this for setting.
    if(value instanceof Integer)
    {
      // Values that are not Integer are silently ignored.
      mOAWebBean.setAttributeValue(RENDERING_MODE_RAW, value);
    }
  }

  /**
   * Returns the rendering mode for the textInput bean field.
   */  
  public Object getValue(RenderingContext context)
  {
    // The page context comes from the rendering context, so the context must belong to an OA page.
    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
    String id = 
      (String)mOAWebBean.getAttributeValue(context, ID_ATTR);

    // The parameter name is the bean ID plus "_rteEvent". For example, ID "desc" reads
    // "desc_rteEvent".
    String rteEvent = 
      pageContext.getParameter(id+"_"+"rteEvent");

    // Get the rendering mode for textwebbean attribute
    Integer intRenderingMode = 
      (Integer)mOAWebBean.getAttributeValue(RENDERING_MODE_RAW);

    
    //  Returns the rendering mode.  Used for rendering purposes.
    //  Under this case also, synch up the value.
    if(rteEvent != null && !"".equals(rteEvent.trim()))
    {
      // 2: non-editable rich text, 1: editable rich text
      if("false".equals(rteEvent))
        intRenderingMode = IntegerUtils.getInteger(2);
      else if("true".equals(rteEvent))
        intRenderingMode = IntegerUtils.getInteger(1);
    }

    // An rteEvent other than "true" or "false" keeps the stored mode. The override is not written
    // back to the bean, so it affects only this read.
    return intRenderingMode;
  }
}
