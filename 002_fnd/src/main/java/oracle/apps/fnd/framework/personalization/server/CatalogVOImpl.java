package oracle.apps.fnd.framework.personalization.server;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.server.ViewRowImpl;

/**
 * Fetch the list of personalizable content.
**/
public class CatalogVOImpl extends OAViewObjectImpl implements oracle.apps.fnd.framework.OAFwkConstants
{

  /**
   * Initialising this constant records the header string with VersionInfo when the class loads;
   * the same pattern is used in the row class.
   */
  public static final  String RCS_ID = "$Header: CatalogVOImpl.java 120.2 2005/08/20 09:21:56 builder noship $";
  public static final  boolean RCS_ID_RECORDED =
                                           VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final String ID = "id";
  public static final String NAME = "name";
  public static final String FLEXIBLE_LAYOUT_REF = "flexibleLayoutRef";
  public static final String TITLE = "title";
  public static final String DESCRIPTION = "description";
  public static final String TYPE = "type";
  public static final String SECURITY_FUNCTION = "securityfunction";
  public static final String EXTENDS = "extends";
  public static final String TEXT = "text";
  public static final String VIEW_REF = "viewRef";
  public static final String VIEW_SOURCE_REGION_ID = "viewSourceRegionId";

  /**
   * Holds matching flexibleContent MElements while readContents runs, then is replaced by the
   * CatalogRow vector that createRowFromResultSet reads by index.
   */
  private Vector mElements = new Vector(30);
  /**
   * View items found during the tree walk. Only initQuery clears this, and isViewAttached reads
   * it, so it must be filled before createCatalogRows runs.
   */
  private Vector viewElements = new Vector(30);
  private MDSContext mdsCtx;
  private CustomizationContext custContext;
  private OAApplicationModuleImpl amImpl;
  private OADBTransactionImpl dbtImpl;
  private String mdsReference;
  private String searchTitleStr;
  private String searchDescStr;

  /**
   * Perform the query on the CatalogVO.
  **/
  
  public void executeQueryForCollection(Object qc,
                       Object[] params, int noUserParams)
  {
     // Rows do not come from the SQL result. They are built from MDS below and handed out through
     // the user data array as {rows, row count, next row index}.
     super.executeQueryForCollection(qc,
                         params, noUserParams);
    if (dbtImpl.isLoggingEnabled(STATEMENT))
        writeDiagnostics(this, "In executeQueryForCollection", STATEMENT);

     // read the content from MDS 
     readContents(mdsReference, searchTitleStr, searchDescStr);
     // Store for post processing
     setUserDataForCollection(qc, new Object[] {mElements, new Integer(mElements.size()), new Integer(0)});
  }

  /**
   * Reports more rows while the stored next index (obj[2]) is below the stored count (obj[1]).
   * Once they are equal, the fetch is marked complete.
   */
  public boolean hasNextForCollection(Object ctx){
        
      Vector rows;
      int numRows;
      Object[] obj;

      if (dbtImpl.isLoggingEnabled(STATEMENT))
          writeDiagnostics(this, "In hasNextForCollection", STATEMENT);

      obj = (Object[])getUserDataForCollection(ctx);

      // Nothing to fetch without stored rows
      if ((obj == null))
        return false;
      
      rows = (Vector)obj[0];  
      if (rows == null)
         return false;

      numRows = ((Integer)obj[1]).intValue();

      // Check whether all stored rows have been fetched
      if (((Integer)obj[2]).intValue() >= numRows)
      {
        // If we fetched all rows,
        // fetch is complete
        setFetchCompleteForCollection(ctx, true);
        return false;
      }

      return true;
  }

