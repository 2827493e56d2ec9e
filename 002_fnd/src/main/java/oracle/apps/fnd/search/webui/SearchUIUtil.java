package oracle.apps.fnd.search.webui;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Dictionary;
import java.util.Iterator;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.util.URLEncoder;
import oracle.jdbc.OracleCallableStatement;

/**
 * Static helpers for adding the search region, passing advanced search criteria through the
 * module, and building display links.
 */
public class SearchUIUtil
{
  public static final String RCS_ID=
  "$Header: SearchUIUtil.java 120.13 2011/03/02 10:15:26 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "%packagename%" );

  /**
   * Transaction value keys that AppsSearchRGCO reads to choose the results function or URL.
   */
  public static final String  APPSSEARCH_RESULTS_URL = "APPSSEARCH_RESULTS_URL";
  public static final String  APPSSEARCH_RESULTS_FUNCTION = "APPSSEARCH_RESULTS_FUNCTION";

  /**
   * Keys each criteria Dictionary must use.
   */
  public static final String  CRITERIA_ITEM_NAME = "CRITERIA_ITEM_NAME";
  public static final String  CRITERIA_CONDITION = "CRITERIA_CONDITION";
  public static final String  CRITERIA_ITEM_TYPE = "CRITERIA_ITEM_TYPE";
  public static final String  CRITERIA_VALUE     = "CRITERIA_VALUE";

  /**
   *This method is used to add the AppsSearch RG to the Pagelayout bean
   * as quick search..
   *@param pageContext
   **/
  public static void addQuickAppsSearch(OAPageContext pageContext)
  {
    //first create a OAWebBean
    OAWebBean appsSearchBean = pageContext.getWebBeanFactory().createWebBean(pageContext,"/oracle/apps/fnd/search/webui/AppsSearchRG",null,true);
    // This replaces any quick search already set on the page layout.
    pageContext.getPageLayoutBean().setQuickSearch(appsSearchBean);
  }

  /**
   *This method is used to add the AppsSearch RG to the Pagelayout bean
   * as quick search.. It also adds the title to the breadCrumb Link.
   *@param pageContext
   * @param pageTitle page title
   **/
  public static void addQuickAppsSearch(OAPageContext pageContext, String pageTitle)
  {
    //first create a OAWebBean
    OAWebBean appsSearchBean = pageContext.getWebBeanFactory().createWebBean(pageContext,"/oracle/apps/fnd/search/webui/AppsSearchRG",null,true);
    // pageTitle must not be null. A title equal, ignoring case, to "Apps Search Results page" gets
    // no breadcrumb and leaves the page title unchanged.
    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    // The cast assumes the layout's location is null or an OABreadCrumbsBean.
    OABreadCrumbsBean breadCrumbs = (OABreadCrumbsBean)pageLayout.getLocation();
    //we donot want to add the breadcrumb for default page..
    if(!pageTitle.equalsIgnoreCase("Apps Search Results page"))
    {
      // A breadcrumbs bean is created only when the page has none.
      if(breadCrumbs==null)
      {
        breadCrumbs = new OABreadCrumbsBean();
        pageLayout.setLocation(breadCrumbs);
      }
      breadCrumbs.addLink(pageContext, pageTitle,
                          pageContext.getCurrentUrl());

      pageLayout.setTitle(pageTitle);
    }

    pageLayout.setQuickSearch(appsSearchBean);
  }

