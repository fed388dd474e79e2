// Stand-in for the maker's game server library, which is not part of this build. Nothing in
// this program creates an instance, so getInstance() gives null until one exists.
package com.galtalix.libserver;

public class AFServerLib {

	private static AFServerLib instance;

	public static AFServerLib getInstance() {
		return instance;
	}

	public void close() {
		instance = null;
	}
}
