package ec.gov.sri.util.md5;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * InputStream que deja pasar los bytes leidos y calcula su MD5.
 *
 */
public class MD5InputStream extends FilterInputStream {

	private final MessageDigest digest;

	public MD5InputStream(InputStream in) {
		super(in);
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public int read() throws IOException {
		int leido = in.read();
		if (leido != -1) {
			digest.update((byte) leido);
		}
		return leido;
	}

	@Override
	public int read(byte[] bytes, int inicio, int largo) throws IOException {
		int leidos = in.read(bytes, inicio, largo);
		if (leidos > 0) {
			digest.update(bytes, inicio, leidos);
		}
		return leidos;
	}

	/**
	 * @return el MD5 (16 bytes) de todos los bytes leidos hasta ahora
	 */
	public byte[] hash() {
		try {
			return ((MessageDigest) digest.clone()).digest();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