  /**
   * Method to set the Advanced Search Filter Criteria.
   *
   * The vector here contains the list of searchCriteria.
   * The vector contains elements of type java.util.Dictionary.
   * the below explanation has the details.
   *
   * Caller has to do the following steps
   *
   * 1. Create a Vector object. This vector contains the Criteria Details.
   *  Vector<br>
   *
   * 2. Each SearchCriteria must be of the java.util.Dictionary object.
   *<br>
   * 3. Each searchCriteria must define the following elements.
   * 3.1 CRITERIA_ITEM_NAME - Name of the searchable.
   * 3.2 CRITERIA_CONDITION - condition to perform the search
   * (look SES documentation for supported operations to different types)
   * 3.3 CRITERIA_ITEM_TYPE - Type of the  item
   * ( if CRITERIA_ITEM_TYPE is of type String assume the value is an * instance of java.lang.String
   * if CRITERIA_ITEM_TYPE is of type Date assume the value is an instance of
   * java.util.Date)
   * 3.4 CRITERIA_VALUE - Value for the criteria.
   *
   * <br>
   * Example:<br<br><br><br>
   * Dictionary dItem = new Hashtable();<br><br>
   * dItem.put(SearchUIUtil.CRITERIA_ITEM_NAME,"Creation Date"); <br>
   * dItem.put(SearchUIUtil.CRITERIA_CONDITION,
   * SESConstants.SRCH_QOP_GREATER_THAN_EQUAL); <br>
   * dItem.put(SearchUIUtil.CRITERIA_ITEM_TYPE,
   * SESConstants.SRCH_TYPE_NAME_DATE);  <br>
   * dItem.put(SearchUIUtil.CRITERIA_VALUE, new java.sql.Date(2003-1900, 1
   * -1, 1)); <br><br>
   * mSrchCriteriaVector.add(dItem);<br>
   * dItem =null;<br>
   * dItem = new Hashtable(); <br>
   * dItem.put(SearchUIUtil.CRITERIA_ITEM_NAME, "Title");      <br>
   * dItem.put(SearchUIUtil.CRITERIA_CONDITION,
   * SESConstants.SRCH_QOP_STARTS); <br>
   * dItem.put(SearchUIUtil.CRITERIA_ITEM_TYPE,
   * SESConstants.SRCH_TYPE_NAME_STRING);<br>
   * dItem.put(SearchUIUtil.CRITERIA_VALUE, "Test Title");<br>
   * mSrchCriteriaVector.add(dItem);<br>
   *<br><br>
   * @param pageContext oaPageContext
   * @param stockRegionBeanInstance
   * @param searchCriteriaVector
   */
 public static void setAdvancedSearchCriteria(OAPageContext pageContext, OAWebBean stockRegionBeanInstance,Vector searchCriteriaVector)
  {
      // The bean is checked first, so a wrong region throws even when the vector is null.
      checkWebBean(stockRegionBeanInstance);

      // A null vector leaves any criteria stored earlier in place; clearAdvancedSearchCriteria
      // removes them.
      if(searchCriteriaVector==null)
      {
          return;
      }

      //check to see if this vector is valid..
      isFilterVectorValid(searchCriteriaVector);

      // The vector is stored in the region's module under SES_FILTER_VECTOR. The same key is read
      // and removed by the get and clear methods.
      OAApplicationModule am = pageContext.getApplicationModule(stockRegionBeanInstance);
      //set this value to am..
      am.invokeMethod("setObjectByKey",  new Serializable[]{"SES_FILTER_VECTOR",searchCriteriaVector}, new Class[]{"SES_FILTER_VECTOR".getClass(), searchCriteriaVector.getClass()});

      return;
 }

  /**
   * Clear the Advanced Search Criteria set by the
   * setAdvancedSearchCriteria method.
   * Calling this method at POR of the Page will ensure
   * if this call is made when the region is first added,
   * if it is retained in AM because of MoreSearchOptions,
   * Clear Filter will remove the criteria..
   *
   * @param pageContext oaPageContext
   * @param stockRegionBeanInstance
   *
   */
  public static void clearAdvancedSearchCriteria(OAPageContext pageContext, OAWebBean stockRegionBeanInstance)
  {
      checkWebBean(stockRegionBeanInstance);

      OAApplicationModule am = pageContext.getApplicationModule(stockRegionBeanInstance);
      Serializable paramValue[] = {"SES_FILTER_VECTOR"};
      am.invokeMethod("removeObjectByKey",paramValue);
      return;
  }

  /**
   * Returns the Advanced Search criteria in a vector
   * @param pageContext oaPageContext
   * @param stockRegionBeanInstance
   *
   * @return
   */
public static Vector getAdvancedSearchCriteria(OAPageContext pageContext, OAWebBean stockRegionBeanInstance)
  {
      checkWebBean(stockRegionBeanInstance);

      OAApplicationModule am = pageContext.getApplicationModule(stockRegionBeanInstance);
      Serializable paramValue[] = {"SES_FILTER_VECTOR"};
      return (Vector)am.invokeMethod("getObjectByKey",paramValue);
  }


