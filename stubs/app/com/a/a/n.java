// Stand-in for the obfuscated Volley Response: its reply listener b and error listener a.
package com.a.a;

public class n {

	public interface b<T> {
		void a(T response);
	}

	public interface a {
		void a(s error);
	}
}
