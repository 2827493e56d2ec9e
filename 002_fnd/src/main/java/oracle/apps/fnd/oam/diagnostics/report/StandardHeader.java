/*
 * Builds the two fixed header forms of a diagnostic test report, plus an optional inputs form,
 * from database lookups and the test's metadata. The constructor sets the connection's language
 * from the report locale and loads the Test. getHeaderData then calls a fixed sequence of private
 * collectors. Each collector appends {localized label, value} rows to content or execDetails at a
 * shared running index, so the call order is the row order. The filled arrays are wrapped in
 * FormViews inside a ReportMetaData, together with formatted input values and a note naming
 * confidential inputs. Most collectors catch and log their own exceptions, so a failed lookup only
 * drops its row.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.i18n.common.util.LanguageMapper;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Log;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.dao.ReportDAO;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.Duration;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;

public class StandardHeader 
{

  /**
   * Rows for the global-data form, each {label from the resource bundle, value}; contentIndex is
   * the next free row and every collector that adds a row advances it.
   */
  private String[][] content;
  private int contentIndex;

  /**
   * Rows for the execution-details form: getUserName adds one and getExecutionDetails adds six,
   * giving the 7 rows allocated in the constructor.
   */
  private String[][] execDetails;
  private int execDetailsIndex;
  private TestInfo testInfo;


  /**
   * Input name to value, where a value is a String, Date or Number; getHeaderData removes
   * confidential entries from it before listing inputs.
   */
  private Hashtable inputValues;

  private UserInfo userInfo;
  private Connection con;
  /**
   * Supplies the locale and is passed to every resource-bundle lookup for labels.
   */
  private ReportContext rc; // this will hold several useful things
  private ExecutionInfo execInfo;
  /**
   * Both are set in the constructor from the locale's language: oraLang goes to the connection,
   * and oraLangCode is used to pick the user's Java date format.
   */
  private String oraLang;
  private String oraLangCode;

  /**
   * Stays null if the constructor's setup throws before it is assigned; the collectors that use it
   * do so inside try blocks, so they log and add nothing in that case.
   */
  private Test test;

  public static final String RCS_ID = "$Header: StandardHeader.java 120.15 2011/02/08 12:56:25 rudas ship $";

  /**
   * Stores the shared references and allocates the row arrays with fixed capacities. Language and
   * Test setup happen inside one try, so a failure is only logged and leaves oraLang, oraLangCode
   * or test unset.
   */
  public StandardHeader(Connection con,
                        UserInfo userInfo,
                        TestInfo testInfo,
                        Hashtable inputValues,
                        ExecutionInfo execInfo,
                        ReportContext rc
                        )
  {
      this.testInfo = testInfo;  
    
      this.inputValues = inputValues;
      this.userInfo = userInfo;
      this.con = con;
      this.execInfo = execInfo;
      this.rc = rc;
      this.content = new String[21][2];
      this.execDetails = new String[7][2];
      
      try
      {
        LanguageMapper mapper = LanguageMapper.getInstance();
        // Both lookups take the language of the report locale, so the session language and the
        // date format follow the same locale.
        this.oraLang = mapper.getOracleLanguage(11, this.rc.getLocale().getLanguage());
        this.oraLangCode = mapper.getOracleLanguageCode(11, this.rc.getLocale().getLanguage());
        // Runs before getHeaderData, whose collectors all query through this same connection.
        HelperUtils.setConnectionLanguage(this.con, this.oraLang);
        // The Test object is the source of input definitions, the test name and version info, and
        // LOV inputs for the collectors.
        this.test = new Test(testInfo.getAppShortName(), 
                         testInfo.getGroupName(),
                         testInfo.getExecutableName(),
                         true );
      }      
      catch (Exception e)
      {
        Logger.print_stack_trace(e);
      }
      
      
  }
  
  /**
   * Assembles the report header. Unlike the collectors, this method logs and rethrows any
   * exception, so a failure here aborts the header.
   */
  public ReportMetaData getHeaderData() throws Exception
  {
    try 
    {  
          // The order of these calls fixes the row order in each form. getUserName must run before
          // getExecutionDetails so that "executed by" is the first execution-details row.
          getFNDVersion();
          getIZUVersion();
          getApplicationsRelease();
          getAppNameAndInstallStatus();
          getGroupName();
          getTestNameVersion();
          getXMLEngineVersion();
          getLOVversions();
          getAPIVersions();
          getSecurityGroup();
          getRDBMSData();
          getLanguage();
          getCharSet();
          getLatestIZUpatch();
          getMetalinkNoteNumber();
          getUserName();
          getExecutionDetails();
        
          ReportMetaData reportData = 
                       new ReportMetaData(this.rc, 
                       HelperUtils.getValueFromResourceBundle(this.rc, "GLOBAL_DATA"));
        
          // The whole content array is passed in, so slots past contentIndex are still null.
          FormView formView = 
                      new FormView(this.rc, 
                                   HelperUtils.getValueFromResourceBundle(this.rc, "GLOBAL_DATA_ELEMENTS"),
                                   this.content);
          
          
          reportData.addFormView(formView);
        
      
        
          formView = new FormView(this.rc,
                                        HelperUtils.getValueFromResourceBundle(this.rc, "EXECUTION_DETAILS"),
                                        this.execDetails);
          reportData.addFormView(formView);
          // Inputs are listed only when the test declares inputs and the Test object was built in
          // the constructor.
          if (testInfo.hasInputs() && this.test != null)
          {  
                // Confidential names are gathered from the Test's input definitions before
                // removal, because the note at the end still needs them once the values have been
                // dropped.
                ArrayList inputsList = this.test.getInputs();
                ArrayList confidentialInputsList = new ArrayList();
                QATestInput input = null;
                for (int i = 0; i < inputsList.size(); i++)
                {
                    input = (QATestInput) inputsList.get(i);
                    if (input.isConfidential())
                    {
                        confidentialInputsList.add(input.getName());
                    }
                }
                
                // Removal runs before inputVals is sized, so the inputs form is sized to whatever
                // entries this call leaves in the map.
                HelperUtils.removeConfidentialInputs(inputsList, this.inputValues);
                
                // Hashtable enumeration has no defined order, so input rows appear in an arbitrary
                // order rather than the order in which the inputs were declared.
                Enumeration inputNamesEnum = this.inputValues.keys();
                //first we need to figure out the dates and numbers were the inputValue is a Date/Number object
                Object inputObj = null;
                String inputValStr = null;
                String inputNameStr = null;
                String[][] inputVals = new String[this.inputValues.size()][2];
                int inputIndex = 0;
                // The user's date format and numeric characters are looked up once, outside the
                // loop, and reused for every Date or Number value.
                String dateFormat = HelperUtils.getJavaDateFormat(this.userInfo.getUserId(), this.oraLangCode);
                String numberChars = HelperUtils.getNumericCharacters(this.userInfo.getUserId());
                
                while(inputNamesEnum.hasMoreElements())
                {
                   
                    
                    
                    // Both locals are reset on each pass so that no value from an earlier input
                    // carries over.
                    inputValStr = null;
                    inputObj = null;
                   
                   
                    inputNameStr = (String) inputNamesEnum.nextElement();
                    inputObj = this.inputValues.get(inputNameStr);
                    
                    // Values are converted by type: a Date uses the user's format and locale, and
                    // a Number uses the user's numeric characters. Any other object is cast to
                    // String, so a value of another type throws ClassCastException, which the
                    // outer catch logs and rethrows.
                    if (inputObj instanceof Date)
                    {
                      inputValStr = HelperUtils.convertDateToString((Date) inputObj, dateFormat, this.rc.getLocale());
                    }
                    else if (inputObj instanceof Number)
                    {
                      inputValStr = HelperUtils.convertNumberToString((Number) inputObj, numberChars);
                    }
                    else
                      inputValStr = (String) this.inputValues.get(inputNameStr);
                    
                    inputVals[inputIndex++] = new String[] {inputNameStr, inputValStr};
                }
              
                formView = new FormView(this.rc, HelperUtils.getValueFromResourceBundle(this.rc, "INPUTS"), inputVals);
                reportData.addFormView(formView);
                
                // The note is added only when at least one confidential input exists.
                if (confidentialInputsList.size() > 0)
                {
                     StringBuffer confInputStr = new StringBuffer();
                     confInputStr.append(HelperUtils.getValueFromResourceBundle(this.rc, "CONF_INPUT_MESSAGE"));
                     for (int i = 0; i < confidentialInputsList.size(); i++)
                     {
                          confInputStr.append(confidentialInputsList.get(i));
                          confInputStr.append(", ");
                     }
                  
                     // Cuts off the trailing ", " left by the loop: for inputs A and B the buffer
                     // holds the message followed by "A, B, ", which becomes the message followed
                     // by "A, B".
                     String theNoteStr = confInputStr.substring(0, confInputStr.length()-2);
                     Note tmpNote = new Note(this.rc, theNoteStr);
                     reportData.addNote(tmpNote);
                }
          }
        
        return reportData;
    }
    catch(Exception e)
    {
      Logger.println(e.getMessage(), 3);
      throw e;
    } 

  }

   /**
   * Gets the code version for FND
   */
  private void getFNDVersion()
  {
    // Calls the get_code_level procedure for 'fnd' with three VARCHAR out parameters. Only the
    // first is read, and a row is added only when it is non-empty.
    CallableStatement cstmt = null;
    String version = null;

    try
    {
      // The product key is a literal inside the PL/SQL block; only the three out values are bound
      // as parameters.
      String plsqlStr = "begin ad_trackable_entities_pkg.get_code_level('fnd',:1,:2,:3); end;";
      cstmt = this.con.prepareCall(plsqlStr);
      cstmt.registerOutParameter(1, java.sql.Types.VARCHAR);
      cstmt.registerOutParameter(2, java.sql.Types.VARCHAR);
      cstmt.registerOutParameter(3, java.sql.Types.VARCHAR);
      cstmt.execute();

      version = cstmt.getString(1);

      if (!JavaUtil.isNullOrEmpty(version))
      {
        this.content[this.contentIndex++] =
                            new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "FND_VERSION"),
                                          version};
      }
    }
    catch(Exception sqle)
    {
      Logger.println(sqle.getMessage(), 3);
    }
    finally
    {
      try
      {
        cstmt.close();
      }
      catch(SQLException sqle)
      {
        Logger.println(sqle.getMessage(), 3);
      }
    }
  }

  /**
   * Gets the code version of IZU
   */
  private void getIZUVersion()
  {
    // Same procedure and handling as getFNDVersion, for the 'izu' product.
    CallableStatement cstmt = null;
    String version = null;

    try
    {
      String plsqlStr = "begin ad_trackable_entities_pkg.get_code_level('izu',:1,:2,:3); end;";
      cstmt = this.con.prepareCall(plsqlStr);
      cstmt.registerOutParameter(1, java.sql.Types.VARCHAR);
      cstmt.registerOutParameter(2, java.sql.Types.VARCHAR);
      cstmt.registerOutParameter(3, java.sql.Types.VARCHAR);
      cstmt.execute();

      version = cstmt.getString(1);

      if (!JavaUtil.isNullOrEmpty(version))
      {
        this.content[this.contentIndex++] =
                            new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "IZU_VERSION"),
                                          version};
      }
    }
    catch(Exception sqle)
    {
      Logger.println(sqle.getMessage(), 3);
    }
    finally
    {
      try
      {
        cstmt.close();
      }
      catch(SQLException sqle)
      {
        Logger.println(sqle.getMessage(), 3);
      }
    }
  }


  /**
   * Gets XMLEngine version
   */
  private void getXMLEngineVersion()
  {

    try
    {
        // The class is loaded by name through reflection, so if it is not on the classpath the
        // exception is logged and no row is added.
        Class xmlEngine = Class.forName("oracle.apps.izu.xmlengine.XMLEngine");

        //for average test, we can access this datamember
        String CURRENT_VERSION = (String) xmlEngine.getField("CURRENT_VERSION").get(null);

        // get(null) reads a static field, so no instance of the engine is created.
        if (!JavaUtil.isNullOrEmpty(CURRENT_VERSION))
        {
          this.content[this.contentIndex++] =
                              new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "XML_ENGINE_VERSION"),
                                            CURRENT_VERSION};
        }
    }
    catch(Exception ce)
    {
      Logger.println(ce, 3);
    }

  }

   /**
   * Retrieves the names and versions of the LOVs
   */
  private void getLOVversions()
  {

      // Adds one row per input whose value implements QALovInterface, taking the version from that
      // class's public static RCS_ID field. Every such row uses the same label.
      try
      {
          String[] execEntities = this.test.getInputNames();
          
          Object input = null;
          String rcsId = null;
          String lovVersion = null;
          int index = 0;
          
          for (int i = 0; i < execEntities.length; i++)
          {
                input = this.test.getInput(execEntities[i]).getValue();
                if (input instanceof QALovInterface)
                {
                    rcsId = (String) input.getClass().getField("RCS_ID").get(null);   
                    if (!JavaUtil.isNullOrEmpty(rcsId))
                    {
                        // Takes the text from the first space up to the space after the next two
                        // tokens. For "$Header: Foo.java 1.2 rest" this yields "Foo.java 1.2", the
                        // file name and revision.
                        index = rcsId.indexOf(" ");
                        lovVersion = rcsId.substring(index+1,rcsId.indexOf(" ", rcsId.indexOf(" ", index+1)+1));
                        this.content[this.contentIndex++] = new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "LOV_VERSIOIN_INFO"),
                                                              lovVersion};
                    }
                }
          }
      }
      catch(Exception ce)
      {
          Logger.println(ce, 3);
      }

  }

   /**
   * Retrieves the names and versions of the APIs used
   */
  private void getAPIVersions()
  {

      // Adds one row per class name recorded in the test's Version, valued as "ClassName version";
      // all of these rows share the DEPENDENT_VERSION_INFO label.
      try
      {
          Version theVersion = this.test.getTestInfo().getVersion();
          String[] classNames = theVersion.getClassNames();
         
          String className = null;
          String classVer = null;
          for (int i = 0; i < classNames.length; i++)
          {
                className = classNames[i];
                classVer = theVersion.get(className);
                this.content[this.contentIndex++] =
                                      new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "DEPENDENT_VERSION_INFO"),
                                         className + " " + classVer};
          }
      }
      catch(Exception ce)
      {
          Logger.println(ce, 3);
      }

  }


  private void getSecurityGroup()
  {
  }


  /**
   * Gets the rdbms version, instance name and host name
   */
  private void getRDBMSData()
  {
    // Reads only the first row that gv$instance returns. It adds instance name, host and database
    // version rows in that order, or no rows at all if the query returns nothing.
    PreparedStatement pStmt = null;
    ResultSet rs = null;
    String dbVersion = null;
    String instName = null;
    String dbHost = null;

    try
    {
      pStmt = this.con.prepareStatement("SELECT version, instance_name, host_name from gv$instance");
      rs = pStmt.executeQuery();

      if (rs.next())
      {
        dbVersion = rs.getString(1);
        instName = rs.getString(2);
        dbHost = rs.getString(3);
        this.content[this.contentIndex++] =
                            new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "INST_NAME"),
                                          instName};
        this.content[this.contentIndex++] =
                            new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "DATABASE_HOST"),
                                          dbHost};
        this.content[this.contentIndex++] =
                            new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "DATABASE_VERSION"),
                                          dbVersion};
      }
    }
    catch(Exception e)
    {
      Logger.println(e.getMessage(), 3);
    }
    finally
    {
      // Closing the statement in finally releases it on both the success and the failure path;
      // under JDBC this also closes its result set.
      if (pStmt != null)
      {
        try
        {
          pStmt.close();
        }
        catch(Exception e)
        {
             Logger.println(e.getMessage(), 3);
        }
      }
    }
  }


  private void getLanguage()
  {
    // Adds the database's NLS_LANGUAGE value from nls_database_parameters, if that parameter row
    // exists.
    PreparedStatement pStmt = null;
    ResultSet rs = null;
    String lang = null;

    try
    {
      pStmt = this.con.prepareStatement("select value from nls_database_parameters where parameter = 'NLS_LANGUAGE'");
      rs = pStmt.executeQuery();

      if (rs.next())
      {
        lang = rs.getString(1);
        this.content[this.contentIndex++] =
                            new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "DATABASE_NLS_LANGUAGE"),
                                          lang};
      }
    }
    catch(Exception e)
    {
      Logger.println(e.getMessage(), 3);
    }
    finally
    {
      if (pStmt != null)
      {
        try
        {
          pStmt.close();
        }
        catch(Exception e)
        {
          Logger.println(e.getMessage(), 3);
        }
      }
    }
  }


  private void getCharSet()
  {
    // Adds the database's NLS_CHARACTERSET value, in the same way as getLanguage.
    PreparedStatement pStmt = null;
    ResultSet rs = null;
    String charSet = null;

    try
    {
      pStmt = this.con.prepareStatement("select value from nls_database_parameters where parameter = 'NLS_CHARACTERSET'");
      rs = pStmt.executeQuery();

      if (rs.next())
      {
        charSet = rs.getString(1);
        this.content[this.contentIndex++] =
                            new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "DATABASE_NLS_CHARACTER_SET"),
                                          charSet};
      }
    }
    catch(Exception e)
    {
      Logger.println(e.getMessage(), 3);
    }
    finally
    {
      if (pStmt != null)
      {
        try
        {
          pStmt.close();
        }
        catch(Exception e)
        {
          Logger.println(e.getMessage(), 3);
        }
      }
    }
  }


    /**
   * Gets the applications release version for the atg_pf product
   */
  private void getApplicationsRelease()
  {
    // Same procedure as getFNDVersion, for the 'atg_pf' product, with its value shown under the
    // applications-technology label.
    CallableStatement cstmt = null;
    String version = null;

    try
    {
      String plsqlStr = "begin ad_trackable_entities_pkg.get_code_level('atg_pf',:1,:2,:3); end;";
      cstmt = this.con.prepareCall(plsqlStr);
      cstmt.registerOutParameter(1, java.sql.Types.VARCHAR);
      cstmt.registerOutParameter(2, java.sql.Types.VARCHAR);
      cstmt.registerOutParameter(3, java.sql.Types.VARCHAR);
      cstmt.execute();

      version = cstmt.getString(1);

      if (!JavaUtil.isNullOrEmpty(version))
      {
        this.content[this.contentIndex++] =
                            new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "APPLICATIONS_TECHNOLOGY_VERSION"),
                                          version};
      }
    }
    catch(Exception sqle)
    {
      Logger.println(sqle.getMessage(), 3);
    }
    finally
    {
      try
      {
        cstmt.close();
      }
      catch(SQLException sqle)
      {
        Logger.println(sqle.getMessage(), 3);
      }
    }
  }


  /**
   * Gets the Oracle Application for this execution and its install status
   */
  private void getAppNameAndInstallStatus()
  {
    // The application-name row is always added, falling back to the short name if the Application
    // lookup throws. The install-status row is added only when the join returns a row.
    String appShortName = testInfo.getAppShortName();
    Application app = null;
    String appDisplayName = "";
    String installStatus = "";
    try
    {
      app = new Application(this.con, appShortName, false);
      appDisplayName = app.getApplicationName();
    }
    catch (Exception e)
    {
      appDisplayName = appShortName;
      
    }
    this.content[this.contentIndex++] =
                            new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "APP_NAME"),
                                          appDisplayName};
    
    PreparedStatement pStmt = null;
    ResultSet rs = null;

    try
    {
      // The short name is bound as a parameter, and only the first matching status is used.
      pStmt = this.con.prepareStatement("select status from fnd_application fa, fnd_product_installations fpi where fpi.application_id = fa.application_id and fa.application_short_name = :1");
      pStmt.setString(1, appShortName);
      rs = pStmt.executeQuery();
      
       if (rs.next())
       {
            installStatus = rs.getString(1);
            this.content[this.contentIndex++] =
                                new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "APPLICATION_INSTALL_STATUS"),
                                              installStatus};
        } 
    }
    catch (Exception e)
    {
      Logger.println(e.getMessage(), 3);
    }
    finally
    {
      if (pStmt != null)
      {
        try
        {
          pStmt.close();
        }
        catch(Exception e)
        {
          Logger.println(e.getMessage(), 3);
        }
      }
    }

  }

  private void getTimeStamp()
  {
    
  }


  private void getLatestIZUpatch()
  {
    
  }

  private void getMetalinkNoteNumber()
  {
    
  }

  /**
   * Gets the group name from the test
   */
  private void getGroupName()
  {
     // Has no try block, so any exception here propagates to getHeaderData, which logs and
     // rethrows it.
     String groupName = this.testInfo.getGroupName();
     if (!JavaUtil.isNullOrEmpty(groupName))
     this.content[this.contentIndex++] =
                                        new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "GROUP_NAME"),
                                                    groupName};
  }


   /**
   * Gets the test name/version
   */
  private void getTestNameVersion()
  {
     // The test-name and executable rows are added only for a non-empty executable name. The
     // version row is added whenever the version lookup succeeds.
     try
     {
         String exeName = this.testInfo.getExecutableName();
         if (!JavaUtil.isNullOrEmpty(exeName))
         {
           // The displayed test name comes from the Test object, not from testInfo.
           this.content[this.contentIndex++] =
                         new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "TEST_NAME"), 
                                       this.test.getTestName()};
           this.content[this.contentIndex++] =
                         new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "TEST_EXECUTABLE_NAME"), 
                                       exeName};
         }
         String testVersion = this.test.getTestInfo().getVersion().getID();
         this.content[this.contentIndex++] =
                                        new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "TEST_VERSION"),
                                                    testVersion};

     }
     catch(Exception ce)
     {
         Logger.println(ce, 3);
     }

  }

  /**
   * Gets the name of the user who executed the test
   */
  private void getUserName()
  {
     // Fills execDetails row zero when the user has a non-empty name.
     String userName = this.userInfo.getName();
     if (!JavaUtil.isNullOrEmpty(userName))
     this.execDetails[this.execDetailsIndex++] =
                                        new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "EXECUTED_BY"),
                                                    userName};
  }

  /**
   * Gets information about this specific run
   */
  private void getExecutionDetails()
  {
    // Mixes two sources. The request name and time consumed come from the ExecutionInfo passed to
    // the constructor, while the creation date and result come from the stored record that Log
    // fetches by execution ID.
    try
    {
        Log logBO = new Log();
        ExecutionInfo tmpExecInfo = logBO.getExecutionInfo(this.execInfo.getExecutionID());

        String value = null;
        String dateFormat = null;

        value = execInfo.getRequestName();
        this.execDetails[this.execDetailsIndex++] =
                                             new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "REQUEST_NAME"),
                                                           value};

        dateFormat = HelperUtils.getJavaDateFormat(this.userInfo.getUserId(), this.oraLangCode);
        // The creation date is formatted with the user's date format and the report locale, the
        // same way as Date inputs.
        value = HelperUtils.convertDateToString(tmpExecInfo.getCreationDate(), dateFormat, this.rc.getLocale());                                             
                                             
        //figure out date for the user's locale
        this.execDetails[this.execDetailsIndex++] =
                                             new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "DATE"),
                                                            value};
                                             
        // Time consumed is parsed as a long before being wrapped in a Duration. A non-numeric
        // value throws here: rows already added remain, and the later ones are skipped.
        Duration durationDiff = new Duration(Long.parseLong(execInfo.getTimeConsumed()));
        this.execDetails[this.execDetailsIndex++] =
                                             new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "TIME_TAKEN"),
                                                                      durationDiff.toString()};

        // The stored result code is itself used as a resource-bundle key, so the report shows its
        // localized text.
        value = HelperUtils.getValueFromResourceBundle(this.rc, tmpExecInfo.getResult());
        this.execDetails[this.execDetailsIndex++] =
                                             new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "RESULT"), 
                                                           value};
        // Error and warning message counts are both looked up by the same execution ID and
        // displayed as decimal strings.
        ReportDAO reportDAO = new ReportDAO();
        int numberOfErrors = reportDAO.getErrorMessageCount(this.execInfo.getExecutionID());
        int numberOfWarnings = reportDAO.getWarningMessageCount(this.execInfo.getExecutionID());
        
        this.execDetails[this.execDetailsIndex++] =
                                             new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "NUMBER_OF_ERROR_MESSAGES"), 
                                                           Integer.toString(numberOfErrors)};
        this.execDetails[this.execDetailsIndex++] =
                                             new String[] {HelperUtils.getValueFromResourceBundle(this.rc, "NUMBER_OF_WARNING_MESSAGES"), 
                                                           Integer.toString(numberOfWarnings)};
                                           
    }
    catch(Exception sqle )
    {
          Logger.println(sqle.getMessage(), 3);
    }

  }

}
