/*
 * Builds generic UI bean nodes from compact text descriptions such as "styledText name=x
 * text='Hello'". A constructor takes the first word as the element type and hands the rest to the
 * attribute-string parser. The parser splits key=value pairs, honouring quoted values and, for a
 * few text-like keys, unquoted values that contain spaces. Every attribute then goes through one
 * setter that maps the key to a registered attribute key, converts integer and boolean attributes
 * from strings, and turns "data:" keys into data bindings. The element type overrides the reported
 * local name, and "choice" elements can take their namespace from a stack variable.
 */
package oracle.apps.fnd.oam.patch.uibeans.metadata;

import java.util.Hashtable;

import oracle.apps.fnd.oam.patch.uibeans.util.StackVar;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;

public class ElementMetaData extends MarlinBean
{
  public static final String RCS_ID = "$Header: ElementMetaData.java 120.1 2005/10/10 06:21:27 devuser noship $";
  /**
   * Local names whose namespace may come from the "jtf.cabo.namespace" stack variable; only the
   * presence of a key matters, and the Boolean value is never read.
   */
  private static Hashtable jtf_beans = new Hashtable();
  static
  {
    jtf_beans.put("choice", Boolean.TRUE);
  }
  /**
   * Attributes whose String values are parsed to Integer in _setMetaAttribute; attrTypeHash
   * registers them as "int".
   */
  private static AttributeKey [] _int_attr = new AttributeKey []
  {
    SIZE_ATTR, ROWS_ATTR, COLUMNS_ATTR,
    CELL_SPACING_ATTR, CELL_PADDING_ATTR,
    COLUMN_SPAN_ATTR, ROW_SPAN_ATTR, MAXIMUM_LENGTH_ATTR, SELECTED_INDEX_ATTR,
    MIN_VALUE_ATTR, MAX_VALUE_ATTR, BLOCK_SIZE_ATTR, SCROLLED_VALUE_ATTR,
    BORDER_WIDTH_ATTR
  };

  /**
   * Attributes whose String values become Boolean; new Boolean(String) yields true only for "true"
   * ignoring case, so "yes" becomes false.
   */
  private static AttributeKey [] _boolean_attr = new AttributeKey []
  {
    DISABLED_ATTR, SELECTED_ATTR, CHECKED_ATTR, MULTIPLE_ATTR, SECRET_ATTR,
    WRAPPING_DISABLED_ATTR, READ_ONLY_ATTR, RENDERED_ATTR, USES_UPLOAD_ATTR,
    FORM_SUBMITTED_ATTR, NAME_TRANSFORMED_ATTR, PROXIED_ATTR, REORDERABLE_ATTR,
    AUTOMATIC_ATTR, UNVALIDATED_ATTR, QUICK_LINKS_SHOWN_ATTR, THREADED_ATTR,
    DEFAULT_CONTENTS_ATTR, DISCLOSED_ATTR
  };

  /**
   * Must stay below both arrays, since static initialisers run in textual order and attrTypeHash
   * reads them.
   */
  private static Hashtable _attr_hash = attrTypeHash();

  public ElementMetaData(String tag)
  {
    super("ElementMetaData");
    // Runs before any parsed attribute is applied, so the tag text can override subclass defaults.
    preDefinedAttribute();
    if (tag == null) return;
    tag = tag.trim();
    if (tag.equals("")) return;
    int index = tag.indexOf(" ");
    if (index == -1) index = tag.length();
    setAttribute("elementType",tag.substring(0,index));
    // Example: "styledText name=x" gives elementType "styledText" and index 10, so the remainder "
    // name=x" is parsed; a lone word stops here.
    if (index >= tag.length() - 1) return;
    setAttribute(tag.substring(index));
  }

  public ElementMetaData(String tags[][])
  {
    super("ElementMetaData");
    preDefinedAttribute();
    if (tags == null) return;
    for (int i=0; i<tags.length; i++)
    {
      // Each row is a {key, value} pair, so every row needs at least two entries.
      setAttribute(tags[i][0], tags[i][1]);
    }
  }

  /**
   * Hook for subclasses to set default attributes; both constructors call it before any supplied
   * attribute.
   */
  protected void preDefinedAttribute() { }

  public String getLocalName()
  {
    String lname = null;
    AttributeKey type = AttributeKey.getAttributeKey("elementType");
    if (type != null)
      lname = (String)getAttributeValue(type);
    // The elementType attribute, when set, decides the tag this node renders as; otherwise the
    // superclass name applies.
    if (lname != null) return lname;
    return super.getLocalName();
  }

