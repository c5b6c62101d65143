package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphAlreadyOwnedException;
import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphDataKey;
import com.hp.ov.ui.netgraph.key.NetGraphKey;

/**
 * Base for data objects that belong to at most one owner; changes to the object are forwarded to
 * that owner.
 */
public abstract class NetGraphDataObject extends NetGraphModelObject
{
	//--------------------------------------------------------
	// Member Variables
	//--------------------------------------------------------
	// The object owner.
	// The constructors leave it unset; it is set through the 
    // package-private packagePrivateSetOwner() method.
	protected NetGraphModelObject owner;		

	//--------------------------------------------------------
	// Constructors
	//--------------------------------------------------------
	public NetGraphDataObject() {
		super();
		initializeNetGraphDataObject(null);
	}

	public NetGraphDataObject(NetGraphDataKey key) {
		super(key);
		initializeNetGraphDataObject(null);
	}

   /**
    * Create a NetGraphDataObject from its associated DOM element. 
    * Used by the parsing code to create NetGraphObjects from DOM.
    * 
    * @param element The DOM element.
    * @param model The model being populated by the parser.
    * @param exceptionList The list of exceptions encountered during parsing.
    * @exception NetGraphParseException if a serious error occurs.
    */
	public NetGraphDataObject(org.w3c.dom.Element element, NetGraphModel model, 
					NetGraphExceptionList exceptionList) throws NetGraphParseException {
		super(element, model, exceptionList);
		initializeNetGraphDataObject(null);
	}
	
   /**
    * Copy constructor to create a deep copy of this NetGraphDataObject.
    * 
    * @param source The NetGraphDataObject to be copied.
    */
	public NetGraphDataObject(NetGraphDataObject source) {
		super(source);
		// The copy starts without an owner, so it can be given to a different owner without
		// NetGraphAlreadyOwnedException.
		initializeNetGraphDataObject(null);
	}

	//--------------------------------------------------------
	// Protected Methods
	//--------------------------------------------------------
   /**
    * Set model object member variables to given values.
    * Intended to be called by this class or its subclasses without notification of the change.
    */
	protected void initializeNetGraphDataObject(NetGraphModelObject owner) {
		this.owner = owner;
	}
    
    /**
     * Refrain from extending this method.  Instead, override its subjacent structure method, setOwner().
     */
    final void packagePrivateSetOwner(NetGraphModelObject owner) {
        // Final and package-private, so the lists in this package can assign owners while
        // subclasses customize setOwner() instead.
        setOwner(owner);
    }

    /**
     * This setOwner structure method establishes the 'owner' property, which represents a reference to
     * an NetGraphModelObject having a 1-to-1 relationship with this NetGraphDataObject. 
     * @param owner The owner of this NetGraphDataObject.
     */
    protected void setOwner(NetGraphModelObject owner) {
        // A null owner always clears, and setting the same owner again is allowed. Only a switch
        // between two different non-null owners throws. For example, owned by A, setOwner(B)
        // throws, but setOwner(null) followed by setOwner(B) succeeds.
        if ( (owner != null) && (this.owner != null) &&
                (this.owner != owner) ) {
            StringBuffer msg = new StringBuffer();
            msg.append(this.getClass().toString());
            NetGraphKey key = getKey();
            if ( key != null ) {
                msg.append(" [");
                msg.append(key.toString());
                msg.append("]");
            }
            msg.append(" is already owned by ");
            msg.append(this.owner.getClass().toString());
            key = this.owner.getKey();
            if ( key != null ) {
                msg.append(" [");
                msg.append(key.toString());
                msg.append("]");
            }
            msg.append("; Cannot transfer ownership to ");
            msg.append(owner.getClass().toString());
            key = owner.getKey();
            if ( key != null ) {
                msg.append(" [");
                msg.append(key.toString());
                msg.append("]");
            }
            throw new NetGraphAlreadyOwnedException(msg.toString());
        }
        this.owner = owner;
    }
    

   /**
    * Retrieve the 'owner' property, which represents a reference to an NetGraphModelObject
    * having a 1-to-1 relationship with this NetGraphDataObject.
    * 
    * @return The value or null.
    */
    public NetGraphObject getOwner() {
        return owner;
    }

   /**
    * Method used to set model object member variables - other than the key - to their
    * factory default values for this class. Intended to be called by this class or its subclasses
    * without notification of the change.
    */
	abstract protected void initializeToFactoryDefault();

   /**
    * Override this NetGraphModelObject's relevant data members with those of the given modelObject.
    * Does not send an update notification.
    * Intended to be called only by interface methods relating to style or behavior.
    */
	protected NetGraphModelObject override(NetGraphModelObject modelObject) {
		if (modelObject == null)
			throw new IllegalArgumentException("null modelObject");
        // Rejected before the subclass casts modelObject to its own type.
        if (!(modelObject instanceof NetGraphDataObject))
            throw new IllegalArgumentException("modelObject is not of type NetGraphDataObject");
        
		// nothing gets overridden at this level
		return this;
	}
    

   /**
    * Notify this object's owner (if any) of any data member change to this object.
    * Intended to be called only by subclasses.
    */
	protected void notifyModelObjectChanged() {
		// Own listeners are notified first, then the owner; an object without an owner notifies
		// only itself.
		super.notifyModelObjectChanged();
		if (owner != null) {
			NetGraphObject.notifyModelObjectChanged(owner);
		}
	}
}
