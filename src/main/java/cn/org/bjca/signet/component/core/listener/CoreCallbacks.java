package cn.org.bjca.signet.component.core.listener;

/** Roles of the core's configuration. Markers only. */
public interface CoreCallbacks {
    interface ResultCallback {
    }

    interface ProgressCallback {
    }

    interface ErrorCallback {
    }
}