  /**
   * The resultSet is ignored. Each call turns the next stored CatalogRow into a view row and
   * advances obj[2] by one.
   */
  public ViewRowImpl createRowFromResultSet(Object ctx, ResultSet resultSet){
      
    Vector rows;
    int thisRow, numRows;
    Object[] obj;
    CatalogRow col;
    ViewRowImpl vr;

    if (dbtImpl.isLoggingEnabled(STATEMENT))
        writeDiagnostics(this, "In createRowFromResultSet", STATEMENT);

    obj = (Object[])getUserDataForCollection(ctx);
  
    if (obj == null )
       return null;
  
    rows = (Vector)obj[0];  
    if (rows == null)
       return null;


    // If there are no more stored rows then done
    thisRow = ((Integer)obj[2]).intValue();
    if (thisRow >= ((Integer)obj[1]).intValue())
    {
      setFetchCompleteForCollection(ctx, true);
      return null;
    }

    vr = createNewRowForCollection(ctx);
    col =(CatalogRow) rows.elementAt(thisRow);
    // Attribute indexes 1 to 7 must match the index constants in CatalogVORowImpl. Index 0
    // (Selected) is left unset here.
    populateAttributeForRow(vr, 1, col.getId());
    populateAttributeForRow(vr, 2, col.getLayoutRef());
    populateAttributeForRow(vr, 3, col.getTitle());
    populateAttributeForRow(vr, 4, col.getDescription());
    populateAttributeForRow(vr, 5, col.getViewName());
    populateAttributeForRow(vr, 6, col.getViewId());
    populateAttributeForRow(vr, 7, col.getViewSource());

    // Increment our current row number
    obj[2] = new Integer(++thisRow);

    return vr;
  }

  /**
   * Must run before executeQuery. It sets dbtImpl and mdsCtx, which every later step uses, and
   * clears results left by the previous query.
   */
  public void initQuery(String mdsReference, 
                                        String searchTitleStr,
                                        String searchDescStr)
  {
    getContextInfo();
    mElements.removeAllElements();
    viewElements.removeAllElements();
    if (dbtImpl.isLoggingEnabled(STATEMENT))
        writeDiagnostics(this, "In initQuery", STATEMENT);

    this.mdsReference = mdsReference;
    this.searchTitleStr = searchTitleStr;
    this.searchDescStr = searchDescStr;
  }



  public void executeQuery(){
    super.executeQuery();
  }

  private void readContents(String reference, 
                            String searchTitle, String searchDesc) 
  {

    try
    {
      mElements.removeAllElements();
      // Order matters: the walk fills both vectors, sorting needs MElements, and createCatalogRows
      // needs viewElements complete and converts mElements to CatalogRows.
      MElement rootElement = MElement.findElement(mdsCtx, reference);
      processChildElements(mdsCtx, rootElement, 
                           searchTitle, searchDesc);
      // Sort the rows
      sortRows(mdsCtx); 
      // Create CatalogRows from mElements
      mElements = createCatalogRows(mElements,mdsCtx);
    }
    catch (MetadataDefException e)
    {
      throw new OAException(e.toString());
    }
  }

  /**
   * Walks the tree depth first. flexibleContent elements are collected but never descended into,
   * while every other element is searched recursively.
   */
  private void processChildElements(MDSContext ctx, 
                                    MElement rootElement,
                                    String searchTitle, 
                                    String searchDesc) 
    throws MetadataDefException
  {

    MElementList elementList;
    Enumeration groupEnum;
    boolean passContentSearch, passSecurityTest;

    groupEnum = rootElement.getGroupings(ctx);

    if (groupEnum == null) return;

    while (groupEnum.hasMoreElements())
    {
      elementList = (MElementList)rootElement.getChildren(ctx, 
                                (AttributeKey)groupEnum.nextElement());

      if (elementList != null)
      {
        for (int j=0; j < elementList.length(); j++)
        {
          MElement element = (MElement)elementList.element(j);
          if (element.getLocalName(ctx).equals("flexibleContent"))
          {
            // If this is a view item add the Flexible Content element to
            // viewElements vector for later filtering
            if (isViewItem(ctx,element)) 
            {
              // View items are kept regardless of security and search criteria. They are only used
              // to hide seeded views that are already attached.
              viewElements.addElement(element);
            }
            else
            {
              // Flexible Content with no view attached go through
              // content search and security checking.
              passSecurityTest = true;
              passContentSearch = false;
              // Test user permission to view PC and maintain content
              passSecurityTest = testContentSecurity(ctx, element); 
              if (passSecurityTest)
              {
                passContentSearch = 
                     testSearchCriteria(ctx, element, searchTitle,searchDesc);
              }
              if (passSecurityTest && passContentSearch)
              {
                mElements.addElement(element);
              }
            }
          }
          else
          {
            // Continue down the tree
            processChildElements(ctx, element, searchTitle, searchDesc);
          }
         
        }// for
      }// if
    }// while
  }

