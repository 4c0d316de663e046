/*
 * Sustituto del driver JDBC y de la base de datos de Oracle, solo para las pruebas: no hay base
 * de datos Oracle en estas maquinas. Tiene solo lo que usa OracleJDBCUtils, con las firmas del
 * driver real.
 */
package oracle.sql;

import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * CLOB temporal que guarda su contenido en memoria: lo que se escribe por su Writer se agrega al
 * contenido, y su Reader lo devuelve.
 */
public class CLOB extends LOBTemporal {

	private final StringWriter contenido = new StringWriter();

	public static CLOB createTemporary(Connection conexion, boolean cache, int duracion) throws SQLException {
		return new CLOB();
	}

	public Writer getCharacterOutputStream() throws SQLException {
		verificarNoLiberado();
		return contenido;
	}

	public Reader getCharacterStream() throws SQLException {
		verificarNoLiberado();
		return new StringReader(contenido.toString());
	}

	public int getBufferSize() throws SQLException {
		verificarNoLiberado();
		return 8192;
	}
}
