/*
 * Wraps a database-stored diagnostic test package so its metadata can be read through one
 * connection. initialize stores the test info, takes a connection from ConnectionFactory and
 * checks that the package exists and is a valid test. It then calls init, which fills the version,
 * inputs, dependencies, description and name fields, in that order, from calls into the package or
 * a helper package. The getters only return those cached fields, so they are meaningful only after
 * initialize has finished. A failure while reading the name, version or description aborts
 * initialization, while failures while reading inputs or dependencies are logged or ignored.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.QAPLSQLinputs;
import oracle.apps.jtf.regress.qatool.QAPLSQLinputtbl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;

public class LegacyPLSQLAdapter extends AbstractTestAdapter
{
  public static final String RCS_ID = "$Header: LegacyPLSQLAdapter.java 120.1.12020000.2 2013/05/08 20:57:08 devuser1 ship $";

  /**
   * Taken from the test info's executable name and pasted straight into the anonymous blocks that
   * call the package's own procedures.
   */
  private String packageName;
  /**
   * Shared by every lookup in this class and never closed here; each method closes only its own
   * statement.
   */
  private OracleConnection readOnlyConn;
  /**
   * Error key thrown when the helper reports that the package is missing.
   */
  private static String PACKAGE_NOT_EXISTING = "PACKAGE_NOT_EXISTING";
  private Version version;
  private String name;
  private String description;
  private String[] dependencies;
  /**
   * Holds QATestInput objects in the order the package returned them.
   */
  private ArrayList inputsList;

  public void initialize(TestInfo testinfo) throws DiagnosticsException
  {
    // The connection is opened before validation because both checks run statements on it.
    this.testInfo = testinfo;
    this.packageName = testinfo.getExecutableName();
    this.readOnlyConn = (OracleConnection)ConnectionFactory.getConnection();
    validatePackage(this.packageName);
    init();
  }
  /**
   * Runs the helper's validity check and throws INVALID_TEST_TYPE unless it returns 1.
   * packageExists either returns true or throws, so the check always runs once the existence test
   * passes.
   */
  private void validatePackage(String plsqlPackage) throws DiagnosticsException
  {
    if(packageExists(plsqlPackage))
    {
      OracleCallableStatement oraclecallablestatement = null;
      try
      {
        oraclecallablestatement = (OracleCallableStatement)readOnlyConn.prepareCall("begin :1 := JTF_DIAGNOSTIC_ADAPTUTIL.CHECKVALIDPACKAGE(:2); end; ");
        // The function result is read as an int.
        oraclecallablestatement.registerOutParameter(1, Types.INTEGER);
        oraclecallablestatement.setString(2, plsqlPackage);
        oraclecallablestatement.executeQuery();
        if(oraclecallablestatement.getInt(1) != 1)
          throw new DiagnosticsException("INVALID_TEST_TYPE", "The test is not a valid Diagnostics test");
      }
      catch(SQLException sqlexception)
      {
        Logger.println(sqlexception.getMessage(), 3);
        // At log level 0 the full stack trace is logged as well; the caller always gets the
        // generic DB_PRB error.
        if(Logger.getPolicy().getCurrentLogLevel() == 0)
          Logger.print_stack_trace(sqlexception);
        throw new DiagnosticsException("DB_PRB", "Error occured: Possible reason could be database problem");
      }
      finally
      {
        // A failure while closing is only logged, so it cannot hide the exception thrown from the
        // try block.
        try
        {
          if(oraclecallablestatement != null)
            oraclecallablestatement.close();
        }
        catch(Exception exception)
        {
          Logger.println(exception.getMessage(), 3);
        }
      }
    }
  }

  /**
   * Returns true when the helper returns 1 and throws PACKAGE_NOT_EXISTING otherwise, so it never
   * returns false. SQL errors become DB_PRB.
   */
  private boolean packageExists(String plsqlPackage) throws DiagnosticsException
  {
    OracleCallableStatement oraclecallablestatement = null;
    try
    {
      oraclecallablestatement = (OracleCallableStatement)readOnlyConn.prepareCall("begin :1 := JTF_DIAGNOSTIC_ADAPTUTIL.CHECKPACKAGEEXISTS(:2); end; ");
      oraclecallablestatement.registerOutParameter(1, Types.INTEGER);
      oraclecallablestatement.setString(2, plsqlPackage);
      oraclecallablestatement.executeQuery();
      if(oraclecallablestatement.getInt(1) != 1)
        throw new DiagnosticsException(PACKAGE_NOT_EXISTING, "The plsql package doesnot exist");
      return true;
    }
    catch(SQLException sqlexception)
    {
      Logger.println(sqlexception.getMessage(), 3);
      if(Logger.getPolicy().getCurrentLogLevel() == 0)
        Logger.print_stack_trace(sqlexception);
      throw new DiagnosticsException("DB_PRB", "Error occured: Possible reason could be database problem");
    }
    finally
    {
      try
      {
        if(oraclecallablestatement != null)
          oraclecallablestatement.close();
      }
      catch(Exception exception)
      {
        Logger.println(exception.getMessage(), 3);
      }
    }
  }

  /**
   * The version is loaded first and the test name last; the name, version and description loaders
   * throw on SQL errors, which stops the remaining steps.
   */
  private void init() throws DiagnosticsException
  {
    loadVersionInfo();
    loadInputs();
    loadDependentInfo();
    loadDescription();
    loadTestName();
  }

  /**
   * Reads the display name from the package's GETTESTNAME procedure, falling back to "Unknown"
   * when it is null or empty.
   */
  private void loadTestName() throws DiagnosticsException
  {
    OracleCallableStatement oraclecallablestatement = null;
    String sql = "begin " + packageName + ".GETTESTNAME(:1); end;";
    try
    {
      oraclecallablestatement = (OracleCallableStatement)readOnlyConn.prepareCall(sql);
      // A VARCHAR with room for up to 1000 characters.
      oraclecallablestatement.registerOutParameter(1, Types.VARCHAR, 0, 1000);
      oraclecallablestatement.executeQuery();
      name = oraclecallablestatement.getString(1);
      oraclecallablestatement.close();
      if(JavaUtil.isNullOrEmpty(name))
        name = "Unknown";
    }
    catch(SQLException sqlexception)
    {
      Logger.print_stack_trace(sqlexception);
      // At log level 0 the raw SQL message is passed on under NO_KEY; at any other level a generic
      // message asks the user to switch to Developer mode.
      if(Logger.getPolicy().getCurrentLogLevel() == 0)
        throw new DiagnosticsException("NO_KEY", sqlexception.getMessage());
      else
        throw new DiagnosticsException("UNEXPECTED_ERROR_MESSAGE", "Unexpected error occured while executing the test. Please change to Developer mode to diagnose the problem");
    }
    finally
    {
      try
      {
        if(oraclecallablestatement != null)
          oraclecallablestatement.close();
      }
      catch(Exception exception)
      {
        Logger.println(exception.getMessage(), 3);
      }
    }
  }

  /**
   * Asks the helper for the package's version text and keeps only the part between the first
   * comment markers.
   */
  private void loadVersionInfo()
    throws DiagnosticsException
  {
    OracleCallableStatement oraclecallablestatement = null;
    try
    {
      oraclecallablestatement = (OracleCallableStatement)readOnlyConn.prepareCall("begin :1 := JTF_DIAGNOSTIC_ADAPTUTIL.GETVERSION(:2); end;");
      oraclecallablestatement.registerOutParameter(1, Types.VARCHAR, 0, 1000);
      oraclecallablestatement.setString(2, packageName);
      oraclecallablestatement.executeQuery();
      String versionText = oraclecallablestatement.getString(1);
      // the version text sits between "/*" and "*/"
      int i = versionText == null ? -1 : versionText.indexOf("/*", 0);
      int j = i < 0 ? -1 : versionText.indexOf("*/", i + 2);
      String versionNumber = j < 0 ? null : versionText.substring(i + 2, j);
      if(versionNumber != null)
        version = new Version(versionNumber);
      else
        version = new Version();
    }
    catch(SQLException sqlexception)
    {
      Logger.print_stack_trace(sqlexception);
      if(Logger.getPolicy().getCurrentLogLevel() == 0)
        throw new DiagnosticsException("NO_KEY", sqlexception.getMessage());
      else
        throw new DiagnosticsException("UNEXPECTED_ERROR_MESSAGE", "Unexpected error occured while executing the test. Please change to Developer mode to diagnose the problem");
    }
    finally
    {
      try
      {
        if(oraclecallablestatement != null)
          oraclecallablestatement.close();
      }
      catch(Exception exception)
      {
        Logger.println(exception.getMessage(), 3);
      }
    }
  }

  /**
   * Reads the dependency names from the package's GETDEPENDENCIES procedure into a String array; a
   * null array becomes an empty one.
   */
  private void loadDependentInfo()
  {
    OracleCallableStatement oraclecallablestatement = null;
    String sql = "begin " + packageName + ".GETDEPENDENCIES(:1); end;";
    try
    {
      oraclecallablestatement = (OracleCallableStatement)readOnlyConn.prepareCall(sql);
      // An ARRAY, read as the SQL collection type JTF_DIAG_DEPENDTBL.
      oraclecallablestatement.registerOutParameter(1, Types.ARRAY, "JTF_DIAG_DEPENDTBL");
      oraclecallablestatement.executeQuery();
      ARRAY array = oraclecallablestatement.getARRAY(1);
      if(array == null)
        dependencies = new String[0];
      else
        dependencies = (String[])array.getArray();
    }
    catch(SQLException sqlexception)
    {
      // When the message names the missing GETDEPENDENCIES component, nothing is logged and
      // dependencies is left as it was, which is null on a first load. Any other SQL error is
      // logged and leaves an empty array.
      if(!sqlexception.getMessage().contains("PLS-00302: component 'GETDEPENDENCIES'"))
      {
        Logger.print_stack_trace(sqlexception);
        dependencies = new String[0];
      }
    }
    finally
    {
      try
      {
        if(oraclecallablestatement != null)
          oraclecallablestatement.close();
      }
      catch(Exception exception)
      {
        Logger.println(exception.getMessage(), 3);
      }
    }
  }

  /**
   * Builds inputsList from the package's GETDEFAULTTESTPARAMS table. The list is created before
   * the call, so it is empty rather than null when the call fails or returns nothing.
   */
  private void loadInputs()
    throws DiagnosticsException
  {
    OracleCallableStatement oraclecallablestatement = null;
    inputsList = new ArrayList();
    String sql = "begin " + packageName + ".GETDEFAULTTESTPARAMS(:1); end;";
    try
    {
      oraclecallablestatement = (OracleCallableStatement)readOnlyConn.prepareCall(sql);
      oraclecallablestatement.registerOutParameter(1, Types.ARRAY, "JTF_DIAG_INPUTTBL");
      oraclecallablestatement.executeQuery();
      QAPLSQLinputtbl qaplsqlinputtbl = (QAPLSQLinputtbl)oraclecallablestatement.getORAData(1, QAPLSQLinputtbl.getFactory());
      if(qaplsqlinputtbl != null)
      {
        QAPLSQLinputs inputs[] = qaplsqlinputtbl.getArray();
        if(inputs != null)
        {
          for(int i = 0; i < inputs.length; i++)
          {
            String inputName = inputs[i].getName();
            String inputValue = inputs[i].getValue();
            boolean flag;
            // An input at position 0 gets the flag true; every other position gets false.
            if(inputs[i].getPosition().intValue() == 0)
              flag = true;
            else
              flag = false;
            QATestInput qatestinput = null;
            // A value such as "LOV-com.x.MyLov" is split on "-". The second token is loaded as a
            // class and instantiated as the input's list of values. A value that starts with "LOV"
            // but whose first token is not exactly "LOV", such as "LOVELY", stays a plain text
            // input.
            if(inputValue != null && inputValue.startsWith("LOV"))
            {
              StringTokenizer stringtokenizer = new StringTokenizer(inputValue, "-", false);
              if(stringtokenizer.nextToken().trim().equals("LOV"))
              {
                String lovClassName = stringtokenizer.nextToken().trim();
                if(lovClassName != null)
                  try
                  {
                    QALovInterface qalovinterface = (QALovInterface)Class.forName(lovClassName).newInstance();
                    qatestinput = new QATestInput(inputName, qalovinterface, flag);
                  }
                  catch(Exception exception)
                  {
                    Logger.print_stack_trace(exception);
                    qatestinput = new QATestInput(inputName, flag);
                  }
              }
            }
            if(qatestinput == null)
              qatestinput = new QATestInput(inputName, inputValue, flag);
            inputsList.add(qatestinput);
          }

        }
      }
    }
    catch(SQLException sqlexception)
    {
      // The missing-procedure error is swallowed silently; other SQL errors are only logged, so
      // the test still loads with no inputs.
      if(!sqlexception.getMessage().contains("PLS-00302: component 'GETDEFAULTTESTPARAMS'"))
        Logger.print_stack_trace(sqlexception);
    }
    finally
    {
      try
      {
        if(oraclecallablestatement != null)
          oraclecallablestatement.close();
      }
      catch(Exception exception)
      {
        Logger.println(exception.getMessage(), 3);
      }
    }
  }

  /**
   * Reads a description of up to 10000 characters from the package's GETTESTDESC procedure,
   * substituting a fixed text when it is null or empty.
   */
  private void loadDescription()
    throws DiagnosticsException
  {
    OracleCallableStatement oraclecallablestatement = null;
    String sql = "begin " + packageName + ".GETTESTDESC(:1); end;";
    try
    {
      oraclecallablestatement = (OracleCallableStatement)readOnlyConn.prepareCall(sql);
      oraclecallablestatement.registerOutParameter(1, Types.VARCHAR, 0, 10000);
      oraclecallablestatement.executeQuery();
      description = oraclecallablestatement.getString(1);
      if(JavaUtil.isNullOrEmpty(description))
        description = "No Description Available";
    }
    catch(SQLException sqlexception)
    {
      Logger.print_stack_trace(sqlexception);
      if(Logger.getPolicy().getCurrentLogLevel() == 0)
        throw new DiagnosticsException("NO_KEY", sqlexception.getMessage());
      else
        throw new DiagnosticsException("UNEXPECTED_ERROR_MESSAGE", "Unexpected error occured while executing the test. Please change to Developer mode to diagnose the problem");
    }
    finally
    {
      try
      {
        if(oraclecallablestatement != null)
          oraclecallablestatement.close();
      }
      catch(Exception exception)
      {
        Logger.println(exception.getMessage(), 3);
      }
    }
  }

  public String getName()
  {
    return name;
  }

  public String getDescription()
  {
    return description;
  }

  public ArrayList getInputs()
  {
    return inputsList;
  }



  /**
   * Linear search that returns the first input whose name equals inputName, or null when none
   * matches.
   */
  public QATestInput getInput(String inputName)
  {
    QATestInput qatestinput = null;
    for(int i = 0; i < inputsList.size(); i++)
    {
      QATestInput candidate = (QATestInput)inputsList.get(i);
      if(candidate.getName().equals(inputName))
      {
        qatestinput = candidate;
        break;
      }
    }

    return qatestinput;
  }

  /**
   * Can be null if GETDEPENDENCIES was missing from the package; hasDependencies treats that case
   * as false.
   */
  public String[] getDependencies()
  {
    return dependencies;
  }

  public boolean hasDependencies()
  {
    return dependencies != null && dependencies.length > 0;
  }

  public Version getVersion()
  {
    return version;
  }

}
