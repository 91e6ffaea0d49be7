package com.tc.jf.json;

/**
 * No fields, so every instance carries the same empty content.
 */
public class OutPara1401$OutBody1401
{
}
