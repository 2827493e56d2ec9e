package oracle.apps.fnd.mobile.config.setup.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Root of the <applications> document: a list of <application> elements plus the configureAll
 * attribute. FIELD access means JAXB reads and writes the fields directly, so the "N" defaults in
 * the getters reach Java callers only; an unset attribute is simply left out when marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{ "application" })
@XmlRootElement(name = "applications")
public class Applications
{
    public static final String RCS_ID =
        "$Header: Applications.java 120.0.12020000.3 2015/11/03 10:40:08 auser noship $";

    // Evaluated once when the class is initialised, so the header string is registered with
    // VersionInfo as soon as the class is loaded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.mobile.config.setup.objects");

    // One <application> entry. propOrder fixes the child order on output: app-info first, then
    // connection-settings.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder =
    { "appInfo", "connectionSettings" })
    public static class Application
    {

        // required = true shapes a generated schema only. Unmarshalling without schema validation
        // still leaves this field null when the element is absent.
        @XmlElement(name = "app-info", required = true)
        protected AppInfo appInfo;

        @XmlElement(name = "connection-settings", required = true)
        protected ConnectionSettings connectionSettings;

        // Optional attribute. When it is absent the field stays null and getConfigure reports "N".
        @XmlAttribute(name = "configure")
        protected String configure;

        /**
         * Gets the value of the appInfo property.
         *
         * @return
         *     possible object is
         *     {@link Applications.Application.AppInfo }
         *
         */
        public AppInfo getAppInfo()
        {
            return appInfo;
        }

        /**
         * Sets the value of the appInfo property.
         *
         * @param value
         *     allowed object is
         *     {@link Applications.Application.AppInfo }
         *
         */
        public void setAppInfo(AppInfo value)
        {
            this.appInfo = value;
        }

        /**
         * Gets the value of the connectionSettings property.
         *
         * @return
         *     possible object is
         *     {@link Applications.Application.ConnectionSettings }
         *
         */
        public ConnectionSettings getConnectionSettings()
        {
            return connectionSettings;
        }

        /**
         * Sets the value of the connectionSettings property.
         *
         * @param value
         *     allowed object is
         *     {@link Applications.Application.ConnectionSettings }
         *
         */
        public void setConnectionSettings(ConnectionSettings value)
        {
            this.connectionSettings = value;
        }

        /**
         * Gets the value of the configure property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getConfigure()
        {
            // Null means the attribute was never given. An explicit empty string is not null, so
            // it is returned unchanged rather than replaced by "N".
            if (configure == null)
            {
                return "N";
            }
            else
            {
                return configure;
            }
        }

        /**
         * Sets the value of the configure property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setConfigure(String value)
        {
            this.configure = value;
        }


        // Descriptive data for one application. The four children are written in exactly this
        // order.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder =
        { "name", "appShortName", "bundleId", "status" })
        public static class AppInfo
        {

            @XmlElement(required = true)
            protected String name;

            @XmlElement(name = "app-short-name", required = true)
            protected String appShortName;

            @XmlElement(name = "bundle-id", required = true)
            protected String bundleId;

            // The element text must equal a StatusEnum constant name exactly, for example
            // "ENABLED".
            @XmlElement(required = true)
            protected AppInfo.StatusEnum status;

            /**
             * Gets the value of the name property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getName()
            {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setName(String value)
            {
                this.name = value;
            }

            /**
             * Gets the value of the appShortName property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getAppShortName()
            {
                return appShortName;
            }

            /**
             * Sets the value of the appShortName property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setAppShortName(String value)
            {
                this.appShortName = value;
            }

            /**
             * Gets the value of the bundleId property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getBundleId()
            {
                return bundleId;
            }

            /**
             * Sets the value of the bundleId property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setBundleId(String value)
            {
                this.bundleId = value;
            }

            /**
             * Gets the value of the status property.
             *
             * @return
             *     possible object is
             *     {@link Applications.Application.AppInfo.StatusEnum }
             *
             */
            public AppInfo.StatusEnum getStatus()
            {
                return status;
            }

            /**
             * Sets the value of the status property.
             *
             * @param value
             *     allowed object is
             *     {@link Applications.Application.AppInfo.StatusEnum }
             *
             */
            public void setStatus(AppInfo.StatusEnum value)
            {
                this.status = value;
            }

            /**
             * Check if status is set.
             *
             * @return true|false
             */
            public boolean isSetStatus()
            {
                // Tells an absent <status> element apart from one that was set. getStatus alone
                // returns null in both the absent and the never-set case.
                return (this.status != null);
            }

            // There is no XmlEnumValue, so each constant's XML form is its own name, for example
            // NOT_CONFIGURED.
            @XmlType(name = "")
            @XmlEnum
            public enum StatusEnum
            {

                ENABLED, DISABLED, NOT_CONFIGURED;

                public String value()
                {
                    return name();
                }

                /**
                 * Delegates to valueOf, so matching is case-sensitive. An unknown name throws
                 * IllegalArgumentException and null throws NullPointerException.
                 */
                public static AppInfo.StatusEnum fromValue(String v)
                {
                    return valueOf(v);
                }
            }

        }


        // Groups the connection parameters of one application into named sub-categories.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder =
        { "subCategory" })
        public static class ConnectionSettings
        {

            // There is no setter. Callers change the list returned by getSubCategory in place.
            @XmlElement(name = "sub-category", required = true)
            protected List<ConnectionSettings.SubCategory> subCategory;

            /**
             * Gets the value of the subCategory property.
             *
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the subCategory property.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             * getSubCategory().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Applications.Application.ConnectionSettings.SubCategory }
             *
             *
             */
            public List<ConnectionSettings.SubCategory> getSubCategory()
            {
                // Created on first access so callers never receive null. An application with no
                // sub-categories yields an empty list.
                if (subCategory == null)
                {
                    subCategory = new ArrayList<ConnectionSettings.SubCategory>();
                }
                return this.subCategory;
            }


            // A named group of params. The select attribute defaults to "N" in the getter.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder =
            { "param" })
            public static class SubCategory
            {

                @XmlElement(required = true)
                protected List<ConnectionSettings.SubCategory.Param> param;

                @XmlAttribute(name = "name")
                protected String name;

                // Optional attribute. A null field reads as "N".
                @XmlAttribute(name = "select")
                protected String select;

                /**
                 * Gets the value of the param property.
                 *
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the param property.
                 *
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 * getParam().add(newItem);
                 * </pre>
                 *
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link Applications.Application.ConnectionSettings.SubCategory.Param }
                 *
                 *
                 */
                public List<ConnectionSettings.SubCategory.Param> getParam()
                {
                    // Created on first access, so an element without params gives an empty,
                    // modifiable list.
                    if (param == null)
                    {
                        param =
                                new ArrayList<ConnectionSettings.SubCategory.Param>();
                    }
                    return this.param;
                }

                /**
                 * Gets the value of the name property.
                 *
                 * @return
                 *     possible object is
                 *     {@link String }
                 *
                 */
                public String getName()
                {
                    return name;
                }

                /**
                 * Sets the value of the name property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *
                 */
                public void setName(String value)
                {
                    this.name = value;
                }

                /**
                 * Gets the value of the select property.
                 *
                 * @return
                 *     possible object is
                 *     {@link String }
                 *
                 */
                public String getSelect()
                {
                    // Only null becomes "N". Any other string, including "", is returned
                    // unchanged.
                    if (select == null)
                    {
                        return "N";
                    }
                    else
                    {
                        return select;
                    }
                }

                /**
                 * Sets the value of the select property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *
                 */
                public void setSelect(String value)
                {
                    this.select = value;
                }


                // One parameter. Its text content is the value, and name, type and dataType are
                // attributes.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder =
                { "value" })
                public static class Param
                {

                    @XmlAttribute(name = "name")
                    protected String name;

                    // Bound to the element's text, for example <param name="X">abc</param> gives
                    // "abc".
                    @XmlValue
                    protected String value;

                    @XmlAttribute(name = "type")
                    protected ConnectionSettings.SubCategory.Param.ParamTypeEnum type;

                    @XmlAttribute(name = "dataType")
                    protected ConnectionSettings.SubCategory.Param.ParamDataTypeEnum dataType;

                    /**
                     * Gets the value of the name property.
                     *
                     * @return
                     *     possible object is
                     *     {@link String }
                     *
                     */
                    public String getName()
                    {
                        return name;
                    }

                    /**
                     * Sets the value of the name property.
                     *
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *
                     */
                    public void setName(String value)
                    {
                        this.name = value;
                    }

                    /**
                     * Gets the value of the value property.
                     *
                     * @return
                     *     possible object is
                     *     {@link String }
                     *
                     */
                    public String getValue()
                    {
                        return value;
                    }

                    /**
                     * Sets the value of the value property.
                     *
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *
                     */
                    public void setValue(String value)
                    {
                        this.value = value;
                    }

                    /**
                     * Gets the value of the type property.
                     *
                     * @return
                     *     possible object is
                     *     {@link Applications.Application.ConnectionSettings.SubCategory.Param.ParamTypeEnum }
                     *
                     */
                    public ConnectionSettings.SubCategory.Param.ParamTypeEnum getType()
                    {
                        return type;
                    }

                    /**
                     * Sets the value of the type property.
                     *
                     * @param value
                     *     allowed object is
                     *     {@link Applications.Application.ConnectionSettings.SubCategory.Param.ParamTypeEnum }
                     *
                     */
                    public void
                        setType(ConnectionSettings.SubCategory.Param.ParamTypeEnum value)
                    {
                        this.type = value;
                    }

                    /**
                     * Gets the value of the dataType property.
                     *
                     * @return
                     *     possible object is
                     *     {@link Applications.Application.ConnectionSettings.SubCategory.Param.ParamDataTypeEnum }
                     *
                     */
                    public ConnectionSettings.SubCategory.Param.ParamDataTypeEnum
                        getDataType()
                    {
                        return dataType;
                    }

                    /**
                     * Sets the value of the dataType property.
                     *
                     * @param value
                     *     allowed object is
                     *     {@link Applications.Application.ConnectionSettings.SubCategory.Param.ParamDataTypeEnum }
                     *
                     */
                    public void
                        setDataType(ConnectionSettings.SubCategory.Param.ParamDataTypeEnum value)
                    {
                        this.dataType = value;
                    }

                    /**
                     * Check if type is set.
                     *
                     * @return true|false
                     */
                    public boolean isSetType()
                    {
                        return (this.type != null);
                    }

                    // The constant name is also the XML text. ConfigFileGenerator compares a
                    // parameter type against the literal "PROFILE_OPTION", so renaming that
                    // constant breaks the match.
                    @XmlType(name = "")
                    @XmlEnum
                    public enum ParamTypeEnum
                    {

                        SERVER_DEFAULT, CONSTANT, PROFILE_OPTION;

                        public String value()
                        {
                            return name();
                        }

                        /**
                         * Case-sensitive lookup by constant name. Unknown text throws
                         * IllegalArgumentException.
                         */
                        public
                            static ConnectionSettings.SubCategory.Param.ParamTypeEnum
                            fromValue(String v)
                        {
                            return valueOf(v);
                        }
                    }

                    /**
                     * Check if dataType is set.
                     *
                     * @return true|false
                     */
                    public boolean isSetDataType()
                    {
                        return (this.dataType != null);
                    }

                    // Declared data type of a param. The XML text is the constant name, for
                    // example VARCHAR2.
                    @XmlType(name = "")
                    @XmlEnum
                    public enum ParamDataTypeEnum
                    {

                        NUMERIC, URL, VARCHAR2, ROLE;

                        public String value()
                        {
                            return name();
                        }

                        /**
                         * Same valueOf rules as ParamTypeEnum.fromValue.
                         */
                        public
                            static ConnectionSettings.SubCategory.Param.ParamDataTypeEnum
                            fromValue(String v)
                        {
                            return valueOf(v);
                        }
                    }

                }

            }

        }

    }

    // Has no setter. Callers add entries through getApplication.
    @XmlElement(required = true)
    protected List<Application> application;

    @XmlAttribute(name = "configureAll")
    protected String configureAll;

    /**
     * Gets the value of the application property.
     *
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the application property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getApplication().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Applications.Application }
     *
     *
     */
    public List<Application> getApplication()
    {
        // Lazily created so an empty document still gives a usable, empty list.
        if (application == null)
        {
            application = new ArrayList<Application>();
        }
        return this.application;
    }

    /**
     * Gets the value of the configureAll property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getConfigureAll()
    {
        // An absent configureAll attribute reads as "N". Any explicit value is returned as given.
        if (configureAll == null)
        {
            return "N";
        }
        else
        {
            return configureAll;
        }
    }

    /**
     * Sets the value of the configureAll property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setConfigureAll(String value)
    {
        this.configureAll = value;
    }

}
