package oracle.apps.fnd.services.rest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.services.rest.exception.ParserException;

/**
 * LinkedHashSet keeps fields in insertion order, which is the order toString writes them.
 */
@SuppressWarnings("unchecked")
public class Json extends java.util.LinkedHashSet<Data.Field<Data>> implements Data, Marshallable, java.io.Serializable
{
    public static final String RCS_ID = "$Header: Json.java 120.0.12020000.11 2015/04/02 05:30:49 ishrivas noship $";
    /**
     * Evaluated during class initialization, so the revision string is recorded with VersionInfo
     * as soon as the class is first used.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.Json");

    /**
     * Returned by getName; toString writes only the fields, never this name.
     */
    String _name = "response";

    @Override
    public void loadFrom(String json) throws IOException
    {
        try
        {
            // The text is parsed into a separate Json whose fields are then copied in. addAll goes
            // through the set's own add, which keeps an existing equal field rather than replacing
            // it, unlike add(name, value).
            final Json parsed = parse(json);
            addAll(parsed);
            return;
        }
        catch (Throwable e)
        {
            // Every failure, including runtime errors from the tokenizer, reaches the caller as an
            // IOException; non-IO failures get the prefix "Parse failed" before the original
            // message.
            throw (e instanceof IOException) ? (IOException) e : new IOException("Parse failed\n" + e.getMessage());
        }
    }

    public boolean isNull()
    {
        // An object built or parsed here is never the JSON null; valueList uses Data.Null for
        // that.
        return false;
    }

    public String toXML()
    {
        return new XML(this).toXML();
    }

    @Override
    public String toJson()
    {
        return toString();
    }

    @Override
    public String toString()
    {
        // With no fields the result is {}. Otherwise each field's own toString goes on its own
        // line, indented three spaces, with commas between, so fields a and b give the four lines
        // {, a with a comma, b, and }.
        if (size() == 0)
            return "{}";

        StringBuffer buff = new StringBuffer();
        for (Data.Field fld : this)
        {
            // An empty buffer marks the first field, which gets the opening brace instead of a
            // comma.
            if (buff.length() == 0)
                buff.append("{\n   ");
            else
                buff.append(",\n   ");
            buff.append(fld.toString());
        }
        buff.append("\n}");
        return buff.toString();
    }

    static boolean isEmpty(final XML xml)
    {
        // A node is empty when it has no child list and its body is missing or only whitespace;
        // toString(XML, int) then writes just its tag.
        return xml.element == null && (xml.body == null || xml.body.trim().length() == 0);
    }

    static boolean isSimple(final XML xml)
    {
        // Only a null child list makes a node simple. An empty child list is not simple, and
        // isArray treats it as an array.
        if (xml.element != null)
            return false;

        return true;
    }

    static boolean isArray(final XML xml)
    {
        if (isSimple(xml))
            return false;

        // Zero children count as an array and one child never does. Two or more count only when
        // every tag equals the first child's, so children item, item form an array, while b, c are
        // rendered as an object.
        if (xml.element.size() == 0)
            return true;

        if (xml.element.size() == 1)
            return false;

        String tag = xml.element.get(0).tag;

        for (XML x : xml.element)
        {
            if (!tag.equals(x.tag))
                return false;
        }
        return true;
    }

