package app.splash;

import android.os.Looper;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.bumptech.glide.Glide;

import i8.C_2;

/**
 * Coroutine body that clears Glide's disk cache. It never suspends.
 */
public final class ClearGlideCacheAction extends S7.i_2 implements Z7.p_2 {
    public final SplashScreenActivity activity;

    public ClearGlideCacheAction(SplashScreenActivity splashScreenActivity, Q7.d_2 continuation) {
        super(2, continuation);
        this.activity = splashScreenActivity;
    }

    @Override
    public final Q7.d_2 create(Object obj, Q7.d_2 continuation) {
        return new ClearGlideCacheAction(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearGlideCacheAction action = (ClearGlideCacheAction) create((C_2) obj, (Q7.d_2) obj2);
        M7.h_2 unit = M7.h_2.a;
        // Runs the body directly and returns Unit.
        action.invokeSuspend(unit);
        return unit;
    }

    /**
     * Throws IllegalArgumentException on the main thread, so it must be dispatched to a background
     * thread.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        v4.e_2.m0(obj);
        Glide glideA = Glide.get(activity);
        char[] utilChars = h2.n_2.a;
        // The disk cache may only be cleared off the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glideA.a.f.a().clear();
        return M7.h_2.a;
    }
}
