// Stand-in for the obfuscated VolleyError: carries the served library's error.
package com.a.a;

public class s extends Exception {

	public s(Throwable cause) {
		super(cause);
	}
}
