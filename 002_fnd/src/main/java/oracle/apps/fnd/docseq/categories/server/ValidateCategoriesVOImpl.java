/*
 * View object with no custom behaviour. CategoriesVOImpl finds it by name, binds one parameter and
 * reads the first attribute of the first row it returns.
 */
package oracle.apps.fnd.docseq.categories.server;

import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.VersionInfo;

public class ValidateCategoriesVOImpl extends BEViewObjectImpl {

  public static final String RCS_ID =
        "$Header: ValidateCategoriesVOImpl.java 120.0 2005/05/07 12:46:20 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.categories.server");

  
  public ValidateCategoriesVOImpl() {
  }


}
