/*
 * A lazily created single instance that fetches prayer-time JSON from a path and maps it to
 * SalaatTime with Gson.
 */
package com.bridalix.salat.Apis;

import android.util.Log;

import com.bridalix.salat.Apis.Model.SalaatTime;
import com.google.gson.Gson;

import java.io.IOException;

public class SalaatApis {
	private static SalaatApis mInstance = null;

	private SalaatApis() {}

	public static SalaatApis getInstance() {
		if (mInstance == null) {
			mInstance = new SalaatApis();
		}
		return mInstance;
	}

	public SalaatTime getSalaatTime(String path){
		SalaatTime salaatTime = null;
		try {	
			// If the request throws IOException, the exception is only logged and the method
			// returns null.
			salaatTime = new Gson().fromJson(ApiRequest.sendHttpGetRequestToServer(path), SalaatTime.class);
		} catch (IOException e) {
			Log.v("log", e.toString(), e);
		}
		return salaatTime;
		
	}

}