    /**
     * Renders an XML node as JSON text, indented by the given number of spaces.
     */
    public static String toString(final XML xml, final int indent)
    {
        StringBuffer buff = new StringBuffer();
        for (int x = 0; x < indent; x++)
            buff.append(' ');
        // Tags are written without quotes; only bodies and attribute names and values go through
        // quote.
        buff.append(xml.tag);
        if (isEmpty(xml))
            return buff.toString();

        if (isSimple(xml))
        {
            buff.append(':');
            // With attributes, a simple node becomes an object holding each attribute as a quoted
            // name and value, plus a final entry named after the tag that carries the body.
            if (xml.attributes != null && !xml.attributes.isEmpty())
            {
                buff.append("{");
                for (Data.Field fld : xml.attributes)
                {
                    for (int x = 0; x < indent + 4; x++)
                        buff.append(' ');
                    buff.append(quote(fld.name)).append(":").append(quote((String)fld.getValue())).append(",\n");
                }
                for (int x = 0; x < indent + 4; x++)
                    buff.append(' ');
                buff.append(xml.tag).append(":");
                // binBody, when present, is used instead of body and is written as \x byte escapes
                // by quote(byte[]).
                buff.append((xml.binBody == null) ? quote(xml.body) : quote(xml.binBody));
                buff.append("}\n");
                return buff.toString();
            }
            buff.append((xml.binBody == null) ? quote(xml.body) : quote(xml.binBody));
            return buff.toString();
        }

        if (isArray(xml))
        {
            buff.append(':').append('[');

            for (XML x : xml.element)
            {
                // Each child is rendered and split at its first colon, so only the value after
                // tag: goes into the list. A child with no colon, such as an empty node, adds only
                // a comma.
                String[] parts = toString(x, indent + 1).split(":", 2);
                if (parts.length == 1)
                    buff.append(',');
                else
                {
                    buff.append("\n");
                    for (int y = 0; y < indent + 1; y++)
                        buff.append(" ");
                    buff.append(parts[1]).append(',');
                }
            }
            // The comma after the last element is replaced by a newline before the closing
            // bracket.
            buff.replace(buff.length() - 1, buff.length(), "\n");
            for (int x = 0; x < indent; x++)
                buff.append(' ');
            buff.append(']');
            return buff.toString();
        }

        buff.append(':').append('{').append('\n');

        // Children are grouped by tag. HashMap iteration order is unspecified, so groups need not
        // come out in document order, while children under one tag keep their order in the Vector.
        HashMap<String,Vector<XML> > sub = new HashMap<String,Vector<XML>>();
        if (xml.element != null)
        {
            for (XML x : xml.element)
            {
                Vector v = sub.get(x.tag);
                if (v == null)
                    v = new Vector();
                v.add(x);
                sub.put(x.tag, v);
            }
        }

        for (String key : sub.keySet())
        {
            Vector v = sub.get(key);
            int increment = 3;
            // A tag seen once is written inline as tag:value. A repeated tag is written as key:[,
            // followed by each child rendered with its own tag, a comma and a newline.
            if (v.size() == 1)
                buff.append(toString((XML) v.firstElement(), indent + increment));
            else
            {
                buff.append(key).append(':').append('[').append('\n');
                for (XML x : (Vector<XML>) v)
                {
                    buff.append(toString(x, indent + increment)).append(',').append('\n');
                }

                // Replacing at the buffer's length appends, so the bracket follows the last
                // child's comma and newline.
                buff.replace(buff.length(), buff.length(), "]");
            }
            buff.append(',').append('\n');
        }
        // The final comma and newline after the last group collapse into one newline before the
        // closing brace.
        buff.replace(buff.length() - 2, buff.length(), "\n");

        for (int x = 0; x < indent; x++)
            buff.append(' ');

        buff.append("}");
        return buff.toString();
    }

    public static String toString(final XML xml)
    {

        // A null node gives an empty string; otherwise the whole tree is wrapped in one outer pair
        // of braces.
        if (xml == null)
            return "";

        StringBuffer buff = new StringBuffer();

        buff.append('{').append(toString(xml, 0)).append('}');

        return buff.toString();
    }

    static String quote(final String str)
    {
        // The text is wrapped in double quotes after encode has escaped every character outside
        // the safe set.
        return new StringBuffer(2 + str.length()).append('\"').append(encode(str)).append('\"').toString();
    }

    static String quote(final byte[] bin)
    {
        StringBuffer sb = new StringBuffer(2 + bin.length);
        sb.append('\"');
        for (byte b : bin)
        {
            // Bytes 0 to 127 print as two hex digits, padded with a zero below 16, so 10 becomes
            // \x0a. Negative bytes are shifted up by 256, so -1 becomes \xff.
            if (b >= 0 && b <= 127)
                sb.append((b < 16) ? "\\x0" : "\\x").append(Integer.toHexString(b));
            else
                sb.append("\\x").append(Integer.toHexString(b + 255 + 1));
        }
        sb.append('\"');
        return sb.toString();
    }

    static final String[] pre = { "\\x0", "\\x", "\\u0", "\\u" };

    static boolean safe(final char chr)
    {
        // Letters, digits, space and . - _ | % # / pass through encode unchanged; every other
        // character is escaped.
        if (chr >= 'a' && chr <= 'z')
            return true;

        if (chr >= 'A' && chr <= 'Z')
            return true;

        if (chr >= '0' && chr <= '9')
            return true;

        if (chr == ' ' || chr == '.' || chr == '-' || chr == '_' || chr == '|' || chr == '%' || chr == '#' || chr == '/')
            return true;

        return false;
    }

    static StringBuffer encode(final String str)
    {
        StringBuffer buff = new StringBuffer(str.length());
        for (char c : str.toCharArray())
        {
            if (safe(c))
                buff.append(c);

            else
            {
                buff.append((c < 16) ? pre[0] : (c < 256) ? pre[1] : (c < 4096) ? pre[2] : pre[3]).append(Integer
                        .toHexString(c));
            }
        }
        return buff;
    }

