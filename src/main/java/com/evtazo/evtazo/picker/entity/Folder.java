package com.evtazo.evtazo.picker.entity;

/**
 * A media folder of the picker (DataCallback.onData); no field is read.
 */
public class Folder {
}
