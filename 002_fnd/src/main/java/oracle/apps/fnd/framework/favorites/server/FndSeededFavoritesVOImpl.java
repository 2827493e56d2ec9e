/*
 * Declares a view object class with no members of its own beyond a version header, which is passed
 * to VersionInfo once, when the class is first loaded.
 */
package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

  public class FndSeededFavoritesVOImpl extends OAViewObjectImpl {
      public FndSeededFavoritesVOImpl() {
      }

      public static final String RCS_ID =
          "$Header: FndSeededFavoritesVOImpl.java 120.0.12020000.3 2019/04/08 07:47:10 relops noship $";
      public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");



  }
