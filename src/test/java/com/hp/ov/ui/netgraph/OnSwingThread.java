package com.hp.ov.ui.netgraph;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs each test method on the Swing thread, as Swing code must run, so that the events the
 * components post to themselves (resizes) are handled between steps and not during them.
 */
public class OnSwingThread implements InvocationInterceptor {

    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
            ExtensionContext extensionContext) throws Throwable {
        Throwable[] thrown = new Throwable[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    invocation.proceed();
                } catch (Throwable t) {
                    thrown[0] = t;
                }
            });
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (thrown[0] != null) {
            throw thrown[0];
        }
    }
}
