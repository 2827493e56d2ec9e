package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for themes. Beyond the default behaviour it only records its version and declares
 * two exportable methods with empty bodies.
 */
public class ThemeVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: ThemeVOImpl.java 120.0.12020000.1 2016/08/23 08:56:54 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");


  /**This is the default constructor (do not remove)
   */
  public ThemeVOImpl()
  {
  }
  

  /**
   * Exportable sample method; does nothing.
   */
  public void sampleThemeVOImplExportable()
  {
    
      
  }


  /**
   * Exportable sample method; does nothing.
   */
   public void sampleThemeVOImplExportable2(String getter){
  }


}
