package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphRelativeLayerType;
import com.hp.ov.ui.netgraph.key.NetGraphAnnotationKey;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * List (ArrayList) of NetGraphAnnotation.
 */
public class NetGraphAnnotationList extends NetGraphDataObjectList {


  // --------------------------------------------------------
  // public constructors
  // --------------------------------------------------------

  public NetGraphAnnotationList() {
    this((NetGraphModelObject)null);
  }

  
  /**
   * Only the owner is recorded; the backing list is not created here.
   */
  public NetGraphAnnotationList(NetGraphModelObject ownerModelObj) {
    super();
    this.owner = ownerModelObj;
  }


  public NetGraphAnnotationList(NetGraphAnnotation annotation) {
    this(annotation, null);
  }
  
  
  /**
   * The null check comes first so that nothing is owned or stored when the argument is invalid.
   */
  public NetGraphAnnotationList(NetGraphAnnotation annotation, NetGraphModelObject owner) {
    super();
    if (annotation == null) {
      throw new IllegalArgumentException("null annotation");
    }
    verifyListExists(1);
    annotation.packagePrivateSetOwner(owner);
    this.list.add(annotation);
    this.owner = owner;
  }


  public NetGraphAnnotationList(NetGraphAnnotationList list) {
    this(list, null);
  }
    
    
  public NetGraphAnnotationList(NetGraphAnnotationList list, NetGraphModelObject owner) {
    super(list, owner);
  }


  // --------------------------------------------------------
  // protected methods
  // --------------------------------------------------------

  protected NetGraphAnnotation createAnnotation(NetGraphAnnotation annotation) {
    // Builds an independent copy through the copy constructor, which also copies the image, label
    // and shape.
    return new NetGraphAnnotation(annotation);
  }


  protected NetGraphAnnotationList createAnnotationList(NetGraphAnnotationList annotationList) {
    return new NetGraphAnnotationList(annotationList);
  }


  // --------------------------------------------------------
  // public methods
  // --------------------------------------------------------

  /**
   * Adds a specified annotation to this list. Maintains list order.
   * 
   * @param annotation NetGraphAnnotation to be added, not null.
   * @return True.
   */
  public boolean add(NetGraphAnnotation annotation) {
    if (annotation == null) {
      throw new IllegalArgumentException("null annotation");
    }
    // The annotation takes this list's owner, not the list itself, so it reports the same owner as
    // the other elements.
    annotation.packagePrivateSetOwner(this.owner);
    verifyListExists(1);
    return this.list.add(annotation);
  }


  /**
   * Adds a list of annotations to this list. Maintains list order.
   * 
   * @param annotationList NetGraphAnnotationList to be copied to this list, not null.
   */
  public void addAll(NetGraphAnnotationList annotationList) {
    if (annotationList == null) {
      throw new IllegalArgumentException("null annotationList");
    }
    // Elements are shared, not copied: after this call the source list and its elements report
    // this list's owner.
    annotationList.setOwner(this.owner);
    verifyListExists(annotationList.size());
    if (annotationList.list != null) {
      this.list.addAll(annotationList.list);
    }
  }


  /**
   * Adds an array of annotations to this list. Maintains list order.
   * 
   * @param annotationArray Array of NetGraphAnnotations to be copied to this list, not null.
   */
  public void addAll(NetGraphAnnotation[] annotationArray) {
    if (annotationArray == null) {
      throw new IllegalArgumentException("null annotations");
    }
    if (annotationArray.length > 0) {
      verifyListExists(annotationArray.length);
      for (int index = 0; index < annotationArray.length; index++) {
        // Elements are owned and appended one at a time, so a failure partway leaves the earlier
        // elements in place.
        annotationArray[index].packagePrivateSetOwner(this.owner);
        this.list.add(annotationArray[index]);
      }
    }
  }


  public NetGraphAnnotation get(int index) {
    verifyListExists(0);
    return (NetGraphAnnotation)this.list.get(index);
  }


  /**
   * Gets the first occurance of a NetGraphAnnotation with a specified key.
   * 
   * @param key NetGraphAnnotationKey, not null, to search for.
   * @return NetGraphAnnotation with key or null.
   */
  public NetGraphAnnotation get(NetGraphAnnotationKey key) {
    if (key == null) {
      throw new IllegalArgumentException("null key");
    }
    NetGraphAnnotation objectWithKey = null;
    if (this.list != null) {
      // Searches a snapshot array. Keys are compared with equals, and only the first match is
      // returned.
      NetGraphAnnotation myObjects[] = toArray();
      for (int objectIndex = 0; objectIndex < myObjects.length; objectIndex++) {
        if (myObjects[objectIndex].getKey().equals(key)) {
          objectWithKey = myObjects[objectIndex];
          break;
        }
      }
    }
    return objectWithKey;
  }

  /**
 * Gets annotations in a specified relative layer wrt data.
 * 
 * @param relativeLayerType NetGraphRelativeLayerType for returned objects, not null
 * @return Array of NetGraphAnnotation in specified layer or null.
 */
public NetGraphAnnotation[] get(NetGraphRelativeLayerType relativeLayerType) {
    NetGraphAnnotation annotationsInLayer[] = null;

    // Returns null when no backing list exists yet, and an empty array when nothing matches.
    // Layers are compared by identity, so a match needs the same layer instance.
    if (relativeLayerType == null) {
      throw new IllegalArgumentException("null relativeLayer");
    }
    if (this.list != null) {
      ArrayList annotationsInList = new ArrayList(this.list.size());
      
      NetGraphAnnotation myObjects[] = toArray();
      int arraySize = 0;
      for (int objectIndex = 0; objectIndex < myObjects.length; objectIndex++) {
        if (myObjects[objectIndex].getRelativeLayer() == relativeLayerType) {
          annotationsInList.add(myObjects[objectIndex]);
          arraySize++;
        }
      }
      // arraySize equals the number of matches, so toArray fills the given array exactly instead
      // of allocating a new one.
      annotationsInLayer = (NetGraphAnnotation[])annotationsInList.toArray(new NetGraphAnnotation[arraySize]);
    }
    return annotationsInLayer;
  }


