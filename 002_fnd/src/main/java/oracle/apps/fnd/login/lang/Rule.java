package oracle.apps.fnd.login.lang;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  This abstraction encapsulates a rule to identify language
 */
public interface Rule
{
    public static final String RCS_ID="$Header: Rule.java 120.0.12020000.1 2016/02/22 21:44:24 devuser noship $";
    /**
     * RCS_ID is a compile-time constant, so only reading RCS_ID_RECORDED initializes this
     * interface and records its version.
     */
    public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.login.lang");

    /**
     *  Apply a Rule to a LanguageContext
     *
     * @param context the LanguageContext to which to apply the rule
     * @return an Oracle language (i.e. language.territory) or null
     */
    public String eval(LanguageContext context);
}
