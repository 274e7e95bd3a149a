package com.selravan.ngdocs.io;

import com.squareup.otto.Bus;

/**
 * Provider to share a single Otto bus instance.
 */
public final class BusProvider {
    /**
     * One bus for the whole app; Otto's default Bus enforces posting on the main thread.
     */
    private static final Bus bus = new Bus();

    public static Bus getInstance() {
        return bus;
    }

    private BusProvider() {}
}