    /**
     * tokenizer
     */
    static boolean lookAhead = false;
    static String lookAheadToken = null;

    /**
     * Top of the pushback stack: pushback pre-increments and next post-decrements, so pushed
     * characters sit in slots 1 upward and 0 means the stack is empty.
     */
    static short bufferPos = 0;

    static char[] pushbackBuffer = new char[10];

    /**
     * Set by next when the character it returned came from a backslash escape, and cleared on
     * every other call, including reads from the stack; readQuote checks it so an escaped quote
     * does not end a string.
     */
    static boolean escaped = false;

    /**
     * readId returns these exact instances, so valueList can recognise the keywords with ==.
     */
    private static final String _null = "null";
    private static final String _true = "true";
    private static final String _false = "false";

    private static boolean isHex(final char ch)
    {
        return ((ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f') || (ch >= 'A' && ch <= 'F'));
    }

    private static boolean isId(final char ch)
    {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch == '$') || (ch == '_') || isDigit(ch);
    }

    private static boolean isDigit(final char c)
    {
        return c >= '0' && c <= '9';
    }

    private static char next(final Reader r)
    {
        escaped = false;
        // Pushed-back characters are served before the reader, newest first.
        if (bufferPos > 0)
            return pushbackBuffer[bufferPos--];

        try
        {
            char nxt = (char) r.read();
            // read() returns -1 at end of input, which the char cast turns into 0xFFFF. Its low
            // byte is -1, and that char is passed on as the end marker that callers test for.
            if ((byte) nxt == -1)
                return nxt;

            if (nxt != '\\')
                return nxt;

            nxt = (char) r.read();
            escaped = true;
            // After a backslash, any character other than x or u is returned as itself with
            // escaped set, so \" yields a quote and \\ a backslash.
            if (nxt != 'x' && nxt != 'X')
            {
                if (nxt != 'u' && nxt != 'U')
                    return nxt;

                char ch1;
                if (isHex(ch1 = (char) r.read()))
                {
                    char ch2;
                    if (isHex(ch2 = (char) r.read()))
                    {
                        char ch3;
                        if (isHex(ch3 = (char) r.read()))
                        {
                            char ch4;
                            if (isHex(ch4 = (char) r.read()))
                                return (char) ((hv(ch1) * 16 + hv(ch2)) * 16 * 16 + (hv(ch3) * 16 + hv(ch4)));
                            else
                                pushback(ch4);
                        }
                        else
                            pushback(ch3);
                    }
                    else
                        pushback(ch2);
                }
                else
                    pushback(ch1);
                return nxt;
            }

            char ch;
            // \x takes two hex digits: \x41 gives 4*16+1 = 65, which is A. Otherwise the
            // characters read after the x are pushed back, the later one first, so they come out
            // again in reading order, and x is returned.
            if (isHex(ch = (char) r.read()))
            {
                char ch2;
                if (isHex(ch2 = (char) r.read()))
                {
                    return (char) (hv(ch) * 16 + hv(ch2));
                }
                else
                    pushback(ch2);
            }
            pushback(ch);

            return nxt;
        }
        catch (IOException e)
        {
            // I/O failures leave as RuntimeException; loadFrom turns them back into IOException.
            throw new RuntimeException("IO error", e);
        }
    }

    private static long hv(final char c)
    {
        // Maps one hex digit, in either case, to 0 through 15; next calls it only after isHex has
        // accepted the character.
        switch (c)
        {
            case 'f':
            case 'F':
                return 15;

            case 'e':
            case 'E':
                return 14;

            case 'd':
            case 'D':
                return 13;

            case 'c':
            case 'C':
                return 12;

            case 'b':
            case 'B':
                return 11;

            case 'a':
            case 'A':
                return 10;

            case '9':
                return 9;

            case '8':
                return 8;

            case '7':
                return 7;

            case '6':
                return 6;

            case '5':
                return 5;

            case '4':
                return 4;

            case '3':
                return 3;

            case '2':
                return 2;

            case '1':
                return 1;

            case '0':
                return 0;

            default:
                throw new IllegalArgumentException("Expecting hex digit received '" + c + "'");
        }
    }

    private static void pushback(final char ch)
    {
        // Pre-incrementing leaves slot 0 unused, so at most nine characters can be pending at
        // once.
        pushbackBuffer[++bufferPos] = ch;
    }

    private static String readNum(final Reader r)
    {
        StringBuffer buff = new StringBuffer();
        // The first character is taken unconditionally so a leading minus is kept. Digits, a dot,
        // an exponent and its sign follow, so "1.5" is read whole.
        buff.append(next(r));
        char ch;
        while (isDigit(ch = next(r)) || ch == '.' || ch == 'e' || ch == 'E' || ch == '+' || ch == '-')
            buff.append(ch);
        // The first character that cannot belong to a number goes back on the stack for the next
        // token.
        pushback(ch);
        // The digits are returned as text; valueList stores numbers as Flat<String> without
        // converting them.
        return buff.toString();
    }

    private static String readQuote(final char quote, final Reader r)
    {

        StringBuffer buff = new StringBuffer();

        // skip first quote
        next(r);

        char ch;

        // Reading stops at the first unescaped matching quote or at end of input. The closing
        // quote is consumed and neither quote is kept, so 'it\'s' yields it's.
        while (((ch = next(r)) != quote || escaped) && ch != (char) -1)
            buff.append(ch);

        return buff.toString();
    }

    private static String readId(final Reader r)
    {
        StringBuffer buff = new StringBuffer();
        char ch;
        while (isId(ch = next(r)))
            buff.append(ch);
        // The character that ended the identifier is returned to the stack for the next token.
        pushback(ch);

        // Returning the constants rather than the new string lets valueList test for null, true
        // and false by identity.
        if (_null.equals(buff.toString()))
            return _null;

        if (_true.equals(buff.toString()))
            return _true;

        if (_false.equals(buff.toString()))
            return _false;

        return buff.toString();
    }

    private static String nextToken(final java.io.Reader r) throws IOException
    {
        char ch = next(r);
        while ((ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t' || ch == ((char) 160) /* NON BREAKING SPACE */))
            ch = next(r);
        // The first significant character is pushed back so that the reader chosen below sees it
        // as well.
        pushback(ch);

        // A digit or minus starts a number, a quote starts a string returned without its quotes,
        // and a letter, $ or _ starts a word. Anything else, such as { : , or ], becomes a
        // one-character token, and end of input gives null.
        if (isDigit(ch) || ch == '-')
            return readNum(r);

        if (ch == '\'' || ch == '\"')
            return readQuote(ch, r);

        if (isId(ch))
            return readId(r);

        char value = next(r);
        return ((byte) value == -1) ? null : new String(new char[] { value });
    }

    private static Data valueList(final Reader r) throws IOException
    {
        String token = nextToken(r);
        // Null means input ended where a value was expected.
        if (token == null)
            return null;

        // Identity works because readId returns the shared constants; a quoted "null" is a
        // different String instance and stays text.
        if (token == _null)
            return Data.Null;

        if (token == _true)
            return Data.True;

        if (token == _false)
            return Data.False;

        if (token.equals("{"))
        {
            // pairList begins by reading the brace itself, so the brace is put back first.
            pushback('{');
            return pairList(r);
        }

        if (token.equals("["))
        {
            Vector<Data> array = new Vector<Data>();
            char ch = next(r);
            // Whitespace is skipped by hand to detect an empty array: an unescaped ] right after [
            // ends the loop before any element is read.
            while (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t' || ch == ((char) 160))
                ch = next(r);
            if (ch == ']' && !escaped)
                token = "]";
            else
                pushback(ch);
            while (!token.equals("]"))
            {
                // Elements are parsed recursively, and each must be followed by , or ]; any other
                // token throws a RuntimeException.
                Data gv = valueList(r);
                if (!gv.equals("]"))
                    array.add(gv);
                token = nextToken(r);
                if (token.equals("]"))
                    break;
                if (!token.equals(","))
                    throw new RuntimeException("Expectic ']' or ',' found '" + token + "'");
            }

            return new Data.Array(array);
        }

        // Any other token, whether a number or a quoted string, is kept as text in a Flat<String>,
        // so 12 and "12" give equal-looking values.
        return new Data.Flat<String>(token);
    }

    public void add(String name, Data d)
    {
        Field fld = new Data.Field<Data>(name, d);
        // A set's add keeps an existing equal element, so any equal field is removed first; the
        // new field then goes to the end of the iteration order.
        remove(fld);
        super.add(fld);
    }

    public void add(String name, Object value)
    {
        // Null is stored as a field with a null value, not Data.Null. Data values are stored as
        // they are, and anything else, such as an Integer, is wrapped in Data.Flat.
        if (value == null)
        {
            Field fld = new Data.Field<Data>(name, null);
            remove(fld);
            super.add(fld);
        }
        else if (value instanceof Data)
        {
            add(name, (Data) value);

        }
        else
        {
            add(name, new Data.Flat(value));
        }
    }

    public static Json pairList(final Reader r) throws IOException
    {
        // Input must open with {; a name may be any token, quoted or bare.
        String nxt = nextToken(r);
        if (nxt == null)
            throw new ParserException("Reached EOF while expecting \'{\'");

        if (!nxt.equals("{"))
            throw new ParserException("Expected { to start a pair value list ");

        nxt = nextToken(r);
        Json json = new Json();
        char state = 120;
        // At the top of each pass, nxt holds the token taken as a field name, and the loop ends
        // when that token is the closing brace.
        while (!nxt.equals("}") && nxt.charAt(0) > 0)
        {
            String name = nxt;
            nxt = nextToken(r);
            if (nxt == null)
                throw new ParserException("Reached EOF while expecting \'}\' ");
            // A name followed directly by } or , gets a null value, so {a} gives field a with
            // null.
            if (nxt.equals("}") || nxt.equals(","))
            {
                json.add(name, (Object) null);
                continue;
            }

            if (nxt.equals(":"))
            {
                // After the colon a value is parsed. It must be followed by a comma, which moves
                // on to the next name, or by }, which ends the loop.
                Data gv = valueList(r);
                json.add(name, gv);
                nxt = nextToken(r);
                if (nxt.equals(","))
                {
                    nxt = nextToken(r);
                    continue;
                }
                if (nxt.equals("}"))
                    continue;

                throw new ParserException("Parsing pair list expectig /}/,/ found '" + nxt + "'");
            }

            if (nxt.equals(","))
            {
                json.add(name, (Object) null);
                continue;
            }

            if (state == (byte) ',' || state == (byte) '}')
            {
                json.add(name, (Object) null);
                continue;
            }

        }

        return json;
    }

    public static Json parse(final InputStream bin) throws IOException
    {
        PushbackInputStream pbin = null;
        try
        {
            // One byte is read and unread to detect an empty stream before any decoding; an I/O
            // failure here is also reported as empty input.
            pbin = new PushbackInputStream(bin);
            int v = pbin.read();
            if (v < 0)
            {
                throw new ParserException.EmptyInput("Empty payload found while attempting to parse");
            }
            pbin.unread(v);
        }
        catch (IOException e)
        {
            throw new ParserException.EmptyInput();
        }

        // The tokenizer stack is static, so it is reset here to drop characters left over from an
        // earlier parse.
        lookAhead = false;
        bufferPos = 0;

        // This reader decodes UTF-8, matching how parse(String) encodes its text.
        InputStreamReader r = new InputStreamReader(pbin, "UTF-8");
        return pairList(r);
    }

    public static Json parse(final String json) throws IOException
    {
        // Null, empty or whitespace-only text is rejected before the text is encoded as UTF-8 for
        // the stream parser.
        if(json == null || "".equals(json.trim()))
            throw new ParserException.EmptyInput("Empty payload found while attempting to parse");
        return parse(new ByteArrayInputStream(json.getBytes("utf8")));
    }

    @Override
    public Data get(final String name)
    {
        // A blank name returns this object itself.
        if (name == null || "".equals(name.trim()))
            return this;

        // The name is split at its first slash, so status/code finds field status and then asks
        // that field's value for code. When several fields share a name the last one wins, while
        // getField returns the first.
        String[] nv = name.split("/", 2);
        Field fld = null;
        for (Field x : this)
        {
            if (nv[0].equals(x.name))
                fld = x;
        }

        if (fld == null)
            return null;

        if (nv.length == 1)
            return fld.value;

        return fld.value.get(nv[1]);
    }

    public Field getField(final String name)
    {
        for (Field fld : this)
        {
            if (name.equals(fld.name))
                return fld;
        }
        return null;
    }

    public <T> T getValue(final String name)
    {
        // Flat values are unwrapped to their raw value, a Field returns its value for the name,
        // and a File is returned as it is. Anything else, including a nested Json, gives null.
        Data d = get(name);
        if (d instanceof Flat)
            return (T) ((Flat) d).value;

        if (d instanceof Field)
            return (T) ((Field) d).getValue(name);

        if (d instanceof File)
            return (T) d;
        return null;
    }

    public <T> T getValue()
    {
        // An empty name makes get return this object, so the type checks above apply to the object
        // itself.
        return getValue("");
    }

    public Iterable<Field<Data>> getIterator()
    {
        return this;
    }

    public String getName()
    {
        return _name;
    }

    public void setName( String n )
    {
        _name = n;
    }
}
