/*
 * Helpers for Oracle LOB handling over JDBC. They unwrap a pooled connection into the Oracle
 * driver connection, build session-duration temporary CLOBs and BLOBs from a string or stream, and
 * read or write existing LOBs as strings or streams. Each temporary-LOB builder creates, opens,
 * writes, flushes and closes the LOB, and frees it only when writing did not finish. The stream
 * getters open the LOB and return without closing it.
 */
package ec.gov.sri.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleConnection;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

import org.apache.log4j.Logger;

public class OracleJDBCUtils {	
	private static final Logger log = Logger.getLogger(HashMD5Optimizado.class);
	
	/**
	 * Works only when the pool's connection class has a public no-argument getUnderlyingConnection
	 * whose result is an OracleConnection; any other outcome surfaces as SQLException.
	 */
	public static OracleConnection getOracleConnection(Connection conFromPool) throws SQLException {
		try
		{			
			// A null argument array means no parameters, so this looks up a public no-argument
			// method and calls it reflectively.
			Method	method = conFromPool.getClass().getMethod("getUnderlyingConnection", null);
			return (OracleConnection) method.invoke(conFromPool, null);
		} catch (InvocationTargetException e) {
			// A SQLException thrown inside the wrapped method is rethrown as is, so callers see
			// the driver's own error; other failures keep only their message.
			if(e.getTargetException() instanceof SQLException)				
				throw (SQLException)e.getTargetException();
			
			throw new SQLException(e.getTargetException().getMessage());
		} catch (Exception e) {
			// Covers a missing method, access errors and a failed cast, each logged with its stack
			// trace before it is turned into SQLException.
			log.error("Exception in getOracleConnection(): " + e.getMessage(), e);
			throw new SQLException (e.getMessage());
		}
	}

	/**
	 * The returned CLOB is already closed but still exists as a temporary LOB until freeTemporary
	 * is called or the session ends. Callers own that release; on failure it is freed here.
	 */
	public static CLOB getTempClob(OracleConnection connection, String clobData) throws SQLException {
		CLOB tempClob = null;
		Writer tempClobWriter = null;
		boolean completo = false;
		
		try {
			// The true argument asks the driver to cache the LOB, and session duration keeps it
			// alive until it is freed or the session ends.
			tempClob = CLOB.createTemporary(connection, true, CLOB.DURATION_SESSION);
			tempClob.open(CLOB.MODE_READWRITE);
			tempClobWriter = tempClob.getCharacterOutputStream();
			
			tempClobWriter.write(clobData);
			tempClobWriter.flush();		
			// Set only after the whole write and flush succeed, so a SQLException from
			// createTemporary or open also leaves it false and the finally block frees the LOB.
			completo = true;
		} catch (IOException e) {
			throw new SQLException(e.getMessage());
		} finally {
			
			if(tempClobWriter != null)
				try {
					tempClobWriter.close();
				} catch (IOException e) {
					log.warn("Error cerrando tempClobWriter en getTempClob()");
				}
			
			// Closing ends the open/close pair started above. It does not free the temporary LOB,
			// which is freed here only when the write failed and the caller gets no reference.
			if(tempClob != null)
				tempClob.close();	
			if(!completo)
				freeTemporary(tempClob);
		}
		return tempClob;
	}
	/**
	 * Same contract as the String overload, but the content comes from a byte stream that is
	 * decoded as UTF-8.
	 */
	public static CLOB getTempClob(OracleConnection connection, InputStream inputStream) throws SQLException {
		CLOB tempClob = null;
		Writer tempClobWriter = null;
		InputStreamReader streamReader = null;
		boolean completo = false;
		
		try {
			streamReader = new InputStreamReader(inputStream, "UTF-8");
			tempClob = CLOB.createTemporary(connection, true, CLOB.DURATION_SESSION);
			tempClob.open(CLOB.MODE_READWRITE);
			tempClobWriter = tempClob.getCharacterOutputStream();
			
			char[] buffer = new char[50];
	  	  	int charsRead = 0;
	  	    
	  	    // Copies 50 characters at a time until read returns -1; for example, 120 characters
	  	    // are written as 50, 50 and 20.
	  	    while ((charsRead = streamReader.read(buffer, 0, 50)) != -1) {
	  	    	tempClobWriter.write(buffer, 0, charsRead);
	  	    }
	  	    
			tempClobWriter.flush();		
			completo = true;
		} catch (IOException e) {
			throw new SQLException(e.getMessage());
		} finally {
			try {
				if(tempClobWriter != null)				
					tempClobWriter.close();				
				
				// The caller's stream is closed here whether the copy succeeded or failed.
				if(inputStream != null)
					inputStream.close();
				
				if(streamReader != null)
					streamReader.close();
				
			} catch (IOException e) {
				log.warn("Error cerrando tempClobWriter en getTempClob()");
			}
			
			if(tempClob != null)
				tempClob.close();	
			if(!completo)
				freeTemporary(tempClob);
		}
		return tempClob;
	}
	
