/*
 * Callback pair reporting a chosen practice id or a cancellation.
 */
package com.obbetix.kegel;

public interface PracticeChosenInterface {


    void praticeChosen(int id);
    void cancel();

}
