/*
 * Application subclass with multidex support that keeps one ShopSenseInterface callback for other
 * components to set and read; it stays null until set.
 */
package com.obbetix.kegel;

import androidx.multidex.MultiDexApplication;

import com.obbetix.kegel.houseads.ShopSenseInterface;

public class App extends MultiDexApplication {
    private ShopSenseInterface shopSenseCallback;
    public ShopSenseInterface getShopSenseCallback() {
        return this.shopSenseCallback;
    }

    public void setShopSenseCallback(ShopSenseInterface callback) {
        this.shopSenseCallback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
