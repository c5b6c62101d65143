package com.hp.ov.ui.netgraph.utility;

import com.hp.ov.ui.netgraph.NetGraphExceptionListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;

/**
 * The error handling mechanism for the NetGraph.
 */
public class NetGraphErrorHandler implements Serializable {
    //------------------------------------------------------------------------------------------------------------------
    public static final int MINOR = 1;
    /**
     * Level codes for error(int, ...). Any value other than MINOR, MAJOR or FATAL is handled the
     * same as MAJOR.
     */
    public static final int MAJOR = 2;
    public static final int FATAL = 3;

    /**
     * Add this Exception listener.
     * @param listener The Exception listener.
     */
    public static void addExceptionListener(NetGraphExceptionListener listener) {
        // A null listener is ignored silently rather than rejected.
        if (listener == null) {
            return;
        }

        // The list is created lazily. A null list means no listener is registered, and onException
        // and majorError test for that.
        if (exceptionListeners == null) {
            exceptionListeners = new ArrayList();
        }

        // Duplicates by equals() are skipped, so a listener is called at most once per exception.
        if (!exceptionListeners.contains(listener)) {
            exceptionListeners.add(listener);
        }
    }

    /**
     * Remove this Exception listener.
     * @param listener The Exception listener.
     */
    //------------------------------------------------------------------------
    public static void removeExceptionListener(
        NetGraphExceptionListener listener) {
        // Removing from an empty or never-created registry does nothing.
        if (listener == null || exceptionListeners == null) {
            return;
        }

        int i = exceptionListeners.indexOf(listener);

        if (i >= 0) {
            exceptionListeners.remove(i);
        }

        // The emptied list is dropped so that null again means no listeners. majorError then falls
        // back to printing on the console.
        if (exceptionListeners.size() <= 0) {
            exceptionListeners = null;
        }
    }

    /**
     * Report the Exception to the Exception listeners.
     * @param e The exception.
     */
    //------------------------------------------------------------------------------------
    public static void onException(Exception e) {
        // With no listeners registered, a reported exception goes nowhere from here.
        if (e == null || exceptionListeners == null) {
            return;
        }

        // Listeners are called in the order they were added. An exception thrown by one listener
        // propagates to the caller, and the later listeners are not called.
        for (int i = 0; i < exceptionListeners.size(); i++) {
            ((NetGraphExceptionListener) exceptionListeners.get(i)).onException(e);
        }
    }

    /**
     * Add this output stream.  To switch from one to the other, just remove one and add the other.
     * If more than one is set, output() results are sent to all.
     * @param writer The stream.
     */
    //----------------------------------------------------------------------------------
    public static void addOutputStream(PrintWriter writer) {
        if (writer == null) {
            return;
        }

        // Same lazy creation as for listeners. Null or empty means no stream is set and console is
        // used.
        if (outputStreams == null) {
            outputStreams = new ArrayList();
        }

        // Duplicates by equals() are skipped. Each outputTo... call wraps its target in a new
        // PrintWriter, so calling one twice with the same target registers two writers and doubles
        // every line.
        if (!outputStreams.contains(writer)) {
            outputStreams.add(writer);
        }
    }

    /**
     * Remove this output stream.
     * @param writer The stream.
     */
    //-------------------------------------------------------------------------------------
    public static void removeOutputStream(PrintWriter writer) {
        if (writer == null || outputStreams == null) {
            return;
        }

        int i = outputStreams.indexOf(writer);

        if (i >= 0) {
            outputStreams.remove(i);
        }

        // Dropping the empty list restores the console default.
        if (outputStreams.size() <= 0) {
            outputStreams = null;
        }
    }

    /**
     * Output the message to the output stream(s).
     * @param message The message.
     */
    //---------------------------------------------------------------------
    public static void output(String message) {
        if (message == null) {
            return;
        }

        // With no stream registered, messages go to the console writer.
        if (outputStreams == null || outputStreams.size() <= 0) {
            // Default
            console.println(message);

            return;
        }

        for (int i = 0; i < outputStreams.size(); i++) {
            ((PrintWriter) outputStreams.get(i)).println(message);
        }
    }

    /**
     * Output the exception to the output stream(s).
     * @param e The exception.
     */
    //---------------------------------------------------------------
    public static void output(Exception e) {
        if (e == null) {
            return;
        }

        if (outputStreams == null || outputStreams.size() <= 0) {
            // Default
            e.printStackTrace(console);

            return;
        }

        // Each registered stream gets the full stack trace.
        for (int i = 0; i < outputStreams.size(); i++) {
            e.printStackTrace((PrintWriter) outputStreams.get(i));
        }
    }

    /**
     * Output to the console.
     * @return The console print stream to report to.
     */
    //-------------------------------------------------------
    public static PrintWriter outputToConsole() {
        // Console becomes an explicit stream, so output still reaches it once other streams are
        // added. Undo this with removeOutputStream(console).
        addOutputStream(console);

        return console;
    }

