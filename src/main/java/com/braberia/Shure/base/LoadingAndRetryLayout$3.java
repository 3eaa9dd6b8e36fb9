package com.braberia.Shure.base;

class LoadingAndRetryLayout$3 implements Runnable {
      public LoadingAndRetryLayout layout;

      @Override
      public void run() {
         // Shows only the content view, and does nothing while contentView is unset.
         LoadingAndRetryLayout.showOnlyIn(this.layout, LoadingAndRetryLayout.contentViewOf(this.layout));
      }
   }
