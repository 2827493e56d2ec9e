/*
 * Wraps an error message together with where it happened in a view object: the view object name,
 * the full view usage name, the attribute name and the row index. Most constructors delegate
 * inward to one of two that call initVariables: the message-name form, or the product-code form
 * that also carries tokens and nested exceptions. Row-taking constructors first chain with index
 * -1 and then compute the real index through obtainRowIndex, which briefly moves the view object's
 * current row. When the view object has an application module, initVariables also writes the
 * message to the transaction's diagnostic log if LOG_ERROR logging is on.
 */
package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.AttributeDef;
import oracle.jbo.ComponentObject;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class OAViewObjectException extends OAException
{
  public final static String RCS_ID =
    "$Header: OAViewObjectException.java 120.1 2005/06/05 14:48:15 builduser noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  // Clone method inherited from OAException class
  protected Object clone()
  {
    // The copy is built from the message name alone through the package constructor, which skips
    // initVariables, so cloning writes no second diagnostic entry; initClone then supplies the
    // context fields.
    OAViewObjectException ex = new OAViewObjectException(getMessageName());
    initClone(ex);
    return ex;
  }
  
  protected void initClone(OAViewObjectException ex)
  {
    // Inherited state is copied first, then the four context fields, so the clone reports the same
    // location as the original.
    super.initClone(ex);
    ex.mViewObject = mViewObject;
    ex.mFullViewUsageName = mFullViewUsageName;
    ex.mAttribute = mAttribute;
    ex.mRowIndex = mRowIndex;
  }

  /**
   * Leaves the name fields null and the row index at -1, and logs nothing.
   */
  OAViewObjectException(String messageName)
  {
    super(messageName);
  }

  public OAViewObjectException(
               String pName,
               byte      pMessageType,
               ViewObject  pViewObject,
               int       pRowIndex,
               AttributeDef   pAttr)
  {
    super(pName, pMessageType);
    // With pIsProductRelated false, the diagnostic log receives pName unchanged instead of a
    // localized message.
    initVariables(pViewObject, pAttr, null, null, null, pName, false, pRowIndex);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               byte      pMessageType,
               Exception[]  pExceptionArray,
               ViewObject  pViewObject,
               int       pRowIndex,
               AttributeDef   pAttr)
  {
    super(pProductCode, pName, pTokens, pMessageType, pExceptionArray);
    // With pIsProductRelated true, the logged text is localized from the product code, message
    // name and tokens.
    initVariables(pViewObject, pAttr, pProductCode, pName, pTokens, null, true, pRowIndex);
  }

  OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               byte      pMessageType,
               Exception[]  pExceptionArray)
  {
    // Carries no view object context, so the getters return null and the row index stays -1.
    super(pProductCode, pName, pTokens, pMessageType, pExceptionArray);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               Exception[]  pExceptionArray,
               ViewObject  pViewObject,
               int       pRowIndex,
               AttributeDef    pAttr)
  {
    // Defaults the message type to OAException.ERROR.
    this(pProductCode, pName, pTokens, OAException.ERROR, pExceptionArray,
         pViewObject, pRowIndex, pAttr);

  }

  public OAViewObjectException(
	       OAException oae,
               Exception[]  pExceptionArray,
               ViewObject  pViewObject,
               Row    pRow,
               AttributeDef    pAttr)
  {
    // Copies product code, message name, tokens and type from oae, so oae must not be null.
    this(oae.getProductCode(),
         oae.getMessageName(),
         oae.getMessageTokensArray(),
         oae.getMessageType(),
         pExceptionArray, pViewObject, pRow, pAttr);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               byte      pMessageType,
               Exception[]  pExceptionArray,
               ViewObject  pViewObject,
               Row    pRow,
               AttributeDef    pAttr)
  {
    // A call to this() must come first, so the index is passed as -1 here and overwritten on the
    // next line; any diagnostic entry is therefore written before the row index is known.
    this(pProductCode, pName, pTokens, pMessageType, pExceptionArray,
         pViewObject, -1, pAttr);
    mRowIndex = obtainRowIndex(pViewObject, pRow);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               Exception[]  pExceptionArray,
               ViewObject  pViewObject,
               Row    pRow,
               AttributeDef    pAttr)
  {
    this(pProductCode, pName, pTokens, OAException.ERROR, pExceptionArray,
         pViewObject, pRow, pAttr);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               Exception[]  pExceptionArray,
               ViewObject  pViewObject,
               AttributeDef    pAttr)
  {
    // A null view object yields -1; otherwise the view object's current row index is used.
    this(pProductCode, pName, pTokens, OAException.ERROR, pExceptionArray,
         pViewObject, (pViewObject == null)?-1:pViewObject.getCurrentRowIndex(), pAttr);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               Exception  pException,
               ViewObject  pViewObject,
               int    pRowIndex,
               AttributeDef    pAttr)
  {
    // The single exception is wrapped in a one-element array to reach the array-taking
    // constructor.
    this(pProductCode, pName, pTokens, OAException.ERROR, new Exception[] {pException},
         pViewObject, pRowIndex, pAttr);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               Exception  pException,
               ViewObject  pViewObject,
               Row    pRow,
               AttributeDef    pAttr)
  {
    this(pProductCode, pName, pTokens, OAException.ERROR, new Exception[] {pException},
         pViewObject, pRow, pAttr);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               Exception  pException,
               ViewObject  pViewObject,
               AttributeDef    pAttr)
  {
    this(pProductCode, pName, pTokens, new Exception[] {pException},
         pViewObject, pAttr);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               ViewObject  pViewObject,
               int    pRowIndex,
               AttributeDef    pAttr)
  {
    // No nested exceptions are passed, so the exception array is null.
    this(pProductCode, pName, pTokens, OAException.ERROR, null,
         pViewObject, pRowIndex, pAttr);
    }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               ViewObject  pViewObject,
               Row    pRow,
               AttributeDef    pAttr)
  {
    this(pProductCode, pName, pTokens, OAException.ERROR, null,
         pViewObject, pRow, pAttr);
    }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               MessageToken[]  pTokens,
               ViewObject  pViewObject,
               AttributeDef    pAttr)
  {
    this(pProductCode, pName, pTokens, OAException.ERROR, null,
         pViewObject, (pViewObject == null)?-1:pViewObject.getCurrentRowIndex(), pAttr);
    }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               ViewObject  pViewObject,
               int    pRowIndex,
               AttributeDef    pAttr)
  {
    this(pProductCode, pName, null, OAException.ERROR, null, pViewObject, pRowIndex, pAttr);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               ViewObject  pViewObject,
               Row    pRow,
               AttributeDef    pAttr)
  {
    this(pProductCode, pName, null, OAException.ERROR, null, pViewObject, pRow, pAttr);
  }

  public OAViewObjectException(
               String pProductCode,
               String pName,
               ViewObject  pViewObject,
               AttributeDef    pAttr)
  {
    this(pProductCode, pName, null, OAException.ERROR, null,
         pViewObject, (pViewObject == null)?-1:pViewObject.getCurrentRowIndex(), pAttr);
  }
