/*
 * A one-method callback: the implementer receives the changed row object together with its new
 * count.
 */
package com.welbedor.xbwawa.trophy.shipments;

import com.welbedor.xbwawa.trophy.shipments.adapter.ShipmentChangge;

/**
 * Receives a row's new quantity from ShipmentsViewHolder.
 */
public interface ShipmentsView {
    void chanage(ShipmentChangge shipmentChangge, int num);
}
