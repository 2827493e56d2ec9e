/*
 * Records each outbound web service call in the audit store through SIFAudit, in two stages per
 * direction. The monitor calls log metadata, dates and status. The audit calls save the SOAP
 * payload text when the FND_SOA_AUDIT_ENABLED profile is ON or unset. monitorRequest must run
 * first: it obtains the exchange id and stores it on the AuditProperties, and auditRequest,
 * monitorResponse and auditResponse read that id back from the same object. Each method takes its
 * Log and JDBC connection from the InvokerContext. parseToString and maskPassword turn DOM nodes
 * into text and hide the WS-Security password before it is stored.
 */
package oracle.apps.fnd.sif.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.sif.InvokerContext;
import oracle.apps.fnd.sif.beans.AuditProperties;
import oracle.apps.fnd.soa.monitor.AttachmentMetaData;
import oracle.apps.fnd.soa.monitor.BodyData;
import oracle.apps.fnd.soa.monitor.HeaderData;
import oracle.apps.fnd.soa.monitor.InvalidParamException;
import oracle.apps.fnd.soa.monitor.SIFAudit;
import oracle.webservices.provider.MessageContext;

import org.w3c.dom.Node;

/**
 * API which contains methods which gather the log information for every
 * WebService Invocation to SOA Suite
 */
public class SIFAuditUtil {


    public static final
      String RCS_ID = "$Header: SIFAuditUtil.java 120.0.12020000.4 2013/05/16 17:27:07 devuser noship $";

    public static HashMap<String, Integer> instanceIdMap = new HashMap<String, Integer>();
    /**
     * Prefix added to the method signatures so log entries name this class, e.g. a module ending
     * in ".SIFAuditUtil.monitorRequest(InvokerContext, AuditProperties)".
     */
    private static final String CLASS_PREFIX = SIFAuditUtil.class.getName()+".";


    /**
     * This API should be called before the request is submitted to SOA.
     * It records the outbound request with the audit monitor and returns
     * the message id, which is also stored on the properties.
     *
     * @param ctx
     * @param params
     * @return Message ID
     *
     */

    public static String monitorRequest(InvokerContext ctx,
                                        AuditProperties params) throws
      SIFException {

      String methodName = CLASS_PREFIX+"monitorRequest(InvokerContext, AuditProperties)";

      Log log = ctx.getLog();
      Connection con = ctx.getJDBCConnection();

      log.write(methodName, "BEGIN", Log.PROCEDURE);

      HeaderData hd = null;
      BodyData bd = null;
      // Taken before the audit call and passed to SIFAudit.monitorRequest as the request date.
      Date reqdate = Calendar.getInstance().getTime();
      log.write(methodName, "Request Date "+reqdate.toString(), Log.STATEMENT);
      log.write(methodName, "Remote URL "+params.getRemoteHost(), Log.STATEMENT);

      // Every header gets the same context type and language, and the user, responsibility and
      // application ids start at -1.
      String ctype = "STANDARD";
      String lang = "AMERICAN";
      int userid = -1;
      int respid = -1;
      int appid = -1;

      // A null user or responsibility id from the context leaves the -1 default in place.
      Integer pid = ctx.getUserId();
      if(!(pid==null))
          userid = pid.intValue();

      Integer pid1 = ctx.getRespId();
      if(!(pid1==null))
          respid= pid1.intValue();

      // appid always ends up as 1, because pid3 is assigned a non-null constant.
      Integer pid3 = 1;
      if(!(pid3==null))
          appid = pid3.intValue();

      String operationName = params.getOperationName();
      String exchangeId = null;
      // One attribute pair carries the caller's username under the name ATTRIB2.
      String attribData[][] = new String[1][2];
      attribData[0][0] = "ATTRIB2";
      attribData[0][1] = params.getUsername();
      try {
      hd = new HeaderData(userid, respid, appid, lang, ctype, attribData);
      log.write(methodName, "HeaderData object created", Log.STATEMENT);

      String serviceName = params.getSifDefName();
      String namespace = params.getTargetNamespace();
      // The payload argument is null here and the service definition name fills two positions;
      // auditRequest later supplies the envelope under the same exchange id.
      bd = new BodyData(null, namespace, serviceName, serviceName,
                   operationName);
      bd.setRequestPattern(params.getPattern());
          log.write(methodName, "BodyData object created", Log.STATEMENT);

          SIFAudit sifAudit = SIFAudit.getInstance(con);

          //monitored details saved to table
          exchangeId =
              sifAudit.monitorRequest(reqdate, params.getRemoteHost(), hd, bd,
                                      null, SIFConstants.DIRECTION_OUT);
          params.setMessageId(exchangeId);


          log.write(methodName, "Msg ID "+exchangeId, Log.STATEMENT);

    } catch (InvalidParamException e) {
         // Parameter errors are wrapped as SIFSystemException, an existing SIFSystemException is
         // rethrown as is so it is not wrapped twice, and any other exception is wrapped as
         // unexpected.
         log.write(methodName, "Error in Audit Request "+e, Log.EXCEPTION);
          throw new SIFSystemException("Error in Audit Request ",e);
    } catch (SIFSystemException se) {
         log.write(methodName, "Error in Audit Request "+se, Log.EXCEPTION);
          throw se;
    } catch (Exception e) {
         log.write(methodName, "Unexpected exception in Audit Request "+e, Log.EXCEPTION);
          throw new SIFSystemException("Unexpected exception in Audit Request ",e);
    }

        // Reached only when the monitor call succeeded, so the value returned is the one already
        // set on params.
        return exchangeId;
    }

