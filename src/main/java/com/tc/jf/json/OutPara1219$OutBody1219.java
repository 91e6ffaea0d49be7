package com.tc.jf.json;

/**
 * No fields, so instances carry no data of their own.
 */
public class OutPara1219$OutBody1219
{
}