  /**
   * This function is used by the developer to validate the
   * Passed AppsSearchResults Bean.
   * Here is the logic ..
   * 1. See ControllerClass name of the passed
   * OAWebBeanContainer is "oracle.apps.fnd.search.webui.AppsSearchResultRGCO"
   * 2. See appModuleDefName of the passed webBean is "oracle.apps.fnd.search.server.AppsSearchAM"
   *
   * @param stockRegionBeanInstance
   */
  private static void checkWebBean(OAWebBean stockRegionBeanInstance)
  {
      // Both the controller class and the module definition name must match exactly. A bean that
      // is not an OAWebBeanContainer fails with a ClassCastException.
      if( "oracle.apps.fnd.search.webui.AppsSearchResultRGCO".equals(((OAWebBeanContainer)stockRegionBeanInstance).getControllerClass()) &&  "oracle.apps.fnd.search.server.AppsSearchAM".equals(((OAWebBeanContainer)stockRegionBeanInstance).getApplicationModuleDefinitionName()))
      {
          return;
      }
      throw new OAException("Invalid webBean Passed. The webBean must extend region /oracle/apps/fnd/search/webui/AppsSearchResultRG");
  }

  private static void isFilterVectorValid(Vector searchCriteriaVector)
    {
          if(searchCriteriaVector==null)
          {
              return;
          }

          Iterator itr = searchCriteriaVector.iterator();
          // Only the first element is checked. It must be a Dictionary with a CRITERIA_ITEM_NAME
          // value; an empty vector passes.
          if(itr.hasNext())
          {
              Dictionary d = null;
              try
              {
                  d = (Dictionary)itr.next();
              }
              catch(ClassCastException cce)
              {
                  throw new OAException("Invalid Advance Search criteria vector passed. Ensure that the Advanced Search criteria vector"+
              "contains elements of type java.util.Dictionary only");
              }
              if((String)d.get(CRITERIA_ITEM_NAME)==null)
              {
                  throw new OAException("Invalid Advanced Search criteria vector passed. Ensure that the Advanced Search criteria vector"+
                  "contains elements of type java.util.Dictionary only."+
                  " Also Each Dictionary row must have value for following elements" +
                  " 1. oracle.apps.fnd.search.webui.SearchUIUtil.CRITERIA_ITEM_NAME       " +
                  "2. oracle.apps.fnd.search.webui.SearchUIUtil.CRITERIA_VALUE");
              }
          }
    }

  /**
   * Sets the session flag REFRESH_APPSSEARCH to Y, which AppsSearchRGCO sets before each search
   * redirect.
   */
  public static void setRefreshSearchFlag(OAPageContext pageContext)
  {
    //set these values.
    pageContext.putSessionValue("REFRESH_APPSSEARCH","Y");
  }

