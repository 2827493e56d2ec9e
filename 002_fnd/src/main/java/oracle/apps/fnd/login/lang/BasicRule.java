/*
 * Supplies the built-in language rules and turns a comma-separated rule profile into an ordered
 * array of rules, each of which maps a LanguageContext to a language code or null when it cannot
 * decide. The rules draw on different sources: user and site profile values, the base language,
 * the Accept-Language header, the current or previous session, the OAM_LANG_PREF cookie, and
 * request parameters. Some rules reuse others: SSO delegates to OAM_LANG, and DISPLAY falls back
 * to SSO. parseRuleProfile calls instantiateRule for each entry, which resolves either a constant
 * of this enum or, by reflection, a constant of another enum implementing Rule.
 */
package oracle.apps.fnd.login.lang;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.security.Base64;
import oracle.apps.fnd.sso.Authenticator;
import oracle.apps.fnd.sso.Utils;

/**
 * Built-in rules to identify the language
 */
public enum BasicRule implements Rule {

    /**
     * Language from user profile
     */
    PROFILE
    {
        // Looks up ICX_LANGUAGE for the context's user id and, when that yields nothing, through
        // the user-less profile lookup. The value found is mapped through the WebAppsContext
        // language code lookup, then trimmed and upper-cased; any null along the way makes the
        // rule return null.
        @Override
        public String eval(LanguageContext context)
        {
            AppsLog logger=context.getLogger();
            String m=AppsLog.getCaller()+"_PROFILE";

            // The enabled flags are read once so each later log call is guarded by a cheap boolean
            // test instead of a new level lookup.
            boolean shouldLogProcedure=logger.isEnabled(m,AppsLog.PROCEDURE);
            boolean shouldLogStatement=logger.isEnabled(m,AppsLog.STATEMENT);
            logger.isEnabled(m,AppsLog.UNEXPECTED);

            if (shouldLogProcedure)
            {
                logger.procedure(m,"BEGIN",RCS_ID);
            }
            // The WebAppsContext is fetched before the profile lookups but is only used when a
            // profile value was found.
            WebAppsContext wctx=context.getWebAppsContext(true);
            String username=context.getUserId(true);
            if (shouldLogStatement)
            {
                logger.statement(m,"userid",username);
            }
            if (username==null)
            {
                username="-1";              //NO_UID
            }
            String lang_code=context.getProfile(username,"ICX_LANGUAGE");
            if (shouldLogStatement)
            {
                logger.statement(m,"[1] icx_language=",lang_code);
            }
            if (lang_code==null)
            {
                // Fallback used only when the user-level lookup returned null, including the case
                // where no user id was available and "-1" was passed.
                lang_code=context.getProfile("ICX_LANGUAGE");
                if (shouldLogStatement)
                {
                    logger.statement(m,"[2] icx_language=",lang_code);
                }
            }
            // getLangCode may itself return null, which then passes through the final null check
            // unchanged.
            String oraLang=(lang_code==null ? null :
                wctx.getLangCode(lang_code));

            if (shouldLogProcedure)
            {
                logger.procedure(m,"END",oraLang);
            }
            return (oraLang==null ? null : oraLang.trim().toUpperCase());
        };
    },

    /**
     * Language for the base language of a multi-lingual database
     */
    BASE
    {
        // Returns the context's base language exactly as given, with no trimming or case change,
        // unlike PROFILE and BROWSER.
        @Override
        public String eval(LanguageContext context)
        {
            return context.getBase();
        }
    },

