package oracle.apps.fnd.server;

import java.lang.reflect.Method;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.service.ServiceImpl;
import oracle.jbo.common.Diagnostic;
import oracle.svc.DataObject;
import oracle.svc.ProcessControl;

  /**
   * OAAttachmentsServiceImpl: service implementation that processes
   * attachments in bulk through the attachments application module.
   *
   */
public class OAAttachmentsServiceImpl extends ServiceImpl 
 implements OAAttachmentsService
{
    public static final String RCS_ID =
      "$Header: OAAttachmentsServiceImpl.java 120.8 2010/01/04 09:51:53 sette ship $";


    /**
     * The constructor loads this module definition. The three bulk methods below then call its
     * methods reflectively, by name.
     */
    public static final String AM_DEF_NAME= 
      "oracle.apps.fnd.server.OAAttachmentsAM";

    public OAAttachmentsServiceImpl(WebAppsContext context)
    {
      super();     
      // Initialize the AM and get data for all the static SDO property values.
      super.initAndLoadAM(AM_DEF_NAME, context, null);
    }

    /**
     * This method simply calls the methods in the APplication module 
     * @return
     */
    public Boolean attachInBulk()
    {
      // The module instance is checked before reflection touches mAppModule.
      validateAMInstance(); 
      Object result = null;
      try 
      {
        Class paramTypes[] = null;
        // getMethod finds only public methods, so the module must expose a public no-argument
        // attachInBulk. A missing method is reported as FND_GENERIC_MESSAGE.
        Method m = mAppModule.getClass().getMethod("attachInBulk",paramTypes);
        Object paramVals[] = null;
        result = super.invokeCustom(m,paramVals);
      
      } catch (Exception ex)
      {
        Diagnostic.println("Exception occurred while invoking method attachInBulk !" + ex.getMessage());
        throw new OAException("FND","FND_GENERIC_MESSAGE",ex);
      }
      // The cast requires the module method to return a Boolean.
      return (Boolean)result;
    }

    /**
     * This method simply calls the methods in tha application module.
     * @return
     */
    public Boolean updateInBulk()
    {
      validateAMInstance(); 
      Object result = null;
      try 
      {
        Class paramTypes[] = null;
        Method m = mAppModule.getClass().getMethod("updateInBulk",paramTypes);
        Object paramVals[] = null;
        result = super.invokeCustom(m,paramVals);
      } catch (Exception ex)
      {
        Diagnostic.println("Exception occurred while invoking method updateInBulk !" + ex.getMessage());
        throw new OAException("FND","FND_GENERIC_MESSAGE",ex);
      }
      return (Boolean)result;

    }
  
    /**
     * See AM
     * @param sdo
     * @return
     */
    public Boolean deleteInBulk(DataObject sdo)
    {
        validateAMInstance(); 
        Object result = null;
        try 
        {
          Class paramTypes[] = new Class[1];
          paramTypes[0] = DataObject.class;
          // The parameter type must be exactly DataObject for getMethod to match the module's
          // deleteInBulk.
          Method m = mAppModule.getClass().getMethod("deleteInBulk",paramTypes);
          Object paramVals[] = new Object[1];
          paramVals[0] = sdo;
          result = super.invokeCustom(m,paramVals);
        } catch (Exception ex)
        {
          Diagnostic.println("Exception occurred while invoking method deleteInBulk !" + ex.getMessage());
          throw new OAException("FND","FND_GENERIC_MESSAGE",ex);
        }
        return (Boolean)result;
    }

    /**
     * This is the custom processDataSource entry point for storing attachments back.
     * "Delete" is handled by the application module in one call; "Create" and
     * "Merge" are processed on the bulk upload VO with the return mode
     * "ReturnKey" and then finished by the application module.
     *
     * @param sdoQualifiedName
     * @param operationName 
     * @param control
     * @param dataObject - this is the SDO to be processed.
     * @return the processed SDO, or null when there is no transaction.
     */
    public DataObject processDataSource(String sdoQualifiedName,
                                        String operationName, 
                                        ProcessControl control, 
                                        DataObject dataObject)
    {

      OADBTransactionImpl
        txn= (OADBTransactionImpl)getOADBTransaction();

      DataObject responseSDO = null;

      if (txn != null)
      {
        /*
         *  This is a pure attachments service object and not meant for update.
         */
        if ("Update".equalsIgnoreCase(operationName))
        {
          // The name is compared case-insensitively, so "update" is rejected too, with OP_NAME set
          // to "UPDATE".
          MessageToken[] tokens = new MessageToken[1];
          tokens[0] = new MessageToken("OP_NAME",operationName.toUpperCase());
          throw new OAException("FND","FND_ATTACH_INVALID_OPERATION",tokens);
        }

        // override the return mode so that only the return keys come back.
        ProcessControl newControl = 
          (ProcessControl)txn.getDataObjectFactory().createDataObject("/oracle/svc/ProcessControl");
        // This control replaces the caller's control for Create and Merge, so the caller's return
        // mode and other settings are not passed on.
        newControl.setReturnMode("ReturnKey");
        
        // for deletes do in one batch to avoid server side loops
        if ("Delete".equalsIgnoreCase(operationName))
        {
          // The response is the same SDO that was passed in; the bulk delete result is not
          // returned to the caller.
          deleteInBulk(dataObject);
          responseSDO = dataObject;
        }
        else
        {
          // for creates and merges do one batch call for the whole set.
          responseSDO = super.processDataSource("FndAttachBulkUploadVO",operationName, 
                                                newControl, dataObject);
          Boolean status = null; 
         
          if ("Merge".equalsIgnoreCase(operationName))
          {
            status = updateInBulk();
          }
          else if ("Create".equalsIgnoreCase(operationName))
          {
            status = attachInBulk();
          }
          else
          {
            // An unknown operation reaches this point only after the bulk upload VO has already
            // processed the SDO.
            MessageToken[] tokens = new MessageToken[1];
            tokens[0] = new MessageToken("OP_NAME",operationName.toUpperCase());
            throw new OAException("FND","FND_ATTACH_INVALID_OPERATION",tokens);
          }

          // A false status is only logged, and only at level 5; the processed SDO is still
          // returned.
          if (!status && txn.isLoggingEnabled(OAFwkConstants.ERROR))
          {
            // we write a debug message.
            txn.writeDiagnostics(this,"Input SDO is null",OAFwkConstants.ERROR);
          }
        }

      }
      // This is null when there is no transaction.
      return responseSDO;
    }

}
