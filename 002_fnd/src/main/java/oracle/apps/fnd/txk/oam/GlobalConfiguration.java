/*
 * Command-line tool that applies global OAM settings through JMX calls on the oracle.oam Config
 * MBean: server request cache type, end-URL white list, session idle timeout and login page
 * language preferences. Afterwards it raises the configuration Version number by one. main
 * validates the arguments and copies them into the shared static Properties. It then builds an
 * instance whose constructor reads each option into a field through the inherited getStringValue.
 * execute runs the four update steps in a fixed order and stops at the first failure; main then
 * runs updateVersion and closes the inherited connector. The value DUMMY, in any case, tells a
 * step to leave that setting alone.
 */
package oracle.apps.fnd.txk.oam;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;

import oracle.apps.fnd.txk.ias.ArgsHandler;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.ias.TXKSTDIO;
import oracle.security.am.admin.config.mgmt.model.BooleanSettings;
import oracle.security.am.admin.config.mgmt.model.IntegerSettings;
import oracle.security.am.admin.config.mgmt.model.MapSettings;
import oracle.security.am.admin.config.mgmt.model.StringSettings;
import oracle.security.am.admin.config.mgmt.model.TimeIntervalSettings;
import oracle.security.am.admin.config.model.TimeInterval;

/**
 * This class is a command line utility designed to provide users with an easy
 * way to configure Global settings in OAM:
 *
 * 1.	OAM Server Request cache type
 * 2.	White List
 * 3.	Applications Page preferences
 * 4.	Idle Timeout
 *
 *
 * java
 * oracle.apps.fnd.txk.ias.oam.GlobalConfiguration.java
 * -oamHost <oamHost> -oamUserName <oamUserName> -oamPassword <oamPasswordREST>
 * -whiteListKey <whiteListKey> -whiteListValue <whiteListValue>
 * -enableWhiteListValidation <true/false> -persistentCookie <true/false>
 * -persistentCookieLifetime <persistentCookieLifetime> -langPrefCookieDomain
 * <langPrefCookieDomain> -languagePreferenceOrder <languagePreferenceOrder>
 * -applicationSupportedLocales <applicationSupportedLocales>
 * -defaultLocale <defaultLocale> -serverOverrideLocale <serverOverrideLocale>
 * -serverRequestCacheType <serverRequestCacheType> -idleTimeout <idleTimeout>
 *
 *
 */
