/*
 * An ImageView that can be dragged across the screen. On DOWN it records where the finger started
 * in screen coordinates. On MOVE, once the finger has travelled at least the touch slop on either
 * axis, it centres the button under the finger, kept within the size given by setScreenWidth and
 * setScreenHeight. On UP it calls performClick only if no drag happened. The screen size defaults
 * to 0 and must be set first; otherwise the clamping pins the button at 0,0.
 */
package org.cocos2dx.javascript.newactivity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮，拖动范围由屏幕宽高决定；没有移动的点击才算点击。
 */
public class FloatButton extends ImageView {
    private int screenWidth;
    private int screenHeight;
    //手指坐标到布局坐标的纵向修正
    private int yCorrection;
    private int touchSlop;
    private float downX, downY;
    private boolean isDrag;

    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system's distance in pixels a finger may wander before the touch counts as a move.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setyCorrection(int yCorrection) {
        this.yCorrection = yCorrection;
    }

    /**
     * Places the button's top-left corner at x,y in its parent, the same frame the drag clamps in.
     */
    public void setPostion(int x, int y) {
        setX(x);
        setY(y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within the slop are ignored until a drag starts. After that, every move
                // follows the finger, even one back inside the slop.
                if (!isDrag && Math.abs(event.getRawX() - downX) < touchSlop && Math.abs(event.getRawY() - downY) < touchSlop) {
                    break;
                }
                isDrag = true;
                //按钮中心跟随手指，不超出屏幕
                float x = event.getRawX() - getWidth() / 2f;
                float y = event.getRawY() - yCorrection - getHeight() / 2f;
                // With screenWidth 1080 and width 100, x is held in 0..980, so 1000 becomes 980
                // and -20 becomes 0.
                setX(Math.max(0, Math.min(x, screenWidth - getWidth())));
                setY(Math.max(0, Math.min(y, screenHeight - getHeight())));
                break;
            case MotionEvent.ACTION_UP:
                if (!isDrag) {
                    performClick();
                }
                break;
        }
        // Returning true for every event, DOWN included, keeps the whole gesture on this view.
        // Clicks then come only from the performClick above.
        return true;
    }
}
