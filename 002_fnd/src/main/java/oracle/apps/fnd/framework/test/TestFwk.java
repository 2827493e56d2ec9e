/*
 * Exercises an Oracle Applications Framework (BC4J) environment from the command line or from
 * inside the database: it creates and removes root application modules, looks up and creates
 * entities, builds a view definition at run time, throws and wraps framework exceptions, and times
 * module creation. main reaches only runTests, which calls testConnections, which calls
 * testRegular; the other tests run when called directly. Most tests share the static mOAAppModImpl
 * through getOADBTransactionImpl, which creates it on first use, either from connection properties
 * or from OARootApplicationModuleProc. Several methods treat a missing oracle.server.version
 * system property as running outside the database and return early.
 */
package oracle.apps.fnd.framework.test;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.OAApplicationPoolImpl;
import oracle.apps.fnd.framework.OAEntityException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OARootApplicationModuleProc;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.security.AolSecurity;
import oracle.apps.fnd.server.ProductInstallationEOImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.sql.DATE;
import oracle.sql.NUMBER;

/**
 * This is just a class for me to do some testing of the Framework
 */

public class TestFwk
{
  /**
   * Version header string; it is recorded with VersionInfo by the initializer of the next field.
   */
  public static final String RCS_ID="$Header: TestFwk.java 120.3 2005/07/10 05:40:30 builder noship $";
  /**
   * Evaluated during class initialization, so the version is registered as soon as TestFwk is
   * loaded, before any test runs.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.test");

  /**
   * Root application module shared by every test that calls getOADBTransactionImpl. It stays null
   * until the first such call. The exception handlers in testIsEntityFoundByAttribute and
   * testExceptions attach it to caught OAExceptions only when it is non-null.
   */
  private static OAApplicationModuleImpl mOAAppModImpl       = null;

  /**
   * Runs the tests and waits for <CR> before finishing.
   */
  public static void main(String[] args)
  {
    // If runTests throws, the exception leaves main and the prompt below is never printed.
    TestFwk.runTests();
    Diagnostic.println("Press <CR> to finish program: ");
    // Blocks until one byte arrives on standard input. An IOException is ignored, so main returns
    // in either case.
    try
    {
      System.in.read();
    }
    catch (IOException ioex)
    {
    }
  }

  /**
   * Runs the connection tests and exits the VM.
   */
  public static void runTests()
  {
      TestFwk testFwk = new TestFwk();
      Diagnostic.println("Start TestFwk.runTests");
      // An exception from the connection test propagates from here, which skips both the
      // "Success!" message and the exit.
      testConnections();
      Diagnostic.println("Success!");
      // Ends the VM with status 0, but only after the connection test has returned without
      // throwing.
      System.exit(0);
      Diagnostic.println("End TestFwk.runTests");
  }

  /**
   * Do any pool maintenance -- this method is client/housekeeping specific.
   */
  private static void performPoolMaintenance(PoolMgr pm)
  {
    // Visits each pool the manager returns and casts it to OAApplicationPoolImpl. A pool of any
    // other type would raise ClassCastException.
    for(Enumeration e = pm.getPools(); e.hasMoreElements();)
    {
      OAApplicationPoolImpl oaAppPool = (OAApplicationPoolImpl) e.nextElement();
        // 1) remove excess free AMs from pool of available AMs
        // client is responsible for knowing when pool maintenance is required
        // by being aware of situations in their application where they may
        // have an intermittant usage pattern. Once usage is heavy then periodic
        // or special case maintenance may be called for

        double dFreeCeiling    = oaAppPool.getFreePercentage();
        // Both ceilings are read once per pool. The counts they are compared against are read
        // again by decrementPool on every pass of the loop below.
        int    nAbsFreeCeiling = oaAppPool.getFreeCeiling();

        // Repeats for as long as decrementPool reports too many free modules. Each pass checks out
        // one module and hands it to releaseInstance, then the counts are tested again.
        while(decrementPool(oaAppPool, nAbsFreeCeiling, dFreeCeiling))
        {
          ApplicationModule am = null;
          try
          {
            // A failed checkout is swallowed and am stays null, so nothing is released on that
            // pass.
            am = oaAppPool.checkout();
          }
          catch(Exception ex)
          {
          }
          if(am != null)
            oaAppPool.releaseInstance(am);
        }
    }
  }

  /**
   * Do we need to perform pool maintenance on this pool?
   *
   * @param oaAppPool the pool to check
   * @param nAbsFreeCeiling absolute limit of free AMs
   * @param dFreeCeiling limit of free AMs relative to the AMs in use
   */
  private static boolean decrementPool(OAApplicationPoolImpl oaAppPool,
                                       int nAbsFreeCeiling, double dFreeCeiling)
  {
    // The free count comes straight from the pool, and the in-use count is derived from it. For
    // example, 10 instances with 4 free gives 6 in use.
    int nAMTotal = oaAppPool.getFreeAmCount();
    int nAMInUse = oaAppPool.getInstanceCount() - nAMTotal;

    // True when the free count is above the absolute ceiling or above the ratio times the in-use
    // count. For example, 4 free, ceiling 5, ratio 0.5 and 6 in use gives 4 > 3.0, so true. With
    // no modules in use, a single free module is enough to trigger it.
    if((nAMTotal > nAbsFreeCeiling) || (nAMTotal > (dFreeCeiling * nAMInUse)))
        return true;
    else
        return false;
  }


