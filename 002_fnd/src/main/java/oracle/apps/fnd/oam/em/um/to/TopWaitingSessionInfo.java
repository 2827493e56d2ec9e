/*
 * Adds a wait time to the base session record and reshapes its XML. The parent's topSessionInfo
 * root is emptied into a new waitingSessionInfo element, and a waitTime element follows the moved
 * rank, SID and userName. The new element then replaces the old root as the document element.
 */
package oracle.apps.fnd.oam.em.um.to;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TopWaitingSessionInfo extends TopSessionInfo
{
    public static final String RCS_ID = "$Header: TopWaitingSessionInfo.java 120.0 2009/09/08 15:46:24 devuser1 noship $";
    private String waitTime;
    
    public TopWaitingSessionInfo()
    {
       
    }

    public void setWaitTime(String waitTime)
    {
        this.waitTime = waitTime;
    }

    public String getWaitTime()
    {
        return waitTime;
    }


    public Document toXML() throws ParserConfigurationException
    {
        Document                       document                  = super.toXML();
        Element                        waitingSessionInfoElement = null;
        Element                        waitTimeElement           = null;
        waitingSessionInfoElement = document.createElement("waitingSessionInfo");
        Element parentElement = document.getDocumentElement();
        // Each appendChild detaches the current first child, which is what lets this loop drain
        // the old root.
        while(parentElement.hasChildNodes())
        {
            waitingSessionInfoElement.appendChild(parentElement.getFirstChild());
        }
        waitTimeElement           = document.createElement("waitTime");

        // A null wait time still produces an empty <waitTime/> element.
        if(getWaitTime() != null)
        {
            waitTimeElement.appendChild(document.createTextNode(getWaitTime()));
        }
        waitingSessionInfoElement.appendChild(waitTimeElement);
        parentElement.getParentNode().replaceChild(waitingSessionInfoElement,parentElement);
        return document;
    }

}
