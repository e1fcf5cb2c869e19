/*
 * Forwards a click to ComparePagerFragment.handleClick, together with the values captured at
 * construction: a Kotlin Ref.ObjectRef box, the pager fragment, a container and three strings.
 */
package com.pelnelio.enstar.Compare.controller;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Ref;

public final class ComparePagerClickListener implements View.OnClickListener {
   /**
    * Ref.ObjectRef is a mutable box, so the handler reads whatever its element holds when the
    * click fires, not what it held at construction.
    */
   public final Ref.ObjectRef holder;
   public final ComparePagerFragment fragment;
   public final ViewGroup container;
   public final String firstText;
   public final String secondText;
   public final String thirdText;

   public ComparePagerClickListener(Ref.ObjectRef holder, ComparePagerFragment fragment, ViewGroup container, String firstText, String secondText, String thirdText) {
      this.holder = holder;
      this.fragment = fragment;
      this.container = container;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }

   @Override
   public final void onClick(View view) {
      ComparePagerFragment.handleClick(this.holder, this.fragment, this.container, this.firstText, this.secondText, this.thirdText, view);
   }
}
