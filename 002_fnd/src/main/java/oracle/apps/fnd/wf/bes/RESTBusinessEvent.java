/*
 * JAXB-bound form of a business event exchanged as XML under the root element BusinessEvent.
 * Element names come from the @XmlElement annotations on the setters: EventName, EventKey,
 * Correlation_Id, EventData and ParameterList, the last holding a RESTParameterList.
 */
package oracle.apps.fnd.wf.bes;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;

/**
 * propOrder names bean properties, not elements, so the output order is EventName, EventKey,
 * EventData, Correlation_Id, ParameterList.
 */
@XmlRootElement(name = "BusinessEvent")
@XmlType(propOrder={"name", "key", "data", "correlationId", "parameterList"})
public class RESTBusinessEvent
{
    public static final String RCS_ID="$Header: RESTBusinessEvent.java 120.0.12020000.2 2016/02/26 19:28:54 mfield noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes" );

    private static final String CLASS_PREFIX = RESTBusinessEvent.class.getName()+".";

    // These fields are package-private and unannotated, so under JAXB's default access only the
    // getter and setter pairs are bound; every value starts null.
    String          eventName;
    RESTParameterList paramList;
    String          eventKey;
    String          correlationId;
    String          eventData;

    public RESTBusinessEvent()
    {
    }

    public String getName()
    {
        return eventName;
    }

    @XmlElement(name="EventName")
    public void setName(String eventName)
    {
        this.eventName = eventName;
    }


    public String getKey()
    {
        return eventKey;
    }

    @XmlElement(name="EventKey")
    public void setKey(String eventKey)
    {
        this.eventKey = eventKey;
    }

    public String getCorrelationId()
    {
        return correlationId;
    }

    @XmlElement(name="Correlation_Id") 
    public void setCorrelationId(String correlationId)
    {
        this.correlationId = correlationId;
    }

    public String getData()
    {
        return eventData;
    }

    @XmlElement(name="EventData")
    public void setData(String eventData)
    {
        this.eventData = eventData;
    }

    public RESTParameterList getParameterList()
    {
        return paramList;
    }

    @XmlElement(name="ParameterList")
    public void setParameterList(RESTParameterList paramList)
    {
        this.paramList = paramList;
    }
}
