package com.belrevel.surelive;

/**
 * Options of an upload (UploadModel.uploadFile/uploadMultiFile); no caller reads a member yet.
 */
public class UploadConfig {
}
