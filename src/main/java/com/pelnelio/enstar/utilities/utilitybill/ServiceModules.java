package com.pelnelio.enstar.utilities.utilitybill;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation with no members, kept in source only and absent from compiled classes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceModules {

}
