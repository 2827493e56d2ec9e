/*
 * Holds only a version header that is registered with VersionInfo when the class loads; the class
 * has no other state or behaviour.
 */
package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;

  public class FavoritesServicesVOImpl {
      public static final String RCS_ID =
          "$Header: FavoritesServicesVOImpl.java 120.1 2008/03/31 14:26:25 relops noship $";
      public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");

      public FavoritesServicesVOImpl() {
      }
  }
