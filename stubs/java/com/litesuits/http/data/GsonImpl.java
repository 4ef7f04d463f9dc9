// Stand-in for LiteHttp (not served): the Gson JSON converter handed to the builder; no caller converts through it.
package com.litesuits.http.data;

public class GsonImpl {
}
