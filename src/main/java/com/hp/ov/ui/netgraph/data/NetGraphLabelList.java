package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphAnchorType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphLabelKey;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * Collection class to manage a list of objects that are
 * assumed to be derived from the <code>{@link NetGraphLabel}</code> class.
 *
 * @see com.hp.ov.ui.netgraph.data.NetGraphLabel
 */
public class NetGraphLabelList extends NetGraphDataObjectList {

  /**
   * Creates a <code>NetGraphLabelList</code> that is not initially associated
   * to any <code>{@link NetGraphModelObject}</code>, and may be filled with any
   * number of elements.
   */
  public NetGraphLabelList() {
    // The cast selects the owner constructor. A bare null would match the NetGraphLabel,
    // NetGraphLabelList and NetGraphModelObject constructors alike and would not compile.
    this((NetGraphModelObject) null);
  }

  /**
   * Creates a <code>NetGraphLabelList</code> that is initially associated
   * with the given object, and may be filled with any number of elements.
   *
   * @param owner
   *      the <code>NetGraphModelObject</code> that will be the parent
   */
  public NetGraphLabelList(NetGraphModelObject owner) {
    super();
    // No backing list is created here. list may stay null until something is added, which is why
    // the lookup and removal methods test it for null.
    this.owner = owner;
  }

  /**
   * Creates a <code>NetGraphLabelList</code> that is not initially associated
   * to any <code>{@link NetGraphModelObject}</code>, and immediately filled with
   * the given element.
   *
   * @param i
   *      the <code>NetGraphLabel</code> to insert into this collection
   *
   * @exception IllegalArgumentException
   *      if <code>i</code> is <code>null</code>
   */
  public NetGraphLabelList(NetGraphLabel i) {
    this(i, null);
  }

  /**
   * Creates a <code>NetGraphLabelList</code> that is initially associated
   * with the given object, and immediately filled with the given element.
   *
   * @param i
   *      the <code>NetGraphLabel</code> to insert into this collection
   *
   * @param owner
   *      the <code>NetGraphModelObject</code> that will be the parent
   *
   * @exception IllegalArgumentException
   *      if <code>i</code> is <code>null</code>
   */
  public NetGraphLabelList(NetGraphLabel i, NetGraphModelObject owner) {
    super();
    // The null check comes before the list is touched, so a rejected label leaves no backing list
    // allocated.
    if (i == null) {
      throw new IllegalArgumentException("null label");
    }
    verifyListExists(1);
    // The label takes the list's owner, so an ownerless list also clears whatever owner the label
    // had before.
    i.packagePrivateSetOwner(owner);
    list.add(i);
    this.owner = owner;
  }

  /**
   * Creates a <code>NetGraphLabelList</code> that is not initially associated
   * to any <code>{@link NetGraphModelObject}</code>, and immediately filled with
   * the elements contained in the given collection.
   *
   * @param c
   *      the collection of elements to insert into this collection
   */
  public NetGraphLabelList(NetGraphLabelList c) {
    this(c, null);
  }

  /**
   * Creates a <code>NetGraphLabelList</code> that is initially associated
   * with the given object, and immediately filled with the elements
   * contained in the given collection.
   *
   * @param c
   *      the collection of elements to insert into this collection
   *
   * @param owner
   *      the <code>NetGraphModelObject</code> that will be the parent
   */
  public NetGraphLabelList(NetGraphLabelList c, NetGraphModelObject owner) {
    super(c, owner);
  }

  /**
   * Adds the given <code>NetGraphLabel</code> to this collection. If this
   * collection is not associated to any <code>NetGraphModelObject</code>, the
   * association to the collection owner of <code>i</code> is discarded.
   * The <code>i.owner</code> variable, if any, is rebound to the owner
   * of this <code>NetGraphLabelList</code>.
   *
   * @param i
   *      the <code>NetGraphLabel</code> to add to this collection
   *
   * @exception IllegalArgumentException
   *      if <code>i</code> is <code>null</code>
   */
  public boolean add(NetGraphLabel i) {
    if (i == null) {
      throw new IllegalArgumentException("null label");
    }
    // Rebinding happens even when owner is null, which detaches i from its former owner. i is not
    // removed from any other list, and adding the same label twice stores it twice.
    i.packagePrivateSetOwner(owner);
    verifyListExists(1);
    return list.add(i);
  }

