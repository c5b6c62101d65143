package com.hp.ov.ui.netgraph.utility;

import java.awt.Component;
import java.awt.Cursor;
import java.io.Serializable;
import java.util.ArrayList;

/**
* Maintains the "busyness" state of a set of components, and sets or removes the
* waiting cursor on the associated components.
*
* Note that each component maintains is own busy and idle cursors.
*/
public class NetGraphCursorManager implements Serializable {

	public static final Cursor
	DEFAULT_BUSY_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	public static final Cursor
	DEFAULT_IDLE_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

	/**
	 * A list of managed components.
	 */
	protected ArrayList
	managedComponents;

	/**
	 * A list of the idle cursor corresponding to each component.
	 */
	protected ArrayList
	idleCursors;

	/**
	 * A list of the busy cursor corresponding to each component.
	 */
	protected ArrayList
	busyCursors;

	/**
	 * The flag indicating the busy state.
	 */
	protected boolean
	isBusy;

	/**
	 * Constructor
	 */
	public NetGraphCursorManager () {
		// The three lists are parallel: index i of idleCursors and busyCursors belongs to the
		// component at index i. Every add and remove must touch all three.
		this.managedComponents = new ArrayList(1);
		this.idleCursors = new ArrayList(1);
		this.busyCursors = new ArrayList(1);
		this.isBusy = false;
	} // end of constructor

	/**
	 * Adds a component to the manager.
	 *
	 * @param component The component to be managed.
	 */
	public void addComponent (Component component) {
		// Null and already managed components are ignored, so a component appears at most once.
		if (component != null && ! this.managedComponents.contains(component)) {
			// Cursors are retrieved before they are added to the list
			this.managedComponents.add(component);
			Cursor busy = DEFAULT_BUSY_CURSOR;
			// The component's current cursor is captured as its idle cursor before setCursor below
			// replaces it.
			Cursor idle = component.getCursor();
			if (idle == null) {
				idle = DEFAULT_IDLE_CURSOR;
			}
			this.idleCursors.add(idle);
			this.busyCursors.add(busy);
			if (this.isBusy) {
				component.setCursor(busy);
			} else {
				component.setCursor(idle);
			} // end of if then else Note that it is immediately set to reflect the state
		}
	} // end of addComponent

	/**
	 * Removes a component from the manager. The removed component is reset to
	 * its idle cursor and no longer has an idle or busy cursor associated.
	 *
	 * @param component The component to be removed.
	 */
	public void removeComponent (Component component) {
		if (component != null) {
			int index = this.managedComponents.indexOf(component);
			if (index >= 0) {
				// Component resets to its idle cursor
				Cursor back = (Cursor) this.idleCursors.remove(index);
				if (back != null) {
					component.setCursor(back);
				}
				this.busyCursors.remove(index);
				this.managedComponents.remove(index);
			}
		}
	} // end of removeComponent

	/**
	 * Sets the busy state and makes it affects all components immediately.
	 *
	 * @param newState The new busy state.
	 */
	public void setBusy (boolean newState) {
		// Cursors are reapplied even when the state is unchanged.
		this.isBusy = newState;
		this.setupCursor();
	} // end of setBusy

	/**
	 * @return the busy state.
	 */
	public boolean isBusy () {
		return this.isBusy;
	} // end of isBusy

	/**
	 * Updates all idle cursors to be the components' present cursors regardless
	 * of each component's present state.
	 *
	 * Busy cursors are reset to the default busy cursor, and a missing idle
	 * cursor is replaced by the default idle cursor.
	 */
	public void prepareCursors () {
		Component component = null;
		Cursor idle = null;
		Cursor busy = null;

		for (int i=0; i<this.managedComponents.size(); i++) {
			component = (Component) this.managedComponents.get(i);
			if (component != null) {
				busy = DEFAULT_BUSY_CURSOR;
				// Whatever cursor the component shows now becomes its idle cursor. Calling this
				// while busy therefore records the busy cursor as idle.
				idle = component.getCursor();
				if (idle == null) {
					idle = DEFAULT_IDLE_CURSOR;
				}
				// Cursors are retrieved before they are added to the list
				this.idleCursors.set(i, idle);
				this.busyCursors.set(i, busy);
				if (this.isBusy) {
					component.setCursor(busy);
				} else {
					component.setCursor(idle);
				} // end of if then else Note that it is immediately set to reflect the state
			}
		} // next i
	} // end of prepareCursors

	/**
	 * Sets all managed components to have the same busy state.
	 */
	public void setupCursor () {
		Component component = null;
		Cursor cursor = null;
		for (int i=0; i<this.managedComponents.size(); i++) {
			component = (Component) this.managedComponents.get(i);
			if (component != null) {

				if (this.isBusy) {
					cursor = (Cursor) busyCursors.get(i);
				} else {
					cursor = (Cursor) idleCursors.get(i);
				} // end of if then else Note that it is immediately set to reflect the state
				if (cursor != null) {
					component.setCursor(cursor);
				}
			}
		} // next i
	} // end of setupCursor

} // end of  NetGraphCursorManager
