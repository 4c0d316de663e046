package ec.gov.sri.util.md5;

/**
 * Utilitarios MD5 usados por HashMD5Optimizado. El calculo lo hace MD5InputStream con
 * java.security.MessageDigest.
 *
 */
public class MD5 {

	private static final char[] DIGITOS_HEX = "0123456789abcdef".toCharArray();

	private MD5() {}

	/**
	 * Convierte un hash a hexadecimal en minusculas, dos digitos por byte.
	 *
	 * @param hash bytes del hash
	 * @return el hash en hexadecimal
	 */
	public static String asHex(byte[] hash) {
		char[] hex = new char[hash.length * 2];
		for (int i = 0; i < hash.length; i++) {
			hex[2 * i] = DIGITOS_HEX[(hash[i] >> 4) & 0x0f];
			hex[2 * i + 1] = DIGITOS_HEX[hash[i] & 0x0f];
		}
		return new String(hex);
	}

	/**
	 * Esta implementacion es Java puro: no existe libreria nativa, por lo que no se carga nada.
	 *
	 * @param deshabilitarCarga sin efecto
	 */
	public static void initNativeLibrary(boolean deshabilitarCarga) {
	}
}
