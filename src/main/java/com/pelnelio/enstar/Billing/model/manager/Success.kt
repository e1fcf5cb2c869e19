/*
 * Successful Result outcome wrapping one non-null payload of type T.
 */
package com.pelnelio.enstar.Billing.model.manager

data class Success<T : Any>(val data: T) : Result<T>()