    /**
     * Language from the Browser's declared preference
     */
    BROWSER
    {
        // Reads the Accept-Language header, lets Utils.getPreferedLang pick one language from it,
        // and keeps that choice only if the context reports it as installed.
        @Override
        public String eval(LanguageContext context)
        {
            String oraLang=null;

            AppsLog logger=context.getLogger();
            String method=AppsLog.getCaller();

            boolean shouldLogProcedure=logger.isEnabled(method,AppsLog.PROCEDURE);
            boolean shouldLogStatement=logger.isEnabled(method,AppsLog.STATEMENT);
            logger.isEnabled(method,AppsLog.UNEXPECTED);

            if (shouldLogProcedure)
            {
                logger.procedure(method,"BEGIN");
            }

            String httpLang=context.getHttpRequestHeader("Accept-Language");
            if (shouldLogStatement)
            {
                logger.statement(method,"Accept-Language:",httpLang);
            }

            if (httpLang!=null)
            {
                // The candidate is upper-cased only after isInstalled accepts it; a rejected
                // candidate leaves oraLang null.
                String lang=Utils.getPreferedLang(httpLang,context.getWebAppsContext(true),false);
                if (shouldLogStatement)
                {
                    logger.statement(method,"lang:",lang);
                }
                if (context.isInstalled(lang))
                {
                    oraLang=lang.trim().toUpperCase();
                }
            }
            else
            {
                if (shouldLogStatement)
                {
                    logger.statement(method,"Null request header");
                }
            }

            if (shouldLogProcedure)
            {
                logger.procedure(method,"END :",oraLang);
            }
            return oraLang;
        };
    },

    /**
     * Return the language used for the current Session (if any)
     */
    SESSION
    {
        // Returns the session language as the context gives it, or null when there is no session.
        @Override
        public String eval(LanguageContext context)
        {
            return (context.hasSession() ? context.getSessionLanguage() : null);
        };
    },

    /**
     * Return the language used for the current session if the user is
     * non-FND_GUEST.
     */
    USER_SESSION
    {
        // Same as SESSION but also yields null for a guest session, so only a signed-in user's
        // session language counts.
        @Override
        public String eval(LanguageContext context)
        {
            return (context.hasSession() && !context.isGuest(true) ? context.getSessionLanguage() : null);
        };
    },

    /**
     * Return the previous session's language for the current user (if any)
     */
    PREVIOUS_SESSION
    {
        // Needs a non-guest session with a non-blank username; the language comes from the
        // context's lastSessionLanguage lookup for that user, so a username of only spaces gives
        // null without a lookup.
        @Override
        public String eval(LanguageContext context)
        {
            String username=(context.hasSession() && !context.isGuest(true) ?
                context.getUsername() : null);
            return (username==null || username.trim().length()==0 ? null :
                context.lastSessionLanguage(username)
            );
        };
    },

    /**
     * Return the language from the OAM cookie
     */
    OAM_LANG
    {
        // Cookie layout as parsed here: the text after the first '~' is Base64-decoded, the
        // decoded text is cut at its first '~', and the part after the first '=' of that piece is
        // the HTTP language, which is mapped to an upper-cased Oracle language.
        @Override
        public String eval(LanguageContext context)
        {
            String oamLang=null;
            try
            {
                String encodedOAMLang=context.getCookie("OAM_LANG_PREF");

                // the encoded language follows the first '~' of the cookie value
                String encodedStringToDecode=(encodedOAMLang.split("~",2))[1];
                String decodedValue=Base64.decode(encodedStringToDecode);

                oamLang=decodedValue.split("~")[0].split("=")[1];
                oamLang=Authenticator.lmap.getOracleLangFromHttp(oamLang).toUpperCase();
            } catch (Exception e) {
                oamLang=null;
            }
            return oamLang;
        };
    },

    /**
     * Return the single sign-on language (from the OAM cookie)
     */
    SSO
    {
        // Kept as its own name but evaluates exactly like OAM_LANG.
        @Override
        public String eval(LanguageContext context)
        {
            return OAM_LANG.eval(context);
        };
    },

    /**
     * Return the language any other sub-component has previously displayed the user
     */
    DISPLAY
    {
        // Prefers a language already displayed by another component; only when none is recorded is
        // the OAM cookie consulted through SSO.
        @Override
        public String eval(LanguageContext context)
        {
            String oraLang=context.getDisplayedLang();
            return (oraLang==null ? SSO.eval(context) : oraLang);
        };
    },

