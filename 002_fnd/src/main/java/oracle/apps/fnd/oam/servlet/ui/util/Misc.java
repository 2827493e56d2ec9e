/*
 * Looks up localized text in a named ResourceBundle for the locale held by a BajaContext, either
 * for a list of keys or for a single key. Both methods load the bundle before their try block, so
 * a bundle that cannot be found propagates to the caller. A key that fails to resolve is logged
 * and answered with the untranslated key, or with the caller's key list.
 */
package oracle.apps.fnd.oam.servlet.ui.util;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;

public class Misc
{
    public static final String RCS_ID="$Header: Misc.java 120.1 2008/01/10 14:19:25 jdoe ship $";
    private static final boolean DEBUG=true;
    public static final String clNm="oaosuu.Misc";

   public final static String OAM_RRESOURCE_BUNDLE=
     "oracle.apps.fnd.oam.resources.OAMResourceBundle";

   public final static String SERVICE_RB=
     "oracle.apps.fnd.oam.resources.ServiceResourceBundle";

    public final static String CP_SERVER_MSG =
                          "oracle.apps.fnd.oam.resources.CpServerMsg";

    public static ArrayList
    getResourceBundleMessages(ArrayList msgKeys,
                              String rbName,
                              BajaContext bajaCtx)
    {
        // Stays null only when the lookup loop throws, which is what selects the fallback to the
        // input list below.
        ArrayList  localizedMessages = null;
        Locale locale = bajaCtx.getLocaleContext().getLocale();
        int sz = msgKeys.size();

        ResourceBundle rbMessages = ResourceBundle.getBundle (
                                                       rbName,
                                                       locale);
        try
        {
            // Sized for every key, but blank keys are skipped, so the result can be shorter: keys
            // ["A", " ", "B"] give two messages, and positions need not line up with the input.
            localizedMessages = new ArrayList(sz);
            for (int i=0 ; i < sz; i++)
            {
              String msgKey = (String)msgKeys.get(i);
              // Null keys and keys that are empty after trimming are dropped silently instead of
              // being looked up.
              if ((msgKey != null) && (msgKey.trim().length() > 0))
                localizedMessages.add(rbMessages.getString((String)msgKeys.get(i)));
            }
        }
        catch (Exception e)
        {
            // One unresolvable key discards every message already translated, so the caller gets
            // either all lookups or none.
            localizedMessages = null;
            Logger.println(e,3);
        }

        if (localizedMessages == null) {
            // The fallback is the caller's own list object, still holding the raw keys, including
            // any blank ones.
            localizedMessages = msgKeys;
        }

        return localizedMessages;
    }

    public static String
    getResourceBundleMessage(String msgKey, String rbName, BajaContext bajaCtx)
   {
        // Preloaded with the key so that a failed lookup, for example a MissingResourceException,
        // still returns the key text.
        String localizedMessage = msgKey;
        Locale locale = bajaCtx.getLocaleContext().getLocale();

        ResourceBundle rbMessages = ResourceBundle.getBundle (
                                                       rbName,
                                                       locale);
        try
        {
            localizedMessage = rbMessages.getString(localizedMessage);
        }
        catch (Exception e)
        {
            Logger.println(e,3);
        }

        if (localizedMessage == null) {
            localizedMessage = msgKey;
        }

        return localizedMessage;
   }

}
