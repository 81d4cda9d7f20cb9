/*
 * Serializable album record. count starts at 0 and is a separate field from imageList's size.
 */
package com.belrevel.surelive.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 相册
 */
public class ImageBucket implements Serializable {

	private static final long serialVersionUID = 1016332120944009421L;
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;

}
