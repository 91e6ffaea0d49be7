package com.tc.jf.json;

/**
 * Declares no fields, so any instance is interchangeable with any other.
 */
public class OutPara1217$OutBody1217
{
}
