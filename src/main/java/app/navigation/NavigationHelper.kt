/*
 * Blocks repeated navigation from quick taps by storing, under one saved-state key, the
 * destination id the first navigation started from. Both methods run the same check before
 * navigating. A call proceeds when nothing is stored yet, or while the controller still reports
 * the stored id.
 */
package app.navigation

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import weather.storm.radar.forecast.base.nav.CurrentDestinationHoldingStore

/**
 * 处理导航快速点击问题
 */
class NavigationHelper(
    private val navController: NavController,
    private val destinationStore: CurrentDestinationHoldingStore,
) {
    fun navigateTo(@IdRes destinationId: Int) {
        // The key string is repeated literally in both methods and must stay identical in both, or
        // the guard stops working.
        val fromDestId = destinationStore.savedState.get<Int>("current_destination_holding_store_current_destination_id_state")
        val currentDestId = navController.currentDestination?.id
        // For example, tapping twice on screen A: the first call stores A's id and navigates. The
        // second call finds A stored while the controller reports another destination, so it
        // returns without navigating.
        if (fromDestId == null) {
            destinationStore.savedState.set("current_destination_holding_store_current_destination_id_state", currentDestId)
        } else if (fromDestId != currentDestId) {
            // 上一个导航目标未处理完毕
            return
        }
        navController.navigate(destinationId)

    }

    /**
     * Shares the key with navigateTo, so a pending navigateTo also blocks this method, and the
     * reverse holds too.
     */
    fun navigateWith(directions: NavDirections) {
        val fromDestId = destinationStore.savedState.get<Int>("current_destination_holding_store_current_destination_id_state")
        val currentDestId = navController.currentDestination?.id
        if (fromDestId == null) {
            destinationStore.savedState.set("current_destination_holding_store_current_destination_id_state", currentDestId)
        } else if (fromDestId != currentDestId) {
            // 上一个导航目标未处理完毕
            return
        }
        navController.navigate(directions)
    }

}
