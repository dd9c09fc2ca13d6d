// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where work runs. "InBackground" calls run on a pool of worker threads and hand their outcome to
 * the main thread; synchronous calls run on the calling thread, except on the main thread, where
 * the network is not allowed: there the caller waits for a worker. Every use of Android's main
 * looper is in this class; with no main looper (a plain JVM) outcomes are handed over on the
 * worker itself.
 */
final class ParseTasks {

    /** A piece of work that may fail like a server call. */
    interface Work<R> {
        R run() throws ParseException;
    }

    /** What receives a work's outcome: its result, or the failure. */
    interface Outcome<R> {
        void done(R result, ParseException error);
    }

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "parse-worker-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private ParseTasks() {
    }

    /** Runs {@code work} on a worker; {@code outcome} (may be null) then runs on the main thread. */
    static <R> void inBackground(final Work<R> work, final Outcome<R> outcome) {
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                R result = null;
                ParseException error = null;
                try {
                    result = work.run();
                } catch (ParseException e) {
                    error = e;
                } catch (RuntimeException e) {
                    error = new ParseException(ParseException.OTHER_FAILURE, String.valueOf(e), e);
                }
                if (outcome != null) {
                    final R r = result;
                    final ParseException err = error;
                    onMainThread(new Runnable() {
                        @Override
                        public void run() {
                            outcome.done(r, err);
                        }
                    });
                }
            }
        });
    }

    /** Runs {@code work} now and returns its result; on the main thread a worker does it meanwhile. */
    static <R> R now(final Work<R> work) throws ParseException {
        if (!isMainThread()) {
            return runCatching(work);
        }
        Future<R> future = WORKERS.submit(new Callable<R>() {
            @Override
            public R call() throws Exception {
                return runCatching(work);
            }
        });
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ParseException(ParseException.OTHER_FAILURE, "interrupted", e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof ParseException) {
                throw (ParseException) cause;
            }
            throw new ParseException(ParseException.OTHER_FAILURE, String.valueOf(cause), cause);
        }
    }

    /** Starts {@code r} on a worker, with nobody waiting for it. */
    static void fireAndForget(Runnable r) {
        WORKERS.execute(r);
    }

    private static <R> R runCatching(Work<R> work) throws ParseException {
        try {
            return work.run();
        } catch (RuntimeException e) {
            throw new ParseException(ParseException.OTHER_FAILURE, String.valueOf(e), e);
        }
    }

    private static void onMainThread(Runnable r) {
        Handler handler = mainHandler();
        if (handler == null) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    private static Handler mainHandler() {
        Looper main = mainLooper();
        return main == null ? null : new Handler(main);
    }

    private static boolean isMainThread() {
        Looper main = mainLooper();
        return main != null && main.getThread() == Thread.currentThread();
    }

    private static Looper mainLooper() {
        try {
            return Looper.getMainLooper();
        } catch (Throwable notOnAndroid) {
            return null;
        }
    }
}
