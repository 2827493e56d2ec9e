/*
 * Builds an XML schema document from DTD text in two passes. createNXSD first strips comments and
 * processing instructions. readDeclarations then finds each "<!...>" declaration, using
 * declarationEnd, and fills two insertion-ordered maps: element name to raw content model, and
 * element name to parsed attribute declarations (via splitName, tokenize, enumValues and unquote).
 * Finally each element entry is written as a global xsd:element by elementDecl. elementDecl uses
 * readParticle to turn the model recursively into sequences and choices, moving a shared cursor
 * along it, and addAttributes with attributeType to add the attribute list.
 */
package oracle.apps.fnd.isg.app.common.designer.jca.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * Turns the text of a DTD into an XML schema document. Each element
 * declaration becomes a global element: EMPTY gives an empty complex type,
 * ANY an open sequence, (#PCDATA) a string (or a simple-content type when
 * the element has attributes), mixed content a mixed choice, and other
 * content models nested sequences and choices whose ?, * and + become
 * minOccurs/maxOccurs. Attribute lists become attributes (enumerations as
 * restricted strings, #REQUIRED as use="required", defaults and #FIXED
 * values kept). Comments, processing instructions, entity and notation
 * declarations are skipped; parameter entities are not expanded.
 *
 * Settings read from the table: NAMESPACE, the target namespace (none when
 * absent or empty).
 */
public class DTDImporter
{
    public static final String RCS_ID = "$Header: DTDImporter.java noship $";

    /**
     * Every node of the schema is created in this namespace under the "xsd" prefix.
     */
    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    /** An attribute declaration of an ATTLIST. */
    private static class AttDecl
    {
        String name;
        String type;           // CDATA, ID, NMTOKEN ..., or null for an enumeration
        List values;           // enumeration values
        String presence;       // #REQUIRED, #IMPLIED, #FIXED or null
        String defaultValue;
    }

    public DTDImporter()
    {
    }

    /**
     * A null DTD is read as empty text and gives a schema with no elements; null settings mean no
     * target namespace.
     */
    public static XMLDocument createNXSD(StringBuffer dtd, Hashtable settings)
    {
        String text = stripComments(dtd == null ? "" : dtd.toString());
        // Insertion order puts schema elements in DTD order. A repeated ELEMENT declaration
        // replaces the model but keeps the place of the first one.
        Map elements = new LinkedHashMap();   // name -> content model text
        // ATTLIST declarations for the same element accumulate into one list.
        Map attLists = new LinkedHashMap();   // name -> List of AttDecl
        readDeclarations(text, elements, attLists);

        String ns = settings == null ? null : (String) settings.get("NAMESPACE");
        XMLDocument doc = new XMLDocument();
        doc.setVersion("1.0");
        doc.setEncoding("UTF-8");
        Element schema = doc.createElementNS(XSD_NS, "xsd:schema");
        schema.setAttribute("xmlns:xsd", XSD_NS);
        schema.setAttribute("elementFormDefault", "qualified");
        // With a namespace, references are written with the "tns:" prefix, which resolves to the
        // target namespace where the global elements live. Without one they stay unprefixed and
        // resolve to no namespace.
        if (ns != null && ns.length() > 0)
        {
            schema.setAttribute("targetNamespace", ns);
            schema.setAttribute("xmlns", ns);
            schema.setAttribute("xmlns:tns", ns);
        }
        doc.appendChild(schema);
        String prefix = ns != null && ns.length() > 0 ? "tns:" : "";

        for (java.util.Iterator it = elements.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry e = (Map.Entry) it.next();
            String name = (String) e.getKey();
            String model = ((String) e.getValue()).trim();
            // Attribute lists whose element has no ELEMENT declaration are never written out.
            List atts = (List) attLists.get(name);
            schema.appendChild(elementDecl(doc, name, model, atts, prefix));
        }
        return doc;
    }

    // ---- reading the DTD text -------------------------------------------

