/*
 * Turns a Serializable object into a text string and back. encodeObject chains Java serialization,
 * GZIP compression and Base64OutputStream into an in-memory buffer, and decodeObject stacks the
 * matching input streams in reverse. Any IOException, or a class missing on decode, is rethrown as
 * SerializeObjectException with the original message appended.
 */
package oracle.apps.fnd.wf.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import oracle.apps.fnd.common.VersionInfo;

public class SerializeObjectUtil {

    public static final String RCS_ID =
        "$Header: SerializeObjectUtil.java 120.1 2005/10/20 04:24:13 vshanmug noship $";


    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

    public static String encodeObject(Serializable obj)
                              throws SerializeObjectException {

        ByteArrayOutputStream bos = null;
        OutputStream out = null;
        ObjectOutputStream oos = null;
        GZIPOutputStream gzip = null;

        try {
            // The object stream writes into gzip, gzip into the base64 stream, and that into bos;
            // decodeObject must build its streams in mirror order.
            bos = new ByteArrayOutputStream();
            out = new Base64OutputStream(bos);
            gzip = new GZIPOutputStream(out);
            oos = new ObjectOutputStream(gzip);
            oos.writeObject(obj);
        } catch (IOException e) {
            throw new SerializeObjectException("Encoding Serialization Object Failed" +
                                                   " -> " + e.getMessage());
        } finally {
            try {
                // Closing oos first flushes it and closes the streams beneath it, which writes the
                // GZIP trailer and the final base64 bytes. The later close calls are extra, and
                // any failure from them is ignored.
                if (oos != null) {
                    oos.flush();
                    oos.close();
                }
            } catch (Exception e) {
                // ignore
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                // ignore
            }
            try {
                if (gzip != null) {
                    gzip.close();
                }
            } catch (Exception e) {
                // ignore
            }
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }

        // The buffer is read only after the finally block has closed the chain, so it holds the
        // complete compressed and encoded output. The bytes become a String with the platform
        // default charset.
        return new String(bos.toByteArray());
    }

    public static Object decodeObject(String objStr)
                           throws SerializeObjectException {

        // getBytes uses the platform default charset, the same one encodeObject used to build the
        // string.
        byte[] bytes = objStr.getBytes();
        ByteArrayInputStream bis = null;
        Base64InputStream in = null;
        ObjectInputStream ois = null;
        GZIPInputStream gzip = null;
        Object obj = null;

        try {
            bis = new ByteArrayInputStream(bytes);
            in = new Base64InputStream(bis);
            gzip = new GZIPInputStream(in);
            ois = new ObjectInputStream(gzip);

            // A single object is read back, the one written by encodeObject, and the caller must
            // cast it.
            obj =  ois.readObject();

        } catch (IOException e) {
            throw new SerializeObjectException("Decoding Serialization Object Failed" +
                                               " due to IOException -> " + e.getMessage());

        } catch (ClassNotFoundException e) {
            throw new SerializeObjectException("Decoding Serialization Object Failed" +
                                               " due to ClassNotFound -> " + e.getMessage());
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {
                // ignore
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                // ignore
            }
            try {
                if (gzip != null) {
                    gzip.close();
                }
            } catch (Exception e) {
                // ignore
            }
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }

        return obj;
    }

}
