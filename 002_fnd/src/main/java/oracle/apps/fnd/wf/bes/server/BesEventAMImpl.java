/*
 * An application module that raises workflow business events from data entered in view objects,
 * and builds an XML description of the local workflow system. Both raise methods take the payload
 * and send date from the current row of EventDataVO, and take name/value parameters from the rows
 * of EventParameterVO. raiseEvent2 uses the Java BusinessEvent API and returns response or error
 * text; RaiseEvent binds everything into one PL/SQL wf_event.raise2 call through a temporary CLOB.
 * getSystemIdentifierXML gathers generated system and inbound agent XML into SysIdentifierVO.
 * initPVO must create the single BesEventPVO row before handleUploadOptionChangeEvent flips its
 * two render flags.
 */
package oracle.apps.fnd.wf.bes.server;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.CLOB;

public class BesEventAMImpl extends OAApplicationModuleImpl
{
    public BesEventAMImpl()
    {
    }

    public void sampleBesEventAMImplExportable()
    {
    }

    public void sampleBesEventAMImplExportable2(String param)
    {
    }

    public static void main(String args[])
    {
        // Hands this package and the BesEventAMLocal name to the framework's launchTester so the
        // module can be tried interactively.
        launchTester("oracle.apps.fnd.wf.bes.server", "BesEventAMLocal");
    }

    /**
     * Raises evName/evKey through BusinessEvent on the transaction's JDBC connection and commits
     * on success. It returns the event's response data, or, after a BusinessEventException and
     * rollback, a string of the form "$ERRORMESSAGE=<message>$ERRORSTACK=<stack trace>". Other
     * exceptions, including the empty-payload OAException thrown before the try, reach the caller
     * without a rollback.
     */
    public String raiseEvent2(String evName, String evKey, String FileorLob)
    {
        String sMethod = (new StringBuilder()).append(sClassName).append("raiseEvent2").toString();
        writeDiagnostics(sMethod, (new StringBuilder()).append("Raising event ").append(evName).append(":").append(evKey).toString(), OAFwkConstants.STATEMENT);
        String xmlClob = null;
        Row r = getEventDataVO().getCurrentRow();
        OAViewObject Parms = getEventParameterVO();
        Object fileOrClob = null;
        // "B" takes the uploaded FileContent and "A" takes XmlContent; any other value, or a null
        // attribute, leaves the payload null and the event is raised with no data.
        if("B".equals(FileorLob))
            fileOrClob = r.getAttribute("FileContent");
        else
        if("A".equals(FileorLob))
            fileOrClob = r.getAttribute("XmlContent");
        if(fileOrClob != null)
            xmlClob = fileOrClob.toString();
        // Only a payload that is present but holds nothing but whitespace is rejected; a null
        // payload passes.
        if(xmlClob != null && xmlClob.trim().length() < 1)
            throw new OAException("FND", "WF_BES_NO_XML_PRESENT");
        OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
        Connection conn = txn.getJdbcConnection();
        String evResponse = null;
        try
        {
            writeDiagnostics(sMethod, (new StringBuilder()).append("Raising event ").append(evName).toString(), OAFwkConstants.STATEMENT);
            oracle.jbo.domain.Date sendDT = (r.getAttribute("SendDate") != null ? (oracle.jbo.domain.Date)r.getAttribute("SendDate") : null);
            BusinessEvent e = new BusinessEvent(evName, evKey);
            // Rewinds the parameter view object so every row is read, even if an earlier pass left
            // the iterator at the end.
            Parms.reset();
            while(Parms.hasNext())
            {
                Row nextRow = Parms.next();
                String label = nextRow.getAttribute("Label") != null ? nextRow.getAttribute("Label").toString() : null;
                String val = nextRow.getAttribute("Value") != null ? nextRow.getAttribute("Value").toString() : null;
                // A row missing either its Label or its Value is skipped without error, unlike
                // RaiseEvent, which rejects a value that has no label.
                if(label != null && val != null)
                    e.setStringProperty(label, val);
            }

            e.setData(xmlClob);
            e.raise(conn);
            evResponse = (String)e.getResponseData();
            // Commits only after raise returns, so the work the event did in the database is kept
            // only on success.
            getOADBTransaction().commit();
        }
        catch(BusinessEventException bee)
        {
            writeDiagnostics(sMethod, (new StringBuilder()).append("Exception occured when raising event ").append(bee.getMessage()).toString(), OAFwkConstants.EXCEPTION);
            // Prefers the linked exception's message and stack, which usually carries the
            // underlying database error, over the wrapper's own.
            if(bee.getLinkedException() != null)
            {
                evResponse = (new StringBuilder()).append("$ERRORMESSAGE=").append(bee.getLinkedException().getMessage()).toString();
                evResponse = (new StringBuilder()).append(evResponse).append("$ERRORSTACK=").append(getStackTrace(bee.getLinkedException())).toString();
            } else
            {
                evResponse = (new StringBuilder()).append("$ERRORMESSAGE=").append(bee.getMessage()).toString();
                evResponse = (new StringBuilder()).append(evResponse).append("$ERRORSTACK=").append(getStackTrace(bee)).toString();
            }
            getOADBTransaction().rollback();
        }
        writeDiagnostics(sMethod, (new StringBuilder()).append("Response Data ").append(evResponse).toString(), OAFwkConstants.STATEMENT);
        return evResponse;
    }

