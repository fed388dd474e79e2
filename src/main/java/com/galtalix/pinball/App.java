/*
 * Releases the shared sound engine on application termination, and closes the server library
 * instance when one exists.
 */
package com.galtalix.pinball;

import android.app.Application;

import com.galtalix.libserver.AFServerLib;

public class App extends Application {
	@Override
	public void onTerminate() {
		super.onTerminate();
		SoundEngine.getInstance().release();
		if (AFServerLib.getInstance()!=null){
			AFServerLib.getInstance().close();
		}
	}
}
