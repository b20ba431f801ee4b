/*
 * A callback that hands its stored recent item to onOpenRecent when invoked.
 */
package com.dalrara.helper

// 打开最近浏览的条目
internal class ProfileScreenProfileScreenClosure7x7x1x1(
    private val onOpenRecent: (Any?) -> Unit,
    private val recent: RecentItems.Recent,
) : () -> Unit {
    override fun invoke() {
        onOpenRecent(recent)
    }
}
