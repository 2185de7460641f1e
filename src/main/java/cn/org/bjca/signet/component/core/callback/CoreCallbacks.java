package cn.org.bjca.signet.component.core.callback;

/** Roles of the core's tasks. Markers only: the tasks report through the Handler they are given. */
public interface CoreCallbacks {
    interface PrecheckListener {
    }

    interface SignListener {
    }

    interface ScanListener {
    }

    interface CertListener {
    }

    interface ErrorCallback {
    }

    interface ErrorListener {
    }

    interface CancelListener {
    }

    interface ProgressListener {
    }

    interface SealInfoCallback {
    }
}
