/*
 * Runs a fixed list of eight diagnostics test classes from this package by reflection, feeding
 * each the same input values, and merges their results into one HTML report. Each test is built
 * with its no-argument constructor, given the inputs, run, and asked for its name, report and, on
 * failure, its error and fix texts. Any failure makes runTest return false and stores the combined
 * error and fix lists under key "1" in the inherited errorHt and fixHt. The main method is a
 * console driver that reads a user name and a responsibility from standard input.
 */
package oracle.apps.ieu.diagnostics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.base.resources.AOLMessageManager;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;

/**
 * Runs each of the IEU diagnostics tests listed in runTest() with the
 * passed-in inputs and collects their reports, errors and fix information.
 */
public class AllTests extends DiagnosticsBase
{
	public static final String	RCS_ID	= "$Header: AllTests.java 120.2 2008/06/20 05:36:37 devuser ship $";

	private String userServerGroup;
	private String[] unhandledMediaTypes;
	private boolean testResult;

	public AllTests()	throws Exception
	{
		init();
	}

	public AllTests(HttpServletRequest request, HttpServletResponse response)  throws Exception
	{
		this.request = request;
		this.response = response;
		init();
	}

	private void init() throws Exception
	{
		try {
			cnm = "AllTests - ";
			mode = QATestInterface.ADVANCED_MODE;
			version.setClass(this);
			version.addClassName(this.getClass().getName());
			// The prompts come from the region loaded in the DiagnosticsBase constructor; if that
			// constructor returned early without a database connection, prompts stays null and
			// this indexing throws into the catch below.
			componentName = prompts[18];
			testName = prompts[19];

			testDesc = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_ALLTESTS_TEST_DESC");

		} catch (Exception e)	{
			// set generic error msg
			errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
			fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
			generateErrorAndFixStrings();
			trace("Exception caught in init");
			e.printStackTrace();
		}
	}

