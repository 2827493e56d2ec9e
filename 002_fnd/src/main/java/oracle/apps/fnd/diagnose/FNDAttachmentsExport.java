/*
 * Collects diagnostic data about attachment and export setup into a Report. runSupportTest prints
 * the product status and the user and responsibility parameters, then hands off to displayData.
 * displayData first stores the apps and product schema names in fields, because three of the
 * queries bind one of them as their only parameter, and then calls each section writer in a fixed
 * order. Every query section follows one pattern: open a section, run a fixed SQL, print its rows
 * or a "0 rows retrieved" line, print the SQL text, close the section, and write any exception
 * into the same Report. The other sections print profile values, file versions, environment
 * settings and the DBC configuration file with its password lines masked.
 */
package oracle.apps.fnd.diagnose;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.ad.OAVars;
import oracle.apps.jtf.regress.qatool.base.DBUtility;
import oracle.apps.jtf.regress.qatool.base.DiagBase;
import oracle.apps.jtf.regress.qatool.base.FileUtility;
import oracle.apps.jtf.regress.qatool.base.OSInfo;
import oracle.apps.jtf.regress.qatool.base.OSUtility;
import oracle.apps.jtf.regress.qatool.fnd.FNDUtility;
import oracle.apps.jtf.regress.qatool.report.Report;

/**
 * A DiagBase test. The constructor registers its name, description and valid applications, and
 * runSupportTest writes the report body.
 */
public final class FNDAttachmentsExport extends DiagBase {


  public static final String RCS_ID = "$Header: FNDAttachmentsExport.java 120.0.12020000.1 2014/10/23 21:29:39 devuser noship $";
  public static final String CLASS_NAME = "FNDAttachmentsExport";
  /**
   * The same application id list is passed to setValidApplications in the constructor and to
   * displayProductStatus in runSupportTest, so both work from one list.
   */
  private static final int[] PRODUCTS = new int[]{0, 1};

  /**
   * This is static and shared by all instances. Only displayDBCFile reads it, for the host name in
   * the fallback DBC file name.
   */
  private static OSInfo osInfo = new OSInfo();
  private boolean isWindows;
  /**
   * The platform path separator, used to build the forms, secure and DBC file paths.
   */
  private String dirSeparator;

  /**
   * Holds null until displayData assigns it. The objects status and API version queries bind it,
   * so they must run after displayData has set it.
   */
  private String appsSchema;
  /**
   * Filled at the start of displayData, like appsSchema. Only the FND_LOBS tablespace query binds
   * it.
   */
  private String fndSchema;

  // Constructor Start
  public FNDAttachmentsExport() {
    // The description is HTML, with BR tags as line breaks.
    setTestName("Attachments And Export");
    setTestDesc("This data collection test will gather the relevant Attachements and Export information." +
                "<BR><BR>Use this diagnostic test to diagnose issues related to Attachements and Export." +
                " This test will also assist with reviewing the configuration and setup information " +
                "of Attachements and Export. It will be particularly useful in reviewing any " +
                "transactional related issues that may arise.");
    setValidApplications(PRODUCTS);

    isWindows = OSUtility.isWindows();
    // File.separator is "/" on Unix-like hosts and "\" on Windows, so every path built from it
    // matches the host it runs on.
    dirSeparator = java.io.File.separator;
                
    // Must add used classes to version object to capture versions.
    version.addClassName("oracle.apps.jtf.regress.qatool.base.DBUtility");
    //This is used to read util files
    version.addClassName("oracle.apps.jtf.regress.qatool.base.FileUtility");
    //This is used to get system and db info
    version.addClassName("oracle.apps.jtf.regress.qatool.base.OSUtility");
    //This is used to get XML File info
    version.addClassName("oracle.apps.jtf.regress.qatool.ad.OAVars");
  }

