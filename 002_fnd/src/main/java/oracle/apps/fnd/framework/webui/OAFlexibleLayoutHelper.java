package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Map;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAFlexibleContentBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlexibleCellLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlexibleLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlexibleRowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.UINode;
import oracle.apps.fnd.framework.OAFwkConstants;

public class OAFlexibleLayoutHelper extends OAWebBeanHelper
{
  /**
   * Form data is decoded only for disclosed layouts. While a layout is collapsed, none of its
   * descendants take part in the decode.
   */
  public void processFormDataChildren(OAPageContext pageContext, OAWebBean bean)
  {
    //If disclosed is false then "DO NOT" go through form data
    //The decode for the submitted data is done only for the contents in an expanded state
    // because the name of the form field is same and can conflict among the contents for 
    // field like table,listbox etc.
    OAFlexibleLayoutBean flexibleLayout = (OAFlexibleLayoutBean)bean;
    if(oracle.apps.fnd.framework.webui.beans.layout.OAFlexibleLayoutBean.isDisclosed(pageContext.getRenderingContext(), flexibleLayout ) )
    {
      super.processFormDataChildren(pageContext, bean);
    }
  }

  /**
   * This method is responsible for instantiating OAFlexibleLayoutBean 
   */
  protected OAWebBean createWebBean(
              OAPageContext pageContext,
              OAWebBeanMetaData metaData,
              String          viewName)
  {

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      pageContext.writeDiagnostics(this,"OAFlexibleLayoutHelper createWebBean called", OAFwkConstants.PROCEDURE);
    }
    // The bean is created first; without metadata it only gets a UINode name.
    OAWebBean            bean     = new OAFlexibleLayoutBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, viewName);
    }
    else  
    {
      createAndSetUINodeName(pageContext,bean,viewName);
    }

    // This runs for every flexible layout created, and each one writes the same rendering context
    // property.
    pageContext.putJavaScriptLibrary("flexibleLayout.js","cabo/oajsLibs/flexibleLayout.js");
    String rootAMName = pageContext.getRootApplicationModule().getDefFullName();
    // rootAMName is passed to the client through the rendering context
    pageContext.getRenderingContext().setProperty("flexibleLayout","rootAMName",rootAMName);
    return bean;
  }

  protected void setMetaDataProperties(OAPageContext pageContext, 
                                        OAWebBean    bean, 
                                        OAWebBeanMetaData metaData,
                                        String uiNodeName)
  {
    String methodName = "OAFlexibleLayoutHelper.setMetadDataproperties called.";
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = "OAFlexibleLayoutHelper.setMetadDataproperties called.";
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.PROCEDURE);
    }
    OAFlexibleLayoutBean        webBean  = (OAFlexibleLayoutBean)bean;
     //get the element from the metaData object;
    MDSContext mdsContext = pageContext.getMDSContext();
    MElement elem =  metaData.getJRADMElement(mdsContext);
    //get all the attributes one by one for the flexLayout element
    
    CustContextImpl custCtx = (CustContextImpl) mdsContext.getCustomizationContext(); 
    // Attributes below are read with the user customization flag on. The flag is switched on only
    // if it was off, and only in that case is it switched back at the end, so a caller that
    // already had it on keeps it.
    boolean customization = custCtx.getUserCustFlag();
    // Switch on the user customization flag while the properties are read; it is reset at the end
    if(!customization){
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
        methodName = "OAFlexibleLayoutHelper.setMetadDataproperties current custLevel!=USER";
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
      }
      custCtx.setUserCustFlag(true);
    }
    Object casted = null;
    
    // Get the title
    casted = elem.getAttributeValue(mdsContext, FlexibleLayoutConstants.TITLE_ATTR);
    // A missing title becomes an empty string rather than null.
    webBean.setTitle(casted == null ? "" : (String)casted);
    
    //Get the showHeader attribute value
    casted = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.SHOW_HEADER_ATTR);
    // Boolean attributes must be stored as Boolean, otherwise the cast throws ClassCastException;
    // only a missing value gets the default.
    webBean.setShowHeader( casted== null ? FlexibleLayoutConstants.SHOW_HEADER_ATTR_DEFAULT_VALUE: (Boolean)casted);
    //Get the showBorder attribute value
    casted = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.SHOW_BORDER_ATTR);
    webBean.setShowBorder( casted== null ? FlexibleLayoutConstants.SHOW_BORDER_ATTR_DEFAULT_VALUE: (Boolean)casted);
    //Get the disclosed attribute value
    casted = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.DISCLOSED_ATTR);
    webBean.setDisclosed( casted== null ? FlexibleLayoutConstants.DISCLOSED_ATTR_DEFAULT_VALUE: (Boolean)casted);
    //Get the rendered attribute value
    casted = elem.getAttributeValue(mdsContext, OAFlexibleLayoutBean.RENDERED_ATTR);
    webBean.setRendered(casted == null ? FlexibleLayoutConstants.RENDERED_ATTR_DEFAULT_VALUE.booleanValue() : ((Boolean)casted ).booleanValue());
    //Get the adminCustomizable attribute value
    casted = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.ADMIN_CUSTOMIZABLE_ATTR);
    webBean.setAdminCustomizable(casted== null ? FlexibleLayoutConstants.ADMIN_CUSTOMIZABLE_ATTR_DEFAULT_VALUE: (Boolean)casted);

    //Get the adminOperations attribute value
    casted = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.ADMIN_OPERATIONS_ATTR);
    webBean.setAdminOperations(casted== null ? "" : (String)casted);
    
    //If the customizations are disabled one should not get the following 
    //user_customizable and user_customizations attribute
    if(isCustomizationDisabled(pageContext))
    {
          webBean.setUserCustomizable(Boolean.FALSE);
          webBean.setUserOperations("");
    }
    else
    {
      //Get the userCustomizable attribute value
      casted = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.USER_CUSTOMIZABLE_ATTR);
      webBean.setUserCustomizable(casted== null ? FlexibleLayoutConstants.USER_CUSTOMIZABLE_ATTR_DEFAULT_VALUE: (Boolean)casted);


      //Get the userOperations attribute value
      casted = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.USER_OPERATIONS_ATTR);
      webBean.setUserOperations(casted== null ? "" : (String)casted);
    }

    webBean.setImagePath("/OA_MEDIA/");
    String layoutStyle = null;
    
    //Get the rows attribute value
    Object attrFlexLayoutRows = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR );
    
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    {
      methodName = "OAFlexibleLayoutHelper.setMetadDataproperties rowsAttr="+attrFlexLayoutRows;
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
    }
    String rows = attrFlexLayoutRows == null ? "1" : ((String)attrFlexLayoutRows).trim();
    // whenever we have rows to be "*" then it is vertical layout
    if( rows.equals("*") ) layoutStyle = "vertical";
    try
    {
      // whenever the rows is not an integer type set the default value to 1
      Integer.parseInt(rows);
    } catch( NumberFormatException nfe )
    {
       rows = "1";
    }
    webBean.setRows(rows);
    
    //Get the columns attribute value
    Object attrFlexLayoutCols = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR );
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    {
      methodName = "OAFlexibleLayoutHelper.setMetadDataproperties columnsAttr="+attrFlexLayoutCols;
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
    }
    String columns = attrFlexLayoutCols == null ? "1" :((String) attrFlexLayoutCols).trim();
    //whenevr  columns =* then it means in row style layout
    if( layoutStyle == null && "*".equals( columns ) ) layoutStyle = "horizontal";
    // whenever the columns is not an integer type set the default value to 1
    try
    {
      Integer.parseInt(columns);
    } catch( NumberFormatException nfe )
    {
       columns = "1";
    }
    webBean.setColumns(columns);
    
    if( layoutStyle == null )
    {
      //Get the layoutStyle attribute value
      Object attrFlexLayoutStyle = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_STYLE_ATTR );
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
        methodName = "OAFlexibleLayoutHelper.setMetadDataproperties layoutStyle="+attrFlexLayoutStyle;
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
      }
      // The comparison is exact and case-sensitive, so anything but "vertical" or "horizontal",
      // including a missing value, gives vertical.
      layoutStyle = attrFlexLayoutStyle == null ? "vertical" :(String) attrFlexLayoutStyle;
      if( !(layoutStyle.equals("vertical") || 
            layoutStyle.equals("horizontal") )
        )  layoutStyle = "vertical";
    }
    webBean.setLayoutStyle(layoutStyle);

    //Get the flexiblelayoutwidth attribute value
    Object attrFlexLayoutWidth = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_WIDTH_ATTR );
    // No default here; a missing width or height stays null.
    String width = attrFlexLayoutWidth == null ? null :(String)attrFlexLayoutWidth;
    webBean.setFlexibleLayoutWidth(width);
    
    //Get the flexiblelayoutheight attribute value
    Object attrFlexLayoutHeight = elem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_HEIGHT_ATTR );
    String height = attrFlexLayoutHeight == null ? null :(String)attrFlexLayoutHeight;
    webBean.setFlexibleLayoutHeight(height);
    
    
    //set the baseDocRef property which would be passed to the child flexibleLayouts
    String baseDocRef =  elem.getDocumentReference(mdsContext);
    // The document reference also forms the prefix of the contents map key read below.
    webBean.setAttributeValue( FlexibleLayoutConstants.BASE_DOC_REF_ATTR, baseDocRef );
    
    // This must run before the contents map is used below, because addFlexibleContents looks up
    // each layout's contents by its ID.
    super.setMetaDataProperties( pageContext , bean , metaData, uiNodeName );
    //by now the id attr must be set, now we can populate the flex conents map.
    
    //align the contents and the layouts
    Map contentsMap = (Map) pageContext.getParameterObject( baseDocRef + "FLEXIBLE_CONTENT_MAP" );
    //if contentsMap is null then use an empty Map
    if( contentsMap == null ) contentsMap = new HashMap(10);
    addChildrenOfFlexLayout( pageContext, webBean, elem, contentsMap);
    // This must follow addChildrenOfFlexLayout, because the links are computed from the indexed
    // children that call has just added.
    setPrevNextRowsColumns( pageContext, webBean ); // set the nextFlexId and previousFlexId
    

  
    //reset the custlevel
    if(!customization)
    custCtx.setUserCustFlag(customization);

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = "OAFlexibleLayoutHelper.setMetadDataproperties exit.";
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.PROCEDURE);
    }
    return;
  } //  end method setMetaDataProperties

  /**
   * Builds a grid of row and cell layouts under the given layout when rows*columns is more than 1,
   * then places the nested flexibleLayout children into those cells. It recurses for each one, so
   * nested grids are built depth first.
   */
  private void addChildrenOfFlexLayout( OAPageContext pageContext, OAWebBean parentFlexLayout, MElement parentFLElem , Map contentsMap )
  {
    String methodName = "OAFlexibleLayoutHelper.addChildrenOfFlexLayout called for flexLayout id=";
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = "OAFlexibleLayoutHelper.addChildrenOfFlexLayout called for flexLayout id="+parentFlexLayout.getID();
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.PROCEDURE);
    }
    
    MDSContext mdsContext = pageContext.getMDSContext();
    // With no children, no grid is built, whatever the rows and columns say.
    MElementList children = parentFLElem.getChildren(mdsContext, CONTENTS_GROUPING_ATTR);

    if (children == null || children.length() == 0)
    {
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
        methodName = "OAFlexibleLayoutHelper.addChildrenOfFlexLayout flexLayout "+
                     " doesn't contain any children";
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
      }
      //add the flexible contents mapped to this layout
      if("flexibleLayout".equals( parentFlexLayout.getLocalName() ))
      addFlexibleContents( pageContext, parentFlexLayout, contentsMap );
      return ;
    }

    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    // Number of rows for this flexLayout
    // Get the rows attribute value from FlexibleLayout
    Object attrRows = parentFLElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR );
    // Unlike setMetaDataProperties, this value is not trimmed, so " 2" fails the parse and counts
    // as 1 here.
    String rows = attrRows == null ? "1" : (String)attrRows;
    try
    {
      Integer.parseInt(rows);
    } catch(NumberFormatException e) {
      rows = "1";
    } 
    int rwCnt = Integer.parseInt(rows);
    // Get the number of columns for this flex Layout
    // Get the columns attribute value from FlexibleLayout
    Object attrCols = parentFLElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR );
    String columns = attrCols == null ? "1" : (String)attrCols;
    try
    {
      Integer.parseInt(columns);
    } catch(NumberFormatException e) {
      columns = "1";
    } 
    int colCnt = Integer.parseInt(columns);
    
    // A 1x1 layout gets no rows or cells. Its contents go straight into it, and any nested layout
    // children are not used.
    if( rwCnt == 1 && colCnt == 1 )
    {
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
        methodName = "OAFlexibleLayoutHelper addChildrenOfFlexLayout=rows and columns attr are with value 1, so "+
                      "children other than  flexLayouts would be added";
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
      }
      //no need to create  rows and columns
      // add the flexible contents mapped to this layout
      if("flexibleLayout".equals( parentFlexLayout.getLocalName() ))
      addFlexibleContents( pageContext, parentFlexLayout, contentsMap );
      return;
    }

    //rows row layouts are added to the flexLayout, each holding columns cell layouts
    
    int flexLayoutNum = rwCnt*colCnt;
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    {
      methodName = "OAFlexibleLayoutHelper.addChildrenOfFlexLayout required no. of  child FlexibleLayouts="+
                    flexLayoutNum;
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
    }

    //create flexLayouts equal to the cardinality of rows and columns
    List columnLayouts = new ArrayList(flexLayoutNum);
    // first create rows and the columns equal to the cardinality
    OAFlexibleRowLayoutBean rowLayout 
                        = (OAFlexibleRowLayoutBean)factory.
                                                  createWebBean(pageContext,"flexibleRowLayout");
    // Row 0 is created before the loop; the loop creates every later row when the previous one is
    // full.
    rowLayout.setID( parentFlexLayout.getID() +"_row_0");
    //Set the parent of the row layout
    rowLayout.setAttributeValue( FlexibleLayoutConstants.PARENT_NODE_ATTR, parentFlexLayout );
    parentFlexLayout.addIndexedChild(0, rowLayout);
    OAFlexibleCellLayoutBean columnLayout = null;
    int colIndex=0,rwIndex=0;
    int flLayoutIndex=0;
    int contentGroupChildIndex = 0;
    
    while(  flLayoutIndex < flexLayoutNum )
    {
      columnLayout  = (OAFlexibleCellLayoutBean)factory.createWebBean(pageContext,"flexibleCellLayout");
      columnLayout.setID( rowLayout.getID()+"_column_"+colIndex);
      columnLayout.setAttributeValue( FlexibleLayoutConstants.PARENT_NODE_ATTR, rowLayout );
      rowLayout.addIndexedChild(colIndex,columnLayout);
      columnLayouts.add(flLayoutIndex,columnLayout);
      //increment the colIndex
      if( colIndex == ( colCnt -1 ) )
      {
        // A new row is started only while rows remain, so finishing the last cell of the last row
        // creates no empty trailing row.
        if(rwIndex < rwCnt -1)
        {
          // Set to -1 so that the increment at the end of the loop brings it back to 0 for the new
          // row.
          colIndex =-1; // this is done as colIndex will be incremented further down the lane
          // so it would be incremented to 0 again for the new row
          rwIndex++; // increment the row index if it is not equal to the row count
          rowLayout = (OAFlexibleRowLayoutBean)factory.createWebBean(pageContext,"flexibleRowLayout");
          rowLayout.setID( parentFlexLayout.getID() +"_row_"+rwIndex);
          rowLayout.setAttributeValue( FlexibleLayoutConstants.PARENT_NODE_ATTR, parentFlexLayout );
          parentFlexLayout.addIndexedChild(rwIndex,rowLayout);
        } // row index check
      }//col index check
      flLayoutIndex++;
      colIndex++;
    } //while


    // iterate through the elements within this 
    int childCnt = children.length();
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    {
      methodName = "OAFlexibleLayoutHelper.addChildrenOfFlexLayout child count of  flexibleLayout="+childCnt;
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
    }
    for( int cnt = 0 ; cnt < childCnt; cnt++)
    {
      //Only flexibleLayout children are placed into the cell layouts

      MElement childElement = children.element(cnt);
      
      JRADWebBeanMetaData childBeanMetaData =    
                        new JRADWebBeanMetaData(mdsContext, childElement);
      // Get the localname to see if child is a content or a layout.
      String childBeanNodeLocalName = childElement.getLocalName(mdsContext);
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
        methodName = "OAFlexibleLayoutHelper.addChildrenOfFlexLayout localName of "
                                                  +"  child of flexibleLayout="+childBeanNodeLocalName;
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
      }
      // Resolve the uinode name
      childBeanMetaData.getUINodeName(pageContext);
      
      //start adding the layouts to the flexLayout one by one.
      
      //ignore the element if it not flexibleLayout, the same should be logged.
      // localName for cellLayout is FlexibleLayout
      if ( "flexibleLayout".equals(childBeanNodeLocalName) )
      {
        //Add flexLayout to  current flexLayout
        if( contentGroupChildIndex >= flexLayoutNum ) return; // check would make sure that the number of children is not more than
        //the cardinality.
        columnLayout = (OAFlexibleCellLayoutBean)columnLayouts.get(contentGroupChildIndex);
        setFlexCellLayoutProperties( pageContext , parentFlexLayout , columnLayout ,childElement,contentsMap );
        addChildrenOfFlexLayout( pageContext , columnLayout , childElement,contentsMap );
        contentGroupChildIndex++;
      } // first if for flexLayout
      else
      {
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
        {
          methodName = "OAFlexibleLayoutHelper.addChildrenOfFlexLayout this "+
                                                  "child  can not be added to flexibleLayout.";
          pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
        }
      }
    }//for children of contents
      
  } //end of addChildrenOfFlexLayout

  /**
   * Copies the element's attributes onto a cell created by addChildrenOfFlexLayout, using the same
   * defaults and rules for rows, columns and style as setMetaDataProperties, and then adds the
   * contents mapped to the cell's new ID.
   */
  private void setFlexCellLayoutProperties( OAPageContext pageContext, OAWebBean parentBean , OAWebBean childFlexBean, MElement childFlexBeanElem,Map contentsMap)
  {
    String methodName = null;
    MDSContext mdsContext = pageContext.getMDSContext();
    //the id of the cell layout is derived from the local reference of the element
    String id = JRAD2AKMapper.getInstance().getIDFromRefname(pageContext , childFlexBeanElem.getLocalRef(mdsContext));
    id = id == null ? null : id;
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    {
      methodName = "OAFlexibleLayoutHelper.setFlexCellLayoutProperties for id="+id;
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
    }

    //set the id for the layout
    OAFlexibleCellLayoutBean childWebBean  = (OAFlexibleCellLayoutBean)childFlexBean;
    // This replaces the generated "_row_N_column_M" ID with the ID taken from the element's local
    // reference. It must happen before addFlexibleContents below, because contents are looked up
    // by the cell's ID. The prev/next links set later also pick up this ID, not the generated one.
    childWebBean.setID(id);

    //set the controllerClass for this cell layout
    childWebBean.setAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS,"oracle.apps.fnd.framework.webui.OAFlexibleLayoutCO"); 
    // Each cell carries its own element's document reference, not the parent's.
    childWebBean.setAttributeValue( FlexibleLayoutConstants.BASE_DOC_REF_ATTR, childFlexBeanElem.getDocumentReference(mdsContext) );
    //flexibleRows and flexibleColumns
    //Get the rows attribute value
    String layoutStyle = null;
    Object attrFlexLayoutRows = childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR );
    
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    {
      methodName = "OAFlexibleLayoutHelper.setFlexCellLayoutProperties rowsAttr="+attrFlexLayoutRows;
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
    }
    String rows = attrFlexLayoutRows == null ? "1" : ((String)attrFlexLayoutRows).trim();
    // whenever we have rows to be "*" then it is vertical layout
    if( rows.equals("*") ) layoutStyle = "vertical";
    try
    {
      // whenever the rows is not an integer type set the default value to 1
      Integer.parseInt(rows);
    } catch( NumberFormatException nfe )
    {
       rows = "1";
    }
    childWebBean.setRows(rows);


    //Get the columns attribute value
    Object attrFlexLayoutCols = childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR );
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    {
      methodName = "OAFlexibleLayoutHelper.setFlexCellLayoutProperties columnsAttr="+attrFlexLayoutCols;
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
    }
    String columns = attrFlexLayoutCols == null ? "1" :((String) attrFlexLayoutCols).trim();
    //whenevr  columns =* then it means in row style layout
    if( layoutStyle == null && "*".equals( columns ) ) layoutStyle = "horizontal";
    // whenever the columns is not an integer type set the default value to 1
    try
    {
      Integer.parseInt(columns);
    } catch( NumberFormatException nfe )
    {
       columns = "1";
    }
    childWebBean.setColumns(columns);
    
    if( layoutStyle == null )
    {
      //Get the layoutStyle attribute value
      Object attrFlexLayoutStyle = childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_STYLE_ATTR );
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
        methodName = "OAFlexibleLayoutHelper.setFlexCellLayoutProperties layoutStyle="+attrFlexLayoutStyle;
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
      }
      layoutStyle = attrFlexLayoutStyle == null ? "vertical" :(String) attrFlexLayoutStyle;
      if( !(layoutStyle.equals("vertical") || 
            layoutStyle.equals("horizontal") )
        )  layoutStyle = "vertical";
    }
    childWebBean.setLayoutStyle(layoutStyle);

    //Get the flexiblelayoutwidth attribute value
    Object attrFlexLayoutWidth = childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_WIDTH_ATTR );
    String width = attrFlexLayoutWidth == null ? null :(String)attrFlexLayoutWidth;
    childWebBean.setFlexibleLayoutWidth(width);
    
    //Get the flexiblelayoutheight attribute value
    Object attrFlexLayoutHeight = childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_HEIGHT_ATTR );
    String height = attrFlexLayoutHeight == null ? null :(String)attrFlexLayoutHeight;
    childWebBean.setFlexibleLayoutHeight(height);


    childWebBean.setImagePath("/OA_MEDIA/");
    // Get the title
    Object attrTitle = childFlexBeanElem.getAttributeValue(mdsContext, FlexibleLayoutConstants.TITLE_ATTR);
    childWebBean.setTitle(attrTitle == null ? "" : (String)attrTitle);
    
    //Get the showHeader attribute value
    Object attrShowHeader = childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.SHOW_HEADER_ATTR);
    childWebBean.setShowHeader( attrShowHeader== null ? FlexibleLayoutConstants.SHOW_HEADER_ATTR_DEFAULT_VALUE: (Boolean)attrShowHeader);
    //Get the showBorder attribute value
    Object attrShowBorder= childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.SHOW_BORDER_ATTR);
    childWebBean.setShowBorder( attrShowBorder== null ? FlexibleLayoutConstants.SHOW_BORDER_ATTR_DEFAULT_VALUE: (Boolean)attrShowBorder);
    //Get the disclosed attribute value
    Object attrDisclosed= childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.DISCLOSED_ATTR);
    childWebBean.setDisclosed( attrDisclosed== null ? FlexibleLayoutConstants.DISCLOSED_ATTR_DEFAULT_VALUE: (Boolean)attrDisclosed);
    //Get the rendered attribute value
    Object attrRendered= childFlexBeanElem.getAttributeValue(mdsContext, OAFlexibleLayoutBean.RENDERED_ATTR);
    childWebBean.setRendered(attrRendered == null ? FlexibleLayoutConstants.RENDERED_ATTR_DEFAULT_VALUE.booleanValue() : ((Boolean)attrRendered ).booleanValue());
    //Get the adminCustomizable attribute value
    Object attrAdminCustomizable= childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.ADMIN_CUSTOMIZABLE_ATTR);
    childWebBean.setAdminCustomizable(attrAdminCustomizable== null ? FlexibleLayoutConstants.ADMIN_CUSTOMIZABLE_ATTR_DEFAULT_VALUE: (Boolean)attrAdminCustomizable);

    //Get the adminOperations attribute value
    Object attrAdminOperations= childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.ADMIN_OPERATIONS_ATTR);
    childWebBean.setAdminOperations(attrAdminOperations== null ? "" : (String)attrAdminOperations);
    
    //If the customizations are disabled one should not get the following 
    //user_customizable and user_customizations attribute
    if(isCustomizationDisabled(pageContext))
    {
          childWebBean.setUserCustomizable(Boolean.FALSE);
          childWebBean.setUserOperations("");
    }
    else
    {
      //Get the userCustomizable attribute value
      Object attrUserCustomizable= childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.USER_CUSTOMIZABLE_ATTR);
      childWebBean.setUserCustomizable(attrUserCustomizable== null ? FlexibleLayoutConstants.USER_CUSTOMIZABLE_ATTR_DEFAULT_VALUE: (Boolean)attrUserCustomizable);


      //Get the userOperations attribute value
      Object attrUserOperations= childFlexBeanElem.getAttributeValue(mdsContext,FlexibleLayoutConstants.USER_OPERATIONS_ATTR);
      childWebBean.setUserOperations(attrUserOperations== null ? "" : (String)attrUserOperations);
    }
    
    // add the flexible contents mapped to this cell layout
    addFlexibleContents( pageContext , childWebBean , contentsMap  );
    
    
  } //end method setFlexCellLayoutProperties

  /**
   * Links each row layout's cells to their neighbours in the same row and in the same column of
   * the adjacent rows, then recurses into every cell. For a 2x2 grid, cell row_0_column_1 gets a
   * previous column row_0_column_0 and a next row row_1_column_1, but no next column and no
   * previous row.
   */
  private void setPrevNextRowsColumns( OAPageContext pageContext, OAWebBean parentBean )
  {
    String methodName = null;
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = "OAFlexibleLayoutHelper.setPrevNextRowsColumns called "+
                    " for id="+parentBean.getID();
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.PROCEDURE);
    }
    pageContext.getMDSContext();
    //Get the number of indexed children of the layout
    int childCnt =  parentBean.getIndexedChildCount();
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    {
      methodName = "OAFlexibleLayoutHelper.setPrevNextRowsColumns "+
                    " flexLayout childCount="+childCnt;
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
    }
    OAWebBean prevFlexContent = null;
    OAWebBean nextFlexContent = null;
    OAWebBean flexEl = null;
    OAWebBean localFlexEl = null;
    int rowCnt = 0;
    //Iterate through each of the child and see whetther the child is a row layout or a FlexContent , descendingly
    // its rows and columns
    for( int i = 0; i< childCnt; i++)
    {
      prevFlexContent = null;
      nextFlexContent = null;
      flexEl = (OAWebBean)parentBean.getIndexedChild(i);
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
        methodName = "OAFlexibleLayoutHelper.setPrevNextRowsColumns flexLayout"+
                      " child name="+flexEl.getLocalName()+
                      "=id="+flexEl.getID();
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
      }

      if( "flexibleRowLayout".equals(flexEl.getLocalName()))
      {
        // previous and next row layouts
        if( i > 0 )
        {
          prevFlexContent = (OAWebBean)parentBean.getIndexedChild( i - 1 );
          // Only a neighbouring row layout counts; any other kind of neighbour leaves the row link
          // unset.
          if( !"flexibleRowLayout".equals( prevFlexContent.getLocalName() ))
          {
            prevFlexContent = null;
          }
        }
        if( childCnt > 1 && i < (childCnt - 1) )
        {
          nextFlexContent = (OAWebBean)parentBean.getIndexedChild( i + 1 );
          if( !"flexibleRowLayout".equals( nextFlexContent.getLocalName() ))
          {
            nextFlexContent = null;
          }
        }
        // This is the number of cells in the row, not a row count.
        rowCnt = flexEl.getIndexedChildCount();// get the number of cells in the current row
        if(rowCnt!=0)
        for( int j = 0 ; j < rowCnt ; j++ )
        {
          OAWebBean nextCell = null;
          OAWebBean prevCell = null;
          localFlexEl = (OAWebBean)flexEl.getIndexedChild(j);
          if( j> 0 ) prevCell = (OAWebBean)flexEl.getIndexedChild( j - 1 );
          if( rowCnt > 1 && j < (rowCnt - 1) ) nextCell = (OAWebBean)flexEl.getIndexedChild( j + 1 );
          // the cells in the same column of the previous and next rows
          if( prevFlexContent != null ) localFlexEl.setAttributeValue( FlexibleLayoutConstants.PREV_ROW_FLEXIBLE_LAYOUT_ID_ATTR , 
                                        prevFlexContent.getIndexedChild(j).getID() );
          if( nextFlexContent != null )localFlexEl.setAttributeValue( FlexibleLayoutConstants.NEXT_ROW_FLEXIBLE_LAYOUT_ID_ATTR ,
                                        nextFlexContent.getIndexedChild(j).getID() );
          // the neighbouring cells of the same row
          if( prevCell != null ) localFlexEl.setAttributeValue( FlexibleLayoutConstants.PREV_COLUMN_FLEXIBLE_LAYOUT_ID_ATTR , prevCell.getID() );
          if( nextCell != null ) localFlexEl.setAttributeValue( FlexibleLayoutConstants.NEXT_COLUMN_FLEXIBLE_LAYOUT_ID_ATTR , nextCell.getID() );
          // A cell's children are either contents or row layouts of a nested grid, and both are
          // handled by the recursive call.
          setPrevNextRowsColumns( pageContext, localFlexEl );// recurse further 
        } // row layouts row traversal
      }
      else if( "flexibleContent".equals(flexEl.getLocalName()) )
      {
        // only move enabled neighbouring contents are linked
        if( i > 0 )
        {
          prevFlexContent = (OAWebBean)parentBean.getIndexedChild( i - 1 );
          // A neighbour is linked only if it is a flexibleContent whose MOVE_ENABLED_ATTR is
          // Boolean.TRUE. The attribute must be present as a Boolean, otherwise the cast or the
          // equals call throws. The current content itself does not need to be move-enabled to get
          // links.
          if( !"flexibleContent".equals( prevFlexContent.getLocalName() ) || ((Boolean)prevFlexContent.getAttributeValue(FlexibleContentConstants.MOVE_ENABLED_ATTR)).equals(Boolean.FALSE))
          {
            prevFlexContent = null;
          }
        }
        if( childCnt > 1 && i < (childCnt - 1) )
        {
          nextFlexContent = (OAWebBean)parentBean.getIndexedChild( i + 1 );
          if( !"flexibleContent".equals( nextFlexContent.getLocalName() ) || ((Boolean)nextFlexContent.getAttributeValue(FlexibleContentConstants.MOVE_ENABLED_ATTR)).equals(Boolean.FALSE) )
          {
            nextFlexContent = null;
          }
        }
        if( prevFlexContent != null) flexEl.setAttributeValue( FlexibleContentConstants.PREV_FLEXIBLE_CONTENT_ID_ATTR , prevFlexContent.getID() );
        if( nextFlexContent != null) flexEl.setAttributeValue( FlexibleContentConstants.NEXT_FLEXIBLE_CONTENT_ID_ATTR , nextFlexContent.getID() );
      }
    }//flexEl iteration
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = "OAFlexibleLayoutHelper.setPrevNextRowsColumns exit "+
                    " for id="+parentBean.getID();
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.PROCEDURE);
    }
    return;
  }
  // This method would add the webBeans which do not belong to the layout category or
  // build on  <flexibleCellLayout,flexibleLayout,flexibleRowLayout,flexibleContent>
  private void addWebBeansOtherThanFlexLayoutsAndContents( OAPageContext pageContext, OAWebBean parentFlexLayout, MElement parentFLElem )
  {
    String methodName = null;
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = "OAFlexibleLayoutHelper.addWebBeansOtherThanFlexLayoutsAndContents call "+
                    " for id="+parentFlexLayout.getID();
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.PROCEDURE);
    }
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    MDSContext mdsContext = pageContext.getMDSContext();
    MElementList children = parentFLElem.getChildren(mdsContext, CONTENTS_GROUPING_ATTR);
    
    if (children == null || children.length() == 0)
    {
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
        methodName = "OAFlexibleLayoutHelper.addWebBeansOtherThanFlexLayoutsAndContents  flexLayout"+
                     " doesn't contain any children";
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
      }
      return ;
    }

    // iterate through the elements within this 
    int childCnt = children.length();
    for( int cnt = 0 ; cnt < childCnt; cnt++)
    {
      //check if the local name is not one of the flexible layout or content names
      MElement childElement = children.element(cnt);
      JRADWebBeanMetaData childBeanMetaData =    
                        new JRADWebBeanMetaData(mdsContext, childElement);
      // Get the uinode name
      String uiNodeName    = childBeanMetaData.getUINodeName(pageContext);
      // Get the localname to see if child is a content or a layout.
      String childBeanNodeLocalName = childElement.getLocalName(mdsContext);
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
        methodName = "OAFlexibleLayoutHelper.addWebBeansOtherThanFlexLayoutsAndContents "+
                      " childBean localName="+childBeanNodeLocalName;
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
      }
      if ( !( "flexibleLayout".equals(childBeanNodeLocalName) ||
                 "flexibleRowLayout".equals(childBeanNodeLocalName) ||
                  "flexibleCellLayout".equals(childBeanNodeLocalName) ||
                   "flexibleContent".equals(childBeanNodeLocalName ))
          )
          parentFlexLayout.addIndexedChild(factory.createWebBean(pageContext, parentFlexLayout, uiNodeName));
    }//for children of contents 

      if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      {
        methodName = "OAFlexibleLayoutHelper.addWebBeansOtherThanFlexLayoutsAndContents exit "+
                      " for id="+parentFlexLayout.getID();
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.PROCEDURE);
      }
      
     return;
  }
  private void addFlexibleContents( OAPageContext pageContext, OAWebBean parentFlexLayout, Map contentsMap )
  {
    String methodName = null;
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = "OAFlexibleLayoutHelper.addFlexibleContents call "+
                    " for id="+parentFlexLayout.getID();
      pageContext.writeDiagnostics(this,methodName, OAFwkConstants.PROCEDURE);
    }
    // The list stored under this layout's ID holds OAFlexibleContentBean objects. A missing or
    // empty list adds nothing.
    List flexContents = (List) contentsMap.get(parentFlexLayout.getID() );
    OAFlexibleCellLayoutBean flexCellLayouts = null;// for cell layouts the width is passed on to the tables
    if( parentFlexLayout instanceof OAFlexibleCellLayoutBean )
          flexCellLayouts = (OAFlexibleCellLayoutBean)parentFlexLayout;
    if( flexContents == null || flexContents.size() == 0)
    {
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
          methodName = "OAFlexibleLayoutHelper.addFlexibleContents No FlexibleContents ";
        pageContext.writeDiagnostics(this,methodName, OAFwkConstants.STATEMENT);
      }
    }
    else
    {
      List flexContentsList = (List) flexContents;
      int flexCnt = flexContentsList.size();
      for( int i = 0; i < flexCnt; i++ )
      {
        OAFlexibleContentBean flexBean = (OAFlexibleContentBean)flexContentsList.get(i);
        //add the bean to the flexibleLayout 
        parentFlexLayout.addIndexedChild( flexBean );
        flexBean.setAttributeValue( FlexibleLayoutConstants.PARENT_NODE_ATTR , parentFlexLayout );

        // Only cell layouts pass their FLEXIBLE_LAYOUT_WIDTH_ATTR on, as RESIZABLE_WIDTH, to the
        // table children of each content. With no width set, the tables are left unchanged.
        if( flexCellLayouts != null )
        {
          int cnt = flexBean.getIndexedChildCount();
          //Loop through each table and set the width of the table for fixed per column
          for( int k =0; k < cnt; k++ )
          {
            UINode webBean = flexBean.getIndexedChild(k);
            Object width = flexCellLayouts.getAttributeValue( FlexibleLayoutConstants.FLEXIBLE_LAYOUT_WIDTH_ATTR );
            if( width != null )
            {
              if( webBean instanceof OATableBean )
                  ((OATableBean)webBean).setAttributeValue( OAWebBeanConstants.RESIZABLE_WIDTH, width ); 
              if( webBean instanceof OAAdvancedTableBean )
                  ((OAAdvancedTableBean)webBean).setAttributeValue( OAWebBeanConstants.RESIZABLE_WIDTH, width ); 
            } // width check
          }
        }
        //set the userCustomizationflag to false if Disabled.
        if(isCustomizationDisabled(pageContext))
        {
          flexBean.setAttributeValue( FlexibleLayoutConstants.USER_CUSTOMIZABLE_ATTR, Boolean.FALSE);
        } // if customization check
      }//flexCnt
    } //flexContents test
  }
  /**
   * Returns true when FND_DISABLE_OA_CUSTOMIZATIONS is "Y" or FND_CUSTOM_OA_DEFINTION is "N". A
   * profile that is unset or has any other value does not disable customization. Both profiles are
   * read again on every call.
   */
  private boolean isCustomizationDisabled(OAPageContext pageContext)
  {
    //get the transaction of the Root AM
    OADBTransactionImpl txnImpl = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    String disableCustPrf = txnImpl.getProfile("FND_DISABLE_OA_CUSTOMIZATIONS");
    String customDefProf =  txnImpl.getProfile("FND_CUSTOM_OA_DEFINTION");
    if( "Y".equals(disableCustPrf ) || "N".equals(customDefProf) ) return true;
    return false;
  }
  public static final String RCS_ID =
    "$Header: OAFlexibleLayoutHelper.java 120.11.12020000.3 2013/09/10 13:33:02 jdoe ship $";
  /**
   * Evaluated when the class is loaded, so the version is recorded once per class loader.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
