/*
 * Removes LDAP Directory and SSO references from the APPS database through a command-line entry
 * point. main turns the raw arguments into a map with ArgsHandler and calls removePreferences.
 * parseArgs fills the required-key structures, hands them to ArgsHandler, and ends the process
 * through printUsage on unknown or missing arguments. validateArguments then builds one DBUtil
 * from the context file and APPS password, which the SiteLevelProfile and FNDPreferences helpers
 * share. Those three fields stay null until parseArgs has run, so removePreferences must call it
 * first.
 */
package oracle.apps.fnd.txk.ias;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import oracle.apps.fnd.txk.util.TXKEnv;

/**
  This is class handles logic specifactions for removing the LDAP Directory 
  references from Apps database.
 
*/
public class References 
{
           
  public static final String RCS_ID = 
                      "$Header: References.java 120.1.12020000.3 2017/03/10 16:31:51 devuser2 ship $";

  public static final String REMOVE_REFERENCES    = "-removereferences";

  public static final String PROMPT_MESSAGE = "-promptmsg";

  /**
   * Set once by the static block when the class loads and shared by every instance.
   */
  private static Logger logger = null;
  
  /**
   * Each required argument key maps to itself; setUserKeySet copies the map's values, so keys and
   * values must stay equal for the set to hold the argument names.
   */
  private Map<String,String>  reqKeyDescMap = new HashMap<String, String>();

  private Set<String>         userKeySet = new HashSet<String>();

  private Map<String,String>  reqKeyCtxMap = new HashMap<String, String>();

  private Map<String,String>  reqKeyDefMap = new HashMap<String, String>();

  private void setReqKeyDescMap()
  {

    reqKeyDescMap.put(REMOVE_REFERENCES, REMOVE_REFERENCES);
    reqKeyDescMap.put("-appspass", "-appspass");
    reqKeyDescMap.put("-contextfile", "-contextfile");
    reqKeyDescMap.put(PROMPT_MESSAGE, PROMPT_MESSAGE);
 
  }

  private void setUserKeySet()
  {
   
    for (Map.Entry<String,String> entry : reqKeyDescMap.entrySet()) 
    {
         userKeySet.add(entry.getValue());
    }

  }

  // No context-file keys are needed by this tool.
  private void setReqKeyCtxMap()
  {
  }

  // No default values are needed by this tool.
  private void setReqKeyDefMap()
  {
  }

  /**
   * Empty until parseArgs replaces it with the map built by ArgsHandler.
   */
  private Map<String,String> reqArgsMap = new HashMap<String, String>();

  /**
   * dbUtil, fndPre and siteLevelProfile stay null until validateArguments runs.
   */
  private DBUtil dbUtil = null;

  private FNDPreferences fndPre = null;
  
  private SiteLevelProfile siteLevelProfile = null;

  static 
  {
    // Runs at class load, before main. The log file path comes from an optional property, and the
    // environment details are logged once.
    logger = TXKEnv.create(TXKEnv.getThreadEnv().getOptionalProperty("oracle.apps.fnd.txk.ias.logfile")).getLogger();
    TXKSTDIO.logEnvDetails();
  }

  //Prints the correct usage and exits.
  private void printUsage(final String message) 
  {
    String message2 = REMOVE_REFERENCES + "=yes " + "-appspass" + "=<Apps Database password" +  
                      "-contextfile" + "=<real path of context file>";
    if (null != message) 
    {
      TXKSTDIO.info(message);
    }
    TXKSTDIO.info("Correct Usage is:\n" + "java " 
     + "oracle.apps.fnd.txk.ias.References" + message2);
    // Ends the JVM with status 1, so parseArgs never continues past an unknown or missing
    // argument.
    System.exit(1);
  }
    
