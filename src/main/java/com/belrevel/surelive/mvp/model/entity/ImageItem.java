/*
 * Serializable picture entry with public id, path, selection and position fields, plus private
 * date, size and add-button flag. Equality and hashCode both go by imagePath only, so two items
 * with the same path are equal whatever their other fields, which keeps set and map lookups
 * consistent.
 */
package com.belrevel.surelive.mvp.model.entity;

import java.io.Serializable;

/**  
 * 一个图片实体，对应一个图片
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 2519596133103408514L;
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;//是否选中
	public int position = 0;
	public int i = 0;
	private Long date;//拍摄日期
	private Double size;//图片文件大小
	private boolean isAddPicItem=false;//是否是添加图片按钮
	public boolean isAddPicItem() {
		return isAddPicItem;
	}

	public void setAddPicItem(boolean addPicItem) {
		isAddPicItem = addPicItem;
	}
	public Double getSize() {
		return size;
	}
	public void setSize(Double size) {
		this.size = size;
	}
	public Long getDate() {
		// A null date reads as 0 rather than null, so callers can compare dates without a null
		// check; getSize has no such default.
		if(date==null){
			return 0L;
		}
		return date;
	}
	@Override
	public boolean equals(Object o) {
		if(o instanceof ImageItem){
			ImageItem imageItem= (ImageItem) o;
			// A null imagePath only equals another null imagePath.
			return imagePath == null ? imageItem.imagePath == null : imagePath.equals(imageItem.imagePath);
		}
		// Arguments that are not ImageItem fall back to Object identity, which is always false
		// here.
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return imagePath == null ? 0 : imagePath.hashCode();
	}

	public void setDate(Long date) {
		this.date = date;
	}
	@Override
	public String toString() {
		return "ImageItem{" +
				"imageId='" + imageId + '\'' +
				", thumbnailPath='" + thumbnailPath + '\'' +
				", imagePath='" + imagePath + '\'' +
				", isSelected=" + isSelected +
				", position=" + position +
				", i=" + i +
				", date=" + date +
				", size=" + size +
				", isAddPicItem=" + isAddPicItem +
				'}';
	}
}