  /**
   * Parses one key=value pair per pass of the outer loop, then cuts off the consumed text.
   * Example: "text='a b' name=x" sets text to "a b", then the remainder " name=x" sets name to
   * "x". Parsing stops silently at the first fragment without '=' or with nothing after '='.
   */
  public void setAttribute(String tags)
  {
    while (tags != null)
    {
      tags = tags.trim();
      if (tags.equals("")) return;
      String value;
      String key;
      int index = tags.indexOf("=");
      if (index == -1) return;
      key = tags.substring(0,index).trim();
      //in case key is something like jsc:rendered jsc:rendered='value'
      int index2 = key.lastIndexOf(" ");
      // Only the last word before '=' is the key, so any stray leading words are dropped.
      if (index2 != -1) key = key.substring(index2+1,key.length());

      // unquoted values of these keys may contain spaces
      boolean compromise = false;
      // For these keys an unquoted value runs on across spaces until what follows looks like a new
      // pair, e.g. "text=Hello world name=x" yields "Hello world".
      if (key.equalsIgnoreCase("text") || key.equalsIgnoreCase("prompt")
       || key.equals("message") || key.equals("shortDesc")
      ) compromise = true;

      boolean done = false;
      int length = tags.length();
      index = index + 1;
      while (index < length && tags.charAt(index) == ' ')
        index++;
      if (index >= length) return;
      int next;
      // Quoted value: characters are collected until a quote that isValidEnding accepts as the
      // real end.
      if (tags.charAt(index) == '\'')
      {
        index++;
        next = index;
        StringBuffer buffer = new StringBuffer();
        while (next < length && !done)
        {
          char ch = tags.charAt(next);
          if (ch != '\'')
          {
            buffer.append(ch);
            next++;
            continue;
          }
          else //ch == '
          {
            // "/'" stands for a quote inside the value
            if (tags.charAt(next-1) == '/')
            {
              // Replaces the '/' already appended with the quote, so "a/'b" is stored as "a'b".
              buffer.setCharAt(buffer.length() - 1,ch);
              next++;
              continue;
            }
          }
          // A quote not followed by the end of the text, or by a space and a plain key, is kept as
          // part of the value.
          if (!isValidEnding(tags, next))
          {
            buffer.append(ch);
            next++;
            continue;
          }
          done = true;
        }
        // An unterminated quote drops this pair and everything after it.
        if (!done) return;

        value = buffer.toString();
      }

      else
      {
        next = index;
        while (next < length && !done)
        {
          while (next < length && tags.charAt(next) != ' ') next++;

          // For ordinary keys the first space ends the value; for compromise keys the scan
          // continues past spaces unless the following text is a new pair.
          if (next < length && compromise && !isValidEnding(tags, next-1))
          {
            next++;
            continue;
          }
          done = true;
        }
        value = tags.substring(index, next);
      }

      setAttribute(key, value);

      // next sits on the closing quote or on the ending space; the text after it is parsed on the
      // next pass.
      if (next >= length - 1) return;
      tags = tags.substring(next + 1);
    }
  }

  /**
   * True at the end of the text, or when the character at index is followed by a space and the
   * rest is blank or starts with a one-word, quote-free key before '='. Example: in "a='def'
   * xyz='1'", index 6 is followed by " xyz='1'", whose key "xyz" qualifies, so the result is true.
   */
  private static boolean isValidEnding(String tag, int index)
  {
    int length = tag.length();
    if (index + 1 == length) return true;
    if (index + 1 < length && tag.charAt(index+1) != ' ') return false;

    tag = tag.substring(index + 1, length);
    if (tag.trim().equals("")) return true;
    index = tag.indexOf("=");
    if (index == -1) return false;
    String key = tag.substring(0,index).trim();
    if (key.indexOf(" ") == -1 && key.indexOf("'") == -1) return true;
    return false;
  }

  /**
   * Runs the parser and isValidEnding on sample strings and prints the results.
   */
  public static void main( String[] args )
  {
    new ElementMetaData("styledText shortDesc='11111d aaa' name=dateFro text='Context from Main Detail Page:'   styleClass=sectionHeaderBlack");
    Logger.println(
""+isValidEnding("a=def", 4),0);
    Logger.println(
""+isValidEnding("a=def xyzb=6", 8),0);
    Logger.println(
""+isValidEnding("a='def' xyz='1'", 6),0);
    Logger.println(
""+isValidEnding("a='def'xyz' b=6", 6),0);
  }

