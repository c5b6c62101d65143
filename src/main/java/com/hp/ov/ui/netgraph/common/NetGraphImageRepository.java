/*
 * Caches images by name in one process-wide instance. It also records names whose images could not
 * be found, and holds a placeholder image loaded at construction. Lookups, additions and removals
 * go through a Hashtable keyed by name. markAsMissing and isMissing track failed names in a
 * separate list. clean empties both but keeps the placeholder.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.utility.NetGraphUtility;

import java.awt.Image;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.MissingResourceException;

public class NetGraphImageRepository implements Serializable {
	protected static final String IMAGE_NOT_FOUND_RESOURCE_FILE_NAME = "unavailable.32.gif";
	
	/**
	 * Built eagerly when the class initializes. If the placeholder cannot be loaded, the
	 * constructor's exception makes class initialization itself fail.
	 */
	protected static final NetGraphImageRepository imageRepository = new NetGraphImageRepository(); 

	public static NetGraphImageRepository getInstance() { return imageRepository; }
	
	protected NetGraphImageRepository() {
		imageNotFoundImage = NetGraphUtility.getImageResource(IMAGE_NOT_FOUND_RESOURCE_FILE_NAME);
		if (imageNotFoundImage == null) {
			throw new MissingResourceException("NetGraph ImageNotFoundImage not found", 
				IMAGE_NOT_FOUND_RESOURCE_FILE_NAME, IMAGE_NOT_FOUND_RESOURCE_FILE_NAME);
		}
	}

	protected Hashtable	repository 	= new Hashtable();
	protected ArrayList	missingImages 	= new ArrayList();

	protected Image	imageNotFoundImage;
	
	public boolean has(String imageName) {
		if (imageName != null) { 
			return repository.containsKey(imageName);
		} 

		return false;
	}

	public java.awt.Image get(String imageName) {
		if (imageName != null) {
			return (java.awt.Image) repository.get(imageName);
		}

		return null;
	}

	/**
	 * A null name or image is ignored, since Hashtable rejects null keys and values. Adding under
	 * an existing name replaces the earlier image.
	 */
	public void add(String imageName, java.awt.Image newImage) {
		if ((imageName != null) && (newImage != null)) {
			repository.put(imageName, newImage);
		}
	}

	public java.awt.Image remove(String imageName) {
		if (imageName != null) {
			return (Image) repository.remove(imageName);
		}

		return null;
	}
	
	public void clean() {
		this.repository		= new Hashtable();
		this.missingImages	= new ArrayList();
	}
	
	public Image getImageNotFoundImage() { return imageNotFoundImage; }
	
	/**
	 * Checking contains before add keeps each name once; marking "a.gif" twice leaves one entry.
	 */
	public void markAsMissing(String imageName) {
		if (imageName == null) {
			return;
		}
		
		if (!missingImages.contains(imageName)) {
			missingImages.add(imageName);
		}
	}
	
	public boolean isMissing(String imageName) {
		if (imageName == null) {
			return false;
		}
		
		return missingImages.contains(imageName);
	}
}
