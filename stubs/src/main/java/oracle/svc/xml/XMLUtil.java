// Stand-in for the outside class oracle.svc.xml.XMLUtil: only the members this project uses; plain bodies.
package oracle.svc.xml;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Properties;
import oracle.svc.description.ServiceDescriptionProvider;

public class XMLUtil {
    public XMLUtil() {
    }

    public void createXMLSchema(ByteArrayOutputStream bos, Object dataObDescription) {
    }

    /**
     * Always null in this stub, where the library returns an XMLUtil instance.
     */
    public static XMLUtil getInstance(Properties props) {
        return null;
    }

    public Map invokeService(Object inService, String string, Map param) throws XMLSerializationException {
        return new java.util.HashMap();
    }

    public String serializeDataObjectToString(ServiceDescriptionProvider serviceDescriptionProvider, Object resultDO) {
        return null;
    }
}
