package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Modifies the Display Value of List Displayed in Saved Search Pick List, so as to mark
 * the saved search currently being edited with a "_Filtered" suffix.
 */
public class OADataBoundValueSavedSearchPickListTextBinding
  extends OADataBoundValuePickListTextBinding {

  private OAAdvancedSearchBean mAdvSrch = null;

  static public final String RCS_ID = 
    "$Header: OADataBoundValueSavedSearchPickListTextBinding.java 120.0.12020000.1 2016/08/22 08:13:46 spunam noship $";

  static public final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  OADataBoundValueSavedSearchPickListTextBinding(OAWebBeanPickList choiceWebBean, 
                                         OAAdvancedSearchBean advSrchBean) {
    super(choiceWebBean);
    mAdvSrch = advSrchBean;
  }

  /**
   * Returns the value of a choice element, in <h2>mAdvSrch</h2> instance
   * variable is used to retrieve the session variable containing the value of
   * saved search on the basis of which will be 
   * assigning the appropriate display value of the saved search.
   */
  public Object getValue(RenderingContext context) {
 
    // The superclass result is computed first and is returned unchanged on every early exit.
    Object result = super.getValue(context);
    
    String choiceText;
 
    OAWebBeanPickList webBean = (OAWebBeanPickList) mOAWebBean;
  
    String displayAttribute = webBean.getListDisplayAttribute();
    String valueAttribute = webBean.getListValueAttribute();
  
    String cSearchUsedAsCrit = null;

    // The page context is needed to look up the saved search currently being edited.
    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);

    cSearchUsedAsCrit = OAQueryUtils.getCurrentlyEditingSavedSearch(pageContext,mAdvSrch);

    // This repeats the superclass rule: with a missing display or value attribute, the base result
    // is returned without a suffix.
    if (displayAttribute == null || "".equals(displayAttribute) || 
        valueAttribute == null || "".equals(valueAttribute))
      return result;
  
    DataObject inputData = context.getCurrentDataObject();
  
    if (inputData != null) {
      Object choiceValue = 
        inputData.selectValue(context, valueAttribute);
  
      // The converted choice value is compared with the saved search being edited.
      choiceText = (String) convertValue(context, choiceValue);
      
      // A null or empty choice never matches, so the blank option is never marked.
      if ( choiceText != null && !"".equals(choiceText) && choiceText.equals(cSearchUsedAsCrit) ) {
        // For example, "My Search" becomes "My Search_Filtered".
        result = result + "_Filtered";
      } 
    }
     return result;
  }
}