  /**
   * Test & report performance #'s for these cases
   */
  private static void gatherPerformanceNumbers()
  {
    // Each total accumulates wall-clock milliseconds for one measured phase. Only iterations at or
    // past startWithRun contribute.
    long regularAmCreateTimeTotal = 0;
    long regularAmRemoveTimeTotal = 0;
    long regularAmCreateOnlyTimeTotal = 0;
    long customAmCreateTimeTotal  = 0;
    long customAmRemoveTimeTotal  = 0;
    long fbpkAmCreateTimeTotal    = 0;
    long fbpkFindTimeTotal        = 0;
    long fbpkAmRemoveTimeTotal    = 0;

    int runs = 1000;
    int startWithRun = 2;  // prime the pump with a couple of instantiations first
    // With 1000 runs and the first 2 excluded, every average below is the total divided by 998.
    // This is long division, so it truncates toward zero.
    long adjustedRuns = runs - startWithRun;

    // A context built from a DBC file path is passed to the factory under the APPS_CONTEXT key.
    // Every module in all four loops shares this one properties object.
    AppsContext appsContext = new AppsContext("d:\\work\\jdev\\myhtml\\oa_html\\secure\\dbhost_dev115.dbc");
    Properties testProperties = new Properties();
    testProperties.put("APPS_CONTEXT", appsContext);

    Diagnostic.println("Avg for <" + adjustedRuns + "> iterations");

    // First loop: times creation and removal of the named requisition module separately in each
    // iteration.
    for(int i = 0; i < runs; i++)
    {
      long start = 0;

      // Regular AM create/removal performance tests
      start = System.currentTimeMillis();
      OAApplicationModuleImpl rAm = (OAApplicationModuleImpl)
        OAApplicationModuleFactory.createRootOAApplicationModule(testProperties,
                                                 "oracle.apps.po.requisition.server.RequisitionAM");
      // Iterations 0 and 1 are not added, so the warm-up cost of the first creations stays out of
      // the averages.
      if(i >= startWithRun)         regularAmCreateTimeTotal += System.currentTimeMillis() - start;

      start = System.currentTimeMillis();
      rAm.remove();
      if(i >= startWithRun)         regularAmRemoveTimeTotal += System.currentTimeMillis() - start;

    }

    Diagnostic.println("RequisitionAM create+remove");
    Diagnostic.println("  amCreate Avg: " + regularAmCreateTimeTotal / adjustedRuns);
    Diagnostic.println("  amRemove Avg: " + regularAmRemoveTimeTotal / adjustedRuns);

    // Second loop: times creation alone for the same module class.
    for(int i = 0; i < runs; i++)
    {
      long start = 0;

      // Regular AM create performance tests
      start = System.currentTimeMillis();
      OAApplicationModuleImpl rAm = (OAApplicationModuleImpl)
        OAApplicationModuleFactory.createRootOAApplicationModule(testProperties,
                                                 "oracle.apps.po.requisition.server.RequisitionAM");
      if(i >= startWithRun)         regularAmCreateOnlyTimeTotal += System.currentTimeMillis() - start;

    }

    Diagnostic.println("RequisitionAM create");
    Diagnostic.println("  amCreate Avg: " + regularAmCreateOnlyTimeTotal / adjustedRuns);

    // Third loop: repeats create and remove, passing null instead of a module class name, for
    // comparison with the named module.
    for(int i = 0; i < runs; i++)
    {
      long start = 0;

      // Custom AM create/removal performance tests
      start = System.currentTimeMillis();
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)
        OAApplicationModuleFactory.createRootOAApplicationModule(testProperties, null);
      if(i >= startWithRun)         customAmCreateTimeTotal  += System.currentTimeMillis() - start;

      start = System.currentTimeMillis();
      am.remove();
      if(i >= startWithRun)         customAmRemoveTimeTotal += System.currentTimeMillis() - start;
    }

    Diagnostic.println("CustomAM create+remove");
    Diagnostic.println("  amCreate Avg: " + customAmCreateTimeTotal / adjustedRuns);
    Diagnostic.println("  amRemove Avg: " + customAmRemoveTimeTotal / adjustedRuns);

    // Composite key for the two key attributes of ProductInstallationEO. testFindByPrimaryKey uses
    // the same values and expects the row to exist.
    Object primaryKeyArray[] =
    new Object[]
    {
      new Number(802),
      new Number(800)
    };

