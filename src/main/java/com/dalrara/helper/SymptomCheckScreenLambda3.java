package com.dalrara.helper;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SymptomCheckScreenLambda3 extends Lambda implements Function2<Composer, Integer, Unit> {
    public static final SymptomCheckScreenLambda3 INSTANCE = new SymptomCheckScreenLambda3();

    SymptomCheckScreenLambda3() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skip when nothing changed and the composer allows skipping
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-45117120, $changed, -1, "com.dalrara.helper.ComposableSingletons$SymptomCheckScreenKt.lambda-3.<anonymous> (SymptomCheckScreen.kt:91)");
        }
        long sp = TextUnitKt.getSp(13);
        TextKt.Text__4IGK_g("如：头痛 发热 咳嗽（多个症状用空格分隔）", null, ColorKt.Color(4288256409L), sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3462, 0, 131058);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