    /**
     * Renders the full printStackTrace output of the throwable into a string by writing it through
     * a PrintWriter into a StringWriter.
     */
    private String getStackTrace(Throwable aThrowable)
    {
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        aThrowable.printStackTrace(printWriter);
        return result.getBuffer().toString();
    }

    /**
     * Raises the event through the PL/SQL wf_event.raise2 call with at most 20 parameter pairs and
     * an optional send date, then commits. Unlike raiseEvent2, it reports failures by throwing
     * OAException rather than by returning text.
     */
    public void RaiseEvent(String evName, String evKey, String FileorLob)
    {
        String j_sClobValue = null;
        Row r = getEventDataVO().getCurrentRow();
        oracle.sql.CLOB j_oClob = null;
        OracleCallableStatement stmt = null;
        OAViewObject Parms = getEventParameterVO();
        try
        {
            // A null FileorLob or a null content attribute throws NullPointerException here, which
            // the catch below turns into "no payload". The whitespace-only OAException is not
            // caught, so it reaches the caller.
            if(FileorLob.equals("B"))
            {
                j_sClobValue = r.getAttribute("FileContent").toString();
                if(j_sClobValue.trim().length() < 1)
                    throw new OAException("FND", "WF_BES_NO_XML_PRESENT");
            } else
            if(FileorLob.equals("A"))
            {
                j_sClobValue = r.getAttribute("XmlContent").toString();
                if(j_sClobValue.trim().length() < 1)
                    throw new OAException("FND", "WF_BES_NO_XML_PRESENT");
            } else
            {
                j_sClobValue = null;
            }
        }
        catch(NullPointerException npe)
        {
            j_sClobValue = null;
        }
        try
        {
            // The payload is copied into a session temporary CLOB on the Apps context connection
            // so that it can be bound as a CLOB to bind variable 3.
            if(j_sClobValue != null)
            {
                OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
                OracleConnection conn = (OracleConnection)txn.getAppsContext().getJDBCConnection();
                j_oClob = createTemporaryClob(conn);
                Writer writer = j_oClob.getCharacterOutputStream();
                writer.write(j_sClobValue);
                writer.flush();
                writer.close();
            }
        }
        catch(Exception e)
        {
            // Any failure while building the CLOB is swallowed, and the event is then raised with
            // null data instead of being aborted.
            j_oClob = null;
        }
        oracle.jbo.domain.Date j_sendDT = (r.getAttribute("SendDate") != null ? (oracle.jbo.domain.Date)r.getAttribute("SendDate") : null);
        // Bind variable 1 is the name, 2 the key, 3 the data, 4 through 43 are twenty name/value
        // pairs (name at even index, value at the next odd one), and 44 is the send date.
        String j_callStmt = "Begin wf_event.raise2(p_event_name => :1,p_event_key  => :2,p_event_data => :3,p_parameter_name1 => :4,p_parameter_value1 => :5 ,p_parameter_name2 => :6,p_parameter_value2 => :7 ,p_parameter_name3 => :8,p_parameter_value3 => :9 ,p_parameter_name4 => :10 ,p_parameter_value4 => :11 ,p_parameter_name5 => :12,p_parameter_value5 => :13 ,p_parameter_name6 => :14,p_parameter_value6 => :15 ,p_parameter_name7 => :16 ,p_parameter_value7 => :17 ,p_parameter_name8 => :18 ,p_parameter_value8 => :19 ,p_parameter_name9 => :20 ,p_parameter_value9 => :21 ,p_parameter_name10 => :22,p_parameter_value10 => :23 ,p_parameter_name11 => :24,p_parameter_value11 => :25 ,p_parameter_name12 => :26,p_parameter_value12 => :27 ,p_parameter_name13 => :28,p_parameter_value13 => :29 ,p_parameter_name14 => :30,p_parameter_value14 => :31 ,p_parameter_name15 => :32,p_parameter_value15 => :33 ,p_parameter_name16 => :34,p_parameter_value16 => :35 ,p_parameter_name17 => :36,p_parameter_value17 => :37 ,p_parameter_name18 => :38,p_parameter_value18 => :39 ,p_parameter_name19 => :40,p_parameter_value19 => :41 ,p_parameter_name20 => :42,p_parameter_value20 => :43 ,p_send_date => :44 );end;";
        try
        {
            stmt = (OracleCallableStatement)getOADBTransaction().createCallableStatement(j_callStmt, OADBTransaction.DEFAULT);
            stmt.setString(1, evName);
            // A null or blank key is sent as SQL NULL rather than as an empty or padded string.
            if(evKey == null || evKey.trim().length() < 1)
                stmt.setNull(2, Types.VARCHAR);
            else
                stmt.setString(2, evKey);
            if(j_oClob == null)
                stmt.setNull(3, Types.CLOB);
            else
                stmt.setCLOB(3, j_oClob);
            if(j_sendDT != null)
                stmt.setDATE(44, j_sendDT);
            else
                stmt.setNull(44, Types.DATE);
            Parms.reset();
            String label = null;
            String val = null;
            // Bind up to 20 name/value parameter pairs; unused slots are bound as null
            int k = 4;
            // Each parameter row fills one pair, starting at index 4. Rows after the twentieth are
            // ignored because k stops at 42. For example, three rows fill 4–9, then hasNext fails
            // and the loop exits with k at 10.
            for(k = 4; k <= 42; k += 2)
            {
                if(!Parms.hasNext())
                    break;
                Row nextRow = Parms.next();
                label = nextRow.getAttribute("Label") != null ? nextRow.getAttribute("Label").toString() : null;
                val = nextRow.getAttribute("Value") != null ? nextRow.getAttribute("Value").toString() : null;
                // A row with neither label nor value becomes a NULL pair; a value without a label
                // is rejected; a label with a null value is bound with a null value.
                if(label == null && val == null)
                {
                    stmt.setNull(k, Types.VARCHAR);
                    stmt.setNull(k + 1, Types.VARCHAR);
                } else
                {
                    if(label == null && val != null)
                        throw new OAException("FND", "WF_BES_WRONGE_PARAMETER");
                    stmt.setString(k, label);
                    stmt.setString(k + 1, val);
                }
            }

            // Continues from where the first loop stopped and binds every slot still unused as
            // NULL, because PL/SQL needs every placeholder bound. In the three-row example this
            // nulls 10 through 43; with twenty rows k is already 44 and nothing runs.
            for(; k <= 42; k += 2)
            {
                stmt.setNull(k, Types.VARCHAR);
                stmt.setNull(k + 1, Types.VARCHAR);
            }

            stmt.execute();
        }
        catch(SQLException sqle)
        {
            sqle.printStackTrace();
            throw new OAException(sqle.getMessage());
        }
        finally
        {
            // Runs on every path, so the statement is closed and the transaction committed even
            // after a binding error. An exception raised here is wrapped and replaces any
            // exception already being thrown.
            try
            {
                stmt.close();
                getOADBTransaction().commit();
                OAExceptionUtils.checkErrors(getOADBTransaction());
            }
            catch(Exception sqle)
            {
                throw OAException.wrapperException(sqle);
            }
        }
    }

