/*
 * Sets horizontal offsets so the first and last items can sit in the middle of the strip: 10dp on
 * the inner sides and a wider outer margin at the two ends.
 */
package com.braberia.Shure.custom.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.ScreenUtils;
import com.socks.library.KLog;

public class HorizontalSpaceDecorationGX extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        //首尾item外侧留出间距使其居中
        int imageSize = DensityUtils.dp2px(parent.getContext(),90);
        // The margin centers a 90dp item within the screen width minus 40dp. At 1080 px and
        // density 3: (1080 - 120) / 2.0 - 270 / 2.0 = 480 - 135 = 345 px.
        int space = (int) ((ScreenUtils.getScreenWidth(parent.getContext())- DensityUtils.dp2px(parent.getContext(),40))/2.0 - imageSize / 2.0);
        // Position 0 is checked first, so a one-item list gets the wide margin on the left only
        // and 10dp on the right.
        if (itemPosition == 0) {
            KLog.a("===000");
            outRect.left = space;
            int centimeterSpace = DensityUtils.dp2px(parent.getContext(),10);
            outRect.right = centimeterSpace;
        } else if (itemPosition == count - 1) {
            KLog.a("===111");

            int centimeterSpace = DensityUtils.dp2px(parent.getContext(),10);
            outRect.left = centimeterSpace;
            outRect.right = space;
        } else {
            int centimeterSpace = DensityUtils.dp2px(parent.getContext(),10);
            outRect.left = centimeterSpace;
            outRect.right = centimeterSpace;
        }
    }
}
