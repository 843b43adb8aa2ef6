/*
 * A translate animation that can pause and resume: while paused, each frame moves the start time
 * forward so the elapsed time stays fixed.
 */
package com.obbetix.kegel;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public class TranslateAnim extends TranslateAnimation
{
    private long mElapsedAtPause = 0;
    private boolean mPaused = false;

    public TranslateAnim(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta)
    {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation)
    {
        if (mPaused && mElapsedAtPause == 0)
        {
            // pause() zeroes this value, so the first frame after pausing records how far the
            // animation had run.
            mElapsedAtPause = currentTime - this.getStartTime();
        }
        if (mPaused)
        {
            // For example, paused 300 ms in, a frame at 1000 sets the start to 700, which holds
            // progress at 300 ms.
            this.setStartTime(currentTime - mElapsedAtPause);
        }
        return super.getTransformation(currentTime, outTransformation);
    }

    public void pause()
    {
        mElapsedAtPause = 0;
        mPaused = true;
    }

    public void resume()
    {
        mPaused = false;
    }
}
