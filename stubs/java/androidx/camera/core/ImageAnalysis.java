// Stand-in for androidx.camera.core.ImageAnalysis (CameraX camera-core), which no registry here serves.
package androidx.camera.core;

import java.util.concurrent.Executor;

/** The analysis use case: hands each camera frame to an analyzer on its executor. */
public final class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** A frame of the bound camera, to the analyzer on its executor (the stand-in camera's side). */
    public void deliver(ImageProxy frame) {
        if (analyzer != null) executor.execute(() -> analyzer.analyze(frame));
    }

    public static final class Builder {
        /** Only the latest frame is kept while the analyzer is busy: the stand-in camera sends one. */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
