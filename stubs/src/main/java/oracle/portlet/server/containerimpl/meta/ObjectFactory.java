// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ObjectFactory: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

public class ObjectFactory {
    public ObjectFactory() throws JAXBException {
    }

    public ContainerRuntimeOptionType createContainerRuntimeOptionType() {
        return null;
    }

    public DescriptionType createDescriptionType() {
        return null;
    }

    public ExpirationCacheType createExpirationCacheType() {
        return null;
    }

    public InitParamType createInitParamType() {
        return null;
    }

    public KeywordsType createKeywordsType() {
        return null;
    }

    public MimeTypeType createMimeTypeType() {
        return null;
    }

    public NameType createNameType() {
        return null;
    }

    public JAXBElement createPortletApp(PortletAppType portletApp) throws JAXBException {
        return null;
    }

    public PortletAppType createPortletAppType() {
        return null;
    }

    public PortletInfoType createPortletInfoType() {
        return null;
    }

    public PortletModeType createPortletModeType() {
        return null;
    }

    public PortletNameType createPortletNameType() {
        return null;
    }

    public PortletPreferencesType createPortletPreferencesType() {
        return null;
    }

    public PortletType createPortletType() {
        return null;
    }

    public PreferenceType createPreferenceType() {
        return null;
    }

    public ShortTitleType createShortTitleType() {
        return null;
    }

    public SupportedLocaleType createSupportedLocaleType() {
        return null;
    }

    public SupportsType createSupportsType() {
        return null;
    }

    public TitleType createTitleType() {
        return null;
    }

    public ValueType createValueType() {
        return null;
    }
}