  /**
   * Inserts the given elements in this collection. If this
   * collection is not associated to any <code>NetGraphModelObject</code>, the
   * association to the collection owner of <code>c</code> is discarded.
   * The <code>NetGraphModelObject</code> nested in <code>c</code>, if any, is
   * rebound to the owner of this <code>NetGraphLabelList</code>, too.
   *
   * @param c
   *      the collection of <code>NetGraphLabel</code>s to insert into this
   *      collection
   *
   * @exception IllegalArgumentException
   *      if <code>c</code> is <code>null</code>
   */
  public boolean addAll(NetGraphLabelList c) {
    if (c == null) {
      throw new IllegalArgumentException("null labelList");
    }
    // This rebinds c itself, not a copy. After the call c and its labels belong to this list's
    // owner, and both lists hold the same label objects.
    c.setOwner(owner);
    verifyListExists(c.size());
    return c.list != null && list.addAll(c.list);
  }

  /**
   * Adds the given <code>NetGraphLabel</code>s to this collection. If this
   * collection is not associated to any <code>NetGraphModelObject</code>, the
   * association to the collection owner of <code>labels</code> elements is 
   * discarded.
   * The <code>i.owner</code> variables, if any, are rebound to the owner
   * of this <code>NetGraphLabelList</code> collection.
   *
   * @param labels
   *      the array of <code>NetGraphLabel</code>s to add to this collection
   *
   * @exception IllegalArgumentException
   *      if <code>labels</code> is <code>null</code>
   */
  public void addAll(NetGraphLabel[] labels) {
    if (labels == null) {
      throw new IllegalArgumentException("null labels");
    }
    // An empty array returns without allocating the backing list.
    if (labels.length > 0) {
      verifyListExists(labels.length);
      for (int counter = 0; counter < labels.length; counter++) {
        // Labels are rebound and appended one at a time, in array order.
        labels[counter].packagePrivateSetOwner(owner);
        list.add(labels[counter]);
      }
    }
  }

  /**
   * Returns the element in position <code>i</code>.
   *
   * @param i
   *      the position of the desired element
   *
   * @return
   *      a reference to the <code>NetGraphLabel</code> in position <code>i</code>
   *
   * @exception IndexOutOfBoundsException
   *      if <code>i</code> &lt; 0 || <code>i</code> >= size()
   */
  public NetGraphLabel get(int i) {
    // An index outside 0 to size() - 1 throws IndexOutOfBoundsException from the backing list.
    verifyListExists(0);
    return (NetGraphLabel) list.get(i);
  }

  /**
   * Returns the unique <code>NetGraphLabel</code> having given key in this
   * collection.
   *
   * @param k
   *      the desired element key
   *
   * @return
   *      a reference to the <code>NetGraphLabel</code> having given
   *      <code>NetGraphLabelKey</code>
   *
   * @exception IllegalArgumentException
   *      if <code>k</code> is <code>null</code>
   */
  public NetGraphLabel get(NetGraphLabelKey k) {
    if (k == null) {
      throw new IllegalArgumentException("null key");
    }
    // Returns null both when no backing list exists and when no key matches. If several labels
    // share the key, the first in list order wins.
    if (list != null) {
      NetGraphLabel[] labels = toArray();
      for (int counter = 0; counter < labels.length; counter++) {
        if (labels[counter].getKey().equals(k)) {
          return labels[counter];
        }
      }
    }
    return null;
  }

  /**
   * Returns the <code>Label</code>s having given <code>NetGraphAnchorType</code>,
   * or <code>null</code> if this <code>NetGraphLabelList</code> holds no list.
   * 
   * @param anchor
   *      the <code>NetGraphAnchorType</code> looked for
   *
   * @return
   *      array of elements having given <code>NetGraphAnchorType</code>
   *
   * @exception IllegalArgumentException
   *      if <code>anchor</code> is <code>null</code>
   */
  public NetGraphLabel[] get(NetGraphAnchorType anchor) {
    if (anchor == null) {
      throw new IllegalArgumentException("null anchor");
    }
    NetGraphLabel[] labels = null;
    if (this.list != null) {
      // Capacity is the full size, the most matches there can be.
      ArrayList matches = new ArrayList(this.list.size());
      NetGraphLabel[] labelsArray = this.toArray();
      int matchCounter = 0;
      for (int labelsCounter = 0; labelsCounter < labelsArray.length;
           labelsCounter++) {
        // Anchors are compared with ==, by reference.
        if (labelsArray[labelsCounter].getAnchor() == anchor) {
          matches.add(labelsArray[labelsCounter]);
          matchCounter++;
        }
      }
      // matchCounter equals matches.size(), so the array is sized exactly. No matches yields an
      // empty array, while a missing backing list yields null.
      labels = (NetGraphLabel[]) matches.toArray(new NetGraphLabel[matchCounter]);
    }
    return labels;
  }

