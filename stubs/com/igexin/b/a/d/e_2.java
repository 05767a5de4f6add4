// Stands in for the vendor push SDK (com.igexin, not rebuilt): the base of its delayed tasks.
// a(delay, unit) schedules the task on the main looper; when it is due, b() runs it and e() follows.
package com.igexin.b.a.d;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public abstract class e_2 implements Runnable {
    /** The SDK's task kind; this stand-in runs every kind the same way. */
    public e_2(int kind) {
    }

    public final void a(long delay, TimeUnit unit) {
        new Handler(Looper.getMainLooper()).postDelayed(this, unit.toMillis(delay));
    }

    @Override
    public final void run() {
        b();
        e();
    }

    /** The task's work; subclasses call super.b() first. */
    public void b() {
    }

    /** Called once b() has run. */
    public abstract void e();
}
