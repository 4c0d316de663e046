/*
 * Static string helpers for trimming from the end, zero-padding, whitespace collapsing and
 * fixed-size splitting. They never alter the String they receive.
 */
package ec.gov.sri.util;

import java.util.ArrayList;
import java.util.Collection;

public class StringUtils 
{

	/**
	 * Drops the last espacios characters, so left("abcdef", 2) gives "abcd". A null string, or a
	 * count that is negative or larger than the length, gives null.
	 */
	public static String left(String string, int espacios)
	{
		try
		{
			int largo = string.length();
			return string.substring(0, largo-espacios);
		}
		catch(NullPointerException e) 
		{
			return null;
		}
		catch(StringIndexOutOfBoundsException e) 
		{
			return null;
		}
	}
	
	/**
	 * Left-pads with zeros to the given width, so pad("7", 3) gives "007"; a longer string is
	 * returned unchanged. A null string throws NullPointerException.
	 */
	public static String pad(String string, int numero)
	{
		int largo = string.length();
		
		if(largo >= numero){
			return string;
		}
		
		int total = numero - largo;
		StringBuffer result = new StringBuffer();
		
		for(int i=0; i<total; i++){
			result.append("0");
		} 
		result.append(string);
		
		return result.toString();
	}
	
	public static String normalizeSpace(String string)
	{
		return StringUtils.normalizeSpace(new StringBuffer(string));
	}
	
	// Leading whitespace is removed; each whitespace run after a word becomes a single space
	public static String normalizeSpace(StringBuffer buffer)
	{		
		// Edits the caller's buffer in place. A trailing whitespace run ends up as one space, so "
		// a \t b " becomes "a b ".
		int i = 0;
		boolean inWord = false;
		
		while(i < buffer.length())
		{
			if(Character.isWhitespace(buffer.charAt(i)))
			{
				if(inWord)
				{
					inWord = false;
					buffer.setCharAt(i, ' ');
					i++;
				}
				else
					buffer.deleteCharAt(i);
			}
			else
			{
				i++;
				inWord = true;
			}
		}
			
		return buffer.toString();
	}
	
	/**
	 * Zero-pads a single character, so "5" gives "05". A string of two or more characters is
	 * returned unchanged, while null, an empty string or a non-digit such as "x" gives null.
	 */
	public static String agregarLeadingCeros(String cadena){
		try{
			if (cadena.length() >= 2){
				return cadena;
			}
			if (Integer.parseInt(cadena) >= 10){
				return cadena;
			}else{
				return "0".concat(cadena);
			}		
		}catch(NullPointerException e) {
			return null;
		}catch(NumberFormatException e) {
			return null;
		}
	}
	
	/**
	 * Splits into consecutive chunks of the given size, with the last chunk holding the remainder,
	 * so ("abcdefg", 3) gives "abc", "def", "g". A string no longer than the size, including an
	 * empty one, comes back as a single element.
	 */
	public static Collection separarCadena(String cadena, int tamanioSubCadena) {
		if( tamanioSubCadena <= 0 )
			throw new IllegalArgumentException();
		Collection subCadenas = new ArrayList();
		if (cadena.length()>tamanioSubCadena){
			for (int tamanioAcumulado = 0; tamanioAcumulado < cadena.length(); tamanioAcumulado+=tamanioSubCadena){
				if (tamanioAcumulado+tamanioSubCadena < cadena.length()){
					subCadenas.add(cadena.substring(tamanioAcumulado, tamanioAcumulado+tamanioSubCadena));
				}else{
					subCadenas.add(cadena.substring(tamanioAcumulado, cadena.length()));
				}
			}
		}else{
			subCadenas.add(cadena);
		}
		return subCadenas;
	}
}
