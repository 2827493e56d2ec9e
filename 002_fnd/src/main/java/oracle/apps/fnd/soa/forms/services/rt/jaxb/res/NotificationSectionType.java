/*
 * Describes a notification section whose only content is a list of notification entries, read
 * through getNotification.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import java.util.List;

/**
  * Generated interface for ResponsePayload.xsd
 **/
public interface NotificationSectionType
{
    public static final String RCS_ID = "$Header: NotificationSectionType.java 120.0 2009/08/14 18:41:44 rroe noship $";

    public List getNotification();

}
