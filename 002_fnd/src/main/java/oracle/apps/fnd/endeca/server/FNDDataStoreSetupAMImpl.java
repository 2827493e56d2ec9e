/*
 * Sets up an Endeca data store record, its attribute groups and its mappings through the view
 * objects of this module. Callers first load state with initDataStoreSetup, initDataStore or
 * initAttrMappingVO, then edit, create or remove rows, and finally call commit, which commits
 * everything pending in the shared transaction. Next sequence numbers come from anonymous PL/SQL
 * blocks that return MAX plus one, or 1 when no rows match. createAttrGp depends on getMaxSeq,
 * which keeps a running counter in the transaction transient value NEW_ATTR_GP_COUNT, so that
 * value must already hold an Integer.
 */
package oracle.apps.fnd.endeca.server;

import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleCallableStatement;

public class FNDDataStoreSetupAMImpl extends OAApplicationModuleImpl
{
    public static final String RCS_ID="$Header: FNDDataStoreSetupAMImpl.java 120.0.12020000.5 2014/08/18 11:32:22 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /**This is the default constructor (do not remove).
     */
    public FNDDataStoreSetupAMImpl()
    {
    }

    /**Container's getter for FNDAttrGroupVO
     */
    public FNDAttrGroupVOImpl getFNDAttrGroupVO()
    {
        return (FNDAttrGroupVOImpl)findViewObject("FNDAttrGroupVO");
    }

    /**Container's getter for FNDDataStoreVO
     */
    public FNDDataStoreVOImpl getFNDDataStoreVO()
    {
        return (FNDDataStoreVOImpl)findViewObject("FNDDataStoreVO");
    }

    /**Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.endeca.server", "FNDDataStoreSetupAMLocal");
    }

    /**
     * With a null id a fresh query is run and a new row is inserted for entry; otherwise the data
     * store VO is restricted to that id.
     */
    public void initDataStoreSetup(String pDataStoreId) {
      final Row mRow;
      FNDDataStoreVOImpl mVO = this.getFNDDataStoreVO();
      if (pDataStoreId == null) {
      // Create new row
          mVO.executeQuery();
          mRow = mVO.createRow();
          mRow.setNewRowState(Row.STATUS_NEW); 
          mVO.insertRow(mRow);  
 

        
      } else 
          mVO.initQuery(pDataStoreId);    
     
       // Runs on both paths, so for a new data store the group VO is initialised with a null id.
       this.getFNDAttrGroupVO().initQuery(pDataStoreId);

        
    }
    
    /**
     * Reloads only the data store VO; unlike initDataStoreSetup, the attribute group VO is left as
     * it is.
     */
    public void initDataStore(String pDataStoreId) {

        FNDDataStoreVOImpl mDataStoreVO = this.getFNDDataStoreVO();

        mDataStoreVO.initQuery(pDataStoreId);


}
    
    public void commit() {
        this.getTransaction().commit();
    }

    /**Container's getter for FNDAttrMappingVO
     */
    public FNDAttrMappingVOImpl getFNDAttrMappingVO()
    {
        return (FNDAttrMappingVOImpl)findViewObject("FNDAttrMappingVO");
    }

