/*
 * Holds one business event (a name, a non-null key, a priority, string data or a serializable
 * object payload, dates, agents, error details and a map of typed properties) and converts it to
 * and from two transport forms: a JMS TextMessage and a WFEvent with a CLOB body. Every
 * constructor goes through init, which sets priority 1, an empty property map, writable state and
 * the BES_PAYLOAD_OBJECT flag set to "false". That flag lives in the same map as user properties,
 * so it travels as an ordinary parameter and decides whether the CLOB body is read and written as
 * plain text or as a serialized BusinessEvent. raise hands the event to an EventDispatcher and
 * tracks nesting, so only the outermost raise builds a WorkflowContext and removes the dispatcher
 * afterwards. The date and property setters refuse changes once writable is false.
 */
package oracle.apps.fnd.wf.bes;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.TextMessage;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.WFAgent;
import oracle.apps.fnd.wf.WFEvent;
import oracle.apps.fnd.wf.WFParamList;
import oracle.apps.fnd.wf.WFParameter;
import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.SerializeObjectException;
import oracle.apps.fnd.wf.common.SerializeObjectUtil;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.RAW;

/**
 * The BusinessEvent class is the main event object for Oracle Workflow's Business Event System (BES).
 * It encapsulates the public interface for constructing a business event and raising it.  The
 * Event Name and Event Key identify the BusinessEvent.  Raising an event hands it to the
 * EventDispatcher, which dispatches it to its subscriptions.
 */
public class BusinessEvent implements Serializable {
    public static final String RCS_ID = "$Header: BusinessEvent.java 120.10 2010/04/22 10:19:51 devuser ship $";
    /**
     * The field initializer calls VersionInfo.recordClassVersion during class initialization, so
     * the version string is registered as soon as the class is loaded; the boolean only holds the
     * call's result.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");
    /**
     * Prefix for log module names; raise appends "raise()", so its entries read
     * "oracle.apps.fnd.wf.bes.BusinessEvent.raise()".
     */
    private static final String CLASS_PREFIX = BusinessEvent.class.getName() + ".";

    // default priority for raised events
    private static final int DEFAULT_PRIORITY = 1;

    // default String delimiter for toString() method
    private static final String DEFAULT_DELIMITER = ", ";

    // JMS property names used internally to map event attributes.
    static final String JMS_TEXT_MESSAGE_PROPERTY_EVENT_NAME = "BES_EVENT_NAME";
    /**
     * Unlike the names below, the name and key constants are package-visible; the TextMessage
     * constructor reads both and then skips them when copying the remaining properties.
     */
    static final String JMS_TEXT_MESSAGE_PROPERTY_EVENT_KEY = "BES_EVENT_KEY";

    /**
     * BES_PRIORITY and BES_CORRELATION_ID are read from incoming TextMessages, and
     * convertPropertiesToWFParamList also emits them as extra parameters.
     */
    private static final String JMS_TEXT_MESSAGE_PROPERTY_PRIORITY = "BES_PRIORITY";
    private static final String JMS_TEXT_MESSAGE_PROPERTY_CORRELATION_ID = "BES_CORRELATION_ID";
    /**
     * Send and receive dates travel in TextMessage properties as strings in the pattern yyyy/MM/dd
     * HH:mm:ss, which the constructor parses with SimpleDateFormat.
     */
    private static final String JMS_TEXT_MESSAGE_PROPERTY_SEND_DATE = "BES_SEND_DATE";
    private static final String JMS_TEXT_MESSAGE_PROPERTY_RECEIVE_DATE = "BES_RECEIVE_DATE";
    /**
     * Key of the internal flag holding "true" or "false"; it sits in the same map as user
     * properties, so it is counted, listed, copied, printed and sent like any of them.
     */
    private static final String BES_PROPERTY_PAYLOAD_OBJECT = "BES_PAYLOAD_OBJECT";

    /** The Event Name. */
    private String name;

    /** The Event Key. */
    private String key;

    /** The Priority. */
    private int priority;

    /** The Event Data, a String. */
    private String data;

    /** The Object Payload. */
    private Object payload;

    /** The Correlation ID. */
    private String correlationId;

    /** The Send Date. */
    private Date sendDate;

    /** The Receive Date. */
    private Date receiveDate;

    /** The event property list. */
    private HashMap properties;

    /** Is this event writable? */
    private boolean writable;

    /** From Agent. */
    private Agent fromAgent;

    /** To Agent. */
    private Agent toAgent;

    /** Last Id of a possible Error Subscription. */
    private String lastSubId;

    /** The Error Message. */
    private String errMsg;

    /** The Error Stack. */
    private String errStack;

    /**
     * Set through setResponseData; it is not part of the property map, the parameter list or
     * toString output, and copyEvent does not copy it.
     */
    private String responseData;

    /**
     * Constructor.
     *
     * @param name     the unique name for this <code>BusinessEvent</code>
     * @param key      the non-null key identifying the entity for which the event was generated
     * @throws java.lang.IllegalArgumentException if <em>name</em> or <em>key</em> is null.
     */
    public BusinessEvent(String name, String key) throws IllegalArgumentException {
        // All construction ends up in init, so the null checks and defaults are the same whichever
        // constructor is used.
        this.init(name, key);
    }

    /**
     * @param name
     * @param key
     * @throws IllegalArgumentException
     */
    private void init(String name, String key) throws IllegalArgumentException {
        // validate input
        if (name == null) {
            // Only null is rejected; an empty name or key is accepted.
            throw new IllegalArgumentException("name cannot be null");
        }
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null");
        }

        // set unique identifiers
        this.name = name;
        this.key = key;

        // set default priority
        this.priority = DEFAULT_PRIORITY;

        // set up the property list
        properties = new HashMap();