    /**
     * This API expects the exchangeid (or) message id used in previous
     * monitorRequest call and saves the request payload, with any
     * password masked, when audit is enabled.
     *
     * @param ctx
     * @param params
     *
     */

    public static void auditRequest(InvokerContext ctx,
                                        AuditProperties params) throws
      SIFException {

      String methodName = CLASS_PREFIX+"auditRequest(InvokerContext, AuditProperties)";

      Log log = ctx.getLog();
      Connection con = ctx.getJDBCConnection();
      // Must have been set by an earlier monitorRequest; nothing here checks it before it is
      // passed on.
      String exchangeId = params.getMessageId();

      log.write(methodName, "BEGIN", Log.PROCEDURE);

      // An unset or empty profile counts as ON; any value other than ON, compared without case,
      // skips saving the payload.
      String status = ctx.getProfileStore().getProfile("FND_SOA_AUDIT_ENABLED");
      if (status == null || "".equalsIgnoreCase(status))
          status = "ON"; //Turn ON audit if profile is not set
      log.write(methodName, "SOA Audit Enabled Profile Value - "+status, Log.STATEMENT);

      String requestXML = null;
      BodyData bd = null;
      AttachmentMetaData attmd = null;


          // If there is no request message or audit is off, SIFAudit is not called at all.
          SOAPMessage msg = params.getRequestMessage();
          //Get the request envelope to be saved as payload
          if (msg != null && status.equalsIgnoreCase("ON")) {
              log.write(methodName, "Preparing Request SOAP Envelope string since Audit is ON", Log.STATEMENT);
              requestXML = null;
              try {
                  // Only the envelope node is serialized, and any failure while reading or
                  // converting it becomes a SIFDataException.
                  requestXML = parseToString(msg.getSOAPPart().getEnvelope(),log);

              } catch (Exception e) {
                  log.write(methodName, "Error in fetching SOAP Request message " + e,
                            Log.EXCEPTION);
                  throw new SIFDataException("Error in fetching SOAP Request message",
                                           e);
              }

              // Masking runs only when the text contains all three of Security, Username and
              // Password; a request without those strings is stored as serialized.
              if (requestXML.indexOf("Security") != -1 &&
                  requestXML.indexOf("Username") != -1 &&
                  requestXML.indexOf("Password") != -1) {
                  requestXML = maskPassword(requestXML,log);
              }

              String operationName = params.getOperationName();
              String serviceName = params.getSifDefName();
              String namespace = params.getTargetNamespace();

              // The body now carries the envelope text, while the attachment metadata stays null.
              bd =
                    new BodyData(requestXML, namespace, serviceName, serviceName,
                                 operationName);

                bd.setRequestPattern(params.getPattern());
                log.write(methodName, "BodyData object created", Log.STATEMENT);

              // Saves the payload against the exchange id recorded by monitorRequest.
              final SIFAudit sifAudit = SIFAudit.getInstance(con);
             sifAudit.auditRequest(exchangeId, bd, attmd);
          } else {
            log.write(methodName, "SOAP Request Envelope string is not prepared since Audit is OFF", Log.STATEMENT);
          }


    }

