package com.elvoro.iVMS.entity;

/**
 * What a file on the pictures page holds.
 */
public enum MediaType
{
	/**
	 * Each PictureItem carries one of these two values.
	 */
	PICTURE, VIDEO
}
