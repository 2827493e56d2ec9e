package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object implementation for AdPmProductInfoEO.
 */
public class AdPmProductInfoEOImpl extends OAEntityImpl {
        /**
         * This is the default constructor (do not remove).
         */
        public AdPmProductInfoEOImpl() {
        }

        /**
         * Retrieves the definition object for this instance class.
         */
        public static synchronized EntityDefImpl getDefinitionObject() {
                // The definition is looked up on the first call only. Because the method is
                // synchronized, concurrent first callers share one lookup and get the same object.
                if (mDefinitionObject == null) {
                        // The name must be the entity's full definition name. The cast throws
                        // ClassCastException if the definition found is not an OAEntityDefImpl.
                        mDefinitionObject =
                                (oracle.apps.fnd.framework.server.OAEntityDefImpl)oracle.jbo.server.EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.AdPmProductInfoEO");
                }
                // Later calls return the cached definition without a new lookup.
                return mDefinitionObject;
        }

        // Attribute:ProductAbbreviation
        /**
         * Gets the attribute value for the attribute ProductAbbreviation using the alias name ProductAbbreviation.
         * @return the PRODUCT_ABBREVIATION
         */
        public String getProductAbbreviation() {
                // Reads slot PRODUCTABBREVIATION directly and does not go through accessor
                // dispatch. The cast fails if a non-String value was stored in that slot.
                return (String)getAttributeInternal(PRODUCTABBREVIATION);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute ProductAbbreviation using the alias name ProductAbbreviation.
         * @param value value to set the PRODUCT_ABBREVIATION
         */
        public void setProductAbbreviation(String value) {
                // This attribute is the whole primary key; see createPrimaryKey.
                setAttributeInternal(PRODUCTABBREVIATION, value);
        }
        // Attribute:PseudoProductFlag
        /**
         * Gets the attribute value for the attribute PseudoProductFlag using the alias name PseudoProductFlag.
         * @return the PSEUDO_PRODUCT_FLAG
         */
        public String getPseudoProductFlag() {
                // The flag is held as a plain String, and no value is checked here.
                return (String)getAttributeInternal(PSEUDOPRODUCTFLAG);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute PseudoProductFlag using the alias name PseudoProductFlag.
         * @param value value to set the PSEUDO_PRODUCT_FLAG
         */
        public void setPseudoProductFlag(String value) {
                // Any String, or null, is stored without validation.
                setAttributeInternal(PSEUDOPRODUCTFLAG, value);
        }
        // Attribute:ProductFamilyFlag
        /**
         * Gets the attribute value for the attribute ProductFamilyFlag using the alias name ProductFamilyFlag.
         * @return the PRODUCT_FAMILY_FLAG
         */
        public String getProductFamilyFlag() {
                return (String)getAttributeInternal(PRODUCTFAMILYFLAG);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute ProductFamilyFlag using the alias name ProductFamilyFlag.
         * @param value value to set the PRODUCT_FAMILY_FLAG
         */
        public void setProductFamilyFlag(String value) {
                // Any String, or null, is stored without validation.
                setAttributeInternal(PRODUCTFAMILYFLAG, value);
        }
        // Attribute:ProductName
        /**
         * Gets the attribute value for the attribute ProductName using the alias name ProductName.
         * @return the PRODUCT_NAME
         */
        public String getProductName() {
                return (String)getAttributeInternal(PRODUCTNAME);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute ProductName using the alias name ProductName.
         * @param value value to set the PRODUCT_NAME
         */
        public void setProductName(String value) {
                setAttributeInternal(PRODUCTNAME, value);
        }
        // Attribute:CreationDate
        /**
         * Gets the attribute value for the attribute CreationDate using the alias name CreationDate.
         * @return the CREATION_DATE
         */
        public Date getCreationDate() {
                // This is oracle.jbo.domain.Date, not java.util.Date, so callers must pass the
                // domain type.
                return (Date)getAttributeInternal(CREATIONDATE);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute CreationDate using the alias name CreationDate.
         * @param value value to set the CREATION_DATE
         */
        public void setCreationDate(Date value) {
                setAttributeInternal(CREATIONDATE, value);
        }
        // Attribute:LastUpdatedBy
        /**
         * Gets the attribute value for the attribute LastUpdatedBy using the alias name LastUpdatedBy.
         * @return the LAST_UPDATED_BY
         */
        public oracle.jbo.domain.Number getLastUpdatedBy() {
                // Written with the full package name because oracle.jbo.domain.Number would clash
                // with java.lang.Number.
                return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute LastUpdatedBy using the alias name LastUpdatedBy.
         * @param value value to set the LAST_UPDATED_BY
         */
        public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
                // Unlike setLastUpdateLogin, this audit value is stored.
                setAttributeInternal(LASTUPDATEDBY, value);
        }
        // Attribute:CreatedBy
        /**
         * Gets the attribute value for the attribute CreatedBy using the alias name CreatedBy.
         * @return the CREATED_BY
         */
        public oracle.jbo.domain.Number getCreatedBy() {
                return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute CreatedBy using the alias name CreatedBy.
         * @param value value to set the CREATED_BY
         */
        public void setCreatedBy(oracle.jbo.domain.Number value) {
                // Unlike setLastUpdateLogin, this audit value is stored.
                setAttributeInternal(CREATEDBY, value);
        }
        // Attribute:LastUpdateDate
        /**
         * Gets the attribute value for the attribute LastUpdateDate using the alias name LastUpdateDate.
         * @return the LAST_UPDATE_DATE
         */
        public Date getLastUpdateDate() {
                return (Date)getAttributeInternal(LASTUPDATEDATE);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute LastUpdateDate using the alias name LastUpdateDate.
         * @param value value to set the LAST_UPDATE_DATE
         */
        public void setLastUpdateDate(Date value) {
                setAttributeInternal(LASTUPDATEDATE, value);
        }
        // Attribute:ApplicationShortName
        /**
         * Gets the attribute value for the attribute ApplicationShortName using the alias name ApplicationShortName.
         * @return the APPLICATION_SHORT_NAME
         */
        public String getApplicationShortName() {
                return (String)getAttributeInternal(APPLICATIONSHORTNAME);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute ApplicationShortName using the alias name ApplicationShortName.
         * @param value value to set the APPLICATION_SHORT_NAME
         */
        public void setApplicationShortName(String value) {
                setAttributeInternal(APPLICATIONSHORTNAME, value);
        }
        // Attribute:ProductFamilyAbbreviation
        /**
         * Gets the attribute value for the attribute ProductFamilyAbbreviation using the alias name ProductFamilyAbbreviation.
         * @return the PRODUCT_FAMILY_ABBREVIATION
         */
        public String getProductFamilyAbbreviation() {
                return (String)getAttributeInternal(PRODUCTFAMILYABBREVIATION);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute ProductFamilyAbbreviation using the alias name ProductFamilyAbbreviation.
         * @param value value to set the PRODUCT_FAMILY_ABBREVIATION
         */
        public void setProductFamilyAbbreviation(String value) {
                setAttributeInternal(PRODUCTFAMILYABBREVIATION, value);
        }
        // Attribute:ProductFamilyName
        /**
         * Gets the attribute value for the attribute ProductFamilyName using the alias name ProductFamilyName.
         * @return the PRODUCT_FAMILY_NAME
         */
        public String getProductFamilyName() {
                return (String)getAttributeInternal(PRODUCTFAMILYNAME);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute ProductFamilyName using the alias name ProductFamilyName.
         * @param value value to set the PRODUCT_FAMILY_NAME
         */
        public void setProductFamilyName(String value) {
                setAttributeInternal(PRODUCTFAMILYNAME, value);
        }
        // Attribute:AruUpdateDate
        /**
         * Gets the attribute value for the attribute AruUpdateDate using the alias name AruUpdateDate.
         * @return the ARU_UPDATE_DATE
         */
        public Date getAruUpdateDate() {
                // Index 11 is the last attribute handled by this class.
                return (Date)getAttributeInternal(ARUUPDATEDATE);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute AruUpdateDate using the alias name AruUpdateDate.
         * @param value value to set the ARU_UPDATE_DATE
         */
        public void setAruUpdateDate(Date value) {
                setAttributeInternal(ARUUPDATEDATE, value);
        }

        /**
         * Maps an attribute index to its typed getter. Only indexes 0 to 11 are handled here; any
         * other index falls through to the superclass. A new attribute needs a constant, a case
         * here and a case in setAttrInvokeAccessor.
         */
        protected Object getAttrInvokeAccessor(int index,
                                               AttributeDefImpl attrDef) throws Exception {
                switch (index) {
                case PRODUCTABBREVIATION:
                        return getProductAbbreviation();
                case PSEUDOPRODUCTFLAG:
                        return getPseudoProductFlag();
                case PRODUCTFAMILYFLAG:
                        return getProductFamilyFlag();
                case PRODUCTNAME:
                        return getProductName();
                case CREATIONDATE:
                        return getCreationDate();
                case LASTUPDATEDBY:
                        return getLastUpdatedBy();
                case CREATEDBY:
                        return getCreatedBy();
                case LASTUPDATEDATE:
                        return getLastUpdateDate();
                case APPLICATIONSHORTNAME:
                        return getApplicationShortName();
                case PRODUCTFAMILYABBREVIATION:
                        return getProductFamilyAbbreviation();
                case PRODUCTFAMILYNAME:
                        return getProductFamilyName();
                case ARUUPDATEDATE:
                        return getAruUpdateDate();
                default:
                        return super.getAttrInvokeAccessor(index, attrDef);
                }
        }

        /**
         * Write-side counterpart of getAttrInvokeAccessor. Each value is cast to the attribute's
         * type, so a mismatched value throws ClassCastException and nothing is stored.
         */
        protected void setAttrInvokeAccessor(int index, Object value,
                                             AttributeDefImpl attrDef) throws Exception {
                switch (index) {
                case PRODUCTABBREVIATION:
                        setProductAbbreviation((String)value);
                        return;
                case PSEUDOPRODUCTFLAG:
                        setPseudoProductFlag((String)value);
                        return;
                case PRODUCTFAMILYFLAG:
                        setProductFamilyFlag((String)value);
                        return;
                case PRODUCTNAME:
                        setProductName((String)value);
                        return;
                case CREATIONDATE:
                        setCreationDate((Date)value);
                        return;
                case LASTUPDATEDBY:
                        setLastUpdatedBy((oracle.jbo.domain.Number)value);
                        return;
                case CREATEDBY:
                        setCreatedBy((oracle.jbo.domain.Number)value);
                        return;
                case LASTUPDATEDATE:
                        setLastUpdateDate((Date)value);
                        return;
                case APPLICATIONSHORTNAME:
                        setApplicationShortName((String)value);
                        return;
                case PRODUCTFAMILYABBREVIATION:
                        setProductFamilyAbbreviation((String)value);
                        return;
                case PRODUCTFAMILYNAME:
                        setProductFamilyName((String)value);
                        return;
                case ARUUPDATEDATE:
                        setAruUpdateDate((Date)value);
                        return;
                default:
                        // Indexes outside 0 to 11 are left to the superclass.
                        super.setAttrInvokeAccessor(index, value, attrDef);
                        return;
                }
        }

        /**
         * Ignored; the last update login is not stored for this entity.
         * @param value
         */
        public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        }

        /**
         * @param productAbbreviation
         * @return a Key object based on given key constituents.
         */
        public static Key createPrimaryKey(String productAbbreviation) {
                // A single-element key; for example, createPrimaryKey("AB") gives a key holding
                // just "AB".
                return new Key(new Object[] { productAbbreviation });
        }

        public static final String RCS_ID =
                "$Header: AdPmProductInfoEOImpl.java 120.0 2005/05/07 08:55:19 builduser noship $";
        /**
         * Runs once at class load and records this header under the package name.
         */
        public static final boolean RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");
        /**
         * Shared by all instances. It is set by the first getDefinitionObject call and never
         * reset.
         */
        private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;
        /**
         * These indexes are the slot numbers used by getAttributeInternal, setAttributeInternal
         * and both accessor switches. They run 0 to 11 without gaps and must stay in step with the
         * entity's attribute order.
         */
        protected static final int PRODUCTABBREVIATION = 0;
        protected static final int PSEUDOPRODUCTFLAG = 1;
        protected static final int PRODUCTFAMILYFLAG = 2;
        protected static final int PRODUCTNAME = 3;
        protected static final int CREATIONDATE = 4;
        protected static final int LASTUPDATEDBY = 5;
        protected static final int CREATEDBY = 6;
        protected static final int LASTUPDATEDATE = 7;
        protected static final int APPLICATIONSHORTNAME = 8;
        protected static final int PRODUCTFAMILYABBREVIATION = 9;
        protected static final int PRODUCTFAMILYNAME = 10;
        /**
         * Highest index, so a new attribute would take 12.
         */
        protected static final int ARUUPDATEDATE = 11;

}
