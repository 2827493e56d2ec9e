package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.rep.server.ClassGenericCategoriesVOImpl;
import oracle.apps.fnd.rep.server.ClassGenericCategoriesVORowImpl;
import oracle.apps.fnd.rep.server.MethodGenericCategoriesVOImpl;
import oracle.apps.fnd.rep.server.MethodGenericCategoriesVORowImpl;
import oracle.jbo.RowSetIterator;

/*******************************************************************************
 * This region is used for the display of the Oracle Applications Categories
 * related to the class or method. 
 * 
 * Data is retrieved using the viewObjects : ClassGenericCategories or 
 * MethodGenericCategories of the root application module (depending on the
 * class or method)
 ******************************************************************************/
public class CategoryRNCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: CategoryRNCO.java 120.0 2005/05/07 08:48:53 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.webui");

  /*****************************************************************************
   * Procedure to handle layout by placing the right region on the page
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAHideShowHeaderBean rootRegion = 
      (OAHideShowHeaderBean)webBean.findChildRecursive("CategoryHSRN");

    OAMessageComponentLayoutBean nvRegion =
    (OAMessageComponentLayoutBean)webBean.findIndexedChildRecursive("NameValueRN");

    // Partial rendering of this header alone lets show and hide redraw the categories.
    rootRegion.setPartialRenderMode("self");
    // Numbers the bean ids CategoryText1, CategoryText2 and so on; it advances only when a bean is
    // added, so ids stay unique across both category kinds.
    int i = 1;
    

    OAApplicationModuleImpl am =
    (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    
    boolean hsState = rootRegion.isDisclosed(pageContext);
    
    // Categories are built only while the header is disclosed; a collapsed header gets no
    // children.
    if(hsState)
    {
     //this is a class component category
      if("Y-INTERFACE".equals(pageContext.getParameter("CategoryValue")))
      {
        // A CategoryValue of Y-INTERFACE selects class categories and Y selects method categories;
        // any other value adds nothing.
        ClassGenericCategoriesVOImpl catVO = 
          (ClassGenericCategoriesVOImpl)am.findViewObject("ClassGenericCategoriesVO1");
        ClassGenericCategoriesVORowImpl catRow = 
          (ClassGenericCategoriesVORowImpl)catVO.first();
        RowSetIterator rowSetIterator = null;
        // A separate named iterator walks the rows so the view object's own current row is not
        // moved; it is closed in the finally block, or at once when first() finds no row.
        rowSetIterator = catVO.createRowSetIterator("pointRow");
        StringBuffer b = new  StringBuffer();

        int catMax = catVO.getRowCount();
       
        // first() returning null means the query found no categories.
        if(catRow == null)
          rowSetIterator.closeRowSetIterator();
        if(catRow != null)
        {
          try
          {
            if(catMax > 0)
            {
            rowSetIterator.setRangeStart(0);
            // The range spans every row so each index can be read; index catMax lies just past the
            // range, and the loop takes its null as the end of the rows.
            rowSetIterator.setRangeSize(catMax);
     
            for (int rowIndex = 0; rowIndex < catMax; rowIndex++) 
            {
              ClassGenericCategoriesVORowImpl currentRow = 
                (ClassGenericCategoriesVORowImpl)rowSetIterator.getRowAtRangeIndex(rowIndex);
              // Only neighbouring rows are compared, so rows must arrive grouped by category name
              // for values to merge.
              ClassGenericCategoriesVORowImpl nextRow = 
                (ClassGenericCategoriesVORowImpl)rowSetIterator.getRowAtRangeIndex(rowIndex+1);
                
              OAMessageStyledTextBean nameComponent = 
              (OAMessageStyledTextBean)this.createWebBean(pageContext, "MESSAGE_TEXT", null, "CategoryText" + i);
              nameComponent.setCSSClass("OraDataText");
              nameComponent.setLabel(currentRow.getCategoryName());
              
              if(nextRow == null || !currentRow.getCategoryName().equals(nextRow.getCategoryName()))//add value that is not dup
              {
                nameComponent.setText(pageContext, currentRow.getCategoryValue());
                nvRegion.addIndexedChild(nameComponent);
                i++;
              }
              else //check each successive until the value changes
              {
                //reset the buffer
                b.setLength(0);
             
                // Consecutive rows with the same name collapse into one label, with values joined
                // by a comma and tab; rowIndex advances too, so the for loop resumes after the
                // group.
                while(nextRow != null && currentRow.getCategoryName().equals(nextRow.getCategoryName()))
                { 
                  b = b.append(currentRow.getCategoryValue());
                
                  if(currentRow.getCategoryName().equals(nextRow.getCategoryName()))
                    b = b.append(", \t");
              
                  rowIndex++;
                  currentRow = 
                    (ClassGenericCategoriesVORowImpl)rowSetIterator.getRowAtRangeIndex(rowIndex);
                  nextRow = 
                    (ClassGenericCategoriesVORowImpl)rowSetIterator.getRowAtRangeIndex(rowIndex+1);
                }//end of while
             
                // The loop stops on the last row of the group, whose value is added here without a
                // separator.
                b.append(currentRow.getCategoryValue());
                nameComponent.setText(pageContext,b.toString());
                nvRegion.addIndexedChild(nameComponent);
                i++;

              }
            }//end of for         
            }//end of if
          }//end of try
          finally
          {
            // Runs even if bean creation throws, so the named iterator does not stay open on the
            // view object.
            rowSetIterator.closeRowSetIterator();
          }
        }//end of catRow!=null
      }//end of if InterfaceCategory
    
      // A separate check rather than an else, but the parameter can match only one of the two
      // values.
      if("Y".equals(pageContext.getParameter("CategoryValue")))
      {
        MethodGenericCategoriesVOImpl catVO = 
          (MethodGenericCategoriesVOImpl)am.findViewObject("MethodGenericCategoriesVO1");
        MethodGenericCategoriesVORowImpl catRow = 
          (MethodGenericCategoriesVORowImpl)catVO.first();
        RowSetIterator rowSetIterator = null;
        // Same walk as for class categories, on the method view object.
        rowSetIterator = catVO.createRowSetIterator("pointRow");
        StringBuffer b = new StringBuffer();
     
        int catMax = catVO.getRowCount();
        if(catRow == null)
          rowSetIterator.closeRowSetIterator();
        if(catRow != null)
        {
          try
          {
            if(catMax > 0)
            { 
            rowSetIterator.setRangeStart(0);
            rowSetIterator.setRangeSize(catMax);
     
            for (int rowIndex = 0; rowIndex < catMax; rowIndex++) 
            {
              MethodGenericCategoriesVORowImpl currentRow = 
                (MethodGenericCategoriesVORowImpl)rowSetIterator.getRowAtRangeIndex(rowIndex);
              MethodGenericCategoriesVORowImpl nextRow = 
                (MethodGenericCategoriesVORowImpl)rowSetIterator.getRowAtRangeIndex(rowIndex + 1);
     
              OAMessageStyledTextBean nameComponent = 
                (OAMessageStyledTextBean)this.createWebBean(pageContext, "MESSAGE_TEXT", null, "CategoryText" + i);
             
              nameComponent.setCSSClass("OraDataText");
              nameComponent.setLabel(currentRow.getCategoryName());
              if(nextRow == null || !currentRow.getCategoryName().equals(nextRow.getCategoryName()))//add value that is not dup
              {
                nameComponent.setText(pageContext, currentRow.getCategoryValue());
                nvRegion.addIndexedChild(nameComponent);
                i++;
              }
              else //check each successive until the value changes
              {
                            
                b.setLength(0);    
                // Rows (Product, X), (Product, Y), (Status, Z) give two labels: Product showing
                // "X, Y" and Status showing "Z".
                while(nextRow != null && currentRow.getCategoryName().equals(nextRow.getCategoryName()))
                {
                  b = b.append(currentRow.getCategoryValue());
                 
                  if(currentRow.getCategoryName().equals(nextRow.getCategoryName()))
                    b = b.append(", ");
                  
                  rowIndex++;
                  currentRow = 
                    (MethodGenericCategoriesVORowImpl)rowSetIterator.getRowAtRangeIndex(rowIndex);
                  nextRow = 
                    (MethodGenericCategoriesVORowImpl)rowSetIterator.getRowAtRangeIndex(rowIndex + 1);
                    
                }//end of while loop
     
                b.append(currentRow.getCategoryValue());
                nameComponent.setText(pageContext, b.toString());
                nvRegion.addIndexedChild(nameComponent);
                i++;

              }//end of else
            }//end of for loop
            }//end of if(catMax > 0)
          }//end of try
          finally
          {
            rowSetIterator.closeRowSetIterator();
          }    
        }//end of if catRow != null 
      }//end of if MethodCategory
    }//end of if(hsState = true)
 }//end of procReq

  /*****************************************************************************
   * Procedure to handle form submissions for form elements in 
   * a region
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String eventName = pageContext.getParameter("event"); 
    if ("show".equals(eventName) || 
        "hide".equals(eventName) )   
   {
     // Show and hide reload the current page so processRequest rebuilds the categories for the new
     // disclosed state.
     pageContext.setForwardURLToCurrentPage(null,true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
   }
  }
}
