// Stand-in for the AIR runtime's FREExtension: the interface the runtime creates an extension's initializer through.
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