  /**
   * Replaces the <code>NetGraphLabel</code> at position <code>i</code> with
   * the given <code>NetGraphLabel</code>. If this
   * collection is not associated to any <code>NetGraphModelObject</code>, the
   * association to the collection owner of <code>l</code> is discarded.
   * The <code>l.owner</code> variable, if any, is rebound to the owner
   * of this <code>NetGraphLabelList</code>.
   *
   * @param i
   *      the position of the desired element to replace
   *
   * @param l
   *      the <code>NetGraphLabel</code> to add in the list
   *
   * @return
   *      a reference to the <code>NetGraphLabel</code> replaced
   *
   * @exception IllegalArgumentException
   *      if <code>l</code> is <code>null</code>
   * @exception IndexOutOfBoundsException
   *      if <code>i</code> &lt; 0 || <code>i</code> >= size()
   */
  public NetGraphLabel set(int i, NetGraphLabel l) {
    if (l == null) {
      throw new IllegalArgumentException("null label");
    }
    // Without a backing list every index is out of range, so even i == 0 throws instead of
    // creating a list.
    if (this.list == null) {
      throw new IndexOutOfBoundsException("empty list");
    }
    l.packagePrivateSetOwner(owner);
    verifyListExists(0);
    NetGraphLabel replaced = (NetGraphLabel) list.set(i, l);
    // The replaced label is detached; the new one already carries this list's owner.
    if (replaced != null) {
      replaced.packagePrivateSetOwner(null);
    }
    return replaced;
  }

  /**
   * Replaces the <code>NetGraphLabel</code> having given key with
   * the given <code>NetGraphLabel</code>. If this
   * collection is not associated to any <code>NetGraphModelObject</code>, the
   * association to the collection owner of <code>newLabel</code> is discarded.
   * The <code>newLabel.owner</code> variable, if any, is rebound to the owner
   * of this <code>NetGraphLabelList</code>.
   *
   * @param oldLabelKey
   *      the key of the desired element to replace
   *
   * @param newLabel
   *      the <code>NetGraphLabel</code> to add in the list
   *
   * @return
   *      a reference to the <code>NetGraphLabel</code> replaced,
   *      or <code>null</code> if no match
   *
   * @exception IllegalArgumentException
   *      if <code>oldLabelKey</code> is <code>null</code>
   * @exception IllegalArgumentException
   *      if <code>newLabel</code> is <code>null</code>
   */
  public NetGraphLabel set(NetGraphLabelKey oldLabelKey, NetGraphLabel newLabel) {
    if (oldLabelKey == null) {
      throw new IllegalArgumentException("null key");
    }
    if (newLabel == null) {
      throw new IllegalArgumentException("null label");
    }
    NetGraphLabel replaced = null;
    if (this.list != null) {
      // A negative index means no label has the key. Then nothing changes, null is returned, and
      // newLabel keeps its previous owner.
      int index = keyToIndex(oldLabelKey);
      if (index >= 0) {
        newLabel.packagePrivateSetOwner(owner);
        replaced = (NetGraphLabel) list.set(index, newLabel);
        replaced.packagePrivateSetOwner(null);
      }
    }
    return replaced;
  }

  /**
   * Removes the element at the specified position in this collection.
   * The <code>NetGraphLabel</code>.owner variable, if any, is set to
   * <code>null</code>.
   *
   * @param i
   *      the index of the element to removed
   *
   * @return
   *      the element previously at the specified position
   *
   * @exception IndexOutOfBoundsException
   *      if <code>i</code> &lt; 0 || <code>i</code> >= size()
   */
  public NetGraphLabel remove(int i) {
    // As in set(int, NetGraphLabel), a missing backing list makes every index out of range.
    if (this.list == null) {
      throw new IndexOutOfBoundsException("empty list");
    }
    NetGraphLabel removed = (NetGraphLabel) this.list.remove(i);
    if (removed != null) {
      removed.packagePrivateSetOwner(null);
    }
    return removed;
  }

  /**
   * Removes the specified element in this collection.
   * The <code>NetGraphLabel</code>.owner variable, if any, is set to
   * <code>null</code>.
   *
   * @return
   *      the removed element, or <code>null</code> if not present
   *
   * @exception IllegalArgumentException
   *      if <code>l</code> is <code>null</code>
   */
  public NetGraphLabel remove(NetGraphLabel l) {
    if (l == null) {
      throw new IllegalArgumentException("null label");
    }
    if (this.list != null) {
      NetGraphLabel[] contents = this.toArray();
      for (int counter = 0; counter < contents.length; counter++) {
        // Matched by identity, not equals, and only the first occurrence is removed, so a label
        // held twice stays once.
        if (contents[counter] == l) {
          // counter is still a valid list index because nothing has been removed from list before
          // this point.
          NetGraphLabel removed = (NetGraphLabel) this.list.remove(counter);
          if (removed != null) {
            removed.packagePrivateSetOwner(null);
          }
          return removed;
        }
      }
    }
    return null;
  }

