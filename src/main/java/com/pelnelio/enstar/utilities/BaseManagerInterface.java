/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.pelnelio.enstar.utilities;

public interface BaseManagerInterface {

}
