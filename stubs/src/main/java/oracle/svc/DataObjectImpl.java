// Stand-in for the outside class oracle.svc.DataObjectImpl: only the members this project uses; plain bodies.
package oracle.svc;


public class DataObjectImpl {
    public static final Object ATTRIBUTE_NAMES = null;
    public static final Object RCS_ID = null;
    public static final int SVC_ATTR_ATTACHMENT_DOCUMENT_ID = 1063;
    public static final int SVC_ATTR_CATEGORY_NAME = 1064;
    public static final int SVC_ATTR_CONTENT_TYPE = 1065;
    public static final int SVC_ATTR_DESCRIPTION = 1066;
    public static final int SVC_ATTR_ENTITY_ID = 1067;
    public static final int SVC_ATTR_FILE_CONTENT = 1068;
    public static final int SVC_ATTR_FILE_NAME = 1069;
    public static final int SVC_ATTR_PK1_VALUE = 1070;
    public static final int SVC_ATTR_PK2_VALUE = 1071;
    public static final int SVC_ATTR_PK3_VALUE = 1072;
    public static final int SVC_ATTR_PK4_VALUE = 1073;
    public static final int SVC_ATTR_PK5_VALUE = 1074;
    public static final int SVC_ATTR_STATUS = 1075;

    public Object index;
    public String[] mAttributeInnerClasses;
    public String[] mAttributeNames;
    public Object obj;
    public Object oracle;
    public Object value;

    public DataObjectImpl() {
    }

    public Object getAttachmentDocumentId() {
        return null;
    }

    public Object getSVCProperty(int index) {
        return null;
    }

    public Object getcategoryName() {
        return null;
    }

    public Object getcontentType() {
        return null;
    }

    public Object getdescription() {
        return null;
    }

    public Object getentityId() {
        return null;
    }

    public Object getfileContent() {
        return null;
    }

    public Object getfileName() {
        return null;
    }

    public Object getpk1_Value() {
        return null;
    }

    public Object getpk2_Value() {
        return null;
    }

    public Object getpk3_Value() {
        return null;
    }

    public Object getpk4_Value() {
        return null;
    }

    public Object getpk5_Value() {
        return null;
    }

    public Object getstatus() {
        return null;
    }

    public void setAttachmentDocumentId(Object value) {
    }

    public void setSVCProperty(int index, Object value) {
    }

    public void setcategoryName(Object value) {
    }

    public void setcontentType(Object value) {
    }

    public void setdescription(Object value) {
    }

    public void setentityId(Object value) {
    }

    public void setfileContent(Object value) {
    }

    public void setfileName(Object value) {
    }

    public void setpk1_Value(Object value) {
    }

    public void setpk2_Value(Object value) {
    }

    public void setpk3_Value(Object value) {
    }

    public void setpk4_Value(Object value) {
    }

    public void setpk5_Value(Object value) {
    }

    public void setstatus(Object value) {
    }
}
