package oracle.apps.fnd.oam.diagnostics.exec;

import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.DateInput;
import oracle.apps.jtf.regress.qatool.NumberInput;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

/*
    DESCRIPTION    :      Provides the methods to load an existing plsql test.
*/

public class PLSQLAdapter extends AbstractTestAdapter
{


  public static final String RCS_ID="$Header: PLSQLAdapter.java 120.10.12020000.6 2015/11/02 10:00:32 jdev ship $";
  private String packageName;
  private OracleConnection readOnlyConn;
  private static String PACKAGE_NOT_EXISTING = "PACKAGE_NOT_EXISTING";
  // Meta data related instance variables
  private Version version;
  private String name;
  private String description;
  private String[] dependencies;
  private ArrayList inputsList;
   /*
      METHOD NAME        :      initialize(TestInfo testInfo)
      PARAMETERS         :      TestInfo testInfo
      RETURN TYPE        :      void
      EXCEPTION(S)       :      DiagnosticsException
      DESCRIPTION        :      Takes a TestInfo object and loads it with the reference to
                          a particular plsql package.
  */

  @Override
  public void initialize(TestInfo testInfo) throws DiagnosticsException
  {
    // The package name comes from the executable name of the test, and every metadata call below
    // runs against it.
    this.testInfo=testInfo;
    packageName=testInfo.getExecutableName();

    // One connection serves validation and all metadata loading. Validation runs first, so init
    // only reads metadata from a package that exists and passes the validity check.
    readOnlyConn = (OracleConnection) ConnectionFactory.getConnection();
    validatePackage(packageName);
    init();
  }
  /*  METHOD NAME        :      validatePackage(String packageName)
      PARAMETERS         :      String packageName
      RETURN TYPE        :      void
      EXCEPTION(S)       :      DiagnosticsException
      DESCRIPTION        :      Takes a packagename and checks for validity of the specified plsql package.
  */
  private void validatePackage(String packageName) throws DiagnosticsException
  {

   // packageExists either returns true or throws, so the body runs whenever control gets past this
   // check.
   if(packageExists(packageName))
   {
    OracleCallableStatement stmt=null;
    try
    {
       stmt=(OracleCallableStatement)readOnlyConn.prepareCall("begin :1 := JTF_DIAGNOSTIC_ADAPTUTIL.CHECKVALIDPACKAGE(:2); end; ");
       stmt.registerOutParameter(1,oracle.jdbc.OracleTypes.INTEGER);
      stmt.setString(2,packageName);
      stmt.executeQuery();
      int returnCode=stmt.getInt(1);
      // Only a return value of 1 means a valid test package, and any other value rejects it. This
      // DiagnosticsException is not a SQLException, so the catch below lets it through unchanged.
      if(returnCode!=1)
      {
         throw new DiagnosticsException("INVALID_TEST_TYPE","The test is not a valid Diagnostics test");
      }
    }catch(SQLException sqlExcp)
    {
     Logger.println(sqlExcp.getMessage(),3);
     if(Logger.getPolicy().getCurrentLogLevel()==0)
      Logger.print_stack_trace(sqlExcp);
      // The SQL error text is only logged, and callers see a generic DB_PRB error.
      throw new DiagnosticsException("DB_PRB","Error occured: Possible reason could be database problem");
    }
    finally
    {
      try
      { if(stmt!=null)
         stmt.close();
      }catch(Exception excp)
      {
        Logger.println("Error in PLSQL validate = " + excp.getMessage(), 3);
      }
    }
   }


  }
       private boolean packageExists(String pkgName) throws DiagnosticsException
    {
         boolean result=false;
         OracleCallableStatement stmt = null;
          try{
          stmt=(OracleCallableStatement)readOnlyConn.prepareCall("begin :1 := JTF_DIAGNOSTIC_ADAPTUTIL.CHECKPACKAGEEXISTS(:2); end; ");
          stmt.registerOutParameter(1,oracle.jdbc.OracleTypes.INTEGER);
          stmt.setString(2,pkgName);
          stmt.executeQuery();
          // Any value other than 1 means the package is absent.
          int tmp=stmt.getInt(1);
          if(tmp!=1)
            throw new DiagnosticsException(PACKAGE_NOT_EXISTING,"The plsql package doesnot exist");
          result=true;
          }catch(SQLException sqlExcp)
          {
           Logger.println(sqlExcp.getMessage(),3);
           if(Logger.getPolicy().getCurrentLogLevel()==0)
            Logger.print_stack_trace(sqlExcp);
                  throw new DiagnosticsException("DB_PRB","Error occured: Possible reason could be database problem");
          }
          finally{
            try
            { if(stmt!=null)
               stmt.close();
            }catch(Exception excp)
            {
              Logger.println("PackageExist gen error = " + excp.getMessage(), 3);
            }
          }
          return result;
    }

