/*
 * Checks the StringUtils helpers for trimming, zero padding, whitespace collapsing and fixed-size
 * splitting, including null, non-numeric and zero-size input.
 */
package ec.gov.sri.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void left() {
		// left drops the given number of characters from the end and returns null when that count
		// exceeds the length.
		assertEquals("abcd", StringUtils.left("abcdef", 2));
		assertNull(StringUtils.left(null, 2));
		assertNull(StringUtils.left("abc", 4));
	}

	@Test
	public void padYLeadingCeros() {
		assertEquals("00042", StringUtils.pad("42", 5));
		assertEquals("123456", StringUtils.pad("123456", 3));
		assertEquals("07", StringUtils.agregarLeadingCeros("7"));
		assertEquals("123", StringUtils.agregarLeadingCeros("123"));
		assertNull(StringUtils.agregarLeadingCeros(null));
		// Non-numeric input yields null, as null does.
		assertNull(StringUtils.agregarLeadingCeros("x"));
	}

	@Test
	public void normalizeSpace() {
		assertEquals("a b c", StringUtils.normalizeSpace(" \t a  \n b c"));
	}

	@Test
	public void separarCadena() {
		assertEquals(List.of("abc", "def", "g"), StringUtils.separarCadena("abcdefg", 3));
		assertEquals(List.of("abc", "def"), StringUtils.separarCadena("abcdef", 3));
		// Empty input gives one empty chunk rather than an empty list.
		assertEquals(List.of(""), StringUtils.separarCadena("", 3));
	}

	@Test(expected = IllegalArgumentException.class)
	public void separarCadenaConTamanioInvalido() {
		StringUtils.separarCadena("abc", 0);
	}
}