  private void parseArgs(Map<String,String> argsMap)  throws SsoOidException 
  {
    // These setters fill the fields handed to ArgsHandler next, so they must run first; the
    // context and default maps stay empty.
    setReqKeyDescMap();
    setUserKeySet();
    setReqKeyCtxMap();
    setReqKeyDefMap();

    ArgsHandler argsHandler = new ArgsHandler();
    argsHandler.setUserKeySet(userKeySet);
    argsHandler.setReqKeyCtxMap(reqKeyCtxMap);
    argsHandler.setReqKeyDescMap(reqKeyDescMap);
    argsHandler.setReqKeyDefMap(reqKeyDefMap);
    argsHandler.parseArgs(argsMap);

    Map<String,String> unKnowUserArgMap = 
                                      argsHandler.getUnknownArgsMap();

    if (unKnowUserArgMap.size() > 0) 
    {
       printUsage("Unknown Arguments " + unKnowUserArgMap);
    }

     Set<String> missedUserArgSet = 
                                    argsHandler.getMissedUserArgsSet();

    if (missedUserArgSet.size() > 0) 
    {
      printUsage("Required Argument " + missedUserArgSet + " Missed");
    }

    reqArgsMap = argsHandler.getReqArgsMap();
    logger.info("Parsed Arguments Map:" + 
                           ArgsHandler.stringOfArgs(reqArgsMap));
    validateArguments();
  }

  private void validateArguments() throws SsoOidException 
  {
    String appsPass = reqArgsMap.get("-appspass");
    String contextFile = reqArgsMap.get("-contextfile");
    dbUtil = new DBUtil(contextFile, appsPass);
    dbUtil.isValidDB();
    // SiteLevelProfile and FNDPreferences are built on this same DBUtil, so both use the context
    // file and password just given.
    siteLevelProfile = new SiteLevelProfile(dbUtil);
    fndPre = new FNDPreferences(dbUtil);
  }

  /**
     This method removes all the references of LDAP Directory from Apps Database.
     FND preferences are removed.
   
     If setting the APPS_SSO site profile to SSWA succeeds then removes the
     LDAP_SYNCH TXK_SSO_HOST_* preferences,
     the LDAP instance preferences and the OID_CONF preferences.
    
     @param argsMap  argsMap will have the arguments.
   
     @throws SsoOidException
   */

  public void removePreferences(final Map<String,String> argsMap)
                                  throws SsoOidException 
  {

    TXKSTDIO.info(Messages.BEGIN_REMOVE_PREF_VALID_MESSAGE);
    parseArgs(argsMap);
    TXKSTDIO.info(Messages.END_REMOVE_PREF_VALID_MESSAGE);
   
    TXKSTDIO.info(Messages.BEGIN_REMOVE_PREFERENCES);

    // FND preferences and dangling files are removed before the profile update, so they are
    // already gone even when the update fails and the method throws.
    oracle.apps.fnd.txk.ias.config.Instance.removeFNDPreferences(fndPre);
    dbUtil.removeDanglingFiles();
    // Only exactly one updated row counts as success. A result of 0 (no matching profile row) or
    // -1 (an SQL error that SiteLevelProfile logged) leads to the exception.
    if(siteLevelProfile.set("APPS_SSO", "SSWA") == 1) 
    {
      TXKSTDIO.info(Messages.APPS_SSO_PROFILE_UPDATE_SUCCESS_DEREG);  
      fndPre.removePreferencesLike("LDAP_SYNCH", "TXK_SSO_HOST_%"); 
      TXKSTDIO.info(Messages.SSO_REMOVE_PREF_SUCCESS);
      oracle.apps.fnd.txk.ias.ldap.Instance.removedFNDPreferences(fndPre);
      fndPre.removePreferencesLike("OID_CONF", "%");
      TXKSTDIO.info(Messages.CUSTOM_DIT_REMOVE_PREF_SUCCESS);
      TXKSTDIO.info(Messages.END_REMOVE_PREFERENCES);
    } 
    else
    {
       throw new SsoOidException(Messages.APPS_SSO_PROFILE_UPDATE_FAIL_DEREG);
    }
     
  }

  public static void main(String[] args) 
  {
    References references = new References();
    Map<String,String> argsMap = 
                                    ArgsHandler.getArgsMap(args);
    // Every exception ends with a TXKSTDIO report and is not rethrown. The catches run from
    // narrowest to broadest, and Throwable also takes Errors.
    try 
    {
      references.removePreferences(argsMap);
    }
    catch (SsoOidException sce) 
    {
      TXKSTDIO.exception(sce);
    } 
    catch (Exception e) 
    {
      TXKSTDIO.exception(e);
    }
    catch (Throwable t)
    {
      TXKSTDIO.throwable(t);
    }

  }
}
