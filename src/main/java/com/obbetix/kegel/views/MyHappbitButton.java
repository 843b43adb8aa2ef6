/*
 * Draws a fully custom-painted button on an opaque white background. init reads the HappbitButton
 * XML attributes into paints, label strings, the bar width and a layout mode. The layout and size
 * callbacks rebuild the left bar rectangle and the wrapped description. Touch and key callbacks
 * keep a pressed flag that onDraw shows as a dark tint, and setActive controls a right-aligned ON
 * marker. The align value chooses between icon-then-label from the left and a centred label with
 * the icon to its left.
 */
package com.obbetix.kegel.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.obbetix.kegel.R;

public class MyHappbitButton extends ImageButton {

    private Paint activeTextPaint;
    private Paint activeTextShadowPaint;
    private Paint labelTextPaint;
    private TextPaint labelDescPaint;
    private Paint topBorderPaint;
    private Paint bottomBorderPaint;
    private Paint leftBorderPaint;
    private Paint noHappbitText;
    private StaticLayout staticLayout;
    private String labelText;
    private String labelDesc;
    private Rect borderRect;
    private int borderWidth;
    private int backgroundColor;
    private int imageMargin;

    /**
     * The flag is set by ACTION_DOWN or a key press. It is cleared by any other touch action or by
     * a key release.
     */
    private boolean keyDown = false;
    private boolean active = false;
    private boolean paintBottomBorder = false;

    /**
     * A value of 0 lays out the icon and label from the left, and any other value centres them.
     * This also picks LEFT or CENTER text alignment for the label.
     */
    private int align = 0;

    private int leftMargin;

    public boolean isActive() {
        return active;
    }

