/*
 * Represents one component attached to a business flow and moves its association with that flow
 * between memory, XML and the database. A component is identified either by type, application
 * short name and name, or by type, application ID and component ID; retrieveCompAppNames fills the
 * names from the IDs. loadAssoc first confirms the component exists through checkExist, which
 * consults a shared hash before querying, then calls a load_row PL/SQL procedure. deleteAssoc
 * calls delete_row by IDs and then has the parent flow renumber its display order. The inherited
 * active-parent-flow list decides the monitored flag in both the XML and the database output.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * Every constructor sets the inherited mNodeType to 2, so a Component always carries that node
 * type whichever identity it was built with.
 */
public class Component extends BflowNode
{
    public static final String RCS_ID = "$Header: Component.java 120.3 2008/01/10 16:46:41 devuser ship $";

    /**
     * The name-based fields and the ID-based fields describe the same component; checkExist and
     * loadAssoc use the names, while deleteAssoc and retrieveCompAppNames use the IDs.
     */
    private String mComponentType = null;
    private String mComponentName = null;
    private String mDisplayName = null;
    /**
     * Both IDs start at Integer.MIN_VALUE, the same value as UNINIT_INT, and toXML leaves out any
     * ID still at that value.
     */
    private int mApplicationID = Integer.MIN_VALUE;
    private int mComponentID = Integer.MIN_VALUE;
    private String mDescription = null;

    private String mApplicationShortName = null;
    private String mApplicationDisplayName = null;
    
    /**
     * The count and status fields start at -1 and are only set through the setters; this class
     * carries and prints them but never computes them.
     */
    private int mCountAlerts = -1;
    private int mCountErroredRequests = -1;
    private int mSetupStatus = -1;
    private int mTestStatus = -1;
    private int mDiagnosticTestStatus = -1;
    private int mCountRunningRequests = -1;
    private int mCountFormSessions = -1;
    private int mCountSSFSessions = -1;


    /**
     * Value of sCustomMode that routes load and delete calls to the _cust PL/SQL packages; any
     * other value uses the base packages.
     */
    public static final String CUSTOM_MODE = "CUSTOM_MODE";
    public static final String COMP_TYPE_CONCURRENT_PROGRAM = "CONCURRENT_PROGRAM";
    public static final String COMP_TYPE_SERVICE_INSTANCE = "SERVICE_INSTANCE";
    public static final String COMP_TYPE_FORM = "FORM";
    public static final String COMP_TYPE_FUNCTION = "FUNCTION";

    /**
     * Bind order is 1 flow key, 2 type, 3 application short name, 4 component name, 5 Y/N
     * monitored flag, 6 display order, 7 owner, 8 custom mode, 9 last update date, and loadAssoc
     * binds in exactly this order.
     */
    private static final String PLSQL_LOAD_BF_COMP_ASSOC =
        "begin " +
            "fnd_oam_bf_comp_pkg.load_row (  " +
                "x_biz_flow_key => :1,  " +
                "x_component_type => :2,  " +
                "x_component_appl_short_name => :3,  " +
                "x_component_name => :4,  " +
                "x_monitored_flag => :5,  " +
                "x_display_order => :6,  " +
                "x_owner => :7,  " +
                "x_custom_mode => :8,  " +
                "x_last_update_date => :9); " +
        "end;";

    /**
     * Same bind order as PLSQL_LOAD_BF_COMP_ASSOC, but it calls the customization package;
     * loadAssoc uses it when sCustomMode matches CUSTOM_MODE.
     */
    private static final String PLSQL_LOAD_BF_COMP_ASSOC_CUST =
        "begin " +
            "fnd_oam_bf_comp_cust_pkg.load_row (  " +
                "x_biz_flow_key => :1,  " +
                "x_component_type => :2,  " +
                "x_component_appl_short_name => :3,  " +
                "x_component_name => :4,  " +
                "x_monitored_flag => :5,  " +
                "x_display_order => :6,  " +
                "x_owner => :7,  " +
                "x_custom_mode => :8,  " +
                "x_last_update_date => :9); " +
        "end;";