  /**
   * Returns true if any child needs no function or passes testFunction. An element with no
   * groupings also passes. An element whose groupings hold no children fails.
   */
  private boolean testContentSecurity(MDSContext ctx, 
                                      MElement element)
  {
    // Check region security flags to determine if the layout
    // is shown or not.
    Object flexibleid = element.getAttributeValue(ctx, 
        AttributeKey.getAttributeKey(ID));

    if (dbtImpl.isLoggingEnabled(STATEMENT))
        writeDiagnostics(this, 
           "Enter testContentSecurity, Flexible Content ID="+flexibleid, STATEMENT);
 
    // Get each specific message child by its group name
    Enumeration groupNames = element.getGroupings(ctx);
    if (groupNames == null) return true; // no layout exits, show everything

    while (groupNames.hasMoreElements())
    {
      //    The messages should all be of the same type
      Object o = element.getChildren(ctx, (AttributeKey)groupNames.nextElement());
      MElementList messages = (MElementList)o;
      if (messages != null )
      {
        for (int j=0; j<messages.length(); j++)
        {
          MElement msgElem = (MElement)messages.element(j);
          String name1 = (String)msgElem.getLocalName(ctx);
          Object msgID = msgElem.getAttributeValue(ctx, 
                             AttributeKey.getAttributeKey(ID));
          String rAttr = "";
          String functionName = null; 

          Object rendered = 
              msgElem.getAttributeValue(ctx, OAWebBeanConstants.RENDERED_ATTR);
          
          // See if the rendered tag is defined for this child.
          if ((rendered!=null) && (rendered instanceof String))
          {
            // If so, check to see if it is defined in the format of
            // ${oa.FunctionSecurity.xxx}. The last segment is the function code. 
            try
            {
              String rStr = rendered.toString().trim();
              if (rStr.startsWith("${oa.FunctionSecurity."))
              {
                // Takes the text between the last '.' and the final character, e.g.
                // "${oa.FunctionSecurity.ABC}" gives "ABC". A rendered value in any other format
                // leaves functionName null.
                functionName = rStr.substring(rStr.lastIndexOf('.')+1, 
                                                   rStr.length()-1 ); 
              }
              rAttr = "RENDERED_ATTR." + functionName;
            }
            catch (Exception e)
            {
              // Otherwise, check if the function attribute is defined. 
              functionName = (String)msgElem.getAttributeValue(ctx, 
                                               OAWebBeanConstants.FUNCTION);
              rAttr = "FUNCTION_NAME." + functionName;
            }
          }
          else 
          {
            // Otherwise, check if the function attribute is defined. 
            functionName = (String)msgElem.getAttributeValue(ctx, 
                                             OAWebBeanConstants.FUNCTION);
            rAttr = "FUNCTION_NAME." + functionName;
          }

          if (dbtImpl.isLoggingEnabled(STATEMENT))
              writeDiagnostics(this, 
                 "testContentSecurity, Item name="+name1+", Item ID="+(String)msgID
                 			+", Function name="+rAttr, STATEMENT);

          // A null function name, including a rendered value not in the FunctionSecurity format,
          // counts as unrestricted and makes the element visible.
          if (functionName != null)
          {
            if (dbtImpl.testFunction(functionName))
            {
              if (dbtImpl.isLoggingEnabled(STATEMENT))
                  writeDiagnostics(this, 
                    "testContentSecurity, Function name security test is true for "
                                              +rAttr, STATEMENT);
              // If one security function returns true, return 
              // immediately since that means the user has access to 
              // at least 1 item in the layout region.
              return true;
            }
            else
            {
              if (dbtImpl.isLoggingEnabled(STATEMENT))
                  writeDiagnostics(this, 
                    "testContentSecurity, Function name security test is false for "
                                              +rAttr, STATEMENT);
            }
          }
          else
          { // The flexible region UE does not require 
            // function security. Return true.
            if (dbtImpl.isLoggingEnabled(STATEMENT))
                writeDiagnostics(this, 
                 "Exit testContentSecurity, There is no security "+
                 "function for region with ID = "+(String)msgID, STATEMENT);

            return true;
          }
        }
      }
    }

    if (dbtImpl.isLoggingEnabled(STATEMENT))
        writeDiagnostics(this, 
          "Exit testContentSecurity, All security functions returned false", STATEMENT);
   
    return false;
  }

