/*
 * Names the three exercise phases; each holds a string resource id, and getAction returns that
 * label from the given Resources.
 */
package com.obbetix.kegel.objects;

import android.content.res.Resources;

import com.obbetix.kegel.R;

public enum Action {
    CLENCH(R.string.clench_action),
    HOLD(R.string.action_hold_for),
    RELAX(R.string.action_relax),
    ;

    private final int id;

    Action(int id) {
        this.id = id;
    }

    public String getAction(Resources res) {
        return res.getString(id);
    }
}
