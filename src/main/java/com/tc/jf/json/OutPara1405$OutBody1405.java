package com.tc.jf.json;

/**
 * No fields, so instances carry no data.
 */
public class OutPara1405$OutBody1405
{
}
