package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;

/**
 *   <p>  Stores a collection of named auxiliary data elements.
 **/
public class NetGraphAuxiliaryDataTable extends NetGraphObject
{
   /****************************************
    *                                      *
    * ---  Definition of Instance States ---  *
    *                                      *
    ****************************************/

   protected HashMap
   dataTable;

   /**
    * This static field is not final. It sets the capacity used when a map is first created by put,
    * or as the lower bound when copying.
    */
   protected static int
   INITIAL_CAPACITY = 5;

   /****************************************
    *                                      *
    * ---  Constructors and Initializers ---  *
    *                                      *
    ****************************************/

   /**
    *   Constructs a new table of named auxiliary data objects.
    **/
   public NetGraphAuxiliaryDataTable()
   {
      // The map is created lazily, and null stands for an empty table. size, get, remove and toXML
      // all treat null as empty.
      dataTable   = null;
   } // End of constructor.

   /**
    *   Constructs a new table holding deep copies of the
    *   auxiliary data objects of the specified table.
    **/
   public NetGraphAuxiliaryDataTable(
           final NetGraphAuxiliaryDataTable originalAuxiliaryDataTable)
   {
      // A null source is rejected. An empty source leaves this table's map null.
      if (originalAuxiliaryDataTable == null)
         throw new IllegalArgumentException("null table");
      if (originalAuxiliaryDataTable.dataTable != null)
      {
         // The map is sized for at least the source's entry count.
         verifyTableExists(
                        Math.max(
                        originalAuxiliaryDataTable.size(), INITIAL_CAPACITY));
         // Deep copy all the auxiliary data objects:
         final String[] auxiliaryDataNames
                                  = originalAuxiliaryDataTable.getAllNames();
         // Each copy is keyed by its own getName(), not by the source key. The two agree for
         // entries stored through put or populate. Here every datum is deep-copied, unlike
         // clone(), which shares the data.
         if (auxiliaryDataNames != null && auxiliaryDataNames.length > 0)
            for (int index = 0; index < auxiliaryDataNames.length; ++index)
               put((NetGraphAuxiliaryData)originalAuxiliaryDataTable
                       .get(auxiliaryDataNames[index]).deepCopy());
      }
      else
         dataTable = null;
   } // End of constructor.

   /*********************************
    *                               *
    * ---  Documented Internals  ---  *
    *                               *
    *********************************/

   /**
    *  Create and return a copy of this object.  The precise meaning
    *  of "copy" may depend on the class of the object.  The general
    *  intent is that, for any object <CODE>x</CODE>, the expression:
    *  <CODE>x.clone() != x</CODE><BR>
    *  will be true, and that the expression:
    *  <CODE>x.clone().getClass() == x.getClass()</CODE><BR>
    *  will be <CODE>true</CODE>, but these are not absolute requirements.
    *  <P>  All subclasses must either call <CODE>super.clone()</CODE>
    *  or provide an overloaded <CODE>clone</CODE> operation that
    *  does not call the superclass's operation.
    *  <P>  The <CODE>clone</CODE> operation is not the same as the
    *  <CODE>copy</CODE> operation.  The copy operation will produce a
    *  new instance that is "semantically copied."
    *
    *  @return a clone of this instance.
    **/
   protected Object clone()
   {
      NetGraphAuxiliaryDataTable auxiliaryDataTable = null;
      try {
         // super.clone copies the field references, so the map would be shared until it is
         // replaced below.
         auxiliaryDataTable = (NetGraphAuxiliaryDataTable)super.clone();
      }
      catch (final CloneNotSupportedException cloneNotSupportedException) {
         cloneNotSupportedException.printStackTrace(System.err);
      }
      // The map is copied but the datum objects are shared, so a change to one datum shows in both
      // tables. A null map stays null.
      auxiliaryDataTable.dataTable  = dataTable == null ? null : (HashMap)dataTable.clone();
      return auxiliaryDataTable;
   } // End of clone().

   /***************************
    *                         *
    * ---  Access Methods  ---  *
    *                         *
    ***************************/