    /**
     * Deletes by numeric application and component IDs rather than by names, so those IDs must be
     * set before deleteAssoc runs.
     */
    private static final String PLSQL_DELETE_BF_COMP_ASSOC =
        "begin " +
            "fnd_oam_bf_comp_pkg.delete_row(  " +
                "X_BIZ_FLOW_KEY => :1,  " +
                "X_COMPONENT_TYPE => :2,  " +
                "X_COMPONENT_APPL_ID => :3,  " +
                "X_COMPONENT_ID => :4); " +
        "end; " ;

    /**
     * Customization counterpart of PLSQL_DELETE_BF_COMP_ASSOC with the same four binds, chosen
     * when sCustomMode matches CUSTOM_MODE.
     */
    private static final String PLSQL_DELETE_BF_COMP_ASSOC_CUST =
        "begin " +
            "fnd_oam_bf_comp_cust_pkg.delete_row(  " +
                "X_BIZ_FLOW_KEY => :1,  " +
                "X_COMPONENT_TYPE => :2,  " +
                "X_COMPONENT_APPL_ID => :3,  " +
                "X_COMPONENT_ID => :4); " +
        "end; " ;



    /**
     * Marks an ID that has not been set; it equals the initial value of mApplicationID and
     * mComponentID and is the value toXML checks before writing them.
     */
    public static final int UNINIT_INT = Integer.MIN_VALUE;

    public Component()
    {
        mNodeType = 2;
    }

    /**
     * Name-based identity, which is what checkExist and loadAssoc need; both IDs stay at
     * UNINIT_INT until they are set.
     */
    public Component( String componentType, String componentName, String applicationShortName )
    {
        mComponentType = componentType;
        mComponentName = componentName;
        mApplicationShortName = applicationShortName;
        mNodeType = 2;
    }

    /**
     * ID-based identity, which is what deleteAssoc and retrieveCompAppNames need; the names stay
     * null until retrieveCompAppNames fills them.
     */
    public Component( String componentType, int applicationID, int componentID )
    {
        mComponentType = componentType;
        mApplicationID = applicationID;
        mComponentID = componentID;
        mNodeType = 2;
    }
    
    public String getComponentType()
    {
        return mComponentType;
    }

    public String getComponentName()
    {
        return mComponentName;
    }

    public String getDisplayName()
    {
        return mDisplayName;
    }

    public int getApplicationID()
    {
        return mApplicationID;
    }
    
    public int getComponentID()
    {
        return mComponentID;
    }

    public String getDescription()
    {
        return mDescription;
    }
    
    public String getApplicationShortName()
    {
        return mApplicationShortName;
    }
    
    public String getApplicationDisplayName()
    {
        return mApplicationDisplayName;
    }
    
    public int getCountAlerts()
    {
        return mCountAlerts;
    }
    
    public int getCountErroredRequests()
    {
        return mCountErroredRequests;
    }
    
    public int getSetupStatus()
    {
        return mSetupStatus;
    }

    public int getTestStatus()
    {
        return mTestStatus;
    }

    public int getDiagnosticTestStatus()
    {
        return mDiagnosticTestStatus;
    }

    public int getCountRunningRequests()
    {
        return mCountRunningRequests;
    }
    
    public int getCountFormSessions()
    {
        return mCountFormSessions;
    }
    
    public int getCountSSFSessions()
    {
        return mCountSSFSessions;
    }
    
    /**
     * Returns true only when parent is non-null and appears among this component's active parent
     * flows; a null parent gives false without a lookup.
     */
    public boolean isMonitored( Bflow parent )
    {
        boolean bResult = false;
        if( parent != null )
            bResult = getActiveParentFlows().exists( parent );

        return bResult;
    }

    // setters
    public void setComponentType( String componentType ) { mComponentType = componentType; }
    public void setComponentName( String componentName ) { mComponentName = componentName; }
    public void setDisplayName(String str) { mDisplayName = str; }
    public void setApplicationID( int applicationID ) { mApplicationID = applicationID; }
    public void setComponentID( int componentID ) { mComponentID = componentID; }
    public void setDescription(String str) { mDescription = str; }
    
    public void setApplicationShortName( String applicationShortName ) { mApplicationShortName = applicationShortName; }
    public void setApplicationDisplayName( String applicationDisplayName ) { mApplicationDisplayName = applicationDisplayName; }

