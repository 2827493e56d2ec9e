/*
 * Orders OAMSystem objects by one field chosen at construction: name, database status code or
 * concurrent processing status code, selected by the OAMSystem constants. OAMSystemList passes its
 * current sort attribute here and hands the comparator to JavaUtil.sortList.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class OAMSystemComparator implements Comparator
{
  public final static String RCS_ID = "$Header: OAMSystemComparator.java 120.1 2005/10/10 04:54:59 userc noship $";
  private int m_compAttrib;

  private final static String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.systems.OAMAppSystemsHandler";
  private static final boolean DEBUG = false;


  /**
   * Constructor
   */

  public OAMSystemComparator(int compAttrib)
  {
    m_compAttrib = compAttrib;
  }

  /**
   * Standard implementation of compare.
   */

  public int compare(Object o1, Object o2)
  {

    int diff = 0;
    // Both casts throw ClassCastException if the list holds anything other than OAMSystem.
    OAMSystem sys1 = (OAMSystem)o1;
    OAMSystem sys2 = (OAMSystem)o2;
    // Any other attribute value falls through to default, leaving diff at 0, so every pair
    // compares equal.
    switch (m_compAttrib)
	{
	  case OAMSystem.NAME:
	    {
	      diff = JavaUtil.compare (sys1.getOAMSystemName (),
				       sys2.getOAMSystemName (),true);
	      break;
            }
	  case OAMSystem.DB_STATUS_CODE:
	    {

	      diff = JavaUtil.compare (sys1.getDBStatusCode (),
				       sys2.getDBStatusCode ());
	      break;
	    }
	case OAMSystem.CP_STATUS_CODE:
	    {

	      diff = JavaUtil.compare (sys1.getCPStatusCode (),
				       sys2.getCPStatusCode ());
		break;
	    }
	  default:
	    {
	    }
	}
    return diff;
  }


}
