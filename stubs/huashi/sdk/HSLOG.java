// Stand-in for the closed Huashi ID-card reader SDK (huashi.sdk); the SDK and the reader are not
// available here.
package huashi.sdk;

public class HSLOG {
    /** Whether the SDK writes its own log; the stand-in writes none. */
    public static boolean m_Addlog = false;
}
