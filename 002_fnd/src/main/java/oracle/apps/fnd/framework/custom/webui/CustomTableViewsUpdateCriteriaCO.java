/*
 * Fills an advanced search region with the criteria saved on the region items. It first binds the
 * pick list to AdvancedSearchVO, turns off caching for the add-more pick list if there is one, and
 * prepares the bean for rendering. It then walks every criterion of every item in
 * "regionItemInfoKey", setting the Condition_n choice and the Value_n field named by the
 * criterion's sequence number. If more than four criteria are counted, the displayed criteria
 * count is raised to that number.
 */
package oracle.apps.fnd.framework.custom.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomCriterion;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.domain.Date;

public class CustomTableViewsUpdateCriteriaCO extends OAControllerImpl 
                                              implements CustomizationConstants
{
  public static final String RCS_ID = "$Header: CustomTableViewsUpdateCriteriaCO.java 120.1 2005/06/02 12:53:14 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.webui");
  public CustomTableViewsUpdateCriteriaCO()
  {
  }
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAAdvancedSearchBean asBean = (OAAdvancedSearchBean)webBean;
    asBean.setPickListViewObject((OAViewObject)pageContext.getRootApplicationModule().findViewObject("AdvancedSearchVO"),
                           "AttributeLabelLong",
                           "ItemName");
    OAWebBeanPickList addMorePickList = null;
    addMorePickList = (OAWebBeanPickList)asBean.findIndexedChildRecursive("addMorePickList");
    if(addMorePickList != null)
      addMorePickList.setPickListCacheEnabled(false);
    asBean.prepareForRendering(pageContext);

    // The list is used without a null check, so the transient value must be set before this
    // controller runs.
    ArrayList al = (ArrayList)pageContext.getTransactionTransientValue(
                                                 "regionItemInfoKey");
    int count = 0;
    String custAction = pageContext.getParameter("custAction");
    
    for(int i=0; i<al.size(); i++)
    {
      CustomRegionItemInfo itemInfo = (CustomRegionItemInfo) al.get(i);
      ArrayList criterionList = itemInfo.getCriteria();

      // Items with a null criteria list add nothing to the count.
      if (criterionList != null)
        for(int j=0; j<criterionList.size(); j++)
        {
          CustomCriterion criterion = (CustomCriterion)criterionList.get(j);
        
          // The beans are found by sequence number, so sequence 3 maps to "Value_3" and
          // "Condition_3". Either bean may be missing and is then skipped, but the criterion is
          // still counted.
          OAWebBeanFormElement wb = (OAWebBeanFormElement)asBean.findIndexedChildRecursive("Value_"+criterion.getSequenceNumber());
          OAMessageChoiceBean wb2 = (OAMessageChoiceBean)asBean.findIndexedChildRecursive("Condition_"+criterion.getSequenceNumber());

          if (wb2 != null) 
          {
            // Criterion.operation is DSTART, this is the special operation for Date type attribute
            // so the condition is set to AIS
            boolean isDSTART = ("DSTART".equals(criterion.getOperation()) && wb instanceof OAMessageDateFieldBean);
            // DSTART becomes AIS only when the value bean is a date field; for any other field the
            // operation is selected unchanged.
            wb2.setSelectedValue(isDSTART ? "AIS" : criterion.getOperation());
          }

          if (wb != null) 
          {
            // Retrieving values from criteria for populating Criteria bean.
            if (wb instanceof OAMessageTextInputBean) 
            {
              OAMessageTextInputBean wb3 = (OAMessageTextInputBean)wb;
              wb3.setText(pageContext,(String)criterion.getValue());
            } 
            else if (wb instanceof OAMessageDateFieldBean)
            {
              Date something = (Date)criterion.getValue();
              String dateString = pageContext.getOANLSServices().dateToString(something);
              OAMessageDateFieldBean dBean = (OAMessageDateFieldBean)wb;
              dBean.setValue(pageContext, dateString);
            } 
            else
            {
              OAWebBeanFormElement cBean = (OAWebBeanFormElement)wb;
              cBean.setValue(pageContext,criterion.getValue().toString());
            }
          } 
          // The count includes criteria whose beans were not found.
          count ++;
        }
    }


    // Show all criteria when there are more than 4.
    if (count != 0 && count > 4 )
      asBean.setDisplayedCriteriaCount(count);
    return;
  }
}