    private static String stripComments(String s)
    {
        // An unterminated comment or processing instruction swallows the rest of the text:
        // "a<!--b" gives "a".
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length())
        {
            // Comments go first, so a "<!" or '>' inside a comment is never taken for part of a
            // declaration.
            if (s.startsWith("<!--", i))
            {
                int end = s.indexOf("-->", i + 4);
                i = end < 0 ? s.length() : end + 3;
            }
            else if (s.startsWith("<?", i))
            {
                int end = s.indexOf("?>", i + 2);
                i = end < 0 ? s.length() : end + 2;
            }
            else
            {
                sb.append(s.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }

    private static void readDeclarations(String text, Map elements, Map attLists)
    {
        int i = 0;
        // The body runs from just after "<!" to the closing '>'. Keywords are matched
        // case-sensitively, and both "ELEMENT" and "ATTLIST" are 7 characters long, hence
        // substring(7). ENTITY, NOTATION and other declarations fall through and are ignored.
        while ((i = text.indexOf("<!", i)) >= 0)
        {
            int end = declarationEnd(text, i + 2);
            String body = text.substring(i + 2, end).trim();
            // With no closing '>', end equals the text length, so i passes the end and the next
            // indexOf returns -1, ending the loop.
            i = end + 1;
            if (body.startsWith("ELEMENT"))
            {
                String rest = body.substring(7).trim();
                String[] nameAndRest = splitName(rest);
                // A declaration with no element name is dropped.
                if (nameAndRest[0].length() > 0)
                    elements.put(nameAndRest[0], nameAndRest[1]);
            }
            else if (body.startsWith("ATTLIST"))
            {
                String rest = body.substring(7).trim();
                String[] nameAndRest = splitName(rest);
                List list = (List) attLists.get(nameAndRest[0]);
                if (list == null)
                {
                    list = new ArrayList();
                    attLists.put(nameAndRest[0], list);
                }
                list.addAll(readAttributes(nameAndRest[1]));
            }
        }
    }

    /** The position of the '>' ending a declaration, quotes taken into account. */
    private static int declarationEnd(String text, int from)
    {
        // Quotes are tracked so that a '>' inside a quoted default, such as "a>b", does not end
        // the declaration early.
        char quote = 0;
        for (int j = from; j < text.length(); j++)
        {
            char c = text.charAt(j);
            if (quote != 0)
            {
                if (c == quote)
                    quote = 0;
            }
            else if (c == '"' || c == '\'')
                quote = c;
            else if (c == '>')
                return j;
        }
        return text.length();
    }

    private static String[] splitName(String s)
    {
        int j = 0;
        // The name stops at white space or '(': "a(b,c)" gives "a" and "(b,c)".
        while (j < s.length() && !Character.isWhitespace(s.charAt(j)) && s.charAt(j) != '(')
            j++;
        return new String[] { s.substring(0, j), s.substring(j).trim() };
    }

    private static List readAttributes(String s)
    {
        // Tokens come as name, type or enumeration, then an optional presence keyword or default.
        // Example: id ID #REQUIRED kind (x|y) "x" gives id, type ID, #REQUIRED, then kind with
        // values x and y and default x.
        List tokens = tokenize(s);
        List result = new ArrayList();
        int i = 0;
        while (i < tokens.size())
        {
            AttDecl a = new AttDecl();
            a.name = (String) tokens.get(i++);
            // A trailing name with no type after it is dropped.
            if (i >= tokens.size())
                break;
            String t = (String) tokens.get(i++);
            if (t.startsWith("("))
            {
                a.values = enumValues(t);
            }
            else if (t.equals("NOTATION") && i < tokens.size())
            {
                a.values = enumValues((String) tokens.get(i++));
            }
            else
            {
                a.type = t;
            }
            // A following token that is neither '#' nor quoted is not consumed; it is read as the
            // next attribute's name.
            if (i < tokens.size())
            {
                String p = (String) tokens.get(i);
                if (p.startsWith("#"))
                {
                    a.presence = p;
                    i++;
                    // #FIXED takes the quoted value that follows as its fixed value.
                    if (p.equals("#FIXED") && i < tokens.size())
                        a.defaultValue = unquote((String) tokens.get(i++));
                }
                else if (p.startsWith("\"") || p.startsWith("'"))
                {
                    a.defaultValue = unquote(p);
                    i++;
                }
            }
            result.add(a);
        }
        return result;
    }

    /** Splits on white space, keeping quoted strings and parenthesised groups whole. */
    private static List tokenize(String s)
    {
        List tokens = new ArrayList();
        int i = 0;
        while (i < s.length())
        {
            char c = s.charAt(i);
            if (Character.isWhitespace(c))
            {
                i++;
                continue;
            }
            int start = i;
            if (c == '"' || c == '\'')
            {
                int end = s.indexOf(c, i + 1);
                i = end < 0 ? s.length() : end + 1;
            }
            else if (c == '(')
            {
                int end = s.indexOf(')', i);
                i = end < 0 ? s.length() : end + 1;
            }
            else
            {
                while (i < s.length() && !Character.isWhitespace(s.charAt(i)))
                    i++;
            }
            tokens.add(s.substring(start, i));
        }
        return tokens;
    }

    private static List enumValues(String group)
    {
        // Takes off one leading '(' and one trailing ')', then splits on '|' and drops empty
        // parts: "( a | b )" gives [a, b]. Mixed content uses it too: "(#PCDATA|a)" gives
        // [#PCDATA, a].
        String inner = group.trim();
        if (inner.startsWith("("))
            inner = inner.substring(1);
        if (inner.endsWith(")"))
            inner = inner.substring(0, inner.length() - 1);
        List values = new ArrayList();
        String[] parts = inner.split("\\|");
        for (int k = 0; k < parts.length; k++)
        {
            String v = parts[k].trim();
            if (v.length() > 0)
                values.add(v);
        }
        return values;
    }

    private static String unquote(String s)
    {
        // The first and last characters are removed without checking that the quote at the end
        // matches the one at the start.
        if (s.length() >= 2 && (s.charAt(0) == '"' || s.charAt(0) == '\''))
            return s.substring(1, s.length() - 1);
        return s;
    }

    // ---- writing the schema ---------------------------------------------

    private static Element xsd(XMLDocument doc, String local)
    {
        return doc.createElementNS(XSD_NS, "xsd:" + local);
    }

    private static Element elementDecl(XMLDocument doc, String name, String model, List atts,
                                       String prefix)
    {
        Element el = xsd(doc, "element");
        el.setAttribute("name", name);
        boolean hasAtts = atts != null && !atts.isEmpty();
        // With all white space removed, "( #PCDATA )" matches the text checks, and readParticle
        // never meets a blank.
        String compact = model.replaceAll("\\s+", "");

        // "(#PCDATA)*" means the same text-only content as "(#PCDATA)".
        if (compact.equals("(#PCDATA)") || compact.equals("(#PCDATA)*"))
        {
            if (!hasAtts)
            {
                el.setAttribute("type", "xsd:string");
                return el;
            }
            // Simple content extended from string lets the element hold text and also carry
            // attributes.
            Element ct = xsd(doc, "complexType");
            Element sc = xsd(doc, "simpleContent");
            Element ext = xsd(doc, "extension");
            ext.setAttribute("base", "xsd:string");
            addAttributes(doc, ext, atts);
            sc.appendChild(ext);
            ct.appendChild(sc);
            el.appendChild(ct);
            return el;
        }

        Element ct = xsd(doc, "complexType");
        // EMPTY leaves the complex type with no particle; attributes may still be added below.
        if (compact.equals("EMPTY"))
        {
            // no content
        }
        else if (compact.equals("ANY"))
        {
            // ANY is written as mixed content with any number of lax wildcard children.
            ct.setAttribute("mixed", "true");
            Element seq = xsd(doc, "sequence");
            Element any = xsd(doc, "any");
            any.setAttribute("minOccurs", "0");
            any.setAttribute("maxOccurs", "unbounded");
            any.setAttribute("processContents", "lax");
            seq.appendChild(any);
            ct.appendChild(seq);
        }
        else if (compact.startsWith("(#PCDATA"))
        {
            // mixed content: (#PCDATA|a|b)*
            ct.setAttribute("mixed", "true");
            Element choice = xsd(doc, "choice");
            choice.setAttribute("minOccurs", "0");
            choice.setAttribute("maxOccurs", "unbounded");
            // The trailing '*' is cut before the split: "(#PCDATA|a|b)*" gives a repeatable,
            // optional choice of references to a and b.
            List names = enumValues(compact.endsWith("*")
                                    ? compact.substring(0, compact.length() - 1) : compact);
            for (int k = 0; k < names.size(); k++)
            {
                String n = (String) names.get(k);
                if (n.equals("#PCDATA"))
                    continue;
                Element ref = xsd(doc, "element");
                ref.setAttribute("ref", prefix + n);
                choice.appendChild(ref);
            }
            ct.appendChild(choice);
        }
        else
        {
            // A one-element array lets every recursive readParticle call move the same cursor.
            int[] pos = { 0 };
            Element particle = readParticle(doc, compact, pos, prefix);
            if (particle != null)
            {
                // The local name "element", or the qualified "xsd:element" when no local name is
                // reported, both end in "element"; sequence and choice do not.
                String local = particle.getLocalName() == null
                    ? particle.getTagName() : particle.getLocalName();
                if (local.endsWith("element"))
                {
                    // a single child: wrap it so the complex type stays valid
                    Element seq = xsd(doc, "sequence");
                    seq.appendChild(particle);
                    particle = seq;
                }
                ct.appendChild(particle);
            }
        }
        // Attributes are appended after the content particle, the order a complex type requires.
        if (hasAtts)
            addAttributes(doc, ct, atts);
        el.appendChild(ct);
        return el;
    }

    /**
     * Reads one particle of a content model (without white space) at
     * pos: a name or a parenthesised group, with its occurrence mark.
     */
    private static Element readParticle(XMLDocument doc, String m, int[] pos, String prefix)
    {
        // At the end of the model there is no particle, so null is returned.
        if (pos[0] >= m.length())
            return null;
        Element result;
        if (m.charAt(pos[0]) == '(')
        {
            pos[0]++;
            List items = new ArrayList();
            // The group kind comes from the separators: "(a,b)" gives a sequence, "(a|b)" a
            // choice, and "(a)" with no separator a sequence.
            char sep = 0;
            while (pos[0] < m.length() && m.charAt(pos[0]) != ')')
            {
                Element p = readParticle(doc, m, pos, prefix);
                if (p != null)
                    items.add(p);
                if (pos[0] < m.length() && (m.charAt(pos[0]) == ',' || m.charAt(pos[0]) == '|'))
                {
                    sep = m.charAt(pos[0]);
                    pos[0]++;
                }
                else if (p == null)
                {
                    // With neither a particle nor a separator at pos, the cursor would not move,
                    // so the loop stops: "(?a)" stops at '?'.
                    break;
                }
            }
            // The closing ')' is skipped when present; a truncated model simply ends the group.
            if (pos[0] < m.length())
                pos[0]++; // ')'
            // "(a,(b|c)*)" becomes a sequence of a reference to a and a choice of b and c with
            // minOccurs 0 and maxOccurs unbounded.
            result = xsd(doc, sep == '|' ? "choice" : "sequence");
            for (int k = 0; k < items.size(); k++)
                result.appendChild((Element) items.get(k));
        }
        else
        {
            int start = pos[0];
            // A name runs until the next structural character.
            while (pos[0] < m.length() && "(),|?*+".indexOf(m.charAt(pos[0])) < 0)
                pos[0]++;
            if (pos[0] == start)
                return null;
            result = xsd(doc, "element");
            result.setAttribute("ref", prefix + m.substring(start, pos[0]));
        }
        // '?' sets minOccurs 0, '+' sets maxOccurs unbounded, '*' sets both; with no mark, the
        // schema defaults of one apply.
        if (pos[0] < m.length())
        {
            char occ = m.charAt(pos[0]);
            if (occ == '?' || occ == '*')
                result.setAttribute("minOccurs", "0");
            if (occ == '*' || occ == '+')
                result.setAttribute("maxOccurs", "unbounded");
            if (occ == '?' || occ == '*' || occ == '+')
                pos[0]++;
        }
        return result;
    }

    /**
     * Enumerations become NMTOKEN restrictions with one enumeration per value. #REQUIRED gives
     * use="required", #FIXED with a value gives fixed, any other given value gives default, and
     * #IMPLIED alone adds nothing.
     */
    private static void addAttributes(XMLDocument doc, Element parent, List atts)
    {
        for (int k = 0; k < atts.size(); k++)
        {
            AttDecl a = (AttDecl) atts.get(k);
            Element at = xsd(doc, "attribute");
            at.setAttribute("name", a.name);
            if (a.values != null)
            {
                Element st = xsd(doc, "simpleType");
                Element r = xsd(doc, "restriction");
                r.setAttribute("base", "xsd:NMTOKEN");
                for (int v = 0; v < a.values.size(); v++)
                {
                    Element en = xsd(doc, "enumeration");
                    en.setAttribute("value", (String) a.values.get(v));
                    r.appendChild(en);
                }
                st.appendChild(r);
                at.appendChild(st);
            }
            else
            {
                at.setAttribute("type", attributeType(a.type));
            }
            if ("#REQUIRED".equals(a.presence))
                at.setAttribute("use", "required");
            else if ("#FIXED".equals(a.presence) && a.defaultValue != null)
                at.setAttribute("fixed", a.defaultValue);
            else if (a.defaultValue != null)
                at.setAttribute("default", a.defaultValue);
            parent.appendChild(at);
        }
    }

    private static String attributeType(String dtdType)
    {
        // DTD types that share a name with a schema built-in, e.g. IDREFS to xsd:IDREFS, map
        // across by name; CDATA, a missing type and any other type become xsd:string.
        if (dtdType == null || dtdType.equals("CDATA"))
            return "xsd:string";
        if (dtdType.equals("ID") || dtdType.equals("IDREF") || dtdType.equals("IDREFS")
            || dtdType.equals("NMTOKEN") || dtdType.equals("NMTOKENS")
            || dtdType.equals("ENTITY") || dtdType.equals("ENTITIES"))
            return "xsd:" + dtdType;
        return "xsd:string";
    }
}
