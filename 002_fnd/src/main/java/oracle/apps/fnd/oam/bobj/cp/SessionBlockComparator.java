/*
 * Orders SessionBlock objects by a single column chosen at construction, for JavaUtil.sortList in
 * SessionBlockList.
 */
package oracle.apps.fnd.oam.bobj.cp;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class SessionBlockComparator implements Comparator
{
  public static final String RCS_ID =
    "$Header: SessionBlockComparator.java 120.0 2005/05/07 10:24:05 builduser noship $";

  private int m_compAttrib;
  private static final String  clNm =
    "oracle.apps.fnd.oam.bobj.activity.SessionBlockComparator";
  private static final boolean DEBUG = false;

  /* constructor
   */
  public SessionBlockComparator(int attrib)
  {
    // An out-of-range column falls back to COL_AUDSID instead of failing; for example, attrib 9
    // sorts by audsid.
    if( attrib < SessionBlock.COL_AUDSID ||
        attrib > SessionBlock.COL_MODE )
    {
      m_compAttrib = SessionBlock.COL_AUDSID;
    }
    else
    {
      m_compAttrib = attrib;
    }  // end of else
  }  // end of constructor

  /* method: compare
   * desc:   called to sort a list of ojbects
   */
  public int compare( Object o1, Object o2 )
  {
    SessionBlock sB1 = null;
    SessionBlock sB2 = null;
    int                result = 0;

    // Both arguments must be SessionBlock objects; any other type throws ClassCastException here.
    sB1 = (SessionBlock) o1;
    sB2 = (SessionBlock) o2;

    // The constructor keeps m_compAttrib within COL_AUDSID..COL_MODE, so one of the cases below
    // always sets result.
    switch( m_compAttrib )
    {
      case SessionBlock.COL_AUDSID:
        result = JavaUtil.compare( sB1.getAudsid(),
                                   sB2.getAudsid() );
        break;
      case SessionBlock.COL_PROGRAM:
        result = JavaUtil.compare(sB1.getProgram(), sB2.getProgram());
        break;
      case SessionBlock.COL_PROCESS:
        result = JavaUtil.compare(sB1.getProcess(), sB2.getProcess());
        break;
      case SessionBlock.COL_MACHINE:
        result = JavaUtil.compare(sB1.getMachine(), sB2.getMachine());
        break;
      case SessionBlock.COL_TYPE:
        // Lock type is compared with String.compareTo, which is a case-sensitive,
        // character-by-character order.
        result = sB1.getLockType().compareTo(sB2.getLockType());
        break;
      case SessionBlock.COL_ID1:
        result = JavaUtil.compare(sB1.getResourceID1(),sB2.getResourceID1());
        break;
      case SessionBlock.COL_ID2:
        result = JavaUtil.compare(sB1.getResourceID2(),sB2.getResourceID2());
        break;
      case SessionBlock.COL_MODE:
              result = JavaUtil.compare(sB1.getMode(), sB2.getMode());
        break;
    }
    return result;
  }  // end of compare
}  // end of class
