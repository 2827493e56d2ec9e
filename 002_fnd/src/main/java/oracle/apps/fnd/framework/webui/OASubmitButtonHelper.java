/*
 * Builds submit-button beans and makes sure a form can tell that a submit happened, even when none
 * of its buttons will be drawn. createWebBean applies metadata and then sets the button value to
 * its node name. initialize gives the button the fixed name _FORM_SUBMIT_BUTTON and attaches a
 * data-bound onClick. processRequest exports three attributes as form values and then calls
 * addHiddenFieldIfNeeded. That method uses hasRenderedButtons to search the form tree, where a
 * button counts only if it is not marked unrendered and, when it sits inside a rendered table,
 * that table's view object is prepared and has rows in range. If the form holds no such button, a
 * hidden field with the button's name is appended to the form.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ResetButtonBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;

public class OASubmitButtonHelper extends OAWebBeanDataHelper
{
  public static final String RCS_ID="$Header: OASubmitButtonHelper.java 120.4.12020000.2 2015/07/09 06:31:48 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * With metadata, setMetaDataProperties configures the new bean; without it, only a UI node name
   * is created from nodeName, and that name then becomes the button value.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData, 
                                    String nodeName)
  {
    OASubmitButtonBean oaButton =  new OASubmitButtonBean();

    //Set aKMetaData if any
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, oaButton, metaData, nodeName);
    }
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, 
                                             oaButton, 
                                             nodeName);

    // initialize gives buttons the shared name _FORM_SUBMIT_BUTTON, so the value sent with this
    // name is the node name, which tells which button submitted.
    oaButton.setValue(oaButton.getUINodeName());
    return oaButton;
  }

  /**
   * Copies the label, disabled state, warn-about-changes flag, invoke function name and icon
   * settings from metadata onto the button after the data-helper defaults are applied.
   */
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                       OAWebBean webBean, 
                                       OAWebBeanMetaData metaData, 
                                       String nodeName)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, nodeName);

    OASubmitButtonBean oaButton = (OASubmitButtonBean)webBean;

    // A null or empty label leaves the button text unchanged.
    if ((metaData.getLabel(pageContext) != null) &&
        !("".equals(metaData.getLabel(pageContext))))
      oaButton.setText(metaData.getLabel(pageContext));

    // The raw disabled value may be an expression; only JRAD metadata resolves it to a Boolean
    // before it is stored on the button.
    Object disabled = metaData.getAttribute(pageContext, DISABLED_ATTR);


    //Support dbean/CO for these attributes
    if (metaData.isJRADMetaData(pageContext))
    {
      // warnAboutChanges is read and copied only for JRAD metadata; a null result is stored
      // unchanged.
      Boolean warnAboutChanges = (Boolean)metaData.getAttribute(pageContext, 
                                                                WARN_ABOUT_CHANGES);
      webBean.setAttributeValue(WARN_ABOUT_CHANGES, warnAboutChanges);
      disabled = OAExpressionUtils.handleExpression(pageContext, 
                                                                webBean, 
                                                                disabled, 
                                                                DISABLED_ATTR, 
                                                                Boolean.class);
    }

    oaButton.setAttributeValue(DISABLED_ATTR, disabled);

    oaButton.setInvokeFunctionName(metaData.getInvokeFunctionName(pageContext));
    // icon-position and icon attributes
    String iconPosition = (String)metaData.getAttribute(pageContext, ICON_POSITION_ATTR);
    // iconPosition is stored even when it is null, while icon below is set only when metadata
    // supplies one.
    oaButton.setAttributeValue(ICON_POSITION_ATTR, iconPosition);
    String icon = (String)metaData.getAttribute(pageContext, ICON_ATTR);
    if (icon != null)
      oaButton.setAttributeValue(ICON_ATTR, icon);
  }


  public void initialize(OAWebBean webBean, String namespace)
  {
    super.initialize(webBean, namespace);

    OASubmitButtonBean oaButton = (OASubmitButtonBean)webBean;

    //  Ensure that the name of the button is always FORM_SUBMIT_BUTTON
    oaButton.setName("_FORM_SUBMIT_BUTTON");

    // Indicate that processFormData is called for this submit button.
    oaButton.setProcessFormDataCalled(true);
    // The onClick is a data-bound value that wraps this button, not a fixed script string.
    OADataBoundValueOnClick onClick = 
      new OADataBoundValueOnClick(oaButton);
    oaButton.setAttributeValue(ON_CLICK_ATTR, onClick);
  }

  /**
   * This method happens before controller process request 
   **/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass step runs first; the three attributes are then added as form values so they
    // are sent with the submit, and the hidden-field check runs last.
    super.processRequest(pageContext, webBean);

    // If this attribute is true, we do not do any validation of form
    OAPageContextImpl.addAttributeAsFormValue(pageContext, webBean, UNVALIDATED_ATTR);

    // "serverUnvalidated" attribute
    OAPageContextImpl.addAttributeAsFormValue(pageContext, webBean, SERVER_UNVALIDATED_ATTR);

    //  If processFormData is being called on the webBean, set the attribute
    //  as a request parameter.  This is used by OAFormHelper
    OAPageContextImpl.addAttributeAsFormValue(pageContext, webBean, PROCESS_FORM_DATA_CALLED_KEY);

    addHiddenFieldIfNeeded(pageContext, webBean);
  }

  // There's no difference between submit and reset. They both
  // need a formName (and formValue).
  public static void addHiddenFieldIfNeeded(OAPageContext pageContext,
                                            OAWebBean     webBean)
  {
    // A non-null form name other than DefaultFormName returns at once; only buttons with no form
    // name, or with the default one, go on to the hidden-field logic.
    String formName = pageContext.getFormName(webBean);

    if ((formName != null) && !formName.equals("DefaultFormName"))
      return;

    // Form name is not set, hardcode to default
    formName = (String)webBean.getAttributeValue(FORM_NAME_ATTR);
    if (formName == null)
      formName = "DefaultFormName";

    if (formName.equals("DefaultFormName"))
      webBean.setAttributeValue(FORM_NAME_ATTR, formName);

    // because form can be not save till here, so need findFormBean(formName)
    UINode renderedForm = pageContext.findFormBean(formName);

    // Nothing is added when the form bean is not found or cannot take new children.
    if ((renderedForm == null) ||
        !(renderedForm instanceof MutableUINode))
      return;

    // If the button has a name, create a hidden field below the button
    // with the given name.
    String name = (String)webBean.getAttributeValue(NAME_ATTR);
    // A button whose name attribute is null gets no hidden field.
    if (name != null)
    {
      // The field is added only when the form holds no rendered submit or reset button and no form
      // value bean with this name yet, so repeated requests do not add the same field twice.
      if (!hasRenderedButtons(pageContext,
                              renderedForm) && 
          !OAFormHelper.hasFormValueBean(renderedForm, 
                                         name))
      {
        // The hidden field takes the button's name and an empty value, and it is appended after
        // the form's last indexed child.
        OAFormValueBean oaButton = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                                                   "HIDDEN");
        oaButton.setName(name);
        oaButton.setValue("");
        MutableUINode mutForm = (MutableUINode)renderedForm;
        mutForm.addIndexedChild(renderedForm.getIndexedChildCount(null), 
                                oaButton);
      }
    }
  }

  /**
   * Recusively checks all children for a rendered submit or reset
   * button.
   **/
  public static boolean hasRenderedButtons(OAPageContext pageContext, 
                                           UINode node)
  {
    // This is a depth-first search: each indexed child is tested and then descended into before
    // the named children are visited, and the first hit ends the search. A null node counts as
    // having no buttons.
    if (node == null)
      return false;

    int indexedChildCount = node.getIndexedChildCount(null);

    for (int i = 0; i < indexedChildCount; i++)
    {
      UINode child = node.getIndexedChild(null, i);
      if (isSubmitButtonRendered(pageContext, 
                                 child))
        return true;
      if (hasRenderedButtons(pageContext, 
                             child))
        return true;
    }

    // Named children are searched the same way; a null enumeration means there are none.
    Enumeration namedChildrenNames = node.getChildNames(null);
    if (namedChildrenNames != null)
    {
      while (namedChildrenNames.hasMoreElements())
      {
        UINode namedChild = 
          node.getNamedChild(null, (String)namedChildrenNames.nextElement());

        if (isSubmitButtonRendered(pageContext, namedChild))
          return true;
        if (hasRenderedButtons(pageContext, namedChild))
          return true;
      }
    }

    return false;
  }

  private static boolean isSubmitButtonRendered(OAPageContext pageContext, 
                                                UINode node)
  {
    // A submit or reset button counts when its rendered attribute is true or unset and the
    // enclosing-table check passes; any other kind of node returns false.
    if ((node instanceof SubmitButtonBean) || 
        (node instanceof ResetButtonBean))
    {
      // If the button is rendered then only check its parent 
      // container's view object have rows or not . 
      Boolean rendered = (Boolean)node.getAttributeValue(pageContext.getRenderingContext(), 
                                                         RENDERED_ATTR);
      // An unset rendered attribute is treated as rendered.
      if (rendered == null)
        rendered = true;
        
      // Only a button that is still marked rendered goes through the table lookup.
      if (rendered)
        rendered = checkTableButtonRendered(pageContext, node);
        
      return rendered;
    }
    return false;
  }

  // A button inside a rendered table counts as rendered only when the
  // table's view object is prepared and has rows in range.
  private static boolean checkTableButtonRendered(OAPageContext pageContext, UINode node)
  {
    OAWebBeanBaseTable oaTable = null;
    UINode aNode = node;
    // The result starts as true, so a button with no table ancestor, or one under a table that is
    // not rendered, counts as rendered.
    boolean insertRowRendered = true;
    while (oaTable == null)
    {
      // Walks up the PARENT chain until it reaches a base table or the chain ends.
      aNode = (UINode)aNode.getAttributeValue(null, PARENT);
      if (aNode == null)
        break;
      if (aNode instanceof OAWebBeanBaseTable)
      {
        oaTable = (OAWebBeanBaseTable)aNode;
        break;
      }
    }

      if ((oaTable != null) && (oaTable.isRendered()))
      {
        // Inside a rendered table, the result is false when there is no application module, no
        // view usage name or no matching view object, or when the view object is unprepared or has
        // no rows in range. For example, a prepared view object with 0 rows in range gives false.
        OAApplicationModule am = pageContext.getApplicationModule(oaTable);
        if (am != null)
        {
          OAViewObject vo = null;
          String viewName = oaTable.getViewUsageName();
          if (null != viewName)
            vo = (OAViewObject)am.findViewObject(viewName);
            
          if (vo != null)
          {
            if (!vo.isPreparedForExecution() || (vo.getRowCountInRange() <= 0))
              insertRowRendered = false;
          }
          else
          {
            insertRowRendered = false;
          }
        }
        else
        {
          insertRowRendered = false;
        }
      }
      return insertRowRendered;    
  }
    
  /**
   * Sets the button text and access key from the evaluated text attribute.
   **/
  protected void processRequestAfterController(OAPageContext pageContext, 
                                               OAWebBean webBean)
  {
    // The text attribute may be an expression, so it is evaluated as a String, and a data-bound
    // result is unwrapped through the rendering context.
    String textattr = (String)webBean.getAttributeValue(pageContext.getRenderingContext(), 
                                                        TEXT_ATTR);
    Object value = OAExpressionUtils.handleExpression(pageContext,webBean, textattr, TEXT_ATTR,String.class);
    // Handle data bound text
    if (value instanceof OADataBoundValue)
      value = ((OADataBoundValue)value).getValue(pageContext.getRenderingContext());
    if (value != null)
    {
      // One string sets both the text and the access key, and a null value leaves both as they
      // were; this runs before the superclass step.
      NodeUtils.setTextAndAccessKey(webBean, value.toString());
    }
    super.processRequestAfterController(pageContext, webBean);
  }


  
}
