package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

/**
 * This class is used to compare two values of Application Object Library 
 * Installation objects for sorting.
 */
public class AOLInstallComparator implements Comparator
{
  public static final String RCS_ID = "$Header: AOLInstallComparator.java 120.0 2005/05/07 10:15:57 appldev noship $";
  
  /**
   * Defines the column name by which the list is to be sorted
   */
  private int m_compAttrib;
  
  private static final String clNm = "oracle.apps.fnd.oam.bobj.config.AOLInstallComparator";

  private static final boolean DEBUG = false;

  /**
   * This is the class constructor.
   * It takes in the column to sort by as input.
   */
  public AOLInstallComparator(int attrib)
  {
    if(attrib < AOLInstall.COL_SHORT_NAME || attrib > AOLInstall.COL_STATUS)
      m_compAttrib = AOLInstall.COL_SHORT_NAME;
    else
      m_compAttrib = attrib;
  }

  /**
   * This method compares two installations by the selected column.
   * The first argument is the object that contains the value of the column
   * of the first member of the comparison.
   * The second argument contains the value of the column of the second member
   * of the comparision.
   * The value is returned depending upon the output of the comparision:
   * 0 - If they are equal.
   * positive - If the first argument is greater.
   * negative - If the second argument is greater.
   */
  public int compare(Object ob1, Object ob2)
  {
    int comp = 0;

    AOLInstall install1 = (AOLInstall)ob1;
    AOLInstall install2 = (AOLInstall)ob2;

    switch (m_compAttrib)
    {
      case AOLInstall.COL_SHORT_NAME:
        comp = install1.getShortName().compareTo(install2.getShortName());
				break;
      case AOLInstall.COL_APP_NAME:
        comp = install1.getAppName().compareTo(install2.getAppName());
				break;
      case AOLInstall.COL_VERSION:
        comp = install1.getVersion().compareTo(install2.getVersion());
				break;
      case AOLInstall.COL_PATCH:
        comp = install1.getPatchLevel().compareTo(install2.getPatchLevel());
				break;
      case AOLInstall.COL_STATUS:
        comp = install1.getStatus().compareTo(install2.getStatus());
				break;
      default:
				break;
    }
    return comp;
  }
}
