/*
 * A callback that hands its stored favorite to onOpenRecent when invoked.
 */
package com.dalrara.helper

// 打开收藏的条目
internal class ProfileScreenProfileScreenClosure7x5x2x1x1(
    private val onOpenRecent: (Any?) -> Unit,
    private val fav: Favorites.Fav,
) : () -> Unit {
    override fun invoke() {
        onOpenRecent(fav)
    }
}
