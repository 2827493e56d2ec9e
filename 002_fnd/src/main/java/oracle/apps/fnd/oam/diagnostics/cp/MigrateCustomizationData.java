/*
 * Fills in missing valid-application lists for active diagnostic tests. migrate selects tests with
 * sensitivity above 1, no valid_applications and no past end date, then works out an application
 * list for each one. It encodes each list as a small XML document and queues one
 * JTF_DIAGNOSTIC.UPDATE_VALID_APPS call per test in a JDBC batch, which is executed and committed
 * at the end. The connection and statements are held in fields, so an instance should run one
 * migrate at a time.
 */
package oracle.apps.fnd.oam.diagnostics.cp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.base.DiagBase;

public class MigrateCustomizationData
{
   
    public static final String RCS_ID="$Header: MigrateCustomizationData.java 120.2 2009/06/30 11:40:47 bwong noship $";
    /**
     * Per-row state lives in fields and is overwritten for each selected test; getValidAppNames
     * reads con from here, so it only works during migrate.
     */
    private Connection con = null;
    private PreparedStatement selectPs = null;
    private PreparedStatement ps = null;
    private ResultSet rs = null;
    private String selectQuery = "select appid,groupname,testclassname from jtf_diagnostic_test where sensitivity>1 and valid_applications is null and (end_date is null or trunc(end_date) >= trunc(sysdate))";
    /**
     * Bind order: application short name, group name, test class name, then the valid-applications
     * XML.
     */
    private String updateQuery = "begin JTF_DIAGNOSTIC.UPDATE_VALID_APPS(:1,:2,:3,:4); END;";
    
    
    private String appName = null;
    private String grpName = null;
    private String testClassName = null;
    
    private QATestInterface qaTest = null;
    private DiagBase diagBaseTest = null;
    private List validAppsList = null;
    private String validAppsXML = null;

    public MigrateCustomizationData()
    {
    }
    
    /**
     * Fills in the valid applications of active tests that have none yet,
     * taking them from the Java test class or defaulting to the test's
     * own application.
     **/
    public void migrate(CpContext cpc) throws Exception
    {
        
        writeToLog("Running " + getClass().getName());
        writeToLog("$Header: MigrateCustomizationData.java 120.2 2009/06/30 11:40:47 bwong noship $");
        
        
        try
        {
            
            //get connection, create statement, execute query
            con = cpc.getJDBCConnection();
            selectPs = con.prepareStatement(selectQuery);
            rs = selectPs.executeQuery();
                
            // Prepared once and reused; each row rebinds all four parameters before addBatch.
            ps = con.prepareStatement(updateQuery);
            
            
            // read one test at a time and update supported apps for each one
            while(rs.next())
            {
                
                appName = rs.getString(1);
                grpName = rs.getString(2);
                testClassName = rs.getString(3);
                
                // Per-row failures, such as a Test that cannot be loaded or a class that cannot be
                // instantiated, are logged and that row stays out of the batch, so one bad test
                // does not stop the rest.
                try
                {
                    Test test = new Test(appName, grpName, testClassName, false);
                    
                    ps.setString(1, appName);
                    ps.setString(2, grpName);
                    ps.setString(3, testClassName);
                    
                    boolean useAppShortNameAsDefault = false;
                    
                    // Only JAVA tests whose class is a DiagBase returning a non-null id array
                    // supply their own list; every other case falls back to the test's own
                    // application.
                    if(test.getType().equals("JAVA"))
                    {
                        // Loads the test class by name and instantiates it with its no-argument
                        // constructor, so that the instance can be asked for its valid
                        // applications.
                        qaTest = (QATestInterface)Class.forName(testClassName).newInstance();
                        
                        if(qaTest instanceof DiagBase)
                        {
                            diagBaseTest = (DiagBase)qaTest;
                            int[] validAppsIds = diagBaseTest.getValidApplications();
                            
                            //prepare param value
                            if(null!=validAppsIds)
                            {
                                validAppsList = getValidAppNames(validAppsIds);
                                validAppsXML = getXML(validAppsList);
                                ps.setString(4, validAppsXML);
                            }
                            else
                                useAppShortNameAsDefault = true;
                        }
                        else
                            useAppShortNameAsDefault = true;
                    }
                    else
                        useAppShortNameAsDefault = true;
                    
                    // Example: a non-Java test of application FND is bound with the XML
                    // <list><value>FND</value></list>.
                    if(useAppShortNameAsDefault)
                    {
                        validAppsList = new ArrayList();
                        validAppsList.add(appName);
                        validAppsXML = getXML(validAppsList);
                        ps.setString(4, validAppsXML);
                    }
                    
                        
                    
                    //add to batch
                    ps.addBatch();
                    
                    writeToLog(appName + ":" + grpName + ":" + testClassName + " added to batch");
                }catch(Exception e)
                {
                    writeToLog(appName + ":" + grpName + ":" + testClassName + " " + e.getMessage());
                }
            }
            
            //update db with batch
            ps.executeBatch();
            // If executeBatch throws, commit is never reached, but the finally block still closes
            // the statements and releases the connection.
            writeToLog("Batch execution completed");
            
            //commit changes to db
            con.commit();
            writeToLog("Commit completed");
        }finally
        {
            
            if (rs != null)
            {
                try {
                    rs.close();
                } catch (Exception e) {
                }
            }
            
            if (ps != null)
                {
                    try {
                        ps.close();
                    } catch (Exception e) {
                    }
                }
            
            if (selectPs != null)
            {
                try {
                    selectPs.close();
                } catch (Exception e) {
                }
            }
            // The connection is handed back through the CpContext rather than closed here, after
            // the result set and both statements are closed.
            cpc.releaseJDBCConnection();
        }

        
    }

