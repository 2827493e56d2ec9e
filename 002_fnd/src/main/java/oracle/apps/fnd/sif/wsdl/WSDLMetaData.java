/*
 * Resolves one SOAP operation out of a WSDL and holds what an invoker needs to call it. prepare
 * loads the WSDL Definition through InvokerCacheLoader, finds the service by a QName built from
 * the target namespace, then the named port, its binding, the binding operation and the abstract
 * operation; setLocationURL and setBindingProperties then fill the endpoint address, binding
 * style, SOAP action and the input soap:header, soap:body and soap:headerFault elements. The
 * getters return what prepare stored, and the two part-name getters build their arrays on first
 * call and memoize them. The argument constructors run prepare themselves; with the no-argument
 * constructor the setters must supply WSDL URL, service, port and operation before prepare is
 * called.
 */
package oracle.apps.fnd.sif.wsdl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.extensions.soap.SOAPHeaderFault;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.sif.cache.InvokerCacheLoader;
import oracle.apps.fnd.sif.util.SIFDataException;
import oracle.apps.fnd.sif.util.SIFException;
import oracle.apps.jtf.cache.generic.CacheContext;

public class WSDLMetaData
{
    public final static String RCS_ID="$Header: WSDLMetaData.java 120.1.12020000.8 2016/08/05 02:16:07 devuser1 ship $";
    public final static boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.sif.wsdl");
    private String mWsdlURL = null;
    private String mServiceName = null;
    private String mPortName = null;
    private String mPortTypeName = null;
    private String mOperationName = null;
    private CacheContext cacheCtx = null;

    private QName mServiceQName = null;
    private QName mPortQName = null;

    private String mLocationURL = null;
    private String mSOAPActionURI = null;
    private String mServiceNameSpace = null;

    private String mBindingStyle = null;
    private Operation mOperation = null;
    private BindingOperation mBindingOperation = null;
    private OperationType mOperationType = null;
    /**
     * Filled only through setInputParts; prepare never sets it, so it stays null until a caller
     * supplies it.
     */
    private Hashtable<String, Object> inputParts = null;

    /**
     * Input soap:header elements in binding order; setBindingProperties appends to this list and
     * never clears it.
     */
    private ArrayList<SOAPHeader> mInputSOAPHeaders = new ArrayList<SOAPHeader>();

    private ArrayList<SOAPHeaderFault> mInputSOAPHeaderFaults = new ArrayList<SOAPHeaderFault>();

    /**
     * The last soap:body found among the binding input's extensibility elements, or null if there
     * is none.
     */
    private SOAPBody mInputSOAPBody = null;

    /**
     * Memoized results of getHeaderPartNames and getBodyPartNames; null means not built yet or
     * nothing to report.
     */
    private String[] mHeaderPartNames = null;
    private String[] mBodyPartNames = null;

    /**
     * Guards the loading block in prepare; the argument constructors set it to true only after
     * prepare returns, and prepare itself does not set it.
     */
    private boolean mPrepared = false;

    private Log mLog = null;

    private static final String CLASS_PREFIX = WSDLMetaData.class.getName() + ".";

    /**
     * Leaves every lookup field null and mPrepared false; until the setters and then prepare are
     * called, the getters return null.
     */
    public WSDLMetaData()
    {
        this.mWsdlURL = null;
        this.mServiceName = null;
        this.mPortName = null;
        this.mPortTypeName = null;
        this.mOperationName = null;
        this.mLog = null;
        this.mPrepared = false;
    }

    public WSDLMetaData(String wsdlURL, String serviceName, 
                        String portName, String operationName,
                        Log log) throws SIFException
    {
        this.mWsdlURL = wsdlURL;
        this.mServiceName = serviceName;
        this.mPortName = portName;
        this.mOperationName = operationName;
        this.mLog = log;
        // prepare runs while mPrepared is still false so its loading block executes; cacheCtx is
        // created only after a successful prepare.
        prepare();
        mPrepared = true;
        cacheCtx = new CacheContext();
    }
    
    public WSDLMetaData(String wsdlURL, String serviceName, 
            String portName, String portTypeName, String operationName,
            Log log) throws SIFException
    {
        this.mWsdlURL = wsdlURL;
        this.mServiceName = serviceName;
        this.mPortName = portName;
        this.mPortTypeName = portTypeName;
        this.mOperationName = operationName;
        this.mLog = log;
        // Same sequence as the five-argument constructor except that the port type name is stored
        // and cacheCtx is left null.
        prepare();
        mPrepared = true;
    }

