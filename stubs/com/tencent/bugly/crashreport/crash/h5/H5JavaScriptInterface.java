// Stand-in for Tencent Bugly's page-error JavaScript bridge; it exposes nothing to the page.
package com.tencent.bugly.crashreport.crash.h5;

public class H5JavaScriptInterface {
}
