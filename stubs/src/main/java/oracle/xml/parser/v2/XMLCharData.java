// Stand-in helper for the outside package oracle.xml.parser.v2: character data (text, CDATA, comment) over a JDK node.
package oracle.xml.parser.v2;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;

abstract class XMLCharData extends XMLNode implements CharacterData {
    XMLCharData(CharacterData node) {
        super(node);
    }

    private CharacterData cd() {
        return (CharacterData) node;
    }

    public String getData() throws DOMException {
        return cd().getData();
    }

    public void setData(String data) throws DOMException {
        cd().setData(data);
    }

    public int getLength() {
        return cd().getLength();
    }

    public String substringData(int offset, int count) throws DOMException {
        return cd().substringData(offset, count);
    }

    public void appendData(String arg) throws DOMException {
        cd().appendData(arg);
    }

    public void insertData(int offset, String arg) throws DOMException {
        cd().insertData(offset, arg);
    }

    public void deleteData(int offset, int count) throws DOMException {
        cd().deleteData(offset, count);
    }

    public void replaceData(int offset, int count, String arg) throws DOMException {
        cd().replaceData(offset, count, arg);
    }
}