  private void getContextInfo()
  {
    // Retrieve MDS Context and Customization Context 
    // from DB Transaction.
    amImpl = (OAApplicationModuleImpl) this.getApplicationModule();
    dbtImpl = (OADBTransactionImpl)amImpl.getTransaction();
      
    // Both contexts are read from transient values the caller must have put on the transaction. A
    // customization context without an MDS context would fail here.
    mdsCtx = (MDSContext)dbtImpl.getTransientValue("CATALOG_MDS_CONTEXT");
    custContext = (CustomizationContext)dbtImpl.getTransientValue("CATALOG_MDS_CUSTOM_CONTEXT");
      
    if (custContext != null)
    {
      mdsCtx.setCustomizationContext(custContext);
    }
  }

  /**
   * Content with a non-empty flexibleLayoutRef is always rejected, even when both search strings
   * are empty. Otherwise, title and description filters are ANDed.
   */
  private boolean testSearchCriteria(MDSContext ctx, 
                                     MElement element, 
                                     String searchTitle, 
                                     String searchDesc) 
  {
     if (dbtImpl.isLoggingEnabled(STATEMENT))
         writeDiagnostics(this,
              "Enter testSearchCriteria, searchTitleStr="+searchTitle+
              ", searchDescStr="+searchDesc, STATEMENT);
 
    // Check search filter criteria
    boolean searchTitleFlag = true;
    boolean searchDescFlag = true;

    // If no search criteria is specifed then no need to filter
    if ( (searchTitle==null) || (searchTitle.equals("")) )
    {
      searchTitleFlag = false;
    }
    if ((searchDesc==null) || (searchDesc.equals(""))) 
    {
      searchDescFlag = false;
    }
    // Now filter each result with search criteria
    Enumeration attrEnum = element.getAttributeList(ctx, true);
    String flexLayoutRef = "", title=null, description=null;
    String errorId = "", flexLayoutRefValue="";
    boolean overallResult = true;
    boolean layoutRefFlag = false; 
    boolean titleFlag = false;
    boolean descFlag = false;

    // Get Title and DESCRIPTION values
    title = (String)element.getAttributeValue(ctx, 
                  AttributeKey.getAttributeKey(TITLE)); 
    if (title != null) titleFlag = true;
    description = (String)element.getAttributeValue(ctx, 
                          AttributeKey.getAttributeKey(DESCRIPTION)); 
    if (description != null) descFlag = true;

    // Get flexible layout reference
    flexLayoutRefValue = (String)element.getAttributeValue(ctx, 
                  AttributeKey.getAttributeKey(FLEXIBLE_LAYOUT_REF));
    if ( (flexLayoutRefValue != null) && (!flexLayoutRefValue.equals("")) )
    {
      layoutRefFlag = true;
    }

    if (isLoggingEnabled(STATEMENT))
      writeDiagnostics(this, 
             "testSearchCriteria, Title="+title+
             ", Description="+description+
             ", Layout reference="+flexLayoutRefValue, STATEMENT);

    // Filter out any flexible content with a layout reference
    if (layoutRefFlag)
    {
      return false;
    }
    else
    {
      // Filter by Title or Description if specified
      if ((searchTitleFlag==false) && (searchDescFlag==false)) return true;
      else
      {
        // Test on TITLE if specified
        if (searchTitleFlag)
        {
          if (titleFlag)
          {
            // Case-insensitive substring match, e.g. title "Order Lines" matches search "line". A
            // missing title fails whenever a title search is given.
            if (title.toUpperCase().indexOf(searchTitle.toUpperCase())<0)
              overallResult = false;
          }
          else overallResult = false; 
        }
       
        // Test on DESCRIPTION if specified and other tests return true
        if (overallResult && searchDescFlag)
        {
          if (descFlag)
          {
            if (description.toUpperCase().indexOf(searchDesc.toUpperCase())<0)
              overallResult = false;
          }
          else overallResult = false;
        }
      }
    }
    return overallResult;
  }