    /**
     * This API should be called after the response is received from SOA
     * to record the response date and status of the message.
     *
     * @param ctx
     * @param params
     *
     */

    public static void monitorResponse(InvokerContext ctx,
                                AuditProperties params) throws
      SIFException {

      String methodName = CLASS_PREFIX+"monitorResponse(InvokerContext, AuditProperties)";

      Log log = ctx.getLog();
      log.write(methodName, "BEGIN", Log.PROCEDURE);

      // The response date is taken when this method runs and is stored with the status.
      Date resdate = Calendar.getInstance().getTime();
      log.write(methodName, "Response Date "+resdate.toString(), Log.STATEMENT);

      String exchangeId = params.getMessageId();
      String status = null;

      // The status follows params.isSuccess(), and the error code and trace from params are stored
      // with it in either case.
      if(params.isSuccess())
          status = "SUCCESS";
      else
          status = "FAILURE";


      log.write(methodName, "Response Status for Message "+exchangeId+" is "+status, Log.STATEMENT);

      // Unlike the audit methods, this call ignores the audit profile, so a status is recorded
      // even when payloads are off.
      final SIFAudit sifAudit = SIFAudit.getInstance(ctx.getJDBCConnection());

        sifAudit.monitorResponse(exchangeId, resdate, status, params.getErrorCode(),
                                 params.getErrorTrace());
      log.write(methodName, "END"+resdate.toString(), Log.PROCEDURE);


    }

    /**
     * @param ctx
     * @param params
     */
    public static void auditResponse(InvokerContext ctx,
                                      AuditProperties params) throws
          SIFException {

          String methodName = CLASS_PREFIX+"auditResponse(InvokerContext, AuditProperties)";

          Log log = ctx.getLog();
          log.write(methodName, "BEGIN", Log.PROCEDURE);

          String responseXML = null;
          String exchangeId = null;

          // Same profile rule as in auditRequest: unset or empty means ON.
          String status = ctx.getProfileStore().getProfile("FND_SOA_AUDIT_ENABLED");
          if (status == null || "".equalsIgnoreCase(status))
              status = "ON"; //Turn ON audit if profile is not set
          log.write(methodName, "SOA Audit Enabled Profile Value - "+status, Log.STATEMENT);

          String enc = SIFConstants.WS_ENCODING;

          // The full response message is used first, and the SOAP fault only when no response
          // message is present.
          SOAPMessage msg = params.getResponseMessage();
          SOAPFault f = params.getSOAPFault();


          if("ON".equalsIgnoreCase(status))
          {
              if(msg!=null)
              {
                log.write(methodName, "Preparing Response SOAP Envelope string since Audit is ON", Log.STATEMENT);
                try {

                     // writeTo serializes the whole message into bytes, which are then decoded
                     // with WS_ENCODING.
                     ByteArrayOutputStream baos=new ByteArrayOutputStream();
                     msg.writeTo(baos);
                     responseXML=baos.toString(enc);

                  } catch (Exception e) {
                    log.write(methodName, "Error in converting SOAPMessage to string."+e, Log.EXCEPTION);
                    throw new SIFDataException("Error in converting SOAPMessage to string.",e);
                  }

              }
              else if(f!=null)
              {

                  try{
          // A fault node is serialized through parseToString, and any failure becomes a
          // SIFDataException.
          responseXML = parseToString(f,log);
                      } catch (Exception e) {
                        log.write(methodName, "Error in fetching SOAP Request message "+e, Log.EXCEPTION);
                          throw new SIFDataException("Error in fetching SOAP Request message",e);
                      }

              }
              else {

                  log.write(methodName, "Response SOAP Envelope and Fault are NULL", Log.STATEMENT);

              }

          }
          else
          {
              log.write(methodName, "No payload saved. Audit is turned off", Log.STATEMENT);
          }

          // auditResponse is called in every case, so when audit is off or both message and fault
          // are null, the record gets a null payload.
          exchangeId = params.getMessageId();
          SIFAudit sifAudit = SIFAudit.getInstance(ctx.getJDBCConnection());


          //saves payloads to table
          sifAudit.auditResponse(exchangeId, (String[][]) null, responseXML,
                                 null);
          log.write(methodName, "END", Log.PROCEDURE);
      }

