package com.hp.ov.ui.netgraph.utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A random and sequential access list allowing keys to be associated with values.<br><br>
 *
 * The implementation contained herein is not thread safe.
 */
public class RandomAndSequentialAccessList implements Serializable
{
  /**
   * Index of key or element is not found.
   */
  public static final int NOT_FOUND = -1;
  
  /**
   * Object implementing actual key list.
   */
  protected ArrayList keyList   = new ArrayList();

  /**
   * Object implementing actual value list.
   */
  protected ArrayList valueList = new ArrayList();

  /**
   * Clears the list.
   */
  public void clear()
  {
    keyList   = new ArrayList();
    valueList = new ArrayList();
  } // clear()
  
  /**
   * Returns <code>true</code> iff the list contains
   * the specified key.
   *
   * @param key Key to search for.
   *
   * @return <code>true</code> iff the list contains
   * the specified key.
   */
  public boolean containsKey(Object key)
  {
    return((key != null) ? keyList.contains(key)
                         :false);
  } // containsKey()

  /**
   * Returns <code>true</code> iff the list contains the
   * specified element.
   *
   * @param element Element to search for.
   *
   * @return <code>true</code> iff the list contains the
   * specified element.
   */
  public boolean contains(Object element)
  {
    return((element != null) ? valueList.contains(element)
                             :false);
  } // contains()

  /**
   * Returns an array list object containing all keys.
   *
   * @return Array list object containing all keys.
   */
  public ArrayList keys()
  {
    return(keyList);
  } // keys()

  /**
   * Returns an array list object containing all values.
   *
   * @return Array list object containing all values.
   */
  public ArrayList values()
  {
    return(valueList);
  } // values()

  /**
   * Returns all elements as an enumeration.
   *
   * @return All elements as an enumeration.
   */
  public Enumeration elements()
  {
    Vector vector = new Vector();

    for (int index = 0 ; index < valueList.size() ; index++)
    {
      vector.add(valueList.get(index));
    } // for()

    return(vector.elements());
  } // elements()

  /**
   * Returns the element associated with the specified key or
   * <code>null</code> if there is not a match.
   *
   * @param key Key used to retrieve element.
   *
   * @return Element associated with the specified key or
   * <code>null</code> if there is not a match.
   */
  public Object get(Object key)
  {
    Object object = null;

    if (key != null)
    {
      int index = keyList.indexOf(key);
      if (index != NOT_FOUND)
      {
        object = valueList.get(index);
      } // if
    }
    
    return(object);
  } // get()

  /**
   * Returns the key associated with the specified element index or
   * <code>null</code> if there is not a match.
   *
   * @param elementIndex Index used to retrieve the key.
   *
   * @return Key associated with the specified element index or
   * <code>null</code> if there is not a match.
   */
  public Object getKey(int elementIndex)
  {
    Object object = null;

    if ((elementIndex >= 0) && (elementIndex < keyList.size()))
    {
      object = keyList.get(elementIndex);
    } // if

    return(object);
  } // getKey()

  /**
   * Returns the element at the specified index or
   * <code>null</code> if there is not a match.
   *
   * @param elementIndex Index used to retrieve element.
   *
   * @return Element at the specified index or
   * <code>null</code> if there is not a match.
   */
  public Object get(int elementIndex)
  {
    Object object = null;

    if ((elementIndex >= 0) && (elementIndex < valueList.size()))
    {
      object = valueList.get(elementIndex);
    } // if

    return(object);
  } // get()

  /**
   * Returns the index of the specified key or
   * NOT_FOUND if it can not be found.
   *
   * @param key Key for which to find index.
   *
   * @return Index of the specified key or
   * NOT_FOUND if it can not be found.
   */
  public int indexOfKey(Object key)
  {
    return((key != null) ? keyList.indexOf(key)
                         :NOT_FOUND);
  } // indexOfKey()

  /**
   * Returns the index of the specified element or
   * NOT_FOUND if it can not be found.
   *
   * @param element Element for which to find index.
   *
   * @return Index of the specified element or
   * NOT_FOUND if it can not be found.
   */
  public int indexOf(Object element)
  {
    return((element != null) ? valueList.indexOf(element)
                             :NOT_FOUND);
  } // indexOf()

  /**
   * Returns <code>true</code> iff the list is empty.
   *
   * @return <code>true</code> iff the list is empty.
   */
  public boolean isEmpty()
  {
    return(keyList.isEmpty());
  } // isEmpty()

  /**
   * Adds an element to the end of the list using the
   * specified key.  If an element exists for the specified
   * key, the new element replaces the current element.
   * The method returns the added or replacement element.
   *
   * @param key Key used in list.
   * @param element Element to be added to the list.
   *
   * @return Element added to list (if it can be added).
   */
  public Object put(Object key, Object element)
  {
    if ((key != null) && (element != null))
    {
      int index = keyList.indexOf(key);

      if (index != NOT_FOUND)
      {
        valueList.set(index,element);
      }
      else
      {
        keyList.add(key);
        valueList.add(element);
      } // if <-> else

      return(element);
    }
    else
    {
      return(null);
    } // if <-> else
  } // put()

  /**
   * Adds an element at the specified index in the list.
   *
   * @param index Index at which to add the element.
   * @param key Key used in list.
   * @param element Element to be added to the list.
   *
   * @return Element added to list (if it can be added).
   */
  public Object put(int index, Object key, Object element)
  {
    if ((key != null) && (element != null) && (index >= 0))
    {
      keyList.add(index,key);
      valueList.add(index,element);

      return(element);
    }
    else
    {
      return(null);
    } // if <-> else
  } // put()

  /**
   * Adds an element at the end of the list.
   *
   * @param key Key used in list.
   * @param element Element to be added to the list.
   *
   * @return Element added to list (if it can be added).
   */
  public Object push(Object key, Object element)
  {
    return(put(key,element));
  } // push()

  /**
   * Adds an element at the end of the list (FIFO).
   *
   * @param key Key used in list.
   * @param element Element to be added to the list.
   *
   * @return Element added to list (if it can be added).
   */
  public Object enqueue(Object key, Object element)
  {
    return(put(key,element));
  } // enqueue()

  /**
   * Removes the element of the associated key and returns the removed item.
   *
   * @param key Key used to obtain element to be removed.
   *
   * @return Element removed from list.
   */
  public Object remove(Object key)
  {
    Object object = null;

    if (key != null)
    {
      int index = keyList.indexOf(key);
      if (index >= 0)
      {
        keyList.remove(index);
        object = valueList.remove(index);
      } // if
    }

    return(object);
  } // remove()

  /**
   * Removes element at the specified index and returns
   * the removed item.
   *
   * @param index Index used to obtain element to be removed.
   *
   * @return Element removed from list.
   */
  public Object remove(int index)
  {
    Object object = null;

    if ((index >= 0) && (index < keyList.size()))
    {
      keyList.remove(index);
      object = valueList.remove(index);
    } // if

    return(object);
  } // remove()

  /**
   * Pops the last key and value and returns the (removed) element.
   *
   * @return Element popped from list.
   */
  public Object pop()
  {
    return(remove(keyList.size() - 1));
  } // pop()

  /**
   * Dequeues the first key and value and returns the (removed) element.
   *
   * @return Element dequeued from list (FIFO).
   */
  public Object dequeue()
  {
    return(remove(0));
  } // dequeue()

  /**
   * Returns the number of keys in the list.
   *
   * @return Number of keys in the list.
   */
  public int size()
  {
    return(keyList.size());
  } // size()
} // class: RandomAndSequentialAccessList
