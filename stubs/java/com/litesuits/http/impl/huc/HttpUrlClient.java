// Stand-in for LiteHttp (not served): picks the java.net.HttpURLConnection client, the only one LiteHttp here has.
package com.litesuits.http.impl.huc;

public class HttpUrlClient {
}
