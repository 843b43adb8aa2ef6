/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.obbetix.kegel.objects;

public class Beginner {
    public Beginner() {
    }
}
