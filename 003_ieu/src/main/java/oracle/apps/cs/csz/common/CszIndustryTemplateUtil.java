/*
 * Static helpers over the page context: one fetches a translated message, the other maps a key to
 * the variant of the current industry template.
 */
package oracle.apps.cs.csz.common;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * Industry templates of the service request pages: a template (named by the profile
 * CS_SR_INDUSTRY_TEMPLATE) may replace functions by its own ones, named
 * <function>_<template>.
 */
public class CszIndustryTemplateUtil {

    public static final String TEMPLATE_PROFILE = "CS_SR_INDUSTRY_TEMPLATE";

    public CszIndustryTemplateUtil() {
    }

    /**
     * The translated message with the tokens substituted.
     */
    public static String cszGetMessage(OAPageContext pageContext, String appShortName, String messageName,
                                       Object tokens) {
        // tokens must be a MessageToken[] or null; any other object makes the cast throw
        // ClassCastException.
        return pageContext.getMessage(appShortName, messageName, (MessageToken[]) tokens);
    }

    /**
     * The name that stands for key under the current industry template: for a function
     * (type "F"), the template's function when the user may run it, else key itself.
     */
    public static String getSubstitutionKey(OAPageContext pageContext, String type, String key) {
        String template = pageContext.getProfile(TEMPLATE_PROFILE);
        // With no template profile value, or with a null key, the key comes back unchanged.
        if (template == null || template.length() == 0 || key == null)
            return key;
        String candidate = key + "_" + template;
        // Example: template RET, key CSZ_SR and type F give CSZ_SR_RET when testFunction allows
        // it, else CSZ_SR; any type other than F always gets the key back.
        if ("F".equals(type) && pageContext.testFunction(candidate))
            return candidate;
        return key;
    }
}
