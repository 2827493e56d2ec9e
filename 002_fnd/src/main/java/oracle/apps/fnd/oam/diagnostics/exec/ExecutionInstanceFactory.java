/*
 * Builds and prepares the execution object for one test run. Legacy tests map the type strings
 * PLSQL and JAVA to fixed execution classes; other types are looked up in the test type metadata,
 * and the class it names is loaded by reflection and created with its no-argument constructor. The
 * new instance is then initialized with the context, the randomization flag and the log file id
 * before it is returned. Failures while reading or parsing the metadata, or while loading or
 * creating the class, are logged with a stack trace and rethrown as DiagnosticsException.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.io.IOException;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestTypeInfo;
import oracle.apps.fnd.oam.diagnostics.util.TestType;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

import org.xml.sax.SAXException;

/**
 * This class generates the required test execution instance based on the test type.
 *
 *
 */
public class ExecutionInstanceFactory {
  public static final String RCS_ID="$Header: ExecutionInstanceFactory.java 120.5 2009/05/18 09:29:25 mlee ship $";
 
  /**
   * Error key shared by both branches that reject a test type nobody recognises.
   */
  private static String UN_IDENTIFIED_TEST_TYPE = "UN_IDENTIFIED_TEST_TYPE";

 /**
  * This method generates the test execution instance
  *
  * @param eContext ExecutionContext
  * @return TestExecution instance
  * @throws DiagnosticsException
  */
  public static TestExecution getExecutionInstance(ExecutionContext eContext,
    boolean isRuntimeRandomized, String logFileId) 
   throws DiagnosticsException {

    // Checked before anything else, because the very next step reads the TestInfo from the
    // context.
    if(eContext == null) {
      throw new ExecutionException("NULL_EXEC_CONTEXT",
        "Execution context can not be null");
    }
    
    TestExecution instance = null;

    TestInfo testInfo = eContext.getTestInfo();
    String testType = testInfo.getTestType();

    try {
      // Legacy tests skip the type metadata entirely, and the match is exact and case-sensitive,
      // so "plsql" falls through to the unidentified-type error.
      if(testInfo.isLegacyTest()) {
        if(testType.equals("PLSQL")) {
          instance = new LegacyPLSQLTestExecution();
        }
        else if(testType.equals("JAVA")) {
          instance = new LegacyJavaTestExecution();
        }
        else {
          throw new DiagnosticsException(UN_IDENTIFIED_TEST_TYPE,
           "System is not able to identify the test type.");
        }
      }
      else {
        // The catch blocks below show that reading this metadata can raise IOException or
        // SAXException.
        TestType testTypeMetadata = TestType.getInstance();

        TestTypeInfo typeInfo = testTypeMetadata.getTestTypeInfo(testType);
        // A null TypeInfo means the type is not registered in the metadata, which is treated the
        // same as an unknown legacy type.
        if(typeInfo != null) {
          // The named class needs a public no-argument constructor and must implement
          // TestExecution; a missing class or a failed constructor call surfaces as the reflection
          // exceptions caught below.
          instance =
              (TestExecution)Class.forName(typeInfo.getExecutionClassName()).
              newInstance();
        }
        else {
          throw new DiagnosticsException(UN_IDENTIFIED_TEST_TYPE,
            "System is not able to identify the test type.");
        }      
        

      }

      // Runs for both branches, so the caller always receives an instance already bound to its
      // context.
      instance.initialize(eContext, isRuntimeRandomized, logFileId);

    }
    catch(IOException iox) {
      Logger.print_stack_trace(iox);
      // At log level 0 the caller gets a specific key and message; at any other level the detail
      // stays in the log and a generic key points to developer mode, and each catch below follows
      // the same pattern.
      if(Logger.getPolicy().getCurrentLogLevel() == 0) {
        throw new DiagnosticsException("TEST_TYPE_XML_IO_ERROR",
          "Unable to access the Diagnostics Test type metadata xml. " +
          "Please refer the log for more details");
      }
      else {
        throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR",
          "Unexpected error occured. Please change to Developer mode " +
          "to diagnose the problem");
      }
    }
    catch(SAXException sax) {
      Logger.print_stack_trace(sax);
      if(Logger.getPolicy().getCurrentLogLevel() == 0) {
        throw new DiagnosticsException("TEST_TYPE_XML_PARSE_ERROR",
          "Unable to parse the Diagnostics Test type metadata xml. " +
          "Please refer the log for more details");
      }
      else {
        throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR",
          "Unexpected error occured. Please change to Developer mode " +
          "to diagnose the problem");
      }
    }
    catch(ClassNotFoundException cnf) {
      Logger.print_stack_trace(cnf);
      if(Logger.getPolicy().getCurrentLogLevel() == 0) {
        throw new DiagnosticsException("EXECUTION_CLASS_NOT_FOUND",
          "TestExecution class not found. " +
          "Please refer the log for more details");
      }
      else {
        throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR",
          "Unexpected error occured. Please change to Developer mode " +
          "to diagnose the problem");
      }
    }
    catch(InstantiationException ie) {
      Logger.print_stack_trace(ie);
      if(Logger.getPolicy().getCurrentLogLevel() == 0) {
        throw new DiagnosticsException("INSTANTIATE_TEST_EXECUTION_ERROR",
          "Unable to instantiate Test Execution. " +
          "Please refer the log for more details");
      }
      else {
        throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR",
          "Unexpected error occured. Please change to Developer mode " +
          "to diagnose the problem");
      }
    }
    catch(IllegalAccessException iae) {
      Logger.print_stack_trace(iae);
      if(Logger.getPolicy().getCurrentLogLevel() == 0) {
        throw new DiagnosticsException("ILLEGAL_ACCESS_EXECUTION_ERROR",
          "Illegal Access Exception thrown while instantiating Test Execution. " +
          "Please refer the log for more details");
      }
      else {
        throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR",
          "Unexpected error occured. Please change to Developer mode " +
          "to diagnose the problem");
      }
    }
 
    // Cannot be null here, since every branch above either assigns the instance or throws.
    return instance;
  }
}
