package ec.gov.sri.util;

/**
 * Ejemplo de la libreria: imprime el MD5 del archivo dado en la linea de comandos.
 */
public class Ejemplo {

	public static void main(String[] args) {
		String contenido = ArchivoUtils.leerArchivo(args[0]);
		System.out.println(HashMD5Optimizado.hash(contenido));
	}
}
