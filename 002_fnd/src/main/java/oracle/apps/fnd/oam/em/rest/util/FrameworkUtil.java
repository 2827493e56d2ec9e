/*
 * Locates the REST service configuration XML and produces localized framework messages.
 * getServiceConfigFile asks ContextUtil for JAVA_TOP, falls back to the COMMON_TOP system
 * property, then appends the fixed config package path and file name. The message methods load
 * FrameworkResourceBundle for the user's locale from OANLSServices; one of them also runs
 * MessageFormat to fill placeholders.
 */
package oracle.apps.fnd.oam.em.rest.util;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.oam.em.rest.keys.CommonKeys;
import oracle.apps.fnd.oam.em.rest.log.Logger;

/**
 * This util class is a generic class that contains framework related
 * helper functions - mainly to locate hidden framework artifacts 
 * specific only to restful web services of In EM Exensibility framework
 *
 */
public class FrameworkUtil 
{
    public FrameworkUtil()
    {
    }
    
    public static File getServiceConfigFile(AppsContext appsCtx)
    {
        File file = null;
        String javaTop = null;
        
        // Any failure here, such as an unknown host or an SQL error, is logged and swallowed so
        // that the fallback below can run.
        try
        {
            javaTop = ContextUtil.getProductTop(appsCtx, "JAVA");
        }
        catch(Exception e)
        {
            //Ignoring any exception, as we attempt an alternate to locate the service config XML
            Logger.write(appsCtx, MODULE_CODE, e, Logger.UNEXPECTED);
        }
        
        // A null or all-blank JAVA_TOP switches to COMMON_TOP/java/classes.
        if(javaTop == null || javaTop.trim().length() == 0)
        {
            String commonTop = System.getProperty("COMMON_TOP");
            javaTop = commonTop+File.separator+"java"+File.separator+"classes";
        }

        StringBuffer bufStr = new StringBuffer();
        bufStr.append("oracle");
        bufStr.append(File.separator);
        bufStr.append("apps");
        bufStr.append(File.separator);
        bufStr.append("fnd");
        bufStr.append(File.separator);
        bufStr.append("oam");
        bufStr.append(File.separator);
        bufStr.append("em");
        bufStr.append(File.separator);
        bufStr.append("rest");
        bufStr.append(File.separator);
        bufStr.append("config");
        
        // For a JAVA_TOP of /x on a system with a slash separator, the result is
        // /x/oracle/apps/fnd/oam/em/rest/config/lcmServiceConfig.xml; the method does not check
        // that the file exists.
        String path = javaTop+File.separator+bufStr.toString()+File.separator+fileName;
        file = new File(path);
                
        return file;
    }
    public static Locale getLocale(AppsContext appsCtx)
    {
        // The locale comes from the user in appsCtx, so messages follow that user's language when
        // a bundle for it exists.
        OANLSServices nlsServices = new OANLSServices(appsCtx);
        return nlsServices.getUserLocale();
    }
    /**
     * Placeholders {0}, {1} and so on are filled from params in order; the key EMPTY_MSG with
     * params {"Application Short Name"} gives "Application Short Name is null or empty".
     */
    public static String getValueFromResourceBundle(AppsContext appsCtx, 
                                                    String key, 
                                                    Object[] params)
    {
        String value = null;
        try
        {
            ResourceBundle rb = 
                ResourceBundle.getBundle(CommonKeys.FWK_RESOURCE_BUNDLE_CLASS, getLocale(appsCtx));
            String messagePattern = rb.getString(key);
            MessageFormat formatter = new MessageFormat(messagePattern);

            value = formatter.format(params);

        }
        catch(MissingResourceException e)
        {
            // A missing bundle or key is logged, and the method then returns null.
            Logger.write(appsCtx, MODULE_CODE, e, Logger.UNEXPECTED);
        }
        
        return value;
    }
    /**
     * Returns the raw pattern without formatting, so any {0} placeholders stay in the text;
     * returns null if the key or bundle is missing.
     */
    public static String getValueFromResourceBundle(AppsContext appsCtx, 
                                                    String key)
    {
        String value = null;
        try
        {
            ResourceBundle rb = 
                    ResourceBundle.getBundle(CommonKeys.FWK_RESOURCE_BUNDLE_CLASS, getLocale(appsCtx));
            value = rb.getString(key); 

        }
        catch(MissingResourceException e)
        {
            Logger.write(appsCtx, MODULE_CODE, e, Logger.UNEXPECTED);
        }
                            
        return value;
    }
    public static final String RCS_ID = "$Header: FrameworkUtil.java 120.0 2009/08/05 12:43:10 devuser noship $";
    private static final String fileName = "lcmServiceConfig.xml";
    private static final String MODULE_CODE = FrameworkUtil.class.getName();


}
