/*
 * Declares a readiness check and a method that takes a Runnable to run when ready.
 */
package com.obbetix.kegel.async;

public interface TaskManager {

    boolean isReady();

    void runWhenReady(Runnable code);

}