    /**
     * Output to a local file.
     * @param logName The log file name.
     * @return The output stream to report to.
     */
    //-------------------------------------------------------------------------------
    public static PrintWriter outputToLocalFile(String logName) {
        try {
            // Autoflush is true, so each println reaches the file. FileOutputStream truncates an
            // existing file of the same name.
            PrintWriter writer = new PrintWriter(new FileOutputStream(logName),
                    true);
            addOutputStream(writer);

            return writer;
        } catch (Exception e) {
            // On failure, the error goes to whatever streams are already set, or to the console,
            // and null is returned. Callers must check for null.
            minorError("Can not report error to " + logName, e);
        }

        return null;
    }

    /**
     * Output to the stream.
     * @param out The stream.
     * @return The output stream to report to.
     */
    //----------------------------------------------------------------------
    public static PrintWriter outputToStream(OutputStream out) {
        if (out != null) {
            PrintWriter writer = new PrintWriter(out, true);
            addOutputStream(writer);

            return writer;
        } else {
            // out is null on this branch, so the message ends in "null".
            minorError("Can not report error to " + out);

            return null;
        }
    }

    /**
     * Output to the writer.
     * @param writer The writer.
     * @return The output stream to report to.
     */
    //-----------------------------------------------------------------------
    public static PrintWriter outputToWriter(Writer writer) {
        if (writer != null) {
            PrintWriter printWriter = new PrintWriter(writer, true);
            addOutputStream(printWriter);

            return printWriter;
        } else {
            minorError("Can not report error to " + writer);

            return null;
        }
    }

    // Convenience methods

    /**
     * Report an error with the report level set to minor.
     * @param message The error message.
     */
    //------------------------------------------------------------
    public static void minorError(String message) {
        // Minor errors are only written out. Listeners are never told.
        output(message);
    }

    /**
     * Report an error with the report level set to minor.
     * @param e The exception.
     */
    //--------------------------------------------------------
    public static void minorError(Exception e) {
        output(e);
    }

    /**
     * Report an error with the report level set to minor.
     * @param message The error message.
     * @param e       The exception.
     */
    //---------------------------------------------------------------
    public static void minorError(String message, Exception e) {
        output(message);
        output(e);
    }

    /**
     * Report an error with the report level set to major.
     * @param message The error message.
     */
    //------------------------------------------------------------
    public static void majorError(String message) {
        // This overload has no exception to pass on, so it notifies no listener and behaves
        // exactly like minorError(message).
        minorError(message);
    }

    /**
     * Report an error with the report level set to major.
     * @param e The exception.
     */
    //--------------------------------------------------------
    public static void majorError(Exception e) {
        // With listeners and no stream set, the listeners alone get a major error. Output happens
        // first, so the trace is written even if a listener throws.
        if (exceptionListeners == null || outputStreams != null) {
            minorError(e);
        }
        onException(e);
    }

    /**
     * Report an error with the report level set to major.
     * @param message The error message.
     * @param e       The exception.
     */
    //---------------------------------------------------------------
    public static void majorError(String message, Exception e) {
        minorError(message);
        majorError(e);
    }

    /**
     * Report an error with the report level set to fatal.
     * The program quits.
     * @param message The error message.
     */
    //------------------------------------------------------------
    public static void fatalError(String message) {
        minorError(message);

        // Exit status 1. Listeners are not notified on fatal errors, and nothing after this call
        // runs.
        System.exit(1);
    }

    /**
     * Report an error with the report level set to fatal.
     * The program quits.
     * @param e The exception.
     */
    //--------------------------------------------------------
    public static void fatalError(Exception e) {
        minorError(e);

        System.exit(1);
    }

    /**
     * Report an error with the report level set to fatal.
     * The program quits.
     * @param message The error message.
     * @param e       The exception.
     */
    //---------------------------------------------------------------
    public static void fatalError(String message, Exception e) {
        minorError(message, e);

        System.exit(1);
    }

    /**
     * Report an error with the specified report level.
     * @param level The report level.
     * @param message The error message.
     */
    //------------------------------------------------------------
    public static void error(int level, String message) {
        // Unknown levels fall through to majorError, never to fatalError, so a bad level never
        // ends the program.
        switch (level) {
        case MINOR:
            minorError(message);

            break;

        case MAJOR:
            majorError(message);

            break;

        case FATAL:
            fatalError(message);

            break;

        default:
            majorError(message);

            break;
        }
    }

    /**
     * Report an error with the specified report level.
     * @param level The report level.
     * @param e The exception.
     */
    //--------------------------------------------------------
    public static void error(int level, Exception e) {
        switch (level) {
        case MINOR:
            minorError(e);

            break;

        case MAJOR:
            majorError(e);

            break;

        case FATAL:
            fatalError(e);

            break;

        default:
            majorError(e);

            break;
        }
    }

    /**
     * Report an error with the specified report level.
     * @param level The report level.
     * @param message The error message.
     * @param e The exception.
     */
    //---------------------------------------------------------------
    public static void error(int level, String message, Exception e) {
        switch (level) {
        case MINOR:
            minorError(message, e);

            break;

        case MAJOR:
            majorError(message, e);

            break;

        case FATAL:
            fatalError(message, e);

            break;

        default:
            majorError(message, e);

            break;
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    protected static ArrayList exceptionListeners = null;
    protected static ArrayList outputStreams = null;
    /**
     * This is the shared fallback target for all callers, and it is also the writer that
     * outputToConsole registers.
     */
    protected static PrintWriter console = new PrintWriter( // Default
            System.out, true);
}
