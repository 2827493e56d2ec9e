package oracle.apps.fnd.gfm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for the help summary. Each attribute is read and written by a fixed position index.
 */
public class FndHelpSummaryVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID = "$Header: FndHelpSummaryVORowImpl.java 120.2 2006/10/25 06:36:48 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.server");
    /**
     * Attribute indexes used by the accessors. DO NOT CHANGE.
     */
    public static final int FILEID = 0;
    /**
     * Each index is shared by the typed accessors and by both switch methods below. Renumbering
     * one attribute means updating all three.
     */
    public static final int FILENAME = 1;
    public static final int FILECONTENTTYPE = 2;
    public static final int PROGRAMNAME = 3;
    public static final int PROGRAMTAG = 4;
    public static final int LANGUAGE = 5;
    public static final int FILEFORMAT = 6;
    public static final int TITLE = 7;
    public static final int APPLICATION = 8;
    public static final int CUSTOMLEVEL = 9;
    public static final int HIDESHOW = 10;
    public static final int TARGETNAME = 11;
    public static final int SELECTFLAG = 12;
    /**
     * This index is a view link accessor, not a column. It has a getter but no setter, so
     * setAttrInvokeAccessor passes index 13 to the superclass.
     */
    public static final int FNDHELPTARGETSVO = 13;

    /**
     * This is the default constructor (do not remove)
     */
    public FndHelpSummaryVORowImpl() {
    }

    /**
     * Gets the attribute value for FileId, using the alias name FileId
     * @return the FileId
     */
    public oracle.jbo.domain.Number getFileId() {
        // FileId is stored as oracle.jbo.domain.Number, not java.lang.Number. Any other stored
        // type makes this cast throw ClassCastException.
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
        // A null attribute returns null; the String cast does not fail on null.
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
     * Gets the attribute value for TargetName, using the alias name TargetName
     * @return the TargetName
     */
    public String getTargetName() {
        return (String)getAttributeInternal(TARGETNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for TargetName
     * @param value value to set the TargetName
     */
    public void setTargetName(String value) {
        setAttributeInternal(TARGETNAME, value);
    }


    /**
     * Gets the attribute value for Title, using the alias name Title
     * @return the Title
     */
    public String getTitle() {
        return (String)getAttributeInternal(TITLE);
    }

    /**
     * Sets <code>value</code> as attribute value for Title
     * @param value value to set the Title
     */
    public void setTitle(String value) {
        setAttributeInternal(TITLE, value);
    }

    /**
     * Gets the attribute value for Application, using the alias name Application
     * @return the Application
     */
    public String getApplication() {
        return (String)getAttributeInternal(APPLICATION);
    }

    /**
     * Sets <code>value</code> as attribute value for Application
     * @param value value to set the Application
     */
    public void setApplication(String value) {
        setAttributeInternal(APPLICATION, value);
    }

    /**
     * Gets the attribute value for CustomLevel, using the alias name CustomLevel
     * @return the CustomLevel
     */
    public String getCustomLevel() {
        return (String)getAttributeInternal(CUSTOMLEVEL);
    }

    /**
     * Sets <code>value</code> as attribute value for CustomLevel
     * @param value value to set the CustomLevel
     */
    public void setCustomLevel(String value) {
        setAttributeInternal(CUSTOMLEVEL, value);
    }


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                                throws Exception {
        // Routes generic reads by index through the typed getters. Any index outside 0 to 13 falls
        // back to the superclass.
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
        case TITLE:
            return getTitle();
        case APPLICATION:
            return getApplication();
        case CUSTOMLEVEL:
            return getCustomLevel();
        case HIDESHOW:
            // HideShow and SelectFlag come after the query columns in index order, even though
            // their accessors are declared later in the file.
            return getHideShow();
        case TARGETNAME:
            return getTargetName();
        case SELECTFLAG:
            return getSelectFlag();
        case FNDHELPTARGETSVO:
            return getFndHelpTargetsVO();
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
        // Casts the incoming value to the attribute's type. A mismatched type throws
        // ClassCastException, which propagates through the throws Exception clause.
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
        case TITLE:
            setTitle((String)value);
            return;
        case APPLICATION:
            setApplication((String)value);
            return;
        case CUSTOMLEVEL:
            setCustomLevel((String)value);
            return;
        case HIDESHOW:
            setHideShow((String)value);
            return;
        case TARGETNAME:
            setTargetName((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        // FNDHELPTARGETSVO reaches this branch, because the link is read-only here.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for SelectFlag, using the alias name SelectFlag
     * @return the SelectFlag
     */
    public String getSelectFlag() {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for SelectFlag
     * @param value value to set the SelectFlag
     */
    public void setSelectFlag(String value) {
        setAttributeInternal(SELECTFLAG, value);
    }  

    /**
     * Gets the attribute value for HideShow, using the alias name HideShow
     * @return the HideShow
     */
    public String getHideShow() {
        return (String)getAttributeInternal(HIDESHOW);
    }

    /**
     * Sets <code>value</code> as attribute value for HideShow
     * @param value value to set the HideShow
     */
    public void setHideShow(String value) {
        setAttributeInternal(HIDESHOW, value);
    }  

    /**
     * Gets the associated <code>RowIterator</code> using master-detail link FndHelpTargetsVO
     */
    public RowIterator getFndHelpTargetsVO() {
        // Each call returns the detail rows for the FileId currently held by this row.
        return (RowIterator)getAttributeInternal(FNDHELPTARGETSVO);
    }
}
