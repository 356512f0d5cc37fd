package com.obdera.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

	/**
	 * md5 摘要，length 为 32 取全部，16 取中间16位
	 */
	public static String Md5(String text, int length) {
		String hex = MD5Encode(null, text);
		// Any length other than 16 returns all 32 hex characters. 16 takes characters 8 to 23.
		return length == 16 ? hex.substring(8, 24) : hex;
	}

	/**
	 * md5 摘要（小写十六进制），charsetname 为空时用平台编码
	 */
	public static String MD5Encode(String charsetname, String origin) {
		try {
			// A null charset uses the platform default, so digests of non-ASCII text can differ
			// between machines.
			byte[] bytes = charsetname == null ? origin.getBytes() : origin.getBytes(charsetname);
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
