/*
 * Image view with a material ripple effect driven by a RippleManager. Every constructor registers
 * the view with the manager, and touch events reach the manager after normal handling. Click
 * listeners are wrapped, so the manager is installed as the view's real listener and holds the
 * caller's one. Background changes keep an existing RippleDrawable in place by putting the new
 * drawable inside it.
 */
package com.obbetix.kegel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.rey.material.drawable.RippleDrawable;
import com.rey.material.widget.RippleManager;

public class CustomImageButton extends AppCompatImageView {

    RippleManager mRippleManager;

    public CustomImageButton(Context context) {
        super(context);
        getRippleManager().onCreate(this, context, null, 0, 0);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRippleManager().onCreate(this, context, attrs, 0, 0);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getRippleManager().onCreate(this, context, attrs, defStyleAttr, 0);
    }

    /**
     * Created lazily because superclass constructors may call overridden methods before field
     * initializers run; the check under a lock makes sure only one manager is created.
     */
    protected RippleManager getRippleManager() {
        if (mRippleManager == null) {
            synchronized (RippleManager.class) {
                if (mRippleManager == null)
                    mRippleManager = new RippleManager();
            }
        }

        return mRippleManager;
    }

    // Maintain RippleDrawable on a view while setting view background drawable
    public void setBackgroundDrawable(Drawable background) {
        Drawable bg = getBackground();

        if (bg instanceof RippleDrawable && !(background instanceof RippleDrawable))
            ((RippleDrawable) bg).setBackgroundDrawable(background);
        else
            super.setBackgroundDrawable(background);
    }

    public void setOnClickListener(final View.OnClickListener listener) {
        final RippleManager rippleManager = getRippleManager();

        // When the manager itself is passed, it is installed directly; otherwise the caller's
        // listener is stored in the manager, and this method recurses once with the manager.
        if (listener == rippleManager)
            super.setOnClickListener(listener);
        else {
            rippleManager.setOnClickListener(listener);
            setOnClickListener(rippleManager);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean ret = super.onTouchEvent(e);
        // The superclass runs first so normal click handling still happens, and the event counts
        // as handled if either side handled it.
        return getRippleManager().onTouchEvent(this, e) || ret;
    }
}
