/*
 * Holds the identifiers, position and content of one MIME part in plain get/set pairs, with no
 * checks or logic between them, so any mix of fields can be set at once.
 */
package oracle.apps.fnd.wf.ws.common;

import javax.activation.DataSource;

import oracle.sql.BLOB;

/**
 * Data container for a MIME Part. Used by the Oracle Web Services server.
 * 
 */
public class WSMimePartInfo {
  public static final String RCS_ID = 
  "$Header: WSMimePartInfo.java 120.3 2010/11/11 16:28:49 wsdev2 ship $";
  
  /**
   * Codes for the kind of content a part carries; nothing in this class ties them to m_dataType or
   * m_type, or checks that a matching content field is set.
   */
  public static final int FILE_ID_TYPE = 0;     //MIME part contains a FileId
  public static final int FND_KEY_TYPE = 1;     //MIME part contains the key
  public static final int LOB_POINTER_TYPE = 2; //MIME part contains a LOB Ptr
  public static final int BYTE_ARRAY_TYPE = 3;  //MIME part contains a bytearray
  public static final int DATA_SOURCE_TYPE = 4; //MIME part contains a DataSource
  
  private String m_msgId = null;
  private String m_cid = null;
  /**
   * Here and in the other int fields, -1 marks a value never set; it differs from every type code
   * above, 0 included.
   */
  private int m_dataType = -1;
  private int m_orderIndex = -1;
  private int m_nestParentIndex = -1;
  private int m_fileId = -1;
  /**
   * Content holders; each getter returns null until its setter is called.
   */
  private BLOB m_fileLob = null;
  private byte[] m_fileDataBytes = null;
  private DataSource m_fileDataSource = null;
  private int m_type = -1;

  public int getType() {
    return m_type;
  }

  public void setType (int type) {
    this.m_type = type;
  }

  public void setMessageID(String msgID){
    this.m_msgId = msgID;
  }
  
  public String getMessageID(){
    return this.m_msgId;
  }
  
  public void setCID(String cid){
    this.m_cid = cid;
  }
  
  public String getCID(){
    return this.m_cid;
  }
  
  
  public void setDataType (int type){
      this.m_dataType = type;
  }
  
  public int getDataType(){
    return this.m_dataType;
  }
  
  public void setOrderIndex(int index){
    this.m_orderIndex = index;
  }
  
  public int getOrderIndex(){
    return m_orderIndex;
  }

  public void setNestParentIndex(int index) {
    this.m_nestParentIndex = index;
  }

  public int getNestParentIndex() {
    return m_nestParentIndex;
  }
  
  public void setFileID(int fileID) {
    this.m_fileId = fileID;
  }
  
  public int getFileID() {
    return this.m_fileId;
  }
  
  public BLOB getFileLob() {
    return m_fileLob;
  }
  
  public void setFileLob(BLOB lob) {
    this.m_fileLob = lob;
  }
  
  public byte[] getFileDataBytes() {
    return m_fileDataBytes;
  }

  /**
   * Keeps the caller's array itself, not a copy, so later changes to it show through
   * getFileDataBytes.
   */
  public void setFileDataBytes(byte[] bytes) {
    this.m_fileDataBytes = bytes;
  }
  
  public DataSource getFileDataSource() {
    return m_fileDataSource;
  }

  public void setFileDataSource(DataSource ds) {
    this.m_fileDataSource = ds;
  }
  
  
}
