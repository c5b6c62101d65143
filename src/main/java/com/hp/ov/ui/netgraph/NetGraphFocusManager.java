/*
 * Turns key presses on a NetGraph into moves of a highlight among the graph's model objects,
 * separate from AWT component focus. The constructor swaps the component's own traversal keys for
 * Ctrl+Tab and Ctrl+Shift+Tab, registers this object as key and focus listener, and fills one
 * keystroke set per traversal id. keyPressed finds the set holding the pressed keystroke and calls
 * the matching focus method. Those methods ask the NetGraphFocusTraversalPolicy for an object and
 * hand it to setFocus, which updates both owner fields, repaints and notifies the accessible
 * context. focusLost hides the highlight and focusGained brings back the permanent owner.
 */
package com.hp.ov.ui.netgraph;

import java.awt.AWTKeyStroke;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.KeyStroke;

/**
 * The NetGraphFocusManager manages focus-traversal and highlight-traversal for the NetGraph.
 * It intercepts key-events on the NetGraph.
 */
public class NetGraphFocusManager implements KeyListener, FocusListener
{
    /**
     * Ids index focusTraversalKeys and must lie in 0 to TRAVERSAL_KEY_LENGTH-1. The first four
     * have the same values as the forward, backward, up-cycle and down-cycle ids of AWT's
     * KeyboardFocusManager, so 0 and 1 also select the forward and backward sets when passed to
     * the component's setFocusTraversalKeys in the constructor.
     */
    public static final int FORWARD_TRAVERSAL_KEYS = 0;
    public static final int BACKWARD_TRAVERSAL_KEYS = 1;
    public static final int UP_CYCLE_TRAVERSAL_KEYS = 2;
    public static final int DOWN_CYCLE_TRAVERSAL_KEYS = 3;
    /**
     * Going by the constructor, the GRAPH ids are bound to Down and Up and the ADJACENT ids to
     * Right and Left, each plain, with Shift or with Ctrl, on main and keypad arrows; keyPressed
     * sends GRAPH keys to the adjacent-object methods and ADJACENT keys to focusForwardObject and
     * focusBackwardObject.
     */
    public static final int FORWARD_GRAPH_TRAVERSAL_KEYS = 4;
    public static final int BACKWARD_GRAPH_TRAVERSAL_KEYS = 5;
    public static final int FORWARD_ADJACENT_TRAVERSAL_KEYS = 6;
    public static final int BACKWARD_ADJACENT_TRAVERSAL_KEYS = 7;
    public static final int CLEAR_FOCUS_KEYS = 8;
    /**
     * Number of slots, and the bound for every loop over the sets and both range checks.
     */
    static final int TRAVERSAL_KEY_LENGTH = 9;
    
///////////////////////////////////////////////////////////////////////////////////////////////////
//
    
    protected static Set loadFocusTraversalKeys(String defaultKeystrokes, String traversalSetName, Set aWorkingSet)
    {
        // Toolkit.getProperty takes the key first and the fallback second, so traversalSetName is
        // looked up and defaultKeystrokes is used when it is unset. The value is a comma list such
        // as "TAB,shift TAB", which adds two keystrokes; a malformed token makes getAWTKeyStroke
        // throw.
        String keystrokeSetString = Toolkit.getProperty(traversalSetName, defaultKeystrokes);
        StringTokenizer tokenizer = new StringTokenizer(keystrokeSetString, ",");

        while(tokenizer.hasMoreTokens())
        {
            AWTKeyStroke keystroke = AWTKeyStroke.getAWTKeyStroke(tokenizer.nextToken());
            aWorkingSet.add(keystroke);
        }
    
        // The caller's set is filled in place; if nothing was added the shared empty set comes
        // back, otherwise a read-only view of that same set, so later changes to aWorkingSet show
        // through.
        if(aWorkingSet.isEmpty())
        {
            return Collections.EMPTY_SET;
        }
        else
        {
            return Collections.unmodifiableSet(aWorkingSet);
        }
    }

///////////////////////////////////////////////////////////////////////////////////////////////////
//
    