   /**
    *  Returns the number of entries in this table.
    *  @return number of entries in this table
    **/
   public int size() {return dataTable == null ? 0 : dataTable.size();}

   /**
    *    Returns the specified auxiliary data object.  If no
    *    auxiliary data object currently has that name, a
    *    null reference is returned.
    *    @param  name                name of auxiliary data object of interest
    *    @return                     specified auxiliary data object, or null
    **/
   public NetGraphAuxiliaryData get(final String name)
   {
      // A null name is rejected even when the table is empty.
      if (name == null)
         throw new IllegalArgumentException("null name");
      if (dataTable != null)
         return (NetGraphAuxiliaryData)dataTable.get(name);
      else
         return null;
   } // End of get(String).

   /**
    *    Returns the names of all auxiliary data objects in this table.
    *    @return   array of auxiliary data object names, or null
    *    @see #getAllAuxiliaryData()
    **/
   public String[] getAllNames()
   {
      // The result is null, not an empty array, for a table that was never filled or was cleared.
      // The order follows HashMap iteration and is not defined.
      if (dataTable != null)
      {
         final Set setOfNames = dataTable.keySet();
         return (String[])setOfNames.toArray(new String[setOfNames.size()]);
      }
      else
         return null;
   } // End of getAllNames().

   /**
    *    Returns an array of the elements in this table, with each table
    *    entry represented by an element in the array.
    *    @return   array of auxiliary data objects, or null
    *    @see #getAllNames()
    **/
   public NetGraphAuxiliaryData[] getAllAuxiliaryData()
   {
      // As in getAllNames, an empty table yields null, and the order is not defined.
      if (dataTable != null)
      {
         final Collection setOfEntries = dataTable.values();
         return (NetGraphAuxiliaryData[])setOfEntries.toArray(
                        new NetGraphAuxiliaryData[setOfEntries.size()]);
      }
      else
         return null;
   } // End of getAllAuxiliaryData().

   /***********************************
    *                                 *
    * ---  Equivalence Operations  ---  *
    *                                 *
    ***********************************/

   /**
    *  Compares <I>this</I> object to the specified object.  The result
    *  is <I>true</I> if both objects are equivalent.
    *  <P>
    *  This method is not like <CODE>equals</CODE>, but rather just checks
    *  for <I>equivalence between two objects of the same type</I>.
    *
    *  @param notherNetGraphObject  object which to compare with <I>this</I> object
    *  @return                    <I>true</I> if equivalent; <I>false</I> if not
    **/
   public boolean isEquivalentTo(final NetGraphObject notherNetGraphObject)
   {
      // The same instance is always equivalent.
      if (this == notherNetGraphObject)
         return true;

      if (notherNetGraphObject instanceof NetGraphAuxiliaryDataTable)
      {
         final NetGraphAuxiliaryDataTable
         notherAuxiliaryDateTable
                        = (NetGraphAuxiliaryDataTable)notherNetGraphObject;

         // The size counts a null map as zero, so a cleared table and a fresh table compare equal.
         final int size = size();

         if (size == notherAuxiliaryDateTable.size())
         {
            // This also returns before dataTable is used, since it may be null when the size is
            // zero.
            if (size == 0)
               return true;
            // Equal sizes plus a match for every entry here is enough, provided each key equals
            // its datum's name, so that distinct entries map to distinct names.
            final Iterator
            auxiliaryDataIterator = dataTable.values().iterator();

            NetGraphAuxiliaryData anAuxiliaryData,
            notherAuxiliaryData;

            while (auxiliaryDataIterator.hasNext())
            {
               anAuxiliaryData = (NetGraphAuxiliaryData)auxiliaryDataIterator.next();
               // The lookup uses the datum's own name rather than the map key.
               notherAuxiliaryData = notherAuxiliaryDateTable
                                         .get(anAuxiliaryData.getName());

               // Each pair is judged by the datum's isEquivalentTo, which requires the same
               // concrete class.
               if (notherAuxiliaryData == null ||
                   !anAuxiliaryData.isEquivalentTo(notherAuxiliaryData))
                  return false;
            }
            return true;
         }
      }

      // This is reached for a non-table argument or for a size mismatch.
      return false;
   } // End of isEquivalentTo(Object).