  /**
   * Runs the stored package name through DBMS_ASSERT.QUALIFIED_SQL_NAME, which raises an error for
   * text that is not a valid qualified SQL name. The result is pasted into the PL/SQL block text
   * because a package or procedure name cannot be a bind variable.
   */
  private String qualifiedPackageName() throws SQLException
  {
    OracleCallableStatement stmt=(OracleCallableStatement)readOnlyConn.prepareCall("begin :1 := SYS.DBMS_ASSERT.QUALIFIED_SQL_NAME(:2); end;");
    try
    {
      stmt.registerOutParameter(1,Types.VARCHAR);
      stmt.setString(2,packageName);
      stmt.executeQuery();
      return stmt.getString(1);
    }
    finally
    {
      // The statement is closed on every path, and a SQLException from the call goes to the
      // caller.
      stmt.close();
    }
  }

  /*  METHOD NAME        :      init()
      PARAMETERS         :      None
      RETURN TYPE        :      void
      EXCEPTION(S)       :      DiagnosticsException
      DESCRIPTION        :      Loads all static elements(test meta data) from the specified
                             package.
  */
  private void init() throws DiagnosticsException
  {
      // initialize all instance variables
      loadVersionInfo();
      // loadInputs and loadDependentInfo log or ignore SQL errors. loadVersionInfo,
      // loadDescription and loadTestName turn them into a DiagnosticsException that aborts
      // initialize.
      loadInputs();
      loadDependentInfo();
      loadDescription();
      loadTestName();

  }

  private void loadTestName() throws DiagnosticsException{

    OracleCallableStatement stmt=null;
    try
    {
      // GETTESTNAME is required, and any SQL error here aborts loading.
      String prepareCallStmt="begin "+ qualifiedPackageName() +".GETTESTNAME(:1); end;";
      stmt=(OracleCallableStatement)readOnlyConn.prepareCall(prepareCallStmt);
      // The OUT buffer holds up to 1000 characters.
      stmt.registerOutParameter(1,Types.VARCHAR,0,1000);
      stmt.executeQuery();
      name=stmt.getString(1);
      // The finally block closes it again, and closing an already closed JDBC statement has no
      // effect.
      stmt.close();
      // A null or empty name is shown as "Unknown".
      if(JavaUtil.isNullOrEmpty(name))
        name="Unknown";
    }catch(SQLException sqlExcp)
    {
     // The stack trace is printed at every log level. At level 0 the caller gets the raw SQL
     // message, and at any other level a generic text.
     Logger.print_stack_trace(sqlExcp);

         if(Logger.getPolicy().getCurrentLogLevel()==0)
          throw new DiagnosticsException("NO_KEY",sqlExcp.getMessage());
      else
          throw new DiagnosticsException("UNEXPECTED_ERROR_MESSAGE","Unexpected error occured while executing the test. Please change to Developer mode to diagnose the problem");
    }
    finally
    {
      try
      { if(stmt!=null)
         stmt.close();
      }catch(Exception excp)
      {
        Logger.println("Error in loadtestname gen = " + excp.getMessage(), 3);
      }
    }
  }

  /*  METHOD NAME        :      laodVersionInfo()
      PARAMETERS         :      None
      RETURN TYPE        :      void
      EXCEPTION(S)       :      DiagnosticsException
      DESCRIPTION        :      Retrieves the version information from the test and sets
                             the value of the instance variable version.
  */

