package com.braberia.Shure.base;

class LoadingAndRetryLayout$1 implements Runnable {
      public LoadingAndRetryLayout layout;

      @Override
      public void run() {
         // Shows only the loading view, and does nothing while it is unset.
         LoadingAndRetryLayout.showOnlyIn(this.layout, LoadingAndRetryLayout.loadingViewOf(this.layout));
      }
   }
