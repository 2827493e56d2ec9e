package oracle.apps.fnd.oam.diagnostics.exec;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;

/**
 * This is the test adapter used by declarative test execution. 
 *
 * This class is responsible in initializing the meta data for the 
 * declarative test execution.
 *
 */
public class DeclarativeAdapter extends AbstractTestAdapter
{
  public static final String RCS_ID="$Header: DeclarativeAdapter.java 120.1 2009/05/18 09:32:57 mlee ship $";
  
  //Hold the executable name
  private String name;
  
  //Description of the declarative test.
  private String description;	    
  
  //Resource key used to look up the description in the resource bundle
  private static String DECL_DESC = "DECL_DESC";	

 /**
  * This method is used to initialize the DeclarativeAdapter.
  * 
  * @param testInfo TestInfo
  * @throws DiagnosticsException
  */
  public void initialize(TestInfo testInfo) throws DiagnosticsException
  {
    // Stored before validation, so the test info stays set on the adapter even when validation
    // throws.
    super.testInfo = testInfo;

    //Check to see if the test metadata is valid
    validateDeclTest(testInfo);


    //Set the name of the Declarative Test
    name = testInfo.getExecutableName();
    
    //Set the description of the Declarative Test
    loadDescription();	  
  }
  
  /**
   * This method takes the test info and passes it on to the TestDAO to 
   * check if it is a valid declarative test.
   * 
   * @param testInfo The TestInfo object containing details of the test
   * @throws DiagnosticsException
   */
  private void validateDeclTest(TestInfo testInfo)
  throws DiagnosticsException {
	  
	  // A SQLException leaves this false. A database failure is therefore reported as
	  // INVALID_TEST_TYPE rather than as a SQL error.
	  boolean isValidTest = false;
	  
	  try {
		  isValidTest = new TestDAO().isValidTest(testInfo);
	  }
	  catch(SQLException e) {
		  // The stack trace is printed only at log level 0. The message is always logged at level
		  // 3.
		  if (Logger.getPolicy().getCurrentLogLevel()==0)
			  Logger.print_stack_trace(e);
		  
		  Logger.println(e.getMessage(), 3);
	  }
	  if(!isValidTest) {
		  throw new DiagnosticsException("INVALID_TEST_TYPE", "The test is not a valid Diagnostics test");
	  } 
  }
  
  private void loadDescription() {
	  
	  // The description is never null after initialize. If the bundle or the key is missing, the
	  // lookup throws MissingResourceException and the built-in text below is used.
	  description = "";
	  try 
	  {
		  description = ResourceBundle.getBundle(
				  "oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle").getString(DECL_DESC);
	  }
	  catch(MissingResourceException mre)
	  {
		  description = "This is a Declarative Test that contains logically related " +
		  				"SubTests.SubTests are executed in the sequence they are " +
		  				"registered.";
	  }  
  }
 
 /**
  * This method returns the description of the Declarative Test.
  * 
  * @return String - The description of the Declarative Test.
  */
  public String getDescription()
  {
    return description;
  }

 /**
  * This method returns the name of the Declarative Test.
  * 
  * @return String - The name of the Declarative Test.
  */
  public String getName()
  {
    return name;
  }
  
 /**
  * This method returns the array list of the inputs of the Declarative Test.
  * 
  * @return ArrayList - The inputs of the Declarative Test.
  */
  public ArrayList getInputs()
  {
    // Declarative tests take no inputs. A new empty list is returned on each call, so callers may
    // modify it without affecting the adapter.
    return new ArrayList();
  }
  
 /**
  * This method returns the QATestInput of the Declarative Test.
  * 
  * @return QATestInput The inputs of the Declarative Test.
  */
  public QATestInput getInput(String string)
  {
    // No input exists under any name, so null is always returned.
    return null;
  }
  
 /**
  * This method returns the Dependencies of the Declarative Test.
  * 
  * @return String[] The dependencies of the Declarative Test.
  */
  public String[] getDependencies()
  {
    // Kept consistent with hasDependencies(), which always reports none.
    return new String[0];
  }
  
 /**
  * This method returns if the Declarative Test has dependencies.
  * 
  * @return boolean - True or false based on the dependencies of the Declarative
  * Test.
  */
  public boolean hasDependencies()
  {
    return false;
  }
  
 /**
  * This method returns the version of the Declarative Test.
  * 
  * @return Version - The version of the Declarative Test.
  */
  public Version getVersion()
  {
    // A new default Version is created on each call.
    return new Version();
  }
  
}