    /**
     * Serializes any DOM node with a default Transformer into a byte buffer and decodes it with
     * WS_ENCODING. A TransformerException is logged and rethrown as SIFDataException, while an
     * unsupported encoding surfaces as IOException. Log entries use a fixed module string, not
     * CLASS_PREFIX.
     */
    public static String parseToString(Node node,
                                       Log log) throws SIFException,
                                                              IOException {


            String methodName = "oracle.apps.fnd.soa.provider.util.AuditUtil.parseToString";
            String enc = SIFConstants.WS_ENCODING;
            ByteArrayOutputStream baos=new ByteArrayOutputStream();

            String xmlDoc=null;
            try
            {
                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer serializer = factory.newTransformer();
                DOMSource xmlinput = new DOMSource(node);

                serializer.transform(xmlinput, new StreamResult(baos));
                xmlDoc=baos.toString(enc);
            }

                  catch(TransformerException te)
            {
                  log.write(methodName, "Error in converting node to string."+te, Log.EXCEPTION);
                  throw new SIFDataException("Error in converting node to string.",te);
            }
            return xmlDoc;
        }

    /**
     * Logs every named property of a MessageContext at STATEMENT level: String and StringBuffer
     * values in full, other objects by class only, and null values not at all.
     */
    public static void printProperties(MessageContext mc, Log log) throws
          SIFException {

          String methodName = "oracle.apps.fnd.soa.provider.util.AuditUtil.printProperties";

          Iterator it = mc.getPropertyNames();
          while (it.hasNext()) {
              String name = (String)it.next();
              Object o = mc.getProperty(name);
              if (o != null) {
                  if (o instanceof String) {
                      String str = (String)o;
                      log.write(methodName, "String Prop  " + name + " : " + str, Log.STATEMENT);
                  } else if (o instanceof StringBuffer) {
                      StringBuffer sb = (StringBuffer)o;
                      log.write(methodName, "StringBuffer " + name + " : " + sb.toString(), Log.STATEMENT);
                  } else {
                      log.write(methodName, "Unknown " + name + " : " + o.getClass(), Log.STATEMENT);
                  }
              }
          }
      }

    /**
     * Replaces the text of the first Password element after the first "Username>" with five
     * asterisks. For example, <Username>u1</Username><Password Type="t">pw</Password> keeps
     * everything except pw, which becomes *****. If the search or replace throws, the error is
     * logged and the text is returned without the replacement.
     */
    public static String maskPassword(String xmlstring, Log log)
              throws SIFException {

              String methodName = "oracle.apps.fnd.soa.provider.util.AuditUtil.maskPassword";
              StringBuffer sb = new StringBuffer(xmlstring);
              try {
                  // password value starts after the '>' closing the Password element that follows Username
                  int startpos = sb.indexOf(">", sb.indexOf("Password", sb.indexOf("Username>"))) + 1;
                  // The value ends at the next '<', which opens the Password closing tag.
                  int endpos = sb.indexOf("<", startpos);
                  sb = sb.replace(startpos, endpos, "*****");
              } catch (Exception e) {
                  log.write(methodName, "Error masking the Password" +e, Log.EXCEPTION);
              }
              return sb.toString();
          }

        public static void main(String[] args) {}

}
