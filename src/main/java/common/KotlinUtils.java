package common;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Kotlin's equality check, and runBlocking and launch of blocks that run to their end at once. */
public final class KotlinUtils {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static Object runBlocking(Function2<Object, Object, Object> block) {
        return runBlockingOn(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Blocks the calling thread until the block has run in the given context. */
    public static Object runBlockingOn(CoroutineContext context, Function2<Object, Object, Object> block) {
        try {
            return BuildersKt.runBlocking(context, (scope, continuation) -> block.invoke(scope, null));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** launch(scope, context, block); the mask says which arguments took their defaults. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2<Object, Object, Object> block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, (receiver, continuation) -> block.invoke(receiver, null));
    }
}
