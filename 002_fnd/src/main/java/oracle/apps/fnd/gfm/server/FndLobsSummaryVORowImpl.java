package oracle.apps.fnd.gfm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.server.FndLobsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for file summaries, backed by a FndLobsEOImpl entity at usage index 0.
 */
public class FndLobsSummaryVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID = "$Header: FndLobsSummaryVORowImpl.java 120.2 2006/08/21 10:01:27 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.server");

    /**
     * Attribute indexes used by the accessors. DO NOT CHANGE.
     */
    public static final int FILEID = 0;
    public static final int FILENAME = 1;
    public static final int FILECONTENTTYPE = 2;
    public static final int PROGRAMNAME = 3;
    public static final int PROGRAMTAG = 4;
    public static final int LANGUAGE = 5;
    public static final int FILEFORMAT = 6;
    /**
     * SELECTFLAG is the last index. The typed accessors and both switches below rely on positions
     * 0 to 7.
     */
    public static final int SELECTFLAG = 7;

    /**
     * This is the default constructor (do not remove)
     */
    public FndLobsSummaryVORowImpl() {
    }

    /**
     * @return the associated entity oracle.apps.fnd.server.FndLobsEOImpl.
     */
    public FndLobsEOImpl getFL() {
        // Entity usage 0 of this view. The cast throws if that usage is not a FndLobsEOImpl.
        return (FndLobsEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for FileId, using the alias name FileId
     * @return the FileId
     */
    public oracle.jbo.domain.Number getFileId() {
        // The value must be an oracle.jbo.domain.Number, or this cast throws ClassCastException.
        return (oracle.jbo.domain.Number)getAttributeInternal(FILEID);
    }

    /**
     * Sets <code>value</code> as attribute value for FileId
     * @param value value to set the FileId
     */
    public void setFileId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FILEID, value);
    }

    /**
     * Gets the attribute value for FileName, using the alias name FileName
     * @return the FileName
     */
    public String getFileName() {
        return (String)getAttributeInternal(FILENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for FileName
     * @param value value to set the FileName
     */
    public void setFileName(String value) {
        setAttributeInternal(FILENAME, value);
    }

    /**
     * Gets the attribute value for FileContentType, using the alias name FileContentType
     * @return the FileContentType
     */
    public String getFileContentType() {
        return (String)getAttributeInternal(FILECONTENTTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for FileContentType
     * @param value value to set the FileContentType
     */
    public void setFileContentType(String value) {
        setAttributeInternal(FILECONTENTTYPE, value);
    }

    /**
     * Gets the attribute value for ProgramName, using the alias name ProgramName
     * @return the ProgramName
     */
    public String getProgramName() {
        return (String)getAttributeInternal(PROGRAMNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ProgramName
     * @param value value to set the ProgramName
     */
    public void setProgramName(String value) {
        setAttributeInternal(PROGRAMNAME, value);
    }

    /**
     * Gets the attribute value for ProgramTag, using the alias name ProgramTag
     * @return the ProgramTag
     */
    public String getProgramTag() {
        return (String)getAttributeInternal(PROGRAMTAG);
    }

    /**
     * Sets <code>value</code> as attribute value for ProgramTag
     * @param value value to set the ProgramTag
     */
    public void setProgramTag(String value) {
        setAttributeInternal(PROGRAMTAG, value);
    }

    /**
     * Gets the attribute value for Language, using the alias name Language
     * @return the Language
     */
    public String getLanguage() {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for Language
     * @param value value to set the Language
     */
    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for FileFormat, using the alias name FileFormat
     * @return the FileFormat
     */
    public String getFileFormat() {
        return (String)getAttributeInternal(FILEFORMAT);
    }

    /**
     * Sets <code>value</code> as attribute value for FileFormat
     * @param value value to set the FileFormat
     */
    public void setFileFormat(String value) {
        setAttributeInternal(FILEFORMAT, value);
    }


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                                throws Exception {
        // Routes generic reads by index to the typed getters. Indexes above 7 go to the
        // superclass.
        switch (index) {
        case FILEID:
            return getFileId();
        case FILENAME:
            return getFileName();
        case FILECONTENTTYPE:
            return getFileContentType();
        case PROGRAMNAME:
            return getProgramName();
        case PROGRAMTAG:
            return getProgramTag();
        case LANGUAGE:
            return getLanguage();
        case FILEFORMAT:
            return getFileFormat();
        case SELECTFLAG:
            return getSelectFlag();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef)
                                                throws Exception {
        // A value of the wrong type for its index throws ClassCastException here.
        switch (index) {
        case FILEID:
            setFileId((oracle.jbo.domain.Number)value);
            return;
        case FILENAME:
            setFileName((String)value);
            return;
        case FILECONTENTTYPE:
            setFileContentType((String)value);
            return;
        case PROGRAMNAME:
            setProgramName((String)value);
            return;
        case PROGRAMTAG:
            setProgramTag((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case FILEFORMAT:
            setFileFormat((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
	//Begin Sample Exportable Code
	public void sampleFndLobsSummaryVORowImplExportable(){
	}

	public void sampleFndLobsSummaryVORowImplExportable2(String dummyParam){
	}
	//End Sample Exportable Code

    public String getSelectFlag() {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    public void setSelectFlag(String value) {
        // Unlike the other setters, this uses populateAttribute. The flag is stored without the
        // validation and change marking that setAttributeInternal applies.
        populateAttribute(SELECTFLAG, value);
    }

}
