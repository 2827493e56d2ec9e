// Stand-in for the outside class oracle.xml.parser.v2.XMLComment: a DOM comment over a JDK one.
package oracle.xml.parser.v2;

import org.w3c.dom.Comment;

public class XMLComment extends XMLCharData implements Comment {
    XMLComment(Comment node) {
        super(node);
    }
}