	public boolean runTest() {
		StringBuffer buffer;
		// Reset so that a repeated call reports false unless every test passes in this run.
		testResult = false;

		try	{
			trace("runTest() called");

			// setups and validations
			if (!runTestPrelims())
				return false;

			String [] testClassNames = {"MediaQueueTest",
										"MediaHandlerTest",
										"ProfileOptionTest",
										"EnumProcTest",
										"UserValidNodes",
										"RefreshTest",
										"ViewTest",
										"TaskLaunchTest"};

			// getMethod matches parameter types exactly, so the array must name Hashtable, the
			// declared type of setInputValues in DiagnosticsBase.
			Class hasht = Class.forName("java.util.Hashtable");
			Class [] oneHashtable = {hasht};

			// The same Hashtable object is passed to every test, so all of them see the same user
			// name and responsibility.
			Hashtable testInputs = getInputValues();
			Object [] oneHashtableObject = new Object[1];
			oneHashtableObject[0] = testInputs;

			String testFailed = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_TEST_FAILED");
			String testSuccess = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_TEST_SUCCESS");
			Hashtable msgtokens = new Hashtable();
			buffer = new StringBuffer();
			buffer.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_ALLTESTS_TEST_REPPFX"));
			buffer.append("<br><ol>");

			StringBuffer errors = new StringBuffer("<ol>");
			StringBuffer fixInfo = new StringBuffer("<ol>");
			// the buffers always hold the list markup, so failures are tracked separately
			boolean allPassed = true;
			for (int i = 0; i < testClassNames.length; i++) {
				// A missing class or method, or a failing constructor, throws to the outer catch;
				// the remaining tests are then skipped and the report is left unset.
				Class testClass = Class.forName("oracle.apps.ieu.diagnostics." + testClassNames[i]);
				Object testInst = testClass.newInstance();
				// A null parameter-type array selects the no-argument method; the null argument
				// arrays in the invoke calls below work the same way.
				Method getName = testClass.getMethod("getTestName", null);
				Method setInputValues = testClass.getMethod("setInputValues", oneHashtable);
				Method doTest = testClass.getMethod("runTest", null);
				Method getError = testClass.getMethod("getErrorInternal", null);
				Method getFixInfo = testClass.getMethod("getFixInfoInternal", null);
				Method getReport = testClass.getMethod("getReportInternal", null);

				// get test name
				String name = (String)getName.invoke(testInst, null);
				buffer.append("<li>" + name + "<br>");
				trace("running test \'" + name + "\'");
				setInputValues.invoke(testInst, oneHashtableObject);

				//  execute the test
				if ( ((Boolean)doTest.invoke(testInst, null)).booleanValue() ) {
					buffer.append(testSuccess + "<br>");
				} else {
					allPassed = false;
					buffer.append(testFailed + "<br>");

					String err = (String)getError.invoke(testInst, null);
					String fix = (String)getFixInfo.invoke(testInst, null);

					// The token table is reused across tests, so it is cleared and refilled so
					// that only this test's name is substituted.
					msgtokens.clear();
					msgtokens.put("IEU_DIAG_TEST_NAME", name);

					String message = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_TEST_ERROR", msgtokens);
					errors.append("<li>" + message + "<br>\n");
					// A failed test with no error text still gets an entry, using a message that
					// names the test.
					if (err == null || err.length() == 0) {
						message = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_NO_ERROR_INFO", msgtokens);
						errors.append(message + "<br><br>\n");
					} else {
						errors.append(err + "<br><br>\n");
					}
					errors.append("</li>\n");

					message = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_TEST_FIXINFO", msgtokens);
					fixInfo.append("<li>" + message + "<br>\n");
					if (fix == null || fix.length() == 0) {
						message = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_NO_FIXINFO", msgtokens);
						fixInfo.append(message + "<br><br>\n");
					} else {
						fixInfo.append(fix + "<br><br>\n");
					}
					fixInfo.append("</li>\n");
				}

				// The report of each test is added whether it passed or failed.
				String rep = (String)getReport.invoke(testInst, null);
				if ( (rep != null) && (rep.length() > 0) )
					buffer.append(rep + "<br>\n");
				buffer.append("</li><br>\n");
			}

			errors.append("</ol>");
			fixInfo.append("</ol>");
			buffer.append("</ol>");
			report = buffer.toString();

			if (!allPassed) {
				// Key "1" holds finished HTML; generateErrorAndFixStrings keeps the errorHt value
				// under this key as it is instead of looking it up as a message name.
				errorHt.put("1", errors.toString());
			}

			if (!allPassed) {
				fixHt.put("1", fixInfo.toString());
			}

			if (allPassed) {
				testResult = true;
			}

		} catch (Exception e) {
			trace("Exception in runTest()");
			e.printStackTrace();

			// set generic error msg
			errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
			fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
			// runTest declares no exceptions, so a failure while building the generic messages is
			// only traced.
			try
			{
				generateErrorAndFixStrings();
			}
			catch (Exception e2)
			{
				trace("Another Exception in runTest");
				e2.printStackTrace();
			}
		}

		return testResult;
	}

	public boolean runTest(HttpServletRequest request, HttpServletResponse response) {
		trace("runTest(request, response) called");
		// The request and response are not used; the stored input values drive the run.
		return runTest();
	}

	public static void main(String args[]) {
		try {
			FWSession session = SessionService.startSession("IEU", true);
			Password password = new Password("PASSWORD_PLACEHOLDER");
			try {
				// If authentication fails, the stack trace is printed and the run still continues.
				session.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("DIAG_USER", password, "Authenticator.system"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			AllTests tst = new AllTests();
			tst.trace("testName = " + tst.getTestName());

			InputStreamReader insr = new InputStreamReader(System.in);
			BufferedReader stdin = new BufferedReader(insr);

			// The first line is read as the user name and the second as the responsibility. They
			// are stored under the input names set up by the DiagnosticsBase constructor.
			String s = stdin.readLine();
			String s2 = stdin.readLine();

			Hashtable testInputs = new Hashtable();
			testInputs.put(tst.userNameParam, s);
			testInputs.put(tst.respParam, s2);
			tst.setInputValues(testInputs);

			if (!tst.runTest())
			{
				tst.trace("runTest failed - error = '" + tst.getError() + "'");
				tst.trace("runTest failed, fixInfo = '" + tst.getFixInfo() + "'");
			} else {
				tst.trace("runTest ran OK");
			}

			tst.trace("runTest status = '" + tst.getReport() + "'");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
