/*
 * Reads user entries from an LDIF file and creates or links matching fnd_user rows by calling the
 * fnd_oid_bulkload.import_user PL/SQL procedure once per entry. main parses the command-line
 * options and turns on statement-level file logging through system properties. It then opens a
 * JDBC connection from a dbc file with autocommit off and hands that connection to an instance
 * whose importUser does the work. importUser builds one anonymous PL/SQL block whose binds follow
 * the order of ldapAttrNames, runs it for each record, tallies the one-letter status it returns,
 * and commits after every batchsize successes and once more at the end.
 */
package oracle.apps.fnd.oid;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

/*
 * Loads the users of an LDIF file into fnd_user through the
 * fnd_oid_bulkload procedural interface.
 */
public class LDAPUserImport {

  public static final String RCS_ID="$Header: LDAPUserImport.java 120.14 2010/06/11 22:08:52 builder ship $";
  public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID , "oracle.apps.fnd.oid");


  /**
   * One-letter statuses read from the x_ret_status bind: Y and L count as successes in importUser,
   * while N, D and G count as failures. main also reuses Y as the yes value for the TCA and
   * default-responsibility flags.
   */
  public static final String G_CREATED= "Y";
  public static final String G_LINKED= "L";
  public static final String G_FAILED= "N";
  public static final String G_NOT_LINKED= "D";
  public static final String G_ALREADY_LINKED="G";
  /**
   * Values passed as p_duplicate; main sends F unless -d is given, in which case it sends T.
   */
  public static final String G_DUP_TRUE = "T";
  public static final String G_DUP_FALSE = "F";


  // Attributes of LDAP User
  private static String[] ldapAttrNames = {"object_name","description","facsimileTelephoneNumber",
					"mail","orclGUID", "sn",
					"cn","userPassword","telephoneNumber","street",
					"postalCode","physicalDeliveryOfficeName",
					"st", "l","displayName","givenName","homePhone",
					"c", "orclisEnabled", "orclActiveStartDate",
					"orclActiveEndDate"};


  /**
   * Connection supplied by the caller with autocommit already off; importUser commits on it and
   * switches autocommit back on at the end, but never closes it.
   */
  private Connection conn;
  private String infile ;
  private FileOutputStream log;
  /**
   * Name of the LDIF attribute whose value becomes the user name; an entry lacking it is skipped
   * and counted as failed.
   */
  private String nicknameattr;
  /**
   * Nickname values longer than this are rejected before any database call is made.
   */
  private static final int MAX_FND_USER_LENGTH = 100;  // Maximum length of user_name attribute in fnd_user table
  /**
   * Static and reassigned by every constructor call; main's success-path logging relies on the
   * constructor having run, and its catch blocks fetch the log themselves when setup failed before
   * that.
   */
  private static AppsLog appsLog;

  /*
   * Constructor
   */
  public LDAPUserImport(Connection conn,
		String inputFileName,
		FileOutputStream outputFile,
		String nicknameattr)
  {
    this.conn = conn;
    this.infile = inputFileName;
    this.log = outputFile;
    this.nicknameattr = nicknameattr;
    appsLog = AppsLog.getAnonymousLog();
  }



  /*
   * Main Program
   */
  public final static void main (String[] args)
  {

    String usagestr = "usage: oracle.apps.fnd.oid.LDAPUserImport <args>\nargs:\n";
    String dbcfile = null;
    String ldiffile = null;
    String logfile = null;
    String nicknameattr = null;
    String tcaFlag = "Y";
    boolean verbose = false;
    String duplicate = "F";
    // A commit happens after each this many successful imports; a value given with -b replaces it.
    int batchSize = 2; // Default
    String defResponsibility = "Y";
    int numRcdsImported = 0;

    // Parse the parameters
    for (int i=0; i < args.length; i++) {
      // Each value option consumes the next argument only when one exists, so a value option in
      // last position, or any unknown option, is ignored. -b instead always reads the next
      // argument and exits with status 1 if it is not an integer.
      if (args[i].equals("-dbc") && i < args.length - 1) {
	dbcfile = args[++i];
      } else if (args[i].equals("-f") && i < args.length - 1) {
	ldiffile = args[++i];
      } else if (args[i].equals("-n") && i < args.length - 1) {
	nicknameattr = args[++i];
      } else if (args[i].equals("-l") && i < args.length - 1) {
	logfile = args[++i];
      } else if (args[i].equals("-tcaRecord") && i < args.length - 1) {
        // Only N, in any case, turns the flag off; any other value yields Y. The -defresp option
        // below follows the same rule.
        String tcaRecord = args[++i];
        if (tcaRecord != null && tcaRecord.equalsIgnoreCase("N"))
		tcaFlag = "N";
	else
		tcaFlag = G_CREATED;
      } else if (args[i].equals("-defresp") && i < args.length -1) {
        String tmp = args[++i];
        if (tmp != null && tmp.equalsIgnoreCase("N"))
                defResponsibility = "N";
        else
                defResponsibility = G_CREATED;
      } else if (args[i].equals("-b")) {
	try{
	batchSize = Integer.parseInt(args[++i]);
	}catch (NumberFormatException e) {
	System.out.println("Please enter a valid integer for batchsize parameter -b");
	System.exit(1); }
      } else if (args[i].equals("-d")) {
       duplicate = G_DUP_TRUE;
      } else if (args[i].equals("-v")) {
	verbose = true;
      }
    }

    // Print the usage and exit if required parameters are missing
    if (dbcfile == null || ldiffile == null || nicknameattr == null) {
      usagestr = usagestr + "   -dbc <dbcfile>         : location of the dbc file\n";
      usagestr = usagestr + "   -f <ldiffile>          : location of ldif file, file content should be of UTF8 format\n";
      usagestr = usagestr + "   -n <nicknameattribute> : nicknameattribute used in oid\n";
      usagestr = usagestr + "   [-l <log file>]        : log file location, defaulted to LDAPUserImport.log\n";
      usagestr = usagestr + "   [-tcaRecord <tca Records>]  : N - do not create tca record\n";
      usagestr = usagestr + " [-defresp <assign default responsibility>] : N - do not assign default responsibility\n";
      usagestr = usagestr + "   [-b <size in integer>] : number of users to commit at one time, default to 100\n";
      usagestr = usagestr + "   [-d]                   : duplicate users flag, default to false(ignore), link otherwsie\n";
      usagestr = usagestr + "   [-v]                   : verbose mode flag, default to false";
      System.out.println(usagestr);
      System.exit(1);
    }

    // open connection to database
    Connection conn = null;
    AppsContext ctx = null;

    // open scratch log file
    FileOutputStream log = null;
    // if logfile was not set, use default
    if (logfile == null) logfile = "LDAPUserImport.log";
    String statusstr = null;

    try
    {
      // System.setProperty is reached through reflection; because it is static, the first argument
      // to invoke is ignored. The AFLOG properties are set before any AppsContext exists, so they
      // are already in place when the context and log are created: statement level, only this
      // class's module, written to the log file name. Any failure here exits with status 1.
      Method setPropertyMthd = null;
      Class[] myClassArray = new Class[2];
      myClassArray[0] = String.class;
      myClassArray[1] = String.class;

      String[] AflogStringArray;

      setPropertyMthd = Class.forName("java.lang.System").getMethod("setProperty", myClassArray);

      AflogStringArray = new String[2];
      AflogStringArray[0] = "AFLOG_LEVEL";
      AflogStringArray[1] = "STATEMENT";
      setPropertyMthd.invoke("setProperty", (Object[]) AflogStringArray);

      AflogStringArray = new String[2];
      AflogStringArray[0] = "AFLOG_MODULE";
      AflogStringArray[1] = "%fnd.oid.LDAPUserImport%";
      setPropertyMthd.invoke("setProperty", (Object[]) AflogStringArray);

      AflogStringArray = new String[2];
      AflogStringArray[0] = "AFLOG_ENABLED";
      AflogStringArray[1] = "TRUE";
      setPropertyMthd.invoke("setProperty", (Object[]) AflogStringArray);

      AflogStringArray = new String[2];
      AflogStringArray[0] = "AFLOG_FILENAME";
      AflogStringArray[1] = logfile;
      setPropertyMthd.invoke("setProperty", (Object[]) AflogStringArray);
    } catch (Exception e) {
      System.out.println("Unable to set system properties for logging.");
      System.exit(1);
    }

    try
    {
      System.out.println("LDAP user import from " + ldiffile + " started..");
      // The dbc file supplies the connection details; a null connection is turned into a
      // RuntimeException so that it is handled by the generic catch below.
      ctx = new AppsContext(dbcfile);
      conn = ctx.getJDBCConnection();
      if (conn == null)
	throw new RuntimeException();
      // Autocommit is turned off so that importUser decides when each batch is committed.
      conn.setAutoCommit(false);


      // open scratch log file
      log = new FileOutputStream(logfile);
      LDAPUserImport lmgr =
	new LDAPUserImport(conn, ldiffile, log, nicknameattr);
      // Returns the number of created plus linked users; per-record failures are only logged
      // inside importUser and never reach the catch blocks here.
      numRcdsImported  = lmgr.importUser(batchSize,duplicate,verbose,tcaFlag,defResponsibility);
      if (appsLog.isEnabled(AppsLog.LEVEL_STATEMENT)) {
            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "total number of records imported = "
                     + numRcdsImported ,AppsLog.LEVEL_STATEMENT);
        }
      statusstr = "LDAP user import completed sucessfully. For further details refer to log file at "
	+ logfile;

    }
    catch(IOException ie)
    {
      // Each of the three failure paths only sets the status message and logs the exception text;
      // the process still ends through finally rather than exiting with an error status.
      statusstr = "LDAP user import unsucessful. For further details refer to log file at "
	+ logfile;
      if (appsLog == null)
      appsLog = AppsLog.getAnonymousLog();
      if (appsLog.isEnabled(AppsLog.EXCEPTION)) {
          appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
              "Error reading LDIF file or output to log file "
               + ie.getMessage(), AppsLog.EXCEPTION);
      }
    }
    catch(SQLException e){
	statusstr = "LDAP user import unsucessful. For further details refer to log file at "
	+ logfile;
	if (appsLog == null)
        appsLog = AppsLog.getAnonymousLog();
	if (appsLog.isEnabled(AppsLog.EXCEPTION)) {
            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                "SQL Exception: " + e.getMessage(), AppsLog.EXCEPTION);
          }
    }
    catch(Exception e) {
	statusstr = "LDAP user import unsucessful. For further details refer to log file at "
	+ logfile;
	if (appsLog == null)
        appsLog = AppsLog.getAnonymousLog();
	if (appsLog.isEnabled(AppsLog.EXCEPTION)) {
            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                "Exception: " + e.getMessage(), AppsLog.EXCEPTION);
          }
    }
   finally
    {
      try {
        // Cleanup runs in this order: print the status, close the connection, release it from the
        // context, then close the log stream, with close errors ignored.
        System.out.println(statusstr);
        if (conn != null) {
          conn.close();
        }
      } catch(SQLException e) {}

      if (ctx != null)
      ctx.releaseJDBCConnection();
      conn =  null;
      if (log != null) {
	try {
	  log.close();
	} catch (IOException elose) {}
      }
    }
  }

  /*
   * Creates fnd_user entries from the LDIF records by calling
   * fnd_oid_bulkload.import_user; returns the number of created or linked users
   */
  public int importUser( int batchsize,
		   String duplicate, boolean verbose,
		   String tcaFlag, String defResponsibility) throws IOException {
    LDIFReader lldr = null;
    OracleCallableStatement logStmt = null;
    String ldapuser = null;

    int totalFailedUserCount =0;

    LDIFRecord lattr;
    int linkCount = 0;


    // Builds one anonymous PL/SQL block in which binds 1 to 21 fill the ldap_message_type fields
    // named in ldapAttrNames, in array order, and binds 22 to 25 carry p_duplicate, x_ret_status,
    // p_tca_record and p_add_def_resp. For example, the loop emits l_ldap_user.object_name := :1
    // through l_ldap_user.orclActiveEndDate := :21. Reordering or adding names shifts every later
    // bind number, which the set calls below derive from ldapAttrNames.length.
    StringBuffer sbuffer = new StringBuffer();
    sbuffer.append(" declare ");
    sbuffer.append("\t  l_ldap_user fnd_oid_util.ldap_message_type;");
    sbuffer.append("   l_return_status varchar2(1);");
    sbuffer.append(" begin");

    for (int i=0; i < ldapAttrNames.length; i++) {
      sbuffer.append(" l_ldap_user."+ldapAttrNames[i]+" := :"+(i+1)+"; ");
    }
    sbuffer.append("   fnd_oid_bulkload.import_user(p_ldap_user => l_ldap_user,");
    sbuffer.append("   p_duplicate => :"+(ldapAttrNames.length+1) + ",");
    sbuffer.append("   x_ret_status => :"+(ldapAttrNames.length+2)+ ",");
    sbuffer.append("   p_tca_record => :" + (ldapAttrNames.length+3)+ ",");
    sbuffer.append("   p_add_def_resp=> :" + (ldapAttrNames.length+4)+");");

    sbuffer.append(" end;");
    String ldapUserImportSQL = sbuffer.toString();


    try {
      // Open the LDIF file and prepare the import call
      lldr = new LDIFReader(infile);
      // The statement is prepared once and reused for every record. An SQLException here is only
      // logged by the outer catch, and the loop never runs. IOExceptions from the reader propagate
      // to the caller after the finally block.
      logStmt = (OracleCallableStatement)conn.prepareCall(ldapUserImportSQL);

      while ((lattr = lldr.nextRecord()) != null)
      {
		try {

		// The nickname attribute feeds bind 1, the object_name field, in upper case. A missing,
		// null or over-long value counts as a failure and skips the record without calling the
		// database.
		LDIFAttribute lObjattr = lattr.getAttribute(nicknameattr);
		if (lObjattr != null && lObjattr.getValue() != null) {
		   // LengthCheck for fnd_user
		   if (lObjattr.getValue().length() > MAX_FND_USER_LENGTH) {
		      totalFailedUserCount++;
		      if (appsLog.isEnabled(AppsLog.LEVEL_STATEMENT)) {
                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                                "*** Could not import the following user,  because the entry's nicknameattribute parameter's length is "
                                + "greater than the  " +
                                "maximum acceptable length***\n"
                                , AppsLog.LEVEL_STATEMENT);
                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                                "dn: " + lattr.getDN()
                               , AppsLog.LEVEL_STATEMENT);
                        }
		      continue;
		   }
		   ldapuser = lObjattr.getValue().toUpperCase();
		   logStmt.setString(1, ldapuser);
		} else {
		   totalFailedUserCount++;
		   if (appsLog.isEnabled(AppsLog.LEVEL_STATEMENT)) {
                         appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                             "*** Could not import the following user, because the entry does not have an attribute "
                             + "specified by the nicknameattribute parameter, or "
                             + "its value is null***\n", AppsLog.LEVEL_STATEMENT);
                         appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                            "dn: " + lattr.getDN(), AppsLog.LEVEL_STATEMENT);
                   }
		   continue;
		}

        if ((verbose == true) && (appsLog.isEnabled(AppsLog.LEVEL_STATEMENT)))
           appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
               "Importing user: " + ldapuser, AppsLog.LEVEL_STATEMENT);

	  // Starts at index 1 because index 0, object_name, was already bound from the nickname. Each
	  // other field is bound to its attribute's value, or to a VARCHAR null when the entry lacks
	  // that attribute or its value is null.
	  for (int i=1; i < ldapAttrNames.length; i++) {
	    lObjattr = lattr.getAttribute(ldapAttrNames[i]);
	    if (lObjattr != null && lObjattr.getValue() != null) {
	      logStmt.setString(i+1, lObjattr.getValue());
	    } else {
	      logStmt.setNull(i+1, Types.VARCHAR);
	    }
	  }

	logStmt.setString(ldapAttrNames.length+1, duplicate);
	// The out bind is registered again on each pass, together with all the inputs, because
	// clearParameters ran at the end of the previous record.
	logStmt.registerOutParameter(ldapAttrNames.length+2,Types.VARCHAR,0,1);
	logStmt.setString(ldapAttrNames.length+3,tcaFlag);
	logStmt.setString(ldapAttrNames.length+4,defResponsibility);

	logStmt.execute();

	String retStatus = logStmt.getString((ldapAttrNames.length+2));

	// L and Y raise linkCount, while D, G and N raise the failure count. Any other status,
	// including null, changes neither count.
	if (G_LINKED.equals(retStatus)) {
	  linkCount++;
	    if ((verbose == true) && (appsLog.isEnabled(AppsLog.LEVEL_STATEMENT)))
                appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                    "*** Linked user: " + ldapuser  +" ***\n", AppsLog.LEVEL_STATEMENT);
	}else if (G_NOT_LINKED.equals(retStatus)) {
	  totalFailedUserCount++;
	   if ((verbose == true) && (appsLog.isEnabled(AppsLog.LEVEL_STATEMENT))) {
               appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                    "*** Failed importing user: " + ldapuser  +" ***\n", AppsLog.LEVEL_STATEMENT);
               appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                    "*** The entry with user name : " + ldapuser  +", is not imported because it is already present in fnd_user ***\n", AppsLog.LEVEL_STATEMENT);
          }
	} else if (G_ALREADY_LINKED.equals(retStatus)) {
	     totalFailedUserCount++;
	     if ((verbose == true) && (appsLog.isEnabled(AppsLog.LEVEL_STATEMENT))) {
                 appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                    "*** Failed importing user: " + ldapuser  +" ***\n", AppsLog.LEVEL_STATEMENT);
                 appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                    "*** The entry with user name : " + ldapuser  +", is not imported because it is already present "
		   + "in fnd_user and linked to another OID user ***\n", AppsLog.LEVEL_STATEMENT);
             }
	} else if (G_FAILED.equals(retStatus)) {
	     totalFailedUserCount++;
	     if (appsLog.isEnabled(AppsLog.EXCEPTION)) {
                appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                    "*** fnd_oid_bulkload.import_user failed for " +
                      ldapuser + " ***\n", AppsLog.EXCEPTION);
             }

	} else if (G_CREATED.equals(retStatus))  {
	    linkCount++;
	}
	// Commits only right after a success that makes linkCount a multiple of batchsize. With
	// batchsize 2, commits follow the 2nd, 4th and 6th successes, and any remainder waits for the
	// commit in finally.
	if ((G_CREATED.equals(retStatus) || G_LINKED.equals(retStatus))
		&&  (linkCount % batchsize == 0)) conn.commit();
	logStmt.clearParameters();

	} catch (SQLException sqlexception) {
		// A database error on one record is counted and logged, and the loop moves on to the next
		// record. Parameters are not cleared on this path, but every bind is set again before the
		// next execute.
		totalFailedUserCount++;
		if (appsLog.isEnabled(AppsLog.EXCEPTION)) {
                    appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                        "*** An error occurred while importing user: " +
                        ldapuser + ", the error is : "+sqlexception.getMessage()+" ***\n", AppsLog.EXCEPTION);
                    appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                        "*** The entry with user name : " + ldapuser + " , "+ "is not imported ***\n", AppsLog.EXCEPTION);
                 }
	 }
      }
    } catch (SQLException sqlexception) {
		 if (appsLog.isEnabled(AppsLog.EXCEPTION)) {
                    appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
                        "*** Error preparing the SQL Statement " + ldapUserImportSQL +
                        " ,/n The error message is " +sqlexception.getMessage()+
                        " ***\n", AppsLog.EXCEPTION);
                }
    }
    finally {
     // Runs whether the loop finished or stopped early: it logs the failure total and closes the
     // reader and statement. It then commits whatever work remains and restores autocommit,
     // ignoring any errors from these steps.
     if (appsLog.isEnabled(AppsLog.LEVEL_STATEMENT)) {
           appsLog.write("oracle.apps.fnd.oid.LDAPUserImport",
              "*** Total number of records failed = " +totalFailedUserCount, AppsLog.LEVEL_STATEMENT);
      }

      if (lldr != null) try {lldr.close();}catch(IOException e){}
      if (logStmt != null) try {logStmt.close();}catch(SQLException e){}
      try {
        conn.commit();
	conn.setAutoCommit(true);
      } catch(SQLException e) { }
    }
    // The caller gets the count of created plus linked users.
    return linkCount;
  }
}
