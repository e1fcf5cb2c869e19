/*
 * Failure outcome of a Result, carrying only an error message string.
 */
package com.pelnelio.enstar.Billing.model.manager

data class Failure(val error:String) : Result<Nothing>()
