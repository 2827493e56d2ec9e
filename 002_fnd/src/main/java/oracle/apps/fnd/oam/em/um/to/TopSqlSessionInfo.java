/*
 * Extends the base session record with a total wait time and SQL text, and reshapes the base XML
 * under a different root. toXML first asks the parent for its topSessionInfo tree and moves that
 * root's children into a new sqlSessionInfo element. It then appends the two extra elements and
 * swaps the new element in as the document element.
 */
package oracle.apps.fnd.oam.em.um.to;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TopSqlSessionInfo extends TopSessionInfo
{
    public static final String RCS_ID = "$Header: TopSqlSessionInfo.java 120.0 2009/09/08 15:45:33 devuser1 noship $";
    private String totalWaitTime;
    private String sqlText;
    
    public TopSqlSessionInfo()
    {
        
    }

    public void setTotalWaitTime(String totalWaitTime)
    {
        this.totalWaitTime = totalWaitTime;
    }

    public String getTotalWaitTime()
    {
        return totalWaitTime;
    }

    public void setSqlText(String sqlText)
    {
        this.sqlText = sqlText;
    }

    public String getSqlText()
    {
        return sqlText;
    }

    /**
     * For rank 1, SID 42 and every other field null, the result is
     * <sqlSessionInfo><rank>1</rank><SID>42</SID><userName/><totalWaitTime/><sqlText/></sqlSessionInfo>.
     */
    public Document toXML() throws ParserConfigurationException
    {
        Document document = super.toXML();
        Element sqlSessionInfoElement  = null;
        Element totalWaitTimeElement   = null;
        Element sqlTextElement         = null;
        sqlSessionInfoElement = document.createElement("sqlSessionInfo");
        Element parentElement = document.getDocumentElement();
        // The loop ends because appending a node to a new parent removes it from its old one, so
        // the first child changes on each pass.
        while(parentElement.hasChildNodes())
        {
            sqlSessionInfoElement.appendChild(parentElement.getFirstChild());
        }
        totalWaitTimeElement  = document.createElement("totalWaitTime");
        
        if(getTotalWaitTime() != null)
        {
            totalWaitTimeElement.appendChild(document.createTextNode(getTotalWaitTime()));
        }

        sqlSessionInfoElement.appendChild(totalWaitTimeElement);
        
        sqlTextElement = document.createElement("sqlText");
        
        if(getSqlText() != null)
        {
            sqlTextElement.appendChild(document.createTextNode(getSqlText()));
        }
        sqlSessionInfoElement.appendChild(sqlTextElement);
        // The old root's parent is the Document itself, so this replaces the document element
        // rather than nesting the new element inside it.
        parentElement.getParentNode().replaceChild(sqlSessionInfoElement,parentElement);
        return document;
    }
}
