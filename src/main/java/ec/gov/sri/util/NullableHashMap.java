package ec.gov.sri.util;

import java.util.HashMap;
import java.util.Map;

/**
 * HashMap que retorna una cadena vac&iacute;a en lugar de null para las claves sin valor.
 *
 */
public class NullableHashMap extends HashMap {
	private static final long serialVersionUID = 1918619256975810068L;

	public NullableHashMap() {
	}

	public NullableHashMap(int initialCapacity) {
		super(initialCapacity);
	}

    public NullableHashMap(int initialCapacity, float loadFactor) {
    	super(initialCapacity, loadFactor);
    }

    public NullableHashMap(Map m) {
    	super(m);
    }

	/**
	 * Este m&eacute;todo enmascara al generado en el padre, para evitar que muestre null realizando
	 * control a esta situaci&oacute;n.
	 */
	@Override
	public Object get(Object key) {
		// A missing key and a key mapped to null both return "". Use containsKey to tell them
		// apart.
		if (super.get(key) == null) {
			return "";
		} else {
			return super.get(key);
		}
	}
}