    /** @return the next attribute sequence for the group
     */
    public Integer initAttrMappingVO(String pAttrGpId,String pDataStoreId){
        // The mapping VO is queried first, then the next free attribute sequence is fetched; the
        // result is never null because an empty group yields 1.
        getFNDAttrMappingVO().initQuery(pAttrGpId,pDataStoreId);
        Number attrSeq = getMaxGroupAttrSequence(pAttrGpId,pDataStoreId); 
        return Integer.valueOf(attrSeq.intValue());
        
    }
    // retrieve attr. sequence max value
    public Number getMaxGroupAttrSequence(String pAttrGpId,String pDataStoreId) {

        //---------------------------------------------------------------
        // Get the next attribute sequence #.
        //---------------------------------------------------------------

        OracleCallableStatement cstmt1;
        Number attrSeq;
        // MAX over no rows is NULL, and NULL plus one stays NULL, which the null check below turns
        // into 1; with sequences 1, 2 and 5 already stored the block returns 6.
        String sqlstmt =
            "begin  " +
            "SELECT MAX(EID_INSTANCE_GROUP_ATTR_SEQ) + 1 into :1 "+
            "FROM FND_EID_ATTR_GROUPS "+
            "where EID_INSTANCE_ID =  :2 and EID_INSTANCE_GROUP = :3 ; end;";

        cstmt1 =
                (OracleCallableStatement)getOADBTransaction().createCallableStatement(sqlstmt,
                                                                                      OADBTransaction.DEFAULT);
        try {
            // register output param

            cstmt1.registerOutParameter(1, Types.VARCHAR);
            // Bind order differs from the parameter order: :2 takes the data store id and :3 the
            // group, although the method receives the group first.
            cstmt1.setString(2, pDataStoreId);
            cstmt1.setString(3, pAttrGpId);

            cstmt1.execute();

            // The out value comes back as text and is parsed as an int; text that is not a whole
            // number throws NumberFormatException, which the generic catch wraps in an
            // OAException.
            if (cstmt1.getString(1) == null) {
                attrSeq = new Number(1);
            } else
                attrSeq =
                        new oracle.jbo.domain.Number(Integer.parseInt(cstmt1.getString(1)));
        } catch (SQLException err) {
            err.getErrorCode();

            throw OAException.wrapperException(err);
        }

        catch (Exception err) {

            throw OAException.wrapperException(err);

        } finally {
            // The statement is closed on every path that reaches the try, and any error while
            // closing is ignored so it cannot replace the result or the original exception.
            if (cstmt1 != null) {
                try {
                    cstmt1.close();
                } catch (SQLException err) {

                }
            }
        }

        return attrSeq;
    }
    // retrieve max attr grp sequence max value
    public Number getMaxGroupSequence(String pDataStoreId) {

        //---------------------------------------------------------------
        // Get the next attribute group sequence #.
        //---------------------------------------------------------------

        OracleCallableStatement cstmt1;
        // Same pattern as getMaxGroupAttrSequence, but over all groups of the instance: no groups
        // gives 1, otherwise the highest group sequence plus one.
        String sqlstmt = "begin " + "SELECT MAX(EID_INSTANCE_GROUP_SEQ) + 1 into :1 " +
            "FROM FND_EID_GROUPS_VL " +
            "where EID_INSTANCE_ID =  :2 " +"; end;";

        cstmt1 =
                (OracleCallableStatement)getOADBTransaction().createCallableStatement(sqlstmt,
                                                                                      OADBTransaction.DEFAULT);
        try {
            // register output param

            cstmt1.registerOutParameter(1, Types.VARCHAR);
            cstmt1.setString(2, pDataStoreId);

            cstmt1.execute();
            Number returnVal;
            if (cstmt1.getString(1) == null) {
                returnVal = new oracle.jbo.domain.Number(1);
            } else
                returnVal =
                        new oracle.jbo.domain.Number(Integer.parseInt(cstmt1.getString(1)));
                        // Returning from inside try still runs the finally block, so the statement
                        // is closed before the value reaches the caller.
                        return returnVal;
        } catch (SQLException err) {
            err.getErrorCode();

            throw OAException.wrapperException(err);
        }

        catch (Exception err) {

            throw OAException.wrapperException(err);

        } finally {
            if (cstmt1 != null) {
                try {
                    cstmt1.close();
                } catch (SQLException err) {

                }
            }
        }
    }
    /** Sets the search criteria for attrVO1
     */
    public void handleAttrSearch(String pGroupName, String pDataStoreId, String pAttrName){
        getFNDAttrSearchVO1().initAttrSearchQuery(pGroupName, pDataStoreId, pAttrName); 
        
    }
    /**Container's getter for FNDAttrSearchVO1
     */
    public FNDAttrSearchVOImpl getFNDAttrSearchVO1()
    {
        return (FNDAttrSearchVOImpl)findViewObject("FNDAttrSearchVO1");
    }

    /**Remove attr mapping at the group level
     */
    public void removeAttrMapping(String pEidAttrName)
    {
       FNDAttrMappingVOImpl mVO = getFNDAttrMappingVO();
       mVO.removeByAttrName(pEidAttrName);
        
    }

    /**remove attr gp at the group level. 
     */
    public void removeAttrGp(String pEidAttrGpName)
    {
       FNDAttrGroupVOImpl mVO = getFNDAttrGroupVO();
       mVO.removeByAttrGpName(pEidAttrGpName);
        
        
    }