  public NetGraphAnnotation set(int index, NetGraphAnnotation annotation) {
    if (annotation == null) {
      throw new IllegalArgumentException("null annotation");
    }
    // A missing backing list is reported the same way as an index out of range.
    if (this.list == null) {
      throw new IndexOutOfBoundsException("empty list");
    }
    NetGraphAnnotation previousAnnotation;
    annotation.packagePrivateSetOwner(this.owner);
    previousAnnotation = (NetGraphAnnotation)this.list.set(index, annotation);
    if (previousAnnotation != null) {    	
      previousAnnotation.packagePrivateSetOwner(null);
    }

    return previousAnnotation;
  }

  
  /**
   * Sets first occurrence of an annotation with a specified key.
   * 
   * @param key NetGraphAnnotationKey to search for, not null.
   * @param annotation NetGraphAnnotation which replaces the one to be removed, not null.
   * @return Previous annotation with that key or null.
   */
  public NetGraphAnnotation set(NetGraphAnnotationKey key, NetGraphAnnotation annotation) {
    if (key == null) {
      throw new IllegalArgumentException("null key");
    }
    if (annotation == null) {
      throw new IllegalArgumentException("null annotation");
    }
    NetGraphAnnotation removedAnnotation = null;
    if (this.list != null) {
      int whichObject = keyToIndex(key);
      if (whichObject >= 0) {
        annotation.packagePrivateSetOwner(this.owner);
        removedAnnotation = (NetGraphAnnotation)this.list.set(whichObject, annotation);
        // The replaced annotation loses its owner; a key that is not found leaves the list
        // unchanged and returns null.
        removedAnnotation.packagePrivateSetOwner(null);
      }
    }
    return removedAnnotation;
  }


  public NetGraphAnnotation remove(int index) {
    if (this.list == null) {
      throw new IndexOutOfBoundsException("empty list");
    }
    NetGraphAnnotation annotation = (NetGraphAnnotation)this.list.remove(index);
    if (annotation != null) {
      annotation.packagePrivateSetOwner(null);
    }
    return annotation;
  }


  /**
   * Removes first occurrence of specified annotation.
   * 
   * @param annotation NetGraphAnnotation to be removed, not null.
   * @return NetGraphAnnotation removed or null if not found.
   */
  public NetGraphAnnotation remove(NetGraphAnnotation annotation) {
    if (annotation == null) {
      throw new IllegalArgumentException("null annotation");
    }
    NetGraphAnnotation removedAnnotation = null;
    if (this.list != null) {
      NetGraphAnnotation myObjects[] = toArray();
      for (int objectIndex = 0; objectIndex < myObjects.length; objectIndex++) {
        // Matches by identity, not equals. The snapshot index equals the list index because the
        // loop stops right after the removal.
        if (myObjects[objectIndex] == annotation) {
          removedAnnotation = (NetGraphAnnotation)this.list.remove(objectIndex);
          if (removedAnnotation != null) {
            removedAnnotation.packagePrivateSetOwner(null);
          }
          break;
        }
      }
    }
    return removedAnnotation;
  }


  /**
   * Removes first occurrence of a NetGraphAnnotation with a specified key.
   * 
   * @param key NetGraphAnnotationKey, not null, to search for.
   * @return NetGraphAnnotation removed or null if key not found.
   */
  public NetGraphAnnotation remove(NetGraphAnnotationKey key) {
    if (key == null) {
      throw new IllegalArgumentException("null key");
    }
    NetGraphAnnotation annotation = null;
    if (this.list != null) {
      int whichObject = keyToIndex(key);
      if (whichObject >= 0) {
        annotation = (NetGraphAnnotation)this.list.remove(whichObject);
        if (annotation != null) {
          annotation.packagePrivateSetOwner(null);
        }
      }
    }
    return annotation;
  }


  public NetGraphAnnotation[] toArray() {
    // The array is sized to the current list, so the result is a snapshot that later list changes
    // do not affect.
    return toArray(new NetGraphAnnotation[size()]);
  }


  protected NetGraphAnnotation[] toArray(NetGraphAnnotation emptyArray[]) {
    verifyListExists(0);
    return (NetGraphAnnotation[])this.list.toArray(emptyArray);
  }


  public void populate(Element[] annotationElements, NetGraphModel model, NetGraphExceptionList exceptionList) {
    super.populate(annotationElements, model, exceptionList);

    NetGraphAnnotation annotation = null;
    // One element that fails to parse is recorded, and the remaining elements are still parsed and
    // added.
    for (int annotationIndex = 0; annotationIndex < annotationElements.length; annotationIndex++) {
      try {
        annotation = createAnnotation(annotationElements[annotationIndex], model, exceptionList);
        annotation.packagePrivateSetOwner(this.owner);
        this.list.add(annotation);
      } catch (NetGraphParseException e) {
        exceptionList.add(e);
      }
    }
  }


  // --------------------------------------------------------
  // protected methods overriding NetGraphDataObjectList
  // --------------------------------------------------------

  protected NetGraphAnnotation createAnnotation(Element annotationElement, NetGraphModel model, NetGraphExceptionList exceptionList) throws NetGraphParseException {
    if (annotationElement == null) {
      throw new IllegalArgumentException("null annotationElement");
    }
    return new NetGraphAnnotation(annotationElement, model, exceptionList);
  }


}
