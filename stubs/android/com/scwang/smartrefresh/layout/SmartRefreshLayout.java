// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x is not
// served by any registry here): a pull-to-refresh container of one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling the content down past a threshold while it is scrolled to its
 * top, or calling autoRefresh(), moves the state to Refreshing and calls the refresh listener;
 * finishRefresh() brings the state back to None. While refreshing, a bar in the primary color is
 * drawn over the top edge.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private int[] primaryColors;
    private boolean enableAutoLoadMore = true;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        invalidate();
        return this;
    }

    /** This layout has no load-more footer (the lists' adapters load more), so this is only kept. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    /**
     * Starts a refresh unless one is running: the state becomes Refreshing at once and the
     * listener is called on the next turn of the main loop, so a listener set right after this
     * call still receives it.
     */
    @Override
    public boolean autoRefresh() {
        if (state == RefreshState.Refreshing) {
            return false;
        }
        setState(RefreshState.Refreshing);
        handler.post(() -> {
            if (state == RefreshState.Refreshing && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState state) {
        this.state = state;
        invalidate();
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.None && ev.getY() - downY > touchSlop && contentAtTop()) {
                    setState(RefreshState.PullDownToRefresh);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != RefreshState.PullDownToRefresh) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // Released far enough (a tenth of the height, at least 3 slops): refresh.
                if (ev.getY() - downY > Math.max(touchSlop * 3, getHeight() / 10f)) {
                    setState(RefreshState.None);
                    autoRefresh();
                } else {
                    setState(RefreshState.None);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setState(RefreshState.None);
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (state != RefreshState.None) {
            paint.setColor(primaryColors != null && primaryColors.length > 0 ? primaryColors[0] : 0xFF999999);
            float height = 4 * getResources().getDisplayMetrics().density;
            canvas.drawRect(0, 0, getWidth(), height, paint);
        }
    }
}
