/*
 * Holds a table's or index's storage attributes as strings and compares them with the attributes
 * of a second instance. storageDiff treats this object as the current state and newParams as the
 * target, and returns a string of DDL clause fragments that would raise or reset the current
 * settings. It emits PCTFREE and PCTUSED first, then INITRANS, then MAXTRANS. After these it emits
 * one STORAGE ( ... ) group for NEXT, MAXEXTENTS, PCTINCREASE and FREELISTS. Numeric values are
 * parsed with BigInteger, so they must be decimal integer strings when they are compared.
 */
package oracle.apps.fnd.odf2;

import java.math.BigInteger;

/**
 * This class hold the Storage specific attributes of a table in a data structure.
 * It also compares the default values loaded and determines the difference.
 */
public class FndStorageParameters
{
    /**
     * Version Control Information ID.
     */
    public static final String RCS_ID = "$Header: FndStorageParameters.java 120.0 2005/05/07 12:04:14 buildacct noship $";

    /**
     * Floor for INITRANS: storageDiff never emits an INITRANS below 10, and a current value of
     * exactly "10" suppresses the INITRANS clause.
     */
    private static String TAB_INITRANS = "10";
    private static String IDX_INITRANS = "11";
    /**
     * A current MAXEXTENTS equal to this text counts as already unlimited; the test is a string
     * comparison, so only this exact text suppresses the clause.
     */
    private static String ODF_UNLIMITED = "2147483645";
    /**
     * Minimum FREELISTS: a current value below 4 yields FREELISTS 4, whatever the new value is.
     */
    private static String TAB_FREELISTS = "4";
    private static String TAB_FREELISTSGROUPS = "4";

    //Declare the loadable attributes
    private String mPctFree;
    private String mPctUsed;
    private String mInitialTrans;
    private String mMaxTrans;
    private String mInitialExtent;
    private String mNextExtent;
    private String mMinExtents;
    private String mMaxExtents;
    private String mPctIncrease;
    private String mPartitioned;
    private String mFreeLists;
    private String mFreelistGroups;
    private String mDegree;
    /**
     * When true, storageDiff leaves out PCTFREE and PCTUSED.
     */
    private boolean mIotType;

    public String getPctFree()
    {
        return mPctFree;
    }

    public void setPctFree(String pctFree)
    {
        this.mPctFree = pctFree;
    }

    public String getPctUsed()
    {
        return mPctUsed;
    }

    public void setPctUsed(String pctUsed)
    {
        this.mPctUsed = pctUsed;
    }
    public void setIotType(boolean iotType)
    {
        this.mIotType = iotType;
    }

    public String getIniTrans()
    {
        return mInitialTrans;
    }

    public void setIniTrans(String iniTrans)
    {
        this.mInitialTrans = iniTrans;
    }

    public String getMaxTrans()
    {
        return mMaxTrans;
    }

    public void setMaxTrans(String maxTrans)
    {
        this.mMaxTrans = maxTrans;
    }

    public String getInitialExtent()
    {
        return mInitialExtent;
    }

    public void setInitialExtent(String initialExtent)
    {
        this.mInitialExtent = initialExtent;
    }

    public String getNextExtent()
    {
        return mNextExtent;
    }

    public void setNextExtent(String nextExtent)
    {
        this.mNextExtent = nextExtent;
    }

    public String getMinExtents()
    {
        return mMinExtents;
    }

    public void setMinExtents(String minExtents)
    {
        this.mMinExtents = minExtents;
    }

    public String getMaxExtents()
    {
        return mMaxExtents;
    }

    public void setMaxExtents(String maxExtents)
    {
        this.mMaxExtents = maxExtents;
    }

    public String getPctIncrease()
    {
        return mPctIncrease;
    }

    public void setPctIncrease(String pctIncrease)
    {
        this.mPctIncrease = pctIncrease;
    }

    public String getPartitioned()
    {
        return mPartitioned;
        
    }

    public void setPartitioned(String partitioned)
    {
        this.mPartitioned = partitioned;
    }

    public String getFreeLists()
    {
        return mFreeLists;
    }

    public void setFreeLists(String freeLists)
    {
        this.mFreeLists = freeLists;
    }

    public String getFreeListGroups()
    {
        return mFreelistGroups;
    }

    public void setFreeListGroups(String freelistGroups)
    {
        this.mFreelistGroups = freelistGroups;
    }

    public String getDegree()
    {
        return mDegree;
    }

    public void setDegree(String degree)
    {
        this.mDegree = degree;
    }

