package oracle.apps.fnd.wf.common;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.EventListener;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;

/**
  * Class Listens for the broadcast of an HTML tag event.
**/
public interface HTMLTagEventListener extends EventListener {
  /** RCS Identifier Variable. */
  public static final String RCS_ID =
    "$Header: HTMLTagEventListener.java 120.1 2005/08/19 09:59:45 devuser ship $";

  /** RCS Registration Variable. */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  /** Executes for every HTML filter hit. */
  public void tagFound(HTMLTagEvent pTagEvent)
    throws MalformedURLException, IOException;

  /** REQUIRED: Allows the HTMLTagEventListener to set HTML tag filters. */
  public void addHTMLTagFilter(HTMLTagFilter pTagFilter);

  /**
   * The Iterator is raw, so each element comes back as Object and must be cast to HTMLTagFilter
   * before calling match.
   */
  public Iterator getHTMLTagFilters();  

  public void initialize(HTMLContentParser pContentParser);
}
