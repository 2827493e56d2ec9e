/*
 * Runs the diagnostic tests chosen by a filter name through QAManagerFacade, using a no-security
 * sentinel inside a stand-alone session. Any exception is logged and rethrown as an OAMException
 * that names the filter. runSystemTests and main both call runTest with the SYSTEM_TESTS filter.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.DiagSentinel;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.apps.jtf.regress.qatool.provider.SecurityProvider;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;

public class DiagUtil{
	public static final String RCS_ID = "$Header: DiagUtil.java 120.1 2005/10/10 05:18:22 devuser1 noship $";


	public static final String SYSTEM_TESTS = "SYSTEM_TESTS";

	/**
	 * Run the system diagnostic tests.
	 * @throws OAMException
	 */
	public static void runSystemTests() throws OAMException {
		runTest(SYSTEM_TESTS);
	}

	/**
	 * Run the test corresponding to the filterName passed in
	 * @throws OAMException
	 */
	public static void runTest(String filterName) throws OAMException {
		try {
			DiagSentinel s = SecurityProvider.getNoSecuritySentinel();
			String pathAndFilename = "DUMMY.log";
			String OUTPUT_RENDERER = "oracle.apps.jtf.regress.qatool.QAHtmlRenderer";
			// The session opens before runApp and closes after it. If runApp throws,
			// endStandAloneSession is not reached and control goes straight to the catch block.
			ServletSessionManager.startStandAloneSession("JTF",true);
			QAManagerFacade.runApp(filterName,pathAndFilename,OUTPUT_RENDERER,s);
			ServletSessionManager.endStandAloneSession();
		} catch (Exception e) {
			Logger.println(e, 3);
			throw new OAMException("Error while running test for "+filterName, e);
		}
	}

	public static void main(String[] args) throws Exception{
		Logger.println("Running System Tests .... ", 0);
		runSystemTests();
		Logger.println("System Tests Done", 0);
	}
}