  // Sort the rows by title
  private void sortRows(MDSContext ctx)
  {
    Vector elements = mElements;
    String e1Str = "", e2Str = "";
    MElement e1, e2;    
    boolean changeMade = true;

    while (changeMade)
    {
      changeMade = false;
      for (int i=0; i<(elements.size()-1); i++)
      {
        e1Str = (String)((MElement)elements.elementAt(i)).getAttributeValue(ctx, 
                                                     AttributeKey.getAttributeKey(TITLE));
        e2Str = (String)((MElement)elements.elementAt(i+1)).getAttributeValue(ctx, 
                                                       AttributeKey.getAttributeKey(TITLE));
        if (e1Str == null) e1Str = "";
        if (e2Str == null) e2Str = "";
                 
        if (e1Str.compareTo(e2Str) > 0)
        {
          //Switch elements   
          e1 = (MElement)(elements.elementAt(i));
          e2 = (MElement)(elements.elementAt(i+1));
          elements.setElementAt(e2, i);
          elements.setElementAt(e1, i+1);
          changeMade = true;
        } 

        if (dbtImpl.isLoggingEnabled(STATEMENT)) 
            writeDiagnostics(this,
              "sortRows, currentTitle = "
                           +e1Str+", nextTitle = "+e2Str, STATEMENT);
      }
    }
  }     

  private Vector createCatalogRows(Vector elements, MDSContext ctx)  
  {
    Vector newElements = new Vector(30);
    CatalogRow cr;
    MElement flexContentElem;    
    String  layoutRef, title, description;
    String  fcId, viewSource;
    int     viewCount;
    Vector views;

    for (int i=0; i<elements.size(); i++)      
    {
       viewCount = 0;   
       flexContentElem = (MElement)elements.elementAt(i);
       views = new Vector(30);

       // Create new CatalogRow for each view

       // General flexible content related attributes
       fcId = (String)flexContentElem.getAttributeValue(ctx, 
                                         AttributeKey.getAttributeKey(ID));  
       layoutRef =  (String)flexContentElem.getAttributeValue(ctx, 
                               AttributeKey.getAttributeKey(FLEXIBLE_LAYOUT_REF));
       title =  (String)flexContentElem.getAttributeValue(ctx, 
                               AttributeKey.getAttributeKey(TITLE));
       description =  (String)flexContentElem.getAttributeValue(ctx, 
                               AttributeKey.getAttributeKey(DESCRIPTION));

       // Elements with no view source give exactly one row with blank view values. Otherwise there
       // is one row per unattached seeded view, or one blank row if none remain.
       viewSource = getViewSourceRegionId(ctx,flexContentElem);

       // If a view source is not defined for the flexible content, create a
       // CatalogRow with blank view values 
       if ( (viewSource == null) || (viewSource.equals("")) )
       {
          cr = new CatalogRow(fcId,layoutRef,title, 
                              description, "", "");
          newElements.addElement(cr);
       }
       else
       {        
         // The original user flag and "user" property are saved so they can be restored.
         // populateViews restores them after each view lookup, and the catch block restores them
         // on failure.
         CustomizationContext custContext = ctx.getCustomizationContext();
         String userId = String.valueOf(dbtImpl.getUserId());
         String origUserId = (String)custContext.getProperty("user");
         boolean userCustFlag =
                ((CustContextImpl)custContext).getUserCustFlag();
         try 
         {
           // Turn on user id in MDS Context
          ((CustContextImpl)custContext).setUserCustFlag(true);
          ((CustContextImpl)custContext).setProperty("user", userId);

          MElement regionMElement = MElement.findElement(ctx, viewSource);
          String documentReference = regionMElement.getDocumentReference(ctx);
          views = populateViews(ctx, views,regionMElement,
                                userId, origUserId,userCustFlag, 
                                custContext, fcId, layoutRef, title, 
                                description, documentReference);

          // Follows the extends chain upward, adding the seeded views of each inherited region
          // under that region's own document reference.
          while (OAFwkUtils.getInheritingFromElement(ctx, regionMElement) != null)
          {

            // Turn on user id in MDS Context
            ((CustContextImpl)custContext).setUserCustFlag(true);
            ((CustContextImpl)custContext).setProperty(
                                             "user", userId);

            regionMElement = OAFwkUtils.getInheritingFromElement(ctx, regionMElement);
            // Piece together the extended document reference name for use
            // in view attachment seeding
            documentReference = regionMElement.getDocumentReference(ctx);

            views = populateViews(ctx, views,regionMElement,
                                  userId, origUserId,userCustFlag, 
                                  custContext, fcId, layoutRef, title, 
                                  description, documentReference);
            
          }

          if (!views.isEmpty())
          {
            for (int ii=0; ii<views.size(); ii++)
            {
              newElements.add(views.elementAt(ii));
            }
          }


          // If no view is available, create the catalog row with blank
          // view name, view id and view source values.
          if (views.isEmpty())   
          {      
            cr = new CatalogRow(fcId,layoutRef,title, 
                     description, "", "", "");
            newElements.addElement(cr);
          }         
         }
         catch (MetadataDefException e)
         {

           // Restore user id in MDS context to its original value if changed
           // for seeded views lookup
            ((CustContextImpl)custContext).setUserCustFlag(userCustFlag);
            ((CustContextImpl)custContext).setProperty("user", origUserId);

           throw new OAException(e.toString());
         }
       }// if the Flexible Content has a view source defined
 
       // Clearing is safe because each CatalogRow was already copied into newElements.
       views.clear();
    }

    return newElements;
  }