    // Fourth loop: adds a primary-key lookup between create and remove, so each of the three
    // phases gets its own average.
    for(int i = 0; i < runs; i++)
    {

      long start = 0;

      // FBPK create/findByPk/remove
      start       = System.currentTimeMillis();
      OAApplicationModuleImpl amFBPK = (OAApplicationModuleImpl)
        OAApplicationModuleFactory.createRootOAApplicationModule(testProperties, null);
      if(i >= startWithRun)         fbpkAmCreateTimeTotal  += System.currentTimeMillis() - start ;

      start       = System.currentTimeMillis();
      // Looks up the entity through the transaction by its fully qualified name. Only the elapsed
      // time of this call is recorded.
      ProductInstallationEOImpl prodInstallImpl0 = (ProductInstallationEOImpl)((OADBTransactionImpl) amFBPK.getOADBTransaction())
        .findByPrimaryKey("oracle.apps.fnd.server.ProductInstallationEO",
                          new Key(primaryKeyArray));
      if(i >= startWithRun)         fbpkFindTimeTotal       += System.currentTimeMillis() - start ;

      start       = System.currentTimeMillis();
      amFBPK.remove();
      if(i >= startWithRun)         fbpkAmRemoveTimeTotal  += System.currentTimeMillis() - start ;
    }
    Diagnostic.println("CustomAM create+FBK+remove");
    Diagnostic.println("  amCreate Avg: " + fbpkAmCreateTimeTotal / adjustedRuns);
    Diagnostic.println("  amFBPK   Avg: " + fbpkFindTimeTotal / adjustedRuns);
    Diagnostic.println("  amRemove Avg: " + fbpkAmRemoveTimeTotal / adjustedRuns);

