/*
 * Builds, as a concurrent program, the table of JSP include relations for the current patch-impact
 * snapshot. It does this by scanning the html tree named by OA_HTML and writing what it finds
 * through database calls. runProgram drives the run: it checks a profile and whether any JSP is
 * affected, then loads the time the tree was last built and scans for .jsp files newer than that
 * time. It then deletes old rows, inserts the new relations, fills in application short names and
 * stores the new build time. All methods are static and share state through static fields, chiefly
 * the connection, the snapshot id, the last built time and the include map inclJsps that the scan
 * fills and the database writers read; being static, these fields keep their values between
 * runProgram calls made in the same JVM.
 */
package oracle.apps.fnd.patch.impact;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Runs under the concurrent-request framework, which calls runProgram with the context that
 * supplies the connection, log, profiles, environment and completion status.
 */
public class BuildJSPDep implements JavaConcurrentProgram
{
    public static final String RCS_ID="$Header: BuildJSPDep.java 120.4 2008/02/08 11:11:59 devuser ship $";

    // included jsp -> comma separated list of the jsps including it
    private static Properties inclJsps = new Properties();
    private static Properties compileJsps = new Properties();
    private static Properties configProps = new Properties();

    // all jsps and javas in the system
    private static Hashtable allJSPs = new Hashtable();

    // top level html directory
    private static String OA_HTML = null;

    // name of dependency holding file placed in root of the 'source' tree
    private static final String dependencyFile = "ojspCompile.dep";

    private static final String configFile = "ojspCompile.conf";

    /**
     * Context of the current request. It is set first in runProgram and read by every helper for
     * the log, profiles and environment, so no helper may run before runProgram has stored it.
     */
    private static CpContext m_cpContext = null;

    /**
     * Connection taken from the context in runProgram and released in its finally block. Each
     * database helper tests it and does nothing, returning its default, when it is null.
     */
    private static Connection m_conn = null;

    /**
     * Global snapshot id loaded by getSnapshotId and bound into every delete, insert, update and
     * select on the dependency tables; -1 until loaded.
     */
    private static int m_snapshotId = -1;

    /**
     * Request id from getRequestId, passed only to the affected-file check; it is -9999 when no
     * matching request row is found.
     */
    private static int m_requestId = -1;

    /**
     * Set true only after getSnapshotId or existsAffectedJSP completes its database call. While it
     * is false, runProgram ends with status 1 and writes nothing.
     */
    private static boolean m_snapshotIdValid = false;

    /**
     * Shared insert call: preparePS opens it, writeToDB fills and executes it once per relation,
     * and cleanPS closes it. writeToDB silently does nothing while it is null.
     */
    private static CallableStatement m_stmt = null;

    /**
     * Build time in milliseconds of the stored tree, read by getTreeLastModifiedTime. -1 means not
     * loaded; used as the scan threshold, -1 lets any .jsp with a non-negative modification time
     * count as modified.
     */
    private static long m_treeLastModifiedTime = -1L;

    /**
     * True when a stored build time was found. It selects the incremental path (delete only
     * touched parents' rows, fill only 'none' names, update the time row) over the full rebuild
     * path.
     */
    private static boolean m_treeExists = false;

    /**
     * Count of .jsp files read by the scan; it is only ever incremented, so within one JVM it adds
     * up over runs.
     */
    private static int m_newJSPCount = 0;

    /**
     * JSP is the object type bound for both sides of a relation; DEPENDENCY_TYPE marks the rows
     * this program deletes, inserts and updates in the relation and time tables.
     */
    private static final String JSP = "JSP";
    private static final String DEPENDENCY_TYPE = "JSP_INCLUDE";

    private static int m_count = 0;

    private static final String PROF_OAM_RUN_BUILD_JSP_DEP = "OAM_PIA_RUN_BUILD_JSP_DEP";

    private static String startMessage = "Concurrent Program to put JSP dependency information starts";
    private static String completionMessage = "Concurrent Program to put JSP dependency information is complete";

    private static String snapshotMessage = "Cannot obtain Current View Snapshot ID from Request Set.  " +"Patch Advisor Concurrent Programs within this Request Set did not advice any patches";
    private static String errorMessage = "Failed to insert JSP Dependency Tree into DB Table";

    private static String msgProfSetSkipping = "Profile OAM_PIA_RUN_BUILD_JSP_DEP is set to N. Skipping building of JSP dependency tree. Please note that the Indirect Impact Analysis may not be accurate if you skip this step.";
    private static String msgNoJSPSkipping = "No new or modified JSP files detected. Skipping building of JSP dependency tree.";

