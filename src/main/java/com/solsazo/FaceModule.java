/*
 * Runs a face check screen and hands its result back to JavaScript as a promise. FaceCheck keeps
 * the promise in a field, registers the receiver for the app's own broadcast and then starts
 * FaceActivity in a new task. Registering first means a result broadcast sent right away is not
 * missed. When the broadcast arrives, the receiver passes its token to goP and unregisters itself.
 */
package com.solsazo;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.solsazo.faceCheck.FaceActivity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Bridge module that opens FaceActivity and settles the JS promise when a
 * "com.solsazo.dataSynAction" broadcast carrying a "token" extra arrives.
 */
public class FaceModule extends ReactContextBaseJavaModule {
private static ReactApplicationContext reactContext;
    private Callback mSuccessCallback;
    private final int RC_ALL_PERM = 10000;

    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The receiver unregisters itself after the first matching broadcast, so one FaceCheck call
     * settles at most one promise, and the next call registers it again.
     */
    private BroadcastReceiver dataSynReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("com.solsazo.dataSynAction"))
            {
                String data=intent.getStringExtra("token");
                goP(data);
                reactContext.unregisterReceiver(dataSynReceiver);
            }

        }
    };
    /**
     * Only the latest FaceCheck promise is kept, so an overlapping call replaces it before the
     * earlier one is settled.
     */
    private Promise promise;

    public FaceModule(ReactApplicationContext context) {
        super(context);
        reactContext=context;

    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();

        return constants;
    }

    @Override
    public String getName() {
        return "FaceModule";
    }

    @ReactMethod
    public void FaceCheck(final Promise promise) {

        this.promise=promise;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solsazo.dataSynAction");
        // From API 33 the export flag can be passed. RECEIVER_NOT_EXPORTED limits the receiver to
        // broadcasts from this app; below 33 ContextCompat does so with the app's own signature
        // permission, which the manifest declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            reactContext.registerReceiver(dataSynReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(reactContext, dataSynReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        Intent it = new Intent(reactContext, FaceActivity.class);
        // The context here is the application context, not an activity, so the new-task flag is
        // needed to start the screen.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reactContext.startActivity(it);
    }
    /**
     * The token "none" rejects the promise with code "404". Any other token, such as "abc",
     * resolves the promise with that string.
     */
    public void  goP(String data){
        Log.d("mpromise", "goP: "+promise.toString());
        Log.d("mpromise", "goP: "+promise);
        if(data.equals("none")){
            promise.reject("404","error");
        }else {
            promise.resolve(data);
        }
    }


	/**
	 * Emits a named event with an optional map to JavaScript listeners through the device event
	 * emitter.
	 */
	private void sendEvent(ReactContext reactContext,
	String eventName,
	@Nullable WritableMap params){
		reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);

	}




}
