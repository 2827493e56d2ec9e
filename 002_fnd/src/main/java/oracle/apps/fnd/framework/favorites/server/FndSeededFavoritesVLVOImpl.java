/*
 * Declares a view object class that inherits all of its behaviour from OAViewObjectImpl and only
 * registers its version header with VersionInfo during static initialisation.
 */
package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

  public class FndSeededFavoritesVLVOImpl extends OAViewObjectImpl {
      public FndSeededFavoritesVLVOImpl() {
      }

      public static final String RCS_ID =
          "$Header: FndSeededFavoritesVLVOImpl.java 120.0.12020000.1 2019/03/19 08:53:51 relops noship $";
      public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");


  }
