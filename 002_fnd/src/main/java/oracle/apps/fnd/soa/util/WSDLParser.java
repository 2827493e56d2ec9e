/*
 * Reads a WSDL definition obtained through InvokerCacheLoader's cache and answers name-based
 * questions about its services, SOAP ports and operations. Lookups build up in layers of HashMaps:
 * init indexes service local names, getPorts resolves a service and records its SOAP ports under
 * "service:port" keys, and getOperations and getBindingOperations record operations under
 * "service:port:operation" keys. The later queries read only these maps, so calls must come in
 * that order: init, then getPorts for a service, then the port queries, with getOperations before
 * getOperationType.
 */
package oracle.apps.fnd.soa.util;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.sif.cache.InvokerCacheLoader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
WSDLParser: parsing wsdl definitions.
**/
public class WSDLParser implements Serializable{

    public static final String RCS_ID =
        "$Header: WSDLParser.java 120.6.12020000.3 2016/08/05 02:17:28 mjones ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.util");

    private Definition mWSDLDef = null;
    private Document mWSDLDocument = null;
    private String mWSDLURL = null;
    private boolean mInitialized = false;

    /**
     * Maps a service local name to its full QName and is filled by init; if two namespaces share a
     * local name, the entry reached last in iteration wins.
     */
    private HashMap mServices = new HashMap();
    /**
     * Maps a service local name to its Service object and is filled only by getPorts; the port
     * queries use it to rebuild missing port entries.
     */
    private HashMap mServiceObjects = new HashMap();
    /**
     * Maps "service:port" keys to Port objects, holding only ports whose first extensibility
     * element is a SOAPAddress.
     */
    private HashMap mServicePortObjects =  new HashMap();

    /**
     * Both maps use "service:port:operation" keys, filled by getBindingOperations and
     * getOperations respectively.
     */
    private HashMap mBindingOperations = new HashMap();
    private HashMap mOperations =  new HashMap();

    public WSDLParser() {
        mWSDLURL = null;
        mInitialized = false;
    }

    /**
     * Any failure to load the definition, checked or runtime, is wrapped in WSDLParserException
     * with the original as its cause, and mInitialized is not set by that call. The maps are not
     * cleared, so a second init on the same instance keeps the earlier WSDL's service entries
     * alongside the new ones.
     */
    public void init (String url, Log log) throws WSDLParserException {
        mWSDLURL = url;

        try {
          mWSDLDef = (Definition)InvokerCacheLoader.getCachedWSDLDef(log, url);
        } catch (Exception e) {
          throw new WSDLParserException("Unable to load WSDL definition", e);
        }

        Map serviceMap =  mWSDLDef.getServices();

        if (serviceMap.size() > 0) {
            for (Iterator it = serviceMap.keySet().iterator(); it.hasNext(); ) {
              QName qname = (QName)it.next();
              String localPart = qname.getLocalPart();
              // Null and empty local parts are skipped.
              if (!"".equals(localPart) && localPart != null) {
                mServices.put(localPart, qname);
              }
            }
        }

        mInitialized = true;
    }

    /**
     * Behaves like init(url, log) with a null log passed on to the cache loader.
     */
    public void init (String url) throws WSDLParserException {
      init(url, null);
    }

    boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Only this method checks initialization. It returns null, not an empty array, when no named
     * service was indexed, and the names come in HashMap order, not document order.
     */
    public String[] getServices() throws WSDLParserException {
        if (!isInitialized())
            throw new WSDLParserException("WSDL parser not initialized");

        String[] services = null;

        if (!mServices.isEmpty()) {
          services = new String[mServices.size()];
          mServices.keySet().toArray(services);
          return services;
        }

        return null;
    }

    /**
     * Resolves the service once and caches it, so later calls reuse that Service and rerun
     * assignPorts on it. A name that init did not index gives a null QName for the lookup. Errors
     * from the lookup or the port scan are rethrown as WSDLParserException carrying only the
     * original's toString text, without the original as cause.
     */
    public String[] getPorts (String serviceName) throws WSDLParserException{
        if (mServiceObjects.containsKey(serviceName)) {
          Service service = (Service)mServiceObjects.get(serviceName);
          return assignPorts(service);
        } else {
          QName qserviceName = (QName)mServices.get(serviceName);

          try {
            Service service = mWSDLDef.getService(qserviceName);
            mServiceObjects.put(serviceName, service);
            return assignPorts(service);
          } catch (Exception exc) {
            String errMsg = exc.toString();
            throw new WSDLParserException(errMsg);
          }
        }
    }

    /**
     * For a service "Orders" with ports "OrdersSoap", whose first extensibility element is a
     * SOAPAddress, and "OrdersHttp", which has some other element, this returns ["OrdersSoap"] and
     * adds the key "Orders:OrdersSoap". A service whose ports are all non-SOAP gives an empty
     * array; a service with no ports gives null.
     */
    private String[] assignPorts(Service service){
      Map ports_map = service.getPorts();
      Vector ports_vector = new Vector();

      String serviceName = service.getQName().getLocalPart();

      if (ports_map.size() > 0) {
        String[] tempPorts = null;

        for (Iterator it = ports_map.keySet().iterator(); it.hasNext();) {
          String strPort = (String)it.next();
          Port port = service.getPort(strPort);

          List el = port.getExtensibilityElements();

          // Only SOAP ports are kept, keyed as "service:port".
          if (el.get(0) instanceof SOAPAddress){
            ports_vector.add(strPort);
            mServicePortObjects.put(serviceName+":"+strPort, port);
          }
        }
        tempPorts = new String[ports_vector.size()];
        ports_vector.toArray(tempPorts);

        return tempPorts;
      }

      return null;
    }

    /**
     * Answers only for ports already recorded by getPorts or another port query, because unlike
     * the other port queries it does not rescan the service; an unrecorded port gives null.
     */
    public String getPortAddress (String service, String port) {
      String portAddress = null;

      if(mServicePortObjects.containsKey(service + ":" + port)) {
        Port objPort = (Port)mServicePortObjects.get(service+":"+port);
        List listAddress = objPort.getExtensibilityElements();

        if (listAddress.get(0) instanceof SOAPAddress){
          portAddress = ((SOAPAddress)listAddress.get(0)).getLocationURI();
        }
      }
      return portAddress;
    }

    /**
     * If the port is not yet recorded but getPorts has cached the service, assignPorts is rerun to
     * record it; otherwise, or for a non-SOAP port, the result is null.
     */
    public String getPortType (String service, String port) {
      String portType = null;
      Port objPort = null;

      if(mServicePortObjects.containsKey(service + ":" + port))
        objPort = (Port)mServicePortObjects.get(service+":"+port);
      else if (mServiceObjects.containsKey(service)) {
        Service serviceFromMap = (Service)mServiceObjects.get(service);
        assignPorts(serviceFromMap);
        objPort = (Port)mServicePortObjects.get(service+":"+port);
      }

      if (objPort == null)
        return null;

      portType =  objPort.getBinding().getPortType().getQName().getLocalPart();

     return portType;
    }

    /**
     * Lists port-type operation names in the order the port type's list gives them and records
     * each one, which is what lets getOperationType answer for them; repeat calls overwrite the
     * same keys.
     */
    public String[] getOperations(String service, String port) {
        Port objPort =  null;

        if(mServicePortObjects.containsKey(service + ":" + port))
            objPort = (Port)mServicePortObjects.get(service+":"+port);
        else if (mServiceObjects.containsKey(service)) {
            Service serviceFromMap = (Service)mServiceObjects.get(service);
            assignPorts(serviceFromMap);
            objPort = (Port)mServicePortObjects.get(service+":"+port);
        }

        if (objPort == null)
            return null;

        List listOperations = objPort.getBinding().getPortType().getOperations();

        Vector vector =  new Vector();
        Operation oper = null;
        String operName = null;
        for (int i=0; i<listOperations.size(); i++) {
            oper = (Operation)listOperations.get(i);
            operName = oper.getName();
            vector.add(operName);
            mOperations.put(service + ":" + port + ":" + operName, oper);
        }

        String[] operations = new String[vector.size()];
        vector.toArray(operations);

        return operations;
    }
    /**
     * Uses the same port lookup as getOperations but reads the binding's operations instead of the
     * port type's.
     */
    public String[] getBindingOperations (String service, String port) {
      Port objPort = null;

      if(mServicePortObjects.containsKey(service + ":" + port))
        objPort = (Port)mServicePortObjects.get(service+":"+port);
      else if (mServiceObjects.containsKey(service)) {
        Service serviceFromMap = (Service)mServiceObjects.get(service);
        assignPorts(serviceFromMap);
        objPort = (Port)mServicePortObjects.get(service+":"+port);
      }

      if (objPort == null)
        return null;

      List bindingOperations = objPort.getBinding().getBindingOperations();
      Vector vector = new Vector();
      BindingOperation bindingOper = null;
      String bindingOperName = null;
      for (int i=0; i<bindingOperations.size(); i++) {
        bindingOper = (BindingOperation)bindingOperations.get(i);
        bindingOperName = bindingOper.getName();

        vector.add(bindingOperName);
        mBindingOperations.put(service + ":" + port + ":" + bindingOperName, bindingOper);
      }

      String[] operations = new String[vector.size()];
      vector.toArray(operations);

      return operations;

    }
    /**
     * Returns an empty string, not null, unless getOperations has already recorded this operation
     * for the same service and port. Example: after getOperations("Orders", "OrdersSoap") lists
     * "submit", this looks up "Orders:OrdersSoap:submit" and returns that operation's style as
     * text.
     */
    public String getOperationType (String service, String port, String operation)
    {
      String operationType = "";
      String combinedLongName = service+":"+port+":"+operation;

      if (mOperations.containsKey(combinedLongName)) {
        Operation operObject = (Operation)mOperations.get(combinedLongName);

        operationType = operObject.getStyle().toString();
      }

      return operationType;
    }

    /**
     * Returns null on every path. When a document is present, the first element whose tag name is
     * exactly "types" goes to printElement; a prefixed name such as "wsdl:types" does not match,
     * so item(0) gives null, which printElement ignores.
     */
    public String getType() {
      if (mWSDLDocument == null)
        return null;

      Node typesNode = mWSDLDocument.getElementsByTagName("types").item(0);

      printElement((Element)typesNode);


      return null;
    }


    /**
     * Requires a successful init, because before it mWSDLDef is null and this throws
     * NullPointerException.
     */
    public String getWsdlTns() {
      return mWSDLDef.getTargetNamespace();
    }

    /**
     * Serializes the element with an identity Transformer into a byte buffer and decodes it with
     * the platform default charset; on TransformerException the text stays empty.
     */
    private void printElement(Element element) {
      if (element == null)
        return;

      TransformerFactory tf =  TransformerFactory.newInstance();
      Transformer transformer;
      Source source;
      Result result;
      Node n = (Node)element;
      ByteArrayOutputStream bao  = new ByteArrayOutputStream();
      String strResult = "";

      try {
        transformer = tf.newTransformer();
        source = new DOMSource(n);
        result = new StreamResult(bao);

        transformer.transform(source, result);
        strResult = bao.toString();
      } catch (TransformerException te) {
      }
    }
}
