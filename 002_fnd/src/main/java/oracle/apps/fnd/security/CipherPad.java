/*
 * Pads byte arrays up to a block multiple and strips that padding again, with three schemes held
 * as shared singletons. getInstance picks PKCS5, ZERO or NONE by name; the default name comes from
 * the CipherPad.DefaultPad system property, else ZERO. The subclasses share padding, which
 * computes how many bytes bring a length up to the next block multiple, and check, which rejects
 * null input. pad without a length uses 16-byte blocks.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * PKCS#5 Block Padding Scheme
 * <p>
 * Note that all constants cast as CipherPad objects is for the purpose of
 * early initialization.
 * <p>
 */
public abstract class CipherPad implements DatabaseClass    {
    /* RCS information */
    public static final String RCS_ID =
        "$Header: CipherPad.java 120.4 2011/01/24 09:24:44 devuser noship $";

    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID,              CipherPad.cipherPadClass == null? (CipherPad.cipherPadClass=loadClass("oracle.apps.fnd.security.CipherPad")) : CipherPad.cipherPadClass);

    public static CipherPad getInstance()   {
        return getInstance(s_default_pad);
    }

    public static CipherPad getInstance(String p_pad)   {
        String cfg = (null == p_pad)? s_default_pad : p_pad.toUpperCase();
        // Prefix match: "PKCS", "PKCS#" and "PKCS5" all select PKCS5, and unknown names also fall
        // back to PKCS5, while ZERO and NONE need exact names after upper-casing.
        return    ("PKCS5".startsWith(cfg) || "PKCS#5".startsWith(cfg))?
                    PKCS5 :
                        ("ZERO".equals(cfg))? ZERO :
                        ("NONE".equals(cfg))? NONE :
                            PKCS5;
    }


    protected final void check(byte[] p_bytes)   {
        if (null == p_bytes) {
            throw new IllegalArgumentException("p_bytes can not be null");
        }
    }

    /**
     * Always returns a value from 1 to p_length. Example: 20 bytes with block 16 gives 16 - 4 =
     * 12; 32 bytes gives 16, a whole extra block.
     */
    protected int padding(byte[] p_bytes, int p_length) {
        check(p_bytes);
        if (p_length < 2 || p_length > 128)   {
            throw new IllegalArgumentException("p_length must be: "
                + "2 <= p_length <= 128");
        }
        return (p_length - (p_bytes.length % p_length));
    }

    public byte[] pad(byte[] p_bytes) {
        return pad(p_bytes, s_default_length);
    }

    public abstract byte[] pad(byte[] p_bytes, int p_length);
    public abstract byte[] unpad(byte[] p_bytes);

    public static String getDefaultPad()    {
        return s_default_pad;
    }

    /* private class properties */
    private static String s_default_pad;
    static  {
        // ZERO is the fallback; a failed property lookup keeps it.
        String tmp = "ZERO";
        try {
            tmp = System.getProperty("CipherPad.DefaultPad", tmp);
        }
        catch (Exception e) { }
        s_default_pad = tmp;
    }

    private static final int s_default_length = 16;

    /* public static properties */
    public static final CipherPad PKCS5 = new PKCS5();
    public static final CipherPad ZERO = new ZERO();
    public static final CipherPad NONE = new NONE();

    /* public abstract methods */
    public abstract String getPadding();

    /* inherited methods from Object */
    public String toString()    {
        return getPadding();
    }

    /* nested classes */
    private static class PKCS5 extends CipherPad    {
        /**
         * Appends pad bytes that each hold the pad count. Example: 20 bytes with block 16 become
         * 32 bytes whose last 12 are each 12; a 16-byte input gains 16 bytes of value 16.
         */
        public byte[] pad(byte[] p_bytes, int p_length) {
            int pad = padding(p_bytes, p_length);
            byte[] bytes = new byte[p_bytes.length + pad];
            System.arraycopy(p_bytes, 0, bytes, 0, p_bytes.length);
            for (int i = pad; i > 0; i--)   {
                bytes[bytes.length - i] = (byte)pad;
            }
            return bytes;
        }

        public byte[] unpad(byte[] p_bytes)    {
            check(p_bytes);
            // The last byte gives the pad count, and start is the index where the padding should
            // begin.
            byte pad = p_bytes[p_bytes.length - 1];
            byte[] bytes = null;

            int start = (p_bytes.length - ((int)pad));
            if (start < 0) {
                throw new IllegalArgumentException("p_bytes is not "
                    + "PKCS#5 padded. (" + p_bytes.length + ", " + start
                    + ", " + pad + ")");
            }
            int i = p_bytes.length - 1;
            // Walks back over bytes equal to the pad value but stops at start, so data bytes that
            // happen to match are kept.
            while (i >= start && p_bytes[i] == pad) {
                i--;
            }
            // Accepts only if exactly pad matching bytes were found. Example: 32 bytes ending in
            // twelve 12s stop at index 19, and 32 - 20 = 12, so 20 bytes are returned; an
            // eleven-byte run throws.
            if (pad == p_bytes.length - (i + 1)) {
                bytes = new byte[i + 1];
                System.arraycopy(p_bytes, 0, bytes, 0, bytes.length);
            }

            if (null == bytes)  {
                throw new IllegalArgumentException("p_bytes is not "
                    + "PKCS#5 padded.");
            }
            return bytes;
        }

        public String getPadding()  {
            return "PKCS#5";
        }
    }

    private static class ZERO extends CipherPad {
        protected int padding(byte[] p_bytes, int p_length) {
            int pad = super.padding(p_bytes, p_length);
            // A full-block pad is dropped, so input already on a block boundary keeps its length.
            // Example: 16 bytes with block 16 give pad 0; 20 bytes give 12.
            if (0 == (pad - p_length))  {
                pad = 0;
            }
            return pad;
        }

        public byte[] pad(byte[] p_bytes, int p_length) {
            int pad = padding(p_bytes, p_length);
            // New array slots default to zero, so the copy alone produces the zero padding.
            byte[] bytes = new byte[p_bytes.length + pad];
            System.arraycopy(p_bytes, 0, bytes, 0, p_bytes.length);
            return bytes;
        }

        public byte[] unpad(byte[] p_bytes)    {
            check(p_bytes);
            // Strips every trailing zero byte; an all-zero input yields an empty array.
            int i = p_bytes.length - 1;
            for (; i >= 0; i--) {
                if ((byte)0 != p_bytes[i])   {
                    break;
                }
            }

            byte[] bytes = new byte[i + 1];
            System.arraycopy(p_bytes, 0, bytes, 0, bytes.length);
            return bytes;
        }

        public String getPadding()  {
            return "ZERO";
        }
    }

    private static class NONE extends CipherPad {
        /**
         * Returns the same array untouched for any length, with no null check.
         */
        public byte[] pad(byte[] p_bytes, int p_length) {
            return p_bytes;
        }

        public byte[] unpad(byte[] p_bytes)    {
            return p_bytes;
        }

        public String getPadding()  {
            return "NONE";
        }
    }
    static Class cipherPadClass;
    /**
     * Turns a missing class into NoClassDefFoundError with the original as its cause.
     */
    static Class loadClass(String p0) {
        try {
            return Class.forName(p0);
        } catch (ClassNotFoundException x) {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(x);
        }
    }
}