   /**********************************************
    *                                            *
    * ---  Interface for External Persistence  ---  *
    *                                            *
    **********************************************/

   public String getXMLElementName()
   {
      // The table has no element of its own. toXML writes only the entries.
      return null; // Not required here.
   } // End of getXMLElementName().

   /*******************************
    *                             *
    * ---  Update Operations  ---  *
    *                             *
    *******************************/

   /**
    *    Stores the specified auxiliary data object and returns any
    *    auxiliary data object already defined with the same name.
    *    @param  newAuxiliaryData    auxiliary data object to be stored
    *    @return any already defined auxiliary data object with the same name
    **/
   public NetGraphAuxiliaryData put(final NetGraphAuxiliaryData newAuxiliaryData)
   {
      // The datum's name is its key, so a nameless datum cannot be stored.
      if (newAuxiliaryData == null)
         throw new IllegalArgumentException("null datum");
      final String name = newAuxiliaryData.getName();
      if (name == null)
         throw new IllegalArgumentException("datum has no name");

      // The map is created on first use.
      verifyTableExists(INITIAL_CAPACITY);
      // Put the new auxiliary data object, returning
      // any old auxiliary data object with the name:
      return (NetGraphAuxiliaryData)dataTable.put(name, newAuxiliaryData);
   } // End of put(NetGraphAuxiliaryData).

   /**
    *   Stores the specified auxiliary data objects.
    *   @param  newAuxiliaryDataTable auxiliary data objects to be stored
    **/
   public void putAll(final NetGraphAuxiliaryDataTable newAuxiliaryDataTable)
   {
      if (newAuxiliaryDataTable == null)
         throw new IllegalArgumentException("null table");
      // The map is created even when the other table is empty. Entries are shared, not copied, and
      // an entry here with the same name is replaced.
      verifyTableExists(
                     Math.max(newAuxiliaryDataTable.size(), INITIAL_CAPACITY));
      // Put the new auxiliary data object:
      if (newAuxiliaryDataTable.dataTable != null)
         dataTable.putAll(newAuxiliaryDataTable.dataTable);
   } // End of putAll(NetGraphAuxiliaryDataTable).

   /**
    *    Removes the auxiliary data object if there is an entry in this
    *    table with the given name.  Returns the removed data object,
    *    if any, otherwise returns null.
    *    <P>  [<I>Note:</I> Assuming that the removal of the auxiliary
    *    data object actually took place, this method could be used to
    *    implement a rename operation (an operation that changes the
    *    name of an auxiliary data object), but such use is not
    *    recommended since it requires all clients of the auxiliary
    *    data object to also be modified accordingly.]</P>
    *    @param  name                name of auxiliary data object to be removed
    *    @return                     the removed data object, or null
    **/
   public NetGraphAuxiliaryData remove(final String name)
   {
      // A null name is rejected before the table is checked.
      if (name == null)
         throw new IllegalArgumentException("null name");
      NetGraphAuxiliaryData auxiliaryDataToRemove = null;
      if (dataTable != null)
         auxiliaryDataToRemove = (NetGraphAuxiliaryData)dataTable.remove(name);

      return auxiliaryDataToRemove;
   } // End of remove(String).

