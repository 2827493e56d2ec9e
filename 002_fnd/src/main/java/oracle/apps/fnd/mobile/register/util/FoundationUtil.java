/*
 * Static helpers that pull %NAME% tokens out of template strings, resolve such tokens to profile
 * values, and check that strings parse as a URL or an integer. getProfileValue strips the % marks
 * and looks the name up through getProfile. getProfile prefers the server-level value when the
 * option allows it and otherwise falls back to the site level. getProfileValue then splices that
 * value back into the string. getTemplateParams gathers the token names and removes duplicates
 * through getUniqueTokens.
 */
package oracle.apps.fnd.mobile.register.util;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.profiles.Profiles;

public class FoundationUtil
{
  public static final String RCS_ID="$Header: FoundationUtil.java 120.0.12020000.3 2015/08/17 14:32:50 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**This is the default constructor
   */
  public FoundationUtil()
  {
  }
  private static final String REGEXTOKEN = "%\\S*%";
    public static String[] getTemplateParams(final String template)
    {
        String result = null;
        final Pattern pattern = Pattern.compile("%\\S*%");
        final Matcher matcher = pattern.matcher(template);
        int i = 0;
        // Each match runs from a % to the last % before the next whitespace; inner texts are
        // joined with ':', so "%A% and %B% %A%" gives "A:B:A".
        while (matcher.find())
        {
            if (i == 0)
            {
                result = template.substring(matcher.start() + 1, matcher.end() - 1);
                ++i;
            }
            else
            {
                result = result + ":" + template.substring(matcher.start() + 1, matcher.end() - 1);
            }
        }
        // Null when no token is found; otherwise the split names without duplicates, e.g. {A, B},
        // in HashSet order rather than template order.
        if (result == null)
        {
            return null;
        }
        else
        {
            return getUniqueTokens(result.split(":"));
        }
    }
    
    public static String[] getUniqueTokens(String[] tokens)
    {
        Set s = new HashSet();
        for (final String str : tokens)
        {
            s.add(str);
        }
        String[] result = new String[s.size()];
        result = (String[])s.toArray(result);
        return result;
    }
    
    public static String getProfileValue(final AppsContext context, final String tokenValue)
    {
        String result = null;
        final int startIndex = tokenValue.indexOf("%");
        if (startIndex >= 0)
        {
            // The name runs from the first % to the last, so "%HOST%/path" looks up HOST.
            final String profileOpt = tokenValue.substring(startIndex +  1, tokenValue.lastIndexOf("%"));
            final String profileValue = getProfile(context, profileOpt);
            if (profileValue != null)
            {
                String updatedString = profileValue;
                if (updatedString.endsWith("/"))
                {
                    updatedString = profileValue.substring(0, profileValue.length() - 1);
                }
                // Replaces the span from the first % followed by a capital letter through the last
                // %; an unset profile leaves the result null.
                result = tokenValue.replaceFirst("%[A-Z].*%", updatedString);
            }
        }
        else
        {
            // Without a %, the whole string is the profile name.
            result = getProfile(context, tokenValue);
        }
        return result;
    }
		
	private static String getProfile(final AppsContext context, final String profileOpt)
    {
        String profileVal = null;
        try{
            Profiles profiles = new Profiles(context);
            if (profiles.isProfileServerLevelEnabled(profileOpt))
            {
                profileVal = context.getProfileStore().getProfile(profileOpt);
            }
            else
            {
                profileVal = profiles.getSiteLevelProfile(profileOpt);
            }
        }
        catch (Exception e)
        {
            // Any lookup failure surfaces as an OAException carrying only the original message.
            throw new OAException(e.getMessage());
        }
        return profileVal;
    }
  
  public static void validateURL(String urlStr) 
    throws Exception
   {
        URL url = new URL(urlStr);
   }
   
    public static void validateInteger(String intStr)
   throws Exception
   {
       Integer.parseInt(intStr);
   }

}
