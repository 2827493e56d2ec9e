/*
 * Makes temporary primary key values for new entity rows. The constructor gathers the entity's
 * primary key attributes and picks one to vary: the first number key, or else the first date, the
 * longest string or the first rowid. getTemporaryKey gives that attribute a value from a counter
 * stored as a string in the OADBTransaction under a per-type name, and gives every other key part
 * a fixed constant. Because the counters live in the transaction, separate factories of the same
 * mode on one transaction continue one shared sequence.
 */
package oracle.apps.fnd.framework.server;

import java.sql.Timestamp;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.GenericDomainException;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeListImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * An instance of this class can be used to create temporary primary key values
 * to uniquely identify new rows.  These temporary keys are unique across
 * a transaction - hence the transaction instance parameter required by the
 * constructor; the counters are kept as values of that transaction.
 */

public class OATemporaryKeyFactory
{
    public static final String RCS_ID="$Header: OATemporaryKeyFactory.java 120.1 2005/06/05 21:31:57 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

    private static final int MODE_UNCOMPUTED = 1;
    private static final int MODE_NUMBER_BASED = 2;
    private static final int MODE_DATE_BASED = 3;
    private static final int MODE_CHAR_BASED = 4;
    private static final int MODE_ROWID_BASED = 5;

    /**
     * Constant values given to the key parts that do not vary; every temporary key reuses the same
     * ones.
     */
    private static final Number sMandatoryNumber = new Number(0);
    private static final String sMandatoryString = "a";
    private static final RowID sMandatoryRowID = new RowID("AAAAAAAAAAAAAAAAAA");
    private static final Date sMandatoryDate = new Date(new Timestamp(0));

    public static final int INCREMENT_DATES_BY_SECOND = 1;
    public static final int INCREMENT_DATES_BY_DAY = 2;

    /**
     * Dates step by one day unless setDateIncrement changes it.
     */
    private int mDateIncrement = INCREMENT_DATES_BY_DAY;

    private AttributeDef[] mPKDefs = null;
    /**
     * MODE_CHAR_BASED is the default and is also kept when no key attribute passes any of the type
     * tests.
     */
    private int mMode = MODE_CHAR_BASED;
    /**
     * Index into mPKDefs of the attribute that gets the unique value; at -1 no index matches in
     * getTemporaryKey, so every key part gets a constant.
     */
    private long mVaryingAttributeIndex = -1;
    // mLargestStringSize not used if not working with string keys
    private int mLargestStringSize = -1;

    private OADBTransaction mTransaction;

    public OATemporaryKeyFactory(    OADBTransaction transaction,
                                    EntityDefImpl entity)
    {
        mTransaction = transaction;
        // Get the primary key attributes for the entity
        AttributeDef[] defArray = entity.getAttributeDefs();
        // Key attributes are kept in entity definition order, so indexes stored later are
        // positions among key parts only.
        Vector pkParts = new Vector();
        for (int i = 0; i < defArray.length; ++i)
        {
            if (defArray[i].isPrimaryKey())
            {
                pkParts.addElement(defArray[i]);
            }
        }
        mPKDefs = new AttributeDef[pkParts.size()];
        for (int i = 0; i < pkParts.size(); ++i)
        {
            mPKDefs[i] = (AttributeDef) pkParts.elementAt(i);
        }

        int firstNumberAttributeIndex = -1;
        int firstDateAttributeIndex = -1;
        int largestStringAttributeIndex = -1;
        int largestRowidAttributeIndex = -1;
        // Type tests run in the order number, date, string, rowid, so an attribute counts only
        // under the first test it passes. For strings the one with the greatest precision wins,
        // and a tie keeps the earlier attribute because the comparison is strictly greater.
        for (int i = 0; i < mPKDefs.length; ++i)
        {
            if(OATranslatedEntityStaticInfo.isNumbery(mPKDefs[i]))
            {
                if (-1 == firstNumberAttributeIndex)
                {
                    firstNumberAttributeIndex = i;
                }
            }
            else if(OATranslatedEntityStaticInfo.isDatish(mPKDefs[i]))
            {
                if (-1 == firstDateAttributeIndex)
                {
                    firstDateAttributeIndex = i;
                }
            }
            else if(OATranslatedEntityStaticInfo.isStringy(mPKDefs[i]))
            {
                // See what the longest string attribute is
                int len = mPKDefs[i].getPrecision();
                if (-1 == largestStringAttributeIndex || len > mLargestStringSize)
                {
                    largestStringAttributeIndex = i;
                    mLargestStringSize = len;
                }
            }
            else if(OATranslatedEntityStaticInfo.isRowid(mPKDefs[i]))
            {
                if (-1 == largestRowidAttributeIndex)
                {
                    largestRowidAttributeIndex = i;
                }
            }

        }
        // Pick the varying attribute: a number key first, then a date,
        // then the longest string, then a rowid.
        if (firstNumberAttributeIndex != -1)
        {
            mMode = MODE_NUMBER_BASED;
            mVaryingAttributeIndex = firstNumberAttributeIndex;
        }
        else if (firstDateAttributeIndex != -1)
        {
            mMode = MODE_DATE_BASED;
            mVaryingAttributeIndex = firstDateAttributeIndex;
        }
        else if (largestStringAttributeIndex != -1)
        {
            mMode = MODE_CHAR_BASED;
            mVaryingAttributeIndex = largestStringAttributeIndex;
        }
        else if (largestRowidAttributeIndex != -1)
        {
            mMode = MODE_ROWID_BASED;
            mVaryingAttributeIndex = largestRowidAttributeIndex;
        }
        else
        {
            // No typed key parts: mVaryingAttributeIndex stays -1 and keys are built from
            // constants only.
            mMode = MODE_CHAR_BASED;
        }
    }
    /**
     * @param dateIncrement  The kind of date increments desired;
     *                      INCREMENT_DATES_BY_SECOND or INCREMENT_DATES_BY_DAY
     */
    public void setDateIncrement(int dateIncrement)
    {
        mDateIncrement = dateIncrement;
    }
    public int getDateIncrement()
    {
        return mDateIncrement;
    }

