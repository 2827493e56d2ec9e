/*
 * Builds the OAFormBean that wraps a page's form contents and gives it a fixed series of framework
 * children. createWebBean names the form, using a default when no name is set. It then appends
 * hidden fields and form parameters for the transaction id, form name, form event, server
 * validation, optional debugging, event source row index and row id, plus a container for
 * list-of-values hidden fields. initialize points the form's destination at a bound form URL and
 * makes the form post. Two static helpers inspect an existing form node: one looks for a rendered
 * form value by name, the other returns the children after the leading hidden ones.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.apps.fnd.framework.OAFwkConstants;

public class OAFormHelper extends OAWebBeanContainerHelper
{
//---------------------------------------------------------------------
// Constants
//---------------------------------------------------------------------

  public static final String RCS_ID =
    "$Header: OAFormHelper.java 120.1.12020000.2 2014/03/03 09:49:51 dev2 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

//---------------------------------------------------------------------
// Constructors
//---------------------------------------------------------------------

  public OAFormHelper()
  {
  }


//---------------------------------------------------------------------
// Public Methods (WebBeanHelper proxy methods)
//---------------------------------------------------------------------

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData webBeanData,
                                    String uiNodeName)
  {
    OAFormBean webBean = new OAFormBean();

    if (webBeanData != null)
      setMetaDataProperties(pageContext, webBean, webBeanData, uiNodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);

    // If the form bean doesn't have a name set on it, use a default name instead.

    String formName = webBean.getName();
    // A name from metadata is kept. Only a null name is replaced, so an empty name stays as it is.
    if (formName == null)
      formName = "DefaultFormName";
    webBean.setName(formName);

    // The first child of the form is the transaction id. Construct and add the
    // transaction id field at this time

    OAWebBeanFactory factory = (OAWebBeanFactory)pageContext.getWebBeanFactory();

    // Created through the page's web bean factory with the HIDDEN style, then given the name
    // _AM_TX_ID_FIELD explicitly.
    OAFormValueBean txIdFormValue = (OAFormValueBean)factory.createWebBean(
                                          pageContext,
                                          "HIDDEN",
                                          null,
                                          "_AM_TX_ID_FIELD");
    txIdFormValue.setName("_AM_TX_ID_FIELD");
    // The value is a bound value built over this form bean, not a literal string; the _FORM field
    // below gets its value the same way.
    OABoundValue txBoundVal = new OABoundValueAmTxId(webBean);
    txIdFormValue.setAttributeValue(OAWebBeanConstants.VALUE_ATTR, txBoundVal);
    webBean.addIndexedChild(txIdFormValue);

    // Hidden field whose value resolves to the form name

    OAFormValueBean formNameFormValue = 
                    (OAFormValueBean) factory.createWebBean(pageContext,
                                                            "HIDDEN",
                                                             null,
                                                             "_FORM");
    formNameFormValue.setName("_FORM");
    OABoundValue nameBoundVal = new OABoundValueFormName(webBean);
    formNameFormValue.setAttributeValue(OAWebBeanConstants.VALUE_ATTR, nameBoundVal);
    webBean.addIndexedChild(formNameFormValue);

    // Add the form parameter _FORMEVENT

    OAFormParameterBean formEventBean =
       (OAFormParameterBean)factory.createWebBean(pageContext,
                                                  "FORM_PARAMETER_BEAN",
                                                  null,
                                                  "_FORMEVENT");
    formEventBean.setName("_FORMEVENT");
    webBean.addIndexedChild(formEventBean);

    // Add the serverValidate parameter
    OAFormParameterBean serverValidateBean =
       (OAFormParameterBean)factory.createWebBean(pageContext,
                                                  "FORM_PARAMETER_BEAN");
    // Unlike the other parameters, this one is created without a node name, and only its name is
    // set.
    serverValidateBean.setName("serverValidate");
    webBean.addIndexedChild(serverValidateBean);

    // If logging is enabled, add a debug parameter to the
    // form
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        // Added only when PROCEDURE logging is on, so in that case the form has one more leading
        // hidden child.
        OAFormValueBean debugFormValue =
           (OAFormValueBean)factory.createWebBean(pageContext,
                                                  "HIDDEN",
                                                  null,
                                                  "dbgEna");
        debugFormValue.setValue("Y");
        webBean.addIndexedChild(debugFormValue);
    }
    
    // Parameters for the event source row index and row id
    OAFormParameterBean evtSrcRowIdxBean =
       (OAFormParameterBean)factory.createWebBean(pageContext,
                                                  "FORM_PARAMETER_BEAN",
                                                  null,
                                                  "evtSrcRowIdx");
    // The row index and row id parameters get no explicit name here; only their node name is
    // passed to the factory.
    webBean.addIndexedChild(evtSrcRowIdxBean);

    OAFormParameterBean evtSrcRowIdBean =
       (OAFormParameterBean)factory.createWebBean(pageContext,
                                                  "FORM_PARAMETER_BEAN",
                                                  null,
                                                  "evtSrcRowId");
    webBean.addIndexedChild(evtSrcRowIdBean);
        
    // Add a container for the lov hidden fields
    OAFlowLayoutBean lovHiddenFields =
         (OAFlowLayoutBean)factory.createWebBean(pageContext,
                                                  "FORM",
                                                  null,
                                                  "lovHFCId");
    // Created with the FORM style and cast to OAFlowLayoutBean. Its ID is set explicitly to
    // lovHFCId, in addition to being passed as the node name.
    lovHiddenFields.setID("lovHFCId");
    webBean.addIndexedChild(lovHiddenFields);
                                                 
    return webBean;
  }

  /**
   * Runs the container initialization first, then sets the destination to a bound value over the
   * form bean. The POST method is set last, so it replaces any method applied earlier.
   */
  public void initialize(OAWebBean webBean, String rnName)
  {
      super.initialize(webBean, rnName);

    OAFormBean formBean = (OAFormBean)webBean;
    OABoundValue formAttribute = new OABoundValueFormURL(formBean);
    formBean.setAttributeValue(DESTINATION_ATTR,formAttribute);
    formBean.setMethod("POST");
  }

  /**
   * Scans only the direct indexed children, using a null rendering context. Returns true for the
   * first FormValueBean whose name equals formValueName and that is rendered; a matching bean that
   * is not rendered is skipped and the scan continues.
   */
  static public boolean hasFormValueBean(UINode formNode, String formValueName)
  {
    int nbElems = formNode.getIndexedChildCount(null);
    for (int i = 0; i < nbElems ;i++)
    {
      UINode childWebBean = formNode.getIndexedChild(null,i);
      if (childWebBean instanceof FormValueBean )
      {
        FormValueBean formValueBean =(FormValueBean )childWebBean;
        if ((formValueBean.getName()).equals(formValueName) && formValueBean.isRendered())
          return true;
      }
    }
    return false;
  }

  //----- Number of leading hidden children skipped by getChildWebBeans
  private static final int HIDDEN_CHILD_COUNT = 7;
               // CHECKSTYLE:OFF
  static UINode[] getChildWebBeans(OAPageContext pageContext,UINode formNode)
  {
   // Returns null when either argument is null or when the form has no more than
   // HIDDEN_CHILD_COUNT children. Otherwise it copies the children from index HIDDEN_CHILD_COUNT
   // onward, in order. For example, 10 children give an array of 3 holding children 7, 8 and 9.
   if ( (formNode == null) || (pageContext == null))
         return null;

   OARenderingContext rctx =pageContext.getRenderingContext();
   int childCount = formNode.getIndexedChildCount(rctx);
   // At least 8 children are needed, so an empty array is never returned.
   if (childCount < HIDDEN_CHILD_COUNT+1 )
      return null;

   UINode returnChildren[] = new UINode[childCount - HIDDEN_CHILD_COUNT];
   int rowIndex = 0;
   for (int index = HIDDEN_CHILD_COUNT; index < childCount; index++)
      returnChildren[rowIndex++] = formNode.getIndexedChild(rctx,index);

      return returnChildren;
  }
               // CHECKSTYLE:ON  


}
