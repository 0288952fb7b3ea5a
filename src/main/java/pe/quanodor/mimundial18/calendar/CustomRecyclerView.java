/*
 * Is a RecyclerView whose fling raises the vertical velocity by ten percent before passing it to
 * the normal fling, leaving horizontal velocity unchanged.
 */
package pe.quanodor.mimundial18.calendar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomRecyclerView extends RecyclerView {
    private static final float FLING_SCALE_DOWN_FACTOR = 1.1f;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment truncates the float product back to int: 1000 becomes 1100 and
        // -999 becomes -1098.
        velocityY *= FLING_SCALE_DOWN_FACTOR;
        return super.fling(velocityX, velocityY);
    }
}