    public void setCountAlerts( int countAlerts ) { mCountAlerts = countAlerts; }
    public void setCountErroredRequests( int countErroredRequests ) { mCountErroredRequests = countErroredRequests; }
    public void setSetupStatus( int setupStatus ) { mSetupStatus = setupStatus; }
    public void setTestStatus( int testStatus ) { mTestStatus = testStatus; }
    public void setDiagnosticTestStatus( int diagnosticTestStatus ) { mDiagnosticTestStatus = diagnosticTestStatus; }
    public void setCountRunningRequests( int countRunningRequests ) { mCountRunningRequests = countRunningRequests; }
    public void setCountFormSessions( int countFormSessions ) { mCountFormSessions = countFormSessions; }
    public void setCountSSFSessions( int countSSFSessions ) { mCountSSFSessions = countSSFSessions; }

    /**
     * Includes every identity, count and status field except the application display name;
     * loadAssoc, deleteAssoc and ComponentList.debugPrint put this text into their log and
     * exception messages.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( " Component Type: " ).append( getComponentType() );
        sb.append( " Component Name: " ).append( getComponentName() );
        sb.append( " Display Name: " ).append( getDisplayName() );
        sb.append( " Description: " ).append( getDescription() );
        sb.append( " Application ID: " ).append( getApplicationID() );
        sb.append( " Component ID: " ).append( getComponentID() );
        sb.append( " Application Short Name: " ).append( getApplicationShortName() );
        sb.append( " Count Alerts: " ).append( getCountAlerts() );
        sb.append( " Count Errored Requests: " ).append( getCountErroredRequests() );
        sb.append( " Setup Status: " ).append( getSetupStatus() );
        sb.append( " Test Status: " ).append( getTestStatus() );
        sb.append( " Diagnostic Test Status: " ).append( getDiagnosticTestStatus() );
        sb.append( " Count Running Requests: " ).append( getCountRunningRequests() );
        sb.append( " Count Form Sessions: " ).append( getCountFormSessions() );
        sb.append( " Count SSF Sessions: " ).append( getCountSSFSessions() );

        return sb.toString();
    }

    /**
     * Appends one COMPONENT element for this component as seen from the given parent flow, and
     * appends nothing when sb is null.
     */
    protected void toXML( StringBuffer sb, Bflow parent )
    {
        if( sb != null )
        {
            sb.append("<COMPONENT>");

            sb.append( "<COMP_TYPE>")
                    .append( getComponentType() )
                    .append( "</COMP_TYPE>" );

            sb.append( "<COMP_NAME>")
                    .append( getComponentName() )
                    .append( "</COMP_NAME>" );

            sb.append( "<COMP_APP_SHORT_NAME>")
                    .append( getApplicationShortName() )
                    .append( "</COMP_APP_SHORT_NAME>" );

            // Monitored status check.
            String strIfActive = "N";

            // The flag is Y only when parent is among the active parent flows, which is the same
            // rule loadAssoc uses for the monitored flag it binds.
            if( mActiveParentFlows.exists( parent ) )
                strIfActive = "Y";
            
            int nAppID = getApplicationID();
            int nCompID = getComponentID();
            
            // Example: a component built from type, short name and name keeps both IDs at
            // MIN_VALUE, so neither COMP_APP_ID nor COMP_ID is written.
            if (nAppID != Integer.MIN_VALUE) // don't write out MIN_INT for application_id
            {
                sb.append( "<COMP_APP_ID>")
                      .append( getApplicationID() )
                      .append( "</COMP_APP_ID>" );
            }
            if (nCompID != Integer.MIN_VALUE) // don't write out MIN_INT for component_id
            {
                sb.append( "<COMP_ID>")
                      .append( getComponentID() )
                      .append( "</COMP_ID>" );
            }

            sb.append( "<COMP_ACTIVE>")
                  .append( strIfActive )
                  .append( "</COMP_ACTIVE>" );

            // Written after the other child elements and before the closing tag, so the
            // display-order output stays inside this COMPONENT element.
            toXML_DisplayOrder( sb, parent ); // writes the display order of the component for this parent

            sb.append("</COMPONENT>");
        }
    }

