package com.hp.ov.ui.netgraph.data;

import java.io.Serializable;

/**
 *   <p>  Defines the interface to which all NetGraph auxiliary data containers
 *   must adhere.
 **/
public interface NetGraphAuxiliaryDataContainer extends Serializable
{
   /***********************************************
    *                                             *
    * ---  Interface For Auxiliary Operations  ---  *
    *                                             *
    *******************************************/

   /**
    *    Returns the number of mappings the container has between
    *    names and auxiliary data object instances.  This may
    *    or may not be the same as the number of auxiliary
    *    data objects.
    *    @return number of auxiliary data object mappings
    **/
   int numberOfAuxiliaryData();

   /**
    *    Returns the specified auxiliary data object.  If no
    *    auxiliary data object currently has that name, a
    *    null reference is returned.
    *    @param  name                name of auxiliary data object of interest
    *    @return                     specified auxiliary data object, or null
    *    @see #getAuxiliaryData(NetGraphAuxiliaryDataReference)
    **/
   NetGraphAuxiliaryData getAuxiliaryData(String name);

   /**
    *    Returns the auxiliary data object referenced by the reference
    *    specified.
    *    <P>  [This method is used to hide the resolution of
    *    auxiliary data references (which can have default values
    *    specified) from the user perspective.]</P>
    *    @param  reference           reference to be resolved
    *    @return                     the resolved auxiliary data reference
    *    @see #getAuxiliaryData(String)
    *    @see NetGraphAuxiliaryDataReference#resolveAuxiliaryDataReference(NetGraphAuxiliaryDataContainer)
    **/
   NetGraphAuxiliaryData getAuxiliaryData(NetGraphAuxiliaryDataReference reference);

   /**
    *   Stores the specified auxiliary data object and returns any
    *   auxiliary data object already defined with the same name.
    *   @param  newAuxiliaryData auxiliary data object to be stored
    *   @return                     any already defined auxiliary data object with the same name
    **/
   NetGraphAuxiliaryData putAuxiliaryData(
                  NetGraphAuxiliaryData newAuxiliaryData);

   /**
    *   Stores the specified auxiliary data objects.
    *   @param  newAuxiliaryDataTable auxiliary data objects to be stored
    **/
   void putAuxiliaryData(
                  NetGraphAuxiliaryDataTable newAuxiliaryDataTable);

   /**
    *   Removes the specified auxiliary data object name, and
    *   returns the auxiliary data object if already defined.
    *   <P>  [<I>Note:</I> Assuming that the removal of the auxiliary
    *   data object actually took place, this method could be used to
    *   implement a rename operation (an operation that changes the
    *   name of an auxiliary data object), but such use is not
    *   recommended since it requires all clients of the auxiliary
    *   data object to also be modified accordingly.]</P>
    *   @param name string name of the data name to be removed
    *   @return If the data name had a previously defined value, it is returned; otherwise, returns null.
    *   @see #removeAuxiliaryData(NetGraphAuxiliaryData)
    **/
   NetGraphAuxiliaryData removeAuxiliaryData(String name);

   /**
    *   Removes the specified auxiliary data object name, and
    *   returns the auxiliary data object if already defined.
    *   <P>  [<I>Note:</I> Assuming that the removal of the auxiliary
    *   data object actually took place, this method could be used to
    *   implement a rename operation (an operation that changes the
    *   name of an auxiliary data object), but such use is not
    *   recommended since it requires all clients of the auxiliary
    *   data object to also be modified accordingly.]</P>
    *   @param dataToRemove auxiliary data to be removed
    *   @return If the specified auxiliary data had been defined, it is returned; otherwise, returns null.
    *   @see #removeAuxiliaryData(String)
    **/
   NetGraphAuxiliaryData removeAuxiliaryData(NetGraphAuxiliaryData dataToRemove);

} // End of NetGraphAuxiliaryDataContainer interface.
