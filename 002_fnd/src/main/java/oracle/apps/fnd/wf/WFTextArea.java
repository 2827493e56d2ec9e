/*
 * Lightweight text area that wraps its text at word boundaries and always reports a preferred size
 * of 300 by 20, whatever rows and columns it was built with.
 */
package oracle.apps.fnd.wf;

import java.awt.Dimension;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.textWrapper.WordWrapper;

public class WFTextArea extends LWTextArea
{
  static final public String RCS_ID = "$Header: WFTextArea.java 120.0 2005/05/07 11:32:42 builder ship $";
  static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );


  int width;
  int height;

  public WFTextArea(String text){
    super(text);
    setTextWrapper(WordWrapper.getTextWrapper());
    setText(text);
  }

public WFTextArea(String text, int rows, int columns){
  super(text, rows, columns);
  setTextWrapper(WordWrapper.getTextWrapper());
  setText(text);
}

/**
 * The fixed size ignores both the text and the rows and columns given to the constructor.
 */
public Dimension getPreferredSize(){
  return new Dimension(300,20);
}

}