  /**
   * Makes two passes, developer-seeded views first and then customer-seeded views. Each pass
   * appends one row per view not already attached, and the same vector is returned.
   */
  private Vector populateViews(MDSContext ctx, Vector views, MElement regionMElement,
                   String userId, String origUserId, boolean userCustFlag, 
                   CustomizationContext custContext, String fcId, String layoutRef, 
                   String title, String description, String documentReference) 
  {
    CatalogRow cr;
    int viewCount;
    MElementList seededViews;
    String viewName, viewId;

    for (viewCount=0; viewCount < 2; viewCount++)
    {
      
      MElement view =  null;
      // Turn on user customization with the current user id
      // in MDS Context for the seeded views lookup
      ((CustContextImpl)custContext).setUserCustFlag(true);
      ((CustContextImpl)custContext).setProperty("user", userId);
      // Only the getViews lookup runs as the current user. The original customization settings are
      // restored before views are compared or rows are built.
      String viewType = (viewCount == 0 ? "seededdeveloper" : ("seededcustomer"));
      // globally seeded view
      seededViews = OAFwkUtils.getViews(ctx, regionMElement, viewType);
      // Restore user id in MDS context to its original value
      // after seeded views lookup
      ((CustContextImpl)custContext).setUserCustFlag(userCustFlag);
      ((CustContextImpl)custContext).setProperty("user", origUserId);

      if (seededViews != null)
      {
        for (int k=0; k<seededViews.length(); k++)
        {
           // See if this layout is already defined in a userview
           view = (MElement)(seededViews.element(k));
           
           if (!isViewAttached(ctx, fcId, view, 
                               documentReference))
           {
              viewName = (String) view.getAttributeValue(ctx, 
                                     AttributeKey.getAttributeKey(NAME));
              viewId = view.getLocalRef(ctx);
              
              cr = new CatalogRow(fcId, layoutRef, title, 
                               description, viewName,viewId, documentReference);
           }
           else
           {
              cr = null;
           }
           if (cr != null)
           {
              views.addElement(cr);
           }
        }// for k, each seeded view
      }// if seededViews != null

    }// for viewCount

    return views;
  }

