/**
 * Holds one mutable static int, value, starting at zero, with no behaviour of its own.
 */
public class FlowFlag {

    public static int value;
}
