package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ProfileScreenKt` {
    internal val lambda_1: Function3<RowScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 1012482215,
            tracked = false,
            block = ProfileScreenLambda1.INSTANCE
        ) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_2: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 1925009198,
            tracked = false,
            block = ProfileScreenLambda12.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_3: Function3<LazyItemScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 1480608649,
            tracked = false,
            block = ProfileScreenLambda20.INSTANCE
        ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_4: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 578993078,
            tracked = false,
            block = ProfileScreenLambda21.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_5: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -628395774,
            tracked = false,
            block = ProfileScreenLambda22.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_6: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -18676663,
            tracked = false,
            block = ProfileScreenLambda23.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_7: Function3<LazyItemScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 694983951,
            tracked = false,
            block = ProfileScreenLambda24.INSTANCE
        ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_8: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 1277100655,
            tracked = false,
            block = ProfileScreenLambda25.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_9: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 1579988046,
            tracked = false,
            block = ProfileScreenLambda26.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_10: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 1882875437,
            tracked = false,
            block = ProfileScreenLambda2.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_11: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -2109204468,
            tracked = false,
            block = ProfileScreenLambda3.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_12: Function3<LazyItemScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -2085546390,
            tracked = false,
            block = ProfileScreenLambda4.INSTANCE
        ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_13: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -822523249,
            tracked = false,
            block = ProfileScreenLambda5.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_14: Function3<LazyItemScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -888697360,
            tracked = false,
            block = ProfileScreenLambda6.INSTANCE
        ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_15: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -519635858,
            tracked = false,
            block = ProfileScreenLambda7.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_16: Function3<LazyItemScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -585809969,
            tracked = false,
            block = ProfileScreenLambda8.INSTANCE
        ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_17: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -216748467,
            tracked = false,
            block = ProfileScreenLambda9.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_18: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 86138924,
            tracked = false,
            block = ProfileScreenLambda10.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_19: Function3<LazyItemScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 322852204,
            tracked = false,
            block = ProfileScreenLambda11.INSTANCE
        ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_20: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -197237289,
            tracked = false,
            block = ProfileScreenLambda13.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_21: Function3<LazyItemScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 625739595,
            tracked = false,
            block = ProfileScreenLambda14.INSTANCE
        ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_22: Function3<RowScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 2105219856,
            tracked = false,
            block = ProfileScreenLambda15.INSTANCE
        ) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_23: Function3<RowScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -258621806,
            tracked = false,
            block = ProfileScreenLambda16.INSTANCE
        ) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_24: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -1424645161,
            tracked = false,
            block = ProfileScreenLambda17.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_25: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            key = -459082344,
            tracked = false,
            block = ProfileScreenLambda18.INSTANCE
        ) as Function2<Composer?, Int, Unit>

    internal val lambda_26: Function3<RowScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 510084502,
            tracked = false,
            block = ProfileScreenLambda19.INSTANCE
        ) as Function3<RowScope, Composer?, Int, Unit>
}
