/*
 * When run, it calls the hotspot callback with true.
 */
package com.cisco.or.sdk

internal class DeviceSupportHotspotAction(
    private val hotSpot: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        hotSpot(true)
    }
}
