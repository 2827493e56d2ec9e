package oracle.apps.fnd.calendar.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with a single attribute, the ZIP file content as a BlobDomain.
 */
public class DownloadVORowImpl extends OAViewRowImpl {
    // -------------------------------------------------------------
    // ---リビジョン定義
    // -------------------------------------------------------------
    public static final String RCS_ID = "$Header: DownloadVORowImpl.java 120.0.12020000.1 2017/02/09 01:23:07 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Index of the only attribute; it must match the attribute's position in the view definition.
     */
    public static final int ZIPFILE = 0;

    // -------------------------------------------------------------
    // ---View RowクラスAPI
    // -------------------------------------------------------------

    public void sampleDownloadVORowImplExportable() {

    }

    /**
     * @param test
     */
    public void sampleDownloadVORowImplExportable2(String test) {

    }

    // Protected methods used by ViewObject to perform get and set of Attributes.

    /**
     * Generated method for protected getAttrInvokeAccessor().
     * @param index the index identifying the attribute
     * @param attrDef unused
     * @return value of the attribute
     * @throws Exception
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Only ZIPFILE is handled here; any other index goes to the framework default.
        switch (index) {
        // ZIPFILEはBLOBドメイン型。
        case ZIPFILE:
            return getZipFile();
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Generated method for protected setAttrInvokeAccessor().
     * @param index the index identifying the attribute
     * @param value the value to assign to the ZIPFILE
     * @param attrDef unused
     * @throws Exception
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        // ZIPFILEはBLOBドメイン型。
        case ZIPFILE:
            // value must be a BlobDomain or null; any other type throws ClassCastException.
            setZipFile((BlobDomain)value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    // -------------------------------------------------------------
    // ---属性アクセサ
    // -------------------------------------------------------------
    /**
     * @return DownloadVO.ZIPFILEの値
     */
    public BlobDomain getZipFile() {
        // The cast matches the type accepted by setZipFile.
        return (BlobDomain)getAttributeInternal(ZIPFILE);
    }

    /**
     * @param value DownloadVO.ZIPFILEに新しい値を設定します。
     */
    public void setZipFile(BlobDomain value) {
        setAttributeInternal(ZIPFILE, value);
    }

}
