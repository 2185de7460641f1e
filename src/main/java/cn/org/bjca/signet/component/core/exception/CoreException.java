package cn.org.bjca.signet.component.core.exception;

/** The core's configuration could not be loaded. */
public class CoreException extends Exception {
    public CoreException(String message) {
        super(message);
    }
}
