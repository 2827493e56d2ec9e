/*
 * Orders subscription entries by one text attribute chosen when the comparator is built, for use
 * as the sort comparator of the subscription list. Each compare call casts both arguments to
 * KBFSubscription and hands the selected attribute of each to JavaUtil.compare, returning its
 * result.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.subs;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class KBFSubscriptionComparator implements Comparator {

//-----------------------------------------------------------------------------+
//                             CLASS ATTRIBUTES
//-----------------------------------------------------------------------------+

  public static final String RCS_ID =
      "$Header: KBFSubscriptionComparator.java 120.0 2005/05/07 10:10:39 builduser noship $";

  private static final String          clNm    = "oracle.apps.fnd.oam.bizexcep.bobj.subs.KBFSubscriptionComparator";
  private static final boolean         DEBUG   = false;

  /**
   * Attribute selector in the range 0 to 7; the -1 default is always replaced by the constructor
   * argument.
   */
  private int m_compAttrib = -1;


//----------------------------------------------------------------------------+
//                             CONSTRUCTORS
//----------------------------------------------------------------------------+

  /**
   * Constructor
   *
   */
  public KBFSubscriptionComparator( int pmComAtr ){
    m_compAttrib = pmComAtr;

  } // end constructor


/*----------------------------------------------------+
 |    P U B L I C     M E T H O D S                   |
 +----------------------------------------------------*/

  public int compare(Object o1,Object o2) {

    final String metNm = "compare";
    Logger.println(clNm,metNm,"In",1);
    // Written on every call, so one sort logs this line once per compared pair, not once per sort.
    Logger.println( "OAM" , "Sorting on Attrib:" + m_compAttrib , 1 );

    int retu = 0;
    // An argument that is not a KBFSubscription throws ClassCastException here, before any
    // attribute is compared.
    KBFSubscription K1 = (KBFSubscription)o1;
    KBFSubscription K2  = (KBFSubscription)o2;
    // Selectors: 0 user name, 1 application name, 2 component type, 3 component name, 4 KBF name,
    // 5 category, 6 severity, 7 remark. Any other value matches no case and leaves 0, so with
    // selector 8 every pair compares as equal.
    switch( m_compAttrib ){
      case 0:
        retu = JavaUtil.compare( K1.getUserName() , K2.getUserName() , true );
        break;
      case 1:
        retu = JavaUtil.compare( K1.getAppName() , K2.getAppName() , true );
        break;
      case 2:
        retu = JavaUtil.compare( K1.getCompType() , K2.getCompType() , true );
        break;
      case 3:
        retu = JavaUtil.compare( K1.getCompName() , K2.getCompName() , true );
        break;
      case 4:
        retu = JavaUtil.compare( K1.getKBFName() , K2.getKBFName() , true );
        break;
      case 5:
        retu = JavaUtil.compare( K1.getCategory() , K2.getCategory() , true );
        break;
      case 6:
        retu = JavaUtil.compare( K1.getSeverity() , K2.getSeverity() , true );
        break;
      case 7:
        retu = JavaUtil.compare( K1.getRemark() , K2.getRemark() , true );
        break;
    }

    Logger.println(clNm,metNm,"Out",1);
    return retu;
  } //end compare
}
