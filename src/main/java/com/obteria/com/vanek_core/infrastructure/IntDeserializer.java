/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.obteria.com.vanek_core.infrastructure;

public class IntDeserializer {
}
