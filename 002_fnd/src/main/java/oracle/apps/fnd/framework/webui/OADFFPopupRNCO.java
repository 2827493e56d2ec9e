package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.server.ViewAttributeDefImpl;

/**
 * Controller for the descriptive flexfield popup. It fetches the flex bean cached for this popup,
 * sets up the buttons, and selects the view row named by DFFpk. It then inserts the bean as the
 * region's first child.
 */
public class OADFFPopupRNCO extends OAControllerImpl
{

  public static final String RCS_ID =
      "$Header: OADFFPopupRNCO.java 120.0.12020000.9 2018/12/25 09:07:21 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The cache key is the fixed prefix plus the DFFid parameter. A missing DFFid gives the prefix
    // followed by "null".
    final OADescriptiveFlexBean pb =
      (OADescriptiveFlexBean)pageContext.getTransactionTransientValue("dffPopupFLEX_OBJECT"
                                                            + pageContext.getParameter("DFFid"));

    // This check will most commonly happen when a user reloads the page
    // after the popup is created.  In this case, the DFF bean has long
    // since been removed from the transaction cache, so we get null for
    // pb.  In this case, we'll just return.  The page will still reload
    // but nothing will happen.
    if ( pb == null )
        return;
    // Check whether the DFF is a dynamic flex search bean
    boolean renderDFFForFlexSearch = false;
    // Either the explicit flag or a node name containing "_flexSearchBean" marks the flex search
    // variant.
    if (Boolean.TRUE.equals(pb.getAttributeValue(pageContext.getRenderingContext(),"FLEX_SEARCH_DYNAMIC_BEAN"))||
         ((pb.getUINodeName()!=null)&&
              pb.getUINodeName().contains("_flexSearchBean")))
    {
      renderDFFForFlexSearch = true;
    }
    
    if(renderDFFForFlexSearch)
    {          
    setDoneAndCancelButtons(pageContext, webBean, pb);
    }
    else
    {
      setSaveAndCancelButtons(webBean, pb);
    }
    

    // make sure if the bean was forced into read only by developer
    // that we force it back to render.
    pb.setRendered(true);
    OADescriptiveFlexHelper.reset(pb);
    // if the VO holds a row matching the flex keys, make it the current row

    OAViewObject  vo = (OAViewObject)pageContext.getApplicationModule(pb).findViewObject(pb.getViewUsageName());
    // Stop with FND_VIEW_USAGE_NOT_FOUND, naming the view usage and the application module, when
    // the view object is absent.
    if(vo == null){
    MessageToken[] tokens = {new MessageToken("VIEWUSAGE", pb.getViewUsageName()), new MessageToken("AMNAME", pageContext.getApplicationModule(pb).getName())};
    throw new OAException("FND", "FND_VIEW_USAGE_NOT_FOUND", tokens);
    }
  Row matchedRow = null;
    if(null != pageContext.getParameter("DFFpk")){
      // DFFpk is a comma-separated key list, and any empty piece skips the key lookup. split drops
      // trailing empty pieces, so "10," yields ["10"] and still looks up. ",10" yields ["", "10"]
      // and skips.
      String[] keys = pageContext.getParameter("DFFpk").split(",");
      Boolean isNUll = false;
      for (String strKey: keys){
        if(strKey.isEmpty()){
            isNUll=true;
            break;
        }
       }
      if(!isNUll){
      oracle.jbo.Key keyValues = OAWebBeanDataAttributeHelper.getKeyFromFormValues( pageContext, keys, (ViewAttributeDefImpl[])vo.getKeyAttributeDefs());
       matchedRow = vo.getRow(keyValues);
      }
       // Runs when the key lookup was skipped or found no row. It tries a row reference built from
       // the raw key strings.
       if(matchedRow == null){
       matchedRow = pageContext.getRootApplicationModule().findRowByRef(getRowRef(vo, keys));
       }
  }

