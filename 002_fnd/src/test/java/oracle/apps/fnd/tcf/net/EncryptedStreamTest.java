/*
 * Tests EncryptedOutputStream and EncryptedInputStream in three ways. Output is checked against a
 * known key-stream result. A round trip writes a plain header and then data larger than the
 * buffers, in pieces through each write method. A reader is checked to return what it has buffered
 * instead of reading its source again. The writer and reader in the round trip get the same key
 * through setEncryptKey before any data passes.
 */
package oracle.apps.fnd.tcf.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class EncryptedStreamTest {

    private static final byte[] KEY = "Key".getBytes();

    /** The stream cipher is RC4: the published test vector for key "Key" comes out. */
    @Test
    public void encryptsWithTheKeyStream() throws Exception {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        EncryptedOutputStream out = new EncryptedOutputStream(sink);
        out.setEncryptKey(KEY);
        out.write("Plaintext".getBytes());
        // flush pushes buffered output to the sink, so the bytes compared below are all there.
        out.flush();
        byte[] expected = { (byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40, (byte) 0xAF,
                            0x0A, (byte) 0xD3 };
        assertArrayEquals(expected, sink.toByteArray());
    }

    /**
     * An unencrypted header followed by more data than either buffer holds, written in pieces:
     * the header stays plain, and the reader with the same key gets the data back.
     */
    @Test
    public void roundTripsPastTheBuffers() throws Exception {
        byte[] header = "TCF/1.0\n".getBytes();
        byte[] data = new byte[70000];
        // The fixed seed 7 makes the 70000 bytes the same on every run.
        new Random(7).nextBytes(data);
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        EncryptedOutputStream out = new EncryptedOutputStream(sink);
        out.setEncryptKey(KEY);
        // uewrite writes the header unencrypted, as the assertion on the first bytes of the wire
        // requires.
        out.uewrite(header, 0, header.length);
        // The data goes out as 1000 bytes, then one single-byte write, then 20000 bytes, then the
        // remaining 48999 (70000 - 21001), covering every byte once and in order.
        out.write(data, 0, 1000);
        out.write(data[1000]);
        out.write(data, 1001, 20000);
        out.write(data, 21001, data.length - 21001);
        out.flush();

        byte[] wire = sink.toByteArray();
        // Encryption keeps the length: 8 header bytes plus 70000 data bytes.
        assertEquals(header.length + data.length, wire.length);
        assertArrayEquals(header, Arrays.copyOf(wire, header.length));
        assertFalse(Arrays.equals(data, Arrays.copyOfRange(wire, header.length, wire.length)));

        ByteArrayInputStream raw = new ByteArrayInputStream(wire);
        // The reader starts after the header, which was never encrypted, so its key stream lines
        // up with the writer's.
        raw.skip(header.length);
        EncryptedInputStream in = new EncryptedInputStream(raw);
        in.setEncryptKey(KEY);
        byte[] back = new byte[data.length];
        // A single-byte read followed by readFully uses both read paths. readFully loops until all
        // 69999 remaining bytes have arrived.
        back[0] = (byte) in.read();
        new DataInputStream(in).readFully(back, 1, back.length - 1);
        assertArrayEquals(data, back);
        // Once every byte is consumed, read reports end of stream with -1.
        assertEquals(-1, in.read());
    }

    /** A read asking for more than is buffered returns what is buffered instead of waiting. */
    @Test
    public void returnsBufferedBytesWithoutReadingMore() throws Exception {
        final byte[] wire = "Plaintext".getBytes();
        // The source throws if asked again after its first read has consumed anything, so any
        // second read from it fails the test.
        EncryptedInputStream in = new EncryptedInputStream(new ByteArrayInputStream(wire) {
            public synchronized int read(byte[] b, int off, int len) {
                if (pos > 0)
                    throw new IllegalStateException("read past the reply");
                return super.read(b, off, len);
            }
        });
        byte[] b = new byte[16];
        // For this to pass, the first source read must take all 9 bytes into the buffer. Only the
        // 4 asked for are returned.
        assertEquals(4, in.read(b, 0, 4));
        // 12 are asked for but only 5 remain buffered. Those 5 come back without another source
        // read, which would throw.
        assertEquals(5, in.read(b, 4, 12));
        // With no key set, the 4 + 5 = 9 bytes come through exactly as they were on the wire.
        assertArrayEquals(wire, Arrays.copyOf(b, 9));
    }
}
