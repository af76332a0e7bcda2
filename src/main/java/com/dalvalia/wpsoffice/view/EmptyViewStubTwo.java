/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.dalvalia.wpsoffice.view;

public class EmptyViewStubTwo {
}