        // New events start writable; once setWritable(false) is called, setSendDate,
        // setReceiveDate, copyEvent and the property setters throw
        // BusinessEventNotWritableException.
        this.setWritable(true);
        // Must run after the map is created, because the flag is stored in properties; it marks
        // the body as plain string data until setObject gets a non-null payload or a copied
        // parameter overrides it.
        this.setObjectPayload(false);
    }

    /**
     * Constructs a <code>BusinessEvent</code> instance from a WFEvent instance.
     *
     * @param wfEvent  the <code>WFEvent</code> instance to construct from
     * @throws IllegalArgumentException  if <code>wfEvent</code> is <code>null</code>
     */
    BusinessEvent(WFEvent wfEvent) throws BusinessEventException {
        // This IllegalArgumentException is thrown before the try block, so it reaches the caller
        // unwrapped rather than as a BusinessEventException.
        if (wfEvent == null) {
            throw new IllegalArgumentException("wfEvent cannot be null");
        }

        // field names the step in progress, so each wrapped exception below says which conversion
        // failed, e.g. "Could not convert sendDate -> ...".
        String field = null;
        try {
            // set event name and event key
            field = "eventName and eventKey";
            // init runs first so the map and defaults exist before anything else is set; a null
            // name or key from the WFEvent becomes a BusinessEventException through the
            // IllegalArgumentException handler.
            init(wfEvent.getEventName(), wfEvent.getEventKey());

            // set priority
            field = "priority";
            // Priority keeps the default 1 when the WFEvent has none; otherwise
            // BigDecimal.intValue drops any fraction, so 2.7 becomes 2.
            BigDecimal priority = wfEvent.getPriority();
            if (priority != null) {
                setPriority(priority.intValue());
            }

            // set correlation id
            field = "correlationId";
            setCorrelationId(wfEvent.getCorrelationId());

            // set send date
            field = "sendDate";
            setSendDate(wfEvent.getSendDate());

            // set receive date
            field = "receiveDate";
            // setReceiveDate is private, and the two conversion constructors are its only callers
            // in this class.
            setReceiveDate(wfEvent.getReceiveDate());

            // set parameter properties
            field = "parameterList";
            // Every parameter becomes a String property, which the typed getters later parse. A
            // parameter named BES_PAYLOAD_OBJECT replaces the "false" that init stored, and that
            // is what lets the CLOB reader below recognise an object payload.
            WFParamList paramList = wfEvent.getParameterList();
            if (paramList != null) {
                for (int i = 0; i < paramList.length(); i++) {
                    WFParameter param = paramList.getElement(i);
                    if (param != null) {
                        // Null elements are skipped; with duplicate names the later parameter
                        // wins, because put replaces the earlier value.
                        setStringProperty(param.getName(), param.getValue());
                    }
                }
            }

            // set from agent
            field = "fromAgent";
            WFAgent fromAgent = wfEvent.getFromAgent();
            if (fromAgent != null) {
                setFromAgent(new Agent(fromAgent));
            }

            // set to agent
            field = "toAgent";
            WFAgent toAgent = wfEvent.getToAgent();
            if (toAgent != null) {
                setToAgent(new Agent(toAgent));
            }

            // set last error subscription
            field = "errorSubscription";
            byte[] errSubId = wfEvent.getErrorSubscription();
            if (errSubId != null) {
                // The bytes are turned into RAW's string form, which setLastSubscription parses
                // back with RAW.hexString2Bytes; toWFEvent applies the same hexString2Bytes step
                // when going the other way.
                setLastSubscription(new RAW(errSubId).stringValue());
            }

            // set error message and stack
            field = "errorMessage";
            // Message and stack pass through chunkString, so anything longer than 4000 characters
            // is stored cut to its first 4000.
            setErrorMessage(wfEvent.getErrorMessage());

            field = "errorStack";
            setErrorStack(wfEvent.getErrorStack());

            // Must stay last: readBusinessEventDataFromCLOB checks isObjectPayload, which depends
            // on the BES_PAYLOAD_OBJECT parameter loaded above.
            field = "eventData";
            this.readBusinessEventDataFromCLOB(wfEvent.getEventData());
        } // end try
        catch (IllegalArgumentException img) {
            // Each handler wraps the cause with the step that failed; a BusinessEventException
            // raised by the CLOB reader is wrapped once more by the last handler with a generic
            // message.
            String errText = "Could not convert " + field + " -> " + img;
            throw new BusinessEventException(errText, img);
        }
        catch (SQLException sqlex) {
            String errText = "Could not convert " + field + " -> " + sqlex;
            throw new BusinessEventException(errText, sqlex);
        }
        catch (IOException ioEx) {
            String errText = "Could not convert " + field + " -> " + ioEx;
            throw new BusinessEventException(errText, ioEx);
        }
        catch (BusinessEventNotWritableException bene) {
            String errText = "Could not convert " + field + " -> " + bene;
            throw new BusinessEventException(errText, bene);
        }
        catch(BusinessEventException bex) {
            throw new BusinessEventException("Error setting business event data", bex);
        }
    }

    /** 
     * Constructor that builds a <code>BusinessEvent</code> from a <code>TextMessage</code>.
     * Converts the message text data (String) and the message properties to
     * <code>BusinessEvent</code> properties and data.
     * <p>
     * Mapping for internal BES properties:
     * <p>
     * <li><code>BES_EVENT_NAME</code> -> <em>name</em>
     * <li><code>BES_EVENT_KEY</code> -> <em>key</em>
     * <li><code>BES_PRIORITY</code> -> <em>priority</em>
     * <li><code>BES_CORRELATION_ID</code> -> <em>correlationId</em>
     * <li><code>BES_SEND_DATE</code> -> <em>sendDate</em>
     * <li><code>BES_RECEIVE_DATE</code> -> <em>receiveDate</em>
     * <p>
     *
     * @param textMessage the <code>TextMessage</code> to be converted to a <code>BusinessEvent</code>
     * @throws IllegalArgumentException if <em>textMessage</em> is <code>null</code>
     * @throws BusinessEventException if there is an error constructing the object
     */
    BusinessEvent(TextMessage textMessage) throws BusinessEventException {
        // validate input
        if (textMessage == null) {
            // As in the WFEvent constructor, a null message is rejected before the try block and
            // reaches the caller as IllegalArgumentException.
            throw new IllegalArgumentException("textMessage cannot be null");
        }

        // Tracks the current step so the handlers can report it, e.g. "Error converting field
        // priority".
        String field = null;
        try {
            // get event name and event key and set
            field = "eventName and eventKey";

            // A missing name or key property gives null, which init rejects; that
            // IllegalArgumentException becomes a BusinessEventException below.
            init(textMessage.getStringProperty(JMS_TEXT_MESSAGE_PROPERTY_EVENT_NAME),
                 textMessage.getStringProperty(JMS_TEXT_MESSAGE_PROPERTY_EVENT_KEY));

            // get event data set it
            field = "eventData";
            // The message text is taken as string data as it is; this constructor never decodes a
            // serialized payload, even if BES_PAYLOAD_OBJECT arrives as "true".
            setData(textMessage.getText());

            // get the event properties
            field = "eventProperties";
            // Property names come in whatever order the message returns them, and each is routed
            // by its name below; every name starting with "JMS" is ignored.
            Enumeration propertyEnum = textMessage.getPropertyNames();
            while (propertyEnum.hasMoreElements()) {
                String propertyName = (String)propertyEnum.nextElement();

                // process the property based on the name
                if (propertyName == null ||
                    propertyName.equals(JMS_TEXT_MESSAGE_PROPERTY_EVENT_NAME) ||
                    propertyName.equals(JMS_TEXT_MESSAGE_PROPERTY_EVENT_KEY) ||
                    propertyName.startsWith("JMS")) {
                    // skip the property for any of the following reasons
                    // 1)  null property names
                    // 2)  event name
                    // 3)  event key
                    // 4)  any JMS properties
                    continue;
                }
                else
                if (propertyName.equals(JMS_TEXT_MESSAGE_PROPERTY_PRIORITY)) {
                    // set the priority property
                    field = "priority";
                    // The value is cast to Integer, so BES_PRIORITY must be sent as an int
                    // property; a null value leaves the default 1.
                    Object priority = textMessage.getObjectProperty(propertyName);
                    if (priority != null) {
                        setPriority(((Integer)priority).intValue());
                    }
                }
                else
                if (propertyName.equals(JMS_TEXT_MESSAGE_PROPERTY_CORRELATION_ID)) {
                    // get correlation id
                    field = "correlationId";
                    setCorrelationId(textMessage.getStringProperty(propertyName));
                }
                else
                if (propertyName.equals(JMS_TEXT_MESSAGE_PROPERTY_SEND_DATE)) {
                    // get send date
                    field = "sendDate";
                    String date = textMessage.getStringProperty(propertyName);
                    if (date != null) {
                        // A string that does not match the pattern raises ParseException, which is
                        // reported as a sendDate conversion error.
                        setSendDate(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(date));
                    }
                }
                else
                if (propertyName.equals(JMS_TEXT_MESSAGE_PROPERTY_RECEIVE_DATE)) {
                    // get receive date
                    field = "receiveDate";
                    String date = textMessage.getStringProperty(propertyName);
                    if (date != null) {
                        setReceiveDate(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(date));
                    }
                }
                else {
                    // set any other property
                    field = "userProperty";
                    // Any other property keeps its original type if it is null, a String or a
                    // boxed primitive; any other type raises ValueFormatException.
                    // BES_PAYLOAD_OBJECT also arrives through this branch.
                    setObjectProperty(propertyName, textMessage.getObjectProperty(propertyName));
                } // end property processing
            } // end property while
        } // end try
        catch (IllegalArgumentException iae) {
            String errString = "Error converting field " + field;
            throw new BusinessEventException(errString, iae);
        }
        catch (JMSException je) {
            String errString = "Error converting field " + field;
            throw new BusinessEventException(errString, je);
        }
        catch (ParseException pex) {
            String errString = "Error converting field " + field;
            throw new BusinessEventException(errString, pex);
        }
        catch (ValueFormatException vfe) {
            String errString = "Error converting field " + field;
            throw new BusinessEventException(errString, vfe);
        }
    }

    /**
     * Copies the event contents from <em>source</em> into this <code>BusinessEvent</code> object.
     * Properties in this object are overwritten by the corresponding properties
     * in <em>source</em>.
     *
     * @param source the <code>BusinessEvent</code> from which to copy
     * @throws IllegalArgumentException if <em>source</em> is null
     * @throws BusinessEventNotWritableException if this <code>BusinessEvent</code> is not writable.
     */
    public void copyEvent(BusinessEvent source) throws IllegalArgumentException,
                                                       BusinessEventNotWritableException {
        // throw illegal argument if the source is null
        if (source == null) {
            // The null check runs before the writable check, so a null source is reported even
            // when this event is protected.
            throw new IllegalArgumentException("Can't copy from a null event");
        }
        // make sure we can write to this object
        if (!isWritable()) {
            throw new BusinessEventNotWritableException("Can't copy to a protected event");
        }
        
        // copy the priority
        setPriority(source.getPriority());

        // copy the correlation id
        setCorrelationId(source.getCorrelationId());

        // copy the send date
        setSendDate(source.getSendDate());

        // copy the property list
        int propertyCount = source.getPropertyCount();
        // Copied are priority, correlation id, send date, properties, error texts, data and
        // payload; name, key, receive date, agents and last subscription keep this event's own
        // values.
        String[] propertyNames = source.getPropertyNames();

        for (int i=0; i<propertyCount; i++) {
            String name = propertyNames[i];
            // Properties are only added or overwritten, so target properties absent from the
            // source remain. Values arrive as strings: a source Integer 5 becomes "5", which
            // getIntProperty parses back. The source's BES_PAYLOAD_OBJECT flag is copied too, and
            // setObject below resets it to match the payload actually copied.
            setStringProperty(name, source.getStringProperty(name));
        }

        // copy the error message and stack
        setErrorMessage(source.getErrorMessage());
        setErrorStack(source.getErrorStack());

        // copy event data
        setData(source.getData());
        // The payload field is only assigned in setObject, so the source's payload is null or
        // Serializable when read here.
        try {
            setObject(source.getObject());
        }
        catch (NotSerializableException exc) {

        }
    }

    // ---------------------------------------------------------------------------
    // Property Get/Set Methods
    // ---------------------------------------------------------------------------

    /**
     * Returns the event name.
     */
    public String getName() {
        return (this.name);
    }

    /**
     * Returns the event key.
     */
    public String getKey() {
        return (this.key);
    }

    /**
     * Returns the priority.
     */
    public int getPriority() {
        return (this.priority);
    }

    /**
     * Sets the priority.
     *
     * @param priority   the priority to set.
     */
    public void setPriority(int priority) {
        // Any int is accepted; it is sent as text by convertPropertiesToWFParamList and as a
        // BigDecimal by toWFEvent.
        this.priority = priority;
    }

    /**
     * Returns the data in the <code>BusinessEvent</code> as a String.
     */
    public String getData() {
        return(this.data);
    }

    /**
     * Sets the data in the <code>BusinessEvent</code> as a String.
     */
    public void setData(String data) {
        // Plain data and the object payload are independent; setting data leaves the
        // BES_PAYLOAD_OBJECT flag unchanged.
        this.data = data;
    }

    /**
     * Returns the data in the <code>BusinessEvent</code> as an Object.
     */
    public Object getObject() {
        return(this.payload);
    }

    /**
     * Sets the data in the <code>BusinessEvent</code> as a Object.
     */
    public void setObject(Object objPayload) throws NotSerializableException {
        // Null clears the payload and sets the flag to "false"; any Serializable object sets it to
        // "true", so writeBusinessEventDataToCLOB then serializes the whole event instead of
        // writing the data string.
        if (objPayload == null || objPayload instanceof Serializable) {
            this.payload = objPayload;

            if (objPayload == null)
                this.setObjectPayload(false);
            else
                this.setObjectPayload(true);
        }
        else {
            // A non-serializable object is rejected before anything changes, and its class name
            // becomes the exception message.
            throw(new NotSerializableException(objPayload.getClass().getName()));
        }
    }

    /**
     * Sets the response data in the <code>BusinessEvent</code> as String.
     */
    public void setResponseData(String debugText) {
        this.responseData = debugText;
    }

    /**
     * Returns the response data in the <code>BusinessEvent</code>.
     */
    public Object getResponseData() {
        return(this.responseData);
    }

    /**
     * Returns the correlation ID.
     */
    public String getCorrelationId() {
        return(this.correlationId);
    }

    /**
     * Sets the correlation ID.
     *
     * @param correlationId  the correlation ID to set.
     */
    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    /**
     * Returns the scheduled send date.
     */
    public Date getSendDate() {
        Date sDate = null;

        if (sendDate != null) {
            // Returns a copy, so a caller that changes the returned Date does not alter the stored
            // send date.
            sDate = new Date(sendDate.getTime());
        }

        return(sDate);
    }

    /**
     * Sets the scheduled send date.
     *
     * @param sendDate   the scheduled send date to set.
     */
    public void setSendDate(Date sendDate) throws BusinessEventNotWritableException {
        // setSendDate checks writable, which setData, setPriority and setCorrelationId do not.
        if (isWritable()) {
            if (sendDate != null) {
                // Stores a copy, so later changes to the caller's Date do not reach the event.
                this.sendDate = new Date(sendDate.getTime());
            }
            else {
                this.sendDate = null;
            }
        } // end if
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    /**
     * Returns the Receive Date.
     */
    public Date getReceiveDate() {
        Date rDate = null;

        if (receiveDate != null) {
            rDate = new Date(receiveDate.getTime());
        }

        return(rDate);
    }

    /**
     * Sets the Receive Date.
     *
     * @param receiveDate   the Receive Date to set.
     */
    private void setReceiveDate(Date receiveDate) throws BusinessEventNotWritableException{
        if (isWritable()) {
            if (receiveDate != null) {
                // Same copy rule as the send date; null clears the value.
                this.receiveDate = new Date(receiveDate.getTime());
            }
            else {
                this.receiveDate = null;
            }
        } // end if
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    /**
     * Returns the From Agent.
     */
    public Agent getFromAgent() {
        return(this.fromAgent);
    }

    /**
     * Sets the From Agent.
     *
     * @param fromAgent      the From Agent to set.
     */
    void setFromAgent(Agent fromAgent) {
        this.fromAgent = fromAgent;
    }

    /**
     * Returns the To Agent.
     */
    public Agent getToAgent() {
        return(this.toAgent);
    }

    /**
     * Sets the To Agent.
     *
     * @param toAgent      the To Agent to set.
     */
    void setToAgent(Agent toAgent) {
        this.toAgent = toAgent;
    }

    /**
     * Get the last Subscription (used to identify where the error took place).
     */
    public String getLastSubscription() {
        return(this.lastSubId);
    }

    /**
     * Set the last Subscription (used to identify where the error took place).
     */
    void setLastSubscription(String subId) throws IllegalArgumentException {
        // Null clears the last subscription without any parsing.
        if (subId == null) {
            this.lastSubId = null;
        }    
        else {
            try {
            // Parses the string as hex and stores RAW's string form of those bytes; text that
            // hexString2Bytes rejects surfaces as IllegalArgumentException with the SQL message
            // appended.
            this.lastSubId = new RAW(RAW.hexString2Bytes(subId)).stringValue();
            } 
            catch(SQLException exc) {
                throw new IllegalArgumentException("Invalid RAW String ->" + exc.getMessage());
            }
        }    
            
    }

    /**
     * Returns the Error Message.
     */
    public String getErrorMessage() {
        return(this.errMsg);
    }

    /**
     * Sets the Error Message.
     *
     * @param errMsg   the Error Message to set.
     */
    void setErrorMessage(String errMsg) {
        // Example: a 4500-character message is stored as its first 4000 characters; null stays
        // null.
        this.errMsg = chunkString(errMsg, 4000);
    }

    /**
     * Returns the Error Stack.
     */
    public String getErrorStack() {
        return(this.errStack);
    }

    /**
     * Sets the Error Stack.
     *
     * @param errStack     the Error Stack to set.
     */
    void setErrorStack(String errStack) {
        this.errStack = chunkString(errStack, 4000);
    }

    /**
     * Sets the Error Message and Error Stack from a Throwable object.
     *
     * @param errObj       the Throwable object to extract the Error info.
     */
    void setError(Throwable errObj) {
        if (errObj == null) {
            return;
        }

        // The printed trace includes any cause chain that printStackTrace writes.
        String stack = stackTraceToString(errObj);
        // toString gives the class name followed by the message.
        String msg = errObj.toString();
        if (errObj instanceof BusinessEventException) {
            // try to get the message from the linked exception
            Exception linkedEx = ((BusinessEventException)errObj).getLinkedException();
            if (linkedEx != null) {
                // Appended with no separator, so a toString of "E: raise failed" linked to a
                // message "timeout" gives "E: raise failedtimeout".
                msg += linkedEx.getMessage();
            }
        }

        // Both go through chunkString, so a long stack keeps only its first 4000 characters.
        setErrorMessage(msg);
        setErrorStack(stack);
    }

    // ---------------------------------------------------------------------------
    // Message Properties Get/Set Methods
    // ---------------------------------------------------------------------------

    public boolean getBooleanProperty(String name) throws ValueFormatException {
        // A missing or null property gives false. A String is true only if Boolean.valueOf accepts
        // it, that is "true" in any case, so "yes" gives false. Any other stored type throws
        // ValueFormatException.
        boolean returnValue = false;

        Object property = properties.get(name);
        if (property != null) {
            if (property instanceof Boolean) {
                returnValue = ((Boolean)property).booleanValue();
            }
            else
            if (property instanceof String) {
                returnValue = Boolean.valueOf((String)property).booleanValue();
            }
            else {
                throw new ValueFormatException("type conversion error");
            }
        }

        return(returnValue);
    }

    public void setBooleanProperty(String name, boolean value) throws BusinessEventNotWritableException {
        if (isWritable()) {
            // Typed setters store boxed values, so getObjectProperty later returns that type, e.g.
            // Boolean.
            properties.put(name, new Boolean(value));
        }
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    public byte getByteProperty(String name) throws ValueFormatException  {
        // Missing gives 0. A String goes through Byte.parseByte, so "300" throws
        // NumberFormatException rather than ValueFormatException.
        byte returnValue = 0;

        Object property = properties.get(name);
        if (property != null) {
            if (property instanceof Byte) {
                returnValue = ((Byte)property).byteValue();
            }
            else
            if (property instanceof String) {
                returnValue = Byte.parseByte((String)property);
            }
            else {
                throw new ValueFormatException("type conversion error");
            }
        } // end if

        return(returnValue);
    }

    public void setByteProperty(String name, byte value) throws BusinessEventNotWritableException {
        if (isWritable()) {
            properties.put(name, new Byte(value));
        }
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    public short getShortProperty(String name) throws ValueFormatException {
        // Only Short, Byte or a parsable String are accepted; an Integer property throws
        // ValueFormatException even when its value would fit.
        short returnValue = 0;

        Object property = properties.get(name);
        if (property != null) {
            if (property instanceof Short) {
                returnValue = ((Short)property).shortValue();
            }
            else
            if (property instanceof String) {
                returnValue = Short.parseShort((String)property);
            }
            else
            if (property instanceof Byte) {
                returnValue = ((Byte)property).shortValue();
            }
            else {
                throw new ValueFormatException("type conversion error");
            }
        } // end if

        return(returnValue);
    }

    public void setShortProperty(String name, short value) throws BusinessEventNotWritableException {
        if (isWritable()) {
            properties.put(name, new Short(value));
        }
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    public int getIntProperty(String name) throws ValueFormatException {
        // Accepts Integer, Short, Byte or a String such as "42", which gives 42; Long throws. A
        // missing property also returns 0, so use propertyExists to tell it from a stored zero.
        int returnValue = 0;

        Object property = properties.get(name);
        if (property != null) {
            if (property instanceof Integer) {
                returnValue = ((Integer)property).intValue();
            }
            else
            if (property instanceof String) {
                returnValue = Integer.parseInt((String)property);
            }
            else
            if (property instanceof Short) {
                returnValue = ((Short)property).intValue();
            }
            else
            if (property instanceof Byte) {
                returnValue = ((Byte)property).intValue();
            }
            else {
                throw new ValueFormatException("type conversion error");
            }
        } // end if

        return(returnValue);
    }

    public void setIntProperty(String name, int value) throws BusinessEventNotWritableException {
        if (isWritable()) {
            properties.put(name, new Integer(value));
        }
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    public long getLongProperty(String name) throws ValueFormatException {
        // Accepts Long and every narrower integer type, plus a String parsed with Long.parseLong.
        long returnValue = 0;

        Object property = properties.get(name);
        if (property != null) {
            if (property instanceof Long) {
                returnValue = ((Long)property).longValue();
            }
            else
            if (property instanceof String) {
                returnValue = Long.parseLong((String)property);
            }
            else
            if (property instanceof Integer) {
                returnValue = ((Integer)property).longValue();
            }
            else
            if (property instanceof Short) {
                returnValue = ((Short)property).longValue();
            }
            else
            if (property instanceof Byte) {
                returnValue = ((Byte)property).longValue();
            }
            else {
                throw new ValueFormatException("type conversion error");
            }
        } // end if

        return(returnValue);
    }

    public void setLongProperty(String name, long value) throws BusinessEventNotWritableException {
        if (isWritable()) {
            properties.put(name, new Long(value));
        }
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    public float getFloatProperty(String name) throws ValueFormatException  {
        // Only Float or String are accepted; an Integer property throws ValueFormatException.
        float returnValue = 0;

        Object property = properties.get(name);
        if (property != null) {
            if (property instanceof Float) {
                returnValue = ((Float)property).floatValue();
            }
            else
            if (property instanceof String) {
                returnValue = Float.valueOf((String)property).floatValue();
            }
            else {
                throw new ValueFormatException("type conversion error");
            }
        } // end if

        return(returnValue);
    }

    public void setFloatProperty(String name, float value) throws BusinessEventNotWritableException {
        if (isWritable()) {
            properties.put(name, new Float(value));
        }
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    public double getDoubleProperty(String name) throws ValueFormatException  {
        // A Float is widened, so 0.1f reads back as about 0.10000000149 rather than 0.1.
        double returnValue = 0;

        Object property = properties.get(name);
        if (property != null) {
            if (property instanceof Double) {
                returnValue = ((Double)property).doubleValue();
            }
            else
            if (property instanceof String) {
                returnValue = Double.valueOf((String)property).doubleValue();
            }
            else
            if (property instanceof Float) {
                returnValue = ((Float)property).doubleValue();
            }
            else {
                throw new ValueFormatException("type conversion error");
            }
        } // end if

        return(returnValue);
    }

    public void setDoubleProperty(String name, double value) throws BusinessEventNotWritableException {
        if (isWritable()) {
            properties.put(name, new Double(value));
        }
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    public String getStringProperty(String name) {
        String returnValue = null;

        Object property = properties.get(name);
        if (property != null) {
            // Any stored type is rendered with toString, so Integer 7 gives "7" and Boolean true
            // gives "true"; a missing or null value gives null.
            returnValue = property.toString();
        }

        return(returnValue);
    }

    public void setStringProperty(String name, String value) throws BusinessEventNotWritableException {
        if (isWritable()) {
            // A null value is stored as it is, so the name then exists while getStringProperty
            // returns null.
            properties.put(name, value);
        }
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    public Object getObjectProperty(String name){
        // Returns the stored object with its original type, e.g. an Integer after setIntProperty,
        // or a String after the WFEvent constructor.
        return(properties.get(name));
    }

    public void setObjectProperty(String name, Object value)
                  throws BusinessEventNotWritableException, ValueFormatException {
        if (isWritable()) {
            // Only null, String and the boxed primitive types are stored, the same set that the
            // typed getters convert from.
            if (value == null || (value instanceof String) ||
                (value instanceof Integer) || (value instanceof Boolean) ||
                (value instanceof Byte) || (value instanceof Short) ||
                (value instanceof Long) || (value instanceof Float) ||
                (value instanceof Double)) {
                properties.put(name, value);
            }
            else {
                throw new ValueFormatException("type conversion error");
            }
        }
        else {
            throw new BusinessEventNotWritableException();
        }
    }

    public boolean propertyExists(String name) {
        // Also true for names stored with a null value, and always true for BES_PAYLOAD_OBJECT,
        // which init puts in the map.
        return(properties.containsKey(name));
    }

    public String[] getPropertyNames() {
        // A snapshot array in HashMap iteration order, not insertion order; later changes to the
        // map do not affect it.
        Set nameSet = properties.keySet();
        return((String[]) nameSet.toArray(new String[0]));
    }

    public int getPropertyCount() {
        // Includes BES_PAYLOAD_OBJECT, so a freshly built event reports 1.
        return(properties.size());
    }



    public boolean isWritable() {
        return(this.writable);
    }

    public boolean isObjectPayload() {
        // The comparison is case-sensitive against "true", so a copied parameter value of "TRUE"
        // reads as no object payload.
        String returnValue = getStringProperty(BES_PROPERTY_PAYLOAD_OBJECT);
        if (returnValue == null)
            return false;

        return(returnValue.equals(Boolean.TRUE.toString()));
    }

    void setWritable(boolean writable) {
        this.writable = writable;
    }

    private void setObjectPayload(boolean objectPayload) {
        // Writes straight into the map without checking writable, so setObject still updates the
        // flag on an event that is not writable.
        if (objectPayload)
            properties.put(BES_PROPERTY_PAYLOAD_OBJECT, Boolean.TRUE.toString());
        else
            properties.put(BES_PROPERTY_PAYLOAD_OBJECT, Boolean.FALSE.toString());
    }

    // ---------------------------------------------------------------------------
    // Raise Methods
    // ---------------------------------------------------------------------------
    /**
     * Raises a BusinessEvent by calling the PL/SQL procedure wf_event.raise.
     *
     * @param conn  the connection on which the PL/SQL call is prepared.
     *
     * @throws BusinessEventException if an error occurred raising the event.
     */
    private void raiseOld(Connection conn) throws BusinessEventException {
        OracleCallableStatement wf_event = null;
        CLOB clob=null;
        try {
            // create the wf_event.raise statement
            wf_event = (OracleCallableStatement) conn.prepareCall
                (
                    "BEGIN /* $Header: BusinessEvent.java 120.10 2010/04/22 10:19:51 devuser ship $ */\n" +
                    "  wf_event.raise(" +
                  "p_event_name => :EVENT_NAME,\n" +
                  "                 p_event_key  => :EVENT_KEY,\n" +
                  "                 p_event_data => :EVENT_DATA,\n" +
                  "                 p_parameters => :PARAMETER_LIST,\n" +
                  "                 p_send_date  => :SEND_DATE);\n" +
                  "END;"
                );

            // set the event name, key, and data
            wf_event.setString(1, getName());
            wf_event.setString(2, getKey());
            
            String data = getData();
            if (data != null) {
                clob = Utilities.createTemporaryCLOB(conn);
                Utilities.writeStringToCLOB(clob, data);
            }
            wf_event.setCLOB(3, clob);

            // set the parameter list
            wf_event.setORAData(4, convertPropertiesToWFParamList());

            // set the send date
            if (sendDate != null) {
                wf_event.setDATE(5, new DATE(new Timestamp(sendDate.getTime())));
            }
            else {
                wf_event.setDATE(5, null);
            }

            // execute the raise
            wf_event.executeUpdate();
        } // end try
        catch (IOException ioEx) {
            throw new BusinessEventException("An I/O error occurred raising the event; see the linked exception for details.", ioEx);
        }
        catch (SQLException sqlEx1) {
            throw new BusinessEventException("A SQL error occurred raising the event; see the linked exception for details.", sqlEx1);
        }
        finally {
            if (wf_event != null) {
                try {
                    wf_event.close();
                }
                catch (SQLException sqle) {
                }
            }
            try{
                Utilities.freeTemporaryCLOB(clob);
            } catch (SQLException ex) {
            }
        }
    } // end raiseOld(Connection)

    /**
     * Raises a BusinessEvent. This involves dispatching the event through the
     * EventDispatcher to its subscriptions.
     *
     * @param conn  the connection used to create the WorkflowContext when this
     * is not a nested raise.
     *
     * @throws BusinessEventException if an error occurred raising the event.
     */
    public void raise(Connection conn) throws BusinessEventException {

        // A null connection is rejected even for a nested raise, where conn is otherwise not used.
        if (conn == null) {
            throw new BusinessEventException("Connection cannot be null");
        }

        // The dispatcher comes from the static EventDispatcher.getEventDispatcher; a null result
        // is treated as a failure.
        EventDispatcher dispatcher = EventDispatcher.getEventDispatcher();
        if (dispatcher == null) {
            throw new BusinessEventException("Unable to get Event Dispatcher Instance");
        }

        WorkflowContext wfContext = null;

        if (!dispatcher.isNestedRaise()) {
            try {
                // Outermost raise: a new WorkflowContext is built on conn, and the dispatcher is
                // initialised with it, an empty string and this event's key.
                wfContext = new WorkflowContext(conn);
            }
            catch (ContextFactoryException ex) {
                throw new BusinessEventException("Could not create WorkflowContext -> " + ex.getMessage());
            }

            dispatcher.init(wfContext, "", this.key);
        }
        else {
            // Nested raise (one started while a dispatch is running): the outer WorkflowContext is
            // reused, the dispatcher is reinitialised with the new key, and conn is ignored.
            wfContext = dispatcher.getWorkflowContext();
            dispatcher.reInitialize(this.key);
        }

        // The database session is tagged with "bes" and the event name before anything is logged.
        wfContext.tagDBSession("bes", getName());

        Log log = wfContext.getLog();
        log.write(CLASS_PREFIX + "raise()", "BEGIN", Log.PROCEDURE);

        // The check comes before increaseNestedCount, so the counter is unchanged; the event is
        // not dispatched and no exception is thrown, only an EXCEPTION-level log entry is written.
        if (dispatcher.maxNestedRaiseReached() == true) {
            log.write(CLASS_PREFIX + "raise()", "MAX NESTED RAISE REACHED", Log.EXCEPTION);
            return;
        }

        // The count goes up before dispatching, so a subscription that raises another event sees
        // isNestedRaise as true and reuses this context.
        dispatcher.increaseNestedCount();

        try {
            // Exceptions from dispatch reach the caller after the finally block has run, and the
            // END log line is then skipped.
            dispatcher.dispatch("LOCAL", "", this);
        }
        finally {
            // Runs even when dispatch throws, so the counter always returns to its previous value;
            // when that leaves no nested raise, the dispatcher is removed and the next raise
            // starts fresh.
            dispatcher.decreaseNestedCount();

            if (!dispatcher.isNestedRaise()) {
                EventDispatcher.removeEventDispatcher();
            }
        }

        // write log message
        log.write(CLASS_PREFIX + "raise()", "END", Log.PROCEDURE);
    }// end raise(Connection)

    /**
     * Returns a <code>WFEvent</code> object filled with the contents of this object.
     *
     * @param dbConn the database connection to be used with the WFEvent.
     * @throws BusinessEventException if there is an unrecoverable error constructing the
     * <code>WFEvent</code>
     * @return the <code>WFEvent</code> object.
     */
    WFEvent toWFEvent(Connection dbConn) throws BusinessEventException{
        // validate input
        if (dbConn == null) {
            // A null connection gives BusinessEventException here, not IllegalArgumentException as
            // in the constructors.
            throw new BusinessEventException("Null Connection");
        }

        // create a new WFEvent
        WFEvent wfEvent = new WFEvent();
        // Names the step in progress for the wrapped error messages below.
        String field = null;

        try {
            // set event name and event key
            field = "eventName";
            wfEvent.setEventName(getName());

            field = "eventKey";
            wfEvent.setEventKey(getKey());

            // set priority as BigDecimal
            field = "priority";
            // The int priority is carried as a BigDecimal, e.g. 1 becomes 1 with scale 0.
            wfEvent.setPriority(BigDecimal.valueOf(getPriority()));

            // set correlation id
            field = "correlationId";
            wfEvent.setCorrelationId(getCorrelationId());

            // set send date
            field = "sendDate";
            Date date = getSendDate();
            if (date != null) {
                // Dates become Timestamps; a null date leaves the WFEvent field unset.
                wfEvent.setSendDate(new Timestamp(date.getTime()));
            }

            // set receive date
            field = "receiveDate";
            date = getReceiveDate();
            if (date != null) {
                wfEvent.setReceiveDate(new Timestamp(date.getTime()));
            }

            // set parameter properties
            field = "parameterList";
            // The parameter list carries every property as a string, plus BES_PRIORITY and, if
            // set, BES_CORRELATION_ID.
            wfEvent.setParameterList(convertPropertiesToWFParamList());

            // set from agent
            field = "fromAgent";
            Agent agent = getFromAgent();
            if (agent != null) {
                wfEvent.setFromAgent(agent.toWFAgent());
            }

            // set to agent
            field = "toAgent";
            agent = getToAgent();
            if (agent != null) {
                wfEvent.setToAgent(agent.toWFAgent());
            }

            // set last error subscription
            field = "errorSubscription";
            String subId = getLastSubscription();
            if (subId != null) {
                // Parses the stored hex string back into bytes, the reverse of the step in the
                // WFEvent constructor.
                wfEvent.setErrorSubscription(RAW.hexString2Bytes(subId));
            }

            // set error message and stack
            field = "errorMessage";
            wfEvent.setErrorMessage(getErrorMessage());

            field = "errorStack";
            wfEvent.setErrorStack(getErrorStack());

            // write event data
            field = "eventData";
            // Stays null when the event has neither string data nor an object payload, so the
            // WFEvent then gets no event data.
            CLOB clob = null;

            // set the CLOB if the String or Object payload is not null
            if (getData() != null || getObject() != null) {
                // The temporary CLOB is handed to the WFEvent and not freed here; whoever uses the
                // returned WFEvent owns it.
                clob = Utilities.createTemporaryCLOB(dbConn);
                // isObjectPayload decides whether the CLOB gets the data string or the serialized
                // event.
                writeBusinessEventDataToCLOB(clob);
            }

            wfEvent.setEventData(clob);

            // return the WF Event
            return(wfEvent);
        } // end try
        catch (SQLException sqlex) {
            String errText = "Could not convert " + field + " -> " + sqlex;
            throw new BusinessEventException(errText, sqlex);
        }
        catch (IOException ioEx) {
            String errText = "Could not convert " + field + " -> " + ioEx;
            throw new BusinessEventException(errText, ioEx);
        }
        catch (BusinessEventException bex) {
            // Also wraps BusinessEventExceptions from the CLOB writer, adding the failed field to
            // the message.
            String errText = "Could not convert " + field + " -> " + bex;
            throw new BusinessEventException(errText, bex);
        }
    }

    /**
     * Converts the <code>Properties</code> in this <code>BusinessEvent</code> to a
     * <code>WFParamList</code>, adding the priority and, if set, the correlation id.
     *
     * @throws SQLException if there is a JDBC error building the parameter list.
     * @return the <code>WFParamList</code>.
     */
    WFParamList convertPropertiesToWFParamList() throws SQLException {
        // create an array list to store the properties
        ArrayList pListArray = new ArrayList();

        // get the property names
        int propertyCount = getPropertyCount();
        // Names are fetched once, and the loop pairs each with its current value below.
        String[] propertyNames = getPropertyNames();

        // go through each name an add to the object array list
        for (int i=0; i<propertyCount; i++) {
            String name = propertyNames[i];
            WFParameter wfParam = new WFParameter();
            wfParam.setName(name);

            // Every value becomes its toString form, so typed values lose their type and a null
            // value stays null.
            wfParam.setValue(getStringProperty(name));
            pListArray.add(wfParam);
        }

        // set the priority as a WF Parameter
        WFParameter wfParam = new WFParameter();
        // Priority is always appended after the properties as text. Example: property A set to
        // Integer 5, priority 3 and no correlation id give A="5" and BES_PAYLOAD_OBJECT="false" in
        // map order, then BES_PRIORITY="3".
        wfParam.setName(JMS_TEXT_MESSAGE_PROPERTY_PRIORITY);
        wfParam.setValue(Integer.toString(getPriority()));

        pListArray.add(wfParam);
        
        // add the correlation id last, if there is one
        if (getCorrelationId() != null) {
            // The correlation id is added last, and only when it is non-null.
            wfParam = new WFParameter();
            wfParam.setName(JMS_TEXT_MESSAGE_PROPERTY_CORRELATION_ID);
            wfParam.setValue(getCorrelationId());

            pListArray.add(wfParam);
        }
        
        // create and set the parameter list
        WFParameter[] parameters =
            (WFParameter[]) pListArray.toArray(new WFParameter[0]);
        WFParamList listOfParameters = new WFParamList();
        // The list is built from an array that holds every property, then priority, then the
        // optional correlation id.
        listOfParameters.setArray(parameters);
        return(listOfParameters);
    }

    /**
     * Overridden to provide a default way of displaying the event.  Uses the
     * method <code>toString(DEFAULT_DELIMITER)</code> to display the event.
     * @return the <code>String</code> representation of the <code>BusinessEvent</code>
     * @see #toString(String) for a slightly more specific method.
     */
    @Override
    public String toString() {
        return(toString(DEFAULT_DELIMITER));
    }
    /**
     * Returns the contents of a BusinessEvent as a readable String. Each item is
     * delimited by the given delimiter.
     *
     * @param delimiter the String to separate each event component.  If null is given,
     *                  this will default to DEFAULT_DELIMITER
     * @return The contents of a BusinessEvent as a readable String.
     *
     */
    public String toString(String delimiter) {
        // check if the delimiter is null
        if (delimiter == null) {
            // A null delimiter falls back to ", ".
            delimiter = DEFAULT_DELIMITER;
        }

        StringBuffer eventDataText = new StringBuffer();
        // Fixed fields come first; dates use Date.toString, and null fields print as "null".
        // Example: name X and key 1 begin "BusinessEvent{name=X, key=1, priority=1,
        // correlationId=null".
        eventDataText.append("BusinessEvent").append("{")
                     .append("name=" + getName())
                     .append(delimiter)
                     .append("key=" + getKey())
                     .append(delimiter)
                     .append("priority=" + getPriority())
                     .append(delimiter)
                     .append("correlationId=" + getCorrelationId())
                     .append(delimiter)
                     .append("sendDate=" + getSendDate())
                     .append(delimiter)
                     .append("receiveDate=" + getReceiveDate());

        // From Agent
        if (getFromAgent() != null) {
            // Absent agents and last subscription print an empty placeholder instead of "null".
            eventDataText.append(delimiter)
                    .append("From Agent:" + getFromAgent().toString());
        } else {
           eventDataText.append(delimiter)
                        .append("From Agent:  ");
        }

        // To Agent
        if (getToAgent() != null) {
            eventDataText.append(delimiter)
                        .append("To Agent:" + getToAgent().toString());
        } else {
            eventDataText.append(delimiter)
                        .append("To Agent:  ");
        }

        // Last Subscription
        if (getLastSubscription() != null) {
            eventDataText.append(delimiter)
                        .append("Last Subscription=" + getLastSubscription());
        } else {
            eventDataText.append(delimiter)
                        .append("Last Subscription=  ");
        }

        // Error Message and Stack
        eventDataText.append(delimiter)
                     .append("Error Message=" + getErrorMessage())
                     .append(delimiter)
                     .append("Error Stack=" + getErrorStack());

        // get the property names
        String[] propertyNames = getPropertyNames();

        // append each property in to the message
        for (int i=0; i<getPropertyCount(); i++) {
            // Properties follow in map order, including BES_PAYLOAD_OBJECT; the data string and
            // object payload are never printed.
            String name = propertyNames[i];
            eventDataText.append(delimiter)
                     .append(name)
                     .append("=")
                     .append(getStringProperty(name));
        }

        // The closing brace is the only trailing text; no delimiter comes before it.
        eventDataText.append("}");

        // return the string representation
        return(eventDataText.toString());
    }

    /**
     * Converts the stack trace for <code>throwableObj</code> and returns it as
     * a <code>String</code>.
     *
     * @param throwableObj the <code>Throwable</code> object itself
     */
    private String stackTraceToString(Throwable throwableObj) {
        StringWriter stringOut = new StringWriter();
        PrintWriter printOut = new PrintWriter(stringOut);
        // The whole trace is written into the StringWriter and captured as text before the writers
        // are closed.
        throwableObj.printStackTrace(printOut);
        String strStack = stringOut.toString();

        try {
            // The text is already captured, so any error while closing is ignored.
            printOut.close();
            stringOut.close();
        }
        catch (Exception ioe) {
            // do nothing
        }

        return(strStack);
    }

    /**
     * Takes the given <code>String</code> and returns it truncated to at most
     * 4000 characters.
     */
    private String chunkString(String input, int size) {
        // Null passes through unchanged, so clearing an error message or stack still works.
        if (input == null) {
            return(null);
        }

        // if greater than this size trim
        if (input.length() > 4000) {
            // Only text longer than 4000 characters is cut; 4000 characters or fewer are kept as
            // they are.
            input = input.substring(0, 4000);
        }

        return(input);
    }

    /**
     * Reads the event data from the CLOB, either as plain String data or as a
     * serialized BusinessEvent.
     * @param clob the CLOB locator from the event
     */
    private void readBusinessEventDataFromCLOB(CLOB clob) throws SQLException, IOException, BusinessEventException {
        // A null CLOB leaves data and payload as they are.
        if (clob == null)
            return;

        // The whole CLOB is read into memory as a single String before its format is decided.
        String clobContent = Utilities.readStringFromCLOB(clob);
        // The flag comes from parameters loaded earlier; with "false" the raw text becomes the
        // data string.
        if (isObjectPayload() == false) {
            setData(clobContent);
        }
        else {
            try {
                // In object mode the text must decode, through SerializeObjectUtil, to a whole
                // BusinessEvent like the one writeBusinessEventDataToCLOB encodes.
                BusinessEvent obj = (BusinessEvent) SerializeObjectUtil.decodeObject(clobContent);

                // A decode that yields null is reported as BusinessEventException rather than left
                // as empty data.
                if (obj == null)
                    throw(new BusinessEventException(" Deserialize BusinessEvent Generated Null Object "));

                // Copy only Serialized Data
                setData(obj.getData());
                // Only the decoded event's data and payload are kept; its name, key and properties
                // are ignored. setObject resets the flag to match the decoded payload.
                setObject(obj.getObject());
            }
            catch(ClassCastException ccex) {
                // Raised when the decoded object is some class other than BusinessEvent.
                throw(new BusinessEventException(" The Class in CLOB is not a BusinessEvent Obj ", ccex));
            }
            catch(SerializeObjectException soex) {
                throw(new BusinessEventException(" Object Deserialization Failed ", soex));
            }
        }
    }

    /**
     * Write the BusinessEvent Data to the CLOB in a serialized fashion
     */
    private void writeBusinessEventDataToCLOB(CLOB clob) throws SQLException, IOException, BusinessEventException {
        String data = null;
        // Plain mode writes only the data string.
        if (isObjectPayload() == false)
            data = getData(); // plain String data
        else {
            // Object mode encodes this entire event, properties and agents included; the reader
            // later keeps only its data and payload.
            try {
                // Use Serialized String Format
                data  = SerializeObjectUtil.encodeObject(this);
            }
            catch(SerializeObjectException soex) {
                // A serialization failure becomes BusinessEventException, keeping the original
                // message.
                throw(new BusinessEventException(soex.getMessage(), soex));
            }
        }

        // Whichever text was chosen is written to the caller's CLOB.
        Utilities.writeStringToCLOB(clob, data);
    }

} // end BusinessEvent.java
