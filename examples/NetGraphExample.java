import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphSelectable;
import com.hp.ov.ui.netgraph.event.NetGraphMouseAdapter;
import com.hp.ov.ui.netgraph.event.NetGraphMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Opens a window holding a NetGraph built from a structure and a style XML file, executes an
 * optional action XML file once the window shows, and prints the node, edge, port and background
 * clicks and the selection changes that its listeners receive.
 *
 * Usage: NetGraphExample graph.xml style.xml [action.xml]
 */
public class NetGraphExample {

    /**
     * Prints each click with the kind of object that was clicked.
     */
    static class ClickPrinter extends NetGraphMouseAdapter {
        private final String kind;

        ClickPrinter(String kind) {
            this.kind = kind;
        }

        public void mouseClicked(NetGraphMouseEvent event) {
            Object key = (event.getModelObject() == null) ? null : event.getModelObject().getKey();
            String id = (key == null) ? "" : " " + key;
            System.out.println(kind + " clicked" + id + " at " + event.getWorldX() + "," + event.getWorldY());
        }
    }

    public static void main(final String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: NetGraphExample graph.xml style.xml [action.xml]");
            System.exit(2);
        }
        final NetGraph graph = new NetGraph(args[0], args[1]);
        graph.addNodeMouseListener(new ClickPrinter("node"));
        graph.addEdgeMouseListener(new ClickPrinter("edge"));
        graph.addPortMouseListener(new ClickPrinter("port"));
        graph.addBackgroundMouseListener(new ClickPrinter("background"));
        graph.addSelectionListener((NetGraphSelectionEvent event) -> {
            NetGraphSelectable[] objects = event.getSelectedObjects();
            for (int i = 0; i < objects.length; i++) {
                System.out.println((event.isAddedObject(i) ? "selected " : "deselected ") + ((NetGraphModelObject) objects[i]).getKey());
            }
        });

        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame("NetGraph example");
            frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            frame.getContentPane().add(graph);
            frame.pack();
            frame.setVisible(true);
        });

        if (args.length > 2) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    graph.executeActionXML(args[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
