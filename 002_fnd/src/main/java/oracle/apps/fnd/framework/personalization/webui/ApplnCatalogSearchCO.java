package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.sql.Connection;
import java.util.StringTokenizer;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.exception.MDSException;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jrad.tools.xml.OATransfer;

/**
 * Controller for the Application Catalog search page.
 */
public class ApplnCatalogSearchCO extends PageLayoutCO implements OAWebBeanConstants
{
  public static final String  RCS_ID="$Header: ApplnCatalogSearchCO.java 120.11 2010/08/19 11:59:59 devone ship $ ApplnCatalogSearchCO.java 115.0 2004/02/23 12:19:33 devtwo noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.personalization.webui");
  /**
   * This is the document whose personalize link is placed on the StandFooterLink footer link.
   */
  private static final String FooterDocPath = "/oracle/apps/fnd/framework/webui/OAFooter";

  public ApplnCatalogSearchCO()
  {
  }


  /**
   * Procedure to handle the processRequest phase of the page
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext,webBean);

    // CatalogTable
    OATableBean oaTable = (OATableBean) webBean.findIndexedChildRecursive("CatalogTable");
    oaTable.setSummary("Application Catalog Table");

    // Render the table
    oaTable.prepareForRendering(pageContext);

    // Get the column Formats so that you can change the formats of some of the columns
    DataObjectList cfList = oaTable.getColumnFormats();

    // PersonalizedCol
    DictionaryData oacf = (DictionaryData) cfList.getItem(pageContext.findChildIndex(oaTable, "PersonalizedCol"));
    // Get the nth column to change
    DictionaryData perzCol = (DictionaryData) cfList.getItem(pageContext.findChildIndex(oaTable, "PerzPageCol"));
    // Get the nth column to change
    DictionaryData manageCol = (DictionaryData) cfList.getItem(pageContext.findChildIndex(oaTable, "ManagePerzCol"));

    // Set the column data format of these columns. They should be ICONs
    oacf.put("columnDataFormat", "iconButtonFormat");
    perzCol.put("columnDataFormat", "iconButtonFormat");
    manageCol.put("columnDataFormat", "iconButtonFormat");

    // Get the Personalize link
    String personalizeLink = P13NWebUIHelper.getPersonalizeLink(pageContext, FooterDocPath);
    // The footer link personalizes the shared footer document at FooterDocPath, not this catalog
    // page.
    OALinkBean oaLink = (OALinkBean) webBean.findChildRecursive("StandFooterLink");
    // Update the destination of the Personalize link
    oaLink.setDestination(personalizeLink);
  }

  /**
   * Procedure to handle any ProcessFormRequest when a form is submitted
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext,webBean);
    
    // Get the MDS Context
    MDSContext mdsContext = pageContext.getMDSContext();
    CustomizationManager mgr = CustomizationManagerFactory.sharedInstance().getManager();

    String[][] docPathArr = null;

    // variable to hold the Application from the SearchCriteria region
    String application = null;
    // variable to hold the document path used for the metadata search
    String docPath = null;
    
    // Used to check if the Go button has been clicked
    boolean goButtonClick = pageContext.getParameter("Go") != null;
    
    // Used to check if *anything* has been clicked in the Application Catalog
    String catalogEventClick = pageContext.getParameter("catalogEvent");

    // Handle the Go button click
    if(goButtonClick)
    {
      application = pageContext.getParameter("Application");
      
      // Check if a Document Path is provided
      String docPathParam = pageContext.getParameter("DocPath");
      
      // Blank or whitespace-only values count as absent. With only an Application, the search path
      // is built from applnShortName: it is upper-cased for the cache lookup and then lower-cased.
      // For example, "fnd" gives "/oracle/apps/fnd".
      if( (docPathParam == null || "".equals(docPathParam.trim())) &&
           (application == null || "".equals(application.trim())))
      {
        // throw an error if neither Document Path or Application is specified
        throw new OAException("FND", "PERZ_PAGE_CATALOG_BLIND_SEARCH");
      }
      // If Document Path is not provided, scope the search to the Application.
      else if(docPathParam == null || "".equals(docPathParam.trim()))
      {
        // Application is provided, but Document Path is not provided.
        String appName = pageContext.getParameter("applnShortName").toUpperCase();
        // Use the cached value for this name if there is one
        if(PersonalizationHelper.mAppIDAppNameCache.get(appName) != null)
          appName = (String)PersonalizationHelper.mAppIDAppNameCache.get(appName);
        
        // Construct the DocPath to match how its mentioned in MDS
        docPath = new StringBuffer("/oracle/apps/").append(appName.toLowerCase()).toString();
      }
      // If a Document Path is provided, use it.
      else
      {
        // check if the docPath has an extension, if so throw an error
        if(docPathParam.indexOf(".") != -1)
          throw new OAException("AK", "AK_INVALID_FILE_PATH", new MessageToken[]{
                                        new MessageToken("PATH", docPathParam)});

        // Use the document path to search the metadata
        docPath = docPathParam;

        // Handle the document path to get the application name
        String appShortName = getApplnShortNamefromDocPath(docPathParam);
        // The short name is the third path segment. When the path has fewer segments, application
        // stays null and each row derives its own application name later.
        if( (appShortName != null ) && (!"".equals(appShortName.trim())) )
          // Use the app short name to get the application name
          // This needs a server side call
          application = getApplnNamefromShortName(pageContext, webBean, appShortName);
        else
          // the application could not be obtained from the document path
          application = null;
      }

      // Find the documents to operate on based on the search criteria specified
      String[][] tempArr = mgr.getBaseDocuments(mdsContext, docPath);

      // No documents were found for the path, retry with its parent path
      if(tempArr == null || ( (tempArr[0] == null || tempArr[0].length == 0) &&
                              (tempArr.length < 2 || tempArr[1]==null || tempArr[1].length == 0) ) )
      {
        try
        {
          // The parent path is only searched when MDS can resolve the given path to an element. A
          // MetadataDefException is rethrown as an OAException error.
          MElement element = MElement.findElement(mdsContext, docPath);

          // Only retry when the path names an existing element
          if(element != null)
          {
            // When the parent path equals the given path (no slash to cut), the search is not
            // repeated and tempArr keeps the empty result.
            String trunkPath = getDocPathforSearch(docPath);

            // Search the parent path only if it differs from the given path
            if(!( (docPath == null) || "".equals(docPath) || (docPath.equals(trunkPath)) ))
              tempArr = mgr.getBaseDocuments(mdsContext, trunkPath);
          }
        }
        catch (MetadataDefException me)
        {
          throw new OAException(me.toString(), OAException.ERROR);
        }
      }
      // docPathArr may still be null or empty here. initApplnCatalogVO still clears the view
      // object in that case.
      docPathArr = tempArr;
    
      // Get the checkbox value
      boolean perzCheckBox = false;
      // The check box limits the results to personalized documents. Non-personalized ones get
      // neither dates nor rows.
      perzCheckBox = pageContext.getParameter("PerzCheckBox") != null;
      
      // Get the updated from and to Date Values
      Date updatedFrom = null;
      Date updatedTo = null;
      OAMessageDateFieldBean updatedFromBean = (OAMessageDateFieldBean) webBean.findIndexedChildRecursive("updatedFrom");
      OAMessageDateFieldBean updatedToBean = (OAMessageDateFieldBean) webBean.findIndexedChildRecursive("updatedTo");
      // The date field value is read as a Timestamp and wrapped in a jbo Date. A field left blank
      // leaves that bound null, which leaves that side of the range open.
      if(updatedFromBean.getValue(pageContext) != null)
        updatedFrom = new Date((java.sql.Timestamp)updatedFromBean.getValue(pageContext));
      if(updatedToBean.getValue(pageContext) != null)
        updatedTo = new Date((java.sql.Timestamp)updatedToBean.getValue(pageContext));
      
      // Update the view object with the two lists of docPathArr and their last updated dates
      initApplnCatalogVO(pageContext, webBean, docPath, docPathArr, application, perzCheckBox, updatedFrom, updatedTo);
    }

    // catalogEvent Click, e.g., PerzPage Link
    else if(catalogEventClick != null && !"".equals(catalogEventClick))
    {
      // docName holds the document path of the row whose link was clicked.
      String catalogDocName = pageContext.getParameter("docName");
      String destUri = null;

      // PerzPage Link Click
      if("PerzPage".equals(catalogEventClick))
      {
        // A BC4J document path is turned into a dotted root AM name by dropping "/bc4j/0/",
        // changing slashes to dots and cutting the leading dot. For example,
        // "/oracle/apps/xx/server/bc4j/0/FooAM" becomes "oracle.apps.xx.server.FooAM".
        if ((catalogDocName!=null) && catalogDocName.contains("/server/bc4j/0"))
        {
          // Turn the document path into the root AM name
          String str = catalogDocName.replace("/bc4j/0/", "/").replace('/','.');
          destUri = new StringBuilder("OA.jsp?page=")
          .append("/oracle/apps/fnd/framework/personalization/bc4jperz/webui/BC4JPerzPG")
          .append("&retainAM=Y")
          .append("&rootAmName=")
          .append(str.substring(1))
          .append("&")
          .append("bprl")
          .append("=")
          .append("/oracle/apps/fnd.framework/personalization/webui/ApplnCatalogPG")
          .toString();
        }
        else
        {
          destUri = P13NWebUIHelper.getPersonalizeLink(pageContext, catalogDocName);
        }
      }

      // Get the destination Link the user clicks
      // PerzPage link
      if("PerzPage".equals(catalogEventClick) && destUri == null)
        destUri = P13NWebUIHelper.getPersonalizeLink(pageContext, catalogDocName);
      // ManageLevels link
      else if("ManageLevels".equals(catalogEventClick))
        destUri = P13NWebUIHelper.getManageLevelsLink(pageContext, catalogDocName);
        
      // destUri stays null for any catalogEvent other than PerzPage or ManageLevels, and then no
      // forward happens.
      if(destUri != null)
        pageContext.setForwardURL(destUri,
                                  null,
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null,
                                  null,
                                  true, // retain AM
                                  OAWebBeanConstants.ADD_BREAD_CRUMB_SAVE, 
                                  OAWebBeanConstants.IGNORE_MESSAGES); 
    }
  }

  /**
   * Returns the parent path of the given document path, cut at the last /,
   * so that it can be used for searching.
   */
  private String getDocPathforSearch(String incomingDocPath)
  {
    // Cuts at the last slash, so "/oracle/apps/fnd/webui/FooPG" becomes "/oracle/apps/fnd/webui".
    // A path with no slash, or a null or empty path, is returned unchanged. "/x" becomes an empty
    // string.
    String retDocPath = incomingDocPath;
    char delim =  '/';

    int delimLoc = -1;

    // if available, find the last /
    if( (incomingDocPath != null) && (!"".equals(incomingDocPath)) )
    {
      // Get the last occurrence for /
      delimLoc = (incomingDocPath).lastIndexOf(delim);

      // if no delimiter found, return the incoming string
      if(delimLoc != -1)
      {
        // truncate the path to the last occurrence of the delimiter
        retDocPath = (incomingDocPath).substring(0, delimLoc);
      }
    }
    return retDocPath;
  }

  /**
   * Method to return the application short name from an input Document Path
   */
  private String getApplnShortNamefromDocPath(String docPath)
  {
    String appShortName = null;

    String delim = "/";

    String tempStr = null;
    
    // StringTokenizer skips empty tokens, so the leading slash does not count.
    // "/oracle/apps/fnd/webui/FooPG" yields oracle, apps, fnd and returns "fnd". A path with fewer
    // than three segments, such as "/oracle/apps", returns null.
    int index = 0;
    // Create a tokenizer
    StringTokenizer stz = new StringTokenizer(docPath, delim);
    // Get the token that has the application shortname
    while(stz.hasMoreTokens() && index <= 2)
    {
      tempStr = stz.nextToken();
      index++;
    }
    // Check to verify if index is 3
    if(index == 3)
    {
      appShortName = tempStr;
    }

    return appShortName;
  }

  /**
   * For a given application short name, get the
   * application name through the root application module.
   */
  private String getApplnNamefromShortName(OAPageContext pageContext,
                                          OAWebBean webBean,
                                          String appShortName)
  {
    String applName = null;
    Serializable[] params = {appShortName};

    // This is a server-side call through the root application module, passing the short name as
    // its only argument.
    applName = (String)pageContext.getRootApplicationModule().invokeMethod("getApplnNamefromShortName", params);
    
    return applName;
  }

  /**
   * Method to load all the application catalog data into the ApplnCatalogVO based on the two lists of
   * docs.
   */
  private void initApplnCatalogVO(OAPageContext pageContext, 
                                  OAWebBean webBean,
                                  String docName,
                                  String[][] docPathArr, 
                                  String applName, 
                                  boolean perzCheckBox,
                                  Date updatedFrom,
                                  Date updatedTo)
  {
    OARow row = null;

    // Find the ApplnCatalogVO
    OAViewObject voImpl =  (OAViewObject) pageContext.getRootApplicationModule().findViewObject("ApplnCatalogVO");

    // Clear the view object
    voImpl.clearCache();
    // The cache is cleared and the view object reset so iteration starts at the first row. Every
    // old row is then removed, so a new search replaces earlier results instead of adding to them.
    voImpl.reset();

    // traverse the view object and remove all the existing rows
    while (voImpl.hasNext())
    {
      Row vRow = voImpl.next();
      vRow.remove();
    }

    // Display the Perz enabled ones first, then the not perz enabled ones
    
    // Map to keep track of application short name to names
    // in order to reduce server calls
    HashMap applnNameShortNameMap = new HashMap();

    // When no documents were found, the view object stays empty and is not marked as prepared for
    // execution.
    if(docPathArr != null)
    {
      // Get the last updated date for each doc in docPathArr, filtered by
      // the date range
      java.sql.Date[][] lastUpdatedArr = getLastUpdatedDateInRange(pageContext, docPathArr,
                                                           updatedFrom, updatedTo, perzCheckBox);

      // First handle the personalized ones
      String[] perzDocArr = docPathArr[0];
      if(perzDocArr != null)
      {
        // Now check if the passed in document is
        // contained in the above list
        for(int i=0; i<perzDocArr.length; i++)
        {
          // Check if this document matches the searched document path
          if(perzDocArr[i].indexOf(docName) >= 0)
          {
            // check this docPathArr[i] against lastUpdatedArr
            if(lastUpdatedArr[0][i] != null)
            { 
              // A row is created only when a date was kept for the same index i, so the date range
              // filters the personalized list.
              row = (OARow) voImpl.createRow();

              // Set the Application
              if( (applName != null) && ( !"".equals(applName.trim())))
                row.setAttribute("Application", applName);

              // Use the application shortname to get the application name
              // Check if the name is available in the map
              else
              {
                String appShortName = getApplnShortNamefromDocPath(perzDocArr[i]);
                // Short-name lookups are cached for this call only, so each application costs one
                // root AM call per search.
                String appName = (String) applnNameShortNameMap.get(appShortName);
                // Name is not yet in the map, get it from the server
                if(appName == null)
                {
                  appName = getApplnNamefromShortName(pageContext, webBean, appShortName);
                  // Add this to the map
                  applnNameShortNameMap.put(appShortName, appName);
                }
                row.setAttribute("Application", appName);
              }

              // Set the Document Path
              row.setAttribute("DocName", perzDocArr[i]);
              // Set Personalized
              row.setAttribute("Personalized", "Yes");
              // Set PerzPage link
              row.setAttribute("PerzPage", "PerzPageEnabled");
              isPageDocument(pageContext, perzDocArr[i]);

              // Set ManagePerz link
              row.setAttribute("ManagePerz", "ManagePerzEnabled");

              // Last updated date
              row.setAttribute("LastUpdatedDate", lastUpdatedArr[0][i]);

              // insert the row into the VO
              voImpl.insertRow(row);
            }
          }
        }
      }

      // If perzCheckBox is set, do not search for not perzed
      if((!perzCheckBox) && (docPathArr.length>1))
      {
        // Now handle the non-personalized ones
        String[] nonPerzDocArr = docPathArr[1];
        if(nonPerzDocArr != null)
        {
          // Now check if the passed in document is
          // contained in the above list
          for(int i=0; i<nonPerzDocArr.length; i++)
          {
            // Check if this document matches the searched document path
            if(nonPerzDocArr[i].indexOf(docName) >= 0)
            {
              // check this docPathArr[i] against lastUpdatedArr
              if(lastUpdatedArr[1][i] != null)
              { 
                // Non-personalized rows keep the PerzPage link but show ManagePerz as disabled.
                row = (OARow) voImpl.createRow();

                // Set the Application
                if( (applName != null) && ( !"".equals(applName.trim()) ) )
                  row.setAttribute("Application", applName);

                // Use the application shortname to get the application name
                // Check if the name is available in the map
                else
                {
                  String appShortName = getApplnShortNamefromDocPath(nonPerzDocArr[i]);
                  String appName = (String) applnNameShortNameMap.get(appShortName);
                  // Name is not yet in the map, get it from the server
                  if(appName == null)
                  {
                    appName = getApplnNamefromShortName(pageContext, webBean, appShortName);
                    // Add this to the map
                    applnNameShortNameMap.put(appShortName, appName);
                  }
                  row.setAttribute("Application", appName);
                }

                // Set the Document Path
                row.setAttribute("DocName", nonPerzDocArr[i]);
                // Set Personalized
                row.setAttribute("Personalized", "No");
                // Set PerzPage link
                row.setAttribute("PerzPage", "PerzPageEnabled");

                // Set ManagePerz link
                row.setAttribute("ManagePerz", "ManagePerzDisabled");

                // Last updated date
                row.setAttribute("LastUpdatedDate", lastUpdatedArr[1][i]);

                // insert the row into the VO
                voImpl.insertRow(row);
              }
            }
          }
        }
      }
    
      // Set the fact that this VO has been executed
      voImpl.setPreparedForExecution(true);
    }
  }

  /**
   * Returns the last updated dates for each of the personalized and non-personalized files
   * that fall within the given date range; other entries are left null.
   */
  private java.sql.Date[][] getLastUpdatedDateInRange(OAPageContext pageContext,
                                                       String[][] docPathArr,
                                                       Date updatedFrom,
                                                       Date updatedTo,
                                                       boolean perzCheckBox)
  {
    // Get the OATransfer object
    OATransfer transfer = new OATransfer();

    // Last updated date of the current file
    java.sql.Date lastUpdateDate = null;

    // Get a connection object to pass into getLastUpdateDate
    Connection connection = getConnection(pageContext);

    // Holds the dates that fall between the from and to date ranges
    java.sql.Date[][] lastUpdateDateArr = new java.sql.Date[2][];

    // Row i of the result lines up with row i of docPathArr: 0 holds personalized documents and 1
    // holds non-personalized ones. Index j lines up with the document index.
    for(int i=0, maxIndex = docPathArr.length; i<maxIndex; i++)
    {
      // The slot is allocated before the perzCheckBox check. When the check box is set, slot 1
      // therefore exists but stays all null.
      lastUpdateDateArr[i] = new java.sql.Date[docPathArr[i] == null ? 0 : docPathArr[i].length];

      // If perzCheckBox is set, do not search the non-personalized docs
      if( i==1 && perzCheckBox)
        return lastUpdateDateArr;
    
      for(int j=0, maxIndexj=lastUpdateDateArr[i].length; j<maxIndexj; j++)
      { 
        // The date is reset for each document so that a failed lookup is never given the previous
        // document's date.
        lastUpdateDate = null;

        // Get the last updated date of the file, using the
        // OATransfer object
        try 
        {
          lastUpdateDate = (java.sql.Date)transfer.getLastUpdateDate(docPathArr[i][j], connection);
        }
        catch(MDSException mdsex)
        {
          // The MDS failure is only written to diagnostics at level 5. The document ends up with a
          // null date and gets no row in the catalog.
          if(pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
            pageContext.writeDiagnostics(ApplnCatalogSearchCO.class, mdsex.toString(), OAFwkConstants.ERROR);
          
          // For now, set this to null
          lastUpdateDate = null;
        }
        
        // Safety measure, null check. Some documents may
        // not have the last updated date populated. 
        if(lastUpdateDate != null)
        {
          // If this is within the from and to range, fill up 
          // else dont fill up
          if( (updatedFrom != null) && (updatedTo != null) &&
              (!updatedFrom.dateValue().after(lastUpdateDate)) &&
              (!updatedTo.dateValue().before(lastUpdateDate)) )
          {
            // Add this to the date array
            lastUpdateDateArr[i][j] = lastUpdateDate;
          }
          else if( (updatedFrom != null) && (updatedTo == null) &&
                     (!updatedFrom.dateValue().after(lastUpdateDate)) )
          {
            // Add this to the date array
            lastUpdateDateArr[i][j] = lastUpdateDate;
          }
          else if((updatedTo != null) && (updatedFrom == null) &&
                           (!updatedTo.dateValue().before(lastUpdateDate)) )
          {
            // Both bounds are inclusive. A document updated exactly on the from or to date is
            // kept, since only after and before exclude it.
            lastUpdateDateArr[i][j] = lastUpdateDate;
          }
          else if((updatedFrom == null) && (updatedTo == null) )
          {
            // With no date range given, every document that has a last update date is kept.
            lastUpdateDateArr[i][j] = lastUpdateDate;
          }
          else
          {
            // A null date here means the document falls outside the range. Its row is then skipped
            // in initApplnCatalogVO, because rows are built only for non-null entries.
            lastUpdateDateArr[i][j] = null;
          }
        }
      }
    }
    return lastUpdateDateArr;
  }

  /**
   * This method is used to check if a document is a page document or not
   */ 
  private boolean isPageDocument(OAPageContext pageContext, String docPath)
  {
    boolean bRet = false;

    // A null or empty path returns false without an MDS lookup.
    if(docPath != null && !"".equals(docPath))
    {
      // Get the MDS Context
      MDSContext mdsContext = pageContext.getMDSContext();

      try
      {
        // Get the localname
        String lname = null;
  
        MElement element = MElement.findElement(mdsContext, docPath);
        if (element != null)
          lname = element.getLocalName(mdsContext);  
        // Only an element whose local name is "page" counts as a page document. A lookup failure
        // or a missing element also gives false.
        if ("page".equals(lname))
          bRet = true;
      }
      catch (MetadataDefException me)
      {
        // Safety measure. If this is not a document or any other error, ignore and return false.
      }
    }
    return bRet;
  }
  
  /**
   * Determines the connection to be used
   * Get the connection from the WebAppsContext
   */
  private static Connection getConnection(OAPageContext pageContext)
  {
    try
    {
      // Get the connection
      return P13NWebUIHelper.getWebAppsContext(pageContext).getJDBCConnection();
    }
    catch (Exception ex)
    {
      // Any failure while getting the JDBC connection is rethrown as an OAException error carrying
      // only the original message.
      throw new OAException(ex.getMessage(), OAException.ERROR);
    }

  }  
}
