/*
 * Holds one ranked session's rank, SID and user name as strings and renders them as a small XML
 * document, either as a DOM tree from toXML or as text from toXMLString. toXML builds a new
 * Document on every call, so a caller can change the returned tree without affecting later calls.
 * toXMLString always goes through toXML, and because that call is dynamically dispatched, a
 * subclass that overrides toXML gets its extended tree serialized by the same method.
 */
package oracle.apps.fnd.oam.em.um.to;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TopSessionInfo
{
    public static final String RCS_ID = "$Header: TopSessionInfo.java 120.0 2009/09/08 15:45:15 devuser1 noship $";
    /**
     * All three fields start as null; toXML still emits their elements, just without text.
     */
    private String rank;
    private String SID;
    private String userName;
    
    public TopSessionInfo()
    {
    }
    public void setRank(String rank)
    {
        this.rank = rank;
    }

    public String getRank()
    {
        return rank;
    }

    public void setSID(String sID)
    {
        SID = sID;
    }

    public String getSID()
    {
        return SID;
    }
    
    /**
     * Produces a topSessionInfo root with rank, SID and userName children in that fixed order. A
     * null field yields an empty element such as <SID/>, so consumers can rely on all three tags
     * being present. Subclasses rely on this root being the document element when they rewrap it.
     */
    public Document toXML() throws ParserConfigurationException
    {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        Document document = documentBuilder.newDocument();
        Element topSessionInfoElement  = null;
        Element rankElement            = null;
        Element userNameElement        = null;
        Element sidElement             = null;
        
        topSessionInfoElement = document.createElement("topSessionInfo");
        rankElement           = document.createElement("rank");
        
        if(getRank() != null)
        {
            rankElement.appendChild(document.createTextNode(getRank()));
        }
        
        topSessionInfoElement.appendChild(rankElement);
        
        sidElement = document.createElement("SID");
        
        if(getSID() != null)
        {
            sidElement.appendChild(document.createTextNode(getSID()));
        }

        topSessionInfoElement.appendChild(sidElement);

        userNameElement = document.createElement("userName");
        
        if(getUserName() != null)
        {
            userNameElement.appendChild(document.createTextNode(getUserName()));
        }

        topSessionInfoElement.appendChild(userNameElement);

        // The root is attached only after its children are built; a Document takes a single
        // document element, so this is the one append at document level.
        document.appendChild(topSessionInfoElement);
        return document;
    }
    public String toXMLString() throws ParserConfigurationException, TransformerConfigurationException, TransformerException
    {
        Document      document     = toXML();
        TransformerFactory factory = TransformerFactory.newInstance();
        // A transformer created with no stylesheet copies the tree unchanged, so the text matches
        // the DOM that toXML returned.
        Transformer transformer = factory.newTransformer();
        StringWriter sWriter     = new StringWriter();
        DOMSource domSource   = new DOMSource(document);
        StreamResult sResult     = new StreamResult(sWriter);
        transformer.transform(domSource, sResult);
        return sWriter.toString();
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserName()
    {
        return userName;
    }

}