  /**
   * Removes the <code>NetGraphLabel</code> having given <code>NetGraphLabelKey</code>.
   * The <code>NetGraphLabel</code>.owner variable, if any, is set to
   * <code>null</code>.
   *
   * @return
   *      the removed element, or <code>null</code> if not present
   *
   * @exception IllegalArgumentException
   *      if <code>k</code> is <code>null</code>
   */
  public NetGraphLabel remove(NetGraphLabelKey k) {
    if (k == null) {
      throw new IllegalArgumentException("null key");
    }
    NetGraphLabel removed = null;
    if (this.list != null) {
      int index = keyToIndex(k);
      if (index >= 0) {
        // Only the first label with key k is removed.
        removed = (NetGraphLabel) this.list.remove(index);
        removed.packagePrivateSetOwner(null);
      }
    }
    return removed;
  }

  /**
   * Removes from <code>this</code> the <code>NetGraphLabel</code>s having
   * <code>Anchor</code> equalling to <code>anchor</code>, and returns the
   * removed <code>Label</code>s in an array, or <code>null</code> if this
   * <code>NetGraphLabelList</code> holds no list.
   *
   * @param anchor
   *      the desired anchor
   *
   * @return
   *      array of the removed <code>NetGraphLabel</code>s with the given anchor
   *
   * @exception IllegalArgumentException
   *      if <code>anchor</code> is <code>null</code>
   */
  public NetGraphLabel[] remove(NetGraphAnchorType anchor) {
    if (anchor == null) {
      throw new IllegalArgumentException("null anchor");
    }
    NetGraphLabel[] labels = null;
    if (this.list != null) {
      ArrayList matches = new ArrayList(this.list.size());
      // The loop walks this snapshot while list shrinks, so a snapshot position runs ahead of the
      // list index by the number of removals made so far.
      NetGraphLabel[] labelsArray = this.toArray();
      int matchCounter = 0;
      for (int labelsCounter = 0; labelsCounter < labelsArray.length;
           labelsCounter++) {
        if (labelsArray[labelsCounter].getAnchor() == anchor) {
          labelsArray[labelsCounter].packagePrivateSetOwner(null);
          matches.add(labelsArray[labelsCounter]);
          // With matches at snapshot positions 1 and 3, the first is removed at list index 1 and
          // the second at 3 - (2 - 1) = 2, where it sits after the first removal.
          matchCounter++;
          // earlier removals have shifted the remaining elements to the left
          this.list.remove(labelsCounter - (matchCounter - 1));
        }
      }
      // As in get(NetGraphAnchorType), the result is an empty array when nothing matched and null
      // when there is no backing list.
      labels = (NetGraphLabel[]) matches.toArray(new NetGraphLabel[matchCounter]);
    }
    return labels;
  }

  /**
   * Returns an array representing this collection.
   *
   * @return
   *      the array representing this collection
   */
  public NetGraphLabel[] toArray() {
    // The array is sized from size(), so list.toArray fills it in place instead of allocating
    // another.
    return this.toArray(new NetGraphLabel[this.size()]);
  }

  /**
   * Returns an array containing all of the elements in the <code>list</code>.
   * Obeys the general contract described by <code>Collection.toArray</code>.
   *
   * @param target
   *      the array into which the elements will be stored, if it is correct;
   *      otherwise, a new array of the same <em>runtime type</em> will be
   *      allocated for this purpose
   *
   * @return
   *      an array containing the elements of the list
   */
  public NetGraphLabel[] toArray(NetGraphLabel[] target) {
    verifyListExists(0);
    // A target that is too small gets a new array of the same runtime type. In a larger one, the
    // slot after the last element is set to null.
    return (NetGraphLabel[]) list.toArray(target);
  }

  /**
   * Populates this object with the data contained in the given DOM structure.
   *
   * @param element
   *      the DOM structure containing the necessary data
   *
   * @param exceptions
   *      an aggregation of non-fatal Exceptions or Errors detected during
   *      the parse; the method shall add eventual problems to this parameter,
   *      or ignore it
   */
  public void populate(Element[] element, NetGraphModel model, NetGraphExceptionList exceptions) {
    // The superclass runs first, and the labels parsed here are appended after whatever it leaves
    // in list.
    super.populate(element, model, exceptions);
    NetGraphLabel label = null;
    for (int counter = 0; counter < element.length; counter++) {
      try {
        // Each element is parsed on its own. A NetGraphParseException is recorded in exceptions,
        // that label is skipped, and the remaining elements are still read.
        label = new NetGraphLabel(element[counter], model, exceptions);
        label.packagePrivateSetOwner(owner);
        list.add(label);
      }
      catch (NetGraphParseException npe) {
        exceptions.add(npe);
      }
    }
  }
}
