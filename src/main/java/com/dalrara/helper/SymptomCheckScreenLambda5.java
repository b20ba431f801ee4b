package com.dalrara.helper;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SymptomCheckScreenLambda5 extends Lambda implements Function2<Composer, Integer, Unit> {
    public static final SymptomCheckScreenLambda5 INSTANCE = new SymptomCheckScreenLambda5();

    SymptomCheckScreenLambda5() {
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
            ComposerKt.traceEventStart(-166971770, $changed, -1, "com.dalrara.helper.ComposableSingletons$SymptomCheckScreenKt.lambda-5.<anonymous> (SymptomCheckScreen.kt:96)");
        }
        IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "清除", SizeKt.size_3ABfNKs((Modifier) Modifier.Companion_2, Dp.constructor_impl(18)), 0L, $composer, 432, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
