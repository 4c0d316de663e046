/*
 * Computes MD5 digests as hex strings from a String, an InputStream or a byte array, with
 * MD5.asHex formatting the result in every path. Each overload picks either the JDK MessageDigest
 * or an MD5InputStream that is read to its end before hash() is asked for. Any exception is logged
 * and yields null instead of a hash, so callers must check for null.
 */
package ec.gov.sri.util;

import ec.gov.sri.util.md5.MD5;
import ec.gov.sri.util.md5.MD5InputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import org.apache.log4j.Logger;

public class HashMD5Optimizado {

	private static final Logger log = Logger.getLogger(HashMD5Optimizado.class);

	public static String hash(String cadena){
		String resultado = null;
		try{
			// Both flags are fixed locals, so this overload always takes the MD5InputStream
			// branch.
			boolean use_default_md5 = false;
			boolean use_native_lib = true;
			MessageDigest digest;
			byte[] buf = new byte[65536];
			int num_read;

			if (use_default_md5) {
				InputStream in = new BufferedInputStream(new FileInputStream(cadena));
				digest = MessageDigest.getInstance("MD5");

				while ((num_read = in.read(buf)) != -1)
					digest.update(buf, 0, num_read);
				resultado = MD5.asHex(digest.digest());
				in.close();

			} else {

				if (!use_native_lib)
					MD5.initNativeLibrary(true);

				// getBytes() uses the platform default charset, so the same non-ASCII text can
				// produce different hashes on differently configured machines.
				MD5InputStream in = new MD5InputStream(new BufferedInputStream(new ByteArrayInputStream(cadena.getBytes())));
				// The empty body is intended: the loop only drains the stream to end of input (-1)
				// before in.hash() is called.
				while ((num_read = in.read(buf)) != -1) {
				}
				resultado = MD5.asHex(in.hash());
				in.close();
			}
		}catch (Exception e) {
			log.error("Ocurrio un error al generar el Hash.  Msg: " + e.getMessage(), e);
		}
		return resultado;
	}

	/**
	 * The caller chooses the path: useDefaultMd5 selects MessageDigest; otherwise
	 * MD5.initNativeLibrary(true) runs only when useNativeLib is false.
	 */
	public static String hash(InputStream input, boolean useDefaultMd5, boolean useNativeLib){
		String resultado = null;
		try{
			MessageDigest digest;
			byte[] buf = new byte[65536];
			int num_read;

			if (useDefaultMd5) {
				InputStream in = new BufferedInputStream(input);
				digest = MessageDigest.getInstance("MD5");

				while ((num_read = in.read(buf)) != -1)
					digest.update(buf, 0, num_read);
				resultado = MD5.asHex(digest.digest());
				in.close();

			} else {

				if (!useNativeLib)
					MD5.initNativeLibrary(true);

				MD5InputStream in = new MD5InputStream(new BufferedInputStream(input));
				while ((num_read = in.read(buf)) != -1) {
				}
				resultado = MD5.asHex(in.hash());
				in.close();
			}
		}catch (Exception e) {
			log.error("Ocurrio un error al generar el Hash.  Msg: " + e.getMessage(), e);
		}

		return resultado;
	}

	/**
	 * Flags are fixed as in hash(String), so the bytes go straight through MD5InputStream with no
	 * buffering layer.
	 */
	public static String hash(byte[] input){
		boolean use_native_lib = true;
		boolean use_default_md5 = false;
		String resultado = null;
		try{

			MessageDigest digest;
			byte[] buf = new byte[65536];
			int num_read;

			if (use_default_md5) {
				InputStream in = new ByteArrayInputStream(input);
				digest = MessageDigest.getInstance("MD5");

				while ((num_read = in.read(buf)) != -1)
					digest.update(buf, 0, num_read);
				resultado = MD5.asHex(digest.digest());
				in.close();

			} else {

				if (!use_native_lib)
					MD5.initNativeLibrary(true);

				MD5InputStream in = new MD5InputStream(new ByteArrayInputStream(input));
				while ((num_read = in.read(buf)) != -1) {
				}
				resultado = MD5.asHex(in.hash());
				in.close();
			}
		}catch (Exception e) {
			log.error("Ocurrio un error al generar el Hash.  Msg: " + e.getMessage(), e);
		}

		return resultado;
	}
}
