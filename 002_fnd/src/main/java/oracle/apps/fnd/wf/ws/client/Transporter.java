package oracle.apps.fnd.wf.ws.client;

import java.util.Properties;

import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.ws.common.WSException;
import oracle.apps.fnd.wf.ws.common.WSProperties;

/*
 * The Transporter interface enables transport of documents. This interface is implemented
 * for any specific transport such as SOAPoverHTTP.
 * <p>
 * @see oracle.apps.fnd.wf.ws.client.WSResponse
 * @see oracle.apps.fnd.wf.ws.client.SOAPDocTransporter
 * 
 */

public interface Transporter {

/**
 * SOAPOutboundProcessor creates implementations by reflection with a no-argument constructor. It
 * then calls init, setTransporterVersion and setTransportReadTimeout, in that order, before any
 * ship call. The instance is held statically, so one transporter serves every processor in the JVM
 * and must cope with concurrent ship calls.
 */
public static final String RCS_ID = "$Header: Transporter.java 120.3 2011/05/28 02:37:46 vshanmug ship $";


/**
 * Initializing a transporter with params and log-handle at runtime.
 * @param prop Parameters defined under service type for which sender is invoked.
 * @param log handle to the internal logging agent.
 * @exception WSException will be thrown if there is any initialization error.
 * @see oracle.apps.fnd.cp.gsc.Logger
 */
 public void init(Properties prop, Logger log) throws WSException;
   
/**
 * Transports a given event to predefined target application using Transporter specific
 * mechanism. The <code>clientProps</code> object is configured using client
 * infrastructure as part of BusinessEvent processing.
 * @param be represents the buiness event message that is to be transported.
 * @param clientProps indicates client mandatory and optional properties.
 * @exception WSException will be thrown if there is any configuration issue with transporter.
 * @see oracle.apps.fnd.wf.bes.BusinessEvent
 * @see oracle.apps.fnd.wf.ws.common.WSProperties
 */
public WSResponse ship (BusinessEvent be, WSProperties clientProps) throws WSException;

/**
 * Helps in configuring appropriate SOAP version (either 1.1 or 1.2) for creating SOAPEnvelopes.
 * @param soapVersion
 * @exception WSException
 */
public void setTransporterVersion(String soapVersion) throws WSException;

/**
 * Helps in configuring transporter read timeout.
 * @param readTimeout
 * @exception WSException
 */
public void setTransportReadTimeout(int readTimeout) throws WSException;

}  // End interface
