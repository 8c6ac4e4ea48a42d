package com.obnenor.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppSigning {

	/**
	 * Fingerprint of the package's signing certificate with the given digest ("SHA1", "MD5",
	 * "SHA256"), as upper-case hex pairs joined by colons. Null when the package or the digest is
	 * unknown or the package has no certificate.
	 */
	public static String getSingInfo(Context context, String packageName, String type)
	{
		try
		{
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
			if (signatures == null || signatures.length == 0)
			{
				return null;
			}
			byte[] digest = MessageDigest.getInstance(type).digest(signatures[0].toByteArray());
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
			{
				if (hex.length() > 0)
				{
					hex.append(':');
				}
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e)
		{
			MMCommon.log("getSingInfo:" + e);
			return null;
		}
	}
}
