/*
 * Counts vertical scroll in a RecyclerView. It calls hide() once more than 25 pixels build up
 * downward while visible, or show() once more than 25 build up upward while hidden; both hooks are
 * empty here.
 */
package com.calsanix.quotes.Utils;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerScroll extends RecyclerView.OnScrollListener {
    public static final float MINIMUM=25;
    public boolean isVisible=true;
    public int scrollDist=0;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (isVisible&&scrollDist>MINIMUM){
            hide();
            scrollDist=0;
            isVisible=false;
        }else if (!isVisible&&scrollDist<-MINIMUM){
            show();
            scrollDist=0;
            isVisible=true;
        }

        // Only movement toward the next switch is added. When visible, dy of 10 three times gives
        // 30; the fourth call sees 30 > 25, hides and resets the count to 0.
        if ((isVisible&&dy>0)||(!isVisible&&dy<0)){
            scrollDist+=dy;
        }

    }

    public void show() {

    }

    public void hide() {

    }

}