  private void loadVersionInfo() throws DiagnosticsException
  {
    OracleCallableStatement stmt=null;
    String version_str=null;
    try
    {
      // GETVERSION sits in the shared utility package and takes the package name as a bound value,
      // so no qualified name is needed here.
      String prepareCallStmt="begin :1 := JTF_DIAGNOSTIC_ADAPTUTIL.GETVERSION(:2); end;";
      stmt=(OracleCallableStatement)readOnlyConn.prepareCall(prepareCallStmt);
      stmt.registerOutParameter(1,Types.VARCHAR,0,1000);
      stmt.setString(2,packageName);
      stmt.executeQuery();
      String versionStr=stmt.getString(1);
      if(versionStr!=null)
      {
        int firstIndex=versionStr.indexOf("/*",0);
        int lastIndex=firstIndex<0 ? -1 : versionStr.indexOf("*/",firstIndex+2);
        if(lastIndex>=0)
          version_str=versionStr.substring(firstIndex+2,lastIndex);
      }
      if(version_str!=null)
         version=new Version(version_str);
      else
         version=new Version();
    }catch(SQLException sqlExcp)
    {
     Logger.print_stack_trace(sqlExcp);
         if(Logger.getPolicy().getCurrentLogLevel()==0)
            throw new DiagnosticsException("NO_KEY",sqlExcp.getMessage());
      else
            throw new DiagnosticsException("UNEXPECTED_ERROR_MESSAGE","Unexpected error occured while executing the test. Please change to Developer mode to diagnose the problem");
    }
    finally
    {
      try
      { if(stmt!=null)
         stmt.close();
      }catch(Exception excp)
      {
        Logger.println("Error gen   " + excp.getMessage(), 3);
      }
    }
  }

  /*  METHOD NAME        :      laodDependentInfo()
      PARAMETERS         :      None
      RETURN TYPE        :      void
      EXCEPTION(S)       :      DiagnosticsException
      DESCRIPTION        :      Retrieves the dependecnies information from the test and sets
                             the value of the instance variable dependencies.
  */
  private void loadDependentInfo() throws DiagnosticsException
  {



     OracleCallableStatement stmt = null;

      try
        {
          String  prepareCallStmt="begin "+ qualifiedPackageName() +".GETDEPENDENCIES(:1); end;";

          stmt=(OracleCallableStatement)readOnlyConn.prepareCall(prepareCallStmt);
          // JTF_DIAG_DEPENDTBL is a database collection type, and the cast to String[] below
          // requires its elements to be character values.
          stmt.registerOutParameter(1,oracle.jdbc.OracleTypes.ARRAY,"JTF_DIAG_DEPENDTBL");
          stmt.executeQuery();
          ARRAY dependsList=stmt.getARRAY(1);
          // A null collection means no dependencies, so hasDependencies returns false.
          if(dependsList==null){
             dependencies = new String[0];
          }
          else{
              dependencies = (String[]) dependsList.getArray();
          }

        }catch (SQLException sqlExcp)
        {
           // PLS-00302 naming GETDEPENDENCIES means the package does not declare that procedure.
           // That case is silent and leaves dependencies as it was, which is null on a first load.
           if(!sqlExcp.getMessage().contains("PLS-00302: component 'GETDEPENDENCIES'"))
           {
             // set dependencies to no dependencies and log the error.
             dependencies = new String[0];
             Logger.print_stack_trace(sqlExcp);
           }
        }
        finally{
            try{
                 if(stmt!=null)
                   stmt.close();
            }catch(Exception excp)
              {
                Logger.println("Gen error from dependent info ="+excp.getMessage(),3);
              }
        }



  }

    /*  METHOD NAME        :      loadInputs()
      PARAMETERS         :      None
      RETURN TYPE        :      void
      EXCEPTION(S)       :      DiagnosticsException
      DESCRIPTION        :      Retrieves the inputs information from the test and sets
                             the value of the instance variable inputsList.
  */

