// Stand-in for the host runtime's Java extension API (the runtime that loads this extension); not the runtime itself.
package com.adobe.fre;

public class FREObject
{
    private final Object value;

    private FREObject(Object value)
    {
        this.value = value;
    }

    public static FREObject newObject(int value)
    {
        return new FREObject(value);
    }

    public static FREObject newObject(String value)
    {
        return new FREObject(value);
    }

    public int getAsInt() throws Exception
    {
        if (!(value instanceof Integer))
        {
            // In this stub a wrong type throws IllegalStateException; AIR's FREObject throws
            // FRETypeMismatchException.
            throw new IllegalStateException("not an int: " + value);
        }
        return (Integer) value;
    }

    public String getAsString() throws Exception
    {
        if (!(value instanceof String))
        {
            throw new IllegalStateException("not a String: " + value);
        }
        return (String) value;
    }
}
