package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object implementation for FndChildAnnotationsEO.
 */
public class FndChildAnnotationsEOImpl extends OAEntityImpl {
        /**
         * This is the default constructor (do not remove).
         */
        public FndChildAnnotationsEOImpl() {
        }

        /**
         * Retrieves the definition object for this instance class.
         */
        public static synchronized EntityDefImpl getDefinitionObject() {
                // The definition is looked up on the first call only. Because the method is
                // synchronized, concurrent first callers get the same cached object.
                if (mDefinitionObject == null) {
                        // The cast throws ClassCastException if the definition found is not an
                        // OAEntityDefImpl.
                        mDefinitionObject =
                                (oracle.apps.fnd.framework.server.OAEntityDefImpl)oracle.jbo.server.EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndChildAnnotationsEO");
                }
                return mDefinitionObject;
        }

        // Attribute:ParentId
        /**
         * Gets the attribute value for the attribute ParentId using the alias name ParentId.
         * @return the PARENT_ID
         */
        public oracle.jbo.domain.Number getParentId() {
                // First part of the four-part primary key.
                return (oracle.jbo.domain.Number)getAttributeInternal(PARENTID);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute ParentId using the alias name ParentId.
         * @param value value to set the PARENT_ID
         */
        public void setParentId(oracle.jbo.domain.Number value) {
                setAttributeInternal(PARENTID, value);
        }
        // Attribute:ParentFlag
        /**
         * Gets the attribute value for the attribute ParentFlag using the alias name ParentFlag.
         * @return the PARENT_FLAG
         */
        public String getParentFlag() {
                return (String)getAttributeInternal(PARENTFLAG);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute ParentFlag using the alias name ParentFlag.
         * @param value value to set the PARENT_FLAG
         */
        public void setParentFlag(String value) {
                // Key part. A different flag value identifies a different row.
                setAttributeInternal(PARENTFLAG, value);
        }
        // Attribute:ChildFlag
        /**
         * Gets the attribute value for the attribute ChildFlag using the alias name ChildFlag.
         * @return the CHILD_FLAG
         */
        public String getChildFlag() {
                return (String)getAttributeInternal(CHILDFLAG);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute ChildFlag using the alias name ChildFlag.
         * @param value value to set the CHILD_FLAG
         */
        public void setChildFlag(String value) {
                // Key part. A different flag value identifies a different row.
                setAttributeInternal(CHILDFLAG, value);
        }
        // Attribute:Value
        /**
         * Gets the attribute value for the attribute Value using the alias name Value.
         * @return the VALUE
         */
        public String getValue() {
                // The only attribute that is not part of the key.
                return (String)getAttributeInternal(VALUE);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute Value using the alias name Value.
         * @param value value to set the VALUE
         */
        public void setValue(String value) {
                setAttributeInternal(VALUE, value);
        }

        /**
         * Ignored; the creator is not stored for this entity.
         * @param value
         */
        public void setCreatedBy(oracle.jbo.domain.Number value) {
        }

        /**
         * Ignored; the last updater is not stored for this entity.
         * @param value
         */
        public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        }

        /**
         * Ignored; the creation date is not stored for this entity.
         * @param value
         */
        public void setCreationDate(Date value) {
        }

        /**
         * Ignored; the last update date is not stored for this entity.
         * @param value
         */
        public void setLastUpdateDate(Date value) {
        }

        /**
         * Ignored; the last update login is not stored for this entity.
         * @param value
         */
        public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        }

        /**
         * Handles indexes 0 to 4, including PARENTID2, whose accessors are declared further down.
         * Other indexes go to the superclass.
         */
        protected Object getAttrInvokeAccessor(int index,
                                               AttributeDefImpl attrDef) throws Exception {
                switch (index) {
                case PARENTID:
                        return getParentId();
                case PARENTFLAG:
                        return getParentFlag();
                case CHILDFLAG:
                        return getChildFlag();
                case VALUE:
                        return getValue();
                case PARENTID2:
                        return getParentId2();
                default:
                        return super.getAttrInvokeAccessor(index, attrDef);
                }
        }

        /**
         * Each value is cast to the attribute's type, so a mismatched value throws
         * ClassCastException before anything is stored.
         */
        protected void setAttrInvokeAccessor(int index, Object value,
                                             AttributeDefImpl attrDef) throws Exception {
                switch (index) {
                case PARENTID:
                        setParentId((oracle.jbo.domain.Number)value);
                        return;
                case PARENTFLAG:
                        setParentFlag((String)value);
                        return;
                case CHILDFLAG:
                        setChildFlag((String)value);
                        return;
                case VALUE:
                        setValue((String)value);
                        return;
                case PARENTID2:
                        setParentId2((oracle.jbo.domain.Number)value);
                        return;
                default:
                        super.setAttrInvokeAccessor(index, value, attrDef);
                        return;
                }
        }

        // Attribute:ParentId2
        /**
         * Gets the attribute value for the attribute ParentId2 using the alias name ParentId2.
         * @return the PARENT_ID2
         */
        public oracle.jbo.domain.Number getParentId2() {
                // Fourth and last part of the primary key.
                return (oracle.jbo.domain.Number)getAttributeInternal(PARENTID2);
        }

        /**
         * Sets <code>value</code> as attribute value for the attribute ParentId2 using the alias name ParentId2.
         * @param value value to set the PARENT_ID2
         */
        public void setParentId2(oracle.jbo.domain.Number value) {
                setAttributeInternal(PARENTID2, value);
        }

        /**
         * @param parentId
         * @param parentFlag
         * @param childFlag
         * @param parentId2
         * @return a Key object based on given key constituents.
         */
        public static Key createPrimaryKey(oracle.jbo.domain.Number parentId,
                                           String parentFlag, String childFlag,
                                           oracle.jbo.domain.Number parentId2) {
                // The order must be parentId, parentFlag, childFlag, parentId2. For example,
                // createPrimaryKey(a, "X", "Y", b) gives the key {a, "X", "Y", b}, and a different
                // order produces a different key.
                return new Key(new Object[] { parentId, parentFlag, childFlag,
                                              parentId2 });
        }

        public static final String RCS_ID =
                "$Header: FndChildAnnotationsEOImpl.java 120.0 2005/05/07 08:55:22 builduser noship $";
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
         * Slot numbers 0 to 4 for the attribute storage and both accessor switches. They must stay
         * contiguous and in step with the entity's attribute order.
         */
        protected static final int PARENTID = 0;
        protected static final int PARENTFLAG = 1;
        protected static final int CHILDFLAG = 2;
        protected static final int VALUE = 3;
        /**
         * Highest index, so a new attribute would take 5.
         */
        protected static final int PARENTID2 = 4;

}
