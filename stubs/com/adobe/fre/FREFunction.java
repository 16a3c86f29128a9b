// Stand-in for the host runtime's Java extension API (the runtime that loads this extension); not the runtime itself.
package com.adobe.fre;

public interface FREFunction
{
    FREObject call(FREContext context, FREObject[] args);
}
