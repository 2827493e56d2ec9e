/*
 * Declares the callbacks that drive a flex window: per-cell events addressed by row and column for
 * validation, focus, value lists, defaulting and editing; presses of the Clear, Cancel, OK, Find
 * and Help buttons; and requests to show values or actions.
 */
package oracle.apps.fnd.flex;

import oracle.apps.fnd.common.VersionInfo;

public interface FlexWindowLogic
{
  public static final String RCS_ID = "$Header: FlexWindowLogic.java 120.0.12020000.1 2012/06/30 06:11:47 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");

  public void validateField(int row, int column, String text);
  public void validateAndPressOk(int row, int column, String text);
  public void fieldGotFocus(int row, int column);
  public void listValues(int row, int column);
  public void pressedClear();
  public void pressedCancel();
  public void pressedOK();
  public void pressedFind();
  public void pressedHelp();

  public void defaultBlock();
  public void defaultField(int row, int column);
  public void editField(int row, int column);

  public void showValues();
  public void showActions();
}
