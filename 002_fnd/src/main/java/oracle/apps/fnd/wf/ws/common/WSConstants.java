/*
 * Gathers shared string constants for the XML Gateway web service code: SOAP fault code names, the
 * class names and XML namespaces and element names for the JAX-RPC header and response, the
 * attachment handler class name, and the service name and namespace. It holds no state and no
 * methods.
 */
package oracle.apps.fnd.wf.ws.common;

/**
 * Constants used
 *
 */

public class WSConstants {

  public static final String RCS_ID = "$Header: WSConstants.java 120.1 2011/05/28 02:34:03 jdoe noship $";
  /**
   * Fault codes carry the env: prefix; dotted forms such as Server.BadTargetObjectURI narrow a
   * base code.
   */
  public static final String FAULT_CODE_SERVER = "env:Server";
  public static final String FAULT_CODE_IOEXCEPTION = "env:IOException";
  public static final String FAULT_CODE_INTERRUPTED_IOEXCEPTION = "env:IOException.Interrupted";
  public static final String FAULT_CODE_VERSION_MISMATCH = "env:VersionMismatch";
  public static final String FAULT_CODE_MUST_UNDERSTAND = "env:MustUnderstand";
  public static final String FAULT_CODE_CLIENT = "env:Client";
  public static final String FAULT_CODE_PROTOCOL = "env:Protocol";
  public static final String FAULT_CODE_SERVER_BAD_TARGET_OBJECT_URI = "env:Server.BadTargetObjectURI";

  // Constants to support JAX-RPC implementation of Receive service
  public static final String DEFAULT_HEADER_CLASS_NAME = "oracle.apps.fnd.wf.ws.client.xmlgateway.XMLGateway_Header";
  /**
   * Header and response classes are each paired with a serializer class and are named by strings,
   * so the compiler won't flag a renamed or moved class.
   */
  public static final String DEFAULT_HEADER_SERIALIZER_CLASS_NAME = "oracle.apps.fnd.wf.ws.client.xmlgateway.runtime.XMLGateway_Header_LiteralSerializer";
  public static final String DEFAULT_HEADER_NAMESPACE = "http://xmlns.oracle.com/apps/fnd/XMLGateway";
  public static final String DEFAULT_HEADER_ELEMENT_NAME = "XMLGateway_Header";
  public static final String DEFAULT_RESPONSE_IMPL_CLASS_NAME = "oracle.apps.fnd.wf.ws.client.xmlgateway.ReceiveDocument_Response";
  public static final String DEFAULT_RESPONSE_NAMESPACE = "http://xmlns.oracle.com/apps/fnd/XMLGateway";
  public static final String DEFAULT_RESPONSE_ELEMENT_NAME = "ReceiveDocument_Response";
  public static final String DEFAULT_RESPONSE_SERIALIZER_CLASS_NAME = "oracle.apps.fnd.wf.ws.client.xmlgateway.runtime.ReceiveDocument_Response_LiteralSerializer";

  /**
   * Names WSAttachmentHandler, the class that stores inbound MIME parts and builds outbound ones.
   */
  public static final String DEFAULT_ATTACHMENT_HANDLER_CLASS_NAME = "oracle.apps.fnd.wf.ws.common.WSAttachmentHandler";

  public static final String DEFAULT_SERVICE_NAME = "XMLGateway";

  /**
   * This namespace has one more path segment than the header and response namespaces, so the two
   * are not interchangeable.
   */
  public static final String DEFAULT_NAMESPACE = "http://xmlns.oracle.com/oracle/apps/fnd/XMLGateway";

}
