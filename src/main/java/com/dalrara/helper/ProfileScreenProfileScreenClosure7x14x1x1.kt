/*
 * A callback that hands its stored module definition to onOpenModule when invoked.
 */
package com.dalrara.helper

// 打开模块
internal class ProfileScreenProfileScreenClosure7x14x1x1(
    private val onOpenModule: (Any?) -> Unit,
    private val moduleDef: ModuleDef,
) : () -> Unit {
    override fun invoke() {
        onOpenModule(moduleDef)
    }
}
