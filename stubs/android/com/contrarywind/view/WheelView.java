/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind; not served by any registry): a
 * vertical wheel of texts that scrolls by drag, fling or tap, settles on one item and reports it
 * to its OnItemSelectedListener. Usable in a layout XML.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    /**
     * The wheel is drawn flat, with this many rows of equal height, whereas the library draws its
     * items on a curved wheel that looks three-dimensional.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final int SETTLE_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final Runnable scrollStep = this::step;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final float density;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private boolean cyclic = true;
    private float itemHeight;

    /** Scroll position in items: the item at the centre line is round(position). */
    private float position;
    private boolean scrolling;
    private boolean flinging;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    /** Text size in dp-scaled units, as the library takes it. */
    public final void setTextSize(float size) {
        if (size > 0) {
            paint.setTextSize(size * density);
            itemHeight = paint.getTextSize() * 2.2f;
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Keeps the current index where the new items allow it; reports nothing. */
    public final void setAdapter(WheelAdapter<?> adapter) {
        int current = getCurrentItem();
        this.adapter = adapter;
        stopScrolling();
        position = Math.max(0, Math.min(current, getItemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Moves the wheel to the item and reports it, as a scroll settling there would. */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        stopScrolling();
        position = Math.max(0, Math.min(index, count - 1));
        invalidate();
        // The listener is called here as well, unlike in the library's WheelView, whose
        // setCurrentItem only moves and redraws the wheel.
        notifySelected();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = Math.round(position);
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    private void notifySelected() {
        if (onItemSelectedListener != null) {
            // The listener is called at once, on the calling thread, whereas the library posts its
            // item-selected call with a short delay once the wheel has stopped.
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        scrolling = false;
        flinging = false;
    }

    private float clamp(float value) {
        if (cyclic) {
            return value;
        }
        return Math.max(0, Math.min(value, getItemsCount() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            textWidth = Math.max(textWidth, (int) paint.measureText(textOf(adapter.getItem(i))));
        }
        int width = textWidth + (int) (32 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(dividerColor);
        paint.setStrokeWidth(Math.max(1, density));
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        int first = (int) Math.floor(position) - half;
        int last = (int) Math.ceil(position) + half;
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float y = centerY + (i - position) * itemHeight;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? textColorCenter : textColorOut);
            canvas.drawText(textOf(adapter.getItem(index)), centerX, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                downY = event.getY();
                lastY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position = clamp(position - (event.getY() - lastY) / itemHeight);
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityY = velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling(velocityY);
                    } else {
                        settle(Math.round(position));
                    }
                } else {
                    settle(Math.round(position + (event.getY() - getHeight() / 2f) / itemHeight));
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle(Math.round(position));
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private void fling(float velocityY) {
        int minY = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int maxY = cyclic ? Integer.MAX_VALUE / 2 : (int) ((getItemsCount() - 1) * itemHeight);
        scroller.fling(0, (int) (position * itemHeight), 0, (int) -velocityY, 0, 0, minY, maxY);
        scrolling = true;
        flinging = true;
        postOnAnimation(scrollStep);
    }

    private void settle(int target) {
        float to = clamp(target);
        int startY = (int) (position * itemHeight);
        int dy = (int) (to * itemHeight) - startY;
        if (dy == 0) {
            position = to;
            finishScroll();
            return;
        }
        scroller.startScroll(0, startY, 0, dy, SETTLE_DURATION);
        scrolling = true;
        flinging = false;
        postOnAnimation(scrollStep);
    }

    private void finishScroll() {
        scrolling = false;
        position = getCurrentItem();
        invalidate();
        notifySelected();
    }

    private void step() {
        if (!scrolling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY() / itemHeight;
            invalidate();
            postOnAnimation(scrollStep);
            return;
        }
        if (flinging) {
            flinging = false;
            settle(Math.round(position));
        } else {
            finishScroll();
        }
    }
}
