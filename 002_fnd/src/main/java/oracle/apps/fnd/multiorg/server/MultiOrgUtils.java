package oracle.apps.fnd.multiorg.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/*
** MultiOrgUtils.java
** ----------------------------
** This class provides access to the APIs exposed by MO PL/SQL packages
** for the JTT multi-org context.
*/

public class MultiOrgUtils
{
  /**
   * Constructor
   */
  public MultiOrgUtils()
  {
  }


  /* ----------------- API -------------------------- */


   // --------------------------------------------------
   // Initialize the JTT Multi Org Context.
   // --------------------------------------------------
   public static void initMultiOrg(WebAppsContext oaCtx,
                             OracleConnection jCon,
                             String orgAccessType
                            )
   {
         /* ************************************************
         ** This code block below is JTT specific.
         ** JTT initializes Multi Org Context from the
         ** Webappscontext variable if its been set elsewhere,
         ** otherwise from user's default
         ** orgID.
         ** *************************************************/
         // STEP 1: Check if we have a valid org set in context
         long currentOrgId = -1;
          
         // The code treats a value equal to the attribute name itself as "no org set".
         String jTTCurrentOrg = 
                       oaCtx.getSessionAttribute("JTTCURRENTORG",
                                                 oaCtx.getSessionIdAsInt()
                                                );

         if(!jTTCurrentOrg.equals("JTTCURRENTORG") )
         {
           // A value that is not numeric throws NumberFormatException out of this method.
           currentOrgId = Long.parseLong(jTTCurrentOrg);
         }

         // STEP 2: Initialize the Applications context
          if (currentOrgId == -1)
          {
            // Initialize the Applications Context as the org is not there
            // in context
             moJttInit(oaCtx, jCon, orgAccessType);

          }
          else
          {
             // Initialize the Applications Context from what is present in
             // WAC session variable JTTCURRENTORG
             setMOPolicyContext(oaCtx, jCon, "S", currentOrgId );
          }

   }

  // --------------------------------------------------
  // Get The Current Org ID from context.
  // --------------------------------------------------
    public static long getCurrentOrgId(WebAppsContext oaCtx,
                             OracleConnection jCon
                            )
   {
         // -1 means no org is set in the session; jCon is not read.
         long currentOrgId = -1;
          
         // STEP 1: Check if we have a valid org set in context
         String jTTCurrentOrg = oaCtx.getSessionAttribute("JTTCURRENTORG",
                                                 oaCtx.getSessionIdAsInt()
                                                );

         // Compared with the constant first, so equals is never called on the value itself.
         if(!"JTTCURRENTORG".equals(jTTCurrentOrg) )
         {
            // We have the context set and available, so use it.
            currentOrgId = Long.parseLong(jTTCurrentOrg);
          }

          return currentOrgId;

   }

  // --------------------------------------------------
  // Get The Current Org ID from context.
  // --------------------------------------------------
    public static long getCurrentOrgId(WebAppsContext oaCtx )
   {
         // -1 means no org is set in the session.
         long currentOrgId = -1;
          
         // STEP 1: Check if we have a valid org set in context
         String jTTCurrentOrg = oaCtx.getSessionAttribute("JTTCURRENTORG",
                                                 oaCtx.getSessionIdAsInt()
                                                );

         if(!"JTTCURRENTORG".equals(jTTCurrentOrg) )
         {
            // We have the context set and available, so use it.
            currentOrgId = Long.parseLong(jTTCurrentOrg);
          }

          return currentOrgId;

   }

   
   
   /**
    * The session attribute is cleared before the database call. Every database error is swallowed,
    * so the session can be cleared while the database context is not.
    */
   public static void clearCurrentOrgContext(
                                     WebAppsContext oaCtx,
                                     OracleConnection jCon
   )
   {  
     /* *****************************************************************
     ** Sets the WebAppsContext attribute to null
     ** Clears the current org context in the DB
     ** Passes current session id to identify session specific context
     ** ******************************************************************/
         
     // STEP 1 : Clear WebAppsContext
     oaCtx.setSessionAttribute("JTTCURRENTORG", null, oaCtx.getSessionIdAsInt());
        
     OracleCallableStatement cs=null; 
     String sql="BEGIN MO_GLOBAL.CLEAR_CURRENT_ORG_CONTEXT(:1); END;";
     
     try
     {
       // A failure here leaves cs null, and the close below then throws inside its own empty
       // catch.
       cs = (OracleCallableStatement)jCon.prepareCall(sql); 
       // BIND IN Parameters
       cs.setInt(1 ,oaCtx.getSessionIdAsInt() );
       cs.execute();
     }
     catch(SQLException ex)
     {  
        /******************************************************
        * No need to handle any exception from this method ...
        * *****************************************************/

     }
     catch(Exception E)
     {
        // No need to handle any exception here.
     }
     finally 
     {
       // CLEAN UP
       try {
         // Errors on close are ignored like the others, so this method never throws once the
         // attribute is cleared.
         cs.close(); 
       }
       catch(Exception e) {}
     }

   }
            

