/*
 * Application module holding the list-of-values view objects FndApplicationVO and DBObjectsVO,
 * each returned by a getter that finds it by instance name and casts it to OAViewObjectImpl; main
 * starts the business components tester with the ObjectLOVAMLocal configuration.
 */
package oracle.apps.fnd.security.objects.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ObjectLOVAMImpl extends OAApplicationModuleImpl
{
    public final static String RCS_ID = "$Header: ObjectLOVAMImpl.java 120.0 2005/05/07 11:05:19 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.objects.server");


    /**This is the default constructor
     */
    public ObjectLOVAMImpl()
    {
    }

    /**Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.security.objects.server", "ObjectLOVAMLocal");
    }
    /**Container's getter for FndApplicationVO
     */
    public OAViewObjectImpl getFndApplicationVO()
    {
        return (OAViewObjectImpl)findViewObject("FndApplicationVO");
    }

    /**Container's getter for DBObjectsVO
     */
    public OAViewObjectImpl getDBObjectsVO()
    {
        return (OAViewObjectImpl)findViewObject("DBObjectsVO");
    }

    public void sampleObjectLOVAMImplExportable()
    {
    }

    public void sampleObjectLOVAMImplExportable2(String value)
    {
    }

}
