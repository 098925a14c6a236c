/*
 * Maps jump type codes to the handler for that scan outcome. Each instance fills its own map in an
 * instance initializer.
 */
package app.scan.handler;

import java.util.HashMap;

public class HandlerFactory {
    public HashMap<String, ScanHandler> handlers;

    {
        handlers = new HashMap<>();
        {
            handlers.put("1", new PointsHandler());
			GoodsHandler goodsHandler = new GoodsHandler();
            // One GoodsHandler serves "0", "2" and "3", because it branches on the type itself.
            handlers.put("0", goodsHandler);
            handlers.put("2", goodsHandler);
            handlers.put("3", goodsHandler);
            CouponHandler couponHandler = new CouponHandler();
            handlers.put("5", couponHandler);
            handlers.put("7", couponHandler);
			BatGiftHandler batGiftHandler = new BatGiftHandler();
            handlers.put("8", batGiftHandler);
        }
    }

    /**
     * Unregistered keys such as "4" or "6" return null.
     */
    public ScanHandler getHandler(String key) {
        return handlers.get(key);
    }
}