    public void prepare() throws SIFException
    {
        final String METHOD_NAME = CLASS_PREFIX + "prepare()";
        writeLog(METHOD_NAME, "Preparing SOAP Binding WSDL meta-data", 2);

        // Only these four names are checked; the port type is taken from the binding further down,
        // not from mPortTypeName.
        if(mWsdlURL == null || mPortName == null || mServiceName == null ||
           mOperationName == null)
        {
            throw new SIFDataException("Invocation Definition has insufficient data. Please complete the SIF Definition.", null);
        }
        
        if (!mPrepared)
        {
            Definition operDefinition = null;
            try{
                // Any exception from getCachedWSDLDef is rethrown as SIFDataException carrying the
                // original as its cause.
                operDefinition = (Definition) InvokerCacheLoader.getCachedWSDLDef(mLog, 
                                                                mWsdlURL);
            }catch(Exception e){
                throw new SIFDataException("Unable to load WSDL definition", e);
            }

            mServiceNameSpace = operDefinition.getTargetNamespace();

            writeLog(METHOD_NAME, "Service Namespace " + mServiceNameSpace, 1);

            // Service and port QNames both take the definition's target namespace; for namespace N
            // and service S, getService is asked for {N}S.
            mServiceQName = new QName(mServiceNameSpace, mServiceName);

            Service service = operDefinition.getService(mServiceQName);

            Port port = service.getPort(mPortName);

            mPortQName = new QName(mServiceNameSpace, mPortName);

            Binding binding = port.getBinding();

            // The two nulls leave the input and output names unused, so the operation is chosen by
            // its name alone.
            mBindingOperation = binding.getBindingOperation(mOperationName,null, null);

            writeLog(METHOD_NAME, "Binding Operation Name " + 
                     mBindingOperation.getName(), 1);

            // The abstract operation is read from the binding's own port type, and its style is
            // kept as the operation type.
            mOperation = binding.getPortType().getOperation(mOperationName, null, null);

            writeLog(METHOD_NAME, "Abstract Operation Name " + 
                     mOperation.getName(), 1);
            
            mOperationType = mOperation.getStyle();

            writeLog(METHOD_NAME, "Operation Type " + 
                     mOperation.getName(), 1);

            // setBindingProperties reuses the mBindingOperation found above and only looks the
            // operation up again when that field is null.
            setLocationURL(port);

            setBindingProperties(binding, mOperationName);

            writeLog(METHOD_NAME,"END",2);
        }
    }

    private void setLocationURL(Port port)
    {
        final String METH_NAME = CLASS_PREFIX + "setLocationURL(Port)";

        List instSOAPAddress = port.getExtensibilityElements();

        Iterator iter = instSOAPAddress.iterator();

        // Cleared first so a port without a soap:address leaves the URL null; if several are
        // present, the last one wins.
        mLocationURL = null;

        while (iter.hasNext()) 
        {
            Object obj = iter.next();

            if (obj instanceof SOAPAddress) 
            {
                writeLog("SetLocationURL", "Found SOAPAddress", 1);
                mLocationURL = ((SOAPAddress)obj).getLocationURI();
                writeLog(METH_NAME, "SOAP address:location attribute " + mLocationURL, 1);
            }
        }
    }