   /**
    *    Removes the specified auxiliary data object if it exists
    *    in the table.  Returns the removed data object,
    *    if any, otherwise returns null.
    *    <P>  [<I>Note:</I> Assuming that the removal of the auxiliary
    *    data object actually took place, this method could be used to
    *    implement a rename operation (an operation that changes the
    *    name of an auxiliary data object), but such use is not
    *    recommended since it requires all clients of the auxiliary
    *    data object to also be modified accordingly.]</P>
    *    @param  dataToRemove        auxiliary data object to be removed
    *    @return                     the removed data object, or null
    **/
   public NetGraphAuxiliaryData remove(final NetGraphAuxiliaryData dataToRemove)
   {
      // A null datum is rejected before the table is checked.
      if (dataToRemove == null)
         throw new IllegalArgumentException("null datum");

      NetGraphAuxiliaryData mapValue;

      if (dataTable != null)
      {
         final Iterator
         auxiliaryDataIterator = dataTable.values().iterator();

         // A datum is removed only when it is the same object. An equivalent but distinct datum
         // with the same name stays.
         while (auxiliaryDataIterator.hasNext())
            // Matches by identity, not by name:
         {
            mapValue = (NetGraphAuxiliaryData)auxiliaryDataIterator.next();
            if (mapValue == dataToRemove)
            {
               // Removing through the iterator keeps the iteration over the map valid.
               auxiliaryDataIterator.remove();

               // At most one entry is removed, the first found in iteration order.
               return mapValue;
            }
         }
      }
      return null;
   } // End of remove(NetGraphAuxiliaryData).

   /**
    *   Removes all mappings from this table.
    *   <P>  [<I>Note:</I> No structural data is retained.]</P>
    **/
   public void clear()
   {
      // The map is dropped rather than emptied. The next put recreates it at INITIAL_CAPACITY.
      dataTable = null;
   } // End of clear().

   /******************************
    *                            *
    * ---  Main XML Methods  ---  *
    *                            *
    ******************************/

   /**
    *   Emits the XML of every auxiliary data object in this table.
    *   <BR>   @param  stringBuffer         buffer to which XML is to be appended
    *   @param  indentation         text of that many amount of spaces is inserted at the beginning of each line
    **/
   public final void toXML(final StringBuffer stringBuffer,
                          final int          indentation)
   {
      // An empty table writes nothing.
      if (dataTable != null)
      {
         final Iterator
         auxiliaryDataIterator   = dataTable.values().iterator();

         while (auxiliaryDataIterator.hasNext())
         {
            // The entries are written in HashMap iteration order, not insertion order.
            final NetGraphAuxiliaryData currentAuxiliaryDataObject = (NetGraphAuxiliaryData)auxiliaryDataIterator.next();

            currentAuxiliaryDataObject.toXML(stringBuffer, indentation);
         }
      }
   } // End of toXML(StringBuffer, int).

   /**
    *   Creates the set of auxiliary data objects from the given elements.
    *   The created objects are stored in this object's dataTable.
    *   Any parsing problems will be reported to the specified
    *   NetGraphExceptionList.
    *
    *   @param  elements            array containing each auxiliary data object represented as a DOM Element
    *   @param  parseExceptions     list any problems should be added to
    **/
   public void populate(final Element[]             elements,
                                  final NetGraphExceptionList parseExceptions)
   {
      // The exception list is required even when there are no elements.
      if (parseExceptions == null)
         throw new IllegalArgumentException("null parseExceptions");

      if (elements != null && elements.length > 0)
      {
         // The map is sized to the element count when it is created here. An existing map is kept
         // with its entries.
         verifyTableExists(elements.length);

         NetGraphAuxiliaryData
         auxiliaryData
         = null;
         for (int index = 0; index < elements.length; ++index)
            try {
               // Create the auxiliary data object from the DOM:
               auxiliaryData = NetGraphAuxiliaryData.createAuxiliaryData(
                                               elements[index], parseExceptions);

               // An element whose name is already present replaces the earlier entry without a
               // report.
               dataTable.put(auxiliaryData.getName(), auxiliaryData);
            }
            catch (final NetGraphParseException netGraphParseException) {
               // A failing element is recorded and skipped, and the remaining elements still load.
               parseExceptions.add(netGraphParseException);
            }
      }
   } // End of populate(Element[], NetGraphExceptionList).

   /**********************************
    *                                *
    * ---  Table Auxialiary Data  ---  *
    *                                *
    **********************************/

   private void verifyTableExists(final int initialCapacity)
   {
      // An existing map is kept, so initialCapacity matters only on first creation.
      if (dataTable == null)
         dataTable = new HashMap(initialCapacity);
   } // End of verifyTableExists().

} // End of NetGraphAuxiliaryDataTable class.
