/*
 * Holds one segment's prompt label, an invisible copy of it and the segment's SegmentField
 * columns, which fill a fixed-size array in call order; the column count is how many were added,
 * not the capacity.
 */
package oracle.apps.fnd.flex;

import java.awt.Component;
import java.awt.Font;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWLabel;

class Segment
{
  public static final String RCS_ID = "$Header: Segment.java 120.0.12020000.1 2012/06/30 06:11:48 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");

  private SegmentField[] fields;
  public LWLabel promptLabel;
  public LWLabel segmentHiddenLabel;

  private int m_fieldCount = 0;

  Segment(String promptText, Font labelFont, int columns, boolean rightAlign)
  {
    fields = new SegmentField[columns];

    promptLabel = new LWLabel(promptText, 2);
    segmentHiddenLabel = new LWLabel(promptText, 2);
    segmentHiddenLabel.setVisible(false);

    if(labelFont != null)
      promptLabel.setFont(labelFont);

    promptLabel.setAlignment(rightAlign ? 2 : 1);
  }

  Component getPromptLabel()
  {
    return(promptLabel);
  }

  String getPromptText()
  {
    return promptLabel != null ? promptLabel.getText() : "-- label not found --";
  }

  /**
   * Stores at the next free slot and returns the new count, so the first call fills index 0 and
   * returns 1; more calls than the constructor's columns throw.
   */
  int addField(SegmentField field) throws ArrayIndexOutOfBoundsException
  {
    fields[m_fieldCount++] = field;

    return(m_fieldCount);
  }

  int getColumnCount()
  {
    return(m_fieldCount);
  }

  SegmentField getSegmentField(int col)
  {
    return(fields[col]);
  }

}
