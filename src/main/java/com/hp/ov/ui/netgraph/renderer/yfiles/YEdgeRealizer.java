/*
 * Polyline edge realizer that creates a YEdgeLabel on demand when asked for its first label, and
 * skips hidden labels and empty labels when painting.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import java.awt.Graphics2D;

import y.view.EdgeLabel;
import y.view.EdgeRealizer;
import y.view.PolyLineEdgeRealizer;

public class YEdgeRealizer extends PolyLineEdgeRealizer {

    public YEdgeRealizer() {
    }

    public YEdgeRealizer(EdgeRealizer arb) {
        super(arb);
    }

    public EdgeLabel getLabel() {
        if (this.labelCount() == 0) {
            this.addLabel(new YEdgeLabel());
        }

        return getLabel(0);
    }

    /**
     * Removes nl before appending it so the label is not held twice; the returned index is that of
     * the last label.
     */
    public int setLabel(int pos, EdgeLabel nl) {
        this.removeLabel(nl);
        this.addLabel(nl);
        return this.labelCount() - 1;
    }

    protected void paintLabels(Graphics2D gfx) {
        for (int i = 0; i < this.labelCount(); i++) {
            final EdgeLabel nl = getLabel(i);

            if (!nl.isVisible()) {
                continue;
            }
            
            if (nl.getText().equals("") && null == nl.getIcon()) { 
                continue;
            }
            
            nl.paint(gfx);
        }
    }
}