    /**
     * Return the langCode or language parameter
     */
    LANG_PARAMETER
    {
        // Searches request parameters in a fixed order and returns the first value the context
        // reports as installed, trimmed and upper-cased: langCode on any request; then lang_code,
        // language converted by getRFC5646, and language as given on URIs ending in /RF.jsp or
        // /rest; or language and language_code on URIs ending in /OA.jsp.
        @Override
        public String eval(LanguageContext context)
        {
            AppsLog logger=context.getLogger();
            String m=AppsLog.getCaller();

            boolean shouldLogProcedure=logger.isEnabled(m,AppsLog.PROCEDURE);
            boolean shouldLogStatement=logger.isEnabled(m,AppsLog.STATEMENT);
            logger.isEnabled(m,AppsLog.UNEXPECTED);

            if (shouldLogProcedure)
            {
                logger.procedure(m,"BEGIN");
            }

            // A context with no HTTP request cannot carry parameters, so the rule stops here with
            // null.
            HttpServletRequest hsr=context.getHttpServletRequest(true);
            if (hsr==null)
            {
                if (shouldLogProcedure)
                {
                    logger.procedure(m,"END: NULL [not an HttpRequest]");
                }
                return null;     //return here if not an HttpRequest
            }

            // The diagnostic dump is built only at statement level and lists request paths plus
            // header and parameter names.
            if (shouldLogStatement)
            {
                StringBuilder sb=new StringBuilder();
                sb.append("QueryString=").append(hsr.getQueryString()).append("\n")
                  .append("PathTranslated=").append(hsr.getPathTranslated()).append("\n")
                  .append("ContextPath=").append(hsr.getContextPath()).append("\n")
                  .append("PathInfo=").append(hsr.getPathInfo()).append("\n")
                  .append("URI=").append(hsr.getRequestURI()).append("\n")
                  .append("URL=").append(hsr.getRequestURL()).append("\n")
                  .append("ServletPath=").append(hsr.getServletPath()).append("\n")
                  .append("PathInofo=").append(hsr.getPathInfo()).append("\n");
                sb.append("\n");
                Enumeration headerNames=hsr.getHeaderNames();
                while (headerNames.hasMoreElements())
                {
                    String name=(String)headerNames.nextElement();
                    // header values may carry cookies or credentials, log names only
                    sb.append(name).append('\n');
                }
                sb.append("\n");
                for (Object name : hsr.getParameterMap().keySet())
                {
                    // parameter values may carry credentials, log names only
                    sb.append(name).append("\n");
                }
                sb.append("\n");
                logger.statement(m,sb.toString());
            }

            // The request URI decides which extra parameters are consulted after langCode.
            String r=hsr.getRequestURI();
            if (shouldLogStatement)
            {
                logger.statement(m,"uri=",r);
            }
            String l=hsr.getParameter("langCode");
            if (shouldLogStatement)
            {
                logger.statement(m,"parameter langCode=",l);
            }
            // isInstalled acts as the gate for every candidate; only a value it accepts is trimmed
            // and upper-cased.
            if (context.isInstalled(l))
            {
                if (shouldLogProcedure)
                {
                    logger.procedure(m,"END",l.trim().toUpperCase(),"[langCode parameter]");
                }
                return l.trim().toUpperCase();           //return here if langCode found
            }

            if (shouldLogStatement)
            {
                logger.statement(m,"not installed");
            }

            // For example a URI of /app/rest makes this branch check lang_code and then language;
            // /app/OA.jsp skips it and reaches the next branch.
            if (r!=null && (r.endsWith("/RF.jsp") || r.endsWith("/rest"))) {
                if (shouldLogStatement)
                {
                    logger.statement(m,"Cehking for",r);
                }
                l=hsr.getParameter("lang_code");
                if (shouldLogStatement)
                {
                    logger.statement(m,"parameter lang_code=",l);
                }
                if (context.isInstalled(l))
                {
                    if (shouldLogProcedure)
                    {
                        logger.procedure(m,"END",l.trim().toUpperCase(),"[lang_code parameter]");
                    }
                    return l.trim().toUpperCase();                //return here if lang_code found
                }
                if (shouldLogStatement)
                {
                    logger.statement(m,"not installed");
                }
                // origLang keeps the raw language value so it can still be tried after its RFC
                // 5646 conversion is rejected.
                final String origLang=l=hsr.getParameter("language");
                if (shouldLogStatement)
                {
                    logger.statement(m,"parameter language=",l);
                }
                // getRFC5646 returns null for a blank value or one the language map does not
                // recognise, so only recognised tags reach the isInstalled check in converted
                // form.
                String rfc5646Lang=getRFC5646(l);
                if (shouldLogStatement)
                {
                    logger.statement(m,"rfc5656=",rfc5646Lang);
                }
                if (context.isInstalled(rfc5646Lang))
                {
                    if (shouldLogProcedure)
                    {
                        logger.procedure(m,"END",rfc5646Lang,"[RFC5656 language]",l);
                    }
                    return rfc5646Lang.trim().toUpperCase();      //return here if language found
                }
                if (shouldLogStatement)
                {
                    logger.statement(m,rfc5646Lang,"not installed");
                }
                // Last chance on this branch: the raw language value is tried as an Oracle
                // language code itself.
                if (context.isInstalled(origLang))
                {
                    if (shouldLogProcedure)
                    {
                        logger.procedure(m,"END",origLang.trim().toUpperCase(),"[language parameter]");
                    }
                    return origLang.trim().toUpperCase();         //return here if lang language found
                }
            } else {
                if (shouldLogStatement)
                {
                    logger.statement(m,"not RF.jsp");
                }
            }

            // No URI can end in both /RF.jsp and /OA.jsp or /rest, so at most one of the two
            // parameter branches runs per request.
            if (r!=null && r.endsWith("/OA.jsp")) {
                if (shouldLogStatement)
                {
                    logger.statement(m,"Analyzing OA.jsp");
                }
                l=hsr.getParameter("language");
                if (shouldLogStatement)
                {
                    logger.statement(m,"parameter language=",l);
                }
                if (context.isInstalled(l))
                {
                    if (shouldLogProcedure)
                    {
                        logger.procedure(m,"END",l.trim().toUpperCase(),"[language parameter]");
                    }
                    return l.trim().toUpperCase();                //return here if language found
                }
                if (shouldLogStatement)
                {
                    logger.statement(m,l,"not installed");
                }
                l=hsr.getParameter("language_code");
                if (shouldLogStatement)
                {
                    logger.statement(m,"parameter language_code=",l);
                }
                if (context.isInstalled(l))
                {
                    if (shouldLogProcedure)
                    {
                        logger.procedure(m,"END",l.trim().toUpperCase(),"[language_code parameter]");
                    }
                    return l.trim().toUpperCase();                //return here if langauge_code found
                }
                if (shouldLogStatement)
                {
                    logger.statement(m,l,"not installed");
                }
            } else {
                if (shouldLogStatement)
                {
                    logger.statement(m,"not OA.jsp");
                }
            }
            if (shouldLogProcedure)
            {
                logger.procedure(m,"END [null]");
            }
            // Reached when no parameter named for this URI held an installed language.
            return null;
        };
    };

