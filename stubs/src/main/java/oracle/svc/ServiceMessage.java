// Stand-in for the outside class oracle.svc.ServiceMessage: only the members this project uses; plain bodies.
package oracle.svc;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub every setter ignores its argument, getServiceMessage gives an empty list and
 * hasServiceMessage gives false, unlike the service runtime's class, which keeps what is set.
 */
public class ServiceMessage {
    public ServiceMessage() {
    }

    public static ArrayList getServiceMessage(List serviceMessages, String string) {
        return new java.util.ArrayList();
    }

    public static boolean hasServiceMessage(List serviceMessages, String string) {
        return false;
    }

    public void setCode(String messageCode) {
    }

    public void setDataObject(Object dataObject) {
    }

    public void setDataObjectAttributeName(String dataObjectAttributeName) {
    }

    public void setDataObjectAttributeValue(Object dataObjectAttributeValue) {
    }

    public void setDataObjectQualifiedName(String dataObjectQualifiedName) {
    }

    public void setDataSourceName(String dataSourceName) {
    }

    public void setDetail(List details) {
    }

    public void setPath(String path) {
    }

    public void setText(String mO1Title) {
    }

    public void setType(String messageType) {
    }

    public void setVisible(boolean visible) {
    }
}
