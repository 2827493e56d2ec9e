package oracle.apps.fnd.wf.oam.bobj.alert;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Comparator class and will compare two alert objects. Used for sorting
 * the list of alerts.
 */
public class WfAlertComparator implements Comparator {

  public static final String RCS_ID="$Header: WfAlertComparator.java 120.0 2005/05/07 11:24:56 cdev noship $";

  /**
   * Always within D_MIN to D_MAX once the constructor has run.
   */
  private int m_compAttrib;    // chosen alert attribute to compare

  private static final String clNm =
     "oracle.apps.fnd.wf.oam.bobj.alert.WfAlertComparator";


  private static final boolean DEBUG = false;

//////////////////////////////////////////////////////////////////////////
//
// comparator constructor
//
//////////////////////////////////////////////////////////////////////////

  /**
   * Constructor for Comparator. Takes one parameter -- attribute to
   * compare alert objects.
   *
   * @param comparisonAttrib Comparison attribute
   */
  public WfAlertComparator(int comparisonAttrib) {
    // An out-of-range attribute falls back to sorting by update date instead of failing.
    if( (comparisonAttrib < WfAlert.D_MIN) ||
        (comparisonAttrib > WfAlert.D_MAX)) {
      m_compAttrib = WfAlert.D_UPDATE_DATE;
    }
    else {
      m_compAttrib = comparisonAttrib;
    }
  } // end constructor WfAlertComparator(int)


//////////////////////////////////////////////////////////////////////////
//
// compare method
//
//////////////////////////////////////////////////////////////////////////

  /**
   * Comparator compare method that takes two objects and compares then
   * according to the comparison attribute that was defined in the
   * constructor.
   *
   * @param o1 first alert object
   * @param o2 second alert object
   *
   * @return the result of comparing the chosen attribute of the two alerts
   */
  public int compare(Object o1, Object o2) {
    String mthdNm = "compare";

    int result = 0;
    // Any element that is not a WfAlert makes these casts throw ClassCastException.
    WfAlert c1 = (WfAlert)o1;
    WfAlert c2 = (WfAlert)o2;

    // compare on chosen alert attribute
    switch(m_compAttrib) {
      case WfAlert.D_NAME: {
          result = JavaUtil.compare(c1.getName(), c2.getName());
      } break;
      case WfAlert.D_ID: {
          result = JavaUtil.compare(c1.getID(), c2.getID());
      } break;
      case WfAlert.D_UPDATE_DATE: {
          result = JavaUtil.compare(c1.getUpdateDate(), 
                                    c2.getUpdateDate());
      } break;
      case WfAlert.D_URL: {
          result = JavaUtil.compare(c1.getUrl(), c2.getUrl());
      } break;
      // Cannot be reached while the constructor keeps the attribute in range; result would stay 0.
      default: {
      }
    } // end switch ( compAttrib )
    
    return result;
  } // end compare(Object, Object)


//////////////////////////////////////////////////////////////////////////
// end class
//////////////////////////////////////////////////////////////////////////

} // end class WfAlertComparator