  private void loadInputs() throws DiagnosticsException
  {
     OracleCallableStatement stmt = null;
     String mandatoryStr= "false";
     String choice = "false";
     String isDate = "false";
     String isNumber = "false";
     // The list is reset before the call, so a failure leaves only the inputs read before it, or
     // none if the call itself fails.
     inputsList=new ArrayList();
          try
          {
               String  prepareCallStmt="begin "+ qualifiedPackageName() +".GETDEFAULTTESTPARAMS(:1); end;";
          stmt=(OracleCallableStatement)readOnlyConn.prepareCall(prepareCallStmt);
          stmt.registerOutParameter(1,oracle.jdbc.OracleTypes.ARRAY,"JTF_DIAG_TEST_INPUTS");
          stmt.executeQuery();
         ARRAY inputs=stmt.getARRAY(1);
         // GETDEFAULTTESTPARAMS must return a collection, and an empty one yields no inputs.
         Object[] arrAttributes=(Object[])inputs.getArray();
         QATestInput testInput = null;
                 for(int i=0;i<arrAttributes.length;++i) {
          // Attribute positions in JTF_DIAG_TEST_INPUTS are: 0 name, 1 second constructor argument
          // of QATestInput, 2 choice flag, 3 default value, 4 tip, 5 mandatory flag, 6 date flag,
          // 7 number flag. Flags are the strings "true" or "false", compared ignoring case, and
          // must not be null.
          STRUCT attribute=(STRUCT)arrAttributes[i];
          Object[] strData=attribute.getAttributes();
          isDate = (String)strData[6];
          isNumber = (String)strData[7];

                 mandatoryStr=(String)strData[5];
                 choice = (String)strData[2];

           // The date flag wins over the number flag, which wins over the choice flag, so only one
           // input kind is built per row.
           if(isDate.equalsIgnoreCase("true")){
               testInput = new DateInput((String)strData[0]);
                if(!JavaUtil.isNullOrEmpty((String)strData[3])){
                     // Defaults must look like "05-Mar-2015", and the month abbreviation follows
                     // the default locale of the JVM. An unparseable default is logged and
                     // dropped, and the input is kept without a default.
                     SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");

                      java.util.Date utilDate = null;
                                          try{
                                              utilDate = simpleDateFormat.parse((String)strData[3]);

                                           }catch(ParseException parseExcept)
                                           {
                                                 Logger.print_stack_trace(parseExcept);
                                           }
                      if(utilDate!=null)
                        ((DateInput)testInput).setDefaultDateValue(new java.sql.Date(utilDate.getTime()));
                }
           }else{
                    if(isNumber.equalsIgnoreCase("true")){
                     testInput = new NumberInput ((String)strData[0]);
                     // A numeric default is parsed with Double.parseDouble, so "2.5" gives 2.5.
                     // Text that is not a number throws NumberFormatException, which the
                     // SQLException handler does not catch.
                     if(!JavaUtil.isNullOrEmpty((String)strData[3])){
                         ((NumberInput)testInput).setDefaultNumberValue(Double.parseDouble((String)strData[3]));
                     }
             }else{
                   // For text inputs the choice flag only sets the third constructor argument, and
                   // the default is passed on as is.
                   if(choice.equalsIgnoreCase("true")){
                   testInput=new QATestInput((String)strData[0],(String)strData[1],true);
                   testInput.setDefaultValue((String)strData[3]);
             }else{
             testInput=new QATestInput((String)strData[0],(String)strData[1],false);
             testInput.setDefaultValue((String)strData[3]);
             }
          }


           }

          // The mandatory flag and tip apply to every input kind.
          if(mandatoryStr.equalsIgnoreCase("true"))
              testInput.setMandatory();
          testInput.setTip((String)strData[4]);
          inputsList.add(testInput);
         }
          }catch (SQLException sqlExcp)
          {
             // Any other SQL error is logged and swallowed, keeping the inputs added so far.
             if(sqlExcp.getMessage().contains("PLS-00302: component 'GETDEFAULTTESTPARAMS'"))
               // this means that the package doesnt support the getting inputs
                 // procedure. We can assume that the package supports no inputs to it.
                 // dont do anything
                 ;
               else
                 Logger.print_stack_trace(sqlExcp);
          }
          finally{
            try{
                 if(stmt!=null)
                   stmt.close();
              }catch(Exception excp)
              {
                Logger.println(excp.getMessage(),3);
              }
          }

  }

  /*  METHOD NAME        :      laodDescription()
      PARAMETERS         :      None
      RETURN TYPE        :      void
      EXCEPTION(S)       :      DiagnosticsException
      DESCRIPTION        :      Retrieves the description from the test and sets
                             the value of the instance variable decription.
  */

