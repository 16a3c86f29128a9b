// Stand-in for the host runtime's Java extension API (the runtime that loads this extension); not the runtime itself.
package com.adobe.fre;

public interface FREExtension
{
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
