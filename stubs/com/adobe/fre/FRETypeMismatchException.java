// Stand-in for the AIR runtime's class of this name (the real one comes with AIR, which no registry serves).
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {

	public FRETypeMismatchException() {
	}

	public FRETypeMismatchException(String message) {
		super(message);
	}
}
