package com.evtazo.evtazo.utils;

import com.evtazo.evtazo.listener.UploadListener;

import java.io.File;

public class UploadUtil
{

	/**
	 * The body is empty, so mUploadListener receives no callback from this method.
	 */
	public static void uploadFile(File f,String fileId,String type,UploadListener mUploadListener){
	}
}
