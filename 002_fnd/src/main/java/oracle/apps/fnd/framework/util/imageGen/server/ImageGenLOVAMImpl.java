/*
 * Application module that exposes a single view object instance, ImageGenVO, cast to
 * ImageGenVOImpl, and can be started on its own through main. It keeps no fields of its own.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class ImageGenLOVAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID = "$Header: ImageGenLOVAMImpl.java 120.3 2008/03/31 19:36:25 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  /**This is the default constructor
   */
  public ImageGenLOVAMImpl() {
  }
  
  public ImageGenVOImpl getImageGenVO() {
    // Throws ClassCastException if the instance held under ImageGenVO is of some other view object
    // class.
    return (ImageGenVOImpl)findViewObject("ImageGenVO");
    }

    public static void main(String[] args) {
      // Pairs this class's own package with the configuration name ImageGenLOVAMLocal when calling
      // the inherited launchTester.
      launchTester("oracle.apps.fnd.framework.util.imageGen.server", "ImageGenLOVAMLocal");
      }

    public void sampleImageGenLOVAMImplExportable() {
      }

    public void sampleImageGenLOVAMImplExportable2(String value) {
      }
}
