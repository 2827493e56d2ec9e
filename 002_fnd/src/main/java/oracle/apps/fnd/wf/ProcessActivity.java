/*
 * Parses one tab-separated activity line of the monitor's process diagram into public fields, then
 * collects the result, activity-attribute and notification-attribute lines that follow it. The
 * constructor also widens the low and high Coordinates it is given, so a caller that passes the
 * same pair to every activity ends with the diagram's bounding box. drawSelf and highlight take
 * offsets dx and dy that turn diagram coordinates into screen coordinates, while iconClicked works
 * in diagram coordinates. getProperties reads the attribute lines collected so far, so they must
 * be added before it is called if they are to appear.
 */
package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.Graphics;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ewt.lwAWT.LWLabel;

/**
 * An activity of the process diagram shown by the monitor: drawn as a box at
 * its position, colored by its status, with its label below. An ACTIVITY
 * line of the diagram data holds, separated by tabs: instance id, item
 * type, internal name, display name, activity type (PROCESS, FUNCTION,
 * NOTICE, EVENT), status, result, instance label, x, y, performer role,
 * assigned user, begin date, end date, timeout, voting flag (Y/N), error
 * name and error message. Result, activity attribute and notification
 * attribute lines (code, display name and value separated by tabs) follow.
 */
public class ProcessActivity extends WorkFlowObject implements Propertizable
{
  public static final String RCS_ID = "$Header: ProcessActivity.java noship $";

  /**
   * Width and height of the activity box in pixels; each instance copies it into width and height.
   */
  static final int SIZE = 32;

  public String instanceId;
  public String itemType;
  public String name;
  public String dispName;
  public String type;
  public String status;
  public String result;
  public String instanceLabel;
  public String roleName;
  public String assignedUser;
  /**
   * Starts as a copy of assignedUser, set in the constructor.
   */
  public String notRecipient;
  public String beginDate;
  public String endDate;
  public String timeout;
  public String errorName;
  public String errorMessage;
  public boolean voting;
  /**
   * URL-encoded (UTF-8) form of name, and of the instance label falling back to name; each is null
   * when its source is null.
   */
  public String name_converted;
  public String instanceLabel_converted;

  /** Possible results (ActResult) by code. */
  public Hashtable arrows = new Hashtable();
  public Vector voting_name_cache = new Vector();
  public Vector voting_object_cache = new Vector();

  /**
   * Each element is a three-string array from fields (name, display name, value), and any of the
   * three may be null.
   */
  private final Vector m_actAttributes = new Vector();
  private final Vector m_notfAttributes = new Vector();

  int x;
  int y;
  int width = SIZE;
  int height = SIZE;

  public ProcessActivity(String value, Monitor monitor, Coordinate low, Coordinate high)
  {
    super(monitor);
    // A null or empty line leaves every field null and x and y at 0, and does not touch low or
    // high.
    if (value == null || value.equals(""))
      return;
    // Delimiters are returned as tokens so that two tabs in a row can be told apart from one; next
    // turns the empty field between them into null.
    StringTokenizer st = new StringTokenizer(value, "\t", true);
    try
    {
      instanceId = next(st);
      itemType = next(st);
      name = next(st);
      dispName = next(st);
      type = next(st);
      status = next(st);
      result = next(st);
      instanceLabel = next(st);
      x = Integer.parseInt(next(st));
      y = Integer.parseInt(next(st));
      roleName = next(st);
      assignedUser = next(st);
      notRecipient = assignedUser;
      beginDate = next(st);
      endDate = next(st);
      timeout = next(st);
      // Only an exact Y sets voting; N, an empty field or anything else leaves it false.
      voting = "Y".equals(next(st));
      errorName = next(st);
      errorMessage = next(st);
    }
    catch (NoSuchElementException e)
    {
      // After a parse error the fields read so far are kept, the rest stay null, and an unparsed
      // position stays 0, which still counts toward the bounds below.
      WFUtil.error("Parsing error, not enough fields in the line: " + value);
    }
    catch (NumberFormatException e)
    {
      WFUtil.error("Parsing error, bad position in the line: " + value);
    }
    name_converted = encode(name);
    instanceLabel_converted = encode(instanceLabel != null ? instanceLabel : name);
    // Example: an activity at x=100, y=40 with low at (150, 60) and high at (120, 50) leaves low
    // at (100, 40) and high at (132, 72), since the far edge is the position plus the 32-pixel
    // size.
    if (x < low.x) low.x = x;
    if (y < low.y) low.y = y;
    if (x + width > high.x) high.x = x + width;
    if (y + height > high.y) high.y = y + height;
  }

  /** The next tab-separated field; an empty field is null. */
  private static String next(StringTokenizer st)
  {
    // Given a\t\tb, successive calls yield a (also consuming the tab after it), then null (the
    // lone tab token of the empty field), then b. Surrounding spaces are trimmed, so a field of
    // only spaces is also null. When the tokens have run out, nextToken throws
    // NoSuchElementException.
    String t = st.nextToken();
    if (t.equals("\t"))
      return null;
    if (st.hasMoreTokens())
      st.nextToken();
    t = t.trim();
    return t.length() == 0 ? null : t;
  }

