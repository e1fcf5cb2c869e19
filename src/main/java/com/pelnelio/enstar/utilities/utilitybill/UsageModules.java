package com.pelnelio.enstar.utilities.utilitybill;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation without members; source retention means it never reaches bytecode.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UsageModules {

}
