/**
 * Holds one mutable static int, commandCount, starting at zero, with no behaviour of its own.
 */
public class PositionLookCheck {

    public static int commandCount;
}
