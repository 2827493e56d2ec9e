package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.cabo.ui.RenderingContext;

/**
 * This BV will generate the script with respect to the result returned in a partial page refresh.
 *
 * @see OAMessageLovInputBean
 */
public class OABoundValuePPRMultiSelectLOVScriptBV extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValuePPRMultiSelectLOVScriptBV.java 120.0.12020000.2 2019/01/08 16:16:36 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  OABoundValuePPRMultiSelectLOVScriptBV(OAMessageLovInputBean bean)
  {
    super(bean);
  }

  /**
   * 
   * @param context
   * @return String - Script code, or null when this bean is not the source of an lovValidate event
   */
  public Object getValue(RenderingContext context)
  {
    OAMessageLovInputBean bean = (OAMessageLovInputBean)this.mOAWebBean;
    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
    String event = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    // Only an lovValidate event whose source is this bean's node gets a script. Every other
    // request, including one missing either parameter, gets null.
    if((event == null || source == null) || (!("lovValidate".equals(event)) || 
         !((source.equals(bean.getUINodeName())))))
    {
      return null;
    }
    
    // open the look-ahead LOV window when the show window attribute is set
    Boolean showWindowAttr =
      (Boolean)bean.getAttributeValue(context, SHOW_WINDOW_ATTR);
    // The show-window attribute takes precedence: the window opens and no result fields are set.
    if(Boolean.TRUE.equals(showWindowAttr))
    {
      return "openLookAheadLovWindow('"+source+"');";
    }
    String nodeName = bean.getUINodeName();
    
    /*Add the resulting fields in sequence so that same sequence is used to selected a particular row*/
    String fieldsToSet = "var allResultantFields = new Array();";
    Dictionary[] lovRelations = bean.getLovRelations();
    for (int i = 0; i < lovRelations.length; i++)
    {
      Dictionary lovRoot = lovRelations[i];
      String direction = (String)lovRoot.get("lovDirection");
      // Relations with any other direction are left out.
      if ("RESULT".equals(direction))
      {
        String fieldToSet = (String)lovRoot.get("lovBaseItemName");
        fieldsToSet += "allResultantFields.push('"+fieldToSet+"');";
      }
    }
    
    // This is appended even when there are no RESULT relations, in which case an empty array is
    // passed. For result fields A and B the array is filled with 'A' and then 'B'.
    fieldsToSet += "handleMultiSelectSingleRowSelectionFromValidatedResultInPPR(allResultantFields,'"+nodeName+"');";
    
  return fieldsToSet;
  }
  
}