   if(matchedRow != null){
   vo.setCurrentRow(matchedRow);
   }else if(renderDFFForFlexSearch){
     vo.setCurrentRow(vo.first());
   }
    pb.setAttributeValue(APPLICATION_MODULE, pageContext.getApplicationModule(pb));
    // Index 0 places the flex bean ahead of the region's existing children.
    webBean.addIndexedChild(0, pb);
    pb.setAttributeValue(FLEXFIELD_PROCESSED, false);
    if(renderDFFForFlexSearch)
    {
      AttributeMap attMap = ((BaseMutableUINode)pb).getAttributeMap();
      // If the rendered attribute holds a customization object, force it to a plain Boolean
      if( (attMap != null)&&
          (attMap.getAttribute(pageContext.getRenderingContext(),RENDERED_ATTR) instanceof OADataBoundValueCustomization)
        )
      {
        pb.setAttributeValue(RENDERED_ATTR,true);
        attMap.setAttribute(RENDERED_ATTR,true);
      }
      
      pb.setRenderAsPopup(false);
      pb.setAttributeValue(FLEX_SEGMENTS_MERGED, Boolean.FALSE);
      // Cache the search DFF under its own key, apart from the dynamic flex bean
      String sch_cache_key = "FLEX_SEARCH_DFF_BEAN" + pb.getUINodeName();
      pageContext.putTransactionTransientValue(sch_cache_key, pb);
    }
    else
    {
      pb.processFlex(pageContext);     
    }
    
  }

  /**
   * Cancel closes the popup through script. A read-only bean hides both Save and Cancel. Both
   * buttons must exist in the region.
   */
  private void setSaveAndCancelButtons(OAWebBean webBean, OAWebBean pb)
  {
    OAButtonBean cancel = (OAButtonBean)webBean.findChildRecursive("DFFPopupCancelEvent");
    cancel.setOnClick("top.closeit();");

        // This is an identity test, so only the Boolean.TRUE instance itself matches.
        if((pb!=null) && (Boolean.TRUE == pb.getAttributeValue(READ_ONLY_ATTR)))
        {
          webBean.findChildRecursive("DFFPopupSaveEvent").setRendered(false);
          cancel.setRendered(false);
        }
  }

  private void setDoneAndCancelButtons(OAPageContext pageContext, OAWebBean webBean, OAWebBean pb)
  {
    // Set the 'cancel' button to close the popup window without taking any action
    OAButtonBean cancel = (OAButtonBean)webBean.findChildRecursive("DFFPopupCancelEvent");
    cancel.setOnClick("top.closeit();");

    // Relabel the 'save' button as the dialog's OK button
    OASubmitButtonBean save =
      (OASubmitButtonBean)webBean.findChildRecursive("DFFPopupSaveEvent");
    
    // The Save button takes the OK message as both its text and its prompt.
    String  doneText = pageContext.getMessage("FND", "FND_DIALOG_OK", null);
    save.setText(doneText);
    save.setAttributeValue(PROMPT_ATTR,doneText);

        if((pb!=null) && (Boolean.TRUE == pb.getAttributeValue(READ_ONLY_ATTR)))
        {
          save.setRendered(false);
          cancel.setRendered(false);
        }
    
    
    // Adds a Clear button, preceded by a spacer of width 4, after the existing children of the
    // Save button's parent. Clicking it runs clearFlexChildren() on the client.
    OAButtonBean clear = (OAButtonBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"BUTTON",null,"clearBtn");
    
    OASpacerBean spacer = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext ,"SPACER");
    spacer.setWidth(4);
    String clearText = pageContext.getMessage("FND", "CLEAR", null);
    clear.setText(clearText);
    clear.setShortDesc(clearText);
    clear.setAttributeValue(ON_CLICK_ATTR,"clearFlexChildren();");


    OAWebBean parent = (OAWebBean)save.getAttributeValue(PARENT);
    
    parent.addIndexedChild(spacer);
    parent.addIndexedChild(clear);
  }

  public void  processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // On save, the popup's DFFid is stored under "SavedDFFBean" for the rest of the transaction.
    if("DFFPopupSaveEvent".equals(pageContext.getParameter("event")))
    {
      pageContext.putTransactionTransientValue("SavedDFFBean",pageContext.getParameter("DFFid"));
    }
  }
  // Builds a row reference from the key values, used when the key lookup finds no row.
  private String getRowRef(OAViewObject vo, Object[] fields)
  {
    // Format is fullName:rowSetName{k1,k2,...}, with null or empty keys written as "null". For
    // example, "hr.EmpVO", row set "R" and keys ["10", ""] give "hr.EmpVO:R{10,null}".
    RowSet rs = vo.getRowSet();
    StringBuffer  rowRefToken = new StringBuffer();
    rowRefToken.append(rs.getViewObject().getFullName());
    rowRefToken.append(":").append(rs.getName());
    rowRefToken.append("{");
     // For all key fields
    if (fields != null)
    {
      for (int i = 0; i < fields.length; i++)
      {
       if (i != 0)
       rowRefToken.append(",");
       rowRefToken
               .append(fields[i] == null || "".equals(fields[i]) ? "null" : fields[i]);
      }
    }
    rowRefToken.append("}");
    return rowRefToken.toString();
  }
}
