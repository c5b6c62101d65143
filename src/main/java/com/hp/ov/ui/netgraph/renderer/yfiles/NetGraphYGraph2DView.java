/*
 * A yFiles Graph2DView that stays out of keyboard focus and redirects focus requests to the owning
 * NetGraph component. Every constructor funnels into initNetGraphYGraph2DView. That method makes
 * the view non-focusable, stores the NetGraph, and gives any child scroll bars the focus manager's
 * default traversal keys.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraph;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JScrollBar;

import y.view.DefaultGraph2DRenderer;
import y.view.Graph2D;
import y.view.Graph2DRenderer;
import y.view.Graph2DView;
import y.view.ViewControl;

public class NetGraphYGraph2DView extends Graph2DView {
   protected NetGraph netgraph;

   public NetGraphYGraph2DView(NetGraph netgraph) {
      super();
      initNetGraphYGraph2DView(netgraph);
   }

   public NetGraphYGraph2DView(NetGraph netgraph, Graph2D graph) {
      super(graph);
      initNetGraphYGraph2DView(netgraph);
   }

   public NetGraphYGraph2DView(NetGraph netgraph, Graph2D graph, ViewControl vc) {
      super(graph, vc);
      initNetGraphYGraph2DView(netgraph);
   }

   protected void initNetGraphYGraph2DView(NetGraph netgraph) {
      setFocusable(false);
      // The stored NetGraph must be non-null, because requestFocus dereferences it.
      this.netgraph = netgraph;

      KeyboardFocusManager kb = KeyboardFocusManager.
              getCurrentKeyboardFocusManager();

      Component[] components = getComponents();

      for (int i = 0; i < components.length; i++) {
          // Only scroll bars that already exist as child components at construction time are
          // adjusted.
          if (components[i] instanceof JScrollBar) {
              JScrollBar jScrollBar = (JScrollBar) components[i];

              // Each scroll bar gets the focus manager's default forward and backward traversal
              // key sets.
              jScrollBar.setFocusTraversalKeys(KeyboardFocusManager.
                      FORWARD_TRAVERSAL_KEYS,
                      kb.getDefaultFocusTraversalKeys(KeyboardFocusManager.
                      FORWARD_TRAVERSAL_KEYS));

              jScrollBar.setFocusTraversalKeys(KeyboardFocusManager.
                      BACKWARD_TRAVERSAL_KEYS,
                      kb.getDefaultFocusTraversalKeys(KeyboardFocusManager.
                      BACKWARD_TRAVERSAL_KEYS));
             
          }
      }
   }

   @Override
   public void requestFocus() {
       
       // Focus goes to the enclosing NetGraph rather than to this non-focusable view.
       netgraph.requestFocus();

   }

   public void setDrawEdgesFirst(boolean f) {

      Graph2DRenderer graph2DRenderer = getGraph2DRenderer();

      // This does nothing when the renderer is not a DefaultGraph2DRenderer.
      if (graph2DRenderer instanceof DefaultGraph2DRenderer) {
         ((DefaultGraph2DRenderer) graph2DRenderer).setDrawEdgesFirst(f);
      }
   }
}