    /**
     * Completion status is 0 on success or on either skip, 1 when no valid snapshot id was
     * obtained, and 2 when an IOException or SQLException escapes. Other exceptions are not caught
     * here, though the finally block still releases the connection.
     */
    public void runProgram(CpContext cpContext)
    {
        // read the contents of new or modified JSPs
        boolean regularJSPFiles = true;

        // Reference to the current context which can be used by utility methods.
	m_cpContext = cpContext;

        // getting the reqcompletion and logfile objects
	ReqCompletion reqCompletion = cpContext.getReqCompletion();
        LogFile logFile = cpContext.getLogFile();

	logFile.writeln(formatLogMessage(startMessage),1);

        try
        {
	     // Every database helper below reads m_conn, so the connection is stored before any of
	     // them runs.
	     m_conn = m_cpContext.getJDBCConnection();

            // The profile check comes first, so a disabled build touches neither the dependency
            // tables nor the file system.
            if(skipBuildJSP())
            {
               logFile.writeln(formatLogMessage(msgProfSetSkipping),3);

               reqCompletion.setCompletion(0,msgProfSetSkipping);

               return;
            }

      	    // request and snapshot ids are needed to find the affected JSP files
            m_requestId = getRequestId();
            // Both ids are bound by existsAffectedJSP, so they are fetched before it; the snapshot
            // call is also what sets m_snapshotIdValid.
            m_snapshotId = getSnapshotId();

            // The run is skipped only when the affected-file check explicitly answered N; a null
            // or any other answer leads on to the scan.
            if(m_snapshotIdValid && !existsAffectedJSP())
            {

                // No new/modified JSP files detected..

                logFile.writeln(formatLogMessage(msgNoJSPSkipping),3);

                reqCompletion.setCompletion(0,msgNoJSPSkipping);

                return;
            }

            // get root of the html tree from the environment
            // variable 'OA_HTML'
            OA_HTML = getEnvVar("OA_HTML");

            // A missing OA_HTML is turned into an IOException so that it ends the run through the
            // catch below with status 2.
            if (OA_HTML == null)
                throw new IOException("Please set System Property OA_HTML");

            // validate root
            File root = new File(OA_HTML);

            // A non-directory root also ends with status 2. The root is then made canonical
            // because aruRelDir cuts canonical child paths by the root's length, and a relative or
            // linked root would give a different length.
            if (!root.isDirectory())
                throw new IOException("Invalid html directory " + OA_HTML);

            // canonical path of the root
            OA_HTML = root.getCanonicalPath();

            // dependency file
            File f = new File(OA_HTML+File.separator+dependencyFile);

            // Only a valid snapshot leads to a build; otherwise the else branch logs both messages
            // and ends with status 1.
            if (m_snapshotIdValid)
            {
                // buildStarted is taken before the scan, so a .jsp changed while the scan runs has
                // a later time than the one stored and is read again next run.
                long timeStarted,timeEnded;

                // start of this build, stored as the tree's last built time
                long buildStarted = System.currentTimeMillis();

                // The stored build time is loaded only while the static still holds -1. If the
                // load fails, the value stays -1 and m_treeExists stays false, which gives a full
                // scan and a full rebuild.
                if(m_treeLastModifiedTime < 0)
                {
                    m_treeExists = getTreeLastModifiedTime();
                }


                timeStarted = System.currentTimeMillis();

                // generate dependencies
                findJSPs(OA_HTML,regularJSPFiles);

                timeEnded = System.currentTimeMillis();

                logFile.writeln(formatLogMessage("Dependency Graph Generation took: "+(timeEnded-timeStarted)+"ms"),1);

                // This timing also covers storing the build time. That time is written only after
                // writeDepToDB returns without an SQLException, so a failed write keeps the old
                // time and the next run rescans the same files.
                timeStarted = System.currentTimeMillis();

                // write to Database tables.
                writeDepToDB();

                // update the last modified time as we successfully processed all the files.
                setTreeLastModifiedTime(buildStarted);

                timeEnded = System.currentTimeMillis();

                // information about modified or new JSP files.
                logFile.writeln(formatLogMessage("Number of New JSPs in the APPL_TOP or touched after the last time the Dependency Tree was built: "+m_newJSPCount),1);

                reqCompletion.setCompletion(0,completionMessage);

                logFile.writeln(formatLogMessage("Putting the Dependency Graph in DB took: "+(timeEnded-timeStarted)+"ms"),1);

                logFile.writeln(formatLogMessage(completionMessage),1);
            }
            else
            {
                logFile.writeln(formatLogMessage(snapshotMessage),5);

                logFile.writeln(formatLogMessage(errorMessage),5);

                // No dependency table is changed on this path.
                reqCompletion.setCompletion(1,snapshotMessage);
            }
        }
        catch (IOException e)
        {
            // Both catches log the full stack trace at level 4 and the fixed error message at
            // level 5, then end with status 2 carrying the trace text.
            logFile.writeln(formatLogMessage("Exception caught: " + BuildJSPDep.getStackTrace(e)),4);
	    logFile.writeln(formatLogMessage(errorMessage),5);
            reqCompletion.setCompletion(2,"Exception caught: " + BuildJSPDep.getStackTrace(e));

	    return;
        }
        catch (SQLException e)
        {
            logFile.writeln(formatLogMessage("Exception caught: " + BuildJSPDep.getStackTrace(e)),4);

	    logFile.writeln(formatLogMessage(errorMessage),5);

            reqCompletion.setCompletion(2,"Exception caught: " + BuildJSPDep.getStackTrace(e));

	    return;
        }
	finally
	{
            // release the connection
	    m_cpContext.releaseJDBCConnection();
	}

    }

    /**
     * Returns true only when the profile value is N in any letter case; for example null, Y or yes
     * give false, while n or N give true. The log is fetched from m_cpContext before its null
     * test, so runProgram must have set the context first.
     */
    private static boolean skipBuildJSP()
    {
        boolean skip=true;

        LogFile logFile = m_cpContext.getLogFile();

        if (m_cpContext !=null)
        {
            String profVal = m_cpContext.getProfileStore().getProfile(PROF_OAM_RUN_BUILD_JSP_DEP);

            logFile.writeln(formatLogMessage("Profile OAM_PIA_RUN_BUILD_JSP_DEP: "+profVal),1);

            if (profVal==null || (!profVal.equalsIgnoreCase("N")))
            {
                skip=false;
            }
            else
                skip=true;

        }

        return skip;

    }

    /*
     * Check if there are any new or modified jsp files detected.
     */

    private static boolean existsAffectedJSP() throws SQLException
    {
        // Asks the database function whether files of type jsp are affected for this request and
        // snapshot. Only the exact answer N means none; a null, Y or any other reply, or a missing
        // connection, returns true and the scan goes ahead.
        LogFile logFile = m_cpContext.getLogFile();

        boolean exists=true;

        String aPIName = "begin :1 := FND_IMP_PKG.isFileTypeAffected( :2, :3, :4); end;";

        if (m_conn != null)
        {
            OracleCallableStatement ocs = null;

            try
            {
                ocs = (OracleCallableStatement )m_conn.prepareCall(aPIName);

                // Out parameter 1 takes the function's VARCHAR result, registered through the
                // Oracle overload with a maximum length of 10.
                ocs.registerOutParameter(1,Types.VARCHAR,0,10);

                ocs.setInt(2,m_requestId);

                ocs.setInt(3,m_snapshotId);

                ocs.setString(4,"jsp");

                ocs.execute();

                String rval = ocs.getString(1);

                logFile.writeln(formatLogMessage("FND_IMP_PKG.isFileTypeAffected API retval: "+rval),1);

                if(rval != null && rval.equals("N"))
                {
                    exists =false;
                }

               // A completed call counts as proof that the snapshot id is usable, just as in
               // getSnapshotId.
               m_snapshotIdValid=true;

            }
            catch (SQLException e)
            {
                // The exception is rethrown unchanged; the finally block still closes the
                // statement and ignores errors from closing it.
                throw e;
            }
            finally
            {
                try
                {
                    if (ocs != null) ocs.close();
                }
                catch (Exception e)
                {
                    //eat the exception
                }
            }
        }

        return exists;

    }

    /**
     * Reads the variable from the request context's environment store, so the result is whatever
     * that store holds for the name, or null.
     */
    private static String getEnvVar(String envVar)
    {
        LogFile logFile = m_cpContext.getLogFile();

	return m_cpContext.getEnvStore().getEnv(envVar);
    }


