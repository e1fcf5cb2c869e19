package com.pelnelio.enstar.Billing.model.manager;

import kotlin.jvm.internal.DefaultConstructorMarker;

// Base of Success and Failure.
public abstract class Result<T> {
   protected Result() {
   }

   public Result(DefaultConstructorMarker marker) {
      this();
   }
}