    /**
     * Looks up each id in FND_APPLICATION_VL with one query per id; ids without a matching row are
     * skipped, so three ids with one unknown give two names. If a query fails, the error is logged
     * and the names found so far are returned.
     */
    private List getValidAppNames(int[] validAppsIds)
    {
        List validAppNames = new ArrayList();
        
        PreparedStatement psAppName = null;
        ResultSet rsAppName = null;
        
        try
        {
            for(int i =0;i<validAppsIds.length;i++)
            {
                String selectAppNameQuery = "select application_short_name from FND_APPLICATION_VL where application_id="+validAppsIds[i];
                psAppName = con.prepareStatement(selectAppNameQuery);
                rsAppName = psAppName.executeQuery();
                if(rsAppName.next())
                    validAppNames.add(rsAppName.getString(1));
                // Closed inside the loop because each id gets a new statement; the finally block
                // only covers the last pair when an exception cuts the loop short.
                rsAppName.close();
                psAppName.close();
            }
        }catch(Exception e)
        {
            writeToLog("Exception occured in getValidAppNames() " + validAppsIds+e.getMessage());
        }finally
        {
            
            if (rsAppName != null)
            {
                try {
                    rsAppName.close();
                } catch (Exception e) {
                }
            }
            
            if (psAppName != null)
                {
                    try {
                        psAppName.close();
                    } catch (Exception e) {
                    }
                }
        }
        
        
        return validAppNames;
        
    }

    /**
     * Escapes each name with HelperUtils.replaceUnsafeXmlChar and wraps it in value tags inside a
     * single list element, e.g. [FND, AD] gives <list><value>FND</value><value>AD</value></list>,
     * and an empty list gives <list></list>.
     */
    private static String getXML(List validAppsList)
    {
        
        StringBuffer applicabilityXML = new StringBuffer("<list>"); 
        
        String item = null;
        
         for(int i=0;i<validAppsList.size();i++)
         {
             item = (String)validAppsList.get(i);
             applicabilityXML.append("<value>");
             applicabilityXML.append(HelperUtils.replaceUnsafeXmlChar(item));
             applicabilityXML.append("</value>");
         }
        applicabilityXML.append("</list>");
        
        return applicabilityXML.toString();
        
      }
    
    /**
     * Writes a level 0 line through the shared Logger, which DiagnosticsPatchingCP points at the
     * request log file.
     */
    private void writeToLog(String msg)
    {
        Logger.println(msg,0);
    }
}
