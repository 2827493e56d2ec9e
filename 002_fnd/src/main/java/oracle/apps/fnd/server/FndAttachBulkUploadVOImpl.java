/*
 * Declares a view object class that adds only a header string to OAViewObjectImpl.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndAttachBulkUploadVOImpl extends OAViewObjectImpl
{


    public static final String RCS_ID = "$Header: FndAttachBulkUploadVOImpl.java 120.1 2008/01/09 12:10:19 mroe noship $";

}