    /**
     * Runs delete, then insert, then the name fill. A first build removes every JSP_INCLUDE row of
     * the snapshot before inserting the full set. An incremental build removes only rows whose
     * parent is an including file just scanned, so relations of files that were not rescanned stay
     * in place. The name fill runs last because its updates act on the snapshot's rows, including
     * those just inserted.
     */
    private static void writeDepToDB() throws SQLException
    {
	LogFile logFile = m_cpContext.getLogFile();
	ReqCompletion reqCompletion = m_cpContext.getReqCompletion();

        // This test and the next are exclusive, so exactly one delete step runs.
        if (!m_treeExists)
        {
           cleanTable();
        }

        if(m_treeExists)
        {
           cleanOverwrittenRows();
        }

        insertDepTree();

        if (m_treeExists)
        {
          insertTouchedFileApps();
        }
        else
        {
           insertAllFileApps();
        }


    }

    // ------------------------------------------------------------------------
    // Returns the set of all including files.
    // ------------------------------------------------------------------------

    private static Hashtable getTouchedFiles()
    {

       // Collects every including file named in the values of inclJsps, using each name as both
       // key and value so that a file including several JSPs appears once. Example: {html/a/x.jsp
       // -> 'html/a/p.jsp, html/b/q.jsp', html/a/y.jsp -> 'html/a/p.jsp'} gives the two keys
       // html/a/p.jsp and html/b/q.jsp.
       Hashtable touchedHash = new Hashtable();

	Enumeration keys = inclJsps.keys();

        while (keys.hasMoreElements())
        {
            String parent = (String) keys.nextElement();

            String children = (String) inclJsps.get(parent);
            String[] childAr = getFiles(children);

            for (int i=0; i < childAr.length; i++)
            {
               touchedHash.put(childAr[i],childAr[i]);
            }
        }

        return touchedHash;
    }


    // ------------------------------------------------------------------------
    // Clean up the overwritten ones.
    // ------------------------------------------------------------------------

    private static void cleanOverwrittenRows() throws SQLException
    {
	// Removes the snapshot's relation rows whose PARENT_OBJECT_NAME and type match an including
	// file found by this scan, so that insertDepTree can write their relations afresh.
	LogFile logFile = m_cpContext.getLogFile();

       Hashtable touchedFiles = getTouchedFiles();

	PreparedStatement ps = null;

	// delete the snapshot's rows whose parent is one of the touched files

	try
	{
            if (m_conn != null)
            {
		ps = m_conn.prepareStatement("delete from FND_IMP_DEPRELATIONS where SNAPSHOT_ID=:1 and PARENT_OBJECT_NAME=:2 and PARENT_OBJECT_TYPE=:3");

		// With Oracle execute batching set to 100 on this statement, the deletes queued by the
		// loop go to the database in groups of up to 100.
		if (ps != null)
                {
                   ((OraclePreparedStatement)ps).setExecuteBatch(100);

                   Enumeration e = touchedFiles.keys();

                   while (e.hasMoreElements())
                   {
                       String filename = (String)e.nextElement();

                       // Each touched file is logged at level 4 before its delete is queued.
                       logFile.writeln(formatLogMessage("New JSP or existing JSP touched after Dependency Tree was last built: "+filename),4);

                       ps.setInt(1,m_snapshotId);
                       ps.setString(2,filename);
                       ps.setString(3,JSP);

                       ps.execute();
                   }

                }

            }
	}
	catch (SQLException e)
	{
	    throw e;
	}
	finally
	{
            try
            {
	        if (ps != null) ps.close();
            }
	    catch (Exception e) {}
	}

    }

    private static int getSnapshotId() throws SQLException
    {
	// Fetches the global snapshot id through a database procedure with one out parameter. Without
	// a connection it returns -9999 and leaves m_snapshotIdValid false; a failing call throws,
	// which ends the run with status 2.
	LogFile logFile = m_cpContext.getLogFile();

	int snapshotId = -9999;

	String aPIName = "begin AD_PATCH_IMPACT_API.get_global_snapshot_id(:1); end;";

	if (m_conn != null)
        {
           OracleCallableStatement ocs = null;

           try {
	        ocs = (OracleCallableStatement )m_conn.prepareCall(aPIName);

	        ocs.registerOutParameter(1,Types.INTEGER);

	        ocs.execute();

	        snapshotId = ocs.getInt(1);

                 logFile.writeln(formatLogMessage("Snapshot ID: "+snapshotId),1);

                 m_snapshotIdValid=true;

              }
              catch (SQLException e)
              {
                 throw e;
              }
              finally
              {
		  try {
                      if (ocs != null) ocs.close();
                  }
                  catch (Exception e) {}

              }

        }

	return snapshotId;

    }


    private static int getRequestId() throws SQLException
    {
	// Finds a request whose priority_request_id equals fnd_global.conc_priority_request and that
	// was run by one of the five listed programs of application AD. Only the first returned row is
	// used, and -9999 is returned when none matches.
	LogFile logFile = m_cpContext.getLogFile();

	int reqId = -9999;

	String aPIName = " select fcr.request_id "+
                                 " from fnd_application fa,"+
                                 " fnd_concurrent_requests fcr,"+
                                 " fnd_concurrent_programs fcp  "+
                                 " where fcr.priority_request_id ="+
                                 " fnd_global.conc_priority_request "+
                                 " and fcr.program_application_id = fcp.application_id "+
                                 " and fcp.application_id = fa.application_id "+
                                 " and fcr.concurrent_program_id = fcp.concurrent_program_id "+
                                 " and fa.application_short_name = 'AD' "+
                                 " and fcp.concurrent_program_name IN ('PATCHANALYSIS', 'PAANALYSIS', 'PADOWNLOADPATCHES', 'PAANALYZEPATCHES', 'PARECOMMENDPATCHES')";

	if (m_conn != null)
        {
           Statement stmt = null;

           try
           {
	        stmt = m_conn.createStatement();

	        // The result set is not closed on its own; closing the statement in the finally block
	        // closes it too.
	        ResultSet rs = stmt.executeQuery(aPIName);

                if (rs.next())
                {
	           reqId = rs.getInt(1);
                }

              logFile.writeln(formatLogMessage("Request ID: "+reqId),1);

           }
           catch (SQLException e)
           {
               throw e;
           }
           finally
           {
	       try
               {
                   if (stmt!= null) stmt.close();
               }
               catch (Exception e) {}
           }
        }

	return reqId;

    }


    /*
     * Delete all JSP include relations of the current snapshot.
     */
    private static void cleanTable() throws SQLException
    {
	// Runs only when no stored build time was found, so the full rebuild starts with no
	// JSP_INCLUDE rows for this snapshot.
	PreparedStatement ps = null;

	try
	{
            if (m_conn != null)
            {
		ps = m_conn.prepareStatement("delete from FND_IMP_DEPRELATIONS where SNAPSHOT_ID=:1 and DEPENDENCY_TYPE=:2");

		if (ps != null)
                {
                   ps.setInt(1,m_snapshotId);
                   ps.setString(2,DEPENDENCY_TYPE);

                   ps.execute();
                }

            }
	}
	catch (SQLException e)
	{
	    throw e;
	}
	finally
	{
           try
           {
	      if (ps != null) ps.close();
           }
	   catch (Exception e) {}
	}

    }

