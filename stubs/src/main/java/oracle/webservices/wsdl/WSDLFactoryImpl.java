// Stand-in for the outside class oracle.webservices.wsdl.WSDLFactoryImpl (the web-service runtime's
// WSDL factory, asked for by name through WSDLFactory.newInstance): hands on to wsdl4j's factory.
package oracle.webservices.wsdl;

public class WSDLFactoryImpl extends com.ibm.wsdl.factory.WSDLFactoryImpl {
}