      // Ends the VM once the report is printed, so nothing runs after this method.
      System.exit(0);
  }

    /**
   * Can the AM Factory reuse an existing AppsContext?
   */
  private static void test_1481511_CanAMFactoryReuseAnExistingAppsContext()
  {
    // Flipped only by an exception. PASSED therefore means that creation, the responsibility
    // change, disconnect and remove all completed without throwing.
    boolean passed = true;

    try
    {
      AppsContext appsContext = new AppsContext("d:\\work\\jdev\\myhtml\\oa_html\\secure\\dbhost_dev115.dbc");
      Properties adminProperties = new Properties();
      adminProperties.put("APPS_CONTEXT", appsContext);
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)
          OAApplicationModuleFactory.createRootOAApplicationModule(adminProperties, null);
      // The same three arguments are used with changeResponsibility in testVB.
      am.changeResponsibility(1, 20785, 7004);

      // These ids are read from the AppsContext object that was handed to the factory, not from
      // the module.
      int respId         = appsContext.getRespId();
      int respAppId      = appsContext.getRespApplId();
      int userId         = appsContext.getUserId();

      // Disconnects the transaction before removing the module. testVB and testRegular release in
      // the same order.
      am.getTransaction().disconnect(true);
      am.remove();
    }
    catch(Exception e)
    {
      passed = false;
      e.printStackTrace();
    }

    Diagnostic.println("Test - Reuse of DB Connection in AM Factory " + ((passed == true) ? "PASSED" : "FAILED"));
  }

  /**
   * Test Security
   */
  private static void testAoljEncryptDecrypt()
  {
    // Each encrypt result is decrypted with the same first argument. The three-argument form is
    // tried with 5, 3 and 2. Only the last result remains in s_res, and nothing compares it with
    // the input.
    String s_DBC = "abc";
    String s_Secure = "123";

	AolSecurity m_Security = new AolSecurity();

    String s_res = m_Security.encrypt(s_DBC, s_Secure);

	s_res = m_Security.decrypt(s_DBC, s_res);

	int i_Num = 5;

	s_res = m_Security.encrypt(s_DBC, s_Secure, i_Num);

	s_res = m_Security.decrypt(s_DBC, s_res);

  	i_Num = 3;

	s_res = m_Security.encrypt(s_DBC, s_Secure, i_Num);

	s_res = m_Security.decrypt(s_DBC, s_res);

	i_Num = 2;

	s_res = m_Security.encrypt(s_DBC, s_Secure, i_Num);

	s_res = m_Security.decrypt(s_DBC, s_res);
  }

  private static void test1342493()
  {
    // Called only for its side effect of creating the shared module, if needed, before the
    // exception path runs.
    OADBTransactionImpl oadbTransaction = getOADBTransactionImpl();

    try
    {
      // deliberately fails so the exception gets wrapped
      ((Object) null).toString();

    }
    catch(Exception e)
    {
        // Because the try block always throws NullPointerException, this method always ends by
        // throwing the wrapper that OAException.wrapperException returns.
        throw OAException.wrapperException(e);
    }
  }

  /**
   * Entry point used by runTests. It currently runs only the web-context connection test.
   */
  public static void testConnections()
  {
      testRegular();
  }

  private static void testVB()
  {
    Properties testProperties = new Properties();
    // Describes a client with deploy platform VB and connection mode 4, locating the session by
    // cookie and DBC file. It uses the factory overload that takes only properties.
    testProperties.put("DeployPlatform", "VB");
    testProperties.put("ConnectionMode", String.valueOf(4));
    testProperties.put("HostName", "203.0.113.10");
    testProperties.put("COOKIE_ID", "<COOKIE_ID>");
    testProperties.put("DBC_FILE_NAME", "D:\\work\\jdev\\myhtml\\OA_HTML\\secure\\dbhost_dev115.dbc");

    OAApplicationModule rootAm = OAApplicationModuleFactory.createRootOAApplicationModule(testProperties);

    // Two responsibility changes are made in sequence on the same module, then the module is
    // disconnected and removed.
    rootAm.changeResponsibility(1, 20785, 7004);
    rootAm.changeResponsibility(1, 50578, 201);

    rootAm.getTransaction().disconnect(true);
    rootAm.remove();
  }

  private static void testRegular()
  {
      // The context collects AOLJ errors on an error stack instead of throwing.
      // processAOLJErrorStack turns them into an OAException and returns null when there are none.
      WebAppsContext webAppsCtx =
          new WebAppsContext("T:\\users\\dbc_files\\secure\\dbhost_dev115.dbc");

      OAException oaEx = OAExceptionUtils.processAOLJErrorStack(webAppsCtx.getErrorStack());
      if (oaEx != null) {
          throw oaEx;
      }

      // The results of the login and responsibility calls are not inspected here. Any errors they
      // leave on the error stack are converted and thrown by the check below.
      webAppsCtx.getSessionManager().validateLogin("testuser", "<PASSWORD>");
      webAppsCtx.getSessionManager().setResp(178, 57125);
      oaEx = OAExceptionUtils.processAOLJErrorStack(webAppsCtx.getErrorStack());
       if (oaEx != null) {
           throw oaEx;
       }
      // Creates the root module from the web context itself rather than from properties, passing
      // null as the module name.
      OAApplicationModule amRoot =
          OAApplicationModuleFactory.createRootOAApplicationModule(webAppsCtx, null);


    amRoot.getTransaction().disconnect(true);
    amRoot.remove();
  }

  /**
   * Prints the FND global values held by the transaction.
   */
  private void testFndGlobals()
  {
    // Prints each FND global the shared transaction reports, inside angle brackets, so empty or
    // null values are easy to spot.
    OADBTransactionImpl oadbTransaction =  getOADBTransactionImpl();

    Diagnostic.println("getApplicationName()<" + oadbTransaction.getApplicationName() + ">");
    Diagnostic.println("getApplicationShortName()<" + oadbTransaction.getApplicationShortName() + ">");
    Diagnostic.println("getBaseLanguage()<" + oadbTransaction.getBaseLanguage() + ">");
    Diagnostic.println("getCurrentLanguage()<" + oadbTransaction.getCurrentLanguage() + ">");
    Diagnostic.println("getResponsibilityName()<" + oadbTransaction.getResponsibilityName() + ">");
    Diagnostic.println("getUserName()<" + oadbTransaction.getUserName() + ">");
    Diagnostic.println("getUserId()<" + oadbTransaction.getUserId() + ">");
    Diagnostic.println("getLoginId()<" + oadbTransaction.getLoginId() + ">");
    Diagnostic.println("getResponsibilityId()<" + oadbTransaction.getResponsibilityId() + ">");
    Diagnostic.println("getResponsibilityApplicationId()<" + oadbTransaction.getResponsibilityApplicationId() + ">");
    Diagnostic.println("getConcurrentLoginId()<" + oadbTransaction.getConcurrentLoginId() + ">");
    Diagnostic.println("getConcurrentProgramId()<" + oadbTransaction.getConcurrentProgramId() + ">");
    Diagnostic.println("getConcurrentRequestId()<" + oadbTransaction.getConcurrentRequestId() + ">");
  }

  /**
   * Checks isEntityFoundByAttribute for several values. The last lookup
   * searches a number attribute with a string and is expected to fail.
   */
  private void testIsEntityFoundByAttribute()
  {
    OADBTransactionImpl oadbTransaction =  getOADBTransactionImpl();



    ProductInstallationEOImpl productInstallationEOImpl =
        (ProductInstallationEOImpl)oadbTransaction.createEntityInstance(
          ProductInstallationEOImpl.getDefinitionObject(), null);

    // Each line asks the entity expert of the ProductInstallationEO definition about one attribute
    // value and prints the boolean it returns. The empty-string case is included.
    Diagnostic.println("Status isFound by 'I'   = " +
        oadbTransaction.getExpert(ProductInstallationEOImpl.getDefinitionObject()).isEntityFoundByAttribute("Status", "I"));
    Diagnostic.println("Status isFound by 'N'   = " +
        oadbTransaction.getExpert(ProductInstallationEOImpl.getDefinitionObject()).isEntityFoundByAttribute("Status", "N"));
    Diagnostic.println("Status isFound by 'S'   = " +
        oadbTransaction.getExpert(ProductInstallationEOImpl.getDefinitionObject()).isEntityFoundByAttribute("Status", "S"));
    Diagnostic.println("Status isFound by 'X'   = " +
        oadbTransaction.getExpert(ProductInstallationEOImpl.getDefinitionObject()).isEntityFoundByAttribute("Status", "X"));
    Diagnostic.println("Status isFound by 'ABC' = " +
        oadbTransaction.getExpert(ProductInstallationEOImpl.getDefinitionObject()).isEntityFoundByAttribute("Status", "ABC"));
    Diagnostic.println("Status isFound by ''    = " +
        oadbTransaction.getExpert(ProductInstallationEOImpl.getDefinitionObject()).isEntityFoundByAttribute("Status", ""));

    // The numeric attribute is queried with oracle.jbo.domain.Number values of the matching type.
    Diagnostic.println("InstallGroupNum isFound by 0  = " +
        oadbTransaction.getExpert(ProductInstallationEOImpl.getDefinitionObject()).isEntityFoundByAttribute("InstallGroupNum", new Number(0)));
    Diagnostic.println("InstallGroupNum isFound by 12 = " +
        oadbTransaction.getExpert(ProductInstallationEOImpl.getDefinitionObject()).isEntityFoundByAttribute("InstallGroupNum", new Number(12)));
    try
    {
      // A String passed for a numeric attribute is the case expected to fail. Any Exception counts
      // as the expected outcome, and no message is printed if none is thrown.
      oadbTransaction.getExpert(ProductInstallationEOImpl.getDefinitionObject()).isEntityFoundByAttribute("InstallGroupNum", "This should fail. " +
          "Trying to find a string on an attribute which is a number.");
    }
    catch(Exception ex)
    {
      // Attaches the shared module to the framework exception before printing, when both are
      // available.
      if(ex instanceof OAException && mOAAppModImpl != null)
      {
          ((OAException)ex).setApplicationModule(mOAAppModImpl);
      }
      Diagnostic.println("Test succeeded: the following error is expected.");
      ex.printStackTrace();
    }
  }

  /**
   * Throws and prints entity exceptions for existing and bogus messages,
   * with and without tokens and an attached application module.
   */
  public static void testExceptions()
  {
    // Throws and catches each exception in place so that every case runs. The four message
    // variants (existing or unknown name, with and without a VALUE token) are printed once as they
    // are, then once more with the shared module attached.
    OADBTransactionImpl oadbTransaction =  getOADBTransactionImpl();



    ProductInstallationEOImpl productInstallationEOImpl =
        (ProductInstallationEOImpl)oadbTransaction.createEntityInstance(
          ProductInstallationEOImpl.getDefinitionObject(), null);

    try
    {
        throw new OAEntityException("PO", "PO_DUP_TAX_DFLT_HIER", productInstallationEOImpl, null);
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
    try
    {
        throw new OAEntityException("PO", "POEXAMPLE_BOGUS_MESSAGE", productInstallationEOImpl, null);
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
    try
    {
        // The token array supplies a VALUE token of "123" for the message's substitution.
        throw new OAEntityException("PO", "PO_PDOI_LINE_ID_UNIQUE", new MessageToken[] {new MessageToken("VALUE", "123", false)}, productInstallationEOImpl, null);
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
    try
    {
        throw new OAEntityException("PO", "POEXAMPLE_BOGUS_MESSAGE", new MessageToken[] {new MessageToken("VALUE", "123", false)}, productInstallationEOImpl, null);
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
    try
    {
        throw new OAEntityException("PO", "PO_DUP_TAX_DFLT_HIER", productInstallationEOImpl, null);
    }
    catch (Exception e)
    {
        // Same guard as in testIsEntityFoundByAttribute: only OAExceptions receive the module, and
        // only when one has been created.
        if(e instanceof OAException && mOAAppModImpl != null)
        {
            ((OAException)e).setApplicationModule(mOAAppModImpl);
        }
        e.printStackTrace();
    }
    try
    {
        throw new OAEntityException("PO", "POEXAMPLE_BOGUS_MESSAGE", productInstallationEOImpl, null);
    }
    catch (Exception e)
    {
        if(e instanceof OAException && mOAAppModImpl != null)
        {
            ((OAException)e).setApplicationModule(mOAAppModImpl);
        }
        e.printStackTrace();
    }
    try
    {
        throw new OAEntityException("PO", "PO_PDOI_LINE_ID_UNIQUE", new MessageToken[] {new MessageToken("VALUE", "123", false)}, productInstallationEOImpl, null);
    }
    catch (Exception e)
    {
        if(e instanceof OAException && mOAAppModImpl != null)
        {
            ((OAException)e).setApplicationModule(mOAAppModImpl);
        }
        e.printStackTrace();
    }
    try
    {
        throw new OAEntityException("PO", "POEXAMPLE_BOGUS_MESSAGE", new MessageToken[] {new MessageToken("VALUE", "123", false)}, productInstallationEOImpl, null);
    }
    catch (Exception e)
    {
        if(e instanceof OAException && mOAAppModImpl != null)
        {
            ((OAException)e).setApplicationModule(mOAAppModImpl);
        }
        e.printStackTrace();
    }
  }


  public static void testChangeResponsibility()
  {
    // Changes are made on the shared transaction, so the new responsibility persists for any later
    // test that uses the same module.
    OADBTransactionImpl oadbTransaction =  getOADBTransactionImpl();
    Diagnostic.println("OrgId : " + oadbTransaction.getOrgId() +
                       ". RespId: " + oadbTransaction.getResponsibilityId());
    // switch responsibility and compare the org id with the one in the db env
    oadbTransaction.changeResponsibility(  20785,  7004);
    Diagnostic.println("OrgId after resp delta: " + oadbTransaction.getOrgId() +
                       ". RespId: " + oadbTransaction.getResponsibilityId());
    Diagnostic.println("OrgId from env: " + getOrgIdFromEnv(oadbTransaction) +
                       ". RespId: " + oadbTransaction.getResponsibilityId());
    oadbTransaction.changeResponsibility(50578,  201);
    Diagnostic.println("OrgId2 after resp delta : " + oadbTransaction.getOrgId() +
                       ". RespId: " + oadbTransaction.getResponsibilityId());
    Diagnostic.println("OrgId2 from env: " + getOrgIdFromEnv(oadbTransaction) +
                       ". RespId: " + oadbTransaction.getResponsibilityId());
  }

  /**
   * Test Global OA Constants such as 'Miss Char' values
   */
  public void testConstants()
  {
    // An absent oracle.server.version property is taken to mean the code is not running inside the
    // database, and the test returns without touching the constants.
    if (System.getProperty("oracle.server.version") == null)
    {
      Diagnostic.println("testConstants can only be tested from within the database. Exiting this test.");
      return;
    }

    Diagnostic.println("Start testConstants");
    // Called for its side effect of making sure the shared module exists before the constants are
    // read.
    OADBTransactionImpl oadbTransaction = getOADBTransactionImpl();
    String str    = OARootApplicationModuleProc.MISS_CHAR;
    NUMBER num    = OARootApplicationModuleProc.MISS_NUM;
    DATE date     = OARootApplicationModuleProc.MISS_DATE;

    try
    {
      Diagnostic.println("MISS_CHAR<" + str + ">");
      // The conversions run inside the try, so an exception from any of them is printed and the
      // method still prints its end message.
      Diagnostic.println("MISS_NUM<" + num.bigDecimalValue() + ">");

      // test NUMBER equals()
      NUMBER numTest = new NUMBER(9.99);
      // Prints whether MISS_NUM equals a NUMBER built from 9.99.
      Diagnostic.println("Is 9.990000000000000 = MISS_NUM? " + num.equals(numTest));

      // Compares the constant with itself, as a check of NUMBER.equals on identical values.
      Diagnostic.println("Is c2 = MISS_NUM? " + num.equals(OARootApplicationModuleProc.MISS_NUM));
      Diagnostic.println("MISS_DATE<" + date.stringValue() + ">");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    Diagnostic.println("End testConstants");
  }

  /**
   * Test creating of an EO
   */
  public void testEOCreate()
  {
    Diagnostic.println("Start testEOCreate");
    OADBTransactionImpl oadbTransaction = getOADBTransactionImpl();

    // Creates a new, unsaved ProductInstallationEO in the shared transaction and removes it right
    // after the check.
    ProductInstallationEOImpl productInstallationEOImpl =
        (ProductInstallationEOImpl)oadbTransaction.createEntityInstance(
      ProductInstallationEOImpl.getDefinitionObject(), null);

    Diagnostic.println(productInstallationEOImpl == null ? "Test failed: Could not create an instance of ProductInstallationEOImpl" : "Test succeeded");
    productInstallationEOImpl.remove();
    Diagnostic.println("Finish testEOCreate");
  }

  /**
   * Test Entity.findByPrimaryKey
   */
  public void testFindByPrimaryKey()
  {
    Diagnostic.println("Start testFindByPrimaryKey");
    String qualifiedEntityName = new String();
    Object primaryKeyArray[] =
      new Object[]
      {
        new Number(802),
        new Number(800)
      };
    // Key expected to be absent. If a row with it is ever added, the negative checks below print a
    // failure.
    Object primaryKeyArrayFake[] =
      new Object[]
      {
        new Number(888),                // @THIS KEY SHOULD NOT BE PRESENT IN THE DB!!!
        new Number(800)
      };
    OADBTransactionImpl oadbTransaction = getOADBTransactionImpl();

    // Lets the same lookups be repeated through the overload that takes the entity definition
    // instead of its name.
    EntityDefImpl entityDef = ProductInstallationEOImpl.getDefinitionObject();

    // test findByPrimaryKey using BC4J traditional syntax
    ProductInstallationEOImpl eo = (ProductInstallationEOImpl)
      oadbTransaction.findByPrimaryKey("oracle.apps.fnd.server.ProductInstallationEO", new Key(primaryKeyArray));
    Diagnostic.println((eo == null ? "Test failed: 802 800 not found" : "Test succeeded"));

    // test findByPrimaryKey using BC4J traditional syntax; no FBPK should meet this constraint
    eo = (ProductInstallationEOImpl) oadbTransaction.findByPrimaryKey("oracle.apps.fnd.server.ProductInstallationEO", new Key(primaryKeyArrayFake));
    Diagnostic.println((eo != null ? "Test failed: 888 800 should not be in the database. Maybe it was added and this test needs to be updated." : "Test succeeded"));

    // test findByPrimaryKey using EntityDef syntax
    eo = (ProductInstallationEOImpl)oadbTransaction.findByPrimaryKey(entityDef, new Key(primaryKeyArray));
    Diagnostic.println((eo == null ? "Test failed: 802 800 not found" : "Test succeeded"));

    // test findByPrimaryKey using EntityDef syntax; no FBPK should meet this constraint
    eo = (ProductInstallationEOImpl)oadbTransaction.findByPrimaryKey(entityDef, new Key(primaryKeyArrayFake));
    Diagnostic.println((eo != null ? "Test failed: 888 800 should not be in the database. Maybe it was added and this test needs to be updated." : "Test succeeded"));

    Diagnostic.println("End testFindByPrimaryKey");
  }

  public static void printChar(String str)
  {
    // Same in-database guard as testConstants. The argument must be non-null, because equals is
    // called on it.
    if (System.getProperty("oracle.server.version") == null)
    {
      Diagnostic.println("printChar can only be tested from within the database. Exiting this test.");
      return;
    }

    // Ensures the shared module exists. Its result is not used otherwise.
    OADBTransactionImpl oadbTransaction = getOADBTransactionImpl();
    Diagnostic.println("(str.equals(OARootApplicationModuleProc.MISS_CHAR))<" + str.equals(OARootApplicationModuleProc.MISS_CHAR) + ">");
  }

  public static void printNumber(NUMBER num)
  {
    if (System.getProperty("oracle.server.version") == null)
    {
      Diagnostic.println("printNumber can only be tested from within the database. Exiting this test.");
      return;
    }

    OADBTransactionImpl oadbTransaction = getOADBTransactionImpl();
    // Prints whether the argument equals MISS_NUM, using NUMBER.equals.
    Diagnostic.println("(num.equals(OARootApplicationModuleProc.MISS_NUM))<" + num.equals(OARootApplicationModuleProc.MISS_NUM) + ">");
  }

  public static void printDate(DATE date)
  {
    if (System.getProperty("oracle.server.version") == null)
    {
      Diagnostic.println("printDate can only be tested from within the database. Exiting this test.");
      return;
    }

    OADBTransactionImpl oadbTransaction = getOADBTransactionImpl();
    // Prints whether the argument equals MISS_DATE, using DATE.equals.
    Diagnostic.println("(date.equals(OARootApplicationModuleProc.MISS_DATE))<" + date.equals(OARootApplicationModuleProc.MISS_DATE) + ">");
  }

  /**
   * Test customer Framework viewDef extensions
   */
  public void testViewDefExtensions()
  {
    Diagnostic.println("Start testViewDefExtensions");
    OADBTransaction transaction = getOADBTransactionImpl();

    // Builds a view definition at run time. The query is given as hand-written SQL, and attributes
    // are then declared against its columns.
    OAViewDef oaViewDef = (OAViewDef)transaction.createViewDef();
    // The SQL aliases its last column AppSqlDeriveTmpTblSpace, the same name as the SQL-derived
    // attribute declared below.
    oaViewDef.setSql("select FPI.Application_Id as Id, FPI.Oracle_Id as OracleId, FPI.Product_Version as ProdVersion, FPI.patch_level as patchLvl, FPI.temporary_tablespace as AppSqlDeriveTmpTblSpace from FND_PRODUCT_INSTALLATIONS FPI");

    // Expert mode is switched on before the attributes are added, together with the framework view
    // object and view row classes.
    oaViewDef.setExpertMode(true);
    oaViewDef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
    oaViewDef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
    oaViewDef.addEntityUsage("FPI", "oracle.apps.fnd.server.ProductInstallationEO", false);
    // Each persistent attribute maps a view attribute name to an attribute of the entity usage
    // aliased FPI.
    oaViewDef.addPersistentAttrDef("AppId", "FPI", "ApplicationId", true, (byte) 2);
    oaViewDef.addPersistentAttrDef("AppOracleId", "FPI", "OracleId", true, (byte) 2);
    oaViewDef.addPersistentAttrDef("AppProdVersion", "FPI", "ProductVersion", true, (byte) 2);
    oaViewDef.addPersistentAttrDef("AppPatchLevel", "FPI", "PatchLevel", true, (byte) 2);
    // Transient attribute with a default of "Trans1Default". It has no column in the query.
    oaViewDef.addTransientAttrDef("Trans1", "java.lang.String", "Trans1Default", false, (byte) 2);
    oaViewDef.addSqlDerivedAttrDef("AppSqlDeriveTmpTblSpace",
                               "java.lang.String", 12, true, true, (byte) 0);


    // The view object is created on the root module of the shared transaction under a fixed name.
    OAApplicationModuleImpl am = ((OAApplicationModuleImpl)transaction.getRootApplicationModule());

    ViewObject vo = am.createViewObject("ProductInstallationVO", oaViewDef);

    // Mark the transient attribute so its value gets passivated
    AttributeDefImpl attrDef = (AttributeDefImpl)vo.lookupAttributeDef("Trans1");
    // lookupAttributeDef may return null, so the property is set only when the attribute is found.
    if(attrDef != null)
    {
      attrDef.setProperty("PASSIVATE_TRANSIENT_VALUE", "true");
    }

    Diagnostic.println("Start  vo1");

    // Reads five attributes of each row, then sets Trans1 and reads it back. o5 holds the value
    // from before the set, so the printed value is the one the row started with.
    while(vo.hasNext())
    {
      Row r = vo.next();
      Object o1 = r.getAttribute("AppId");
      Object o2 = r.getAttribute("AppProdVersion");
      Object o3 = r.getAttribute("AppOracleId");
      Object o4 = r.getAttribute("AppSqlDeriveTmpTblSpace");
      Object o5 = r.getAttribute("Trans1");
      r.setAttribute("Trans1", "NewValue");
      r.getAttribute("Trans1");
      Diagnostic.println("o1=" + o1 + ", o2=" + o2+ ", o3=" + o3+ ", o4=" + o4+ ", o5=" + o5);
    }
    Diagnostic.println("Finish testViewDefExtensions");
  }

  /**
   * Runs the layered error test, in which each layer wraps the error of the
   * layer below and registers it with OARootApplicationModuleProc.
   * Only works within the database.
   */
  public static void testErrors()
  {
    // Returns at once outside the database, so the layered exceptions are only raised where
    // OARootApplicationModuleProc is in use.
    if (System.getProperty("oracle.server.version") == null)
    {
      Diagnostic.println("You can only run TestFwk.testErrors() from w/in the database. Exiting from this method.");
      return;
    }
    testErrorsFirstLayer();
  }

  /**
   * FirstLayer
   */
  public static void testErrorsFirstLayer()
  {
    try
    {
      // Trace: the third layer registers and throws LEVEL3, the second wraps it in LEVEL2, and
      // this layer wraps that in LEVEL1. setException is called three times in that order, and the
      // exception that escapes is LEVEL1, with LEVEL2 and then LEVEL3 as its causes.
      testErrorsSecondLayer();
    }
    catch(Exception e)
    {
      // The caught exception becomes the cause of the new message so that the lower layers stay in
      // the chain.
      OAException oaException = new OAException ("FND", "LEVEL1_MESSAGE", e);
      OARootApplicationModuleProc.setException(oaException);
      throw oaException;
    }
  }

  /**
   * SecondLayer
   */
  public static void testErrorsSecondLayer()
  {
    try
    {
      testErrorsThirdLayer();
    }
    catch(Exception e)
    {
      OAException oaException = new OAException ("FND", "LEVEL2_MESSAGE", e);
      OARootApplicationModuleProc.setException(oaException);
      throw oaException;
    }
  }

  /**
   * ThirdLayer
   */
  public static void testErrorsThirdLayer()
  {
    // Innermost layer. It registers its exception before throwing, just as the outer layers do
    // with their wrappers.
    OAException oaException = new OAException ("FND", "LEVEL3_MESSAGE");
    OARootApplicationModuleProc.setException(oaException);
    throw oaException;
  }

  /**
   * Returns the transaction of the shared root Application Module, creating
   * the module on first use.
   */
  private static OADBTransactionImpl getOADBTransactionImpl()
  {
    // Creation happens only on the first call. Later calls reuse the same module whatever
    // environment they run in.
    if (mOAAppModImpl == null)
    {
      if (System.getProperty("oracle.server.version") == null)
      {
        // this isn't being run on a database node, get an application module
        Properties properties = new Properties();
        // Connection settings and a named application, responsibility and language for the session
        // created outside the database.
        properties.put("Sid", "dev115");
        properties.put("DB_HOST_NAME", "dbhost.example");
        properties.put("ConnectionPort", "1521");
        properties.put("GWYUID", "<GWYUID>");
        properties.put("FNDNAM", "APPS");
        properties.put("USER", "vision");
        properties.put("PASSWORD", "<PASSWORD>");

        properties.put("APP_ID", "PO");
        properties.put("RESP_ID", "PURCHASING_SUPER_USER");
        properties.put("LANG", "US");
        properties.put("java.naming.factory.initial", "oracle.jbo.common.JboInitialContextFactory");
        properties.put("DeployPlatform", "LOCAL");

        // Locking mode is passed as an Integer object, not a string like the other properties.
        properties.put("LOCKING_MODE", new Integer(2));

        mOAAppModImpl = (OAApplicationModuleImpl)OAApplicationModuleFactory.createRootOAApplicationModule(properties);
      }
      else
      {
        // Inside the database, the root module is taken from OARootApplicationModuleProc instead
        // of being created.
        mOAAppModImpl = OARootApplicationModuleProc.getRootAppMod();
     }
    }

    // Every caller gets the transaction of this one module. Its state, such as the current
    // responsibility, is shared across tests.
    return (OADBTransactionImpl)mOAAppModImpl.getOADBTransaction();
  }

  /**
   * This method will get the current orgId from the db env.
   * It reads CLIENT_INFO, which is a string, and returns its int value.
   */
  private static int getOrgIdFromEnv(OADBTransaction txn)
  {
    int    intReturn = 0;
    // Takes the first 10 characters of CLIENT_INFO. After trimming they must be an integer; for
    // example, "204" padded with spaces gives 204. Non-numeric text makes parseInt throw
    // NumberFormatException, which propagates to the caller.
    String querystr  =  "select substr(userenv('CLIENT_INFO'),1,10) from dual";

    ViewObject vo = txn.createViewObjectFromQueryStmt(querystr);
    // The query always returns exactly one row from dual, so the first row's first column holds
    // the value.
    String strReturn = (String) vo.first().getAttribute(0);
    intReturn = Integer.parseInt(strReturn.trim());
    // Removes the temporary view object so it does not stay registered on the transaction.
    vo.remove();
    return intReturn;
  }
}
