// Stand-in for the AIR runtime's class of this name (the real one comes with AIR, which no registry serves).
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {

	public FREInvalidObjectException() {
	}

	public FREInvalidObjectException(String message) {
		super(message);
	}
}
