/*
 * Builds the search area of an LOV window when the page is requested: a stack layout with tip text
 * and a table layout whose second row has three cells, for a category poplist, a search field and
 * a Go button. The poplist reads from a transient view object that is recreated on each call and
 * filled from the rendered, queryable children of the "lovTable" bean. An optional lovMainCriteria
 * parameter preselects the category and prefills the search text. Last, the enclosing body bean
 * gets an onLoad script that focuses the search field.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.Row;

public class OALovFindRegionCO extends OAControllerImpl
                               implements OAWebBeanConstants
{
  public static final String RCS_ID = 
    "$Header: OALovFindRegionCO.java 120.1 2005/06/03 05:13:30 builder3 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  
    OAWebBeanFactory bf = pageContext.getWebBeanFactory();
  
    // Build the layout structure.
    OAStackLayoutBean searchLayout = 
          (OAStackLayoutBean)bf.createWebBean(pageContext, "STACK_LAYOUT");
    webBean.addIndexedChild(searchLayout);
    
    // create a spacer; it is not added to the layout
    OASpacerBean spc =(OASpacerBean) bf.createWebBean(pageContext, "SPACER");
    spc.setHeight("5");

    // add the info text tip
    OAWebBean tiptext = bf.createWebBean(pageContext, webBean, "FndTipText");
    tiptext.setLabel(pageContext.getMessage("FND", "FND_LOV_GO", null));
    tiptext.setCSSClass("OraInlineInfoText");
    searchLayout.addIndexedChild(tiptext);
    
    // Create a table layout.
    OATableLayoutBean searchTableLayout = new OATableLayoutBean();
    searchLayout.addIndexedChild(searchTableLayout);
    
    searchTableLayout.addRowLayout(
      (OARowLayoutBean)((OAPageContextImpl)pageContext).getWebBeanFactory().
          createWebBean(pageContext, "ROW_LAYOUT"));
      
    // Create a row layout.
    OARowLayoutBean searchRowLayout = 
      (OARowLayoutBean)((OAPageContextImpl)pageContext).getWebBeanFactory().
          createWebBean(pageContext, "ROW_LAYOUT");
    searchTableLayout.addRowLayout(searchRowLayout);
    
    // create the cell formats
    OACellFormatBean criteriaLabelCell = 
      (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean criteriaInputCell =
      (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean buttonCell =
      (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
          
    // Add the cell layouts to the row layout.
    searchRowLayout.addCellFormat(criteriaLabelCell);
    searchRowLayout.addCellFormat(criteriaInputCell);
    searchRowLayout.addCellFormat(buttonCell);
      
    // Create a nested table layout for each cell.
    OATableLayoutBean criteriaNameTable = 
      (OATableLayoutBean)createWebBean(pageContext, "FIELD_TABLE_LAYOUT");
    OATableLayoutBean criteriaValueTable =
      (OATableLayoutBean)createWebBean(pageContext, "FIELD_TABLE_LAYOUT");
    OATableLayoutBean buttonTable =
      (OATableLayoutBean)createWebBean(pageContext, "FIELD_TABLE_LAYOUT");
        
    // Add the tables to the cell layout.
    criteriaLabelCell.addIndexedChild(criteriaNameTable);
    criteriaInputCell.addIndexedChild(criteriaValueTable);
    buttonCell.addIndexedChild(buttonTable);
    
    String akRegionCode = pageContext.getParameter("akRegionCode");
    // Integer.parseInt throws NumberFormatException if akRegionApplicationId is absent or not a
    // whole number.
    int appId = Integer.parseInt(pageContext.getParameter("akRegionApplicationId"));
    
    OAApplicationModule am = pageContext.getRootApplicationModule();
    // A LovPoplistVO left from an earlier request is removed first, so the name is free for the
    // new instance created below.
    OAViewObject lovVO = (OAViewObject) am.findViewObject("LovPoplistVO");
    if (lovVO != null)
    {
      // destroy the view object instance
      lovVO.remove();
    }
    // Build a transient poplist VO listing the queryable LOV columns.
    OAViewDef vodef = am.getOADBTransaction().createViewDef();
    ((OAViewDefImpl)vodef).setFullName("LovPoplistVODef");
    vodef.setViewObjectClass("oracle.apps.ak.region.server.LovPoplistVOImpl");
    vodef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
    // Meaning gives the text the poplist shows and LookupCode the value it submits, matching the
    // display and value attributes set on the list bean.
    vodef.addTransientAttrDef("Meaning", "java.lang.String", "", true, (byte) 2);
    vodef.addTransientAttrDef("LookupCode", "java.lang.String", "", true, (byte) 2);
    lovVO = (OAViewObjectImpl)
      ((OAApplicationModuleImpl)am).createViewObject("LovPoplistVO", vodef);
    // A maximum fetch size of 0 stops the view object from fetching database rows, so it holds
    // only the rows inserted in the loop below.
    lovVO.setMaxFetchSize(0);
 
    ((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).
        getWebBeanMetaData(pageContext, akRegionCode, appId).
        getWebBeanChildrenMetaData(pageContext);
   
    int i = 0;
    int j = 0;

    // The results table is looked up anywhere under the root bean, and its direct indexed children
    // are the columns offered as search categories.
    OAWebBean tempBean = pageContext.getRootWebBean().findIndexedChildRecursive("lovTable");
    int children = tempBean.getIndexedChildCount();
    for (i=0; i<children; i++)
    {
      OAWebBean childBean = (OAWebBean)tempBean.getIndexedChild(i);
      Object rValue = childBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);
      // A column is skipped when its rendered attribute is exactly Boolean.FALSE, so a null value
      // counts as rendered. It must also be queryable.
      if((!Boolean.FALSE.equals(rValue)) && (childBean.isQueryable()))
      {
          // Each row pairs the column label with its UINodeName. Inserting at j, the number of
          // rows added so far, keeps the list in column order; for example, the third qualifying
          // column lands at index 2.
          Row row = (Row) lovVO.createRow();
          row.setAttribute("Meaning", childBean.getLabel());
          row.setAttribute("LookupCode", childBean.getUINodeName());
          ((OAViewObjectImpl)lovVO).getDefaultRowSet().insertRowAt(j,row);
          j++;
        } 
      }

    // With no qualifying column the request fails with FND_LOV_NO_QUERYABLE_ITEM.
    if (j < 1)
        throw new OAException("FND", "FND_LOV_NO_QUERYABLE_ITEM");
      
    OAMessageChoiceBean listBean =
       (OAMessageChoiceBean)createWebBean(pageContext, webBean, "QueryableItems");
    listBean.setName("categoryChoice");
    listBean.setUINodeName("categoryChoice");
    listBean.setID("categoryChoice");
    listBean.setRequired("yes");
    listBean.setListDisplayAttribute("Meaning");
    listBean.setListValueAttribute("LookupCode");
    listBean.setListViewObject(pageContext, lovVO, false); 
       
    criteriaNameTable.addIndexedChild(listBean);

    OAMessageTextInputBean searchBean =
       (OAMessageTextInputBean)createWebBean(pageContext, webBean, "Icxsearchby");
    String id = "searchText";
    searchBean.setName(id);
    searchBean.setUINodeName(id);
    searchBean.setID(id);

    // The parameter has the form category::text. For "Name::abc", indexOf gives 4, so the text is
    // "abc" and the category is "Name". The value must contain "::", since substring(0, -1) throws
    // when it is absent.
    String lovMainCriteria = pageContext.getParameter("lovMainCriteria");
    if (lovMainCriteria != null)
    {
      int index = lovMainCriteria.indexOf("::");
      // Everything after the first "::" is the search text, and it is passed through decodeJS only
      // when it is non-empty.
      String defaultSearch = lovMainCriteria.substring(index+2);
      // decode the search text of the "category::text" criteria
      if((defaultSearch != null)&&(!(defaultSearch.equals("")))) 
        defaultSearch = OAUrl.decodeJS(pageContext, defaultSearch);
      searchBean.setText(pageContext, defaultSearch);
      String category = lovMainCriteria.substring(0, index);
      listBean.setSelectionValue(pageContext, category);
    }
    // The search field's label moves to the category list and the field's own label is cleared, so
    // the label appears once, in the first cell.
    listBean.setLabel(searchBean.getLabel());
    searchBean.setLabel("");
    criteriaValueTable.addIndexedChild(searchBean);

    OAWebBean goBean = createWebBean(pageContext, webBean, "GoControl");

    buttonTable.addIndexedChild(goBean);
    
    // The same form name goes on the Go button and into the focus script below, and the two must
    // agree for the script to reach the search field.
    String formName = "_LOVResFrm";

    goBean =  buttonTable.findIndexedChildRecursive("GoControl");
    goBean.setAttributeValue(FORM_NAME_ATTR, formName);
 
    // set the focus to the search box
    OAWebBean topBody = (OAWebBean)webBean.getAttributeValue(PARENT);
 
    // The walk starts testing at the grandparent of webBean and climbs one PARENT link per pass
    // until it finds a body bean or the chain ends in null.
    boolean found = false;
    while ((!found) && (topBody != null))
    {
        topBody = (OAWebBean)topBody.getAttributeValue(PARENT);
        if (topBody instanceof OABodyBean)
            found = true;
    }
 
    // With the form name and id above, the script reads document._LOVResFrm.searchText.focus().
    // When no body bean is found, no focus script is set.
    if (found) 
    {
        ((OABodyBean)topBody).setOnLoad("document."
                + formName + "." + id + ".focus();");
    } 
  }
}
