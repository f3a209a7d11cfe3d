package com.evtazo.evtazo.utils;

import android.os.Handler;
import android.os.Looper;

import com.evtazo.evtazo.api.ApiRetrofit;
import com.evtazo.evtazo.listener.UploadListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadUtil
{

	/**
	 * Uploads f as multipart/form-data (parts "token", "key", "file") to the backend's "upload"
	 * path. fileId is the key the caller later sends to the backend, type the upload token from
	 * auth/simpleupload. A 200 reply calls complete(), anything else error(), both on the main
	 * thread.
	 */
	public static void uploadFile(File f,String fileId,String type,UploadListener mUploadListener){
		Handler main = new Handler(Looper.getMainLooper());
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("token", type == null ? "" : type)
				.addFormDataPart("key", fileId)
				.addFormDataPart("file", f.getName(), RequestBody.create(f, MediaType.parse("application/octet-stream")))
				.build();
		Request request = new Request.Builder().url(ApiRetrofit.getInstance().getBaseUrl() + "upload").post(body).build();
		ApiRetrofit.getInstance().getClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				main.post(mUploadListener::error);
			}

			@Override
			public void onResponse(Call call, Response response) {
				boolean ok = response.code() == 200;
				response.close();
				main.post(ok ? mUploadListener::complete : mUploadListener::error);
			}
		});
	}
}
