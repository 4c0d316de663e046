/*
 * Checks that HashMD5Optimizado gives the same lowercase hex MD5 for a string, for its bytes and
 * for a stream read with either setting of the first flag, and that it returns null on null input.
 */
package ec.gov.sri.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class HashMD5OptimizadoTest {

	private static final String MD5_ABC = "900150983cd24fb0d6963f7d28e17f72";

	@Test
	public void hashDeCadenaYDeBytes() {
		assertEquals(MD5_ABC, HashMD5Optimizado.hash("abc"));
		assertEquals(MD5_ABC, HashMD5Optimizado.hash("abc".getBytes()));
	}

	@Test
	public void hashDeStreamPorAmbasRamas() {
		assertEquals(MD5_ABC, HashMD5Optimizado.hash(new ByteArrayInputStream("abc".getBytes()), true, false));
		assertEquals(MD5_ABC, HashMD5Optimizado.hash(new ByteArrayInputStream("abc".getBytes()), false, false));
		// mas grande que el buffer de 65536 bytes: se lee en varias partes
		byte[] datos = new byte[200000];
		for (int i = 0; i < datos.length; i++) {
			datos[i] = (byte) (i * 31);
		}
		// 200000 bytes are read as three full 65536-byte blocks and a final block of 3392, so both
		// branches must carry the digest across reads.
		assertEquals(HashMD5Optimizado.hash(new ByteArrayInputStream(datos), true, true),
				HashMD5Optimizado.hash(new ByteArrayInputStream(datos), false, true));
	}

	@Test
	public void hashConErrorRetornaNull() {
		// Null input is expected to yield null rather than an exception.
		assertNull(HashMD5Optimizado.hash((InputStream) null, false, true));
		assertNull(HashMD5Optimizado.hash((byte[]) null));
	}
}