    /**
     * Builds a UTF-8 XML document: the root element wraps the XML of the local system, followed by
     * the XML of each enabled inbound agent of that system. The result goes into XmlContent of
     * SysIdentifierVO's current row.
     */
    public void getSystemIdentifierXML()
    {
        String j_sStmt = "begin :1 := wf_core.translate('WF_SYSTEM_GUID'); end;";
        String j_sStmt1 = "SELECT GUID FROM WF_AGENTS WHERE SYSTEM_GUID = :1 AND DIRECTION = 'IN' AND STATUS ='ENABLED'";
        String j_sStmt2 = "begin :1 := wf_agents_pkg.generate(:2); end;";
        String j_sStmt3 = "begin :1 := wf_systems_pkg.generate(:2); end;";
        String j_xmlStart = "<oracle.apps.wf.event.all.sync>";
        String j_xmlEnd = "</oracle.apps.wf.event.all.sync>";
        String j_sHeader = System.getProperty("line.separator");
        // The header is the XML declaration and the opening root tag, each followed by the
        // platform line separator.
        j_sHeader = (new StringBuilder()).append("<?xml version='1.0' encoding = 'UTF-8'?>").append(j_sHeader).append(j_xmlStart).append(j_sHeader).toString();
        CallableStatement stmt = null;
        CallableStatement systemStmt = null;
        CallableStatement guidStmt = null;
        OracleCallableStatement xmlStmt = null;
        try
        {
            // The local system GUID is read from the translated WF_SYSTEM_GUID token. It keys both
            // the system XML and the agent query that follows.
            stmt = getOADBTransaction().createCallableStatement(j_sStmt, OADBTransaction.DEFAULT);
            stmt.registerOutParameter(1, Types.VARCHAR);
            stmt.execute();
            String j_sSystemId = stmt.getString(1);
            systemStmt = getOADBTransaction().createCallableStatement(j_sStmt3, OADBTransaction.DEFAULT);
            systemStmt.registerOutParameter(1, Types.VARCHAR);
            systemStmt.setString(2, j_sSystemId);
            systemStmt.execute();
            String j_xmlBody = j_sHeader + systemStmt.getString(1);
            guidStmt = getOADBTransaction().createCallableStatement(j_sStmt1, 10);
            guidStmt.setString(1, j_sSystemId);
            ResultSet guidrs = guidStmt.executeQuery();
            xmlStmt = (OracleCallableStatement)getOADBTransaction().createCallableStatement(j_sStmt2, 10);
            xmlStmt.registerOutParameter(1, Types.VARCHAR);
            // One generate statement is reused for every agent GUID row, and each agent's XML is
            // appended in query order.
            while(guidrs.next())
            {
                xmlStmt.setString(2, guidrs.getString(1));
                xmlStmt.execute();
                j_xmlBody = j_xmlBody + xmlStmt.getString(1);
            }

            j_xmlBody = j_xmlBody + j_xmlEnd;
            OAViewObject sysIdVO = (OAViewObject)findViewObject("SysIdentifierVO");
            // If the view object has no row, a new row is inserted, and it becomes current. If it
            // does have one, first() makes that row current, so the XML always lands in the first
            // row.
            if(sysIdVO.first() == null)
                sysIdVO.insertRow(sysIdVO.createRow());
            sysIdVO.getCurrentRow().setAttribute("XmlContent", j_xmlBody);
        }
        catch(Exception sqle)
        {
            throw OAException.wrapperException(sqle);
        }
        finally
        {
            try
            {
                if(stmt != null)
                    stmt.close();
                if(systemStmt != null)
                    systemStmt.close();
                if(guidStmt != null)
                    guidStmt.close();
                if(xmlStmt != null)
                    xmlStmt.close();
            }
            catch(Exception sqle)
            {
                throw OAException.wrapperException(sqle);
            }
        }
    }