    private void setBindingProperties(Binding binding, String operName)
    {
        final String METH_NAME = CLASS_PREFIX + "setBindingProperties(Binding, String)";

        writeLog(METH_NAME,"BEGIN",2);

        //Set Top level Binding style property
        
        List soapBindings = binding.getExtensibilityElements();
        
        // The binding-level style from the last soap:binding element is taken first; it stays in
        // force unless it is null, in which case the operation's style fills it below.
        for (Object soapObj : soapBindings) {
            if (soapObj instanceof SOAPBinding) {
                mBindingStyle = ((SOAPBinding)soapObj).getStyle();
                writeLog(METH_NAME, "Binding Style at binding level " + 
                         mBindingStyle, 1);
            }
        }

        BindingOperation bindingOper = mBindingOperation != null ? mBindingOperation : 
                                       binding.getBindingOperation(operName, null,null);

        List soapOpers = bindingOper.getExtensibilityElements();

        for (Object soapObj : soapOpers) {

            if (soapObj instanceof SOAPOperation) {
                SOAPOperation soapOp = (SOAPOperation)soapObj;
                // Operation-level style only fills a null binding style: with binding style
                // document and operation style rpc, mBindingStyle stays document.
                mBindingStyle = 
                mBindingStyle == null ? soapOp.getStyle() : mBindingStyle;
                writeLog(METH_NAME, "Binding Style at binding operation level " + 
                         mBindingStyle, 1);
                // The SOAP action comes from the last soap:operation element; with none it keeps
                // its prior value, initially null.
                mSOAPActionURI = soapOp.getSoapActionURI();
                writeLog(METH_NAME, "SOAP Action URL " + mSOAPActionURI, 1);
            }
        }

        // Get the SOAP headers and body for the input SOAP message

        BindingInput bindInput = bindingOper.getBindingInput();
        List inputExtElements = bindInput.getExtensibilityElements();

        // Headers and header faults are appended in element order, while a later soap:body
        // replaces an earlier one.
        for (Object inputElement : inputExtElements)
        {
            writeLog(METH_NAME, "Extensibility Element Object " + inputElement, 1);

            if (inputElement instanceof SOAPHeader)
            {
                writeLog(METH_NAME, "Adding Binding Header input", 1);
                mInputSOAPHeaders.add((SOAPHeader)inputElement);
            }

            if (inputElement instanceof SOAPBody)
            {
                writeLog(METH_NAME, "Adding Binding Body input", 1);
                mInputSOAPBody = (SOAPBody)inputElement;
            }

            if (inputElement instanceof SOAPHeaderFault)
            {
                writeLog(METH_NAME, "Adding Binding Header Fault input", 1);
                mInputSOAPHeaderFaults.add((SOAPHeaderFault)inputElement);
            }
        }

        writeLog(METH_NAME, "END", 2);
    }

    public String[] getHeaderPartNames()
    {
        final String METHOD_NAME = CLASS_PREFIX + "getHeaderPartNames()";

        // Once built, the array is returned as is, so headers added to mInputSOAPHeaders
        // afterwards are not reflected.
        if (mHeaderPartNames != null)
        {
            return mHeaderPartNames;
        }

        Iterator iter;
        ArrayList headerPartNames = new ArrayList();

        if (mInputSOAPHeaders.size() > 0)
        {
            iter = mInputSOAPHeaders.iterator();

            while(iter.hasNext())
            {
                SOAPHeader header = (SOAPHeader)iter.next();

                // Each header's part attribute is taken in list order; for headers with parts a
                // and b the result is {a, b}.
                headerPartNames.add(header.getPart());

                writeLog(METHOD_NAME, "Adding header partname", 1);
            }

            if (headerPartNames.size() > 0)
            {
                mHeaderPartNames = new String[headerPartNames.size()];
                for (int count = 0; count < headerPartNames.size(); count++)
                {
                    mHeaderPartNames[count] = (String)headerPartNames.get(count);
                }
            }
        }

        // Null, not an empty array, when there are no input headers.
        return mHeaderPartNames;
    }

    public String[] getBodyPartNames()
    {
        final String METHOD_NAME = CLASS_PREFIX + "getBodyPartNames()";

        if (mBodyPartNames != null)
        {
            return mBodyPartNames;
        }

        ArrayList bodyPartNames = new ArrayList();

        if (mInputSOAPBody != null)
        {
            // Explicit parts on soap:body take precedence; for a parts list x, y the result is {x,
            // y} and message parts not listed are left out.
            if(mInputSOAPBody.getParts() != null) {
                for(String soapPartName : (List<String>)mInputSOAPBody.getParts()) {
                    bodyPartNames.add(soapPartName);

                    writeLog(METHOD_NAME, "Adding body partname", 1);
                }
            } else {
                // No explicit parts on soap:body, so use all parts of the input message
                for(Part part : (Collection<Part>)mOperation.getInput().getMessage().getParts().values()) {
                    // Names come in the iteration order of the input message's parts map.
                    bodyPartNames.add(part.getName());
                }
            }
                        
            if (bodyPartNames.size() > 0)
            {
                mBodyPartNames = new String[bodyPartNames.size()];
                for (int count = 0; count < bodyPartNames.size(); count++)
                {
                    mBodyPartNames[count] = (String)bodyPartNames.get(count);
                }
            }
        }

        // Null when there is no soap:body or it yields no part names.
        return mBodyPartNames;
    }

    public void setWSDLURL(String url)
    {
        mWsdlURL = url;
    }

    public void setServiceName(String serviceName)
    {
        mServiceName = serviceName;
    }

