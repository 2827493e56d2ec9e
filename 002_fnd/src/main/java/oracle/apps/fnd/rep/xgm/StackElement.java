/*
 * Base class for the nodes the parser pushes onto its stack. prepareElement records the name of
 * the current leaf element, and each subclass's processString uses that name to decide which field
 * the text belongs to.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

public abstract class StackElement
{

  public static final String RCS_ID =
    "$Header: StackElement.java 120.0 2005/05/07 08:55:17 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  /**
   * An empty string means no leaf element is waiting for text.
   */
  protected String lastElement;

  public void prepareElement (String elementName)
  {
    lastElement = elementName;
  }

   public StackElement()
   {
     lastElement = "";
   }

   public abstract void processString(String st);
}
