package oracle.apps.fnd.oam.em.rest.resources;

import java.util.ListResourceBundle;

/**
 * The resource bundle that bubbles up messages related to EM Rest LCM services.
 * The messages in this resource bundle can be raised in web service responses.
 *
 */
public class FrameworkResourceBundle extends ListResourceBundle 
{
    public FrameworkResourceBundle()
    {
    }

    public Object[][] getContents()
    {
        return contents;
    }
    
    public static final String RCS_ID = "$Header: FrameworkResourceBundle.java 120.1 2009/09/08 14:00:01 devuser noship $";
    
    /**
     * Each row pairs a key with a MessageFormat pattern, and {0} is filled from the first
     * parameter given to FrameworkUtil.getValueFromResourceBundle. Keys must match the strings
     * callers pass, such as EMPTY_MSG. An apostrophe in a pattern would be read as a MessageFormat
     * quote.
     */
    static final Object contents[][]={
        {"INCOMPATIBLE_HANDLER", "Handler class {0} does not implement ServiceInterface or extend AbstractService"},
        {"HANDLER_NOT_FOUND", "Handler class {0} not found."},
        {"HANDLER_CORRUPTED", "Unable to instantiate the handler {0}. Please refer the log for more details"},
        {"SERVICE_CONFIG_NOT_FOUND", "Service Configuration XML file not found"},
        {"EMPTY_MSG", "{0} is null or empty"},
        {"INVALID_SERVICE_NAME", "Service name provided in the request is invalid"},
        {"REFER_LOG_FOR_DETAILS", "- Please refer the EBS log for more details"},
        {"NO_SERVICE_IMPLEMENTATION", "handleService method has not been implemented by the Service handler"},
        {"SERVICE_XML_PARSING_ERROR", "Service XML output has parsing error - "}
    };
}
