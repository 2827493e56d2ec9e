/*
 * Produces the script that rebuilds a multi-select LOV's container table on the client. It locates
 * two hidden form fields named from the LOV bean's id plus fixed suffixes: one holds the stored
 * values and one holds their states. The script is emitted only when both fields carry values.
 * Otherwise getValue returns null.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.cabo.ui.RenderingContext;

/**
 * Builds the script that populates the multi-select LOV container table from the server side.
 */
public class OADataBoundValueMultiSelectLOVContainerBV extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueMultiSelectLOVContainerBV.java 120.0.12020000.4 2019/12/09 08:48:28 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
  String mRefElem = null;

  OADataBoundValueMultiSelectLOVContainerBV(OAMessageLovInputBean lovBean, String strRefElem)
  {
    super(lovBean);
    mRefElem = strRefElem;
  }

  public Object getValue(RenderingContext rc)
  {
    OAMessageLovInputBean lovBean = (OAMessageLovInputBean)mOAWebBean;
    OAPageContext pageContext = OARenderingContext.getOAPageContext(rc);
    String lovBeanId = lovBean.getUINodeName();
    String strConatinerId = lovBeanId + LovUtils.MULTI_SELECT_LOV_LIST_SUFFIX;
    String strStoredValues = null;
    String strStates = null;
    // Without a page layout bean, the search root is the LOV's parent, climbing past any enclosing
    // table beans.
    OAWebBean pageLayout = pageContext.getPageLayoutBean();
    if(pageLayout == null){
      pageLayout = (OAWebBean)lovBean.getAttributeValue(PARENT);
      while(pageLayout != null &&  pageLayout instanceof OAWebBeanTable)
        pageLayout = (OAWebBean)pageLayout.getAttributeValue(PARENT);
    }
    OAFormValueBean lovContainer = (OAFormValueBean)pageLayout.findChildRecursive(strConatinerId);

    OAFormValueBean stateBean = (OAFormValueBean)pageLayout.findChildRecursive(lovBeanId + LovUtils.MULTI_SELECT_LOV_STATE_SUFFIX);
    //Get the value of lov container field and its state referenced bean
    if(lovContainer != null)
      strStoredValues = (String)lovContainer.getValue(pageContext);

    if(stateBean != null)
      strStates = (String)stateBean.getValue(pageContext);

    // A missing state bean also yields null, because strStates then stays null.
    if(lovContainer == null || strStoredValues == null || strStates == null)
      return null;

    // String.split treats the LOV's multiple-options delimiter as a regular expression.
    String savedValues[] = strStoredValues.split(lovBean.getMultipleOptionsDelimiter());
    String states[] = strStates.split(lovBean.getMultipleOptionsDelimiter());

    // The script depends only on the LOV bean id; it hands the client-side
    // MultiSelectInputLOVsInPG entry for that id to reCreateRowWithSelectionData, between two
    // console log lines.
    String javaScriptStr =  "console.log('<------------ Populating the items in the container table from the server. ------->');"+
                            "reCreateRowWithSelectionData('"+lovBeanId+"',MultiSelectInputLOVsInPG['"+lovBeanId+"']);" +
                            "console.log('<------------ Done populating the items in the container table from the server.  ------->');";


    return javaScriptStr;
  }
}
