package oracle.apps.fnd.wf.common;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

/**
 * GenericHTMLTagEventListener reacts to general events
 * during HTML parsing.
 */
public class GenericHTMLTagEventListener implements HTMLTagEventListener
{
  /** RCS ID */
  public static final String RCS_ID =
    "$Header: GenericHTMLTagEventListener.java 120.1 2005/08/19 09:59:41 rroe noship $";
  /** RCS ID Recorded */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");
  /** Class prefix */
  private static final String CLASS_PREFIX =
    GenericHTMLTagEventListener.class.getName() + ".";

  /** HTML content parser */
  private GenericHTMLContentParser mContentParser;
  /** Associated HTML tag filters */
  private ArrayList mTagFilters = new ArrayList();
  /** Logging facilities */
  private Log mLog;

  /**
   * Creates the listener.
   *
   * @param pLog
   *   Logging facilities.
   */
  public GenericHTMLTagEventListener(Log pLog)
  {
    mLog = pLog;
  }

  /**
   * Performs manipulation of HTML tags based upon the HTML tag
   * discovered.  If a BASE tag is discovered, the base address
   * for the content parser is set.
   *
   * @param pEvent
   *   HTML tag event indicating a tag of interest as discovered.
   *
   * @exception MalformedURLException
   *   Thrown if url string is malformed.
   * @exception IOException
   *   Thrown if an input/output error occurs.
   */
  @Override
  public void tagFound(HTMLTagEvent pEvent)
    throws MalformedURLException, IOException
  {
    final String METHOD_PREFIX = CLASS_PREFIX + "tagFound(HTMLTagEvent) ";

    getLog().write(
      this,
      METHOD_PREFIX + "BEGIN",
      Log.PROCEDURE);

    HTMLTag oTag = pEvent.getTag();

    // 53 is the BASE tag type
    if (oTag.getTagType() == 53)
    {
      // Only the first BASE tag of a document takes effect, because setBaseAddress never
      // overwrites a set base.
      mContentParser.setBaseAddress(
        HTMLTagReader.getAttribute(oTag.getTag(), "href"));
    }
  }

  /**
   * Adds an HTML tag filter to the collection of filters to be
   * applied when encountering an HTML tag.
   *
   * @param pHTMLTagFilter
   *   HTML tag filter to be applied to the processing of HTML tags.
   */
  @Override
  public void addHTMLTagFilter(HTMLTagFilter pHTMLTagFilter)
  {
    final String METHOD_PREFIX =
      CLASS_PREFIX + "addHTMLTagFilter(HTMLTagFilter) ";

    getLog().write(
      this,
      METHOD_PREFIX + "BEGIN",
      Log.PROCEDURE);

    mTagFilters.add(pHTMLTagFilter);
  }

  /**
   * Gets the HTML tag filters associated with this HTML tag event listener.
   *
   * @return
   *   A collection of HTML filters associated with this HTML tag event listener.
   */
  @Override
  public Iterator getHTMLTagFilters()
  {
    final String METHOD_PREFIX =
      CLASS_PREFIX + "HTMLTagFilter getHTMLTagFilters() ";

    return mTagFilters.iterator();
  }

  /**
   * Initializes this HTML tag event listener by defining the
   * HTML tag filters that this listener reacts to.
   *
   * @param pParser
   *   HTML parser.
   */
  @Override
  public void initialize(HTMLContentParser pParser)
  {
    final String METHOD_PREFIX = CLASS_PREFIX + "initialize(HTMLContentParser) ";

    getLog().write(
      this,
      METHOD_PREFIX + " BEGIN",
      Log.PROCEDURE);

    getLog().write(
      this,
      METHOD_PREFIX + "Content parser {" + pParser.toString() + "}",
      Log.STATEMENT);

    // The parser must be a GenericHTMLContentParser, or the cast throws ClassCastException.
    mContentParser = (GenericHTMLContentParser)pParser;

    // Cleared so that calling initialize again does not stack duplicate filters.
    mTagFilters.clear();

    // This listener is only interested in BASE tags.
    int[] oTagTypes =
    {
      /* BASE */
      53,
    };

    addHTMLTagFilter(new GenericHTMLTagFilter(oTagTypes));

    getLog().write(
      this,
      METHOD_PREFIX + " END",
      Log.PROCEDURE);
  }

  /**
   * Gets the logging facilities.
   *
   * @return
   *   Logging facilities.
   */
  protected Log getLog()
  {
    return mLog;
  }
}
