package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Adds no behavior to OAViewObjectImpl. Both methods below have empty bodies, so calling either
 * one changes nothing.
 */
public class SIFParserPVOImpl
  extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: SIFParserPVOImpl.java 120.0.12020000.1 2013/04/09 20:19:10 rmorgan noship $";
  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public SIFParserPVOImpl()
  {
  }

  /**
   * An example of an Exportable Java method call
   */
  public void sampleSIFParserPVOImplExportable()
  {
  }

  /**
   * An example of an Exportable Java method call
   * @param param example string parameter to be passed in to the Java method
   */
  public void sampleSIFParserPVOImplExportable2(String param)
  {
  }
}
