/*
 * Turns AlertView into an alert-style dialog with a fixed cancel button and one confirm button. It
 * inserts a layout inflated from a resource id, and subclasses look up their own views through
 * findContentView.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.alertview.OnItemClickListener;

public class BaseAlertViewExt extends AlertView {

    public ViewGroup contentView;

    public BaseAlertViewExt(Context context, String title, String message, int layoutRes, OnItemClickListener onItemClickListener){
        super(title, message, "取消", null, new String[]{"确定"}, context, Style.Alert, onItemClickListener);
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, null);
        //在AlertView中添加自定义View
        addExtView(contentView);
    }

    public View findContentView(int id){
        // Returns null instead of searching when no content layout was inflated.
        if (contentView == null)
            return null;
        return contentView.findViewById(id);
    }

}
