/*
 * Command-line entry point that turns the arguments into a map and runs the instance, SSO and LDAP
 * registration and deregistration steps that are set to "yes". All requested registrations are
 * validated before any registration runs. Deregistrations follow, with all validations first and
 * then the actual steps in the order LDAP, SSO, instance, which reverses the registration order.
 * Any exception or error stops the remaining steps and is reported through TXKSTDIO instead of
 * being rethrown.
 */
package oracle.apps.fnd.txk.ias;

import java.util.Map;
import java.util.logging.Logger;

import javax.naming.NamingException;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.UtilException;

/**
 * Main Class.<BR>
 * Parses the command line arguments and runs the requested
 * registration and deregistration steps.<BR>
 * The operation arguments take values yes or no
 */

public class Instance {

  /** RCS header */
  public static final String RCS_ID="$Header: Instance.java 120.6.12020000.2 2015/03/24 04:47:52 bkhan ship $";

  
  /**
   * Set once by the static block, so it is ready before main logs the arguments.
   */
  private static Logger logger = null;
  static
  {
    // The log file path comes from the optional LOG_FILE property of the thread environment. The
    // environment details are then logged before main runs.
    logger = 
        TXKEnv.create(TXKEnv.getThreadEnv().getOptionalProperty(IASParam.LOG_FILE)).
        getLogger();
    //Log Basic information
    TXKSTDIO.logEnvDetails();
  }
  
  public static void main(String[] args) {
      
      // Flag values are compared with "yes".equalsIgnoreCase, so a missing option (null) counts as
      // no, and "YES" or "Yes" count as yes.
      Map mapAllArgs = ArgsHandler.getArgsMap(args);
    
      logger.info("All the args Map="+ArgsHandler.stringOfArgs(mapAllArgs));
      
      try
      {
      oracle.apps.fnd.txk.ias.config.Instance inst = new oracle.apps.fnd.txk.ias.config.Instance();
      oracle.apps.fnd.txk.ias.sso.Instance sso = new oracle.apps.fnd.txk.ias.sso.Instance();
      oracle.apps.fnd.txk.ias.ldap.Instance ldap = new oracle.apps.fnd.txk.ias.ldap.Instance();

      
      // execute validate Registration (i.e. checking for valid user entries
      // informaiton and prerequisity installation) only when 
      // register is to be selected.
      
      if("yes".equalsIgnoreCase((String)mapAllArgs.get(IASParam.REGISTER_INSTANCE)))
        inst.validateRegistration(ArgsHandler.getReqArgs(mapAllArgs, 
                                                       oracle.apps.fnd.txk.ias.config.Instance.getUserKeySet(true)));
      // If any validation throws, control leaves the try block, so no registration below runs.
      if("yes".equalsIgnoreCase((String)mapAllArgs.get(IASParam.REGISTER_SSO)))
        sso.validateRegistration(ArgsHandler.getReqArgs(mapAllArgs, 
                                                       oracle.apps.fnd.txk.ias.sso.Instance.getUserKeySet()));
      
      if("yes".equalsIgnoreCase((String)mapAllArgs.get("-registerldap")))
        ldap.validateRegistration(ArgsHandler.getReqArgs(mapAllArgs, 
                                                       oracle.apps.fnd.txk.ias.ldap.Instance.getUserKeySet()));

      // Registration runs only after all validations above.
      
      if(("yes".equalsIgnoreCase((String)mapAllArgs.get(IASParam.REGISTER_INSTANCE))))
          inst.register();
      if(("yes".equalsIgnoreCase((String)mapAllArgs.get(IASParam.REGISTER_SSO))))
          sso.registerPartnerApp();
      if(("yes".equalsIgnoreCase((String)mapAllArgs.get("-registerldap"))))
          ldap.register();
      
      // Each deregistration is validated with the same required-argument key sets used for
      // registration, except the instance step, which calls getUserKeySet(false).
      if(("yes".equalsIgnoreCase((String)mapAllArgs.get("-deregisterldap"))))
       ldap.validateDeregistration(ArgsHandler.getReqArgs(mapAllArgs, 
                                                       oracle.apps.fnd.txk.ias.ldap.Instance.getUserKeySet())); 
       
      if(("yes".equalsIgnoreCase((String)mapAllArgs.get("-deregistersso"))))
       sso.validateDeregistration(ArgsHandler.getReqArgs(mapAllArgs, 
                                                        oracle.apps.fnd.txk.ias.sso.Instance.getUserKeySet())); 
      if(("yes".equalsIgnoreCase((String)mapAllArgs.get(IASParam.DEREGISTER_INSTANCE))))
       inst.validateDergistration(ArgsHandler.getReqArgs(mapAllArgs, 
                                                        oracle.apps.fnd.txk.ias.config.Instance.getUserKeySet(false)));
      
      
      // The steps run in the order LDAP, SSO, instance; an exception in one skips the rest.
      if("yes".equalsIgnoreCase((String)mapAllArgs.get("-deregisterldap")))
           ldap.deregister();
      if("yes".equalsIgnoreCase((String)mapAllArgs.get("-deregistersso")))
          sso.deregisterPartnerApp();
      if("yes".equalsIgnoreCase((String)mapAllArgs.get(IASParam.DEREGISTER_INSTANCE)))
           inst.deregister();
      
      }catch(SsoOidException ioEx)
      {
        TXKSTDIO.exception(ioEx);
      }
      catch(UtilException ldapEx)
      {
        TXKSTDIO.exception(ldapEx);
      }
      catch(NamingException nameEx)
      {
        TXKSTDIO.exception(nameEx);
      }
      catch(Exception ex)
      {
        // Checked and runtime exceptions of other types are caught here, after the specific ones,
        // and Throwable then catches errors as well, so main returns normally after reporting.
        TXKSTDIO.exception(ex);
      }
      catch(Throwable th)
      {
          TXKSTDIO.throwable(th);
      }
      
  }// end of main
}// end of Instance class
