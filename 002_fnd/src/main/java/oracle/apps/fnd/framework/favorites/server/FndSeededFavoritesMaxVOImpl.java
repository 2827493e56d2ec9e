/*
 * Declares a view object class that adds nothing to OAViewObjectImpl beyond its version header,
 * which is recorded with VersionInfo when the class is initialised.
 */
package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

  public class FndSeededFavoritesMaxVOImpl extends OAViewObjectImpl {
      public FndSeededFavoritesMaxVOImpl() {
      }

      public static final String RCS_ID =
          "$Header: FndSeededFavoritesMaxVOImpl.java 120.0.12020000.2 2019/05/01 04:27:42 devuser noship $";
      public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");


  }