    /**
     * This only stores the flag; onDraw reads it to decide whether to paint the ON marker.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public MyHappbitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){

        Resources.Theme theme = context.getTheme();
        // Only attrs is read, with no default style attribute or resource. Each value comes from
        // the XML tag or from the default passed to its getter.
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                R.styleable.HappbitButton,
                0, 0);

        align = a.getInt(R.styleable.HappbitButton_happbitAlign, 0);

        leftMargin = context.getResources().getDimensionPixelSize(R.dimen.buttonLeftMargin);
        imageMargin = context.getResources().getDimensionPixelSize(R.dimen.imageMargin);

        noHappbitText = new Paint(Paint.ANTI_ALIAS_FLAG);
        noHappbitText.setColor(0xFFFFFFFF);
        noHappbitText.setTextSize((int)TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                        getResources().getDisplayMetrics()));
        noHappbitText.setTextAlign(Paint.Align.CENTER);



        labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelTextPaint.setColor(this.getResources().getColor(R.color.primaryText));
        labelTextPaint.setTextAlign(align == 0 ? Paint.Align.LEFT : Paint.Align.CENTER);
        labelTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // The label size comes from happbitLabelSize, falling back to 14 dip in pixels.
        labelTextPaint.setTextSize(a.getDimension(R.styleable.HappbitButton_happbitLabelSize, TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                        getResources().getDisplayMetrics())));

        labelText = a.getString(R.styleable.HappbitButton_happbitLabel);

        activeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeTextPaint.setColor(0xFF00FF00);
        activeTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        activeTextPaint.setTextSize(TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics()));
        activeTextPaint.setTextAlign(Paint.Align.RIGHT);

        activeTextShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeTextShadowPaint.setColor(0xFF424242);
        activeTextShadowPaint.setTypeface(Typeface.DEFAULT_BOLD);
        activeTextShadowPaint.setTextSize(TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics()));
        activeTextShadowPaint.setTextAlign(Paint.Align.RIGHT);



        topBorderPaint = new Paint();
        topBorderPaint.setColor(0x6FFFFFFF);

        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(0x5F272727);

        leftBorderPaint = new Paint();
        // The bar colour defaults to opaque green.
        leftBorderPaint.setColor(a.getColor(R.styleable.HappbitButton_happbitLeftBarColor,0xFF00FF00));

        borderWidth = (int)a.getDimension(R.styleable.HappbitButton_happbitLeftBarWidth, (int)TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                        getResources().getDisplayMetrics()));

        // getHeight() is still 0 during construction, so this rectangle is empty until onLayout
        // rebuilds it.
        borderRect = new Rect(0,0,borderWidth, getHeight());



        backgroundColor = 0xFFFFFFFF;

        labelDesc = a.getString(R.styleable.HappbitButton_happbitDescription);
        // labelDescPaint exists only when the description is non-empty. onSizeChanged builds the
        // layout under the same test, so it never gets a null paint.
        if (labelDesc != null && labelDesc.length() > 0) {
            labelDescPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            labelDescPaint.setColor(0xFF373737);
            labelDescPaint.setTextSize(TypedValue.
                    applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                            getResources().getDisplayMetrics()));
        }

        paintBottomBorder = a.getBoolean(R.styleable.HappbitButton_happbitBottomBorder, false);
        // The array is recycled after every attribute has been read and must not be used
        // afterwards.
        a.recycle();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any action other than ACTION_DOWN clears the flag, moves included. The tint therefore
        // lasts only until the finger moves or lifts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                keyDown = true;
                break;
            default:
                keyDown = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyDown = true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        keyDown = false;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            borderRect = new Rect(0,0,borderWidth, getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (labelDesc != null && labelDesc.length() > 0) {
            // The description wraps to the width right of the bar, with each line centred. A width
            // of 400 and a 12 px bar give 388 px lines.
            staticLayout = new StaticLayout(labelDesc, labelDescPaint, getWidth()-borderWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This opaque fill covers everything super.onDraw drew, image included, which is why the
        // drawable is painted again at the end.
        canvas.drawColor(backgroundColor);
        canvas.drawRect(borderRect, leftBorderPaint);
        if (this.paintBottomBorder) {
            // This line uses the bar colour. The translucent strip drawn next covers the last two
            // rows, so it lies over the line.
            canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, leftBorderPaint);
        }
        canvas.drawRect(0,getHeight()-2,getWidth(),getHeight(),bottomBorderPaint);

        // In the left layout, x is icon width + imageMargin + leftMargin, with the icon counted as
        // 0 when absent: 48 + 8 + 16 = 72. Otherwise x is width/2, plus half the icon width and 3
        // px when there is an icon: width 400 with a 48 px icon gives 227.
        int labelStartX = align == 0 ? (getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() + imageMargin) + leftMargin : (getDrawable() == null ? getWidth()/2 : getWidth()/2+getDrawable().getIntrinsicWidth()/2+3);
        // The baseline sits half a text size below the centre, so height 100 and size 40 give y
        // 70. x gains half the bar width.
        canvas.drawText(labelText, labelStartX+borderWidth/2, (getHeight() / 2) + (labelTextPaint.getTextSize() / 2), labelTextPaint);

        if (this.active) {
            // The marker is right-aligned 4 px from the right edge. Its baseline is one text size
            // plus 2 px below the top.
            canvas.drawText("ON", getWidth() - 4, (this.activeTextPaint.getTextSize() + 2.0f), activeTextPaint);
        }
        if(this.keyDown) {
            // The tint goes over the background, the label and the ON marker. The description and
            // the image are drawn after it and stay untinted.
            canvas.drawColor(0x5F00005F);
        }
        if (staticLayout != null) {
            canvas.save();
            // The description starts at the bar's right edge, one label text size below the
            // centre. Height 100 and size 40 give y 90.
            canvas.translate(borderWidth, getHeight() / 2+labelTextPaint.getTextSize());
            staticLayout.draw(canvas);
            canvas.restore();
        }

        if (getDrawable() != null) {
            canvas.save();
            if (align == 0) {
                // The icon sits at leftMargin, centred vertically by its intrinsic height.
                canvas.translate(leftMargin, getHeight() / 2 - getDrawable().getIntrinsicHeight() / 2);
            } else {
                // The icon goes just left of the centred label. Width 400, a 120 px label and a 48
                // px icon give x = 200 - 60 - 24 = 116.
                canvas.translate(getWidth() / 2 - labelTextPaint.measureText(labelText) / 2.0f - getDrawable().getIntrinsicWidth() / 2, getHeight() / 2 - getDrawable().getIntrinsicHeight() / 2);
            }
            getDrawable().draw(canvas);
            canvas.restore();
        }
    }
}
