/*
 * Each call starts a fresh download with no cache, and an IOException is only logged, leaving the
 * view as it was.
 */
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the image loader under its shrunk name: b(context).a(url).a(view) fetches the
 * image off the main thread and shows it in the view.
 */
public class c_2 {
    private String url;

    public static c_2 b(Context context) {
        return new c_2();
    }

    public c_2 a(String url) {
        this.url = url;
        return this;
    }

    public void a(final ImageView view) {
        final String source = url;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.w("c_2", "Cannot load " + source, e);
                }
            }
        });
    }
}