    public void setPortName(String portName)
    {
        mPortName = portName;
    }

    public void setOperationName(String operationName)
    {
        mOperationName = operationName;
    }

    public QName getServiceQName()
    {
        return mServiceQName;
    }

    public QName getPortQName()
    {
        return mPortQName;
    }

    public String getLocationURL() 
    {
        return mLocationURL;
    }

    public String getSOAPActionURI() {
        return mSOAPActionURI;
    }

    public String getBindingStyle() {
        return mBindingStyle;
    }

    public Operation getOperation() {
        return mOperation;
    }
    
    public BindingOperation getBindingOperation() {
        return mBindingOperation;
    }

    public OperationType getOperationType() {
        return mOperationType;
    }

    public ArrayList getInputSOAPHeaders() {
        return mInputSOAPHeaders;
    }

    public ArrayList getInputSOAPHeaderFaults() {
        return mInputSOAPHeaderFaults;
    }

    public SOAPBody getInputSOAPBody() {
        return mInputSOAPBody;
    }

    private void writeLog(String methodName, String logMsg, int logLevel)
    {
            // A null Log, as left by the no-argument constructor, turns every writeLog call into a
            // no-op.
            if(mLog != null)
            {
                    mLog.write(methodName,logMsg,logLevel);
            }
    }
        
    public void setInputParts(Hashtable<String, Object> inputParts) {
        this.inputParts = inputParts;
    }

    public Hashtable<String, Object> getInputParts() {
        return inputParts;
    }
    
    
    private void generateClasses(Definition def){
        HashSet<String> packages = getClasspaths(def);
        int count = packages.size();
        for(String pkg : packages){
            
        }
    }

    private HashSet<String> getClasspaths(Definition def) {
        HashSet<String> classpaths = new HashSet<String>();
        
        // For every port type in the definition, the operation named mOperationName is looked up,
        // and each part of its input message, and of its output when present, contributes paths in
        // the namespace of the part's element.
        for(QName port : (Set<QName>)def.getPortTypes().keySet()){
            PortType ptpe = (PortType)def.getPortTypes().get(port);
            Operation oper = (Operation)ptpe.getOperation(mOperationName, null, null);
            for(String part : (Set<String>)oper.getInput().getMessage().getParts().keySet()){
                Part p = (Part)oper.getInput().getMessage().getParts().get(part);
                // Per part the element's own local name, ObjectFactory and package-info are added;
                // the HashSet keeps one copy when parts share a namespace.
                classpaths.add(processPath(p.getElementName().getNamespaceURI(), p.getElementName().getLocalPart()));
                classpaths.add(processPath(p.getElementName().getNamespaceURI(), "ObjectFactory"));                
                classpaths.add(processPath(p.getElementName().getNamespaceURI(), "package-info"));                
            }
            if(null != oper.getOutput()){
                for(String part : (Set<String>)oper.getOutput().getMessage().getParts().keySet()){
                    Part p = (Part)oper.getOutput().getMessage().getParts().get(part);
                    classpaths.add(processPath(p.getElementName().getNamespaceURI(), p.getElementName().getLocalPart()));
                    classpaths.add(processPath(p.getElementName().getNamespaceURI(), "ObjectFactory"));                
                    classpaths.add(processPath(p.getElementName().getNamespaceURI(), "package-info"));                
                }
            }
        }
        
        return classpaths;
    }
    
    // Converts a namespace URI into a slash-separated class path ending in the given element name
    private String processPath(String path, String element){
        String classpath = "";
        // Splitting on slashes turns a scheme prefix into a segment such as http: followed by an
        // empty segment from the double slash.
        for(String packagePart : path.split("/")){
            if(packagePart.contains(".")){
                // Reverse dotted host names, e.g. a.b.c becomes c/b/a
                String[] packageParts = packagePart.split("\\.");
                packagePart = "";
                for(String np : packageParts){
                    if(packagePart.length() == 0){
                        packagePart = np;
                    }else{
                        packagePart = np + "/" + packagePart;
                    }
                }
            }
            // Segments containing http anywhere, and empty ones, are dropped; for segments http:,
            // empty, a.b.c and po with element ObjectFactory the result is c/b/a/po/ObjectFactory.
            if(packagePart.contains("http") || packagePart.length() == 0){
                
            }else{
                classpath = classpath+packagePart+"/";
            }
        }
        // The element name is appended without a trailing slash; when no segment is kept, the
        // result is just the element.
        classpath = classpath+element;
        return classpath;
    }

}
