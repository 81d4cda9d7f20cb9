/*
 * Fixed arrays of Android permission names, grouped by feature. Several callers compare these
 * arrays with ==, so only the exact array objects defined here select their branch. PHONE_STATE
 * and PHONE_STATE_CHECK hold the same name but are told apart by identity.
 */
package com.belrevel.surelive;

import android.Manifest;

public interface PermissionGroups {
    String[] PHONE_STATE = new String[]{
            Manifest.permission.READ_PHONE_STATE};
    String[] PHONE_STATE_CHECK = new String[]{
            Manifest.permission.READ_PHONE_STATE};

    String[] RECORD_AUDIO = new String[]{Manifest.permission.RECORD_AUDIO};
    String[] AUDIO_CAMERA_STORAGE = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String[] CAMERA_AUDIO = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    String[] CAMERA = new String[]{Manifest.permission.CAMERA};
    String[] STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    String[] LOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
}