    /** Removes the data store row.
     */
    public void removeDataStore(String pEidInstanceId) {

         FNDDataStoreVOImpl dsVO1 = getFNDDataStoreVO();
         dsVO1.removeDataStore(pEidInstanceId);
    }
    /** Removes the DFF Endeca registrations of the data domain,
     * then the data store row.
     */
    public void removeDataStore(String pEidInstanceId, String pDataDomain){
        FNDDataStoreVOImpl dsVO1 = getFNDDataStoreVO();

        OracleCallableStatement cstmt1 = null;
        String sqlstmt =
            "begin  :1 " + " := fnd_eid_metadata_mapping.rmv_all_dff_endeca_reg(:2) ; end;";

        cstmt1 =
                (OracleCallableStatement)getOADBTransaction().createCallableStatement(sqlstmt,
                                                                                      OADBTransaction.DEFAULT);
        try {
            // register output param

            cstmt1.registerOutParameter(1, Types.NUMERIC);
            cstmt1.setString(2, pDataDomain);

            cstmt1.execute();
            int retval = cstmt1.getInt(1);
            // The PL/SQL function reports success by returning 1; any other value raises an
            // OAException that names the routine through the ROUTINE token.
            if (retval != 1) {
                MessageToken[] tokens =
                { new MessageToken("ROUTINE", "rmv_all_dff_endeca_reg") };


                throw new OAException("SQLGL", "GL_PLL_ROUTINE_ERROR", tokens, OAException.ERROR, null);
            }
            // The data store row is removed only after the registrations of the data domain were
            // removed successfully, so a failed call leaves the row in place.
            dsVO1.removeDataStore(pEidInstanceId);
        } catch (SQLException err) {
            err.getErrorCode();

            throw OAException.wrapperException(err);
        }

        catch (Exception err) {

            // Also catches the OAException thrown above for a bad return value and passes it
            // through wrapperException.
            throw OAException.wrapperException(err);

        } finally {
            if (cstmt1 != null) {
                try {
                    cstmt1.close();
                } catch (SQLException err) {
                }
            }
        }
       
    }
    /** Inserts a new attribute group row for the current data store.
     */
    public void createAttrGp() {
         Number instanceId = null;
         Number tmpSeq;
         FNDDataStoreVORowImpl currDsRow = (FNDDataStoreVORowImpl) this.getFNDDataStoreVO().getCurrentRow();

         if (currDsRow != null)
            instanceId = currDsRow.getEidInstanceId();
         
         FNDAttrGroupVOImpl gpVo =  this.getFNDAttrGroupVO();
         // Requires a current data store row: if none exists, instanceId is still null here and
         // toString throws a NullPointerException.
         tmpSeq = getMaxSeq(instanceId.toString());
         FNDAttrGroupVORowImpl mRow =  (FNDAttrGroupVORowImpl) gpVo.createRow();
          mRow.setEidInstanceId(instanceId);
          mRow.setRemoveFlagString("DeleteDisabled");         
          // The same sequence seeds both EidInstanceGroupSeq and EidInstanceGroupUserSeq.
          mRow.setEidInstanceGroupSeq(tmpSeq);
          mRow.setEidInstanceGroupUserSeq(tmpSeq);
          mRow.setNewRowState(Row.STATUS_NEW);
          //instance group is null at this point.
          mRow.setEidInstanceGroup(null);
          mRow.setUpdateFlag("UpdateDisabled");
          // Inserting at range index 0 puts the new group at the top of the current range rather
          // than at the end.
          gpVo.insertRowAtRangeIndex(0,mRow);     
     }
    /** Returns the next attribute group sequence, counted in the transaction.
     */
    public Number getMaxSeq(String dataStoreid) {
        Number mycnt=null;       
        
        OADBTransaction mTxn = this.getOADBTransaction();
        // Zero means no group sequence was handed out yet in this transaction, so the database
        // value is fetched and the next one stored; afterwards the stored counter is returned and
        // bumped. Example: highest stored sequence 4 gives 5 now, 6 on the next call and 7 after
        // that, so groups created before commit get distinct numbers. A missing value, or one that
        // is not an Integer, fails here.
        if (((Integer)mTxn.getTransientValue("NEW_ATTR_GP_COUNT")).intValue() == 0) {
            mycnt = getMaxGroupSequence(dataStoreid);
            //reset the counter...
            mTxn.putTransientValue("NEW_ATTR_GP_COUNT", Integer.valueOf(mycnt.intValue() + 1));
        } else {
            try {
                mycnt = new Number((Integer) mTxn.getTransientValue("NEW_ATTR_GP_COUNT"));
            } catch (SQLException ex) {
            }
            mTxn.putTransientValue("NEW_ATTR_GP_COUNT", Integer.valueOf(mycnt.intValue() + 1));
        }
        return mycnt;
    }
}
