package oracle.apps.fnd.soa.forms.services.rt.common;

import java.util.HashMap;
import java.util.Map;

public class XSDProvider {
    public static final String RCS_ID = "$Header: XSDProvider.java 120.2 2009/08/27 12:20:07 amorgan noship $";

    public final static String XSD_PATH = "XSD_PATH";
    public final static String REQUEST_XPATH = "REQUEST_NODE";
    public final static String RESPONSE_XPATH = "RESPONSE_NODE";
    public final static String schema = "http://oracle.apps.fnd.soa.forms.services.rt.formsSchema/";
    public final static String XSD_TNS = "XSD_TNS";

    /**
     * Returns a Map with all the necessary XSD information like PATH of Schema, XPATH
     * @param fullClassName At runtime this should be same as the Class Name of the ABM
     * @param methodName At runtime this should same as the Method Name of the ABM
     * @return Map with key/value pairs
     */
    public static Map getXSDMetaInfo(String fullClassName, String methodName) {
        // get the class name from the full class name
        String[] clsSplt = fullClassName.split("\\.");
        String className = clsSplt[clsSplt.length - 1];
        // get the ABM name
        String abmName = className.substring(0, className.indexOf("Service"));
        
        Map map = new HashMap();
        String xsdpath = "./schema/" + abmName + "_ABM.xsd";
        map.put(XSD_PATH, xsdpath);

        // methodName must be non-empty. Its first letter is upper-cased to form the type name.
        String requestNode =
            methodName.substring(0, 1).toUpperCase() + methodName.substring(1, methodName.length()) +
            "_RequestType";
        String responseNode =
            methodName.substring(0, 1).toUpperCase() + methodName.substring(1, methodName.length()) +
            "_ResponseType";
        // Clark notation: the namespace in braces, followed by the local type name.
        requestNode = "{" + schema + "}" + requestNode;
        responseNode = "{" + schema + "}" + responseNode;
        map.put(REQUEST_XPATH, requestNode);
        map.put(RESPONSE_XPATH, responseNode);
        map.put(XSD_TNS,schema);

        return map;
    }
}
