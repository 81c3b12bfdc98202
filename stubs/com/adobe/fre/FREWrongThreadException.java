// Stand-in for the AIR runtime's class of this name (the real one comes with AIR, which no registry serves).
package com.adobe.fre;

public class FREWrongThreadException extends Exception {

	public FREWrongThreadException() {
	}

	public FREWrongThreadException(String message) {
		super(message);
	}
}
