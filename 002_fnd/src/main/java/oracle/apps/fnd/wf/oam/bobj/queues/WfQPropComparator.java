/*
 * Orders WfQElem objects by one field, chosen at construction from the WfQElem.COL_ indexes, so a
 * list of queue entries can be sorted by that field. Each comparison delegates to
 * JavaUtil.compare.
 */
package oracle.apps.fnd.wf.oam.bobj.queues;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
  Comparator that compares two WfQElem objects.
 */
public class WfQPropComparator implements Comparator
{
  public static final String RCS_ID=
                  "$Header: WfQPropComparator.java 120.0 2005/05/07 11:25:51 builder noship $";

  private int m_compAttrib;

  private static final String clNm = "oracle.apps.fnd.wf.oam.bobj.queues."+
                                     "WfQPropComparator";
  private static final boolean DEBUG= false;


  public WfQPropComparator(int pAttrib)
  {
    // An index outside COL_MIN to COL_MAX, for example -1 or 9, falls back to sorting by queue
    // name.
    if(pAttrib < 0 || pAttrib > WfQElem.COL_MAX)
      m_compAttrib = WfQElem.COL_MIN;
    else
      m_compAttrib = pAttrib;
  }


  /**
    This method compares o1 and o2. The values are assumed to be instances of
    WfQElem class.
  */
  @Override
  public int compare(Object o1, Object o2)
  {
    String methodName = "compare";
    int lRet = 0;

    // Both arguments are cast without a check, so a non-WfQElem argument throws
    // ClassCastException.
    WfQElem lEl1 = (WfQElem)o1;
    WfQElem lEl2 = (WfQElem)o2;

    // Every index the constructor can store has a case here, so the default result of 0 is not
    // reached.
    switch(m_compAttrib)
    {
      case WfQElem.COL_QNAME: lRet = JavaUtil.compare(lEl1.getQName(),
                                                      lEl2.getQName());break;
      case WfQElem.COL_DEST: lRet = JavaUtil.compare(lEl1.getDestination(),
                                                     lEl2.getDestination());break;
      case WfQElem.COL_PROC_NAME: lRet = JavaUtil.compare(lEl1.getProcessName(),
                                                          lEl2.getProcessName());break;
      case WfQElem.COL_ENABLED: lRet = JavaUtil.compare(lEl1.getEnabled(),
                                                     lEl2.getEnabled());break;
      // This is the only case that compares Date values; all other cases compare strings.
      case WfQElem.COL_LAST_ERR_DATE: lRet = JavaUtil.compare(lEl1.getLastErrDate(),
                                                     lEl2.getLastErrDate());break;
      case WfQElem.COL_LAST_ERR_MSG: lRet = JavaUtil.compare(lEl1.getLastErrMesg(),
                                                     lEl2.getLastErrMesg());break;
    }

    return lRet;
  }
} //end of java class WfQPropComparator
