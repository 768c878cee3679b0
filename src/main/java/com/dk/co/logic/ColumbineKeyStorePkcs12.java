package com.dk.co.logic;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class ColumbineKeyStorePkcs12 {


	// Raw PKCS#12 keystore contents (placeholder)
	public static final byte[] bytes = new byte[]{};

	public static final InputStream getBytesInputStream() {
		// Each call gives a fresh stream, so every reader starts at byte zero.
		return new ByteArrayInputStream(bytes);
	}
}
