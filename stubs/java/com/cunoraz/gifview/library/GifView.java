// Stand-in for com.cunoraz.gifview.library.GifView (GifView), which no registry here serves:
// shows a GIF resource, animated while playing and frozen while paused.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Decodes the GIF with android.graphics.Movie; a resource that is no GIF is shown as a still image. */
public class GifView extends ImageView {
    private Movie movie;
    private boolean playing = true;
    private long startTime;
    private int pausedAt;

    public GifView(Context context) {
        super(context);
    }

    /**
     * Unlike the library's GifView, which reads its gif and paused attributes from XML, this stub
     * only passes the attributes on to ImageView, so a GIF set in layout XML is not shown.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        InputStream in = getResources().openRawResource(resId);
        movie = Movie.decodeStream(in);
        try {
            in.close();
        } catch (IOException ignored) {
        }
        if (movie == null) {
            setImageResource(resId);
        } else {
            setImageDrawable(null);
            startTime = SystemClock.uptimeMillis() - pausedAt;
        }
        requestLayout();
        invalidate();
    }

    public void play() {
        if (!playing) {
            playing = true;
            startTime = SystemClock.uptimeMillis() - pausedAt;
            invalidate();
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            pausedAt = currentTime();
            invalidate();
        }
    }

    private int currentTime() {
        int duration = movie == null || movie.duration() == 0 ? 1000 : movie.duration();
        return (int) ((SystemClock.uptimeMillis() - startTime) % duration);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        movie.setTime(playing ? currentTime() : pausedAt);
        float scale = Math.min(getWidth() / (float) Math.max(1, movie.width()), getHeight() / (float) Math.max(1, movie.height()));
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing) postInvalidateOnAnimation();
    }
}
