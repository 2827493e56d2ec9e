/*
 * Holds shared constants: the resource bundle class name used for message lookup, the key of the
 * log-reference message, and the two return-type labels.
 */
package oracle.apps.fnd.oam.em.rest.keys;

import oracle.apps.fnd.oam.em.rest.resources.FrameworkResourceBundle;

/**
 * This class defines the EM REST framework common keys/variables 
 *
 */
public class CommonKeys
{
    public static final String RCS_ID = "$Header: CommonKeys.java 120.1 2009/09/08 13:59:23 devuser noship $";
    
    /**
     * Fully qualified class name, which is the form ResourceBundle.getBundle expects.
     */
    public static final String FWK_RESOURCE_BUNDLE_CLASS = FrameworkResourceBundle.class.getName();
    
    public static final String REFER_LOG_MSG_KEY = "REFER_LOG_FOR_DETAILS";
    
    public static final String RETURN_TYPE_XML = "xml";
    public static final String RETURN_TYPE_NONXML = "nonxml";
}