    /**
     * Each fragment starts with a space and is appended in a fixed order; for example, current
     * INITRANS "5" against new "8" yields " INITRANS 10". Returns null when nothing is produced.
     * Object types 8 and 6 enable different subsets of the clauses.
     */
    public String storageDiff(FndStorageParameters newParams, int objectType)
    {
        //First check whether this is a table or index.
        String outputStr = "";

        // The new values are read through the getters and the current values straight from the
        // fields.
        String pctFree = newParams.getPctFree();
        String pctUsed = newParams.getPctUsed();
        String iniTrans = newParams.getIniTrans();
        String maxTrans = newParams.getMaxTrans();
        String initialExtent = newParams.getInitialExtent();
        String nextExtent = newParams.getNextExtent();
        String minExtents = newParams.getMinExtents();
        String maxExtents = newParams.getMaxExtents();
        String pctIncrease = newParams.getPctIncrease();
        String isPartitioned = newParams.getPartitioned();
        String freeLists = newParams.getFreeLists();
        String freelistGroups = newParams.getFreeListGroups();
        String degree = newParams.getDegree();

        // A clause is emitted when the new value is set and the current value is null or differs
        // as text, so "10" and "010" count as different.
        if (!mIotType)
          {
            if (objectType == 8 || objectType == 6)
            {
              if (mPctFree != null && pctFree != null)
              {
                if (!mPctFree.equals(pctFree))
                    outputStr = outputStr + " PCTFREE " + pctFree;
                  }
              else
                if (pctFree != null)
                  outputStr = outputStr + " PCTFREE " + pctFree;

              if (mPctUsed != null && pctUsed != null)
              {
                if (!mPctUsed.equals(pctUsed))
                    outputStr = outputStr + " PCTUSED " + pctUsed;
                  }
              else
                if (pctUsed != null)
                  outputStr = outputStr + " PCTUSED " + pctUsed;
            }
          }
	  // Stays TAB_INITRANS when this object's INITRANS equals TAB_INITRANS, since no INITRANS is written
	  // then; MAXTRANS below is checked against this value.
	  BigInteger newIniTrans = new BigInteger(TAB_INITRANS);
	  // Parsed unconditionally, so newParams must carry a numeric INITRANS or this line throws.
	  BigInteger tempIniTrans = new BigInteger(iniTrans);
          if (mInitialTrans != null)
          {
            // A current value of exactly "10" emits nothing, even when the new value is larger;
            // current "10" with new "20" leaves INITRANS unchanged.
            if (!mInitialTrans.equals(TAB_INITRANS))
            {
              BigInteger currentIniTrans = new BigInteger(mInitialTrans);

	      // INITRANS is only ever raised: current 5 with new 8 gives INITRANS 10, and current 5
	      // with new 15 gives INITRANS 15.
	      if (currentIniTrans.compareTo(tempIniTrans) < 0)
	      {
	        if (tempIniTrans.compareTo(new BigInteger(TAB_INITRANS)) < 0)
    		{
    		  outputStr = outputStr + " INITRANS " + TAB_INITRANS;
		  newIniTrans = new BigInteger(TAB_INITRANS);
    		}
	        else
		{
    		  outputStr = outputStr + " INITRANS " + iniTrans;
		  newIniTrans = tempIniTrans;
		}
	      }  // mInitialTrans < iniTrans
	      else
	      {
		 newIniTrans = currentIniTrans;  // ODF INITRANS is already >= iniTrans so no change
	      }
	    }
	  }  //  mInitialTrans != null
          else 
          {
	      // mInitialTrans is NULL
	      if (tempIniTrans.compareTo(new BigInteger(TAB_INITRANS)) < 0)
	      {
		// With no current value an INITRANS clause is always emitted, at least 10; a new value of
		// "4" gives INITRANS 10.
		outputStr = outputStr + " INITRANS " + TAB_INITRANS;
		newIniTrans = new BigInteger(TAB_INITRANS);
	      }
	      else
	      {
		outputStr = outputStr + " INITRANS " + iniTrans;
		newIniTrans = tempIniTrans;
	      }
	  }
      
         // MAXTRANS is only raised, and the emitted value must exceed newIniTrans: current 20 with
         // new 30 and newIniTrans 10 gives MAXTRANS 30, while a current value at or above the new
         // one emits nothing.
         if (mMaxTrans != null && maxTrans != null)
         {
	    if (!mMaxTrans.equals(maxTrans))
            {
              BigInteger currentMaxTrans = new BigInteger(mMaxTrans);
              BigInteger tempMaxTrans = new BigInteger(maxTrans);
	      if (currentMaxTrans.compareTo(tempMaxTrans) < 0)
              {
	        if ( tempMaxTrans.compareTo(newIniTrans) > 0)
	  	   outputStr = outputStr + " MAXTRANS " + maxTrans;
    		else 
	  	   outputStr = outputStr + " MAXTRANS " + ( newIniTrans.add ( new BigInteger("1") ) ).toString();
              }	 
            }	 
     	 }
         else if ( maxTrans != null )  // if ODF is null but fndload contains max_trans value
         {
	      // With no current value, a new MAXTRANS that does not exceed newIniTrans is replaced by
	      // newIniTrans + 1; new 8 with newIniTrans 10 gives MAXTRANS 11.
	      BigInteger tempMaxTrans = new BigInteger(maxTrans);
	      if (tempMaxTrans.compareTo(newIniTrans) > 0)
			  	   outputStr = outputStr + " MAXTRANS " + maxTrans;
	      else 
		     outputStr = outputStr + " MAXTRANS " + ( newIniTrans.add ( new BigInteger("1") ) ).toString();
         }
		 
         //This flag ensures the storag keyword is written only once.
         int noStorage=0;
        // The first storage fragment opens "STORAGE (" and sets noStorage, later ones append bare,
        // and the group is closed once at the end. NEXT applies only to type 8 and only increases:
        // current 40960 with new 81920 gives " STORAGE ( NEXT  81920".
        if (mNextExtent != null && nextExtent != null)
        {
          if (objectType == 8)
          {
            if (!mNextExtent.equals(nextExtent))
            {
              BigInteger currentNextExt = new BigInteger(mNextExtent);
              BigInteger tempNextExt = new BigInteger(nextExtent);

              if (currentNextExt.compareTo(tempNextExt) < 0)
              {
                  if (noStorage == 0)
                  {
                       outputStr = outputStr + " STORAGE ( NEXT  " + nextExtent;
                       noStorage = 1;
                  }
                  else
                       outputStr = outputStr + " NEXT  " + nextExtent;
              }
            }
          }
        }

        // The new MAXEXTENTS acts only as a trigger, because the emitted value is always
        // UNLIMITED. mMaxExtents is read without a null check, so it must be set whenever the new
        // value is present and the type is 8.
        if (maxExtents != null)
        {
          if (objectType == 8)
          {
            //At present MAXEXTENTS is always set to unlimited.
            if (!mMaxExtents.equals(ODF_UNLIMITED))
            {
              if (noStorage == 0)
              {
                  outputStr = outputStr + " STORAGE ( MAXEXTENTS  UNLIMITED ";
                  noStorage = 1;
              }
              else
                  outputStr = outputStr + " MAXEXTENTS  UNLIMITED ";
            }
          }
        }

        // As with MAXEXTENTS, the new value only triggers the clause; any current value other than
        // "0" resets PCTINCREASE to 0. mPctIncrease must then be non-null.
        if (pctIncrease != null)
        {
          if (objectType == 8)
          {
            if (!mPctIncrease.equals("0"))
            {
              if (noStorage == 0)
              {
                  outputStr = outputStr + " STORAGE ( PCTINCREASE 0 ";
                  noStorage = 1;
              }
              else
                  outputStr = outputStr + " PCTINCREASE 0 ";
            }
          }
        }

        if (freeLists != null)
        {
          if (mFreeLists != null)
          {
            if (objectType == 8 || objectType == 6)
            {
              // The current value is compared with TAB_FREELISTS rather than with the new value:
              // current 1 gives FREELISTS 4, and current 4 or more emits nothing.
              BigInteger currentFreeLists = new BigInteger(mFreeLists);
              BigInteger tempFreeLists = new BigInteger(TAB_FREELISTS);

              if (currentFreeLists.compareTo(tempFreeLists) < 0)
              {
                if (noStorage == 0)
                {
                    outputStr = outputStr + " STORAGE ( FREELISTS " + tempFreeLists;
                    noStorage = 1;
                }
                else
                    outputStr = outputStr + " FREELISTS " + tempFreeLists;
              }
            }
          }
        }

        // close the storage tag
        if (noStorage != 0)
        {
          // The group is closed only if one of the four storage clauses opened it.
          outputStr = outputStr + " )";
        }



        // Returns null, not an empty string, when no clause was produced.
        if (outputStr.length() == 0)
          return null;
        else
          return outputStr;
    }


}