    /**
     * These accessors look up a view object instance by name and cast it to its implementation
     * class. A name that is not registered on the module gives null.
     */
    public EventParameterVOImpl getEventParameterVO()
    {
        return (EventParameterVOImpl)findViewObject("EventParameterVO");
    }

    public EventsVOImpl getEventsVO()
    {
        return (EventsVOImpl)findViewObject("EventsVO");
    }

    public EventListVOImpl getEventListVO()
    {
        return (EventListVOImpl)findViewObject("EventListVO");
    }

    /**
     * Creates a cached temporary CLOB whose lifetime is the database session and returns it to the
     * caller. The statement is closed whether or not the call fails.
     */
    public oracle.sql.CLOB createTemporaryClob(OracleConnection oracleconnection)
        throws SQLException
    {
        CallableStatement stmt = null;
        try
        {
            stmt = oracleconnection.prepareCall("begin dbms_lob.createtemporary(:1, true, dbms_lob.session); end;");
            stmt.registerOutParameter(1, Types.CLOB);
            stmt.execute();
            oracle.sql.CLOB clob = (oracle.sql.CLOB)stmt.getObject(1);
            return clob;
        }
        finally
        {
            if(stmt != null)
                stmt.close();
        }
    }

    /**
     * A null option or "A" shows the WriteXMLRender region and hides UploadXMLRender; any other
     * option reverses the two. The first BesEventPVO row must exist, which initPVO ensures.
     */
    public void handleUploadOptionChangeEvent(String uploadOption)
    {
        OAViewObject pVO = (OAViewObject)findViewObject("BesEventPVO");
        OARow currRow = (OARow)pVO.first();
        if(uploadOption != null && !uploadOption.equals("A"))
        {
            currRow.setAttribute("WriteXMLRender", Boolean.FALSE);
            currRow.setAttribute("UploadXMLRender", Boolean.TRUE);
        } else
        {
            currRow.setAttribute("WriteXMLRender", Boolean.TRUE);
            currRow.setAttribute("UploadXMLRender", Boolean.FALSE);
        }
    }

