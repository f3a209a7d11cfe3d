/*
 * Single-method callback that receives a list of Folder objects.
 */
package com.evtazo.evtazo.picker.data;

import com.evtazo.evtazo.picker.entity.Folder;

import java.util.ArrayList;

/**
 * describe: 数据回调
 */

public interface DataCallback {

    void onData(ArrayList<Folder> folders);

}
