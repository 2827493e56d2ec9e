package oracle.apps.fnd.oam.sdk.util;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.sort.Comparator;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Intelligent DataObject Comparator
 * Internally uses the user specified comparator to compare
 * two data values.
 *
 */

public class DataObjectComparator implements Comparator
{
  public static final String RCS_ID = "$Header: DataObjectComparator.java 120.1 2005/10/10 06:07:38 asmith noship $";
  
  /**
   * Orders DataObjects by the value each holds under m_key, using the supplied comparator.
   */
  private String              m_key;
  private Comparator          m_comparator;
  private RenderingContext    m_renderingContext;
  private static final String clNm = "oracle.apps.fnd.oam.util.cabo.table.DataObjectComparator";
  private static boolean DEBUG = false;

  String KEY_NOT_FOUND_IN_OBJECT1 = "KEY_NOT_FOUND_IN_OBJECT1";
  String KEY_NOT_FOUND_IN_OBJECT2 = "KEY_NOT_FOUND_IN_OBJECT2";

	
  /**
   * Creates a new DataObjectComparator object.
   *
   * @param key
   * @param cmp
   * @param rc
   */
  public DataObjectComparator(String key, Comparator cmp, RenderingContext rc)
  {
    // The rendering context argument is not stored, so selectValue always receives a null context.
    m_key        = key;
    m_comparator = cmp;
  }
	
  /**
   * Compares two data objects according to the key & 
   * the comparator passed at the time of construction
   *
   * @param object1
   * @param object2
   *
   * @return
   *
   * @throws ClassCastException
   * @throws IllegalArgumentException
   */
  @Override
  public int compare(Object object1, Object object2)
      throws ClassCastException, IllegalArgumentException
  {
    String    methodName    = "compare";
    if (DEBUG) Logger.println("In:"+clNm+"."+methodName, 0);
    int       result = 0;

    // Arguments that are not DataObjects throw ClassCastException.
    Object    value1 = ((DataObject) object1).selectValue(m_renderingContext, m_key);
    Object    value2 = ((DataObject) object2).selectValue(m_renderingContext, m_key);
    
    // Null values sort before non-null values
    
    if (value1 == null)
    {
      // Two nulls compare equal. The delegate comparator never sees a null, so it need not handle
      // one.
      if (value2 == null)
        result = 0;
      else
        result = -1;
    }
    else
    if (value2 == null)
    {
      result = 1;
    }
    else
    {
      // The sign and meaning of the result come entirely from the delegate passed to the
      // constructor.
      result = m_comparator.compare(value1, value2);
    }

    if (DEBUG) Logger.println("Out:"+clNm+"."+methodName, 0);
    return result;
  }

}