  //********************************************************************
  //** EXPORT_ATTACHMENTS_DB_OBJECTS_STATUS_SQL                     
  //********************************************************************
  private static final String EXPORT_ATTACHMENTS_DB_OBJECTS_STATUS_SQL = " select OBJECT_NAME,OBJECT_TYPE,OWNER,STATUS from dba_objects where OBJECT_NAME in (\'ORACLESSWA\',\'FND_ATTACHED_DOCUMENTS_PKG\',  \'FND_ATTACHED_DOCUMENTS3_PKG\',  \'FND_DOCUMENTS_PKG\',  \'FND_ATTACHED_DOCUMENTS2_PKG\',  " +
                                                          "\'FND_DOC_CATEGORIES_PKG\',  \'FND_DOCUMENT_ENTITIES_PKG\',  \'FND_DOCUMENT_DATATYPES_PKG\',  \'FND_ATTACHMENT_UTIL_PKG\',  \'FND_FILE_UPLOAD\',  \'FND_GFM\',  \'FND_WEBATTCH\',  \'FND_FILE_MIME_TYPES_PKG\',  \'FND_WEB_CONFIG\',  \'FND_DM_SECURITY\') " +
                                                          "  and owner = :1 ";


  /**
   * Lists the name, type, owner and status of the listed attachment and export objects owned by
   * the apps schema. A package with both a spec and a body gives one row per object type. Returns
   * true only when at least one row was printed.
   */
  private boolean displayExportAttachmentsDbObjectsStatus(Report report) {
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean foundRows = false;
    Connection conn = report.getConnection();
    // The section is opened before the try, so an exception printed by the catch still lands
    // inside this section.
    report.beginSection("Export And Attachments Database Objects Status ");

    try {

      ps = conn.prepareStatement(EXPORT_ATTACHMENTS_DB_OBJECTS_STATUS_SQL);
// The single :1 placeholder takes appsSchema, which displayData sets before this method is called.
ps.setString(1, appsSchema);      rs = ps.executeQuery();

      // isBeforeFirst returns false when the result set has no rows. This tests for emptiness
      // without moving the cursor, so no row is consumed before displayResultSet reads them.
      if (!rs.isBeforeFirst()) {
        report.println("0 rows retrieved");
      } else {
        DBUtility.displayResultSet(report, "Export and Attachments Database Objects Status", "", rs, true);
        foundRows = true;
      }

      // Print the SQL
      report.printSqlLink(EXPORT_ATTACHMENTS_DB_OBJECTS_STATUS_SQL);

      report.endSection();

    } catch (Exception e) {
      // Any exception from prepare, bind, execute or display is written into the report with the
      // method name appended. Because it is caught here, the next sections in displayData still
      // run.
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayExportAttachmentsDbObjectsStatus");
    } finally {
      // The result set is closed before its statement, and any close failure is swallowed, so
      // cleanup never throws out of the method or changes its result.
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception sqle) {
        }
      }
      if (ps != null) {
        try {
          ps.close();
        } catch (Exception sqle) {
        }
      }
    }
    // true means rows were printed. false covers both an empty result and a query that threw.
    return foundRows;
  }

  //********************************************************************
  //** APIS_VERSION_SQL                      
  //********************************************************************
  private static final String APIS_VERSION_SQL = " select NAME,TEXT from dba_source where NAME in (\'ORACLESSWA\',  " +
                                                 "\'FND_ATTACHED_DOCUMENTS_PKG\',  \'FND_ATTACHED_DOCUMENTS3_PKG\',  \'FND_DOCUMENTS_PKG\',  \'FND_ATTACHED_DOCUMENTS2_PKG\',  \'FND_DOC_CATEGORIES_PKG\',  " +
                                                 "\'FND_DOCUMENT_ENTITIES_PKG\',  \'FND_DOCUMENT_DATATYPES_PKG\',  \'FND_ATTACHMENT_UTIL_PKG\',  \'FND_FILE_UPLOAD\',  \'FND_GFM\',  \'FND_WEBATTCH\',  " +
                                                 "\'FND_FILE_MIME_TYPES_PKG\',  \'FND_WEB_CONFIG\',  \'FND_DM_SECURITY\') and text like \'%$Header%\' and owner = :1";


  /**
   * Reads from dba_source only the source lines containing $Header for the same package names, so
   * each row pairs a NAME with a header line from which its version can be read. The owner is
   * restricted to the apps schema.
   */
  private boolean displayApisVersion(Report report) {
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean foundRows = false;
    Connection conn = report.getConnection();
    report.beginSection("API's Version ");

    try {

      ps = conn.prepareStatement(APIS_VERSION_SQL);
// Binds appsSchema exactly as the objects status query does.
ps.setString(1, appsSchema);      rs = ps.executeQuery();

      if (!rs.isBeforeFirst()) {
        report.println("0 rows retrieved");
      } else {
        // This heading is passed to displayResultSet, separate from the section title opened
        // above.
        DBUtility.displayResultSet(report, "Packages Version", "", rs, true);
        foundRows = true;
      }

      // Print the SQL
      report.printSqlLink(APIS_VERSION_SQL);

      report.endSection();

    } catch (Exception e) {
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayApisVersion");
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception sqle) {
        }
      }
      if (ps != null) {
        try {
          ps.close();
        } catch (Exception sqle) {
        }
      }
    }
    return foundRows;
  }

  //********************************************************************
  //** DOCUMENT_DATATYPES_FOR_THE_LANGUAGE_US_SQL                     
  //********************************************************************
  private static final String DOCUMENT_DATATYPES_FOR_THE_LANGUAGE_US_SQL = " select DATATYPE_ID,NAME,USER_NAME,START_DATE_ACTIVE,END_DATE_ACTIVE from fnd_document_datatypes where LANGUAGE=\'US\'";


  /**
   * Lists datatypes from fnd_document_datatypes, limited to rows whose LANGUAGE is 'US'. The query
   * has no bind parameters, so it does not depend on the schema fields.
   */
  private boolean displayDocumentDatatypesForTheLanguageUs(Report report) {
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean foundRows = false;
    Connection conn = report.getConnection();
    report.beginSection("Document Datatypes In US Language");

    try {

      ps = conn.prepareStatement(DOCUMENT_DATATYPES_FOR_THE_LANGUAGE_US_SQL);
      rs = ps.executeQuery();

      if (!rs.isBeforeFirst()) {
        report.println("0 rows retrieved");
      } else {
        // The arguments follow the same pattern as the other sections: a heading, an empty string,
        // the open result set and true.
        DBUtility.displayResultSet(report, 
                                   "Document datatypes in US language", "", 
                                   rs, true);
        foundRows = true;
      }

      // Print the SQL
      report.printSqlLink(DOCUMENT_DATATYPES_FOR_THE_LANGUAGE_US_SQL);

      report.endSection();

    } catch (Exception e) {
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayDocumentDatatypesForTheLanguageUs");
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception sqle) {
        }
      }
      if (ps != null) {
        try {
          ps.close();
        } catch (Exception sqle) {
        }
      }
    }
    return foundRows;
  }

  //********************************************************************
  //** MIMETYPES_IN_FNDLOBS_SQL                       
  //********************************************************************
  private static final String MIMETYPES_IN_FNDLOBS_SQL = " select distinct file_content_type from fnd_lobs";


  /**
   * Shows each distinct file_content_type stored in fnd_lobs. DISTINCT collapses duplicates, so
   * ten files with the same content type produce a single row.
   */
  private boolean displayMimetypesInFndlobs(Report report) {
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean foundRows = false;
    Connection conn = report.getConnection();
    report.beginSection("Mime Types In FND_LOBS Table");

    try {

      ps = conn.prepareStatement(MIMETYPES_IN_FNDLOBS_SQL);
      rs = ps.executeQuery();

      if (!rs.isBeforeFirst()) {
        report.println("0 rows retrieved");
      } else {
        DBUtility.displayResultSet(report, "Distinct mime_types in FND_LOBS", 
                                   "", rs, true);
        foundRows = true;
      }

      // Print the SQL
      report.printSqlLink(MIMETYPES_IN_FNDLOBS_SQL);

      report.endSection();

    } catch (Exception e) {
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayMimetypesInFndlobs");
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception sqle) {
        }
      }
      if (ps != null) {
        try {
          ps.close();
        } catch (Exception sqle) {
        }
      }
    }
    return foundRows;
  }

  //********************************************************************
  //** ORPHATT_IN_FNDLOBS_SQL                      
  //********************************************************************
  private static final String ORPHATT_IN_FNDLOBS_SQL = " SELECT file_id, program_name, upload_date, file_name FROM FND_LOBS FL   WHERE NOT EXISTS (SELECT '1' FROM FND_DOCUMENTS_VL FDVL                   WHERE FDVL.MEDIA_ID = FL.FILE_ID                    AND FDVL.DATATYPE_ID = 6) AND PROGRAM_NAME = 'FNDATTCH'  AND EXPIRATION_DATE IS NULL ";


  /**
   * Finds FND_LOBS rows written by program FNDATTCH with no expiration date for which no
   * FND_DOCUMENTS_VL row of datatype 6 has MEDIA_ID equal to FILE_ID. For example, a LOB with
   * FILE_ID 100 is listed unless some document of datatype 6 has MEDIA_ID 100; a document of any
   * other datatype with MEDIA_ID 100 does not count.
   */
  private boolean displayorphanedAttchFndlobs(Report report) {
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean foundRows = false;
    Connection conn = report.getConnection();
    report.beginSection("Orphaned Attachments LOBS");

    try {

      ps = conn.prepareStatement(ORPHATT_IN_FNDLOBS_SQL);
      rs = ps.executeQuery();

      // Many result sets here will be empty, and the "0 rows retrieved" line is still followed by
      // the SQL text so the check can be repeated by hand.
      if (!rs.isBeforeFirst()) {
        report.println("0 rows retrieved");
      } else {
        DBUtility.displayResultSet(report, 
                                   "Orphaned Attachments in FND_LOBS", "", rs, 
                                   true);
        foundRows = true;
      }

      // Print the SQL
      report.printSqlLink(ORPHATT_IN_FNDLOBS_SQL);

      report.endSection();

    } catch (Exception e) {
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayorphanedAttchFndlobs");
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception sqle) {
        }
      }
      if (ps != null) {
        try {
          ps.close();
        } catch (Exception sqle) {
        }
      }
    }
    return foundRows;
  }

  //********************************************************************
  //** FILESEXT_IN_FNDMIMETYPES_SQL                      
  //********************************************************************
  private static final String FILESEXT_IN_FNDMIMETYPES_SQL = " select mime_type, file_ext, allow_file_upload from fnd_mime_types where file_ext is not null";


  /**
   * Lists the mime types that have a file extension, together with their allow_file_upload flag.
   * Rows with a null file_ext are left out.
   */
  private boolean displayFileExtInFndMimeTypes(Report report) {
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean foundRows = false;
    Connection conn = report.getConnection();
    report.beginSection("File extensions allowed or restricted in FND_MIME_TYPES Table");

    try {

      ps = conn.prepareStatement(FILESEXT_IN_FNDMIMETYPES_SQL);
      rs = ps.executeQuery();

      if (!rs.isBeforeFirst()) {
        report.println("0 rows retrieved");
      } else {
        DBUtility.displayResultSet(report, 
                                   "File extensions in FND_MIME_TYPES", "", 
                                   rs, true);
        foundRows = true;
      }

      // Print the SQL
      report.printSqlLink(FILESEXT_IN_FNDMIMETYPES_SQL);

      report.endSection();

    } catch (Exception e) {
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayFileExtInFndMimeTypes");
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception sqle) {
        }
      }
      if (ps != null) {
        try {
          ps.close();
        } catch (Exception sqle) {
        }
      }
    }
    return foundRows;
  }

  //********************************************************************
  //** FNDISOCHARACTERSETMAP_SQL                     
  //********************************************************************
  private static final String FNDISOCHARACTERSETMAP_SQL = " select TAG,LOOKUP_CODE,MEANING from fnd_lookup_values_vl where LOOKUP_TYPE= \'FND_ISO_CHARACTER_SET_MAP\' and LOOKUP_CODE=substr(userenv(\'LANGUAGE\'),instr(userenv(\'LANGUAGE\'),\'.\')+1)";


  /**
   * Matches the FND_ISO_CHARACTER_SET_MAP lookup code against the session character set.
   * userenv('LANGUAGE') returns language_territory.charset, and substr from one past the dot keeps
   * only the charset. For AMERICAN_AMERICA.AL32UTF8 the dot is at position 17, so substr starts at
   * 18 and yields AL32UTF8.
   */
  private boolean displayFndisocharactersetmap(Report report) {
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean foundRows = false;
    Connection conn = report.getConnection();
    report.beginSection("Lookup Type FND_ISO_CHARACTER_SET_MAP Details");

    try {

      ps = conn.prepareStatement(FNDISOCHARACTERSETMAP_SQL);
      rs = ps.executeQuery();

      if (!rs.isBeforeFirst()) {
        report.println("0 rows retrieved");
      } else {
        DBUtility.displayResultSet(report, "FND_ISO_CHARACTER_SET_MAP", "", 
                                   rs, true);
        foundRows = true;
      }

      // Print the SQL
      report.printSqlLink(FNDISOCHARACTERSETMAP_SQL);

      report.endSection();

    } catch (Exception e) {
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayFndisocharactersetmap");
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception sqle) {
        }
      }
      if (ps != null) {
        try {
          ps.close();
        } catch (Exception sqle) {
        }
      }
    }
    return foundRows;
  }

  //********************************************************************
  //** TABLESPACE_DETAILS_OF_FNDLOBS_TABLE_SQL                      
  //********************************************************************
  private static final String TABLESPACE_DETAILS_OF_FNDLOBS_TABLE_SQL = " select a.tablespace_name TABLESPACE_NAME,a.bytes TOTAL_BYTES,sum(b.bytes) FREE_BYTES,count(*) EXTENTS from dba_data_files a,dba_free_space b where A.FILE_ID=B.FILE_ID and A.TABLESPACE_NAME in (select distinct TABLESPACE_NAME from dba_tables where TABLE_NAME=\'FND_LOBS\' and owner = :1) group by A.TABLESPACE_NAME,A.BYTES order by A.TABLESPACE_NAME";


  /**
   * For each tablespace that holds the fnd_lobs table owned by fndSchema, reports the datafile
   * size, the summed free space and the count of free extents. dba_free_space rows are joined to
   * their datafile by FILE_ID and grouped by tablespace and datafile size. A datafile of 1000
   * bytes with free chunks of 100 and 300 gives TOTAL_BYTES 1000, FREE_BYTES 400 and EXTENTS 2.
   */
  private boolean displayTablespaceDetailsOfFndlobsTable(Report report) {
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean foundRows = false;
    Connection conn = report.getConnection();
    report.beginSection("Tablespace Details On FND_LOBS Table ");

    try {

      ps = conn.prepareStatement(TABLESPACE_DETAILS_OF_FNDLOBS_TABLE_SQL);
// The owner bound here is fndSchema, not appsSchema, because the table is looked up under its
// product schema.
ps.setString(1, fndSchema);      rs = ps.executeQuery();

      if (!rs.isBeforeFirst()) {
        report.println("0 rows retrieved");
      } else {
        DBUtility.displayResultSet(report, 
                                   "Tablespace details of FND_LOBS table", "", 
                                   rs, true);
        foundRows = true;
      }

      // Print the SQL
      report.printSqlLink(TABLESPACE_DETAILS_OF_FNDLOBS_TABLE_SQL);

      report.endSection();

    } catch (Exception e) {
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayTablespaceDetailsOfFndlobsTable");
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception sqle) {
        }
      }
      if (ps != null) {
        try {
          ps.close();
        } catch (Exception sqle) {
        }
      }
    }
    return foundRows;
  }

  //********************************************************************
  //** FORMS_PROVIDING_ATTACHMENTS_SQL                      
  //********************************************************************
  private static final String FORMS_PROVIDING_ATTACHMENTS_SQL = " select substr(function_name,5,length(function_name)) FORM_FUNCTION from fnd_attachment_functions where FUNCTION_TYPE=\'F\' and FUNCTION_NAME like \'%FND_%\'";


  /**
   * Lists attachment functions of type 'F' whose name matches '%FND_%' and drops the first four
   * characters of each name. substr(name, 5, length) turns a value such as FND_FNDATTCH into
   * FNDATTCH.
   */
  private boolean displayFormsProvidingAttachments(Report report) {
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean foundRows = false;
    Connection conn = report.getConnection();
    report.beginSection("Forms Providing Attachments ");

    try {

      ps = conn.prepareStatement(FORMS_PROVIDING_ATTACHMENTS_SQL);
      rs = ps.executeQuery();

      if (!rs.isBeforeFirst()) {
        report.println("0 rows retrieved");
      } else {
        DBUtility.displayResultSet(report, 
                                   "Form functions in FND_ATTACHMENT_FUNCTIONS table ", 
                                   "", rs, true);
        foundRows = true;
      }

      // Print the SQL
      report.printSqlLink(FORMS_PROVIDING_ATTACHMENTS_SQL);

      report.endSection();

    } catch (Exception e) {
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayFormsProvidingAttachments");
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception sqle) {
        }
      }
      if (ps != null) {
        try {
          ps.close();
        } catch (Exception sqle) {
        }
      }
    }
    return foundRows;
  }

  /**
   * Order matters here. The two schema fields are filled first because later queries bind them,
   * and the sections then appear in the report in the order they are called. The query methods'
   * boolean results are not used, so an empty or failed section never stops the ones after it.
   */
  private void displayData(Report report) {
    appsSchema = FNDUtility.getAppsSchemaName(report);
    fndSchema = FNDUtility.getProductSchemaName(report, 0);
    displayProfiles(report);
    fileVersions(report);
    displayEnv(report);
    displayExportAttachmentsDbObjectsStatus(report);
    displayApisVersion(report);
    displayDocumentDatatypesForTheLanguageUs(report);
    // The invalid-object listing has no wrapper method, so its section is opened and closed inline
    // around the helper call.
    report.beginSection("Invalid FND Objects");
    DBUtility.displayInvalidObjects(report, "FND", null);
    report.endSection();
    
    displayFileExtInFndMimeTypes(report);
    displayMimetypesInFndlobs(report);
    displayorphanedAttchFndlobs(report);
    displayFndisocharactersetmap(report);
    displayTablespaceDetailsOfFndlobsTable(report);
    displayFormsProvidingAttachments(report);
    // The DBC file section comes last and reads from the local file system rather than the
    // database.
    displayDBCFile(report);
  }

  /**
   * Adds no inputs of its own; it only defers to DiagBase.
   */
  @Override
  protected void setupInputs() {
    super.setupInputs();
  }

  /**
   * Reads the user id, responsibility id and username from the report context, resolves the
   * responsibility name, and prints the product status and a Parameters section before calling
   * displayData.
   */
  protected void runSupportTest(Report report) {
    int userId = report.getReportContext().getUserId();
    int responsibilityId = 
        report.getReportContext().getResponsibilityId();
    String responsibilityName = 
        FNDUtility.getResponsibilityName(report, responsibilityId);

    FNDUtility.displayProductStatus(report, PRODUCTS, "");

    report.beginSection("Parameters");
    // getUsername must return a non-null value here, because toUpperCase is called on it directly.
    report.println("Username = " + 
                   report.getReportContext().getUsername().toUpperCase() + 
                   ", (Id = " + userId + ")");
    report.println("Responsibility = " + responsibilityName + " (Id = " + 
                   responsibilityId + ")");
    report.endSection();

    displayData(report);
  }

  /**
   * Prints seven profile option values in a single section. Each displayProfileValue call looks up
   * and prints one profile by its option name.
   */
  private void displayProfiles(Report report) {
    report.beginSection("Profile Options");

    FNDUtility.displayProfileValue(report, "APPS_WEB_AGENT");
    FNDUtility.displayProfileValue(report, "ATCHMT_SET_INDICATOR");
    FNDUtility.displayProfileValue(report, "EDITOR_CHAR");
    FNDUtility.displayProfileValue(report, "FND_NATIVE_CLIENT_ENCODING");
    FNDUtility.displayProfileValue(report, "ICX_CLIENT_IANA_ENCODING");
    
    // These two profiles sit beside the mime type and file extension queries that displayData
    // prints later.
    FNDUtility.displayProfileValue(report, "FND_EXPORT_MIME_TYPE");
    FNDUtility.displayProfileValue(report, "FND_SECURITY_FILETYPE_RESTRICT_DFLT");
    
    report.endSection();
  }

  /**
   * Each of the four forms is checked twice: the .fmx under FND and the .fmb under AU, both in
   * "forms" joined with "US" by dirSeparator, which gives forms/US on Unix. The remaining calls
   * cover the FNDATTCH library pair under AU resource and one SQL script under FND sql.
   */
  private void fileVersions(Report report) {
    report.beginSection("File Versions");

    FileUtility.displayFileVersions(report, 
                                    "FND","forms" + dirSeparator + "US",
                                    "FNDATTCH.fmx"); 
                                    
    FileUtility.displayFileVersions(report, 
                                    "AU","forms" + dirSeparator + "US",
                                    "FNDATTCH.fmb");
    FileUtility.displayFileVersions(report, 
                                    "FND","forms" + dirSeparator + "US",
                                    "FNDATDOC.fmx");
    FileUtility.displayFileVersions(report, 
                                    "AU","forms" + dirSeparator + "US",
                                    "FNDATDOC.fmb");
    FileUtility.displayFileVersions(report, 
                                    "FND","forms" + dirSeparator + "US",
                                    "FNDATFUN.fmx");
    FileUtility.displayFileVersions(report, 
                                    "AU","forms" + dirSeparator + "US",
                                    "FNDATFUN.fmb");
    FileUtility.displayFileVersions(report, 
                                    "FND","forms" + dirSeparator + "US",
                                    "FNDATCAT.fmx");
    FileUtility.displayFileVersions(report, 
                                    "AU","forms" + dirSeparator + "US",
                                    "FNDATCAT.fmb");

    // The .pll and .plx files share the same AU resource directory.
    FileUtility.displayFileVersions(report, "AU", "resource", 
                                    "FNDATTCH.pll");
    FileUtility.displayFileVersions(report, "AU", "resource", 
                                    "FNDATTCH.plx");

    FileUtility.displayFileVersions(report, "FND", "sql", 
                                    "aflobbld.sql");
    report.endSection();
  }

  /**
   * Reads the environment once through getEnvironment, then extracts five settings by name and
   * prints each as a NAME=value line. The TNS_ADMIN and CONTEXT_FILE labels carry a space before
   * the equals sign.
   */
  private void displayEnv(Report report) {
    try {
      report.beginSection("Environment Variables");
      String envFile = OSUtility.getEnvironment(report);
      String fnd_top = 
        "FND_TOP=" + OSUtility.getEnvSetting(envFile, "FND_TOP");
      String oracle_home = 
        "ORACLE_HOME=" + OSUtility.getEnvSetting(envFile, "ORACLE_HOME");
      String tns_admin = 
        "TNS_ADMIN =" + OSUtility.getEnvSetting(envFile, "TNS_ADMIN");
      String context_file = 
        "CONTEXT_FILE =" + OSUtility.getEnvSetting(envFile, "CONTEXT_FILE");
      String applTmp = 
        "APPLTMP=" + OSUtility.getEnvSetting(envFile, "APPLTMP");

      report.println(fnd_top);
      report.println(oracle_home);
      report.println(tns_admin);
      report.println(context_file);
      report.println(applTmp);
      report.endSection();
    } catch (Exception e) {
      // If any lookup throws, the lines not yet printed and the endSection call are skipped, and
      // the exception is printed in their place.
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayEnv");
    }
  }

  /**
   * Finds the DBC file by first resolving a directory and a file name from the XML context, the
   * environment and the database, then prints the file line by line, masking two password entries.
   */
  private void displayDBCFile(Report report) {

    // display the DBC configuration file for FND
    String db = "";
    String secure = "";
    int returnCode = 0;
    
    java.io.File dbcf;
    try {

      report.beginSection("DBC File");

      // Values from the XML context file take priority. If getXMLFile returns null, db and secure
      // stay empty and the fallbacks below decide both.
      String xSec = OSUtility.getXMLFile(report);
      if (xSec != null) {
        db = new OAVars(xSec).getVal("s_dbc_file_name");
        secure = new OAVars(xSec).getVal("s_fnd_secure");
      }
      // The directory falls back in order: s_fnd_secure from the context file, then the FND_SECURE
      // setting, then FND_TOP joined with "secure". For example, FND_TOP /u01/fnd gives
      // /u01/fnd/secure on Unix.
      if (secure == null || secure.equals("")) {
        String envFile = OSUtility.getEnvironment(report);
        secure = OSUtility.getEnvSetting(envFile, "FND_SECURE");
        if (secure == null || secure.equals("")) {
            secure = OSUtility.getEnvSetting(envFile, "FND_TOP") + dirSeparator + "secure";
          if (secure == null || secure.equals("")) {
            report.println("DBC File directory cannot be determined");
            returnCode = 1;
          }
        }
      }
      String dirName = secure;
      String fileName1 = "";

      // A dbc name from the context file is used as given, so s_dbc_file_name PROD gives
      // dir/PROD.dbc without any existence check at this point.
      if ((db != null && !db.equals("")) || returnCode != 0) {
        fileName1 = dirName + dirSeparator + db + ".dbc";
      } else {
        // derive the file name
        String dbName = DBUtility.getDBInfo(report).getName();
        String host = osInfo.getHostname();
        // Without a configured name, the lower-cased database name is tried first and then
        // host_dbname. For database PROD on host AppHost, the candidates are prod.dbc and then
        // apphost_prod.dbc.
        fileName1 = dirName + dirSeparator + dbName.toLowerCase() + ".dbc";
        dbcf = new File(fileName1);
        if (!dbcf.exists()) {
          fileName1 = 
              dirName + dirSeparator + host.toLowerCase() + "_" + dbName.toLowerCase() + 
              ".dbc";
        }
      }

      // print configuration file to report
      if (returnCode == 0) {

        // Only the final candidate is opened. If it is missing, the else branch prints its full
        // path instead of the contents.
        dbcf = new File(fileName1);

        if (dbcf.exists()) {
          try {

            // FileReader decodes the file with the platform default charset.
            BufferedReader dbcfile = new BufferedReader(new FileReader(dbcf));
            if (dbcfile != null) {
              // The resolved path is printed first, so the reader can see which of the candidate
              // names was actually used.
              report.println("File Name and its complete path : " + fileName1);
              for (String line = dbcfile.readLine(); line != null; 
                   line = dbcfile.readLine()) {


                // mask the passwords stored in the DBC file
                if (line.length() > 14) {
                // Only lines longer than 14 characters go through the prefix tests, since
                // substring(0, 14) would throw StringIndexOutOfBoundsException on shorter lines. A
                // line starting with GUEST_USER_PWD or GWYUID is replaced by a fixed line with the
                // password shown as asterisks; every other line prints unchanged.
                if (line.substring(0, 14).equals("GUEST_USER_PWD")) {
                  report.println("GUEST_USER_PWD=GUEST/********");

                } else if (line.substring(0, 6).equals("GWYUID")) {
                  report.println("GWYUID=APPLSYSPUB/********");
                } else
                  report.println(line);
              }
              else
                  report.println(line);

              }
              // An IOException while reading is caught by the inner handler, so the outer code
              // still reaches endSection.
              dbcfile.close();
            }
          } catch (IOException e) {
          }

        } else {

          // Printed when the chosen path does not exist, including a configured name that was
          // never checked earlier.
          report.println("DBC File " + fileName1 + " does not  exists");

        }

      }

      // Reached whenever nothing throws outside the inner read. This includes the case where the
      // directory could not be determined and returnCode is 1.
      report.endSection();

    } catch (Exception e) {
      report.printException(e, 
                            "\n caught in " + CLASS_NAME + ".displayDBCFile");
    }
  } // end displayDBCFile()

  // Main method to run from command line.
  public static void main(String[] args) {
    // Builds the login data the test needs. With exactly three arguments, they are the username,
    // password and responsibility id in that order; any other count falls back to built-in
    // defaults.
    Hashtable initData = new Hashtable();
    try {
      if (args.length != 3) {
        initData.put("Username", 
                     "operations");
        initData.put("Password", "<password>");
        initData.put("Responsibility ID", "50578");
      } else {
        initData.put("Username", args[0]);
        initData.put("Password", args[1]);
        initData.put("Responsibility ID", args[2]);
      }
      FNDAttachmentsExport theTest = new 
        FNDAttachmentsExport();
      // runTest's boolean result is checked but not acted on, so the process outcome does not
      // depend on it.
      if (theTest.runTest(initData)) {
        // All is well
      }
    } catch (ArrayIndexOutOfBoundsException acc) {
    }
  }

}
