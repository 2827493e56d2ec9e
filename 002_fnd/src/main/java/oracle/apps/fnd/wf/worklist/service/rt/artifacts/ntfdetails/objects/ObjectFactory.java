package oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory 
{
    
       /**
        * When the class initializes, the header string is passed to
        * VersionInfo.recordClassVersion. The boolean keeps that call's result, so the call runs
        * once per class load.
        */
       public static final String RCS_ID=
       "$Header: ObjectFactory.java 120.0.12020000.2 2013/03/25 09:06:55 devuser noship $";
       public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion (RCS_ID, "%packagename%");

    
    private final static QName _Header_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "header");
    private final static QName _Row_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "row");
    private final static QName _Itemtypes_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "itemtypes");
    private final static QName _Fault_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "fault");
    private final static QName _MoreInfoParticipants_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "moreInfoParticipants");
    private final static QName _Attribute_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "attribute");
    private final static QName _Text_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "text");
    private final static QName _Notificationdetails_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "notificationdetails");
    private final static QName _Region_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "region");
    private final static QName _Body_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "body");
    private final static QName _Result_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "result");
    private final static QName _Control_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "control");
    private final static QName _View_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "view");
    private final static QName _Nonresult_QNAME = new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", "nonresult");


    /**
     * Create a new Row instance.
     * 
     * @return
     *     Row
     */
    public Row createRow() {
        // Each call returns a new, empty Row. Its attribute list stays null until getAttribute()
        // first creates it.
        return new Row();
    }

    /**
     * Create a new View instance.
     * 
     * @return
     *     View
     */
    public View createView() {
        return new View();
    }

    /**
     * Create a new Notificationdetails instance.
     * 
     * @return
     *     Notificationdetails
     */
    public Notificationdetails createNotificationdetails() {
        return new Notificationdetails();
    }

    /**
     * Create a new Nonresult instance.
     * 
     * @return
     *     Nonresult
     */
    public Nonresult createNonresult() {
        return new Nonresult();
    }

    /**
     * Create a new Control instance.
     * 
     * @return
     *     Control
     */
    public Control createControl() {
        return new Control();
    }

    /**
     * Create a new Region instance.
     * 
     * @return
     *     Region
     */
    public Region createRegion() {
        return new Region();
    }

    /**
     * Create a new MoreInfoParticipants instance.
     * 
     * @return
     *     MoreInfoParticipants
     */
    public MoreInfoParticipants createMoreInfoParticipants() {
        return new MoreInfoParticipants();
    }

    /**
     * Create a new Attribute instance.
     * 
     * @return
     *     Attribute
     */
    public Attribute createAttribute() {
        return new Attribute();
    }

    /**
     * Create a new Fault instance.
     * 
     * @return
     *     Fault
     */
    public Fault createFault() {
        return new Fault();
    }

    /**
     * Create a new Header instance.
     * 
     * @return
     *     Header
     */
    public Header createHeader() {
        // The no-argument create methods return bare objects. The one-argument overloads of the
        // same names wrap an existing object as a named element. Callers choose between them by
        // arity, so renaming either would break that pairing.
        return new Header();
    }

    /**
     * Create a new Body instance.
     * 
     * @return
     *     Body
     */
    public Body createBody() {
        return new Body();
    }

    /**
     * Create a new Result instance.
     * 
     * @return
     *     Result
     */
    public Result createResult() {
        return new Result();
    }

    /**
     * Create a new Itemtypes instance.
     * 
     * @return
     *     Itemtypes
     */
    public Itemtypes createItemtypes() {
        // Each no-argument method returns a separate instance, and nothing is cached or shared
        // between calls.
        return new Itemtypes();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Header }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Header }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "header")
    public JAXBElement<Header> createHeader(Header value) {
        // A null scope declares header as a global element, so it may stand as a document root or
        // be referenced from any type. The value is held as given. A null value yields an element
        // whose isNil() is true rather than an exception.
        return new JAXBElement<Header>(_Header_QNAME, Header.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Row }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Row }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "row")
    public JAXBElement<Row> createRow(Row value) {
        // Only the no-argument Row constructor is used here. A row built from a DOM node must be
        // created directly and then passed in to be wrapped.
        return new JAXBElement<Row>(_Row_QNAME, Row.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Itemtypes }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Itemtypes }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "itemtypes")
    public JAXBElement<Itemtypes> createItemtypes(Itemtypes value) {
        return new JAXBElement<Itemtypes>(_Itemtypes_QNAME, Itemtypes.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Fault }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Fault }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "fault")
    public JAXBElement<Fault> createFault(Fault value) {
        return new JAXBElement<Fault>(_Fault_QNAME, Fault.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MoreInfoParticipants }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link MoreInfoParticipants }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "moreInfoParticipants")
    public JAXBElement<MoreInfoParticipants> createMoreInfoParticipants(MoreInfoParticipants value) {
        return new JAXBElement<MoreInfoParticipants>(_MoreInfoParticipants_QNAME, MoreInfoParticipants.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Attribute }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Attribute }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "attribute")
    public JAXBElement<Attribute> createAttribute(Attribute value) {
        return new JAXBElement<Attribute>(_Attribute_QNAME, Attribute.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "text")
    public JAXBElement<String> createText(String value) {
        // text is the only element here whose declared type is String.class rather than a
        // generated class, so it carries character content only. Region's unannotated text list
        // maps to this same qualified name.
        return new JAXBElement<String>(_Text_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Notificationdetails }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Notificationdetails }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "notificationdetails")
    public JAXBElement<Notificationdetails> createNotificationdetails(Notificationdetails value) {
        return new JAXBElement<Notificationdetails>(_Notificationdetails_QNAME, Notificationdetails.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Region }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Region }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "region")
    public JAXBElement<Region> createRegion(Region value) {
        return new JAXBElement<Region>(_Region_QNAME, Region.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Body }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Body }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "body")
    public JAXBElement<Body> createBody(Body value) {
        return new JAXBElement<Body>(_Body_QNAME, Body.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Result }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Result }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "result")
    public JAXBElement<Result> createResult(Result value) {
        return new JAXBElement<Result>(_Result_QNAME, Result.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Control }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Control }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "control")
    public JAXBElement<Control> createControl(Control value) {
        return new JAXBElement<Control>(_Control_QNAME, Control.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link View }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link View }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "view")
    public JAXBElement<View> createView(View value) {
        return new JAXBElement<View>(_View_QNAME, View.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Nonresult }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Nonresult }{@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "nonresult")
    public JAXBElement<Nonresult> createNonresult(Nonresult value) {
        return new JAXBElement<Nonresult>(_Nonresult_QNAME, Nonresult.class, null, value);
    }

}
