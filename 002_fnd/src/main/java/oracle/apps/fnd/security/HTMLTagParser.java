/*
 * Reads one tag that starts at a '<' in a character array, using a state machine driven one
 * character at a time. It returns the tag's exact span, name, attributes and start or end kind, or
 * null when the text is not a complete tag. While scanning it keeps index bounds for the current
 * attribute's name and value, and pushes each attribute only when the next one begins or the tag
 * closes. For script and style start tags it reads on to the matching end tag, calling itself to
 * parse that end tag, so the whole element becomes one tag.
 */
package oracle.apps.fnd.security;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is a tool class for reading, understanding a standard HTML tag syntax, i.e., <tag_name attr_name1=attr_value1 attr_name2=attr_value2 ...><tag_content></tag_name>
 */
public class HTMLTagParser {
  public static final String RCS_ID = "$Header: HTMLTagParser.java 120.0 2005/05/07 11:00:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");



  /**
   * Reads a tag from a character array and translate it into a object detailing its tag name, attributes, start position, etc.
   */
  public static HTMLTag readTag(char[] ch, int ind, int len_remain) {
    // Callers must pass a range that fits in the array and starts on '<'; a failed check throws an
    // unchecked RuntimeException.
    myassert(ch != null && ch.length >= ind + len_remain);
    // After '<' the tag needs at least a name character and '>', and the character after '<' must
    // be an ASCII letter or '/'.
    myassert(ch[ind] == '<');

    // a char sequence like "<21Hello world" is not a tag
    if (len_remain < 3 || (not_a_letter(ch[ind + 1]) && ch[ind + 1] != '/')) return null;

    // nameEnd: end of the tag name; from/to: attribute name bounds; v1/v2: attribute value bounds
    int nameEnd = 0, from = 0, to = -1, v1 = 0, v2 = -1;
    // The initial values and every reset make both ranges empty (to < from, v2 < v1), so addAttr
    // adds nothing for them; delim holds the quote character of the current value, or nothing when
    // it is unquoted.
    String delim = "";
    Vector attrs = new Vector();
    int next = ind;
    // States: 0 tag name, 1 white space between attributes, 2 attribute name, 3 white space after
    // a name, 4 and 5 after '=', 6 and 8 quoted value, 7 unquoted value, 9 done.
    int status = 0;
    while (next < ind + len_remain && status != 9) {
      char c = ch[next];
      switch (status) {
      case 0: ///////////////////// start (tag name)
        // " '>' " marks the end of a tag
        if (c == '>') {
          status = 9;
          nameEnd = next;
        } else if (isWhiteSpace(c)) {
          status = 1;
          nameEnd = next;
        }
        break;
      case 1: ///////////////////// WS before an attribute
        // Blank space or control combinations are useless.
        if (isWhiteSpace(c)) {
          status = 1;
          break;
        }
        else if (c == '>') {
          status = 9;
        } else {
          // Now that we have encountered a new attribute, push the last one into the list of attributes.
          addAttr(v1, v2, from, to, attrs, ch, delim);
          from = v1 = 0;
          to = v2 = -1;
          // takes the value if the value is quoted
          if (c == '\'') {
            status = 8;
            delim = "'";
            v1 = next + 1;
          } else if (c == '"') {
            status = 6;
            delim = "\"";
            v1 = next + 1;
          } else {
            status = 2;
            delim = "";
            from = next;
          }
        }
        break;
      case 2: ///////////////////// ATTR_NAME
        if (c == '>') { // attr_name >
          status = 9;
          to = next;
        } else if (isWhiteSpace(c)) {
          status = 3;
          to = next;
        } else if (c == '=') {
          status = 4;
          // For "<p a=1>" the name runs from 3 to 4 (the '='), and the value later runs from 5 to
          // 6 (the '>'), giving name "a" and value "1".
          to = next;
        } else { // yet another character
          status = 2;
        }
        break;
      case 3: ///////////////// WS after an attribute name
        if (c == '>') { // attr >
          status = 9;
        } else if (isWhiteSpace(c)) { // attr WS
          status = 3;
        } else if (c == '=') {
          status = 4;
        } else { // attr xxxxx
          // A character other than '=' after a name ends a name-only attribute such as "checked"
          // and starts a new one.
          addAttr(v1, v2, from, to, attrs, ch, delim);
          from = v1 = 0;
          to = v2 = -1;
          // takes the value if the value is quoted
          if (c == '\'') {
            status = 8;
            delim = "'";
            v1 = next + 1;
          } else if (c == '"') {
            status = 6;
            delim = "\"";
            v1 = next + 1;
          } else {
            status = 2;
            delim = "";
            from = next;
          }
        }
        break;
      case 4: ///////////////////// ATTR_EQ
      case 5: //////////////// WS after "="
        if (c == '>') { // attr =  >
          status = 9;
        } else if (isWhiteSpace(c)) { // attr = WS
          status = 5;
        } else if (c == '\'') {
          status = 8;
          delim = "'";
          v1 = next + 1;
        } else if (c == '"') {
          status = 6;
          delim = "\"";
          v1 = next + 1;
        } else {
          status = 7;
          delim = "";
          v1 = next;
        }
        break;
      case 6: ///////////////////// ATTR_VALUE embraced in double quotes
        // Inside quotes every character, including '>' and white space, belongs to the value until
        // the matching quote; v1 already skips the opening quote and v2 stops at the closing one.
        if (c == '"') {
          status = 1;
          v2 = next;
        }
        break;
      case 7: ///////////////////// ATTR_VALUE as str
        // An unquoted value ends at white space or '>'; any quotes inside it are kept as ordinary
        // characters.
        if (c == '>') {
          status = 9;
          v2 = next;
        } else if (isWhiteSpace(c)) {
          status = 1;
          v2 = next;
        }
        break;
      case 8: ///////////////////// ATTR value is a str embraced in single quotes
        if (c == '\'') { // end of the attribute value
          status = 1;
          v2 = next;
        }
        break;
      } // switch

      // Runs after status 9 too, so when the loop ends next is one past the '>' and next - ind is
      // the tag's full length.
      next++;
    }

    if (status != 9) return null;
    // add new attribute pair without consideration of tag validility
    addAttr(v1, v2, from, to, attrs, ch, delim);
    from = -1;
    to = -1;
    v1 = v2 = 0;

    // For an end tag this name still includes the '/', so "</b>" gives "/b" and the script/style
    // check below matches only start tags.
    String tname = new String(ch, ind + 1, nameEnd - ind - 1);
    // script and style tags should be skipped since it may contain end tag symbols "</" in the tag content.
    // End tag of these tags can only be matched by "</title_name>"
    if (tname.equalsIgnoreCase("script") || tname.equalsIgnoreCase("style")) {
      String etag = "</" + tname;
      int size = etag.length();
      // Moves forward one character at a time looking for a case-insensitive "</name" and confirms
      // it with a recursive readTag; if none is found, next reaches the end of the range and the
      // tag covers the rest of the input.
      while (next < ind + len_remain) {
        // Requires room for the prefix plus one more character, so the fixed-size read stays
        // inside the range.
        if (ind + len_remain - next >= size + 1) {
          String split = new String(ch, next, size);
          if (split.equalsIgnoreCase(etag)) {
            HTMLTag t = readTag(ch, next, len_remain - (next - ind));
            // The end tag's name is read from after "</", so "</SCRIPT >" matches "script"; next
            // then jumps past it and the returned span also covers the element's content.
            if (t != null && t.getTagName().equalsIgnoreCase(tname)) {
              next += t.length();
              break;
            }
          }
        }

        next++;
      }
    } // if

    // iend is true for a start tag, that is, when the character after '<' is not '/'.
    boolean iend = ch[ind + 1] != '/';
    // make tag an HTMLTag object
    return iend ? new HTMLTag(new String(ch, ind, next - ind), tname, attrs, iend) : new HTMLTag(new String(ch, ind,
                                                                                                            next
                                                                                                                  -
                                                                                                                  ind),
                                                                                                 new String(ch, ind +
                                                                                                                    2,
                                                                                                                    nameEnd -
                                                                                                                          ind -
                                                                                                                          2),
                                                                                                 attrs, iend);
  }

  /**
   * Only space, CR, LF and tab separate the parts of a tag; other control characters count as part
   * of a name or value.
   */
  private static boolean isWhiteSpace(char ch) {
    if (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t')
      return true;
    else
      return false;
  }

  /**
   * True for anything outside ASCII a-z and A-Z, including digits and non-ASCII letters.
   */
  private static boolean not_a_letter(char c) {
    if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z'))
      return true;
    else
      return false;
  }

  /**
   * Stores name and value, value only, or name only, depending on which ranges are non-empty; when
   * both are empty nothing is added.
   */
  private static void addAttr(int v1, int v2, int from, int to, Vector attrs, char[] ch, String delim) {
    if (v2 >= v1 && to >= from)
      attrs.addElement(new HTMLAttr(new String(ch, from, to - from), new String(ch, v1, v2 - v1), delim));
    else if (v2 >= v1)
      attrs.addElement(new HTMLAttr(new String(ch, v1, v2 - v1), delim));
    else if (to >= from)
      attrs.addElement(new HTMLAttr(new String(ch, from, to - from), delim));
  }


  ///////////////////////////////////////////////////////////////////////////
  //
  //    Check the accuracy of the parsed results
  //
  ///////////////////////////////////////////////////////////////////////////

  private static void myassert(boolean yes) throws RuntimeException {
    if (!yes) throw new RuntimeException("assertion failed");
  }

  private static void myassert(boolean yes, String msg) throws RuntimeException {
    if (!yes) throw new RuntimeException(msg);
  }

}
