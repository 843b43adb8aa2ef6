/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.obbetix.kegel.views;

public class PracticeView {}