    public NetGraphFocusManager(NetGraph netgraph)
    {
        this.netgraph = netgraph;

        // The component must be focusable to receive the key events this manager listens for.
        this.netgraph.setFocusable(true);
        
        // Ctrl+Tab and Ctrl+Shift+Tab move the component focus out of the NetGraph
        netgraph.setFocusTraversalKeys(FORWARD_TRAVERSAL_KEYS, getManagingFocusForwardTraversalKeys());
        // Replacing the component's forward and backward sets takes plain Tab and Shift+Tab away
        // from AWT traversal, so they reach keyPressed and move the highlight instead.
        netgraph.setFocusTraversalKeys(BACKWARD_TRAVERSAL_KEYS, getManagingFocusBackwardTraversalKeys());

        // Nothing is highlighted until a traversal key or setFocusOwner picks an object.
        this.focusOwner = null;
        this.previousFocusOwner = null;

        this.adjacentReference = null;

        netgraph.addFocusListener(this);
        netgraph.addKeyListener(this);

        // Instantiate the "special" focus traversal policy.
        focusTraversalPolicy = new NetGraphDefaultFocusTraversalPolicy(netgraph);

        {
            // Every slot gets a set because keyPressed and setFocusTraversalKeys read all nine; a
            // null slot would fail there. These initial sets are stored directly, without the
            // uniqueness check of setFocusTraversalKeys, and they share no keystroke.
            HashSet aWorkingSet = new HashSet(1);
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
            this.focusTraversalKeys[FORWARD_TRAVERSAL_KEYS] = aWorkingSet;
        }

        {
            HashSet aWorkingSet = new HashSet(1);
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
            this.focusTraversalKeys[BACKWARD_TRAVERSAL_KEYS] = aWorkingSet;
        }
        
        {
            // Up-cycle and down-cycle start empty, so no keystroke reaches their case in
            // keyPressed until one is set.
            HashSet aWorkingSet = new HashSet(1);
            this.focusTraversalKeys[UP_CYCLE_TRAVERSAL_KEYS] = aWorkingSet;
        }
        
        {
            HashSet aWorkingSet = new HashSet(1);
            this.focusTraversalKeys[DOWN_CYCLE_TRAVERSAL_KEYS] = aWorkingSet;
        }
        
        {
            // Capacity 6 matches the six keystrokes added; Ctrl+Shift+Down is not among them, so
            // keyPressed ignores it.
            HashSet aWorkingSet = new HashSet(6);
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_DOWN, 0));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_DOWN, KeyEvent.SHIFT_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_DOWN, KeyEvent.CTRL_MASK));
            this.focusTraversalKeys[FORWARD_GRAPH_TRAVERSAL_KEYS] = aWorkingSet;
        }

        {
            HashSet aWorkingSet = new HashSet(6);
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.SHIFT_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_UP, 0));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_UP, KeyEvent.SHIFT_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_UP, KeyEvent.CTRL_MASK));
            this.focusTraversalKeys[BACKWARD_GRAPH_TRAVERSAL_KEYS] = aWorkingSet;
        }
        
        {
            HashSet aWorkingSet = new HashSet(6);
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.SHIFT_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_RIGHT, 0));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_RIGHT, KeyEvent.SHIFT_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_RIGHT, KeyEvent.CTRL_MASK));
            this.focusTraversalKeys[FORWARD_ADJACENT_TRAVERSAL_KEYS] = aWorkingSet;
        }
        
        {
            HashSet aWorkingSet = new HashSet(6);
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.SHIFT_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_LEFT, 0));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_LEFT, KeyEvent.SHIFT_MASK));
            aWorkingSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_KP_LEFT, KeyEvent.CTRL_MASK));
            this.focusTraversalKeys[BACKWARD_ADJACENT_TRAVERSAL_KEYS] = aWorkingSet;
        }
        
        // The escape key clears the keyboard focus.
        {
            HashSet aWorkingSet = new HashSet(1);
            aWorkingSet.add( KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0) );
            this.focusTraversalKeys[CLEAR_FOCUS_KEYS] = aWorkingSet;
        }
    }

