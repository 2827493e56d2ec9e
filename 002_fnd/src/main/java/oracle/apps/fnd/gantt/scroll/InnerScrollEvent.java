/*
 * AWT event describing a change to an inner scroll value. Its id is VALUE_CHANGED, its type is one
 * of the unit, block or track constants, and it carries a double value. It reaches
 * InnerScrollListener.adjustmentValueChanged.
 */
package oracle.apps.fnd.gantt.scroll;

import java.awt.AWTEvent;

import oracle.apps.fnd.common.VersionInfo;

public class InnerScrollEvent extends AWTEvent
{
  static public final String RCS_ID=
    "$Header: InnerScrollEvent.java 120.0 2005/05/07 09:33:32 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  static public final int VALUE_CHANGED = 2000;

  /**
   * Type codes kept in the type field; they share numeric values with the other scroll events'
   * codes, so meaning depends on the event class.
   */
  static public final int UNIT_INCREMENT = 2001;
  static public final int UNIT_DECREMENT = 2002;

  static public final int BLOCK_DECREMENT = 2003;
  static public final int BLOCK_INCREMENT = 2004;

  static public final int TRACK = 2005;

  private int _type;
  /**
   * Holds a value where the other two scroll events hold a delta.
   */
  private double _value;

  public int getType()
  {
    return _type;
  }

  public double getValue()
  {
    return _value;
  }

  public InnerScrollEvent(Object source, int id,int type,double value)
  {
    super(source,id);

    _type = type;
    _value = value;
  }
}
