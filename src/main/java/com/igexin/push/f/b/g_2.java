package com.igexin.push.f.b;

import com.igexin.b.a.d.e_2;

import java.util.concurrent.TimeUnit;

public abstract class g_2 extends e_2 {
   long d;

   public g_2(long delay) {
      this(0L, delay);
   }

   public g_2(long startTime, long delay) {
      super(5);
      // a start time shifts the delay so it is counted from that moment
      if (startTime > 0L) {
         // Example: a start 1000 ms from now and a delay of 500 give 1500 ms. A start in the past
         // shortens the delay.
         delay += startTime - System.currentTimeMillis();
      }

      this.d = delay;
      this.a(delay, TimeUnit.MILLISECONDS);
   }

   @Override
   public final void b() {
      super.b();
      this.d_();
   }

   public abstract void d_();

   @Override
   public void e() {
   }
}
