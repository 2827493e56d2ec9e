/*
 * Wraps an XML engine test, loaded by reflection, so the diagnostics framework can read its name,
 * description, inputs, dependencies, version, threading and responsibility validation mode.
 * initialize must run first: it builds the wrapper from the test's executable name and stores it
 * in test. Every getter after it simply delegates to that instance. Each way loading can fail
 * becomes a DiagnosticsException with its own key.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.XMLTypeException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.Version;

/**
 * This class will be used to create a XMLTest uiTo object
 *
 */
public class XMLAdapter extends AbstractTestAdapter
{
  public static final String RCS_ID = "$Header: XMLAdapter.java 120.1 2009/05/29 06:51:50 devuser noship $";
 /**
  * Set only by initialize, and every getter dereferences it, so calling a getter before a
  * successful initialize throws NullPointerException.
  */
 private QATestInterface test;
  private static final String XMLENGINE_INFRA_NOT_FOUND = "XMLENGINE_INFRA_NOT_FOUND";
  private static final String XMLENGINE_INFRA_INCOMPATIBLE = "XMLENGINE_INFRA_INCOMPATIBLE";
  /**
   * The wrapper class loaded to access the XML test
   */
  private static final String XML_TEST_WRAPPER_CLASS =
    "oracle.apps.izu.xmlengine.cli.XMLDiagnosticImpl";

  /**
   * Initializes the adapter by loading the XML test wrapper
   * @param testInfo The TestInfo object that has information related to the test
   * @throws DiagnosticsException
   *
   */
  public void initialize(TestInfo testInfo) throws DiagnosticsException
  {
    this.testInfo = testInfo;
    
    try
    {
      
      // Looks up the wrapper's constructor that takes one String, the executable name. An absent
      // class raises ClassNotFoundException, and a class not implementing QATestInterface raises
      // ClassCastException at the cast.
      test = (QATestInterface)Class.forName(XML_TEST_WRAPPER_CLASS).
                                  getConstructor(new Class[] { String.class }).
                                 newInstance(new Object[] { testInfo.getExecutableName() });
    }
    catch (InvocationTargetException e)
    {
      //Get hold of the exception object
      Throwable objException = e.getCause();
      // An XMLTypeException thrown inside the wrapper's constructor reaches here wrapped in
      // InvocationTargetException, and its message is rethrown under NO_KEY without logging.
      if (objException instanceof XMLTypeException)
      {
        throw new DiagnosticsException("NO_KEY", objException.getMessage ());
      }
      Logger.print_stack_trace(objException);
      throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR",
        "Unexpected error occured. Please change to Developer mode to diagnose the problem");
    }
    catch(ClassNotFoundException e)
    {
      Logger.print_stack_trace(e);
      throw new DiagnosticsException(XMLENGINE_INFRA_NOT_FOUND,
        "XML Engine infrastructure is not available.");
    }
    catch(ClassCastException ce)
    {
      Logger.print_stack_trace(ce);
      throw new DiagnosticsException(XMLENGINE_INFRA_INCOMPATIBLE,
        "XML Engine infrastructure is not compatible.");
    }
    catch (Throwable thx)
    {
      Logger.print_stack_trace(thx);
      // The specific catches above must precede this one, or their keys would be lost. Here log
      // level 0 gives a message pointing to the log, and any other level gives the generic
      // developer-mode message.
      if(Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        throw new DiagnosticsException("ADAPTER_CREATION_ERROR",
                                 "Unable to create Test adapter. Please refer the log for more details.");
      }
      else
      {
        throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR",
          "Unexpected error occured. Please change to Developer mode to diagnose the problem");
      }
    }
  }

  public String getName()
  {
    return test.getTestName();
  }

  public String getDescription()
  {
    return test.getTestDesc();
  }

  public ArrayList getInputs()
  {
    // Entries follow the order of getInputNames. A null name array gives an empty list, and each
    // entry is whatever getInput returns for that name.
    ArrayList listToReturn = new ArrayList();

    String[] temp = test.getInputNames();

    if (temp != null)
    {
      for (int i = 0; i < temp.length; i++)
      {
        listToReturn.add(test.getInput(temp[i]));
      }
    }
    return listToReturn;
  }
  
  public QATestInput getInput(String paramName){
	  return test.getInput(paramName);
  }

  public String[] getDependencies()
  {
    return test.getDependencies();
  }

  public boolean hasDependencies()
  {
    return test.hasDependencies();
  }

  public Version getVersion()
  {
    return test.getVersion();
  }

  public boolean isSingleThreaded()
  {
    return test.isSingleThreaded();
  }

  public int getRespValidationMode()
  {
    return test.getRespValidationMode();
  }
}