  private void loadDescription() throws DiagnosticsException
  {
     OracleCallableStatement stmt = null;
    try
    {
      String  prepareCallStmt="begin "+ qualifiedPackageName() +".GETTESTDESC(:1); end;";


      stmt=(OracleCallableStatement)readOnlyConn.prepareCall(prepareCallStmt);
      // The description buffer allows up to 10000 characters.
      stmt.registerOutParameter(1,Types.VARCHAR,0,10000);
      stmt.executeQuery();
      description=stmt.getString(1);
         // A null or empty description becomes a fixed placeholder.
         if(JavaUtil.isNullOrEmpty(description))

            description="No Description Available";

    }catch(SQLException sqlExcp)
    {
      Logger.print_stack_trace(sqlExcp);
          if(Logger.getPolicy().getCurrentLogLevel()==0)
            throw new DiagnosticsException("NO_KEY",sqlExcp.getMessage());
      else
      throw new DiagnosticsException("UNEXPECTED_ERROR_MESSAGE","Unexpected error occured while executing the test. Please change to Developer mode to diagnose the problem");
    }
    finally
    {
      try
      { if(stmt!=null)
         stmt.close();
      }catch(Exception excp)
      {
        Logger.println("Error gen loaddescriptino = "+excp.getMessage(),3);
      }
    }
  }

   /*  METHOD NAME        :      getName()
      PARAMETERS         :      None
      RETURN TYPE        :      String
      EXCEPTION(S)       :      None
      DESCRIPTION        :      Get name of the test.
  */

  @Override
  public String getName()
  {
    return name;
  }
  /*  METHOD NAME        :      getDescription()
      PARAMETERS         :      None
      RETURN TYPE        :      String
      EXCEPTION(S)       :      None
      DESCRIPTION        :      Get description of the test
  */


  @Override
  public String getDescription()
  {
    return description;
  }
  /*  METHOD NAME        :      getInputs()
      PARAMETERS         :      None
      RETURN TYPE        :      ArrayList
      EXCEPTION(S)       :      None
      DESCRIPTION        :      Get user inputs supported by the test
  */

  @Override
  public ArrayList getInputs()
  {

    // Returns the adapter's own list, so changes made by callers are seen by later getInput calls.
    return inputsList;
  }
  /*
      METHOD NAME        :      getInput(String inputName)
      PARAMETERS         :      String inputName
      RETURN TYPE        :      QATestInput
      EXCEPTION(S)       :      None
      DESCRIPTION        :      Get user input for a given input name
  */


  @Override
  public QATestInput getInput(String inputName)
  {
      QATestInput result=null;
      QATestInput tmp=null;

      // Linear search with case-sensitive names. For duplicates the first match wins, and null is
      // returned when nothing matches.
      for(int i=0;i<inputsList.size();++i)
      {
          tmp=(QATestInput)inputsList.get(i);
          if(tmp.getName().equals(inputName))
          {
            result=tmp;
            break;
          }
      }
      return result;
  }
  /*
      METHOD NAME        :      getDependencies()
      PARAMETERS         :      None
      RETURN TYPE        :      String[]
      EXCEPTION(S)       :      None
      DESCRIPTION        :      Get dependencies of the test
  */

  @Override
  public String[] getDependencies()
  {
    return dependencies;
  }
  /*
      METHOD NAME        :      getVersion()
      PARAMETERS         :      None
      RETURN TYPE        :      Version
      EXCEPTION(S)       :      None
      DESCRIPTION        :      Get version information of the test
  */

  @Override
  public Version getVersion()
  {
    return version;
  }
  /*
      METHOD NAME        :      hasDependencies()
      PARAMETERS         :      None
      RETURN TYPE        :      boolean
      EXCEPTION(S)       :      None
      DESCRIPTION        :      Returns true if dependencies exists, false otherwise.
  */

  @Override
  public boolean hasDependencies()
  {
    // Null dependencies, left when the package has no GETDEPENDENCIES, count as none.
    if(dependencies!=null&&dependencies.length>0)
      return true;
    else
      return false;
  }


}
