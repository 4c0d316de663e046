package ec.gov.sri.util.md5;

import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * InputStream que deja pasar los bytes leidos y calcula su MD5.
 *
 */
public class MD5InputStream extends DigestInputStream {

	public MD5InputStream(InputStream in) {
		super(in, nuevoDigestMD5());
	}

	private static MessageDigest nuevoDigestMD5() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return el MD5 (16 bytes) de todos los bytes leidos hasta ahora
	 */
	public byte[] hash() {
		try {
			return ((MessageDigest) getMessageDigest().clone()).digest();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