///////////////////////////////////////////////////////////////////////////////////////////////////
//

    public NetGraphModelObject getFocusOwner()
    {
        return focusOwner;
    }

    public NetGraphModelObject getPermanentFocusOwner()
    {
        return permanentFocusOwner;
    }

    /**
     * Precondition: the object's key must be in the view model. A null argument fails with
     * NullPointerException at getKey, so clearFocusOwner is the way to remove the highlight.
     */
    public void setFocusOwner(NetGraphModelObject newFocusOwner)
    {
        if(netgraph.getViewModel().contains(newFocusOwner.getKey()) == false)
        {
            throw new IllegalArgumentException("modelObject is not contained in graph");
        }
        
        // Good to go: "focus" the given model object
        setFocus(newFocusOwner);
        
        // adjacentReference is no longer valid
        adjacentReference = null;
    }

    /**
     * Clears both focusOwner and permanentFocusOwner through setFocus, so a later focusGained
     * restores nothing.
     */
    public void clearFocusOwner()
    {
        setFocus(null);

        // adjacentReference is no longer valid
        adjacentReference = null;
    }

    /**
     * Tab lands here. With nothing highlighted the policy is asked for its first object of class
     * NetGraphNode, otherwise for the successor of the current owner; whatever it returns, null
     * included, becomes the owner.
     */
    public void focusNextObject()
    {
        if(focusOwner == null)
        {
            setFocus(focusTraversalPolicy.getFirstObject(NetGraphNode.class));
        }
        else
        {
            setFocus(focusTraversalPolicy.getObjectAfter(focusOwner));
        }

        // adjacentReference is no longer valid
        adjacentReference = null;
    }

    /**
     * Mirror of focusNextObject for Shift+Tab: the policy's last NetGraphNode when nothing is
     * highlighted, else its predecessor.
     */
    public void focusPreviousObject()
    {
        if(focusOwner == null)
        {
            setFocus(focusTraversalPolicy.getLastObject(NetGraphNode.class));
        }
        else
        {
            setFocus(focusTraversalPolicy.getObjectBefore(focusOwner));
        }

        // adjacentReference is no longer valid
        adjacentReference = null;
    }

    public void focusForwardObject()
    {
    }

    public void focusBackwardObject()
    {
    }

    public void focusNextAdjacentObject()
    {
    }

    public void focusNextAdjacentObject(Class adjacentClass)
    {
    }

    public void focusPreviousAdjacentObject()
    {
    }

    public void focusPreviousAdjacentObject(Class adjacentClass)
    {
    }

    public NetGraphFocusTraversalPolicy getFocusTraversalPolicy()
    {
        return focusTraversalPolicy;
    }

    /**
     * Null is rejected because the focus methods call the policy without a check. This method does
     * not remove the old policy's listeners, which its constructor added to the NetGraph.
     */
    public void setFocusTraversalPolicy(NetGraphFocusTraversalPolicy newFocusTraversalPolicy)
    {
        if(newFocusTraversalPolicy == null)
        {
            throw new IllegalArgumentException("null newFocusTraversalPolicy");
        }            

        this.focusTraversalPolicy = newFocusTraversalPolicy;
    }

    public Set getFocusTraversalKeys(int id)
    {
        // Valid ids are 0 through 8, matching the constants above.
        if((id < 0) || (id >= TRAVERSAL_KEY_LENGTH))
        {
            throw new IllegalArgumentException("invalid focus traversal key identifier");
        }

        // Hand out a read-only copy of the keystroke set
        return Collections.unmodifiableSet(new HashSet(focusTraversalKeys[id]));
    }

    /**
     * Every element is checked before anything is stored, so a rejected call leaves the slot
     * unchanged. Elements must be non-null AWTKeyStrokes (anything else fails the cast), must not
     * be typed keystrokes, and must not appear in another slot; one already in this slot is
     * allowed. Example: setting FORWARD_TRAVERSAL_KEYS to {Escape} throws, because Escape is in
     * CLEAR_FOCUS_KEYS.
     */
    public void setFocusTraversalKeys(int id, Set keystrokes)
    {
        if((id < 0) || (id >= TRAVERSAL_KEY_LENGTH))
        {
            throw new IllegalArgumentException("invalid focus traversal key identifier");
        }

        if(keystrokes == null)
        {
            throw new IllegalArgumentException("cannot set null Set of focus traversal keys");
        }

        synchronized (this)
        {
            Iterator iterator = keystrokes.iterator();
    
            while(iterator.hasNext())
            {
                Object object = iterator.next();
    
                if(object == null)
                {
                    throw new IllegalArgumentException("cannot set null focus traversal key");
                }
    
                AWTKeyStroke keystroke = (AWTKeyStroke)object;      
                // A typed keystroke carries a key char, while pressed and released keystrokes
                // report CHAR_UNDEFINED.
                if(keystroke.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
                {
                    throw new IllegalArgumentException("focus traversal keys cannot map to KEY_TYPED events");
                }
    
                for(int i = 0; i < TRAVERSAL_KEY_LENGTH; i++)
                {
                    if(i != id)
                    {
                        if(focusTraversalKeys[i].contains(keystroke))
                        {
                            throw new IllegalArgumentException("focus traversal keys must be unique for a Component");
                        }
                    }
                }
            } // while
    
            // The read-only copy keeps later changes to the caller's set from affecting matching.
            focusTraversalKeys[id] = Collections.unmodifiableSet(new HashSet(keystrokes));
        }
    }
    
    public NetGraph getNetGraph()
    {
        return netgraph;
    }
    
///////////////////////////////////////////////////////////////////////////////////////////////////
//
// methods to implement java.awt.event.KeyListener

    public void keyPressed(KeyEvent keyevent)
    {
        // For a press this yields a pressed keystroke with the event's modifiers, equal to the
        // KeyStroke.getKeyStroke entries. Example: Shift+Tab gives VK_TAB with Shift, matches only
        // BACKWARD_TRAVERSAL_KEYS and calls focusPreviousObject. Since the sets share no
        // keystroke, at most one case runs per press although the loop has no early exit.
        KeyStroke keystroke = KeyStroke.getKeyStrokeForEvent(keyevent);

        for(int i = 0; i < TRAVERSAL_KEY_LENGTH; i++)
        {
            if(focusTraversalKeys[i].contains(keystroke))
            {
                switch(i)
                {
                    case FORWARD_TRAVERSAL_KEYS:
                        focusNextObject();
                        break;
                        
                    case BACKWARD_TRAVERSAL_KEYS:
                        focusPreviousObject();
                        break;
                        
                    // Both cycle ids are matched but trigger nothing.
                    case UP_CYCLE_TRAVERSAL_KEYS:
                    case DOWN_CYCLE_TRAVERSAL_KEYS:
                        break;                    
                    case FORWARD_GRAPH_TRAVERSAL_KEYS:
                        focusNextAdjacentObject();
                        break;
                    case BACKWARD_GRAPH_TRAVERSAL_KEYS:
                        focusPreviousAdjacentObject();
                        break;
                    case FORWARD_ADJACENT_TRAVERSAL_KEYS:
                        focusForwardObject();
                        break;
                    case BACKWARD_ADJACENT_TRAVERSAL_KEYS:
                        focusBackwardObject();
                        break;
                        
                    case CLEAR_FOCUS_KEYS:
                        clearFocusOwner();
                        break;

                    default:
                        System.err.println("not implemented");
                        break;
                } // switch
            } // if
        } // for
    }

    /**
     * Only presses drive traversal; releases and typed events are ignored.
     */
    public void keyReleased(KeyEvent keyevent)
    {
    }

    public void keyTyped(KeyEvent keyevent)
    {

    }

///////////////////////////////////////////////////////////////////////////////////////////////////
//
// methods to implement java.awt.event.FocusListener
    
    public void focusGained(FocusEvent fe)
    {
        // Restores the highlight from permanentFocusOwner, which focusLost leaves in place, and
        // repaints only when there is something to draw. Example: highlight node A, leave with
        // Ctrl+Tab, then come back: focusOwner goes to null and back to A.
        focusOwner = permanentFocusOwner;

        if(focusOwner != null)
        {
            netgraph.refresh();
        }
    }

    public void focusLost(FocusEvent fe)
    {
        // Only focusOwner is cleared, so the highlight vanishes while the NetGraph lacks focus but
        // permanentFocusOwner keeps the object for focusGained.
        boolean clearNecessary = (focusOwner != null);

        focusOwner = null;
        if(clearNecessary)
        {
            netgraph.refresh();
        }
    }

///////////////////////////////////////////////////////////////////////////////////////////////////
//
    
    protected static Set managingFocusForwardTraversalKeys;
    /**
     * Both sets are built lazily on first use and shared by every manager; the constructor passes
     * the same instances to each NetGraph.
     */
    protected static Set managingFocusBackwardTraversalKeys;
    
    static Set getManagingFocusForwardTraversalKeys()
    {
        if(managingFocusForwardTraversalKeys == null)
        {
            managingFocusForwardTraversalKeys = new HashSet();
            managingFocusForwardTraversalKeys.add( KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_MASK) );
        }
        
        return managingFocusForwardTraversalKeys;
    }

    protected static Set getManagingFocusBackwardTraversalKeys()
    {
        if(managingFocusBackwardTraversalKeys == null)
        {
            managingFocusBackwardTraversalKeys = new HashSet();
            managingFocusBackwardTraversalKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        }
        
        return managingFocusBackwardTraversalKeys;
    }

    /**
     * Debug helper printing the event kind to standard output, plus opposite component and
     * temporary flag for focus events.
     */
    protected void logEvent(ComponentEvent fe, String prefix)
    {
        System.out.print("NetGraph received a ");
        System.out.print(prefix);
        System.out.print(" event");

        System.out.println("");
        
        if(fe instanceof FocusEvent)
        {
            logFocusEvent((FocusEvent) fe);
        }
    }

    /**
     * Example for Shift+Tab: Tab's key char is a control character, so the placeholder prints; the
     * code line shows 9 with its key text; the modifier line shows 1 with the Shift text. An empty
     * modifier text becomes "(no modifiers)".
     */
    protected void logKeyEvent(KeyEvent keyevent)
    {
        char keychar = keyevent.getKeyChar();
        int keycode = keyevent.getKeyCode();
        int modifiers = keyevent.getModifiers();
     
        String charString;
        
        if(Character.isISOControl(keychar))
        {
            charString = "key character = (an unprintable control character)";
        }
        else
        {
            charString = "key character = '" + keychar + "'";
        }

        String codeString = "key code = " + keycode + " (" + KeyEvent.getKeyText(keycode) + ")";

        String modString = "modifiers = " + modifiers;

        String modifiersString = KeyEvent.getKeyModifiersText(modifiers);

        if(modifiersString.length() > 0)
        {        
            modString += " (" + modifiersString + ")";
        }
        else
        {
            modString += " (no modifiers)";
        }        
 
        System.out.println("    " + charString);
        System.out.println("    " + codeString);
        System.out.println("    " + modString);
    }
    
    protected void logFocusEvent(FocusEvent fe)
    {
        System.out.println("    Opposite Component: " + fe.getOppositeComponent());
        System.out.println("    Temporary: " + fe.isTemporary());
    }

    /**
     * Prints the label, then the object's key in quotes and its XML element name in parentheses,
     * or null when there is no object.
     */
    protected void logModelObject(String label, NetGraphModelObject modelObject)
    {
        System.out.print(label);
        
        if(modelObject == null)
        {
            System.out.print("null");
        }
        else
        {
            String keyString = modelObject.getKey().toString();            
            String nameString = modelObject.getXMLElementName();
        
            System.out.print("\"" + keyString + "\"");
            System.out.println(" (" + nameString + ")");
        }
    }
    
    /**
     * Every focus change passes through here. Both owners are set before refresh so the repaint
     * draws the new highlight, then the accessible context receives old and new owner. The cast
     * requires getAccessibleContext to return a NetGraph.AccessibleNetGraph, otherwise
     * ClassCastException. Null clears the highlight and is reported like any other change.
     */
    protected void setFocus(NetGraphModelObject newFocus)
    {
        NetGraphModelObject oldFocus = this.focusOwner;

        this.focusOwner = newFocus;
        this.permanentFocusOwner = newFocus;

        netgraph.refresh();
        
        NetGraph.AccessibleNetGraph accessible = (NetGraph.AccessibleNetGraph)netgraph.getAccessibleContext();
        accessible.packagePrivateFocusChanged(oldFocus, this.focusOwner);
    }

///////////////////////////////////////////////////////////////////////////////////////////////////
//
    
    // instance fields
    protected NetGraph netgraph;

    /**
     * The highlighted object while the NetGraph has component focus; null while it lacks focus or
     * nothing is chosen.
     */
    protected NetGraphModelObject focusOwner;
    
    /**
     * Last object passed to setFocus; survives focus loss so focusGained can restore it.
     */
    protected NetGraphModelObject permanentFocusOwner;    

    protected NetGraphModelObject previousFocusOwner;

    protected NetGraphFocusTraversalPolicy focusTraversalPolicy;

    /**
     * One keystroke set per traversal id, indexed by the constants above; no slot may be null and
     * no keystroke may sit in two slots.
     */
    protected Set[] focusTraversalKeys = new Set[TRAVERSAL_KEY_LENGTH];

    protected NetGraphModelObject adjacentReference;

}
