/*
 * Checks that NullableHashMap returns an empty string both for a missing key and for a key stored
 * with null.
 */
package ec.gov.sri.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NullableHashMapTest {

	@Test
	public void retornaCadenaVaciaEnLugarDeNull() {
		NullableHashMap mapa = new NullableHashMap();
		mapa.put("nulo", null);
		mapa.put("clave", "valor");
		assertEquals("", mapa.get("ausente"));
		assertEquals("", mapa.get("nulo"));
		assertEquals("valor", mapa.get("clave"));
	}
}
