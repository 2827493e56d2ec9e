/*
 * Supplies block-cipher chaining modes that pre- and post-process each block around a separate
 * cipher step. getInstance maps a mode name to the shared ECB object or a new CBC object, and init
 * sets the per-instance IV in m_iv, always guarded by m_sync. process XORs the IV into a block and
 * postprocess copies a block into the IV, which chains blocks in CBC order when a cipher step runs
 * between the two calls. ECB returns data untouched and reports isNoop. The default mode comes
 * from the CipherMode.DefaultMode system property, else ECB.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * class CipherMode<br>
 * provides support for CipherModes, the constants cast as a CipherMode are
 * to cause early static init during class creation.
 * <p>
 */
public abstract class CipherMode implements DatabaseClass   {
    /* RCS information */
    public static final String RCS_ID =
        "$Header: CipherMode.java 120.3 2011/01/24 09:20:18 devuser noship $";

    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID,              CipherMode.cipherModeClass == null? (CipherMode.cipherModeClass=loadClass("oracle.apps.fnd.security.CipherMode")) : CipherMode.cipherModeClass);

    /**
     * Uses the configured default name, so with no property set this returns the shared ECB.
     */
    public static CipherMode getInstance() {
        return getInstance(s_default_mode);
    }

    public static CipherMode getInstance(String p_mode) {
        // Null falls back to the default name; other names are upper-cased, so "cbc" and "CBC"
        // both match.
        String cfg = (null == p_mode)? s_default_mode : p_mode.toUpperCase();
        // Only "ECB" and "NONE" give the shared ECB object; "CBC" and any unknown name give a new
        // CBC, so each caller holds its own IV state. Example: "des" yields CBC.
        return  ("CBC".equals(cfg))? new CBC() :
                ("ECB".equals(cfg) || "NONE".equals(cfg))?
                    ECB : new CBC();
    }

    public CipherMode init() {
        return init(s_default_length);
    }

    /**
     * Lengths below 1 fall back to 16, and the new IV is all zero bytes. The lock keeps process
     * and postprocess from seeing a half-set IV.
     */
    public CipherMode init(int p_length) {
        int temp = (p_length < 1)? s_default_length : p_length;
        synchronized(m_sync) {
            m_iv = new byte[temp];
        }
        return this;
    }

    /**
     * A null argument gives a 16-byte zero IV. Otherwise the bytes are copied, so later changes to
     * the caller's array do not alter the IV.
     */
    public CipherMode init(byte[] p_bytes) {
        if (null == p_bytes)    {
            return init();
        }
        synchronized(m_sync)    {
            m_iv = new byte[p_bytes.length];
            System.arraycopy(p_bytes, 0, m_iv, 0, m_iv.length);
        }
        return this;
    }

    /**
     * Returns a copy made under the lock, so callers cannot change the live IV through it.
     */
    public byte[] getBytes()    {
        byte[] iv = null;
        synchronized(m_sync)    {
            iv = new byte[m_iv.length];
            System.arraycopy(m_iv, 0, iv, 0, m_iv.length);
        }
        return iv;
    }

    /**
     * this method handles all of the processing for the first block of data
     *
     * @param p_bytes - a block of data
     * @return returns the data as it should be processed first
     */
    public byte[] process(byte[] p_bytes)   {
        // this method is the noop method
        return p_bytes;
    }

    /**
     * The base form returns the array unchanged; CBC overrides it to XOR the IV in place.
     */
    public byte[] process(byte[] p_data, int p_offset)  {
        // this method is the noop method
        return p_data;
    }

    /**
     * this method handles all of the postprocessing for a block of data
     *
     * @param p_data - a block of data
     * @param p_offset - the offset in the data block
     */
    public byte[] postprocess(byte[] p_data, int p_offset) {
        // this method is the noop method
        return m_iv;
    }

    /**
     * True only for ECB, whose process methods return their input unchanged.
     */
    public boolean isNoop()  {
        return false;
    }

    public static String getDefaultMode()   {
        return s_default_mode;
    }

    // init block for class properties
    private static String s_default_mode;

    static  {
        // ECB is the fallback; any exception from the property lookup, such as a
        // SecurityException, leaves it in place.
        String tmp = "ECB";
        try {
            tmp = System.getProperty("CipherMode.DefaultMode", tmp);
        }
        catch (Exception e) { }
        s_default_mode = tmp;
    }
    // end init block

    private static final int s_default_length = 16;

    /**
     * Built after s_default_mode is set, since statics initialize in text order; holds a 16-byte
     * zero IV shared by every caller that asks for ECB.
     */
    public static final CipherMode ECB = (new ECB()).init();

    /**
     * Per-instance lock guarding every read and write of m_iv.
     */
    protected final Object m_sync = new Object();
    protected byte[] m_iv;

    /* public abstract methods */
    public abstract String getMode();

    public String toString() {
        return getMode();
    }

    /* nested classes */

    /**
     * private class ECB<br>
     * provides electronic code book functionality
     */
    private static class ECB extends CipherMode {
        public boolean isNoop() {
            return true;
        }

        public String getMode() {
            return "ECB";
        }
    }

    /**
     * private class CBC<br>
     * provides cipher block chaining functionality
     */
    private static class CBC extends CipherMode {
        /**
         * Works on a copy, so the caller's array is left unchanged; the block must be exactly the
         * IV length. Example: with a 16-byte IV, a 15-byte block is rejected.
         */
        public byte[] process(byte[] p_bytes)   {
            if (null == p_bytes)    {
                throw new IllegalArgumentException(
                    "p_bytes can not be null");
            }
            byte[] data = null;
            synchronized (m_sync)   {
                if (null == m_iv)   {
                    throw new IllegalArgumentException(
                        "init(byte[]) was never called");
                }
                else if (m_iv.length != p_bytes.length) {
                    throw new IllegalArgumentException(
                        "p_bytes is not the same length as the initial data. "
                        + m_iv.length + ", " + p_bytes.length);
                }
                data = new byte[m_iv.length];
                System.arraycopy(p_bytes, 0, data, 0, m_iv.length);
                // Calls the in-place overload on the copy while holding m_sync; the lock is
                // reentrant, so the nested synchronized block there does not block.
                data = process(data, 0);
            }
            return data;
        }

        /**
         * XORs the IV into p_data from p_offset for IV-length bytes, in place, and returns the
         * same array. Example: IV length 16, offset 16 and data length 32 pass; offset 17 fails
         * the range check.
         */
        public byte[] process(byte[] p_data, int p_offset)  {
            if (null == p_data) {
                throw new IllegalArgumentException(
                    "p_data can not be null");
            }
            else if (p_offset < 0 || (m_iv.length + p_offset) > p_data.length)   {
                throw new IllegalArgumentException(
                    "p_offset invalid. 0 > p_offset=" + p_offset + " > "
                    + (m_iv.length + p_data.length));
            }
            synchronized (m_sync)   {
                for (int i = 0; i < m_iv.length; i++)   {
                    p_data[i + p_offset] = (byte)(m_iv[i] ^ p_data[i + p_offset]);
                }
            }
            return p_data;
        }

        /**
         * Copies IV-length bytes of p_data from p_offset into the IV, so the next process call
         * chains on this block; the returned array is the live IV, not a copy.
         */
        public byte[] postprocess(byte[] p_data, int p_offset)    {
            synchronized (m_sync)   {
                for (int i = 0; i < m_iv.length; i++)   {
                    m_iv[i] = p_data[i + p_offset];
                }
            }
            return m_iv;
        }

        public String getMode() {
            return "CBC";
        }
    }

    static Class cipherModeClass;
    /**
     * Turns a missing class into NoClassDefFoundError with the original as its cause;
     * RCS_ID_RECORDED uses it to pass this class to VersionInfo.recordVersion.
     */
    static Class loadClass(String p0) {
        try {
            return Class.forName(p0);
        } catch (ClassNotFoundException x) {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(x);
        }
    }
}