    // ------------------------------------------------------------------------
    // Insert every recorded include relation into the dependency tables
    // and commit.
    // ------------------------------------------------------------------------
    private static void insertDepTree() throws SQLException
    {

	// The shared call is prepared once here and reused for every relation. For each included file
	// in inclJsps, every file listed as including it becomes one call; example: key html/a/x.jsp
	// with value 'html/a/p.jsp, html/b/q.jsp' gives two calls.
	try
	{
            preparePS();

	    Enumeration keys = inclJsps.keys();

	    while (keys.hasMoreElements())
	    {
		// parent
		String parent = (String) keys.nextElement();

		// child(ren)
		String children = (String) inclJsps.get(parent);

                String[] childAr = getFiles(children);

                extractDirAndWriteToDB(parent,childAr);
	    }

            // One commit covers all queued calls and any earlier uncommitted work on this
            // connection, such as the deletes done by cleanTable or cleanOverwrittenRows.
            commitPS();

	}
	catch (SQLException e)
	{
	    throw e;
	}
	finally
	{
            try
            {
    	       // Errors from closing the shared call are ignored so that they cannot replace an
    	       // SQLException already being thrown.
    	       cleanPS();
            }
            catch(SQLException e)
            {
            }
	}
    }


    private static void extractDirAndWriteToDB(String parent, String[] relatedFiles) throws SQLException
    {

       // Splits the included file's path once, and each including file's path, into directory and
       // name; for example html/a/x.jsp gives directory html/a and name x.jsp. Here name_ receives
       // the directory and type_ the file name, and both go to writeToDB in that order.
       String parentDirPath = getDirectory(parent);

       String fileName = getName(parent);



       for (int i=0; i < relatedFiles.length; i++)
       {
            String name_ = getDirectory(relatedFiles[i]);
            String type_ = getName(relatedFiles[i]);

            writeToDB(parent,parentDirPath,fileName,relatedFiles[i],name_,type_);

       }
    }


    /**
     * Returns the text before the last '/', or an empty string when there is none; only '/' is
     * treated as a separator. Example: html/a/b/c.jsp gives html/a/b.
     */
    private static String getDirectory(String path)
    {
        String dir="";

        int i_ = path.lastIndexOf("/");

        if (i_ !=-1)
        {
            dir = path.substring(0,i_);
        }

        return dir;
    }

    /**
     * Returns the text after the last '/', or the whole path when there is none. Example:
     * html/a/b/c.jsp gives c.jsp, and c.jsp gives c.jsp.
     */
    private static String getName(String path)
    {
        String name=path;

        int i_ = path.lastIndexOf("/");

        if (i_ !=-1)
        {
            name = path.substring(i_+1);
        }

        return name;

    }


    /**
     * Binds one relation into the shared call: snapshot id and JSP_INCLUDE at 3 and 4; path, JSP,
     * the literal none, directory, name and JSP for the argument named child at 5 to 10; and the
     * same for the argument named parent at 24 to 29. As extractDirAndWriteToDB passes them, child
     * holds an including file and parent the included file. Binds 11–23 and 30–42 get fixed nulls
     * and zeros, so their positions must stay in step with the 46 placeholders in preparePS.
     */
    private static void writeToDB(String parent,String parentDirPath,String fileName,String child,String childParentDirPath, String childFileName) throws SQLException
    {
        if (m_stmt !=null)
        {
            m_stmt.setInt(3,m_snapshotId);
            m_stmt.setString(4,DEPENDENCY_TYPE);
            m_stmt.setString(5,child);
            m_stmt.setString(6,JSP);
            m_stmt.setString(7,"none");
            m_stmt.setString(8,childParentDirPath);
            m_stmt.setString(9,childFileName);
            m_stmt.setString(10,JSP);

            m_stmt.setString(11,null);
            m_stmt.setInt(12,0);
            m_stmt.setInt(13,0);


            m_stmt.setString(14,null);
            m_stmt.setString(15,null);
            m_stmt.setString(16,null);
            m_stmt.setString(17,null);
            m_stmt.setString(18,null);
            m_stmt.setString(19,null);
            m_stmt.setString(20,null);
            m_stmt.setString(21,null);
            m_stmt.setString(22,null);
            m_stmt.setString(23,null);

            m_stmt.setString(24,parent);
            m_stmt.setString(25,JSP);

            m_stmt.setString(26,"none");
            m_stmt.setString(27,parentDirPath);
            m_stmt.setString(28,fileName);
            m_stmt.setString(29,JSP);

            m_stmt.setString(30,null);
            m_stmt.setInt(31,0);
            m_stmt.setInt(32,0);


            m_stmt.setString(33,null);
            m_stmt.setString(34,null);
            m_stmt.setString(35,null);
            m_stmt.setString(36,null);
            m_stmt.setString(37,null);
            m_stmt.setString(38,null);
            m_stmt.setString(39,null);
            m_stmt.setString(40,null);
            m_stmt.setString(41,null);
            m_stmt.setString(42,null);

            // Because preparePS set execute batching, this call can be queued and sent together
            // with later ones rather than run at once.
            m_stmt.execute();

        }
    }

    private static void preparePS() throws SQLException
    {
	// Prepares the anonymous PL/SQL block once per build. Three leading arguments are fixed in the
	// text and the rest are the 46 binds, which writeToDB fills by position.
	if (m_conn != null)
        {
	    m_stmt = m_conn.prepareCall(" DECLARE "+
                      " BEGIN "+
                      " FND_IMP_DEPENDENCY_PKG.INSERT_DEP_RELATION( "+
                      "    1.0, "+
                      "    FND_API.G_TRUE, "+
                      "     FND_API.G_FALSE, "+
                      "                                     :1, "+
                      "                                     :2, "+
                      "                                     :3, "+
                      "                                     :4, "+
                      "                                     :5, "+
                      "                                     :6, "+
                      "                                     :7, "+
                      "                                     :8, "+
                      "                                     :9, "+
                      "                                     :10, "+
                      "                                     :11, "+
                      "                                     :12, "+
                      "                                     :13, "+
                      "                                     :14, "+
                      "                                     :15, "+
                      "                                     :16, "+
                      "                                     :17, "+
                      "                                     :18, "+
                      "                                     :19, "+
                      "                                     :20, "+
                      "                                     :21, "+
                      "                                     :22, "+
                      "                                     :23, "+
                      "                                     :24, "+
                      "                                     :25, "+
                      "                                     :26, "+
                      "                                     :27, "+
                      "                                     :28, "+
                      "                                     :29, "+
                      "                                     :30, "+
                      "                                     :31, "+
                      "                                     :32, "+
                      "                                     :33, "+
                      "                                     :34, "+
                      "                                     :35, "+
                      "                                     :36, "+
                      "                                     :37, "+
                      "                                     :38, "+
                      "                                     :39, "+
                      "                                     :40, "+
                      "                                     :41, "+
                      "                                     :42, "+
                      "                                     :43, "+
                      "                                     :44, "+
                      "                                     :45, "+
                      "                                     :46 ); "+
                      " end;");

            // setting the statement params
            ((OracleCallableStatement)m_stmt).setExecuteBatch(100);

            // bind variables 1, 2 and 43 to 46 are output parameters

            m_stmt.registerOutParameter(1,Types.NUMERIC);
            m_stmt.registerOutParameter(2,Types.NUMERIC);
            // The two VARCHAR outs use the Oracle overload that takes a maximum length: 512 for
            // bind 44 and 4000 for bind 46.
            m_stmt.registerOutParameter(43,Types.NUMERIC);

            ((OracleCallableStatement)m_stmt).registerOutParameter(44,Types.VARCHAR,0,512);
            m_stmt.registerOutParameter(45,Types.NUMERIC);
            ((OracleCallableStatement)m_stmt).registerOutParameter(46,Types.VARCHAR,0,4000);


        }
    }