  // Return the first child of the first grouping of the flexible content
  private MElement getRegionMElement(MDSContext ctx, MElement flexibleContent)
  {
    MElementList elementList; 
    Enumeration groupEnum; 

    groupEnum = flexibleContent.getGroupings(ctx);
     
    if (groupEnum == null) return null;

    if (groupEnum.hasMoreElements())
    {
      elementList = (MElementList)flexibleContent.getChildren(ctx, 
                      (AttributeKey)groupEnum.nextElement());
      if ((elementList != null) && (elementList.length() > 0))
      {
        return elementList.element(0);  
      }
      else
      {
        return null;
      }
    }
    return null;
  }

  /**
   * Uses viewSourceRegionId, falling back to the id of the first child region. A bare id is
   * qualified with the document reference, e.g. "/x/Page" and "R1" give "/x/Page.R1". The result
   * may be null or "".
   */
  private String getViewSourceRegionId(MDSContext ctx, MElement flexibleContent)
  {
    String errorId= "", viewSourceRegionId="";

    viewSourceRegionId = (String)flexibleContent.getAttributeValue(ctx, 
        AttributeKey.getAttributeKey(VIEW_SOURCE_REGION_ID));

    if ((viewSourceRegionId == null)||(viewSourceRegionId.equals("")))
    {
      // viewSourceRegionId was not set, use the id of the child region
      MElement regionElement = getRegionMElement(ctx, flexibleContent);
      if (regionElement != null)
       viewSourceRegionId = (String)regionElement.getAttributeValue(ctx,
                    AttributeKey.getAttributeKey(ID)); 
    }

    if ( (viewSourceRegionId != null)&&(!viewSourceRegionId.equals("")) )
    {
      // An id that already contains '.' or '/' is treated as fully qualified and returned
      // unchanged.
      if ( (viewSourceRegionId.indexOf(".")<0) &&
           (viewSourceRegionId!=null) &&
           (viewSourceRegionId.indexOf("/")<0))
      {
        viewSourceRegionId = flexibleContent.getDocumentReference(ctx)+"."+viewSourceRegionId;
      }
    }
    return viewSourceRegionId;
  }
  
  private boolean isViewItem(MDSContext ctx, MElement element)
  {
    String  viewRef = (String)element.getAttributeValue(ctx,
                                       AttributeKey.getAttributeKey(VIEW_REF));
    if ((viewRef !=null) && !viewRef.equals(""))
    {
      return true;
    }
    return false;
  }

  /**
   * A seeded view counts as attached only when a stored view item extends this flexible id, its
   * viewRef equals the view's local ref, and its viewSourceRegionId equals documentReference.
   */
  private boolean isViewAttached(MDSContext ctx, String flexibleId, MElement element, 
    String documentReference)
  {  
    boolean viewAttached = false;
    MElement viewElement;
    String elementRef = element.getLocalRef(ctx);
    String viewRef, extendRef,viewSourceRegionId;
    Object extendsValue; 

    for (int j=0; (!viewAttached) && (j<viewElements.size()); j++)
    {
       viewElement = (MElement)(viewElements.elementAt(j));
       viewRef = (String) viewElement.getAttributeValue(ctx,
                                    AttributeKey.getAttributeKey(VIEW_REF));
       // If the flexible Id and view ref's match check the view source as well
       viewSourceRegionId = (String) viewElement.getAttributeValue(ctx, AttributeKey.getAttributeKey(VIEW_SOURCE_REGION_ID));
       extendsValue = viewElement.getAttributeValue(ctx, 
                         AttributeKey.getAttributeKey(EXTENDS));
       if ( (extendsValue !=null) && (extendsValue instanceof MElement))
         extendRef = ((MElement)extendsValue).getLocalRef(ctx);
       else
         extendRef = null;
       // viewRef is non-null here because only elements that passed isViewItem are stored in
       // viewElements.
       if ( (extendRef != null) && extendRef.equals(flexibleId) && viewRef.equals(elementRef) &&
            (documentReference != null) && (documentReference.equals(viewSourceRegionId)))
       {
          viewAttached = true;
       }
    }
    return viewAttached;
  }
}