///////////////////////////////////////////////////////////////////////////////
// Constructors without a product code.
//////////////////////////////////////////////////////////////////////////////
  public OAViewObjectException(
               String pName,
               ViewObject  pViewObject,
               int    pRowIndex,
               AttributeDef    pAttr)
  {
    // Constructors without a product code end up in the message-name constructor, so their log
    // entries are not localized.
    this(pName, OAException.ERROR, pViewObject, pRowIndex, pAttr);
  }

  public OAViewObjectException(
               String pName,
               ViewObject  pViewObject,
               Row    pRow,
               AttributeDef    pAttr)
  {
    this(pName, OAException.ERROR, pViewObject, pRow, pAttr);
  }

  public OAViewObjectException(
               String pName,
               ViewObject  pViewObject,
               AttributeDef    pAttr)
  {
    this(pName, pViewObject, (pViewObject == null)?-1:pViewObject.getCurrentRowIndex(), pAttr);
  }

  public OAViewObjectException(
               String pName,
               byte        pMessageType,
               ViewObject  pViewObject,
               Row    pRow,
               AttributeDef   pAttr)
  {
    // Same two-step pattern as the product-code Row constructor: store -1 first, then resolve the
    // row's index.
    this(pName, pMessageType, pViewObject, -1, pAttr);
    mRowIndex = obtainRowIndex(pViewObject, pRow);
  }

  private final void initVariables(
               ViewObject          pViewObject,
               AttributeDef            pAttr,
               String              pProductCode,
               String              pName,
               MessageToken[]  pTokens,
               String              pMessage,
               boolean             pIsProductRelated,
               int    pRowIndex)
  {
    mRowIndex = pRowIndex;

    // A non-null view object is assumed to belong to an OAApplicationModule; the cast fails for
    // any other module type.
    OAApplicationModule am = (pViewObject == null)?null:
                             (OAApplicationModule)pViewObject.getApplicationModule();
    if (am != null)
    {
      String vuName = ((ComponentObject)pViewObject).getName();
      // For example, a module whose full name is "MainAM" and a usage named "EmpVO" give
      // "MainAM.EmpVO"; without a module this field stays null.
      mFullViewUsageName = am.getFullName() + "." + vuName;
    }

    // Unlike the full usage name, the short name is set even when no application module is found.
    mViewObject = (pViewObject == null)?null:((ComponentObject)pViewObject).getName();
    mAttribute  = (pAttr == null)?null:pAttr.getName();

    // without an application module there is no transaction to log to
    if (am == null)
    {
      return;
    }

    // The transaction is assumed to be an OADBTransactionImpl, which provides the logging check
    // and writeDiagnostics.
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getTransaction();
    if (txn.isLoggingEnabled(LOG_ERROR))
    {
      txn.writeDiagnostics(
                                   mFullViewUsageName,
                                   (pIsProductRelated)?getLocalizedMessage(am, pProductCode, pName, pTokens, this):pMessage,
                                   LOG_ERROR);
    }
  }

  /**
   * Returns -1 when either argument is null; otherwise it finds the row's index by making it
   * current, reading the index, and restoring the previous current row.
   */
  private final int obtainRowIndex(ViewObject vo, Row pRow)
  {
    int rowIndex = -1;
    if (vo != null && pRow != null)
    {
      try
      {
        // Row validation is switched off so that changing the current row does not validate the
        // row being left, which could throw while an exception is already being built.
        vo.setRowValidation(false);
        // Save current row
        Row curRow = vo.getCurrentRow();
        // setCurrentRow is the means used here to learn pRow's position within the view object.
        vo.setCurrentRow(pRow);
        rowIndex = vo.getCurrentRowIndex();
        // Restore current row
        vo.setCurrentRow(curRow);
      }
      finally
      {
        // Runs even if a call above throws, so validation is always switched back on.
        vo.setRowValidation(true);
      }
    }
    return rowIndex;
  }

  public String getViewObjectName()
  {
    return mViewObject;
  }

  public String getFullViewUsageName()
  {
    return mFullViewUsageName;
  }

  /**
   * Null when the exception was built without an AttributeDef.
   */
  public String getAttributeName()
  {
    return mAttribute;
  }
  public int getRowIndex()
  {
    // -1 means the index was never set or could not be determined.
    return mRowIndex;
  }

  public void setRowIndex(int index)
  {
    // Lets a caller replace the index, for example after locating the row by other means.
    mRowIndex = index;
  }

  /**
   * Level passed to both isLoggingEnabled and writeDiagnostics when recording these exceptions.
   */
  public final static byte LOG_ERROR = 5;

  private String  mViewObject;
  /**
   * Qualified by the application module's full name, and null when the view object has no module.
   */
  private String  mFullViewUsageName;
  private String  mAttribute;
  /**
   * Package-private, so classes in this package can set it without calling setRowIndex.
   */
  int     mRowIndex = -1; // -1-not initialized
}
