/**
 * Base check classes.
 */
public class CheckRegistry {

    /**
     * Holds the four abstract base check types, filled once by the static block when the class
     * loads.
     */
    public static Class[] classes;
    static {
        classes = new Class[4];
        classes[0] = PacketCheck2.class;
        classes[1] = TimedCheck.class;
        classes[2] = CheckCategory.class;
        classes[3] = AbstractCheck.class;
    }
}