    /**
     * Commits the whole connection, not only the shared call; does nothing without a connection.
     */
    private static void commitPS() throws SQLException
    {
        if (m_conn != null)
        {
            m_conn.commit();
        }
    }

    /**
     * Closes the shared call but leaves m_stmt pointing at it; the next build replaces it through
     * preparePS.
     */
    private static void cleanPS() throws SQLException
    {
        if(m_stmt != null)
        {
            m_stmt.close();
        }
    }

    // ------------------------------------------------------------------------
    // Fill in the application short names of all JSP objects and JSP
    // include relations of the current snapshot.
    // ------------------------------------------------------------------------
    private static void insertAllFileApps() throws SQLException
    {
	// The three updates run in order: objects first, then relation parent names, then child names,
	// because the relation updates copy APP_SHORT_NAME from FND_IMP_DEPOBJECTS. 'rownum < 2' keeps
	// each scalar subquery to one row, so a file with several matches does not make the update
	// fail. When no row matches, the name becomes null.
	PreparedStatement ps = null;
        PreparedStatement ps1 = null;
        PreparedStatement ps2 = null;

	try
	{
            if (m_conn != null)
            {
                // takes a single matching record so the subquery returns one row
                ps = m_conn.prepareStatement("update FND_IMP_DEPOBJECTS s set APP_SHORT_NAME = (select a.APP_SHORT_NAME from ad_files a, ad_snapshot_files f where a.FILENAME = s.FILENAME  and a.SUBDIR = s.FILE_DIRECTORY and a.file_id = f.file_id and f.snapshot_id = s.snapshot_id and rownum < 2) where SNAPSHOT_ID=:1 and OBJECT_TYPE=:2");

     		ps1 = m_conn.prepareStatement("update FND_IMP_DEPRELATIONS s set s.PARENT_APP_SHORT_NAME = (select o.APP_SHORT_NAME from FND_IMP_DEPOBJECTS o where o.OBJECT_ID = s.PARENT_OBJECT_ID) where s.SNAPSHOT_ID=:1 and s.DEPENDENCY_TYPE=:2");

     		ps2 = m_conn.prepareStatement("update FND_IMP_DEPRELATIONS s set s.CHILD_APP_SHORT_NAME = (select o.APP_SHORT_NAME from FND_IMP_DEPOBJECTS o where o.OBJECT_ID = s.CHILD_OBJECT_ID) where s.SNAPSHOT_ID=:1 and s.DEPENDENCY_TYPE=:2");

		if (ps != null)
                {
                   ps.setInt(1,m_snapshotId);
                   ps.setString(2,JSP);

                   ps.execute();
                }

                if (ps1!= null)
                {
                   ps1.setInt(1,m_snapshotId);
                   ps1.setString(2,DEPENDENCY_TYPE);

                   ps1.execute();
                }

                if(ps2 != null)
                {
                   ps2.setInt(1,m_snapshotId);
                   ps2.setString(2,DEPENDENCY_TYPE);

                   ps2.execute();
                }

            }
	}
	catch (SQLException e)
	{
	    throw e;
	}
	finally
	{
          try
          {
	      if (ps != null) ps.close();
          } catch (Exception e) {}

          try
          {
              if (ps1!= null) ps1.close();
          } catch (Exception e) {}

          try
          {
             if (ps2 !=null) ps2.close();
          } catch (Exception e) {}
	}

    }

    // ------------------------------------------------------------------------
    // Fill in the application short names that are still set to 'none'
    // for JSP objects and JSP include relations of the current snapshot.
    // ------------------------------------------------------------------------
    private static void insertTouchedFileApps() throws SQLException
    {
	// Runs the same three updates in the same order, limited to names still equal to 'none';
	// relation rows qualify when either side is still 'none'. Example: a row with parent none and
	// child none gets its parent set by ps1 and still matches ps2, which sets the child. A row
	// with parent none and child AD gets only its parent set, because after ps1 it no longer
	// matches ps2.
	LogFile logFile = m_cpContext.getLogFile();

       Hashtable touchedFiles = getTouchedFiles();

	PreparedStatement ps = null;
        PreparedStatement ps1 = null;
        PreparedStatement ps2 =null;

	try
	{
            if (m_conn != null)
            {

		// UpdateObjects
		ps = m_conn.prepareStatement("update FND_IMP_DEPOBJECTS s set APP_SHORT_NAME = (select a.APP_SHORT_NAME from ad_files a, ad_snapshot_files f where a.FILENAME = s.FILENAME  and a.SUBDIR = s.FILE_DIRECTORY and a.file_id = f.file_id and f.snapshot_id = s.snapshot_id and rownum < 2) where SNAPSHOT_ID=:1 and OBJECT_TYPE=:2 and APP_SHORT_NAME = 'none'");

		// Parent objects
		ps1 = m_conn.prepareStatement("update FND_IMP_DEPRELATIONS s set s.PARENT_APP_SHORT_NAME = (select o.APP_SHORT_NAME from FND_IMP_DEPOBJECTS o where o.OBJECT_ID = s.PARENT_OBJECT_ID) where s.SNAPSHOT_ID=:1 and s.DEPENDENCY_TYPE=:2 and (s.PARENT_APP_SHORT_NAME = 'none' or s.CHILD_APP_SHORT_NAME = 'none')");

     		// Child objects
     		ps2 = m_conn.prepareStatement("update FND_IMP_DEPRELATIONS s set s.CHILD_APP_SHORT_NAME = (select o.APP_SHORT_NAME from FND_IMP_DEPOBJECTS o where o.OBJECT_ID = s.CHILD_OBJECT_ID) where s.SNAPSHOT_ID=:1 and s.DEPENDENCY_TYPE=:2 and (s.PARENT_APP_SHORT_NAME = 'none' or s.CHILD_APP_SHORT_NAME = 'none')");

		if (ps != null)
                {
                   ps.setInt(1,m_snapshotId);
                   ps.setString(2,JSP);

                   ps.execute();

                }

                 if(ps1!= null)
                 {
                   ps1.setInt(1,m_snapshotId);
                   ps1.setString(2,DEPENDENCY_TYPE);

                   ps1.execute();

                }

                 if (ps2 != null)
                 {

                    ps2.setInt(1,m_snapshotId);
                    ps2.setString(2,DEPENDENCY_TYPE);

                    ps2.execute();

                 }

            }
	}
	catch (SQLException e)
	{
	    throw e;
	}
	finally
	{
            try
            {
                if (ps != null) ps.close();
            }
            catch (Exception e)
            {
                //eat the exception
            }

            try
            {
                if (ps1 != null) ps1.close();
            }
            catch (Exception e)
            {
                //eat the exception
            }

            try
            {
                if(ps2 != null) ps2.close();
            }
            catch (Exception e)
            {
                //eat the exception
            }
	}
    }


