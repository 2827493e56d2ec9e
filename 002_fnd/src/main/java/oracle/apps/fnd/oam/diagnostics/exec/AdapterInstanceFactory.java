/*
 * Builds and initializes the adapter that runs a given test. The test's type is looked up in the
 * TestType metadata; a legacy test of type "PLSQL" gets LegacyPLSQLAdapter, and any other test
 * gets an instance of the class named in the metadata, created by reflection. The adapter is
 * initialized with the same TestInfo before it is returned. Each checked failure is printed and
 * turned into a DiagnosticsException: at log level 0 it carries a specific key, otherwise a
 * generic one.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.io.IOException;
import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestTypeInfo;
import oracle.apps.fnd.oam.diagnostics.util.TestType;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

import org.xml.sax.SAXException;

/** <p> Factory to create instance of a Test adapter.</p>
 *
 * @see TestAdapter
 *
 */
public class AdapterInstanceFactory {
	/** the revision that maintains file version. */
	public static final String RCS_ID = "$Header: AdapterInstanceFactory.java 120.0 2009/05/18 10:34:13 asmith noship $";

	/**
	 * Bundle key for the unknown-type case; DiagnosticsException.getMessage looks it up and falls
	 * back to the English text given with it.
	 */
	private static String UN_IDENTIFIED_TEST_TYPE="UN_IDENTIFIED_TEST_TYPE";

	/** <p>Returns an instance of Test adapter.</p>
	 * @param testInfo the test whose adapter is needed
	 * @return Return the corresponding adapter instance
	 * @throws DiagnosticsException if there is no adapter supporting the testtype of the test
	 */
	public static TestAdapter getAdapterInstance(TestInfo testInfo) throws DiagnosticsException
	{
		try {
            TestType testTypeObj = TestType.getInstance();

            String testType = testInfo.getTestType();
            TestTypeInfo testTypeInfo = testTypeObj.getTestTypeInfo(testType);

            // Thrown inside the try, but no catch below handles DiagnosticsException, so it
            // reaches the caller unchanged, as does one thrown by adapter.initialize.
            if(testTypeInfo==null)
                throw new DiagnosticsException(UN_IDENTIFIED_TEST_TYPE,"System is not able to identify the test type.");

            TestAdapter adapter;
            // The match on "PLSQL" is exact and case-sensitive. Any other class must have an
            // accessible no-argument constructor and implement TestAdapter; a failed cast is a
            // runtime exception and is not caught here.
            if (Test.isLegacyTest(testInfo) && testType.equals("PLSQL"))
                adapter = new LegacyPLSQLAdapter();
            else
                adapter =
                (TestAdapter)Class.forName(testTypeInfo.getAdapterClassName()).newInstance();

            // initialize the adapter
            adapter.initialize(testInfo);
            
            // A new, already initialized adapter is returned on each call.
            return adapter;
            
        } catch (IOException e) {
            // Each catch follows the same pattern: the stack trace is always printed, and the
            // specific key is used only at log level 0, otherwise GENERAL_UNEXPECTED_ERROR.
            Logger.print_stack_trace(e);
            if(Logger.getPolicy().getCurrentLogLevel()==0)
                throw new DiagnosticsException("TEST_TYPE_XML_IO_ERROR","Unable to access the Diagnostics Test type metadata xml. Please refer the log for more details");
            else
                throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR","Unexpected error occured. Please change to Developer mode to diagnose the problem");
        } catch (SAXException e) {
            Logger.print_stack_trace(e);
            if(Logger.getPolicy().getCurrentLogLevel()==0)
                throw new DiagnosticsException("TEST_TYPE_XML_PARSE_ERROR","Unable to parse the Diagnostics Test type metadata xml. Please refer the log for more details");
            else
                throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR","Unexpected error occured. Please change to Developer mode to diagnose the problem");
        }
        catch(ClassNotFoundException e){
            Logger.print_stack_trace(e);
            if(Logger.getPolicy().getCurrentLogLevel()==0)
                throw new DiagnosticsException("ADAPTER_CLASS_NOT_FOUND","Adapter class not found. Please refer the log for more details");
            else
                throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR","Unexpected error occured. Please change to Developer mode to diagnose the problem");
        }
        catch(InstantiationException e){
            Logger.print_stack_trace(e);
            if(Logger.getPolicy().getCurrentLogLevel()==0)
                throw new DiagnosticsException("INSTANTIATE_ADAPTER_ERROR","Unable to instantiate Adapter class. Please refer the log for more details");
            else
                throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR","Unexpected error occured. Please change to Developer mode to diagnose the problem");
        }
        catch(IllegalAccessException e){
            Logger.print_stack_trace(e);
            if(Logger.getPolicy().getCurrentLogLevel()==0)
                throw new DiagnosticsException("ILLEGAL_ACCESS_ADAPTER_ERROR","Illegal Access Exception thrown while instantiating Adapter. Please refer the log for more details");
            else
                throw new DiagnosticsException("GENERAL_UNEXPECTED_ERROR","Unexpected error occured. Please change to Developer mode to diagnose the problem");
        }
        catch(SQLException e){
            // SQL failures keep the raw message under NO_KEY at log level 0; at any other level
            // they are reported only through the generic DB_PRB text.
            Logger.print_stack_trace(e);
            if(Logger.getPolicy().getCurrentLogLevel()==0)        
                throw new DiagnosticsException("NO_KEY",e.getMessage());
            else
                throw new DiagnosticsException("DB_PRB","Error occured: Possible reason could be database problem");
        }
	}
}