	/**
	 * Reads the whole CLOB into memory and returns it as a String. A null CLOB gives an empty
	 * string.
	 */
	public static String displayClob(CLOB clob) throws SQLException {
		if(clob != null) {
			StringBuffer clobData = new StringBuffer();
	        Reader clobReader = null;
	        try {
	        	clob.open(CLOB.MODE_READONLY);				        	
	        	clobReader = clob.getCharacterStream();
	            // The read buffer is sized to the driver's preferred chunk size for this LOB.
	            char[] buffer = new char[clob.getBufferSize()];
	            int read = 0;
	            while((read = clobReader.read(buffer)) != -1) {
	                clobData.append(buffer,0,read);
	            }
	            return clobData.toString();
	        } catch (IOException e) {
	            throw new SQLException(e.getMessage());
	        } finally {
	            if(clobReader != null)
					try {
						clobReader.close();
					} catch (IOException e) {
						log.warn("Error cerrando tempClobWriter en displayClob()");
					}
	            
	            // Closing ends the read-only open made above, even when reading failed.
	            if(clob != null)
	            	clob.close();
	        }
		}
        return "";
	}
	
	/**
	 * Opens the CLOB read-only and exposes its characters as UTF-8 bytes. The CLOB is left open,
	 * and a null CLOB gives null.
	 */
	public static InputStream getInputStreamClob(CLOB clob) throws SQLException {
		if(clob != null) {
			Reader clobReader = null;
			InputStream stream = null;
			
			clob.open(CLOB.MODE_READONLY);
	    	clobReader = clob.getCharacterStream();    
	    	try {
	    		stream = new ReaderInputStream(clobReader, "UTF-8");
	    	} catch (UnsupportedEncodingException e) {    		        		    		
	    		log.error("No existe charset encoding");
	    		// Falls back to the one-argument constructor, which uses whatever encoding that
	    		// class picks by default.
	    		stream = new ReaderInputStream(clobReader);
	    	}
	        return stream;
		}
		return null;
	}
	
	/**
	 * Opens the CLOB for writing and returns a stream whose bytes are decoded as UTF-8 into it.
	 * The CLOB is left open, and a null CLOB gives null.
	 */
	public static OutputStream getOutputStreamClob(CLOB clob) throws SQLException {
		if(clob != null) {
			Writer clobWriter = null;
			OutputStream stream = null;
			clob.open(CLOB.MODE_READWRITE);
	    	clobWriter = clob.getCharacterOutputStream();
	    	stream = new WriterOutputStream(clobWriter, "UTF-8");
	    	return stream;
		}
		return null;
	}
	
	/**
	 * Null is ignored, and a failure to free is only logged, so this never throws; that lets it
	 * run inside finally blocks.
	 */
	public static void freeTemporary(CLOB tempClob) {
		if(tempClob != null) {
			try {
				tempClob.freeTemporary();
			} catch (SQLException e) {
				log.warn("Error al eliminar CLOB temporal", e);
			}
		}
	}
	
	/**
	 * Binary counterpart of getTempClob, copying 50 bytes at a time. Unlike the CLOB stream
	 * overload, it does not close blobData, so the caller keeps ownership of that stream.
	 */
	public static BLOB getTempBlob(OracleConnection connection, InputStream blobData) throws SQLException {
		BLOB tempBlob = null;
		OutputStream tempBlobStream = null;
		boolean completo = false;
		
		try {
			tempBlob = BLOB.createTemporary(connection, true, BLOB.DURATION_SESSION);
			tempBlob.open(BLOB.MODE_READWRITE);
			tempBlobStream = tempBlob.getBinaryOutputStream();
			
			byte[] buffer = new byte[50];
	  	  	int bytesRead = 0;
	  	    
	  	    while ((bytesRead = blobData.read(buffer, 0, 50)) != -1) {
	  	    	tempBlobStream.write(buffer, 0, bytesRead);
	  	    }
	  	    
			tempBlobStream.flush();		
			completo = true;
		} catch (IOException e) {
			throw new SQLException(e.getMessage());
		} finally {
			
			if(tempBlobStream != null)
				try {
					tempBlobStream.close();
				} catch (IOException e) {
					log.warn("Error cerrando tempBlobStream en getTempBlob()");
				}
			
			if(tempBlob != null)
				tempBlob.close();	
			if(!completo)
				freeTemporary(tempBlob);
		}
		return tempBlob;
	}
	
	/**
	 * Opens the BLOB read-only and returns its binary stream without closing the BLOB. A null BLOB
	 * gives null.
	 */
	public static InputStream getInputStreamBlob(BLOB blob) throws SQLException {
		if(blob != null) {
			blob.open(BLOB.MODE_READONLY);
			return blob.getBinaryStream();
		}
		return null;
	}
	
	/**
	 * Null is ignored and a failed free is only logged, matching the CLOB overload.
	 */
	public static void freeTemporary(BLOB tempBlob) {
		if(tempBlob != null) {
			try {
				tempBlob.freeTemporary();
			} catch (SQLException e) {
				log.warn("Error al eliminar BLOB temporal", e);
			}
		}
	}	
}