    // ------------------------------------------------------------------------
    // Store the time the dependency tree was built, updating the existing
    // record or inserting a new one.
    // ------------------------------------------------------------------------

    private static void setTreeLastModifiedTime(long lastModifiedTime)
    {
        // Chooses update or insert from m_treeExists, which getTreeLastModifiedTime set earlier in
        // this build. Neither path throws; failures are only logged, so the run still ends with
        // status 0 and the next run finds the old time or none.
        if (m_treeExists)
        {
           updateTreeLastModifiedTime(lastModifiedTime);
        }
        else
        {
          insertTreeLastModifiedTime(lastModifiedTime);
        }

    }


    private static void updateTreeLastModifiedTime(long lastModifiedTime)
    {
	LogFile logFile = m_cpContext.getLogFile();

	String updateSql = "update FND_IMP_DEPMODIFIEDTIME set LAST_MODIFIED_TIME = :1 where SNAPSHOT_ID = :2 and DEPENDENCY_TYPE = :3";

	PreparedStatement ps = null;

	try
	{
            if (m_conn != null)
            {
		ps = m_conn.prepareStatement(updateSql);

                // The time is stored as the decimal text of the millisecond value, which
                // getTreeLastModifiedTime parses back with Long.parseLong; for example, 1000 ms
                // after the epoch is stored as '1000'.
                ps.setString(1,Long.toString(lastModifiedTime));
                ps.setInt(2,m_snapshotId);
                ps.setString(3,DEPENDENCY_TYPE);

                ps.execute();

                Date date = new Date(lastModifiedTime);

                logFile.writeln(formatLogMessage("Current JSP Dependency Tree built: "+date.toString()+"["+lastModifiedTime+"]"),1);

            }
            else
            {
               logFile.writeln(formatLogMessage("Cannot write JSP Dependency Tree last built time."),1);
            }
	}
	catch (SQLException e)
	{
           logFile.writeln(formatLogMessage("Exception caught: "+BuildJSPDep.getStackTrace(e)),4);
           logFile.writeln(formatLogMessage("Cannot write JSP Dependency Tree last built time."),1);
	}
	finally
	{
            try
            {
	       if (ps != null) ps.close();
            }
	    catch (Exception e) {}
        }


    }


    private static void insertTreeLastModifiedTime(long lastModifiedTime)
    {
	LogFile logFile = m_cpContext.getLogFile();

	// Creates the time row for this snapshot and JSP_INCLUDE with version 1, the user and login
	// ids from FND_GLOBAL, and SYSDATE as both the creation and update date.
	String insertSql="insert into FND_IMP_DEPMODIFIEDTIME (SNAPSHOT_ID, DEPENDENCY_TYPE, LAST_MODIFIED_TIME, OBJECT_VERSION_NUMBER, CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE, LAST_UPDATE_LOGIN) values (:1,:2,:3, 1, FND_GLOBAL.USER_ID, SYSDATE, FND_GLOBAL.USER_ID, SYSDATE, FND_GLOBAL.CONC_LOGIN_ID)";

	PreparedStatement ps = null;

	try
	{
            if (m_conn != null)
            {
		ps = m_conn.prepareStatement(insertSql);

                // Here the time is bind 3, whereas the update statement binds it first.
                ps.setInt(1,m_snapshotId);
                ps.setString(2,DEPENDENCY_TYPE);
                ps.setString(3,Long.toString(lastModifiedTime));

                ps.execute();

                Date date = new Date(lastModifiedTime);

                logFile.writeln(formatLogMessage("Current JSP Dependency Tree built: "+date.toString()+":"+lastModifiedTime),1);
            }
            else
            {
                logFile.writeln(formatLogMessage("Cannot write JSP Dependency Tree last built time."),1);
            }
	}
	catch (SQLException e)
	{
           logFile.writeln(formatLogMessage("Exception caught: "+BuildJSPDep.getStackTrace(e)),4);
           logFile.writeln(formatLogMessage("Cannot write JSP Dependency Tree last built time."),1);
	}
	finally
	{
            try
            {
	       if (ps != null) ps.close();
            }
	    catch (Exception e) {}
	}
    }


    private static boolean getTreeLastModifiedTime()
    {
	// Returns true only when a stored time was found and parsed, and only then sets
	// m_treeLastModifiedTime; if several rows match, the loop keeps the last one read. A missing
	// row, a database error or text that is not a number all return false and leave the field at
	// -1, which forces a full scan and rebuild.
	LogFile logFile = m_cpContext.getLogFile();

        String lastModifiedTime = null;
        boolean success = false;

	String selectSql = "select LAST_MODIFIED_TIME from FND_IMP_DEPMODIFIEDTIME where SNAPSHOT_ID = :1 and DEPENDENCY_TYPE = :2";

	PreparedStatement ps = null;

	try
	{
            if (m_conn != null)
            {
		ps = m_conn.prepareStatement(selectSql);

                ps.setInt(1,m_snapshotId);

                ps.setString(2,DEPENDENCY_TYPE);

		ResultSet rs = ps.executeQuery();

                while(rs.next())
                {
                   lastModifiedTime = rs.getString(1);
                }

            }

            if (lastModifiedTime !=null)
            {
                m_treeLastModifiedTime = Long.parseLong(lastModifiedTime);

                success=true;

                Date date = new Date(m_treeLastModifiedTime);

                logFile.writeln(formatLogMessage("JSP Dependency Tree last built: "+date.toString()+"["+m_treeLastModifiedTime+"]"),1);

            }
            else
            {
                logFile.writeln(formatLogMessage("Cannot get JSP Dependency Tree last built time."),1);
            }
	}
	catch (SQLException e)
	{
           logFile.writeln(formatLogMessage("Exception caught: "+BuildJSPDep.getStackTrace(e)),4);
           logFile.writeln(formatLogMessage("Cannot get JSP Dependency Tree last built time."),1);
	}
     	catch(NumberFormatException e)
     	{
           logFile.writeln(formatLogMessage("Exception caught: "+BuildJSPDep.getStackTrace(e)),4);
           logFile.writeln(formatLogMessage("Cannot get JSP Dependency Tree last built time."),1);
     	}
	finally
	{
            try
            {
	       if (ps != null) ps.close();
            }
	    catch (Exception e) {}
	}

     return success;
    }



