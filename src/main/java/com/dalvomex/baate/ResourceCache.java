/*
 * Static holders for one string and one input stream, without methods.
 */
package com.dalvomex.baate;

import java.io.InputStream;

public final class ResourceCache {

	static String text;
	static InputStream stream;

}