    public void initPVO()
    {
        OAViewObject pVO = (OAViewObject)findViewObject("BesEventPVO");
        // Runs only while the view object holds no rows, so repeated calls never add a second row.
        if(pVO != null && pVO.getFetchedRowCount() == 0)
        {
            // A maximum fetch size of 0 makes executeQuery initialise the view object without
            // fetching any database rows, leaving the single inserted row as its only one.
            pVO.setMaxFetchSize(0);
            pVO.executeQuery();
            pVO.insertRow(pVO.createRow());
            ((OARow)pVO.first()).setAttribute("RowKey", new oracle.jbo.domain.Number(1));
        }
        // Every call resets the render flags to the "A" state, even when the row already existed.
        handleUploadOptionChangeEvent("A");
    }

    public OAViewObjectImpl getSysIdentifierVO()
    {
        return (OAViewObjectImpl)findViewObject("SysIdentifierVO");
    }

    public OAViewObjectImpl getUploadOptionVO()
    {
        return (OAViewObjectImpl)findViewObject("UploadOptionVO");
    }

    public OAViewObjectImpl getBesEventPVO()
    {
        return (OAViewObjectImpl)findViewObject("BesEventPVO");
    }

    public EventRespDataVOImpl getEventRespDataVO()
    {
        return (EventRespDataVOImpl)findViewObject("EventRespDataVO");
    }

    public EventDataVOImpl getEventDataVO()
    {
        return (EventDataVOImpl)findViewObject("EventDataVO");
    }

    public static final String RCS_ID = "$Header: BesEventAMImpl.java 120.6 2012/01/12 22:48:25 bldusr ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: BesEventAMImpl.java 120.6 2012/01/12 22:48:25 bldusr ship $", "oracle.apps.fnd.wf.bes.server");
    /**
     * Prefix with a trailing dot; a method name is appended to it to form the label for diagnostic
     * messages.
     */
    private static String sClassName;

    static 
    {
        sClassName = "oracle.apps.fnd.wf.bes.server.BesEventAMImpl.";
    }

}
