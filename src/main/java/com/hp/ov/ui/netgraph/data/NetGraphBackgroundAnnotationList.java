package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;

import org.w3c.dom.Element;

/**
A NetGraphBackgroundAnnotationList is a collection of background annotations.
<p>
NetGraphBackgroundAnnotationList is a {@link NetGraphAnnotationList} of {@link 
NetGraphAnnotation}s which consists of {@link NetGraphBackgroundAnnotation}s.
<p>
@see    NetGraphAnnotationList
@see    NetGraphBackgroundAnnotation
@see    NetGraphAnnotation

*/
public class NetGraphBackgroundAnnotationList extends NetGraphAnnotationList
{


    /**
    Constructs an NetGraphBackgroundAnnotationList.
    */
    public NetGraphBackgroundAnnotationList()
    {
    }


    /**
    Constructs a NetGraphBackgroundAnnotationList for the given model object.
    */
    public NetGraphBackgroundAnnotationList(NetGraphModelObject owner)
    {
        super(owner);
    }



    /**
    Constructs a NetGraphBackgroundAnnotationList with the given NetGraphBackgroundAnnotation.
    */
    public NetGraphBackgroundAnnotationList(NetGraphBackgroundAnnotation annotation)
    {
        super(annotation);
    }
    

    /**
    Constructs a NetGraphBackgroundAnnotationList with the given NetGraphBackgroundAnnotation
    for the given model object.
    */
    public NetGraphBackgroundAnnotationList(NetGraphBackgroundAnnotation annotation, NetGraphModelObject owner)
    {
        super(annotation, owner);
    }


    /**
    Construct a new NetGraphBackgroundAnnotationList from an existing NetGraphBackgroundAnnotationList. This clones all state into
    new objects.
    <p>
    @param source the NetGraphBackgroundAnnotationList to clone
    */
    public NetGraphBackgroundAnnotationList(NetGraphBackgroundAnnotationList source)
    {
        super(source);
    }

	
    /**
	Constructs an NetGraphBackgroundAnnotationList that consists of NetGraphBackgroundAnnotations
	cloned from the given source List.
    */
    public NetGraphBackgroundAnnotationList(NetGraphBackgroundAnnotationList source, NetGraphModelObject owner)
    {
        super(source, owner);
    }


    /**
     * Copy factory. Any source that is not a NetGraphBackgroundAnnotation, including null, is
     * rejected with IllegalArgumentException. Copies therefore stay background annotations.
     */
    protected NetGraphAnnotation createAnnotation(NetGraphAnnotation source)
    {
        if ( ! (source instanceof NetGraphBackgroundAnnotation))
            throw new IllegalArgumentException("annotation must be of type NetGraphBackgroundAnnotation");
            
        return new NetGraphBackgroundAnnotation((NetGraphBackgroundAnnotation)source);
    }


    /**
     * Copy factory for a whole list. The source must be a NetGraphBackgroundAnnotationList, and
     * null is rejected.
     */
    protected NetGraphAnnotationList createAnnotationList(NetGraphAnnotationList source)
    {
        if ( ! (source instanceof NetGraphBackgroundAnnotationList))
            throw new IllegalArgumentException("list must be of type NetGraphBackgroundAnnotationList");
            
        return new NetGraphBackgroundAnnotationList((NetGraphBackgroundAnnotationList)source);
    }


    protected NetGraphAnnotation 
                createAnnotation(Element annotationElement, NetGraphModel model, 
                                 NetGraphExceptionList exceptionList)
                            throws NetGraphParseException
    {
        // A null element is rejected here, before it reaches the NetGraphBackgroundAnnotation
        // constructor.
        if (annotationElement == null)
            throw new IllegalArgumentException("null annotationElement");

        return new NetGraphBackgroundAnnotation(annotationElement, model, exceptionList);
    }
    
    
    /**
    Return an array containing all of the annotations in this list in the order in
    which they should be painted (the last annotation in the array is the top-most
    annotation).
    <p>
    The returned array will be "safe" in that no references to it are maintained by
    this list.  (In other words, this method must allocate a new array even if this
    list is backed by an array). The caller is thus free to modify the returned
    array.
    <p>
    This method acts as bridge between array-based and collection-based APIs.
    <p>
    @return an array of NetGraphAnnotations containing representations of all of
    the background annotations in this list.
    */
    public NetGraphAnnotation[] toArray()
    {
        // The array has runtime type NetGraphBackgroundAnnotation[], so callers can cast the
        // result down. It is sized exactly to size(), so it is filled in place. For example, three
        // annotations give a length-3 array.
        return toArray(new NetGraphBackgroundAnnotation[size()]);
    }


    /**
    Return an array containing all of the annotations in this list in the order in
    which they should be painted (the last annotation in the array is the top-most
    annotation).  The runtime type of the returned array is that of the specified
    array.  If the list fits in the specified array, it is returned therein.
    Otherwise, a new array is allocated with the runtime type of the specified
    array and the size of this list.
    <p>
    @param   a the array into which the annotations of this collection are to
    be stored, if it is big enough; otherwise, a new array of the same runtime
    type is allocated for this purpose.
    @return an array containing the background annotations of this list.
    @exception ArrayStoreException the runtime type of a is not a supertype of the
    runtime type of every element in this list.
    @exception NullPointerException if the specified array is null.
    */
    public NetGraphBackgroundAnnotation[] toArray(NetGraphBackgroundAnnotation[] a)
    {
        verifyListExists(0);

        // List.toArray returns an array with the runtime type of a, which makes this cast hold. An
        // element that is not a NetGraphBackgroundAnnotation causes ArrayStoreException.
        return (NetGraphBackgroundAnnotation[]) list.toArray(a);
    }
}
