/*
 * An empty package-private class that declares no fields or methods.
 */
package com.tc.jf.download;

class DownloadStub
{
}
