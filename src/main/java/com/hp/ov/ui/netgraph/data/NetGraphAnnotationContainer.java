package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.common.NetGraphRelativeLayerType;
import com.hp.ov.ui.netgraph.key.NetGraphAnnotationKey;

import java.io.Serializable;

/**
 * Public interface to annotation that must be implemented by classes containing annotations.
 */
public interface NetGraphAnnotationContainer extends Serializable {


  /**
   * Adds a specified annotation to the list.
   * 
   * @param annotation NetGraphAnnotation to be added.
   */
  abstract public void addAnnotation(NetGraphAnnotation annotation);


  /**
   * Gets an annotation with a specified key.
   * 
   * @param key NetGraphAnnotationKey.
   * @return NetGraphAnnotation with matching key or null.
   */
  abstract public NetGraphAnnotation getAnnotation(NetGraphAnnotationKey key);


  /**
   * Gets all the annotations in the list.
   * 
   * @return Array of NetGraphAnnotation.
   */
  abstract public NetGraphAnnotation[] getAnnotations();


  /**
   * Gets all the annotations in a specified relative layer.
   * 
   * @param relativeLayerType NetGraphRelativeLayerType of the returned annotations.
   * @return Array of NetGraphAnnotation.
   */
  abstract public NetGraphAnnotation[] getAnnotations(NetGraphRelativeLayerType relativeLayerType);


  /**
   * Sets an annotation with a specified key.
   * 
   * @param key NetGraphAnnotationKey for an annotation in the list.
   * @param annotation New NetGraphAnnotation value.
   * @return NetGraphAnnotation previously associated with key or null if key not found.
   */
  abstract public NetGraphAnnotation setAnnotation(NetGraphAnnotationKey key, NetGraphAnnotation annotation);


  /**
   * Removes a specified annotation.
   * 
   * @param annotation NetGraphAnnotation to be removed.
   * @return The NetGraphAnnotation or null if not found.
   */
  abstract public NetGraphAnnotation removeAnnotation(NetGraphAnnotation annotation);


  /**
   * Removes an annotation with a specified key.
   * 
   * @param key NetGraphAnnotationKey of annotation to be removed.
   * @return NetGraphAnnotation removed or null if key not found.
   */
  abstract public NetGraphAnnotation removeAnnotation(NetGraphAnnotationKey key);


}
