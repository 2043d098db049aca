package wendu.dsbridge;

/** Stand-in for DSBridge's handler-result callback (a JavaScript bridge library, not served here). */
public interface OnReturnValue<T> {
    void onValue(T value);
}