    /**
     * Entry point for a single component: it seeds a fresh hash with this component under the key
     * checkExist builds, such as COMPONENT:CONCURRENT_PROGRAM:FND:FNDOAMCOL, so the existence
     * check finds that key in the hash and runs no existence query before the load call.
     */
    public void loadAssoc( Connection conn, Bflow parent, String sCustomMode )
      throws BflowLoadException
    {
      Hashtable loadedBflowCompHash = new Hashtable();
      String key = "COMPONENT:" + getComponentType() + ":" + getApplicationShortName() + ":" + getComponentName();
      loadedBflowCompHash.put(key, this);
      loadAssoc(conn, parent, sCustomMode, loadedBflowCompHash);
    }

    /**
     * Writes the association row for this component and parent. The hash can be shared across
     * calls, as ComponentList.loadAssoc does, so each confirmed component is checked against the
     * database only once; a component that is not found is logged and skipped without an
     * exception.
     */
    public void loadAssoc( Connection conn, Bflow parent, String sCustomMode, Hashtable loadedComponentHash )
        throws BflowLoadException
    {
        try
        {
            if( parent == null )
            {
                // Thrown inside the try block, but it is not an SQLException, so it passes
                // straight to the caller instead of being wrapped.
                throw new BflowLoadException( "Encountered Null Parent for: " + toString() );
            }

            // Check that the component exists in the system.
            if( checkExist( conn, loadedComponentHash ) )
            {
                String isMonitored = "N";
                if( mActiveParentFlows.exists( parent ) )
                    isMonitored = "Y";

                CallableStatement stmtLoad = null;

                String stmtSQL = null;
                // The package is chosen by custom mode, and the same sCustomMode value is also
                // bound as the eighth argument.
                if( JavaUtil.areEqual( CUSTOM_MODE, sCustomMode ) )
                    stmtSQL = PLSQL_LOAD_BF_COMP_ASSOC_CUST;
                else
                    stmtSQL = PLSQL_LOAD_BF_COMP_ASSOC;

                stmtLoad = conn.prepareCall( stmtSQL );

                stmtLoad.setString( 1, parent.getBizFlowKey() );
                stmtLoad.setString( 2, getComponentType() );
                stmtLoad.setString( 3, getApplicationShortName() );
                stmtLoad.setString( 4, getComponentName() );
                stmtLoad.setString( 5, isMonitored );
                // The display order comes from this component's position in the parent's ordered
                // list of children.
                stmtLoad.setInt( 6, parent.getIndexInOrderedList(this) );
                stmtLoad.setString( 7, parent.getOwner() );
                stmtLoad.setString( 8, sCustomMode );
                stmtLoad.setString( 9, parent.getLastUpdateDate() );

                stmtLoad.execute();
                stmtLoad.close();
            }
            else
            {
                // A missing component is only logged; the caller gets no exception and no row is
                // written.
                Logger.systemOutPrintln( "Found component that does not exist in system: " + toString() );
            }
        }
        catch( SQLException e )
        {
            Logger.println( e, 0 );
            // Wrapping puts the SQL message, this component's description and the parent flow key
            // into one BflowLoadException.
            throw new BflowLoadException( "SQLException while loading association for " + toString() +
                                            " and Parent flow " + parent.getBizFlowKey() + ":" + e.getMessage() );
        }
    }

