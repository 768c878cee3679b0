/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.dk.co.logic;

public class Test {
}
