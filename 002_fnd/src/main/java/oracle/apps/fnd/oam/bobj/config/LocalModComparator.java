package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Orders LocalMod objects by one attribute chosen at construction. The index 0 to 5 picks the
 * getter used in compare.
 */
public class LocalModComparator implements Comparator
{

  public static final String RCS_ID = "$Header: LocalModComparator.java 120.0 2005/05/07 10:16:41 builder noship $";

  private int m_compAttrib;

  private static final String clNm =
                   "oracle.apps.fnd.oam.bobj.activity.LocalModComparator";

  private static final boolean DEBUG = false;

  /**********************************************************************
  LocalModComparator

    Creates an instance of LocalModComparator.
    An attribute outside 0..5 falls back to 0.
  **********************************************************************/
  public LocalModComparator(int attrib)
  {
    if (attrib < LocalMod.COL_APP_SNAME || attrib > LocalMod.COL_UPDATE)
      m_compAttrib = LocalMod.COL_APP_SNAME;
    else
      m_compAttrib = attrib;
  }

  /***********************************************************************
  compare

      Compare two objects of LocalMod by the attribute defined in
      the creation of the class instance.
  **********************************************************************/
  public int compare(Object o1, Object o2)
  {
    
    int result = 0;
    // Anything other than a LocalMod throws ClassCastException here.
    LocalMod cn1 = (LocalMod) o1;
    LocalMod cn2 = (LocalMod) o2;

    // 0 is app short name, 1 Oracle username, 2 module short name, 3 version, 4 status and 5 last
    // update. For 2 to 5, a null value in the first object throws NullPointerException.
    switch (m_compAttrib)
    {
      case LocalMod.COL_APP_SNAME : 
        result = JavaUtil.compare(cn1.getApp_shortName(), cn2.getApp_shortName());
        break;
      case LocalMod.COL_USERNAME:
        result = JavaUtil.compare(cn1.getOracleUsername(), cn2.getOracleUsername());
        break;
      case LocalMod.COL_MOD_SNAME:
        result = cn1.getMod_shortName().compareTo(cn2.getMod_shortName());
        break;
      case LocalMod.COL_MOD_VER:
        result = cn1.getModVersion().compareTo(cn2.getModVersion());
        break;
      case LocalMod.COL_STATUS:
        result = cn1.getStatus().compareTo(cn2.getStatus());
        break;
      case LocalMod.COL_UPDATE :
        result = cn1.getLastUpdated().compareTo(cn2.getLastUpdated());
    }
    return  result;
  }
}
