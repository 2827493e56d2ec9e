/*
 * Holds one named statistic: its number, its class, and a double value. COL_ constants give the
 * sortable attributes class, name and value.
 */
package oracle.apps.fnd.oam.bobj.activity;


public class SysStatistics 
{
  private String mName = "";
  private int mNumber = 0;
  private int mClass = 0;
  private double mValue = 0;

  public static final String RCS_ID = "$Header: SysStatistics.java 120.0 2005/05/07 10:14:55 builder noship $";


  /**
   * Sort keys 0 to 2; COL_CLASS is the lowest and COL_VALUE the highest.
   */
  public static final int COL_CLASS   = 0;
  public static final int COL_NAME    = 1;
  public static final int COL_VALUE   = 2;


  public void setName(String name)
  {
    mName = name;
  }

  public void setNumber(int number)
  {
    mNumber = number;
  }

  /**
   * Stores the statistic's class in mClass; getClassNum returns it.
   */
  public void setClassNum(int statClass)
  {
    mClass = statClass;
  }

  public void setValue(double value)
  {
    mValue = value;
  }


  public String getName()
  {
    return mName;
  }

  public int getNumber()
  {
    return mNumber;
  }

  public int getClassNum()
  {
    return mClass;
  }

  public double getValue()
  {
    return mValue;
  }
}
