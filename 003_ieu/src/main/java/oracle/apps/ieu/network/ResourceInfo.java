/*
 * Carries an integer message key and an optional argument array, and renders them into a localized
 * string from a shared resource bundle. The bundle is static, so setLocale changes the language
 * for every instance; if it was never set, the first translation loads the bundle for the default
 * locale. Arguments that are themselves ResourceInfo objects are translated recursively before the
 * pattern is filled in.
 */
package oracle.apps.ieu.network;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class ResourceInfo implements Serializable
{
    public final static String RCS_ID=
        "$Header: ResourceInfo.java 120.0 2005/06/02 15:49:32 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");
    
    static final long serialVersionUID = 6351197056659854195L;
    public static final String TRANSLATION_BASE = "oracle.apps.ieu.network.AmlMessages";
    
    /**
     * Shared by all instances; null until setLocale or the first getTranslatedString call loads
     * it.
     */
    private static ResourceBundle rb = null;

    /**
     * 0 means no key, and getTranslatedString rejects it.
     */
    private int m_key = 0;
    private Object m_params[] = null;

    public ResourceInfo(int key, Object params[])
    {
        m_key = key;
        m_params = params;
    }

    public ResourceInfo(int key)
    {
        m_key = key;
    }

    public int getKey()
    {
        return m_key;
    }

    public Object[] getParams()
    {
        return m_params;
    }
    
    public synchronized void setParams(Object params[])
    {
        m_params = params;
    }

    public static void setLocale(Locale locale) throws MissingResourceException
    {
        try
        {
            // On failure the existing bundle is kept and the exception is logged and rethrown.
            rb = ResourceBundle.getBundle(TRANSLATION_BASE, locale);
        }
        catch (MissingResourceException mre)
        {
            if ((SjmLog.s_logLevel & 4) == 4)
                SjmLog.write((short) 4, "AmlException.getLocalMessage: Can't find resource bundle: " + mre);
            throw mre;
        }
    }

    public synchronized String getTranslatedString()
        throws MissingResourceException
    {
        if(rb == null)
        {
            try
            {
                rb = ResourceBundle.getBundle(TRANSLATION_BASE); //Gets the resource bundle for the default locale
            }
            catch(MissingResourceException mre)
            {
                if ((SjmLog.s_logLevel & 4) == 4)
                    SjmLog.write((short) 4, "ResourceInfo.getLocalMessage: Can't find local resource bundle: " + mre);

                throw mre;
            }
        }

        // Key 0 is checked only after the bundle is loaded, so a missing bundle is reported first.
        if(m_key == 0)
            throw new MissingResourceException("null resource key specified",
                                                "ResourceInfo", "null");

        // The integer key is mapped to the bundle's string key, and the string found there is used
        // as a MessageFormat pattern.
        String messageKey = AmlMessages.getKey(m_key);
        String str = rb.getString(messageKey);
        MessageFormat formatter = new MessageFormat(str);

        /* Use the underlying array of objects, translating nested ResourceInfo elements
         */
        if(m_params != null)
        {
            for(int i = 0; i < m_params.length; i++)
            {
                //recurse down into this object and take it's value
                if(m_params[i] instanceof ResourceInfo)
                {
                    ResourceInfo ri = (ResourceInfo) m_params[i];
                    try
                    {
                        // The translated text replaces the nested ResourceInfo in the caller's
                        // array, so a second call formats that string directly and does not
                        // translate it again.
                        m_params[i] = ri.getTranslatedString();
                    }
                    catch(java.util.MissingResourceException mre)
                    {
                        // A nested message that cannot be found becomes the literal text "null",
                        // so the outer message is still produced.
                        m_params[i] = "null"; 
                    }
                }
            }
        }

        return formatter.format(m_params);
    }
}