  private static String encode(String s)
  {
    // URLEncoder turns spaces into + and other reserved characters into %XX escapes; if the
    // charset is refused, the raw text is returned.
    if (s == null)
      return null;
    try
    {
      return URLEncoder.encode(s, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      return s;
    }
  }

  private static String[] fields(String line)
  {
    StringTokenizer st = new StringTokenizer(line, "\t", true);
    String[] f = new String[3];
    // Reads at most three fields and stops early when the line runs out, so missing fields stay
    // null; for example, APPROVED\tApproved gives {APPROVED, Approved, null}.
    for (int i = 0; i < 3 && st.hasMoreTokens(); i++)
      f[i] = next(st);
    return f;
  }

  /** Adds a possible result: code and display name. */
  public void addActResult(String line)
  {
    String[] f = fields(line);
    // A line without a code is ignored, a repeated code replaces the earlier entry, and a missing
    // display name falls back to the code.
    if (f[0] != null)
      arrows.put(f[0], new ActResult(f[0], f[1] != null ? f[1] : f[0]));
  }

  /** Adds an activity attribute: name, display name and value. */
  public void addActAttribute(String line)
  {
    // Kept in arrival order, which is the order getProperties lists them in.
    m_actAttributes.addElement(fields(line));
  }

  /** Adds a notification attribute: name, display name and value. */
  public void addNotfAttribute(String line)
  {
    m_notfAttributes.addElement(fields(line));
  }

  public boolean isProcess() { return "PROCESS".equals(type); }
  public boolean isFunction() { return "FUNCTION".equals(type); }
  public boolean isActive() { return "ACTIVE".equals(status); }
  public boolean isError() { return "ERROR".equals(status); }
  public boolean isSuspend() { return "SUSPEND".equals(status); }
  public boolean isNotified() { return "NOTIFIED".equals(status); }
  /**
   * DEFERRED counts as waiting, so it is drawn yellow like WAITING.
   */
  public boolean isWaiting() { return "WAITING".equals(status) || "DEFERRED".equals(status); }
  /**
   * True only when the status field was empty or missing.
   */
  public boolean isNull() { return status == null; }

  private Color statusColor()
  {
    // Statuses are compared as exact strings; any status not listed, null included, paints white,
    // and ACTIVE uses a mid green rather than Color.green.
    if (isError()) return Color.red;
    if (isActive()) return new Color(0, 200, 0);
    if (isSuspend()) return Color.orange;
    if (isNotified() || isWaiting()) return Color.yellow;
    if ("COMPLETE".equals(status)) return Color.lightGray;
    return Color.white;
  }

  void drawSelf(Graphics g, int dx, int dy)
  {
    // The caller's color is saved here and put back at the end, so drawing leaves the Graphics
    // color as it found it.
    Color old = g.getColor();
    g.setColor(statusColor());
    g.fillRect(x + dx, y + dy, width, height);
    g.setColor(Color.black);
    g.drawRect(x + dx, y + dy, width, height);
    // A process box gets a second rectangle, inset by 3 pixels on every side.
    if (isProcess())
      g.drawRect(x + dx + 3, y + dy + 3, width - 6, height - 6);
    // The label prefers the instance label, then the display name, then the internal name.
    String label = instanceLabel != null ? instanceLabel : (dispName != null ? dispName : name);
    if (label != null)
      drawLabel(label, g, x + dx + width / 2, y + dy + height + 2);
    g.setColor(old);
  }

  /** Marks the activity as selected. */
  public void highlight(Graphics g, int dx, int dy)
  {
    Color old = g.getColor();
    g.setColor(Color.blue);
    // Two rectangles, 2 and 3 pixels outside the box, form a 2-pixel blue frame that clears the
    // black border.
    g.drawRect(x + dx - 2, y + dy - 2, width + 4, height + 4);
    g.drawRect(x + dx - 3, y + dy - 3, width + 6, height + 6);
    g.setColor(old);
  }

  /** True when the point (diagram coordinates) is on the activity's box. */
  public boolean iconClicked(int px, int py)
  {
    // Edges are inclusive: a box at x=100 answers for px 100 through 132, the same 33 columns that
    // drawRect covers.
    return px >= x && px <= x + width && py >= y && py <= y + height;
  }

  /**
   * The property rows shown for the activity: activity details, status,
   * notification and one vector per vote (empty when not voting).
   */
  public Vector getProperties()
  {
    // Group a holds identity and activity attributes, b the run state, and c the performer and
    // notification attributes. Attribute rows show the display name, falling back to the internal
    // name.
    Vector a = new Vector();
    a.addElement(row("Name", dispName != null ? dispName : name));
    a.addElement(row("Internal Name", name));
    a.addElement(row("Type", type));
    a.addElement(row("Label", instanceLabel));
    for (int i = 0; i < m_actAttributes.size(); i++)
    {
      String[] f = (String[]) m_actAttributes.elementAt(i);
      a.addElement(row(f[1] != null ? f[1] : f[0], f[2]));
    }
    Vector b = new Vector();
    b.addElement(row("Status", status));
    b.addElement(row("Result", result));
    b.addElement(row("Begin Date", beginDate));
    b.addElement(row("End Date", endDate));
    // An error row is added only when an error name or message exists, and it is labeled Error
    // when only the message is present.
    if (errorName != null || errorMessage != null)
      b.addElement(row(errorName != null ? errorName : "Error", errorMessage));
    Vector c = new Vector();
    c.addElement(row("Performer", roleName));
    c.addElement(row("Assigned User", assignedUser));
    for (int i = 0; i < m_notfAttributes.size(); i++)
    {
      String[] f = (String[]) m_notfAttributes.elementAt(i);
      c.addElement(row(f[1] != null ? f[1] : f[0], f[2]));
    }
    Vector d = new Vector();
    Vector properties = new Vector();
    properties.addElement(a);
    properties.addElement(b);
    properties.addElement(c);
    properties.addElement(d);
    return properties;
  }

  private static Property2 row(String label, String value)
  {
    // The value goes into value1 and value2 stays null, so Property2.getValue returns null for
    // these rows; null texts are shown as empty labels.
    return new Property2("LABEL", new LWLabel(label == null ? "" : label),
                         new LWLabel(value == null ? "" : value), null);
  }
}