    /*
     * this method will delete the association of the component with the business flow, but
     * will not delete the component from the base tables.
     */
    public void deleteAssoc( Connection conn, Bflow parent, String sCustomMode ) throws BflowLoadException
    {
        try
        {
           // A null parent returns quietly here, whereas loadAssoc throws for a null parent.
           if( parent == null )
           {
              return; // cannot delete if the parent is null, so just return
           }
           else
           {
              CallableStatement stmtDelete = null;

              String stmtSQL = null;

              if( JavaUtil.areEqual( CUSTOM_MODE, sCustomMode ) )
                stmtSQL = PLSQL_DELETE_BF_COMP_ASSOC_CUST;
              else
                stmtSQL = PLSQL_DELETE_BF_COMP_ASSOC;

              stmtDelete = conn.prepareCall( stmtSQL );

              stmtDelete.setString( 1, parent.getBizFlowKey() );
              stmtDelete.setString( 2, getComponentType() );
              // IDs are bound as stored, so a component whose IDs are still UNINIT_INT sends
              // Integer.MIN_VALUE to the procedure.
              stmtDelete.setInt( 3, getApplicationID() );
              stmtDelete.setInt( 4, getComponentID() );

              stmtDelete.execute();
              stmtDelete.close();

              // now that we have deleted the association, we need to
              // 'reset' the display_order for this parent flow
              // 1. remove the component from the parent's list of children
              int iDeletedIndex = parent.getIndexInOrderedList( this );
              // The position was read just above, before removeChild runs, and is then passed to
              // resetDisplayOrderInDb as the place that was vacated in the parent's order.
              parent.removeChild( this );
              // 2. reset the order
              parent.resetDisplayOrderInDb( conn, iDeletedIndex, sCustomMode );
           }
        }
        catch( SQLException e )
        {
           Logger.println( e, 0 );
           throw new BflowLoadException( "SQLException while deleting association for " + toString() +
                                         " and Parent flow " + parent.getBizFlowKey() + ":" + e.getMessage() );
        }
    }

    /**
     * Cached existence check keyed like COMPONENT:FORM:FND:SOMEFORM. A hash hit returns true with
     * no query. A miss queries the database and stores only a positive answer, so a component that
     * is absent is queried again on each call. A null hash always queries.
     */
    protected boolean checkExist( Connection conn, Hashtable loadedComponentHash ) throws SQLException
    {
      boolean bResult = false;

      // hash lookup option
      String key = "COMPONENT:" + getComponentType() + ":" + getApplicationShortName() + ":" + getComponentName();

      if(loadedComponentHash != null && loadedComponentHash.get(key) != null)
        bResult = true;
      else
      {
         bResult = checkExist(conn);
         if(bResult && loadedComponentHash != null)
            loadedComponentHash.put(key, this);
      }

      return bResult;
    }

    /**
     * Two-step lookup that first turns the application short name into an application_id and then
     * looks for a matching row in fnd_app_components_vl. It returns false when the short name has
     * no row or no component matches. Exceptions are swallowed; one in the first query leaves
     * gotApp true and nAppID at -1, so the component query still runs with -1.
     */
    protected boolean checkExist( Connection conn ) throws SQLException
    {
        boolean bResult = false;

        ResultSet rsCheckExist = null;
        PreparedStatement stmtCheckExist = null;
        String stmt = null;
        boolean gotApp = true;

        int nAppID = -1;

        // first find the Application_id given the application_short_name
        if ( getComponentType().equals( Component.COMP_TYPE_FUNCTION ) )
           nAppID = -1;
        else
        {
           try
           {
              stmt = " select application_id " +
                          " from fnd_application " +
                          " where application_short_name = :1 " ;
              stmtCheckExist = conn.prepareStatement( stmt );
              stmtCheckExist.setString( 1, getApplicationShortName() );
              // execute the statement to retrieve the ID
              rsCheckExist = stmtCheckExist.executeQuery();
              // if nxt() doesn't return true, this is not a good application_short_name!
              if ( rsCheckExist.next() )
              {
                 nAppID = rsCheckExist.getInt( 1 );
              }
              else
              {
                 // With no application row the component cannot match, so the second query is
                 // skipped and false is returned.
                 gotApp = false;
              }
           }
           catch ( Exception ignore )
           {
           }
           finally
           {
              try
              {
                 // Closing the statement also closes its open result set under JDBC rules.
                 stmtCheckExist.close();
              }
              catch ( SQLException ignore )
              {
              }
           }
        }

        if ( gotApp )
        {
           try
           {
              stmt = " select component_id " +
                        " from fnd_app_components_vl " +
                        " where component_type = :1 " +
                        " and application_id = :2 " +
                        " and component_name = :3 " ;

              stmtCheckExist = conn.prepareStatement( stmt );
              stmtCheckExist.setString( 1, getComponentType() );
              stmtCheckExist.setInt( 2, nAppID );
              stmtCheckExist.setString( 3, getComponentName() );
              rsCheckExist = stmtCheckExist.executeQuery();
              // Any matching row counts; the component_id value itself is never read.
              if ( rsCheckExist.next() )
              {
                 bResult = true;
              }
           }
           catch ( Exception ignore )
           {
           }
           finally
           {
              try
              {
                 stmtCheckExist.close();
              }
              catch ( SQLException ignore )
              {
              }
           }

        }

        return bResult;
    }