    private static int addDependentFiles(JSPFile jspFile, boolean forJSP)
    {
	// Looks up the files inclJsps lists for the given file's name and sets the compile flag on the
	// jspfile or javafile part of each one's allJSPs entry, as forJSP selects. It returns how many
	// flags were newly set; for example, two listed files with one already flagged returns 1. It
	// returns 0 when the name has no entry.
	int newFiles = 0;

	String children = (String) inclJsps.get(jspFile.jspfile.name);

	if (children == null)
	    return newFiles;

	String[] childrenAr = getFiles(children);

	for (int i=0; i < childrenAr.length; i++)
	{
	    JSPFile anotherJspFile = (JSPFile) allJSPs.get(childrenAr[i]);

	    if (forJSP)
	    {
		if (!anotherJspFile.jspfile.compile)
		    newFiles++;

		anotherJspFile.jspfile.compile = true;
	    }
	    else
	    {
		if (!anotherJspFile.javafile.compile)
		    newFiles++;

		anotherJspFile.javafile.compile = true;
	    }
	}

	return newFiles;
    }

    // ------------------------------------------------------------------------
    // Tokenize concatinated filenames in the string "files" that
    // are separated by ", " and return an String array where each slot
    // contains a filename.
    // ------------------------------------------------------------------------
    private static String[] getFiles(String files)
    {
	// Comma and space are each a delimiter on their own, so 'a.jsp, b.jsp' gives two names, but a
	// path containing a space would split in two. An empty string gives an empty array.
	StringTokenizer st = new StringTokenizer(files,", ");

	// The count is taken before any token is consumed, so the array is sized exactly.
	int numTokens = st.countTokens();

	String[] toks = new String[numTokens];

	for (int i=0; i < numTokens; i++)
	    toks[i] = st.nextToken();

	return toks;
    }

    // Search directory structure rooted at dir for jsp files, generate and
    // populate Hashtables of jsps recording the relationship between jsp
    // files and the jsp files they depend on.
    private static int findJSPs(String dir, boolean readContents)
    {
	// Lists only the top level of dir here, and readFiles does the recursion; runProgram has
	// already checked that dir is a directory, which list needs in order to return non-null.
	// allJSPs is replaced by an empty table sized to that top-level count, and its size is
	// returned.
	String[] files = new File(dir).list();

        // allJSPs is hashtable.. with ((String->JSPFile))
	allJSPs = new Hashtable(files.length);

	readFiles(dir,files,readContents);

	return allJSPs.size();
    }

    // Method to traverse the directory structure rooted at dir
    // and read every jsp that is new or modified since the tree was last built.
    private static int readFiles(String dir, String[] files,boolean readContents)
    {
	// A null array, which File.list returns for a directory it cannot read, counts as zero files.
	if (files == null)
	    return 0;

	int files_ = 0;

	// LogFile
        LogFile logFile = m_cpContext.getLogFile();

        logFile.writeln(formatLogMessage("Found "+files.length+" files, in "+dir),1);

             for (int i=0; i < files.length; i++)
	     {
                // the file
	        File file = new File(dir + File.separator + files[i]);

                // a plain file
	        if (file.isFile())
                {
                    // analyse the files which are modified.
                    if ((file.lastModified() > m_treeLastModifiedTime) && files[i].endsWith(".jsp"))
		    {
                       // A file counts only if its name ends in .jsp and its time is strictly
                       // newer than the stored build time. Example: with a stored time of 5000, a
                       // file time of 5000 is skipped and 5001 is read; without a stored time the
                       // threshold is -1.
                       files_++;

                       m_newJSPCount++;

		       // runProgram passes readContents as true, so each counted file is parsed for
		       // include directives.
		       if (readContents)
                          bufferedRead(file);

		    }
	        }
                // subdirectory
	        else if (file.isDirectory())
                {
		   // Subdirectory paths are built from the listing names, and the count from each subtree
		   // is added to this level's count.
		   String s[] = file.list();

		   if (s != null)
                   {
	               //recursive call to readFiles.
	    files_ += readFiles(dir + File.separator + file.getName(), s,readContents);
		    }
	        }
                // not one of the above
	        else
                {
                    // log the error.
                    logFile.writeln(formatLogMessage("Unknown/Invalid: "+files[i]+", file: "+file.getAbsolutePath()),5);
                }
            }




        return files_;
    }

    private static void bufferedRead(File file)
    {
	// LogFile
        LogFile logFile = m_cpContext.getLogFile();

	BufferedReader reader = null;

	try
	{
	    // buffer size (matching file size, if possible)
	    int size = (int) file.length();

            // The buffer is sized to the whole file. Empty files, and lengths that the int cast
            // turns into zero or below, are logged and skipped, since BufferedReader rejects a
            // size of zero or less.
            if(size <= 0 || (!file.exists()))
            {
                logFile.writeln(formatLogMessage("Invalid file: "+file.getName()),5);
                return;
            }

	    reader = new BufferedReader(new FileReader(file),size);
	}
	catch (Exception e)
	{
           // Any exception while opening, for example for a file that has vanished, is logged and
           // only this file is skipped; the scan continues.
           logFile.writeln(formatLogMessage("Exception caught: " + BuildJSPDep.getStackTrace(e)),4);
           return;
	}

	try
	{
	    String line = null;

	    // read line-by-line
	    while ((line = reader.readLine()) != null)
	    {
		// See if there is a hint of "file" in here at all.
    		if (line.indexOf("include") <= 0 || line.indexOf(".jsp") <= 0)
                {
		    // no hint , so go to next line
		    continue;
		}

		// Only lines holding both 'include' and '.jsp' beyond their first character reach the
		// parser; a match at position 0 counts as absent. Each line is parsed alone, so a
		// directive split over several lines is not recognised.
		findJSPIncludes(file, line);
	    }
        }
	catch (IOException e)
	{
           logFile.writeln(formatLogMessage("Exception caught: " + BuildJSPDep.getStackTrace(e)),4);
	}
	finally
	{
	    try
	    {
		reader.close();
	    }
	    catch (IOException e)
	    {
                logFile.writeln(formatLogMessage("Exception caught: " + BuildJSPDep.getStackTrace(e)),4);
	    }

	    reader = null;
	}
    }

