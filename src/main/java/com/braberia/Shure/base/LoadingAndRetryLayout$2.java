package com.braberia.Shure.base;

import android.widget.TextView;

import com.braberia.Shure.R;

class LoadingAndRetryLayout$2 implements Runnable {
      public LoadingAndRetryLayout layout;

      @Override
      public void run() {
         LoadingAndRetryLayout.showOnlyIn(this.layout, LoadingAndRetryLayout.retryOf(this.layout));
         // retryView must be set here: showOnly ignores null, but this lookup dereferences it.
         TextView errorContent = (TextView) LoadingAndRetryLayout.retryOf(this.layout).findViewById(R.id.tvErrorStateContent);
      }
   }