    /**
     * Builds a new AttributeList with one entry per key part, keyed by attribute name. Each call
     * advances at most one transaction counter, the one for the current mode.
     */
    public AttributeList getTemporaryKey()
    {
        AttributeListImpl newKey = new AttributeListImpl();
        for (int i = 0; i < mPKDefs.length; ++i)
        {
            AttributeDef def = mPKDefs[i];
            Object value = null;
            if (i == mVaryingAttributeIndex)
            {
                switch (mMode)
                {
                    case MODE_NUMBER_BASED:
                        value = uniqueNumber();
                        break;
                    case MODE_DATE_BASED:
                        value = uniqueDate();
                        break;
                    case MODE_ROWID_BASED:
                        value = uniqueRowid();
                        break;
                    default:
                        // Character mode, including the default, sizes the string by the precision
                        // of the longest string key.
                        value = uniqueString(mLargestStringSize);
                }
            }
            else
            {
                // The other key parts get constant values
                value = inventMandatoryValue(def);
            }
            newKey.setAttribute(def.getName(), value);
        }
        return newKey;
    }

    /**
     * Returns the fixed value for a non-varying key part, testing rowid before string, number and
     * date; a type that passes none of these raises an OAException.
     */
    private static Object inventMandatoryValue(AttributeDef def)
    {
        if (OATranslatedEntityStaticInfo.isRowid(def))
        {
            return sMandatoryRowID;
        }
        if(OATranslatedEntityStaticInfo.isStringy(def))
        {
            // What is the java type of the def?
            Class javaCls = def.getJavaType();
            // A string-typed attribute whose Java type accepts a RowID gets the rowid constant
            // instead of the one-letter string.
            if (javaCls.isInstance(sMandatoryRowID)) {
                return sMandatoryRowID;
            }
            else {
              return sMandatoryString;
            }
        }
        if(OATranslatedEntityStaticInfo.isNumbery(def))
        {
            return sMandatoryNumber;
        }
        if(OATranslatedEntityStaticInfo.isDatish(def))
        {
            return sMandatoryDate;
        }
        throw new OAException("OATemporaryKeyFactory.inventMandatoryValue() doesn't know " +
                            "how to make a value for attribute of type " +
                            def.getJavaType() + ".  You must override method " +
                            "makeTemporaryAttributeListKey in class OAEntityImpl");
    }

    /**
     * The counter holds milliseconds from Timestamp 0 as a decimal string; with day steps the
     * first call stores 86400000 and the second 172800000.
     */
    private Date uniqueDate()
    {
        long incrementedTime = 0;
        String storedValue =
            (String) mTransaction.getValue("OATemporaryKeyFactory_DATE");
        if (storedValue != null)
        {
            incrementedTime = Long.valueOf(storedValue).longValue();
        }
        Date newDate;
        try
        {
            if (mDateIncrement == INCREMENT_DATES_BY_SECOND)
            {
                incrementedTime += 1000;
            }
            else if (mDateIncrement == INCREMENT_DATES_BY_DAY)
            {
                incrementedTime += 1000 * 60 * 60 * 24;
            }
            newDate = new Date(new Timestamp(incrementedTime));
        }
        catch (GenericDomainException e)
        {
            // Just start from scratch
            incrementedTime = 1000 * 60 * 60 * 24;
            // When the Date domain rejects the time, the counter restarts at one day's worth of
            // milliseconds, and that value is stored.
            newDate = new Date(new Timestamp(incrementedTime));
        }
        mTransaction.putValue("OATemporaryKeyFactory_DATE", Long.toString(incrementedTime));

        return newDate;
    }