    public static final String RCS_ID="$Header: BasicRule.java 120.0.12020000.4 2016/06/13 13:29:51 devuser noship $";
    /**
     * Initialising this constant makes the version registration happen when the enum class is
     * initialised.
     */
    public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.login.lang");

    /**
     * Selects the language code of the user's disabled sessions whose last update time equals the
     * latest such time for that user; both :1 and :2 bind the same user id, and equal timestamps
     * can return more than one row.
     */
    private static final String last_lang_sql="select a.LANGUAGE_CODE from icx_sessions a,\n"+
                                              "       ( select max(c.LAST_UPDATE_DATE) lu from icx_sessions c\n"+
                                              "          where c.USER_ID=:1 and c.DISABLED_FLAG='Y'\n"+
                                              "          ) b\n"+
                                              "  where a.USER_ID=:2\n"+
                                              "  AND a.DISABLED_FLAG='Y'\n"+
                                              "  and a.LAST_UPDATE_DATE=b.lu\n";

    /**
     *  Interpret the profile option value provided by returning a rule array
     * @param profile comma-separated list of rule expressions
     * @return an array of rules to apply
     */
    public static Rule[] parseRuleProfile(final String profile)
    {
        // A null or blank profile yields just BASE, so callers always get at least one rule in
        // that case.
        if (profile==null || profile.trim().length()==0)
        {
            return new Rule[]{BASE};
        }
        Vector<Rule> rules=new Vector<Rule>();
        // Entries are not trimmed, so "PROFILE, BROWSER" gives "PROFILE" and " BROWSER"; the
        // leading space makes the second lookup fail and it is dropped.
        for (String rule : profile.split(","))
        {
            try
            {
                rules.add(instantiateRule(rule));
            } catch (IllegalArgumentException iae) {
                // An unparseable entry is skipped silently; if every entry fails the result is an
                // empty array, not the BASE default.
                continue;
            }
        }
        // The Vector keeps profile order, e.g. "PROFILE,BROWSER,BASE" yields those three rules in
        // that sequence.
        return rules.toArray(new Rule[rules.size()]);
    }

