/*
 * Diagnostic test that switches to a given user and application context, fetches the values for a
 * given lookup type, and fails when none come back. Each call to runTest resets errmsg, fixinfo
 * and severe, and getError and getFixInfo read those fields afterwards, so call them only after
 * runTest has run.
 */
package oracle.apps.fnd.diagnose;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.base.Logger;
import oracle.apps.jtf.regress.qatool.InadequatePrivilegeException;
import oracle.apps.jtf.regress.qatool.QAManager;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.util.FNDLookups;

/**
 * Tests if FND Values are not null for a given lookup type 
 *
 *
 */
public class FNDLookupTest extends QATestImpl 
{
  public static final String RCS_ID =
     "$Header: FNDLookupTest.java 120.2 2007/10/11 13:42:00 devuser noship $";

  private static final String logModule = "jtf.java.regress.qatool.testcase.FNDLookupTest";

  private StringBuffer errmsg;
  private StringBuffer fixinfo;
  private boolean severe;

  public FNDLookupTest()
  {
    super();
    version.setClass(this);
    version.addClassName("oracle.apps.jtf.util.FNDLookups");
    version.addClassName("oracle.apps.jtf.util.FNDLookupValues");
    version.addClassName("oracle.apps.jtf.util.FNDLookupValuesBeanInfo");
    version.addClassName("oracle.apps.jtf.util.FNDValueObject");
    version.addClassName("oracle.apps.jtf.util.FndConstant");

    mode = QATestInterface.BOTH_MODE;
    // The input names here must match the keys read by getInputValue in runTest; the second
    // argument is the default value.
    addInput(new QATestInput("username", "sysadmin"));
    addInput(new QATestInput("ApplicationShortName", "JTF"));
    addInput(new QATestInput("lookupType", "JTF_USER_PROFILE_TYPE"));
  }

  public boolean runTest()
  {
    try 
    {
      String username = null;
      String appShortname = null;
      errmsg = new StringBuffer();
      fixinfo= new StringBuffer();
      severe = false;
      username = (String)getInputValue("username");
      appShortname = (String)getInputValue("ApplicationShortName");

      String lookupType  = (String)getInputValue("lookupType");

      // Only rejects when both are null; a single null value still reaches the context switch.
      if (username == null && appShortname == null)
      {
        errmsg.append("UserName and application short name cannot be NULL");
      }
      else 
      {
        QAManager.switchUserContext(username, appShortname);
     
        // A null table and an empty table both count as failure below.
        Hashtable fndValues = FNDLookups.getFNDValues(lookupType);
        if( fndValues == null || fndValues.size() == 0)
        {      
          errmsg.append("FND " + " Value for " + lookupType);
          fixinfo.append("Check if " + lookupType + " has any value in the database");
          severe = true;
        }
      }
    }
    catch ( InadequatePrivilegeException ipe )
    {
      errmsg.append("Inadequate privileges to call this test. Please login using superuser access level (Resp: 21841)");
      errmsg.append("<br>" + ipe.getMessage() + "<br>" + throwableToStr(ipe));
      fixinfo.append("");
      return false;
    }    
    catch(Exception e)
    {
       errmsg.append(e.toString() + "\n");
       fixinfo.append(" Please check if the FNDLookup has no NULL value. If not, please contact JTF team \n");
       severe = true;
    }
    // catch the other fatal errors and put them in errmsg
    catch(Throwable t)
    {
       errmsg.append( "<br>" + t.getMessage() + "<br>" + throwableToStr(t));
       fixinfo.append("Please ensure that the exception is taken care of!");
      return false;
    }
    // severe is set only by an empty lookup result or a caught Exception.
    if ( severe )
    {
      return false;
    }
    return true;
  }


  public boolean runTest(HttpServletRequest request,HttpServletResponse response)
  {
    return runTest();
  }

  public String getComponentName()
  {
    return "FNDLookups";
  }

  public String getTestName()
  {
    return "FNDLookup Test";
  }

  public String getTestDesc()
  {
    return "Make sure the FND Values are not NULL for a default lookup type - JTF_USER_PROFILE_TYPE";
  }

  public String getError()
  {
    return errmsg.toString();
  }

  public String getFixInfo()
  {
    return fixinfo.toString();
  }

  public boolean isFatal()
  {
    return false;
  }

  /**
   * Exceptions are formatted by Logger.getStackTrace; any other Throwable is printed into a
   * StringWriter and returned as text.
   */
  public String throwableToStr(Throwable t)
  {
    if (t instanceof Exception)
    {
      return Logger.getStackTrace((Exception) t);
    }
    // Errors are not Exceptions; print their trace directly
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }

}