    /**
     * Counts down from the stored value: the first call returns and stores -1, the second -2.
     */
    private Number uniqueNumber()
    {
        long incrementedNumber = 0;
        String storedValue =
            (String) mTransaction.getValue("OATemporaryKeyFactory_NUMBER");
        if (storedValue != null)
        {
            incrementedNumber = Long.valueOf(storedValue).longValue();
        }
        // Decrement by one
        incrementedNumber--;
        Number nowNumber = new Number(incrementedNumber);
        // Store the newly decremented value into the transaction.
        mTransaction.putValue("OATemporaryKeyFactory_NUMBER",
                 Long.toString(incrementedNumber));
        return nowNumber;
    }

    /**
     * The counter goes up from 1 and is written as base-62 digits, least significant first, each
     * using one place of maxKeyLen; a counter of 63 gives 63 % 62 = 1 and then 1, so bb.
     */
    private String uniqueString(int maxKeyLen)
    {
        long incrementedNumber = 0;
        String storedValue =
            (String) mTransaction.getValue("OATemporaryKeyFactory_STRING");
        if (storedValue != null)
        {
            incrementedNumber = Long.valueOf(storedValue).longValue();
        }
        // Increment by one
        incrementedNumber++;

        int spaceRem = maxKeyLen;
        long remaining = incrementedNumber;
        StringBuffer keyBuffer = new StringBuffer();
        while (remaining > 0 && spaceRem > 0)
        {
            keyBuffer.append(base62(remaining));
            remaining /= 62;
            --spaceRem;
        }

        // Padding with the digits of the current time brings the key up to maxKeyLen when there
        // are enough digits; with maxKeyLen 10 and counter 63 the key is bb followed by the first
        // eight digits of the time.
        if (keyBuffer.length() < maxKeyLen)
        {
            // Pad with the current system time, cut to the maximum length.
            keyBuffer.append(System.currentTimeMillis());
            if (keyBuffer.length() > maxKeyLen)
            {
                keyBuffer.setLength(maxKeyLen);
            }
        }

        // Store the newly incremented value into the transaction.
        mTransaction.putValue("OATemporaryKeyFactory_STRING",
                 Long.toString(incrementedNumber));
        return keyBuffer.toString();
    }

    /**
     * Writes the counter in base 26, least significant letter first, over an 18-character field of
     * A; a counter of 27 gives B, B and then sixteen A.
     */
    private RowID uniqueRowid()
    {
        long incrementedNumber = 0;
        String storedValue =
            (String) mTransaction.getValue("OATemporaryKeyFactory_ROWID");
        if (storedValue != null)
        {
            incrementedNumber = Long.valueOf(storedValue).longValue();
        }
        // Increment by one
        incrementedNumber++;
        long remaining = incrementedNumber;
        StringBuffer keyBuffer = new StringBuffer("AAAAAAAAAAAAAAAAAA");
        int i = 0;
        while (remaining > 0 && i < 18)
        {
            keyBuffer.setCharAt(i++, base26digit(remaining % 26));
            remaining /= 26;
        }
        // Store the newly incremented value into the transaction.
        mTransaction.putValue("OATemporaryKeyFactory_ROWID",
            Long.toString(incrementedNumber));
        return new RowID(keyBuffer.toString());
    }

    /**
     * Maps n modulo 62 to a character: 0 to 25 give a to z, 26 to 51 give A to Z, and 52 to 61
     * give 0 to 9; for example, 27 gives B.
     */
    private static char base62(long n)
    {
        long r = n % 62;
        if (r < 26)
        {
            return (char) (r + 97); // 'a'-'z'
        }
        else if (r < 52)
        {
            return (char) (r - 26 + 65);  // 'A'-'Z'
        }
        else
        {
            return (char) (r - 52 + 48);  // '0'-'9'
        }
    }

    /**
     * The caller passes a value from 0 to 25, which gives A to Z.
     */
    private static char base26digit(long d)
    {
        return (char) (d + 65); // 'A'-'Z'
    }
}
