/*
 * Sets up and hands back the registration bean for a given registration type. Both methods pass
 * the current database transaction to RegistrationAdmin: one instantiates the bean through it and
 * fetches it back, and the other only fetches. So getRegistrationBean reads whatever the earlier
 * instantiate call left on that transaction.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;

public class B2BRegistrationAMImpl extends OAApplicationModuleImpl 
{

  public static final String RCS_ID =
    "$Header: B2BRegistrationAMImpl.java 120.0 2005/05/07 12:19:34 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  /**
   * Starts the framework's test harness on the B2BRegistrationAMLocal configuration.
   */
  public static void main(String[] args) 
    {  launchTester("oracle.apps.fnd.umx.userAdmin.server", "B2BRegistrationAMLocal"); }
  /**This is the default constructor (do not remove)
   */
  public B2BRegistrationAMImpl ()
  {
  }

  /**
   * Builds the bean for registrationType and then fetches it back through the same transaction.
   * The instantiate call must come first, so the fetch finds the bean just created rather than an
   * older one.
   */
  public RegistrationBean initializeRegistrationParams(String registrationType) throws Exception
  {
    final String apiName = "initializeRegistrationParams";

    if (this.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics("fnd.umx.B2BRegistrationAMImpl" + "."+ apiName + ".begin", "Entering Method " + apiName +" of B2BRegistrationAMImpl",
                              OAFwkConstants.PROCEDURE);

    RegistrationAdmin.instantiateRegBean(registrationType, getOADBTransaction());

    if (this.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics("fnd.umx.B2BRegistrationAMImpl" + "."+ apiName + ".end", "Exiting Method " + apiName +" of B2BRegistrationAMImpl",
                              OAFwkConstants.PROCEDURE);
      
    return RegistrationAdmin.getRegistrationBean(getOADBTransaction());
  }  

  /**
   * Only fetches the bean held for the current transaction and never creates one. The begin and
   * end log entries come back to back because no work lies between them.
   */
  public RegistrationBean getRegistrationBean() throws Exception
  {
    final String apiName = "getRegistrationBean";

    if (this.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics("fnd.umx.B2BRegistrationAMImpl" + "."+ apiName + ".begin", "Entering Method " + apiName +" of B2BRegistrationAMImpl",
                              OAFwkConstants.PROCEDURE);
      
    if (this.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics("fnd.umx.B2BRegistrationAMImpl" + "."+ apiName + ".end", "Exiting Method " + apiName +" of B2BRegistrationAMImpl",
                              OAFwkConstants.PROCEDURE);
      
    return RegistrationAdmin.getRegistrationBean(getOADBTransaction());
  }	


}
