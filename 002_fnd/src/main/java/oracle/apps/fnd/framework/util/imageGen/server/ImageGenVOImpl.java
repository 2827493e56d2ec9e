/*
 * View object class behind the ImageGenVO instance that ImageGenLOVAMImpl.getImageGenVO casts to.
 * Apart from recording its header string with VersionInfo.recordClassVersion at class
 * initialization, it adds no query or row logic to OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ImageGenVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: ImageGenVOImpl.java 120.3 2008/03/31 19:36:48 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  /**This is the default constructor
   */
  public ImageGenVOImpl() {
  }

   public void sampleImageGenVOImplExportable() {
         
         }
  
         public void sampleImageGenVOImplExportable2(String value) {
         
         }
    
  
  }