   /**
    * For "S", the database policy is set first and then the org id is stored in the session. For
    * any other level, the session value is set to null and -1 is sent to the database instead of
    * orgId.
    */
   public static void  setMOPolicyContext(
                                   WebAppsContext oaCtx,
                                   OracleConnection jCon,
                                   String accessLevel,
                                   long orgId
                    )
   {
      /**************************************************************************
       * Sets the policy context in the DB. For single-org access this also
       * sets WebAppsContext to the selected Operating Unit.
       **************************************************************************/


       if ( "S".equals(accessLevel))
       {
             // setting the security profile level
             setDBPolicy(
                     jCon,
                     accessLevel,
                     orgId
                    );

           // Apply the changed value to the context
           oaCtx.setSessionAttribute("JTTCURRENTORG", 
                                     String.valueOf(orgId), 
                                     oaCtx.getSessionIdAsInt()
                                    );
       }
       else
       {

          // Not single-org access: set the context variable to NULL
          // and pass in -1 as orgId to the DB.

          oaCtx.setSessionAttribute("JTTCURRENTORG",
                                    null,
                                     oaCtx.getSessionIdAsInt()
                                   );
          // -1 stands in for "no single org", matching the sentinel used by getCurrentOrgId.
          setDBPolicy(
                         jCon,
                         accessLevel,
                         -1
                    );



        }
    }
    
    // ----------------------------------------------------
    // Sets Multi Org Access Control Access Level and
    // orgId in DB using mo_global.set_policy_context
   // ----------------------------------------------------
   private static void setDBPolicy(
                                OracleConnection jConnection,
                                String policy,
                                long orgId
                          )
   {
    // Errors are rethrown unchecked, so callers do not go on as if the database policy was applied.
    String sql="BEGIN mo_global.set_policy_context(:1,:2); END;";
    OracleCallableStatement cs=null;

        try
        {
            // INITIALIZE STATEMENT
            cs = (OracleCallableStatement)jConnection.prepareCall(sql); 

            // BIND IN Parameters
            cs.setString(1 ,policy);
            // orgId is bound as a long, so -1 reaches the database unchanged.
            cs.setLong(2 ,orgId);

            // EXECUTE STMT
            cs.execute();
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
        finally 
        {
              // CLEAN UP
              try {
      
                cs.close();
               }
               catch(Exception e)
               {
               }
        }

   }
   
   // -------------------------------
   // Initialize JTT Multi Org
   // -------------------------------

    private static void  moJttInit(
                            WebAppsContext oaCtx,
                            OracleConnection jCon,
                            String policy
                    )
    {
    // Only SQLException is caught here; other exceptions propagate to initMultiOrg after the
    // finally block runs.
    String sql="BEGIN mo_global.jtt_init(:1, :2); END;";
    OracleCallableStatement cs=null;

        try
        {
            // INITIALIZE STATEMENT
            cs = (OracleCallableStatement)jCon.prepareCall(sql);

            // BIND IN Parameters
            cs.setString(1,policy);
            // The session id ties the database context to this web session, the same id
            // clearCurrentOrgContext later passes.
            cs.setInt(2,oaCtx.getSessionIdAsInt());

            // EXECUTE STMT
            cs.execute();
        }
        catch(java.sql.SQLException ex)
        {
            // ignored
        }
        finally 
        {
              // CLEAN UP
              try {

                // cs is null if prepareCall failed; the resulting exception is swallowed.
                cs.close();
               }
               catch(Exception e)
               {
               }

        }

    }
    
    /**
     * RCS_ID_RECORDED is set by recordClassVersion when the class is first initialized.
     */
    public static final String RCS_ID =
          "$Header: MultiOrgUtils.java 120.9 2010/10/08 08:01:37 bjones ship $";
    /**
   * static boolean indicating if the RCS_ID string has 
   * been recorded in the version manager.
   */
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");

}