    /*
     *  Will accept CompType, AppId and Comp Id and get the app short name and comp name + display name from the fnd tables.
    */
    public void retrieveCompAppNames(Connection conn) throws BflowException
    {
        ResultSet rsCompQuery = null;
        PreparedStatement stmtCompQuery = null;

        ResultSet rsAppQuery = null;
        PreparedStatement stmtAppQuery = null;

        String compQuerySQL = null;
        String appQuerySQL = null;

    try
    {
          // Reverse of checkExist: it reads the component name and display name by type,
          // application ID and component ID. When no row matches, the name fields keep their
          // current values.
          compQuerySQL =
                      " select component_name, display_name " +
                      " from fnd_app_components_vl " +
                      " where component_type = :1 " +
                      " and application_id = :2 " +
                      " and component_id = :3 ";

          appQuerySQL = " select application_short_name, application_name " +
                        " from fnd_application_vl " +
                        " where application_id = :1 ";

          stmtCompQuery = conn.prepareStatement( compQuerySQL );
          stmtCompQuery.setString( 1, getComponentType() );
          stmtCompQuery.setInt( 2, getApplicationID() );
          stmtCompQuery.setInt( 3, getComponentID() );
          rsCompQuery = stmtCompQuery.executeQuery();

          if (rsCompQuery.next())
          {
             setComponentName(rsCompQuery.getString(1));
             setDisplayName(rsCompQuery.getString(2));
          }
          rsCompQuery.close();
          stmtCompQuery.close();



      // FUNCTION components keep their application names as they are, matching checkExist, which
      // searches them under application_id -1 without an application lookup.
      if (!getComponentType().equals(Component.COMP_TYPE_FUNCTION))
      {
          stmtAppQuery = conn.prepareStatement( appQuerySQL );
          stmtAppQuery.setInt( 1, getApplicationID() );
          rsAppQuery = stmtAppQuery.executeQuery();

          if (rsAppQuery.next())
          {
             setApplicationShortName(rsAppQuery.getString(1));
             setApplicationDisplayName(rsAppQuery.getString(2));
          }
          rsAppQuery.close();
          stmtAppQuery.close();
      }
    }
        catch ( SQLException e )
        {
            Logger.println( e, 0 );
            // Example: a FORM with application ID 0 and component ID 42 is reported as FORM:0:42.
            String componentNameRef = getComponentType() + ":" +
                                                           String.valueOf( getApplicationID() ) + ":" +
                                                           String.valueOf( getComponentID() );

            throw new BflowException( "Error while retrieving name for component: " + componentNameRef + ": " + e.getMessage() );
        }
    }

    /**
     * Manual test harness: it connects, builds a flow with one concurrent-program child added
     * through addDisabledChild, and loads the association. Any exception is swallowed.
     */
    public static void main(String[] aa)
    {
        String DB_URL = "jdbc:oracle:thin:@dbhost.example:1551:oam1159";

        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch( ClassNotFoundException e )
        {
        }

        Connection conn = null;
        try
        {
            DriverManager.registerDriver(new OracleDriver());
            conn = DriverManager.getConnection(DB_URL, "apps", "<password>");

            Bflow parent = new Bflow("OAMTST1234", "test", "test", "Y", false);
            parent.setOwner("ORACLE");
            parent.setLastUpdateDate("2003/10/26");

            Component comp = new Component(Component.COMP_TYPE_CONCURRENT_PROGRAM, "FNDOAMCOL", "FND");
            parent.addDisabledChild(comp);

            // An empty custom mode does not match CUSTOM_MODE, so the base package is used, and
            // the empty hash forces a database existence check.
            comp.loadAssoc(conn, parent, "", new Hashtable());

            Logger.systemOutPrintln("Loaded ... ");

            conn.close();
        }
        catch( Exception e )
        {
        }

    }
}
