// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ObjectFactory: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

public class ObjectFactory {
    private static final QName PORTLET_APP_QNAME =
        new QName("http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd", "portlet-app");

    public ObjectFactory() throws JAXBException {
    }

    public ContainerRuntimeOptionType createContainerRuntimeOptionType() {
        return new ContainerRuntimeOptionType();
    }

    public DescriptionType createDescriptionType() {
        return new DescriptionType();
    }

    public ExpirationCacheType createExpirationCacheType() {
        return new ExpirationCacheType();
    }

    public InitParamType createInitParamType() {
        return new InitParamType();
    }

    public KeywordsType createKeywordsType() {
        return new KeywordsType();
    }

    public MimeTypeType createMimeTypeType() {
        return new MimeTypeType();
    }

    public NameType createNameType() {
        return new NameType();
    }

    /** The portlet-app root element of a portlet descriptor. */
    public JAXBElement createPortletApp(PortletAppType portletApp) throws JAXBException {
        return new JAXBElement<PortletAppType>(PORTLET_APP_QNAME, PortletAppType.class, portletApp);
    }

    public PortletAppType createPortletAppType() {
        return new PortletAppType();
    }

    public PortletInfoType createPortletInfoType() {
        return new PortletInfoType();
    }

    public PortletModeType createPortletModeType() {
        return new PortletModeType();
    }

    public PortletNameType createPortletNameType() {
        return new PortletNameType();
    }

    public PortletPreferencesType createPortletPreferencesType() {
        return new PortletPreferencesType();
    }

    public PortletType createPortletType() {
        return new PortletType();
    }

    public PreferenceType createPreferenceType() {
        return new PreferenceType();
    }

    public ShortTitleType createShortTitleType() {
        return new ShortTitleType();
    }

    public SupportedLocaleType createSupportedLocaleType() {
        return new SupportedLocaleType();
    }

    public SupportsType createSupportsType() {
        return new SupportsType();
    }

    public TitleType createTitleType() {
        return new TitleType();
    }

    public ValueType createValueType() {
        return new ValueType();
    }
}
