/*
 * Keeps the last ten per-sample displacements and time gaps in ring buffers, from which
 * TouchGestureDetector averages a fling velocity. reset sets the anchor point and time and clears
 * the buffers; each addSample then stores its offset and gap from the previous sample.
 */
package com.pelmerel.futiletiles.input.gesture;

final class VelocityTracker {
    int count;
    int capacity = 10;
   float[] xHistory;
   float[] yHistory;
   long[] timeHistory;
   float lastX;
   float lastY;
   float deltaX;
   float deltaY;
   long lastTime;

    VelocityTracker()
    {
        xHistory = new float[capacity];
        yHistory = new float[capacity];
        timeHistory = new long[capacity];
    }

    /**
     * Averages the first min(n, capacity) entries, which is all ten slots once the ring has
     * wrapped; an n of zero gives NaN.
     */
    final float averageFloats(float[] arr, int n)
    {
    	int nn = this.capacity;
        if (nn > n) {
            nn = n;
        }

        float sum = 0.0F;

        int i;
        for(i = 0; i < nn; ++i) {
            sum += arr[i];
        }

        return sum / (float)nn;
    }

    final long averageLongs(long[] arr, int n) {
    	int nn = capacity;
        if (nn > n) {
            nn = n;
        }

        long sum = 0L;

        int i;
        for(i = 0; i < nn; ++i) {
            sum += arr[i];
        }

        return nn == 0 ? 0L : sum / (long)nn;
    }

    public final void reset(final float x, final float y, final long time)
    {
    	int i = 0;
        this.lastX = x;
        this.lastY = y;
        this.deltaX = 0.0F;
        this.deltaY = 0.0F;
        this.count = 0;

        for(; i < capacity; ++i) {
        	xHistory[i] = 0.0F;
        	yHistory[i] = 0.0F;
        	timeHistory[i] = 0L;
        }

        this.lastTime = time;
    }

    public final void addSample(final float x, final float y, final long time)
    {
        this.deltaX = x - this.lastX;
        this.deltaY = y - this.lastY;
        this.lastX = x;
        this.lastY = y;
        long gap = time - this.lastTime;
        this.lastTime = time;
        // For example, after a reset at (100, 50), a sample at (110, 50) 8 ms later stores delta
        // 10 and gap 8000000 (nanosecond event time) at index 0.
        int index = this.count % capacity;
        xHistory[index] = this.deltaX;
        yHistory[index] = this.deltaY;
        timeHistory[index] = gap;
        ++this.count;
    }
}
