/*
 * Declares an empty public class that has no fields or methods.
 */
package com.pelnelio.enstar.utilities;

public class RightAxisValueFormater {
}
