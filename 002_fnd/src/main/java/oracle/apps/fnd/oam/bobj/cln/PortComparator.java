/*
 * Orders Port objects by one field chosen at construction: name, display name, value or default.
 * Both strings are upper-cased and passed to JavaUtil.compare, so case is ignored and "http" and
 * "HTTP" compare as equal strings. Because toUpperCase is called directly, a null in the chosen
 * field of either port throws NullPointerException. Objects that are not Port throw
 * ClassCastException.
 */
package oracle.apps.fnd.oam.bobj.cln;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class PortComparator implements Comparator
{
    public static final String RCS_ID = "$Header: PortComparator.java 120.0 2005/05/07 10:24:58 appldev noship $";

    //////////////////// Data members /////////////////
    // what do we compare on?
    private int m_compAttrib;

    private static final String clNm = "oracle.apps.fnd.oam.bobj.cln.PortComparator";

    private static final boolean DEBUG = false;

    //////////////////// constructor(s) /////////////////////
    // compAttrib: 0 = port name, 1 = display name, 2 = value, 3 = default value
    public PortComparator( int compAttrib )
    {
        // Any code outside 0 to 3, for example -1 or 4, falls back to sorting on display name (1).
        if ( ( compAttrib < 0 ) ||
                              ( compAttrib > 3 ) )
        {
            // default sorting is on display name.
             m_compAttrib = 1;
        }
        else
        {
             m_compAttrib = compAttrib;
        }
    }//////////////// end constructor //////////

    public int compare(Object o1, Object o2)
    {

          int nReturn=0;

          Port port1 = (Port) o1;
          Port port2 = (Port) o2;

          switch(this.m_compAttrib)
          {
              case 0:
                  {
                     nReturn = JavaUtil.compare(port1.getName().toUpperCase(),
                                                 port2.getName().toUpperCase());
                     break;
                 }
             case 1:
                  {
                     nReturn = JavaUtil.compare( port1.getDispName().toUpperCase(),
                                                 port2.getDispName().toUpperCase());
                     break;
                  }
             case 2:
                  {
                     // Values are compared as upper-cased text, not parsed as numbers.
                     nReturn = JavaUtil.compare(port1.getValue().toUpperCase(),
                                                port2.getValue().toUpperCase());
                     break;
                 }
             case 3:
                 {
                     nReturn = JavaUtil.compare(port1.getDefault().toUpperCase(),
                                                 port2.getDefault().toUpperCase());
                     break;
                }
            // m_compAttrib is private and set only in the constructor, which keeps it between 0
            // and 3, so this branch returns 0 only if that rule changes.
            default:
            {
               break;
            }
        }

        return nReturn;
    } //  end compare
}//  end class PortComparator
