/*
 * Scans a string for tags and tests each against three lookup tables: blocked tag names, blocked
 * attribute names and blocked prefixes before ':' in attribute values. Every match is recorded in
 * badtags. Depending on opt, matched tags are also replaced, either by a filtered rebuild or
 * through CSS.process, while all other text is copied unchanged.
 */
package oracle.apps.fnd.security;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  This is a tool class that finds the tags of a string matching the supplied filter lists and records, strips or cleans them.<p>
 */
public class HTMLTagProcessor {
  public static final String RCS_ID = "$Header: HTMLTagProcessor.java 120.3 2011/08/02 07:27:04 vijnagar ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  private final static char SPACE = ' ';

  /**
   * Only keys matter here (tested with get() != null); tag names and value prefixes are looked up
   * lower-cased, and attribute names both as given and lower-cased.
   */
  private Hashtable tname, aname, aval;
  private int opt;
  Vector badtags;

  /**
   * The constructor of a HTMLTagProcessor instance.<p> It needs three filter lists to understand which tags or attributes need to be filtered.
   * With opt 0 offending tags are filtered, with opt 2 they are passed through CSS.process, otherwise they are only recorded.
   */
  public HTMLTagProcessor(Hashtable tname, Hashtable aname, Hashtable aval, int opt) {
    this.tname = tname;
    this.aname = aname;
    this.aval = aval;
    this.opt = opt;
    badtags = new Vector();
  }


  /**
   * Given HTML tag, check whether it matches any condition in the filter lists.
   */
  private boolean inProcessorSet(HTMLTag ht) {
    // all tag name should be case insensitive
    String title = ht.getTagName();
    // some tag names may contain more than one string, such as a/b; only the part up to and including the first "/" is looked up
    int ind = title.indexOf("/");
    // Tag names are already lower-case; for example, "a/b" is looked up as "a/".
    if (ind > 0) title = title.substring(0, ind + 1);

    if (tname.get(title) != null) return true;

    if (ht.isStartTag()) {
      Enumeration enumeration = ht.getAttrs().elements();
      while (enumeration.hasMoreElements()) {
        HTMLAttr p = (HTMLAttr) enumeration.nextElement();
        // expect a form of prefix:value in the attribute value
        int ind1 = p.getValue().indexOf(':');
        // attr_name MATCHES agains black list OR prefix before ":" MATCHES black list
        if (inNameSet(p.getName()) || inValueSet(p.getValue()))
          return true;

        // check for javascript inside css
        if (ind1 != -1 && p.getValue().toLowerCase().indexOf("expression(") != -1) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Checks an attribute name against the attribute name list, ignoring case.
   */
  private boolean inNameSet(String name) {
    return name != null && (aname.get(name) != null || aname.get(name.toLowerCase()) != null);
  }

  /**
   * Checks the prefix before ":" of an attribute value against the attribute value list,
   * ignoring case, white space and control characters.
   */
  private boolean inValueSet(String value) {
    int ind = value.indexOf(':');
    if (ind == -1) return false;
    String prefix = value.substring(0, ind).toLowerCase();
    // The exact lower-cased prefix is tried first, then again with space and all characters below
    // it removed, so " Ab c:x" tries " ab c" and then "abc".
    if (aval.get(prefix) != null) return true;
    StringBuffer buf = new StringBuffer(ind);
    for (int i = 0; i < prefix.length(); i++) {
      char c = prefix.charAt(i);
      if (c > SPACE) buf.append(c);
    }
    return aval.get(buf.toString()) != null;
  }

  /**
   * Input a raw string and give back a filtered string.<p>
   */
  public String process(String raw) {

    int len = raw.length();
    char[] ch = new char[len];
    raw.getChars(0, len, ch, 0);

    StringBuffer newbuffer = null;
    // lastTokenIndex marks the start of input not yet copied into newbuffer.
    int ind = 0, lastTokenIndex = ind;

    while (ind < len) // scan through the whole raw string
    {
      // no tags, enforced a tight rule at the beginning
      if (ch[ind] != '<') {
        ind++;
        continue;
      }

      // A '<' that does not start a tag is skipped by one character and stays in the output as
      // text.
      HTMLTag t = HTMLTagParser.readTag(ch, ind, len - ind);
      if (t == null) {
        ind++;
        continue;
      }

      // ============================================
      // check the type of the tag
      // ============================================
      if (inProcessorSet(t)) {
        badtags.addElement(t);
        if (opt == 0 || opt == 2) {
          // The buffer is made only at the first rewrite, so input with nothing rewritten is
          // returned as the same String object.
          if (newbuffer == null) newbuffer = new StringBuffer((int) (len * 1.1));
          newbuffer.append(ch, lastTokenIndex, ind - lastTokenIndex);
          // strip the black parts of the tag out
          if (opt == 0) newbuffer.append(filter(t));
          else {
            newbuffer.append(CSS.process(t.getTag()));
          }

          // Moves past the replaced tag so its original text is never copied.
          lastTokenIndex = ind + t.length();
        }

        // otherwise the tag is only recorded
      }

      // Jumping by the tag length also skips the content of a script or style element, so tags
      // inside it are never examined.
      ind += t.length();
    }


    if (null == newbuffer) return raw;

    newbuffer.append(ch, lastTokenIndex, len - lastTokenIndex);

    return newbuffer.toString();
  }

  /**
   * Given HTML tag, strip off the black attribute name/value pairs.
   */

  private String filter(HTMLTag t) {
    String title = t.getTagName();
    int ind = title.indexOf("/");
    if (ind > 0) title = title.substring(0, ind + 1);
    // A blocked tag name drops the whole span; for script or style that span includes the content
    // and the end tag.
    if (tname.get(title) != null) return ""; // strip whatever as defined by processor set

    /// CASE 1 ----   </title_name>
    if (!t.isStartTag()) return t.getTag(); // end tags are kept as they are

    /// CASE 2 ----   <title_name attr1=xxx ...>
    StringBuffer buf = new StringBuffer("<");
    // The start tag is rebuilt from the lower-cased name, with one space before each kept
    // attribute and its original quote character around the value.
    buf.append(t.getTagName());
    Enumeration enumeration = t.getAttrs().elements();
    while (enumeration.hasMoreElements()) {
      HTMLAttr a = (HTMLAttr) enumeration.nextElement();
      String v1 = a.getName();
      String v2 = a.getValue();
      buf.append(SPACE);
      // Value-only attributes, such as a bare quoted string, are written back as delimiter, value,
      // delimiter.
      if (v1 == null) // it's nameless attribute
      {
        buf.append(a.getDelim());
        buf.append(v2);
        buf.append(a.getDelim());
      }
      // check whether atrribute name belongs to the black set, if it does, strip its name=value pair
      else if (inNameSet(v1) || inValueSet(v2)
          || (v2.indexOf(':') != -1 && v2.toLowerCase().indexOf("expression(") != -1))
        ;
      else // attribute is not in the filter sets, copy it
      {
        // Reached only when the name and value pass the same tests that inProcessorSet uses; a
        // pair that fails them is written out as nothing.
        buf.append(v1);
        buf.append("=");
        buf.append(a.getDelim());
        buf.append(v2);
        buf.append(a.getDelim());
      }
    }
    buf.append(">");
    return buf.toString();
  }


  /**
   * Clear up previous garbage.
   */
  public void clear() {
    // Without this the recorded tags build up over every process call.
    badtags.removeAllElements();
  }


  /**
   * Returns results.
   */
  public Vector getBadTags() {
    return badtags;
  }
}
