package com.torrovio.ane.admarvel;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