    private static void findJSPIncludes(File file, String line)
    {
	// LogFile
        LogFile logFile = m_cpContext.getLogFile();

	// index of include directive
    	int inclIdx = 0;

	// use when finding include file name and its end markers
    	int idx1 = 0;

	// use when finding include file name and its end markers
    	int idx2 = 0;

	// String value of include file parsed from jsp
    	String inclFile = null;

	// parent name
    	String parent = null;

	// path of the including file relative to the html root
	try
	{
            // Gives the including file's path relative to the html root, such as html/a/p.jsp; if
            // it cannot be resolved, the line is dropped.
            parent=aruRelDir(file)+File.separator+file.getName();
        }
	catch(IOException e)
	{
                // since the weight of the exception is not known,
                // just log it and return.
                logFile.writeln(formatLogMessage("Exception caught: " + BuildJSPDep.getStackTrace(e)),4);
                return;

	}

	// include instruction ?
     	if ((inclIdx = line.indexOf("<%@",inclIdx)) < 0 || (inclIdx = line.indexOf("file",inclIdx)) < 0)
	{
	    // The line must hold '<%@' and, after it, 'file'. inclIdx ends at the f of 'file', and the
	    // quote searches start from there.
	    return;
	}

	// Example: for <%@ include file="/x/y.jsp" %> idx1 finds the quote after file=, is moved one
	// past it to the '/', the closing quote is then found, and inclFile becomes /x/y.jsp.
	idx1 = line.indexOf((int)'"',inclIdx);

	// double-quoted file path or single-quoted ?
	if (idx1 > 0)
	{
	    idx1++;
	    // the closing quote is searched from the second character of the name
	    idx2 = line.indexOf((int)'"',idx1 + 1);
	    // A missing closing quote drops the line.
	    if (idx2 < 0)
		return;
    	    inclFile = line.substring(idx1,idx2);
	}
	else
	{
	    // Single quotes are tried only when no double quote follows 'file'. A name with no quote
	    // around it is not recorded.
	    idx1 = line.indexOf((int)'\'',inclIdx);

	    if (idx1 > 0)
	    {
		idx1++;
		idx2 = line.indexOf((int)'\'',idx1 + 1);
		if (idx2 < 0)
		    return;
        	inclFile = line.substring(idx1,idx2);
	    }
	    else
	    {
		// don't handle non-strings at runtime
        	return;
	    }
	}

	// "inclFile" is either full or relative path. If the former then
	// create canonical path of the form
	//
	//                OA_HTML/.../relative-path
	//
	// Otherwise, prepend path of 'file' to inclFile
	// and create canonical path from combined result

    	String absPath = null;

	// Example: with OA_HTML /oa/html and inclFile /x/y.jsp the path is /oa/html//x/y.jsp, while a
	// relative name such as ../c/d.jsp is joined to the including file's directory. In both cases
	// the canonical form taken in aruRelDir folds the doubled separator and the '..'.
	if (inclFile.startsWith(File.separator))
	    absPath = OA_HTML + File.separator + inclFile;
	else
	    absPath = file.getParent() + File.separator + inclFile;

	File parentFile = new File(absPath);

	// record (child, parent) relationship in dependency table
    	String child = null;

	try
	{
	    // The included file's path goes through the same relative form as the parent's, so keys
	    // and listed values in inclJsps compare as equal strings.
	    child = aruRelDir(parentFile) + File.separator + parentFile.getName();
	}
	catch (Exception e)
	{
            // since the weight of the exception is not known,
            // just log it and return.
            logFile.writeln(formatLogMessage("Exception caught: " + BuildJSPDep.getStackTrace(e)),4);
            return;
	}

	// child not yet considered ?
	if (!inclJsps.containsKey(child))
	    inclJsps.put(child,parent);

	// child's list of parents must contain this parent
	else
	{
	    // Parents are appended as ', '-separated text, the form getFiles splits. A parent counts
	    // as present when its path occurs anywhere in the list as a substring, so a repeated
	    // include from the same file adds nothing.
	    String parents = (String) inclJsps.get(child);

	    // child's parent entry does not contain this parent
    		if (parents.indexOf(parent) == -1)
                {
		// add parent ot parent list	
		parents += ", " + parent;

		inclJsps.put(child,parents);
	    }
	}
    }

	// Return a canonical path for the directory holding
    // 'path' stripped of information about the absolute
    // root of the source tree.
    // 
    // Example:
    // 
    // If OA_HTML is '/tmp/oa_html' and file '/tmp/oa_html/a/b/c.jsp'
    // is under test then the following statement assigns
    // 'html/a/b' to aruname
    //
    // String aruname = aruRelDir(new File("/tmp/oa_html/a/b/c.jsp"));
    private static String aruRelDir(File path) throws IOException
    {
	// The cut keeps the root's last four characters and everything after them, so it relies on the
	// canonical directory starting with OA_HTML. Example: root /u01/web and directory /u01/web/x
	// give /web/x.
	String aruDir = path.getParent();

	return new File(aruDir).getCanonicalPath().
				substring(OA_HTML.length() - "html".length());
    }


    private static String formatLogMessage(String logMessage)
    {
         // Prefixes the message with the current Date in its default toString form, in brackets,
         // followed by one space.
         StringBuffer msg = new StringBuffer();

         msg.append("[");
         msg.append(new Date());
         msg.append("]");
         msg.append(" ");
         msg.append(logMessage);
         return msg.toString();
    }

   /**
    * Utility method to get Stack Trace as a String
    * @param e - Exception whose stacktrace contents is needed as a String.
    * @return stacktrace as a String.
    */
    private static String getStackTrace(Exception e)
    {
         // A null exception gives the text null.
         if (e==null)
             return ""+e;

         StringWriter sw = new StringWriter();
         PrintWriter pw = null;

         try
         {
              pw = new PrintWriter(sw);

              e.printStackTrace(pw);
         }
         catch (Exception ex)
         {
         }
         finally
         {
               try {
                      if (pw != null)
                        pw.close();
               }
               catch (Exception ex1){}
         }

         // The trace is read only after the PrintWriter is closed; if printing fails partway, the
         // string holds whatever had already been written.
         String retVal = ""+sw;

         sw = null;

         return retVal;

    }


}
