package com.braberia.Shure.base;

class LoadingAndRetryLayout$4 implements Runnable {
      public LoadingAndRetryLayout layout;

      @Override
      public void run() {
         // Shows only the empty view, and does nothing while emptyView is unset.
         LoadingAndRetryLayout.showOnlyIn(this.layout, LoadingAndRetryLayout.emptyViewOf(this.layout));
      }
   }
