/*
 * Draws a decorated image button. init fixes the paints and a dip-scaled bar width. onLayout sizes
 * the left bar to the current height and positions any ProgressBar found under
 * android.R.id.progress. onDraw paints the image, the divider and the bar, and then the current
 * Movie frame when spinnerMovie is set.
 */
package com.obbetix.kegel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

/**
 * Image button with a bottom divider line, a left colour bar borderWidth wide, and a looping Movie,
 * once one is loaded, drawn on every frame.
 */
public class ExploreButton extends ImageButton {

    private Paint borderPaint;
    private Paint leftBorderPaint;
    private Rect borderRect;
    private int borderWidth;

    private Movie spinnerMovie;
    private ProgressBar progressBar;
    private long movieStart;


    public ExploreButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init(){
        borderPaint = new Paint();
        // The 4 px stroke width applies to the divider line that onDraw draws along the bottom.
        borderPaint.setColor(0x88BDBDBD);
        borderPaint.setStrokeWidth(4);

        leftBorderPaint = new Paint();
        leftBorderPaint.setColor(0xFF483D8B);

        // This is 6 dip converted to pixels and truncated, so at density 2.0 it is 12 px.
        borderWidth = (int)TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                        getResources().getDisplayMetrics());


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = this.findViewById(android.R.id.progress);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // It is rebuilt only when the bounds change, so the bar spans the new height. For
            // example, an 80 px tall button at density 2.0 gets a 12 x 80 rectangle.
            borderRect = new Rect(0,0,borderWidth, getHeight());
            progressBar = this.findViewById(android.R.id.progress);
            if (progressBar != null) {
                // setX and setY place the bar's top-left corner, not its centre, at the middle of
                // this button.
                progressBar.setX(getWidth()/2);
                progressBar.setY(getHeight()/2);
                progressBar.setActivated(true);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        super.onDraw(canvas);
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, borderPaint);
        canvas.drawRect(borderRect, leftBorderPaint);
        // No movie is loaded yet, so there is no frame to draw.
        if (spinnerMovie == null) {
            return;
        }
        long nowTime = SystemClock.uptimeMillis();
        // movieStart stays 0 until the first frame drawn with a movie. It then holds that uptime
        // for every later frame.
        if (movieStart == 0) {   // first time
            movieStart = nowTime;
        }

        // Elapsed time wraps at the movie length. With a 1000 ms movie, 2350 ms after the first
        // frame gives frame time 350.
        int relTime = (int)((nowTime - movieStart) % spinnerMovie.duration());


        spinnerMovie.setTime(relTime);
        // The frame is drawn at a fixed 10 px offset from the top-left corner.
        spinnerMovie.draw(canvas, 10, 10 );
        // Forcing the view to redraw
        invalidate();
    }
}