public class GlobalConfiguration
     extends Configuration
{
    public static final String RCS_ID =
        "$Header: GlobalConfiguration.java 120.0.12020000.3 2017/09/27 14:24:04 devuser noship $";
    private String idleTimeout;
    /**
     * This field initializer runs after super(prop) returns and before the constructor body, so
     * getStringValue can already read the properties handed to the superclass.
     */
    private String serverRequestCacheType =
        getStringValue("-serverRequestCacheType", true);
    private String defaultLocale;
    private String serverOverrideLocale;
    /**
     * Root of the server profile in the configuration tree; SSO_ENGINE_PATH and the idle timeout
     * path are both built from it.
     */
    private static String AM_PROFILE_XPATH =
        "DeployedComponent/Server/NGAMServer/Profile";

    /**
     * Resolves to "DeployedComponent/Server/NGAMServer/Profile/ssoengine"; the cache type, white
     * list and login page preference paths all sit below it.
     */
    private static String SSO_ENGINE_PATH =
        AM_PROFILE_XPATH + "/ssoengine";

    /**
     * Raw option strings as given on the command line; DUMMY in any of them means that setting is
     * left unchanged.
     */
    private String LangPrefCookieDomain;
    private String LanguagePreferenceOrder;
    private String applicationSupportedLocalesStr;
    private String PersistentCookieLifetime;
    private String PersistentCookie;
    private String whiteListKey;
    private String whiteListValue;
    private String enableWhiteListValidation;
    /**
     * Shared between main and the constructor: main copies the parsed arguments in, and the
     * instance reads them back through getStringValue.
     */
    private static Properties prop = new Properties();
    /**
     * Set by parseArgs and queried right after parsing for unknown and missed arguments.
     */
    private static ArgsHandler ah = null;

    /**
     * Each option is read once here into a String field, so the update steps work on the values
     * present at construction.
     */
    public GlobalConfiguration(Properties prop)
                       throws Exception
    {
        super(prop);
        this.idleTimeout = getStringValue("-idleTimeout", true);
        this.enableWhiteListValidation =
                getStringValue("-enableWhiteListValidation", true);
        this.whiteListKey = getStringValue("-whiteListKey", true);
        this.whiteListValue = getStringValue("-whiteListValue", true);
        this.PersistentCookie = getStringValue("-persistentCookie", true);
        this.PersistentCookieLifetime =
                getStringValue("-persistentCookieLifetime", true);
        this.LangPrefCookieDomain =
                getStringValue("-langPrefCookieDomain", true);
        this.LanguagePreferenceOrder =
                getStringValue("-languagePreferenceOrder", true);
        this.applicationSupportedLocalesStr =
                getStringValue("-applicationSupportedLocales", true);
        this.defaultLocale = getStringValue("-defaultLocale", true);
        this.serverOverrideLocale =
                getStringValue("-serverOverrideLocale", true);
    }

    public static void main(String[] args)
                    throws Exception
    {
        // Arguments are checked before anything is stored. parseArgs ends the JVM on unknown or
        // missed options, so the lines below run only when both checks pass.
        Map<String, String> argsMap = ArgsHandler.getArgsMap(args);
        parseArgs(argsMap);
        prop.putAll(argsMap);
        GlobalConfiguration objGlobalConfig =
            new GlobalConfiguration(prop);

        // execute stops at the first failing step, and steps already applied are not undone. Exit
        // status 1 is the only signal of which outcome occurred.
        boolean blnSuccess = objGlobalConfig.execute();
        if (blnSuccess == false)
        {
            logger.log(Level.SEVERE,
                       "Failed while updating the global configurations in OAM console");
            System.exit(1);
        }

        try
        {
            logger.log(Level.INFO,
                       "\n\n***********Updating Version number in oam-config.xml file ***********");
            // This is the same MBean name execute uses. The Version bump is reached only after all
            // four update steps have succeeded.
            ObjectName lObjName =
                new ObjectName("oracle.oam", "type", "Config");
            objGlobalConfig.updateVersion(lObjName);
             logger.log(Level.WARNING,
                       "Successfully updated Version Settings in oam-config.xml file.");
        } catch (Exception ex)
        {
            logger.log(Level.WARNING,
                       "Failed while updating Version Settings.");
            System.exit(1);
        } finally
        {
            // connector is inherited; it is closed whether or not the Version update succeeded,
            // and the null check covers a connection that was never opened.
            if (connector != null)
            {
                connector.close();
            }
        }
    }

    /**
     * ArgsHandler gets the full option set both as the user keys and as the description map. Any
     * unknown key or missed user key goes to printUsage, which exits with status 1, so this method
     * returns normally only when both sets are empty.
     */
    private static void parseArgs(Map<String, String> argsMap)
                           throws SsoOidException
    {
        ah = new ArgsHandler();
        ah.setUserKeySet(userKeySet);
        ah.setReqKeyDescMap(reqKeyDescMap);
        ah.parseArgs(argsMap);
        Map<String, String> unknown = ah.getUnknownArgsMap();
        if (unknown.size() > 0)
        {
            printUsage("Unknown Arguments " + unknown);
        }
        Set<String> missed = ah.getMissedUserArgsSet();
        if (missed.size() > 0)
        {
            printUsage("Required Argument " + missed + " Missed");
        }
    }

    @Override
    boolean execute()
             throws Exception
    {
        // This has to precede the invocations below, which all go through the inherited connection
        // field.
        initConnection();
        // Every step targets the single MBean oracle.oam:type=Config.
        ObjectName lObjName = new ObjectName("oracle.oam", "type", "Config");
        try
        {
            // Each step has its own try so the log names the step that failed. A failure returns
            // false at once and skips the remaining steps; for example, a non-numeric -idleTimeout
            // leaves language preferences untouched, while the cache type and white list have
            // already been written.
            try
            {
                logger.log(Level.INFO,
                           "\n\n***********Updating long URLs Settings***********");
                updateLongUrlSettings(lObjName);
            } catch (Exception ex)
            {
                logger.log(Level.WARNING,
                           "Failed while updating Long URL Settings.");
                return false;
            }
            try
            {
                logger.log(Level.INFO,
                           "\n\n***********Updating White List Settings***********");
                createWhiteList(lObjName);
            } catch (Exception ex)
            {
                logger.log(Level.WARNING,
                           "Failed while updating White List Settings.");
                return false;
            }
            try
            {
                logger.log(Level.INFO,
                           "\n\n***********Updating Idle Timeout Settings***********");
                updateIdleTimeout(lObjName);
            } catch (Exception ex)
            {
                logger.log(Level.WARNING,
                           "Failed while updating Idle timeout.");
                return false;
            }
            try{
                logger.log(Level.INFO,
                           "\n\n***********Updating Language Preference Settings***********");
                setLangugePreferences(lObjName);
            }
            catch(Exception ex)
            {
                logger.log(Level.WARNING,
                           "Failed while updating Language Preference Settings.");
                return false;
            }
            return true;
        } finally
        {
        }
    }

    /**
     * Writes the session idle timeout to AM_PROFILE_XPATH + "/Sme/SessionConfigurations/Timeout".
     * A null, blank, DUMMY or negative value skips the update, and a non-integer throws
     * NumberFormatException up to execute.
     */
    private void updateIdleTimeout(ObjectName lObjName)
                            throws Exception
    {
        if (idleTimeout != null && idleTimeout.trim().length() != 0)
        {
            if (! "DUMMY".equalsIgnoreCase(this.idleTimeout))
            {
                // Integer.parseInt turns "30" into 30, but "30m" or a value above
                // Integer.MAX_VALUE throws. The result is widened to long for setInterval.
                long lTimeout = Integer.parseInt(idleTimeout);
                if(lTimeout >= 0){
                TimeIntervalSettings timeInterval =
                    new TimeIntervalSettings("Timeout");
                TimeInterval timeIntrvl = new TimeInterval();
                timeIntrvl.setInterval(lTimeout);
                // The interval is sent with unit "M"; for example, -idleTimeout 30 gives interval
                // 30 with unit "M".
                timeIntrvl.setUnits("M");
                timeInterval.setValue(timeIntrvl);
                String[] keys = new String[] { "key", "value" };
                // The composite carries the full property path as its key and the TimeInterval's
                // string form as its value. The same path is passed again as the first operation
                // argument.
                CompositeDataSupport cds =
                    new CompositeDataSupport(TimeIntervalSettings.toCompositeType(),
                                             keys,
                                             new Object[] { AM_PROFILE_XPATH + "/Sme/SessionConfigurations/"
                            +
                            "Timeout",
                            timeIntrvl.toString() });
                Object[] params =
                    new Object[] {
                    AM_PROFILE_XPATH + "/Sme/SessionConfigurations/" +
                    "Timeout", cds };
                // The signature names the parameter types in the same order as params, since the
                // MBean server selects the operation by name and signature.
                String[] sig = new String[] { String.class.getName(),
                                              CompositeData.class.getName() };
                connection.invoke(lObjName, "applyTimeIntervalProperty",
                                  params, sig);
                logger.log(Level.INFO,
                           "Successfully updated the Idle timeout.");
                }
                else{
                    logger.log(Level.INFO,
                               "Skipping updating the Idle timeout.");
                }

            } else
            {
                logger.log(Level.INFO, "Skipping updating the Idle timeout.");
            }

        } else
        {
            logger.log(Level.INFO,
                       "Skipping this step as the valid value is not specified for -idleTimeout.");
        }
    }

    /**
     * Writes the serverRequestCacheType string under ssoengine/serverConfig. Null or blank input
     * is reported and skipped, as is DUMMY; any other text is passed through with no check here on
     * its content.
     */
    private void updateLongUrlSettings(ObjectName lObjName)
                                throws Exception
    {


        if (serverRequestCacheType != null &&
            serverRequestCacheType.trim().length() != 0)
        {
            if (! "DUMMY".equalsIgnoreCase(serverRequestCacheType))
            {
                StringSettings lStringSettings;

                lStringSettings =
                        new StringSettings("serverRequestCacheType", serverRequestCacheType);

                // The StringSettings is turned into CompositeData so it matches the CompositeData
                // parameter declared in sig.
                CompositeData serverRequestCache =
                    lStringSettings.toCompositeData(StringSettings.toCompositeType());

                Object[] params =
                    new Object[] {
                    SSO_ENGINE_PATH + "/serverConfig/serverRequestCacheType",
                    serverRequestCache };

                String[] sig = new String[] { String.class.getName(),
                                              CompositeData.class.getName() };

                connection.invoke(lObjName, "applyStringProperty", params, sig);
                logger.log(Level.INFO,
                           "Successfully updated the Long URL Settings.");
            } else
            {
                logger.log(Level.INFO,
                           "Skipping updating the Long URL Settings.");
            }
        }else
        {
            logger.log(Level.INFO,
                       "Skipping this step as the valid value is not specified for -serverRequestCacheType.");
        }
    }
    /**
     * Each of the seven login page options is handled on its own, and DUMMY skips only that
     * option. actionPerformed records whether at least one write was issued and only chooses the
     * closing log message.
     */
    private void setLangugePreferences(ObjectName lObjName)
                               throws Exception
    {
        String LoginPagePreferences="LoginPagePreferences";
        String actionPerformed="false";
        // Resolves to ".../Profile/ssoengine/LoginPagePreferences". No map is created here, so the
        // add*Settings helpers write nothing when no entries exist at this path.
        String LoginPagePreferencePath=SSO_ENGINE_PATH+
                                       "/"+LoginPagePreferences;
        
        
        if(! "DUMMY".equalsIgnoreCase(this.PersistentCookie))
            {
                 // Boolean.parseBoolean yields true only for "true" in any case, so any other text
                 // such as "yes" is written as false.
                 addBooleanSettings(lObjName, LoginPagePreferencePath, "PersistentCookie",Boolean.parseBoolean(this.PersistentCookie));
                 actionPerformed="true";
            }
        if(!"DUMMY".equalsIgnoreCase(this.PersistentCookieLifetime))
            {
            // A non-numeric lifetime becomes an Exception with a readable message. By then
            // PersistentCookie, if given, has already been written.
            try{
                addIntegerSettings(lObjName,LoginPagePreferencePath,"PersistentCookieLifetime",Integer.parseInt(this.PersistentCookieLifetime));
                 actionPerformed="true";
            }catch(NumberFormatException e)
            {
                throw new Exception("-persistentCookieLifetime should be a numeric value");
            }
             
            }
        
        if(!"DUMMY".equalsIgnoreCase(this.LangPrefCookieDomain))
            {
                addStringSettings(lObjName,LoginPagePreferencePath,"LangPrefCookieDomain",this.LangPrefCookieDomain);
                 actionPerformed="true";
            }
        if(! "DUMMY".equalsIgnoreCase(this.LanguagePreferenceOrder))
            {
                addStringSettings(lObjName,LoginPagePreferencePath,"LanguagePreferenceOrder",this.LanguagePreferenceOrder);
                 actionPerformed="true";
            }
        
        String applicationLocalesPath=LoginPagePreferencePath+"/"+"ApplicationLocales"+"/"+"supportedLocales";
        if(!"DUMMY".equalsIgnoreCase(this.applicationSupportedLocalesStr))
            {
                // The split is on commas with no trimming, so "en, fr" yields "en" and " fr"; all
                // parts are sent together as one array.
                String[] applicationSupportedLocals =this.applicationSupportedLocalesStr.split(",");
                addApplicationSupportedLocales(lObjName,applicationLocalesPath,applicationSupportedLocals);
                 actionPerformed="true";
            }
        // defaultLocale and serverOverrideLocale are stored in a separate LoginPageLocales map,
        // not in LoginPagePreferences itself.
        String loginPageLocalePath=LoginPagePreferencePath+"/"+"LoginPageLocales";
        if(!"DUMMY".equalsIgnoreCase(this.defaultLocale))
            {
                addStringSettings(lObjName,loginPageLocalePath,"defaultLocale",this.defaultLocale);
                 actionPerformed="true";
            }
        if(!"DUMMY".equalsIgnoreCase(this.serverOverrideLocale))
            {
                addStringSettings(lObjName,loginPageLocalePath,"serverOverrideLocale",this.serverOverrideLocale);
                 actionPerformed="true";
            }
        if(actionPerformed.equals("true"))
        {
            logger.log(Level.INFO,
                "Successfully updated the Language Settings.");
        }else{
            logger.log(Level.INFO,
                "Skipping updating the Language Settings.");
        }
        
    }
    /**
     * Has two independent parts: the enable flag under ssoengine/EndURLWhiteList, and one
     * key/value entry under EndURLWhiteList/WhiteListURLs. Each part is skipped when its options
     * are DUMMY, and the URL entry needs both key and value to be set.
     */
    private void createWhiteList(ObjectName lObjName)
                          throws Exception
    {
        String rootPath = SSO_ENGINE_PATH;
        
        String rootName = "EndURLWhiteList";
        String whiteListConfPath = rootPath + "/" + rootName;
        if (! "DUMMY".equalsIgnoreCase(enableWhiteListValidation))
        {
            boolean enableWhiteListValidate =
                Boolean.parseBoolean(this.enableWhiteListValidation);
            // The map has to exist before addBooleanSettings runs, because that helper writes
            // nothing when the read at the path is empty; createMapSettings leaves an existing map
            // as it is.
            createMapSettings(lObjName, rootPath, rootName);
            
            addBooleanSettings(lObjName, whiteListConfPath,
                               "enableWhiteListValidation",
                               enableWhiteListValidate);
        }
        else
        {
           logger.log(Level.INFO, "Skipping updating value for enableWhiteListValidation.");          
        }

        rootName = "WhiteListURLs";
        // The path now reads ".../ssoengine/EndURLWhiteList/WhiteListURLs".
        whiteListConfPath = whiteListConfPath + "/" + rootName;
        if (! "DUMMY".equalsIgnoreCase(this.whiteListKey) && 
        ! "DUMMY".equalsIgnoreCase(this.whiteListValue))
        {
            // The substring cuts the path back to ".../ssoengine/EndURLWhiteList", so this call
            // creates WhiteListURLs beneath it when that map is absent.
            createMapSettings(lObjName,
                              whiteListConfPath.substring(0, whiteListConfPath.indexOf("/" +
                                                                                       rootName)),
                              rootName);
            
            // The white list key becomes the setting name and the white list value its value, so
            // each run writes one entry under that key.
            addStringSettings(lObjName, whiteListConfPath, this.whiteListKey,
                              this.whiteListValue);
            logger.log(Level.INFO,
                       "Successfully updated Whitelist Configuration Settings.");
        } else
        {
            logger.log(Level.INFO,
                       "Skipping updating values for whiteListKey & whiteListValue.");
        }
    }

    /**
     * Reads the Version integer and sends it back increased by one through applyIntegerProperty.
     */
    private void updateVersion(ObjectName lObjName)
                        throws Exception
    {
        try
        {
            Object[] params = new Object[] { "Version" };
            String[] sig = new String[] { String.class.getName() };
            CompositeData lCompositeData =
                (CompositeData)connection.invoke(lObjName,
                                                 "retrieveIntegerProperty",
                                                 params, sig);
            // A null result leaves Version unchanged and returns normally, so main still logs
            // success.
            if (lCompositeData == null)
            {
                return;
            }
            IntegerSettings lIntegerSettings =
                IntegerSettings.from(lCompositeData);
            int version = lIntegerSettings.getValue();
            logger.log(Level.INFO,
                       "Latest version of oam-config.xml is  " + version);
            // This is a read-modify-write: for example, a stored Version of 12 is sent back as 13.
            lIntegerSettings.setValue(version + 1);
            CompositeData cd =
                lIntegerSettings.toCompositeData(IntegerSettings.toCompositeType());
            Object[] params1 = new Object[] { "Version", cd };
            String[] sig1 =
                new String[] { String.class.getName(), CompositeData.class.getName() };
            connection.invoke(lObjName, "applyIntegerProperty", params1,
                              sig1);
            logger.log(Level.INFO,
                       "Successfully updated the version number in oam-config.xml file.");
        } catch (Exception ex)
        {
            // Every failure is wrapped with its cause kept, so the catch in main handles a single
            // Exception.
            throw new Exception(ex.toString(), ex);
        }
    }
     
    
    /**
     * Replaces the string array at path with one StringSettings per locale, named by its index.
     * For example, "en,fr" becomes settings "0"="en" and "1"="fr", and input with no comma gives a
     * single entry "0". Nothing is read first.
     */
    private void addApplicationSupportedLocales(ObjectName lObjName,
                                                String path, String sc [])
                                         throws InstanceNotFoundException,
                                                MBeanException,
                                                ReflectionException,
                                                IOException
    {
       CompositeData[] cds =new CompositeData[sc.length];
         for(int i=0; i< sc.length; i++){                     
                cds[i]=new StringSettings(Integer.toString(i), sc[i]).toCompositeData(
                        StringSettings.toCompositeType());
          }       
            
            Object[] params = { path, cds };
            String[] sig =
                new String[] { String.class.getName(),
                               CompositeData[].class.getName() };

            connection.invoke(lObjName, "applyStringPropertyArray", params,
                              sig);
        
    }

    /**
     * Read-modify-write of a map array: each entry is copied as it is, and only the entry whose
     * key equals path gets the new string setting. For example, with entries keyed P and Q and
     * path P, only P changes. The whole array then goes back in one applyMapPropertyArray call. A
     * null or empty read writes nothing and raises no error.
     */
    private void addStringSettings(ObjectName lObjName, String path,
                                   String key, String value)
                            throws Exception
    {
        CompositeData[] cds =
            (CompositeData[])retrieveMapProperty(connection, lObjName, path,
                                                 true);
        if(cds != null && cds.length > 0){
        CompositeData[] newcds = new CompositeData[cds.length];
            
        for (int i = 0; i < cds.length; i++)
        {
            newcds[i] = cds[i];
            MapSettings mapAtt = MapSettings.from(cds[i]);
            if(mapAtt.getKey().equals(path)){
                mapAtt.setSettings(new StringSettings(key, value));
                CompositeData newcd =
                    mapAtt.toCompositeData(MapSettings.toCompositeType());
                newcds[i] = newcd;
            }
        }
        Object[] params = new Object[] { path, newcds };
        String[] sig =
            new String[] { String.class.getName(), CompositeData[].class.getName() };
        
        connection.invoke(lObjName, "applyMapPropertyArray", params, sig);
            }
    }
    
    /**
     * Follows the same read-modify-write as addStringSettings, but carries a BooleanSettings.
     */
    private void addBooleanSettings(ObjectName lObjName, String path,
                                    String key, boolean value)
                             throws Exception
    {
        CompositeData[] cds =
            (CompositeData[])retrieveMapProperty(connection, lObjName, path,
                                                 true);
        if (cds != null && cds.length > 0)
        {
            CompositeData[] newcds = new CompositeData[cds.length];
            for (int i = 0; i < cds.length; i++)
            {
                newcds[i] = cds[i];
                MapSettings mapAtt = MapSettings.from(cds[i]);
                if (mapAtt.getKey().equals(path))
                {
                    mapAtt.setSettings(new BooleanSettings(key, value));
                    CompositeData newcd =
                        mapAtt.toCompositeData(MapSettings.toCompositeType());
                    newcds[i] = newcd;
                }
            }
            Object[] params = new Object[] { path, newcds };
            String[] sig =
                new String[] { String.class.getName(), CompositeData[].class.getName() };

            connection.invoke(lObjName, "applyMapPropertyArray", params,
                              sig);
        }
    }
    
     /**
      * Follows the same read-modify-write as addStringSettings with an IntegerSettings; it is used
      * for the persistent cookie lifetime.
      */
     private void addIntegerSettings(ObjectName lObjName, String path,
                                    String key, int value)
                             throws Exception
    {
        CompositeData[] cds =
            (CompositeData[])retrieveMapProperty(connection, lObjName, path,
                                                 true);
        if (cds != null && cds.length > 0)
        {
            CompositeData[] newcds = new CompositeData[cds.length];
            for (int i = 0; i < cds.length; i++)
            {
                newcds[i] = cds[i];
                MapSettings mapAtt = MapSettings.from(cds[i]);
                if (mapAtt.getKey().equals(path))
                {
                    mapAtt.setSettings(new IntegerSettings(key, value));
                    CompositeData newcd =
                        mapAtt.toCompositeData(MapSettings.toCompositeType());
                    newcds[i] = newcd;
                }
            }
            Object[] params = new Object[] { path, newcds };
            String[] sig =
                new String[] { String.class.getName(), CompositeData[].class.getName() };

            connection.invoke(lObjName, "applyMapPropertyArray", params,
                              sig);
        }
    }
    
    
    /**
     * Ensures a map exists at path/mapName. If a read at that full path returns any entry, it
     * returns null without writing. Otherwise it writes an array holding one MapSettings keyed by
     * the full path and returns the MBean's result. Callers ignore the return value, and a second
     * run finds the map and writes nothing.
     */
    private Object createMapSettings(ObjectName lObjName, String path,
                                     String mapName)
                              throws Exception
    {
        CompositeData[] cds =
            (CompositeData[])retrieveMapProperty(connection, lObjName,
                                                 path + "/" + mapName, true);

        if (cds != null && cds.length != 0)
        {
            return null;
        }
        MapSettings mapAtt = new MapSettings(path + "/" + mapName);
        CompositeData cd = mapAtt.toCompositeData(MapSettings.toCompositeType());
        CompositeData[] cds1 = new CompositeData[1];
        cds1[0] = cd;
        Object[] params = new Object[] { path + "/" + mapName, cds1 };
        String[] sig =
            new String[] { String.class.getName(), CompositeData[].class.getName() };

        Object lObject =
            connection.invoke(lObjName, "applyMapPropertyArray", params,
                              sig);
        return lObject;
    }

    /**
     * When isArray is true, returns the raw CompositeData[] from retrieveMapPropertyArray, which
     * may be null. When it is false, returns the String value of a StringSettings, or null. Every
     * caller here passes true. Any failure is rethrown as a plain Exception whose message is the
     * cause's toString.
     */
    private Object retrieveMapProperty(MBeanServerConnection conn,
                                       ObjectName lObjName, String prefixPath,
                                       Boolean isArray)
                                throws Exception
    {
        Object result = null;
        try
        {
            Object[] params = new Object[] { prefixPath };
            String[] sig = new String[] { String.class.getName() };
            if (isArray)
            {
                Object att =
                    conn.invoke(lObjName, "retrieveMapPropertyArray", params,
                                sig);
                result = (CompositeData[])att;
            } else if (isArray)
            {
                return null;
            } else
            {
                Object att =
                    conn.invoke(lObjName, "retrieveStringProperty", params,
                                sig);
                if (att == null)
                {
                    return null;
                }
                CompositeData attData = (CompositeData)att;
                StringSettings ss = StringSettings.from(attData);
                result = ss.getValue();
            }
        } catch (Exception ex)
        {
            throw new Exception(ex.toString(), ex);
        }
        return result;
    }

    /**
     * Prints msg when it is given, then the usage line, and ends the JVM with status 1, so it
     * never returns to parseArgs.
     */
    private static void printUsage(String msg)
    {
        String usage =
            "java oracle.apps.fnd.txk.oam.GlobalConfiguration -oamHost <oamHost> " +
            "-oamApplicationDomain <oamApplicationDomain> -oamHostIdentifier <oamHostIdentifier> ";
        if (msg != null)
        {
            TXKSTDIO.info(msg);
        }
        TXKSTDIO.info("Correct Usage is:\n" + usage);
        System.exit(1);
    }


    
    /**
     * Maps each accepted option to its description, which here is the option name itself. It holds
     * 21 options, including the six -...RESTUrl options and the OAM host and credentials.
     */
    private static Map<String, String> reqKeyDescMap =
        new HashMap<String, String>();

    /**
     * This block is filled before the one after userKeySet runs, because static initializers
     * execute in source order.
     */
    static
    {
        reqKeyDescMap.put("-appDomainRESTUrl", "-appDomainRESTUrl");
        reqKeyDescMap.put("-hostIdentifierRESTUrl",
                          "-hostIdentifierRESTUrl");
        reqKeyDescMap.put("-authSchemeRESTUrl", "-authSchemeRESTUrl");
        reqKeyDescMap.put("-authnPolicyRESTUrl", "-authnPolicyRESTUrl");
        reqKeyDescMap.put("-authzPolicyRESTUrl", "-authzPolicyRESTUrl");
        reqKeyDescMap.put("-resourceRESTUrl", "-resourceRESTUrl");
        reqKeyDescMap.put("-oamHost", "-oamHost");
        reqKeyDescMap.put("-oamUserName", "-oamUserName");
        reqKeyDescMap.put("-oamPassword", "-oamPassword");
        reqKeyDescMap.put("-whiteListKey", "-whiteListKey");
        reqKeyDescMap.put("-whiteListValue", "-whiteListValue");
        reqKeyDescMap.put("-persistentCookie", "-persistentCookie");
        reqKeyDescMap.put("-persistentCookieLifetime", "-persistentCookieLifetime");
        reqKeyDescMap.put("-langPrefCookieDomain", "-langPrefCookieDomain");
        reqKeyDescMap.put("-languagePreferenceOrder", "-languagePreferenceOrder");
        reqKeyDescMap.put("-applicationSupportedLocales", "-applicationSupportedLocales");
        reqKeyDescMap.put("-defaultLocale", "-defaultLocale");
        reqKeyDescMap.put("-serverOverrideLocale", "-serverOverrideLocale");
        reqKeyDescMap.put("-serverRequestCacheType",
                          "-serverRequestCacheType");
        reqKeyDescMap.put("-idleTimeout", "-idleTimeout");
        reqKeyDescMap.put("-enableWhiteListValidation",
                          "-enableWhiteListValidation");
        
    }

    /**
     * Built from the values of reqKeyDescMap, which equal its keys, so it holds the same 21 option
     * names; parseArgs hands it to ArgsHandler as the user key set.
     */
    private static Set<String> userKeySet = new HashSet<String>();

    static
    {
        for (Map.Entry<String, String> entry : reqKeyDescMap.entrySet())
        {
            userKeySet.add(entry.getValue());
        }
    }
}
