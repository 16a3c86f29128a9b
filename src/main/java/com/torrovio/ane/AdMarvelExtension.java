/*
 * createContext ignores contextType and builds a new AdMarvelContext on every call. initialize and
 * dispose do nothing, so the extension itself holds no state.
 */
package com.torrovio.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The class that the host runtime loads first; every context it asks for is an AdMarvelContext.
 */
public class AdMarvelExtension implements FREExtension 
{
    @Override
    public void initialize() 
    {
    }

    @Override
    public FREContext createContext(String contextType) 
    {
        return new AdMarvelContext();
    }

    @Override
    public void dispose() 
    {
    }
}
