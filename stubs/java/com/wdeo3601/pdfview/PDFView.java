// Stand-in for com.wdeo3601.pdfview.PDFView (PDFView), which no registry here serves: a pager of
// PDF pages, downloaded through the app's HTTP client and rendered with PdfRenderer.
package com.wdeo3601.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/** One page per screen; swipe between pages, pinch to zoom a page when zoom is on. */
public class PDFView extends ViewPager {
    private PdfRenderer renderer;
    private boolean canZoom;
    private float maxScale = 3f;
    private OnPageChangedListener onPageChangedListener;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyPage(position);
            }
        });
    }

    public void isCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListener = listener;
    }

    /** Downloads the file into the cache (through the app's OkHttp client), then shows it. */
    public void showPdfFromUrl(String url) {
        File file = new File(getContext().getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        new Thread(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
                post(() -> showPdfFromFile(file));
            } catch (IOException e) {
                Log.w("PDFView", "PDF download failed: " + url, e);
            }
        }).start();
    }

    private void showPdfFromFile(File file) {
        try {
            closeRenderer();
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | RuntimeException e) { // also where no PDF engine runs (Robolectric)
            Log.w("PDFView", "PDF cannot be opened: " + file, e);
            return;
        }
        setAdapter(new PageAdapter());
        notifyPage(getCurrentItem());
    }

    private void notifyPage(int position) {
        if (onPageChangedListener != null && renderer != null) {
            onPageChangedListener.onPageChanged(position, renderer.getPageCount());
        }
    }

    private void closeRenderer() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeRenderer();
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return renderer == null ? 0 : renderer.getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            Bitmap bitmap;
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
            ImageView view = new ZoomImageView(getContext());
            view.setImageBitmap(bitmap);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** A page that pinch gestures scale between 1 and maxScale and one finger moves while zoomed. */
    private class ZoomImageView extends ImageView {
        private final ScaleGestureDetector detector;
        private float lastX;
        private float lastY;

        ZoomImageView(Context context) {
            super(context);
            detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    float scale = Math.max(1f, Math.min(maxScale, getScaleX() * d.getScaleFactor()));
                    setScaleX(scale);
                    setScaleY(scale);
                    if (scale == 1f) {
                        setTranslationX(0);
                        setTranslationY(0);
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!canZoom) return super.onTouchEvent(event);
            detector.onTouchEvent(event);
            boolean zoomed = getScaleX() > 1f;
            // While zoomed, the pager does not take the drag for a page swipe.
            getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoomed && event.getPointerCount() == 1) {
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        }
    }

    public interface OnPageChangedListener {
        void onPageChanged(int currentPageIndex, int totalPageCount);
    }
}
