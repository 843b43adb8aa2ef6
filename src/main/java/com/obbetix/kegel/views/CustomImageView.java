/*
 * Adds ripple touch feedback from the rey material library to an AppCompat image view. Each
 * constructor sets up one lazily created RippleManager. Touches reach that manager after the
 * view's own handling, and it stands in front of any click listener. A background that is not a
 * ripple goes inside an existing RippleDrawable rather than replacing it.
 */
package com.obbetix.kegel.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.rey.material.drawable.RippleDrawable;
import com.rey.material.widget.RippleManager;

/*
    Deal with some hacks to make AppCompat work together with RippleManager.
 */
public class CustomImageView extends AppCompatImageView {

    /**
     * This has no initialiser and is created on demand. A manager made while the superclass
     * constructor runs the overrides below is kept, not reset.
     */
    RippleManager mRippleManager;

    public CustomImageView(Context context) {
        super(context);
        getRippleManager().onCreate(this, context, null, 0, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRippleManager().onCreate(this, context, attrs, 0, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getRippleManager().onCreate(this, context, attrs, defStyle, 0);
    }

    protected RippleManager getRippleManager() {
        if (mRippleManager == null) {
            // The lock is the class object, shared by all instances, and the field is checked
            // again inside it.
            synchronized (RippleManager.class) {
                if (mRippleManager == null)
                    mRippleManager = new RippleManager();
            }
        }

        return mRippleManager;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        Drawable d = getBackground();
        // If the current background is a ripple and the new one is not, the new drawable becomes
        // the ripple's inner background and the ripple stays. A ripple replaces the background
        // outright.
        if (d instanceof RippleDrawable && !(background instanceof RippleDrawable))
            ((RippleDrawable) d).setBackgroundDrawable(background);
        else super.setBackgroundDrawable(background);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        RippleManager manager = getRippleManager();
        // The manager is the real listener and forwards clicks to l. The recursive call below
        // therefore takes this branch.
        if (l == manager)
            super.setOnClickListener(l);
        else {
            manager.setOnClickListener(l);
            setOnClickListener(manager);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        // The superclass runs first, so normal press and click handling happens. The result is
        // true if either handler consumed the event.
        ret = getRippleManager().onTouchEvent(this, event) || ret;
        return ret;
    }
}
