/*
 * Sustituto del driver JDBC de Oracle, solo para las pruebas: no hay base de datos Oracle en
 * estas maquinas. Tiene solo lo que usa OracleJDBCUtils, con las firmas del driver real.
 */
package oracle.jdbc;

import java.sql.Connection;

/**
 * Conexion a la base Oracle, tal como la devuelve el pool del servidor de aplicaciones.
 */
public interface OracleConnection extends Connection {
}
