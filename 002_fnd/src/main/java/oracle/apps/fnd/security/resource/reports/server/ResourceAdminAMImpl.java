/*
 * Application module behind the web-resource reports: it exposes the report view objects and turns
 * rows picked in them into allow or deny changes in the database. Each bulk action reads rows from
 * one view object and packs each row's resource name, type code and a Y or N state into a STRUCT
 * of FND_WEB_RESOURCE_TYPE. It hands the list to setResourcesState, which sends it as one
 * FND_WEB_RESOURCE_TBL array to FND_WEB_RESOURCE_PKG.ALLOW_DENY_RESOURCES inside a block that
 * commits. The selection-based actions and allowAllDR then drop the changed rows from their view
 * object through removeRows. getVOByEventName maps an event name to its report view object so
 * callers can count selections per report.
 */
package oracle.apps.fnd.security.resource.reports.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

// ---------------------------------------------------------------------
// ---    File: ResourceAdminAMImpl.java
// ---------------------------------------------------------------------
public class ResourceAdminAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: ResourceAdminAMImpl.java 120.0.12020000.7 2019/12/02 10:27:21 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, ResourceAdminAMImpl.class.getPackage().getName());
  /**
   * One anonymous PL/SQL block serves both callers: setResState binds a string to each of the
   * three placeholders, while setResourcesState binds an array to :1 and reads :2 and :3 as out
   * values. The block's commit ends the database transaction on the transaction's JDBC connection
   * right after the procedure, so each call's change is committed at once.
   */
  private static final String SET_RES_STATE = "begin " +
                                              "FND_WEB_RESOURCE_PKG.ALLOW_DENY_RESOURCES(:1, :2, :3); " +
                                              "commit; " +
                                              "end; ";
  /**
   * Database object type for one resource entry; its attributes are filled in order from a
   * three-element array: resource name, resource type code, and state flag, where Y allows and N
   * denies.
   */
  private static final String STRUCT_DESCRPTOR_TYPE = "FND_WEB_RESOURCE_TYPE";
  /**
   * Database collection type of those entries, used to build the single array argument sent to the
   * procedure.
   */
  private static final String ARRAY_DESCRIPTOR_TYPE = "FND_WEB_RESOURCE_TBL";

  public ResourceAdminAMImpl()
  {
  }

  /**
   * Container's getter for AllowedResByLastAccessVO1
   */
  public AllowedResByLastAccessVOImpl getAllowedResByLastAccessVO1()
  {
    return (AllowedResByLastAccessVOImpl)findViewObject("AllowedResByLastAccessVO1");
  }

  /**
   * Container's getter for AllowedResByLeastAccessVO1
   */
  public AllowedResByLeastAccessVOImpl getAllowedResByLeastAccessVO1()
  {
    return (AllowedResByLeastAccessVOImpl)findViewObject("AllowedResByLeastAccessVO1");
  }

  /**
   * Container's getter for AllowedResourcesVO1
   */
  public AllowedResourcesVOImpl getAllowedResourcesVO1()
  {
    return (AllowedResourcesVOImpl)findViewObject("AllowedResourcesVO1");
  }

  /**
   * Container's getter for AllResourcesVO1
   */
  public AllResourcesVOImpl getAllResourcesVO1()
  {
    return (AllResourcesVOImpl)findViewObject("AllResourcesVO1");
  }

  /**
   * Container's getter for DeniedResourcesVO1
   */
  public DeniedResourcesVOImpl getDeniedResourcesVO1()
  {
    return (DeniedResourcesVOImpl)findViewObject("DeniedResourcesVO1");
  }

  /**
   * Container's getter for NeverUsedResourcesVO1
   */
  public NeverUsedResourcesVOImpl getNeverUsedResourcesVO1()
  {
    return (NeverUsedResourcesVOImpl)findViewObject("NeverUsedResourcesVO1");
  }

  public void sampleResourceAdminAMImplExportable2(String dummy)
  {
  }

  /**
   * Returns the view object that handles the given event, or null if the
   * event is not known.
   * @return 
   */
  public OAViewObject getVOByEventName(String eventName)
  {
    // Starts as null, so an event name not matched below, including null, yields null; equals is
    // called on the literal, so a null eventName does not throw.
    OAViewObjectImpl voImpl = null;
    if ("denyARLA".equals(eventName)) 
    {
      voImpl = this.getAllowedResByLastAccessVO1();
    } 
    else if ("denyARAC".equals(eventName)) 
    {
      voImpl = this.getAllowedResByLeastAccessVO1();
    }
    else if ("denyAR".equals(eventName)) 
    {
      voImpl = this.getAllowedResourcesVO1();
    }
    else if ("denyNUR".equals(eventName)) 
    {
      voImpl = this.getNeverUsedResourcesVO1();
    }
    else if ("allowDR".equals(eventName)) 
    {
      voImpl = this.getDeniedResourcesVO1();
    }
    return voImpl;
  }

  /**
   * Returns the number of rows selected in the view object for the given event.
   * @param eventName 
   * @return 
   */
  public int getSelectedRowsCount(String eventName)
  {
    // eventName must be one of the five names getVOByEventName knows, because the result is used
    // without a null check. Only rows whose Selection attribute equals Y are counted; for example,
    // three rows with Y and two with N or null give 3.
    OAViewObject vo = this.getVOByEventName(eventName);
    Row[] selectedRows = vo.getFilteredRows("Selection","Y");
    return selectedRows.length;
  }

  /**
   * Denies every never-used resource.
   */
  public void denyAllNUR()
  {
    OAViewObject vo = this.getNeverUsedResourcesVO1();
    Row[] allRows = null;
    // Range and fetch limits are saved here so that the finally block can restore them after the
    // query has been widened.
    int rangeSize = vo.getRangeSize();
    int maxFetchSize = vo.getMaxFetchSize();
    //Change the settings to get all rows inside the query
    vo.setMaxFetchSize(-1);
    vo.setRangeSize(-1);
    // Re-executing with both limits at -1 loads every row of the query into the range, not only
    // the page shown, so getAllRowsInRange returns all never-used resources regardless of
    // selection.
    vo.executeQuery();
    allRows = vo.getAllRowsInRange();
    try {
      Object[] obj = new Object[3];

      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor structdesc = 
          StructDescriptor.createDescriptor(STRUCT_DESCRPTOR_TYPE, conn);
      Object[] objectArray = new Object[allRows.length];

      for (int i = 0; i < allRows.length; i++)
      {
        NeverUsedResourcesVORowImpl voRow = (NeverUsedResourcesVORowImpl)allRows[i];
        obj[0] = voRow.getResourceName();
        obj[1] = voRow.getResourceTypeCode();
        obj[2] = "N"; //Denying Resource
        // obj is refilled on each pass before the STRUCT for that row is built from it.
        objectArray[i] = new STRUCT(structdesc, conn, obj);
      }

      // Unlike the selection-based methods, this one does not remove rows from the view object. A
      // SQLException from descriptor or STRUCT creation is only printed, but a failed procedure
      // call arrives as an OAException from setResourcesState and leaves this method after the
      // finally block.
      setResourcesState(conn, objectArray);
    } 
    catch (SQLException e) {
      e.printStackTrace();
    } finally {
      // Restoring the limits in finally keeps the page's paging settings even when the call fails.
      vo.setMaxFetchSize(maxFetchSize);
      vo.setRangeSize(rangeSize);
    }
  }

  
  /**
   * Creates array of resources to be denied (STRUCT array), based on 
   * selected rows, calls setResourcesState.
   */
  public void denyNUR()
  {
    OAViewObject vo = this.getNeverUsedResourcesVO1();
    // Only rows in the current range are examined, so a selected row outside the fetched range is
    // not denied.
    Row [] allRows = vo.getAllRowsInRange();
    List<Row> selectedRows = new ArrayList<Row>();

    Object[] obj = new Object[3];
    
    List<STRUCT> objectList = new ArrayList<STRUCT>();
    
    try
    {      
      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor structdesc = 
          StructDescriptor.createDescriptor(STRUCT_DESCRPTOR_TYPE, conn);
      
      for (int i = 0; i < allRows.length; i++)
      {
        NeverUsedResourcesVORowImpl voRow = (NeverUsedResourcesVORowImpl)allRows[i];
        // Selection is null for rows never ticked, so only an exact Y counts as selected.
        if (voRow.getSelection() != null && voRow.getSelection().equals("Y"))
        {
          obj[0] = voRow.getResourceName();
          obj[1] = voRow.getResourceTypeCode();
          obj[2] = "N"; //Denying Resource
          
          objectList.add(new STRUCT(structdesc, conn, obj));
          
          // The row leaves the view object's row set only after the database call succeeds.
          selectedRows.add(voRow);
        }
      }
      // With no selected rows, an empty array is still sent to the procedure and its commit still
      // runs.
      setResourcesState(conn, objectList.toArray());
      removeRows(selectedRows);
    }
    catch (SQLException e) 
    {
      // Only SQLExceptions raised while building STRUCTs reach here; the method then returns
      // without calling the procedure or removing any row.
      e.printStackTrace();
    }
  }
  
  /**
   * Creates array of resources to be denied (STRUCT array), based on 
   * selected rows, calls setResourcesState.
   */
  public void denyARLA()
  {
    // Same flow as denyNUR, applied to the report of allowed resources by last access: selected
    // rows are sent with state N and then removed.
    OAViewObject vo = this.getAllowedResByLastAccessVO1();
    Row [] allRows = vo.getAllRowsInRange();
    
    Object[] obj = new Object[3];
    
    List<STRUCT> objectList = new ArrayList<STRUCT>();
    List<Row> selectedRows = new ArrayList<Row>();
    
    try
    {      
      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor structdesc = 
          StructDescriptor.createDescriptor(STRUCT_DESCRPTOR_TYPE, conn);
      
      for (int i = 0; i < allRows.length; i++)
      {
        AllowedResByLastAccessVORowImpl voRow = (AllowedResByLastAccessVORowImpl)allRows[i];
        if (voRow.getSelection() != null && voRow.getSelection().equals("Y"))
        {
          obj[0] = voRow.getResourceName();
          obj[1] = voRow.getResourceTypeCode();
          obj[2] = "N"; //Denying Resource
          
          objectList.add(new STRUCT(structdesc, conn, obj));
          
          selectedRows.add(voRow);
        }
      }
      setResourcesState(conn, objectList.toArray());
      removeRows(selectedRows);
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Creates array of resources to be denied (STRUCT array), based on 
   * selected rows, calls setResourcesState.
   */
  public void denyARAC()
  {
    // Same flow as denyNUR, applied to the report of allowed resources by least access.
    OAViewObject vo = this.getAllowedResByLeastAccessVO1();
    Row [] allRows = vo.getAllRowsInRange();
    
    Object[] obj = new Object[3];
    
    List<STRUCT> objectList = new ArrayList<STRUCT>();
    List<Row> selectedRows = new ArrayList<Row>();
    
    try
    {      
      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor structdesc = 
          StructDescriptor.createDescriptor(STRUCT_DESCRPTOR_TYPE, conn);
      
      for (int i = 0; i < allRows.length; i++)
      {
        AllowedResByLeastAccessVORowImpl voRow = (AllowedResByLeastAccessVORowImpl)allRows[i];
        if (voRow.getSelection() != null && voRow.getSelection().equals("Y"))
        {
          obj[0] = voRow.getResourceName();
          obj[1] = voRow.getResourceTypeCode();
          obj[2] = "N"; //Denying Resource
          
          objectList.add(new STRUCT(structdesc, conn, obj));
          
          selectedRows.add(voRow);
        }
      }
      setResourcesState(conn, objectList.toArray());
      removeRows(selectedRows);
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Creates array of resources to be denied (STRUCT array), based on 
   * selected rows, calls setResourcesState.
   */
  public void denyAR()
  {
    // Same flow as denyNUR, applied to the plain allowed-resources report.
    OAViewObject vo = this.getAllowedResourcesVO1();
    Row [] allRows = vo.getAllRowsInRange();
    
    Object[] obj = new Object[3];
    
    List<STRUCT> objectList = new ArrayList<STRUCT>();
    List<Row> selectedRows = new ArrayList<Row>();
    
    try
    {      
      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor structdesc = 
          StructDescriptor.createDescriptor(STRUCT_DESCRPTOR_TYPE, conn);
      
      for (int i = 0; i < allRows.length; i++)
      {
        AllowedResourcesVORowImpl voRow = (AllowedResourcesVORowImpl)allRows[i];
        if (voRow.getSelection() != null && voRow.getSelection().equals("Y"))
        {
          obj[0] = voRow.getResourceName();
          obj[1] = voRow.getResourceTypeCode();
          obj[2] = "N"; //Denying Resource
          
          objectList.add(new STRUCT(structdesc, conn, obj));
          
          selectedRows.add(voRow);
        }
      }
      setResourcesState(conn, objectList.toArray());
      removeRows(selectedRows);
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Creates array of resources to be allowed (STRUCT array), based on 
   * selected rows, calls setResourcesState.
   */
  public void allowDR()
  {
    // Mirror of the deny methods on the denied-resources report: selected rows are sent with state
    // Y, which allows them again, and then removed from the view object.
    OAViewObject vo = this.getDeniedResourcesVO1();
    Row [] allRows = vo.getAllRowsInRange();
    
    Object[] obj = new Object[3];
    
    List<STRUCT> objectList = new ArrayList<STRUCT>();
    List<Row> selectedRows = new ArrayList<Row>();
    
    try
    {      
      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor structdesc = 
          StructDescriptor.createDescriptor(STRUCT_DESCRPTOR_TYPE, conn);
      
      for (int i = 0; i < allRows.length; i++)
      {
        DeniedResourcesVORowImpl voRow = (DeniedResourcesVORowImpl)allRows[i];
        if (voRow.getSelection() != null && voRow.getSelection().equals("Y"))
        {
          obj[0] = voRow.getResourceName();
          obj[1] = voRow.getResourceTypeCode();
          obj[2] = "Y"; //Allowing Resource
          
          objectList.add(new STRUCT(structdesc, conn, obj));
          
          selectedRows.add(voRow);
        }
      }
      Object[] objArr = objectList.toArray();
      // actual holds the procedure's third out parameter.
      int actual = setResourcesState(conn, objArr);
      removeRows(selectedRows);
      
      if (actual != objArr.length)
      {
      
      }
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Allows every denied resource that is not disabled.
   */
  public void allowAllDR()
  {
    OAViewObject vo = this.getDeniedResourcesVO1();
    Row [] allRows = null;
    // Same widen-then-restore pattern as denyAllNUR, so every denied resource is read and not only
    // the current page.
    int rangeSize = vo.getRangeSize();
    int maxFetchSize = vo.getMaxFetchSize();
    //Change the settings to get all rows inside the query
    vo.setMaxFetchSize(-1);
    vo.setRangeSize(-1);
    vo.executeQuery();
    allRows = vo.getAllRowsInRange();
    try
    {
      Object[] obj = new Object[3];
      List<STRUCT> objectList = new ArrayList<STRUCT>();
      List<Row> selectedRows = new ArrayList<Row>();
      
      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor structdesc = StructDescriptor.createDescriptor(STRUCT_DESCRPTOR_TYPE, conn);
      
      for (int i = 0; i < allRows.length; i++)
      {
        DeniedResourcesVORowImpl voRow = (DeniedResourcesVORowImpl)allRows[i];
        // Disabled rows are skipped and stay in the view object; only the remaining rows are
        // allowed and removed.
        if (!voRow.getDisabled())
        {
          obj[0] = voRow.getResourceName();
          obj[1] = voRow.getResourceTypeCode();
          obj[2] = "Y";
          
          objectList.add(new STRUCT(structdesc, conn, obj));

          selectedRows.add(voRow);
        }
      }
      Object[] objArr = objectList.toArray();
      int actual = setResourcesState(conn, objArr);
      // Removal runs only after the procedure has returned, so on failure the rows stay listed.
      removeRows(selectedRows);
      
      if (actual != objArr.length)
      {
      }

    }
    catch (SQLException e) 
    {
      e.printStackTrace();
    } finally {
      vo.setMaxFetchSize(maxFetchSize);
      vo.setRangeSize(rangeSize);
    }
  }

  /**
   * Calls FND_WEB_RESOURCE_PKG.ALLOW_DENY_RESOURCES with the given
   * resource name, type and state.
   * 
   * @param resourceName 
   * @param resourceType 
   * @param resourceState 
   * @return false if there is no JDBC connection
   */
  public boolean setResState(String resourceName,
                             String resourceType,
                             String resourceState)
  {
    Connection jdbc_connection =
      this.getOADBTransaction().getJdbcConnection();

    // With no JDBC connection nothing is executed and false is returned; every other path either
    // returns true or throws.
    if (jdbc_connection != null)
    {
      CallableStatement cs = null;
      try
      {
        // Each of the three placeholders gets one string here, whereas setResourcesState binds a
        // single array instead.
        cs = jdbc_connection.prepareCall(SET_RES_STATE);
        cs.setString(1, resourceName);
        cs.setString(2, resourceType);
        cs.setString(3, resourceState);          
        
        cs.execute();
      }
      catch (SQLException e)
      {
        // Here a SQLException reaches the caller as an OAException.
        throw OAException.wrapperException(e);
      }
      finally
      {
        if (cs != null)
        {
          try
          {
            // Close failures are swallowed so they cannot hide the outcome of the call.
            cs.close();
          }
          catch (Exception e)
          {
            //Ignore
          }
        }
      }
      return true; //Successful finish!
    }
    return false; // jdbc_connection==null
  }
  
  /**
    * Passes the resources as an FND_WEB_RESOURCE_TBL array to
    * FND_WEB_RESOURCE_PKG.ALLOW_DENY_RESOURCES.
    *
    * @param jdbc_connection 
    * @param objectArray 
    * @return the value of the third out parameter
    */
  private int setResourcesState(Connection jdbc_connection, Object objectArray)
  {
    // The returned value comes from out parameter 3; a SQL NULL there reads as 0 through getInt.
    int resStatusCode = 0;
    ARRAY array = null;
    
    try
    {
      // The descriptor ties the Java array to the FND_WEB_RESOURCE_TBL collection type;
      // objectArray is expected to hold STRUCTs of FND_WEB_RESOURCE_TYPE built on the same
      // connection.
      ArrayDescriptor desc =
        new ArrayDescriptor(ARRAY_DESCRIPTOR_TYPE, jdbc_connection);
      array = new ARRAY(desc, jdbc_connection, objectArray);
      OracleCallableStatement ocs = (OracleCallableStatement)jdbc_connection.prepareCall(SET_RES_STATE);
      try
      {
          // Placeholder 1 takes the whole list, so all resources are changed in one round trip;
          // placeholders 2 and 3 are read back after execution.
          ocs.setARRAY(1, array);
          ocs.registerOutParameter(2, Types.VARCHAR);
          ocs.registerOutParameter(3, Types.INTEGER);
          ocs.executeQuery();
          // The VARCHAR out value is read and discarded; only the integer goes back to the caller,
          // and allowDR and allowAllDR compare it with the number of entries sent.
          ocs.getString(2);
          // A failed call raises an OAException instead of returning a value.
          resStatusCode = ocs.getInt(3);
       
      }
      finally
      {
          // Closing in finally releases the statement whether or not execution succeeded.
          ocs.close();
      }
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }

    return resStatusCode;
  }

  /**
   * Removes the given rows from their view object.
   */
  private static void removeRows(List<Row> rows)
  {
    for (Row row : rows)
    {
      // Callers invoke this only after setResourcesState has returned, so rows leave the page only
      // once the procedure block has run.
      row.remove();
    }
  }
  
  /**
   * Launches the Business Components tester for this application module.
   *
   * @param args 
  */
  public static void main(String[] args)
  {
    // The arguments name the package and the configuration that the tester starts with.
    launchTester("oracle.apps.fnd.security.resource.reports.server", 
         "ResourceAdminAMLocal");
  }

  public void sampleResourceAdminAMImplExportable()
  {
  }

  /**
   * Container's getter for ResStatusFilterPVO1
   */
  public ResStatusFilterPVOImpl getResStatusFilterPVO1()
  {
    return (ResStatusFilterPVOImpl)findViewObject("ResStatusFilterPVO1");
  }

  /**
   * Container's getter for ProductStatusFilterPVO1
   */
  public ProductStatusFilterPVOImpl getProductStatusFilterPVO1()
  {
    return (ProductStatusFilterPVOImpl)findViewObject("ProductStatusFilterPVO1");
  }

  /**
   * Container's getter for ProductFamilyStatusFilterPVO1
   */
  public ProductFamilyStatusFilterPVOImpl getProductFamilyStatusFilterPVO1()
  {
    return (ProductFamilyStatusFilterPVOImpl)findViewObject("ProductFamilyStatusFilterPVO1");
  }
}
