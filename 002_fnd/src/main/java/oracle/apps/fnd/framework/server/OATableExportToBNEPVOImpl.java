/*
 * Declares a view object class with two empty public methods, one taking no arguments and one
 * taking a String; neither reads nor changes any state.
 */
package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;

public class OATableExportToBNEPVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: OATableExportToBNEPVOImpl.java 120.0.12020000.1 2016/02/22 06:20:16 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

    public void sampleOATableExportToBNEPVOImplExportable ()
    {

    }

    public void sampleOATableExportToBNEPVOImplExportable2 (String parameter1)
    {

    }

}