    /**
     * Instantiate a rule from a String name
     * @param ruleExpression one of:
     *     <UL>
     *     <LI> the enum name of a BasicRule
     *     <LI> full.qualified.class:value, where
     *     <UL>
     *       <LI> full.qualified.class is the fully qualified class name of an
     *            enum implementing Rule and
     *       <LI> value is a value of that enum
     *     </UL>
     *     </LI>
     *     </UL>
     * @return a Rule
     */
    private static Rule instantiateRule(final String ruleExpression)
    {
        try {
            // The limit of 2 means only the first colon separates class from value; any later
            // colons stay in the value.
            final String[] components=ruleExpression.split(":",2);
            if (components.length==1)
            {
                // Built-in names are upper-cased first, so "browser" and "BROWSER" both resolve to
                // BROWSER.
                return valueOf(components[0].toUpperCase());
            }
            //else
            final Class c=Class.forName(components[0]);
            Method valueOf=null;
            // Declared methods are searched before public ones so an enum's own valueOf(String) is
            // preferred; the first match found is kept in either loop.
            for (Method m : c.getDeclaredMethods())
            {
                if (valueOf==null && "valueOf".equals(m.getName()))
                {
                    valueOf=m;
                }
            }
            for (Method m : c.getMethods())
            {
                if (valueOf==null && "valueOf".equals(m.getName()))
                {
                    valueOf=m;
                }
            }
            if (valueOf==null)
            {
                throw new IllegalArgumentException("Not an enum:"+components[0]);
            }
            // Invoked with a null receiver, so the found method must be static and take one
            // String; the value is passed in its original case.
            final Object instance=valueOf.invoke(null,components[1]);
            if (!(instance instanceof Rule))
            {
                throw new IllegalArgumentException("Not a Rule:"+instance);
            }
            return (Rule)instance;
        } catch (Throwable t) {
            // Existing IllegalArgumentExceptions pass through unchanged; any other Throwable,
            // including reflection and class-loading failures, is wrapped with the rule expression
            // as message, which is what parseRuleProfile catches to skip an entry.
            if (t instanceof IllegalArgumentException)
            {
                throw (IllegalArgumentException)t;
            }
            throw new IllegalArgumentException(ruleExpression,t);
        }
    }

    /**
     *  Return an HTML table containing the value of each rule for this context
     * @param context to eval()
     * @return an HTML table
     */
    private String evalAll(LanguageContext context)
    {
        // Evaluates every BasicRule against the same context in declaration order, showing
        // **NULL** for rules that returned null.
        final StringBuffer sb=new StringBuffer();
        sb.append("<table><tr><th>Rule</th><th>Evaluation</th></tr>");
        for (BasicRule r : values())
        {
            final String val=r.eval(context);
            sb.append("<tr><td>")
              .append(r.toString())
              .append("</td><td>")
              .append((val==null ? "**NULL**" : val))
              .append("</td></tr>");
        }
        sb.append("</table>");
        return sb.toString();
    }

    /**
     * Get the Oracle language for a given HTTP language string
     * @param httpLang the HTTP language string
     * @return an Oracle language identifier, or null if not recognized
     */
    private static String getRFC5646(final String httpLang)
    {
        // A string that is no language is mapped first, and its result serves as the language
        // map's "not recognised" answer.
        final String bogusLangCode="*This is not a language*";
        if (httpLang==null || httpLang.trim().length()==0)
        {
            return null;
        }
        //else
        final String bogusOra=Authenticator.lmap.getOracleLangFromHttp(bogusLangCode);
        final String rfc5646Ora=Authenticator.lmap.getOracleLangFromHttp(httpLang);
        // The comparison is by reference: when the mapping for httpLang is the same object as the
        // one returned for the non-language string, httpLang counts as unrecognised and null is
        // returned.
        return (bogusOra==rfc5646Ora ? null : rfc5646Ora);
    }

}
