/*
 * Orders AllError objects by line, position or message text, with the key fixed at construction
 * from AllError's COL_ constants. AllErrorList builds one for each sort and passes it to
 * JavaUtil.sortList together with the ascending flag.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 *  AllErrorComparator implements the Comparator interface to compare
 *  AllError objects.
 *
 */
public class AllErrorComparator implements Comparator {

          public static final String RCS_ID =
          "$Header: AllErrorComparator.java 120.0 2005/05/07 10:16:07 appldev noship $";

    /** Compare attribute */
    private int m_compAttrib;

    /** Class name */
   private final static String clNm="oracle.apps.fnd.oam.bobj.config.AllErrorComparator";

    /** Debug flag */
   private final static boolean DEBUG=false;

    public AllErrorComparator(int compAttrib) {

       // Out-of-range keys such as 3 or -1 fall back to line order, so the switch below always
       // takes a case.
       if (compAttrib < AllError.COL_LINE || compAttrib > AllError.COL_MSG)  {
        m_compAttrib = AllError.COL_LINE;
       } else {
        m_compAttrib = compAttrib;
      }
   }


    /**
     * compare to objects.
     *
     */
    public int compare(Object o1, Object o2) {

               //ret: 1: o1>o2;     0: o1=o2      -1: o1<o2
        int ret = 0;
        AllError error1 = (AllError)o1;
        AllError error2 = (AllError)o2;

        switch (m_compAttrib) {
        case AllError.COL_LINE:
           ret = JavaUtil.compare(error1.getLine(), error2.getLine());
           break;
        case AllError.COL_POSITION:
           ret = JavaUtil.compare(error1.getPosition(), error2.getPosition());
           break;
        case AllError.COL_MSG:
           // Message order is plain String ordering and needs non-null messages; a new AllError
           // starts with an empty message string.
           ret = error1.getErrorMsg().compareTo(error2.getErrorMsg());
           break;
        }
        return ret;
    }
}
