/*
 * Base activity that ties a location manager to its lifecycle. It registers itself as listener in
 * onCreate and unregisters in onDestroy.
 */
package app.core.page;

import android.os.Bundle;

import com.baidu.loc.LocManager;
import com.baidu.location.BDLocationListener;

/**
 * 提供定位功能的Activity基类
 *
 */

public abstract class LocationActivity extends TitleBarActivity implements BDLocationListener {
    public LocManager locManager = new LocManager();
    /**
     * Only mirrors the start and stop calls made here. It is set after startLocation returns and
     * cleared before stopLocation.
     */
    public boolean locating = false;

    public boolean isLocating() {
        return locating;
    }

    public void startLocating() {
        this.locManager.startLocation();
        this.locating = true;
    }

    public void stopLocating() {
        this.locating = false;
        this.locManager.stopLocation();
    }

    // Activity Life-cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locManager.registerLocationListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locManager.unRegisterLocationListener(this);
    }
}