  public void setAttribute(String key, Object value)
  {
    _setMetaAttribute(this, key, value);
  }

  public void put(String key, Object value)
  {
    setAttribute(key, value);
  }

  /**
   * Lets other code apply the same key lookup and type conversion to any MarlinBean.
   */
  public static void setAttribute(MarlinBean bean, String key, Object value)
  {
    _setMetaAttribute(bean, key, value);
  }

  /**
   * Returns null for names never registered as attribute keys.
   */
  public Object getAttribute(String arg1)
  {
    AttributeKey type = AttributeKey.getAttributeKey(arg1);
    if (type != null) return getAttributeValue(type);
    return null;
  }

  public void add(UINode marlinNode)
  {
    addIndexedChild(marlinNode);
  }

  /**
   * The string is parsed as a full tag, its first word being the element type.
   */
  public void add(String attr)
  {
    ElementMetaData ele = new ElementMetaData(attr);
    addIndexedChild(ele);
  }

  public void add(String attrs[])
  {
    for (int i=0; i<attrs.length; i++)
      add(attrs[i]);
  }

  public void setNamedChild(String arg1, String arg2)
  {
    setNamedChild(arg1, new ElementMetaData(arg2));
  }

  public MarlinBean createBean()
  {
    return this;
  }

  /**
   * Keys without a registered AttributeKey are ignored, so misspelled names vanish quietly. Int
   * and boolean attributes expect String values; all other keys store the value as given.
   */
  private static void _setMetaAttribute(MarlinBean bean, String key,
                                        Object value)
  {
    //binding
    if (key.startsWith("data:"))
    {
      // Example: key "data:text" with value "rows@ns:label" binds the text attribute to a
      // DataBoundValue built from "ns", "label" and "rows".
      String str = key.substring(5);
      AttributeKey type = AttributeKey.getAttributeKey(str);
      if (type == null) return;
      str = (String)value;
      BoundValue bv = _createBoundValue(str);
      bean.setAttributeValue(type, bv);
      return;
    }
    AttributeKey type = AttributeKey.getAttributeKey(key);
    if (type == null) return;
    String dtype = (String)_attr_hash.get(type);
    if (dtype == null)
    {
      bean.setAttributeValue(type, value);
      return;
    }
    if (dtype.equals("int"))
    {
      try
      {
        Integer tmpVal = new Integer((String)value);
        if (tmpVal != null)
          bean.setAttributeValue(type, tmpVal);
      }
      catch (Exception e)
      { Logger.println("Integer parse error"+e.getMessage(),0);
      }
      // A non-numeric string is logged, and the attribute is left unset.
      return;
    }
    else if (dtype.equals("boolean"))
    {
      bean.setAttributeValue(type, new Boolean((String)value));
      return;
    }
  }

  /**
   * Accepts "key@ns:name", "key@name" (default namespace) or a bare name; null input returns null,
   * which is then passed on to setAttributeValue.
   */
  private static BoundValue _createBoundValue(String str)
  {
    if (str == null) return null;
    int index = str.indexOf("@");
    if (index != -1)
    {
      String key = str.substring(0, index); //data name
      String data = str.substring(index + 1, str.length());//pkg:data
      int nIndex = data.indexOf(":");
      if (nIndex != -1)
      {
        String pkg = data.substring(0, nIndex);
        String name = data.substring(nIndex + 1, data.length());
        return new DataBoundValue(pkg, name, key);
      }
      else
      {
        String pkg = "http://crm.us.oracle.com";
        return new DataBoundValue(pkg, data, key);
      }
    }
    else
    {
      return new DataBoundValue(str);
    }

  }

  /**
   * Only element types listed in jtf_beans consult the stack variable; if it is unset, the
   * superclass namespace applies.
   */
  public String getNamespaceURI()
  {
    String ns = null;
    String lname = getLocalName();
    Object check = jtf_beans.get(lname);
    if (check != null)
    {
      ns = (String) StackVar._getAttribute("jtf.cabo.namespace");
    }
    if(ns != null) return ns;
    return super.getNamespaceURI();
  }

  /**
   * Maps each typed attribute key to "int" or "boolean" for the lookup in _setMetaAttribute.
   */
  private static Hashtable attrTypeHash()
  {
    Hashtable attr_hash = new Hashtable();
    for (int i=0; i<_int_attr.length; i++)
      attr_hash.put(_int_attr[i], "int");
    for (int i=0; i<_boolean_attr.length; i++)
      attr_hash.put(_boolean_attr[i], "boolean");
    return attr_hash;
  }
}