  /**
   *This is the method that should be used by the Apps developer in the webtier
   * to generate the run function link.
   *@param context AppsContext object
   *@param TargetFunction the target function name
   *@param targetFunctionParam the parameters required for the TF
   *@return String the build run function string
   **/
  public static String genAppsSearchDisplayLink(AppsContext context, String TargetFunction, String targetFunctionParam) throws Exception
  {
    Connection con=null;
    String display_link_url = "";

    // This is an anonymous PL/SQL block. Bind 1 receives the URL and binds 2 to 6 are the function
    // arguments.
    String sql = "begin :1 := fnd_run_function.get_run_function_url(" +
                 "p_function_name => :2," +
                 "p_resp_appl => :3," +
                 "p_resp_key => :4," +
                 "p_security_group_key => :5," +
                 "p_parameters => :6" +
                 "); end;";

    // A null or empty target fails before any lookup or database work.
    if((TargetFunction==null)||("".equals(TargetFunction)))
    {
      throw new Exception("TargetFunction is null");
    }
    else
    {
      FunctionSecurity fSecurity = new FunctionSecurity(context);
      // An unknown function leaves the type null and is handled as a non-form function.
      Function f1 = fSecurity.getFunction(TargetFunction);
      String function_type = null;
      if(f1 != null)
        function_type = f1.getType();

      // The target travels as the TargetFunc parameter of APPSSEARCH_DISPLAYLINK. Form parameters
      // are encoded into one targetFormParam so their "&" is not split off, while other parameters
      // are appended as they are.
      StringBuffer sbuf = new StringBuffer("TargetFunc="+TargetFunction);

      if((targetFunctionParam != null) && (!"".equals(targetFunctionParam)))
      {
        if ("FORM".equals(function_type))
        {
          sbuf.append("&targetFormParam="+ URLEncoder.encode(targetFunctionParam));
        }
        else
        {
          sbuf.append("&"+targetFunctionParam);
        }
      }
      con = context.getJDBCConnection();
      OracleCallableStatement prep_stmt = null;
      try
      {
        prep_stmt = (OracleCallableStatement)con.prepareCall(sql);
        // The returned URL may be at most 4200 characters.
        prep_stmt.registerOutParameter(1,Types.VARCHAR, 0,4200);
        // The run-function URL is always for APPSSEARCH_DISPLAYLINK. Responsibility and security
        // group are passed as null.
        prep_stmt.setString(2, "APPSSEARCH_DISPLAYLINK");
        prep_stmt.setNull(3, Types.VARCHAR);
        prep_stmt.setNull(4, Types.VARCHAR);
        prep_stmt.setNull(5, Types.VARCHAR);
        prep_stmt.setString(6, sbuf.toString());
        prep_stmt.execute();
        display_link_url = prep_stmt.getString(1);
      }
      catch(SQLException se)
      {
        throw new Exception(se.getMessage());
      }
      finally
      {
        try
        {
          if(prep_stmt != null)
            prep_stmt.close();
        } catch (SQLException sqe)
          {throw new Exception(sqe.getMessage());}

        // The connection is released in finally, so it is freed even when the call fails.
        if (context != null)
          context.releaseJDBCConnection();
      }
      if (display_link_url != null)
      {
        // The URL is cut to begin at "/OA_HTML"; without that segment it is returned whole.
        int idx = display_link_url.indexOf("/OA_HTML");
        if (idx != -1)
        {
          display_link_url = display_link_url.substring(idx);

        }
      }

    }
    return display_link_url;
  }

/* This method fetches the searchable objects in a group */
  public static String[] getSearchableObjects(OADBTransaction txn,String groupName,int rows)
  {
    // Groups are stored as menus named "SESG_" plus the group name, and each searchable object
    // comes from an instance set predicate.
    String query="SELECT PREDICATE from FND_MENUS fm, FND_MENU_ENTRIES fme, FND_FORM_FUNCTIONS fff,FND_OBJECTS fo, FND_OBJECT_INSTANCE_SETS fois where fm.menu_id = fme.menu_id " +
                "and fme.function_id = fff.function_id " +
                "and fff.object_id = fo.object_id and fo.object_id = fois.object_id " +
                "and menu_name = :1 ";

    PreparedStatement ps=txn.createPreparedStatement(query,1);
    ResultSet rs=null;

    // The array always has rows slots. If there are fewer rows, the unused slots stay null; extra
    // rows are not read.
    String objArr[]=new String[rows];


     try
     {
         ps.setString(1,"SESG_" + groupName);
         rs=ps.executeQuery();

         String predicate="";
         int start=0 ;
         int end=0 ;
         int i=0;
         String obj = null;
         while (rs.next())
         {
           predicate = rs.getString(1);
           // The object name is the text between the first two single quotes of the predicate. For
           // example, "obj = 'EMP'" gives EMP.
           start=predicate.indexOf("'");
           obj=predicate.substring(start+1,predicate.indexOf("'", start+1));

           objArr[i]=obj;
           start=0;
           end=0;
           i++;
           if (i>=rows)
            break;
         }

     }
     catch(SQLException e)
     {
         throw OAException.wrapperException(e);
     }
     finally
     {
         try
         {
             // The statement is closed even when the query fails. A failure to close is wrapped as
             // an OAException.
             ps.close();
         }
         catch (Exception e)
         {
             throw OAException.wrapperException(e);
         }
     }
     return objArr;
  }
}
